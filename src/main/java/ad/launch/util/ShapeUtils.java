/*
 * Builds filled rounded-rectangle ShapeDrawables with a fixed colour and alpha.
 */
package ad.launch.util;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class ShapeUtils {
    public static ShapeDrawable createRoundRect(float radius, int color, int alpha) {
        return createRoundRectWithCorners(radius, radius, radius, radius, color, alpha);
    }

    public static ShapeDrawable createRoundRectWithCorners(float topLeft, float topRight, float bottomRight, float bottomLeft, int color, int alpha) {
        // RoundRectShape takes eight radii, an x and y pair per corner clockwise from top-left, so
        // each value is doubled to make circular corners; null inset and inner radii give a filled
        // shape.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft}, null, null));
        shapeDrawable.getPaint().setColor(color);
        // setAlpha replaces the colour's own alpha; for example, color 0x80FF0000 with alpha 255
        // draws fully opaque red.
        shapeDrawable.getPaint().setAlpha(alpha);
        return shapeDrawable;
    }
}
