package com.vivo.mobilead.lottie.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.Build;
import android.provider.Settings;

import com.vivo.mobilead.lottie.Tracer;
import com.vivo.mobilead.lottie.animation.content.TrimPathContent;
import com.vivo.mobilead.lottie.animation.keyframe.FloatKeyframeAnimation;

import java.io.Closeable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class LottieUtils {
  private static final PathMeasure pathMeasure = new PathMeasure();
  private static final Path segmentPath = new Path();
  private static final Path tempSegmentPath = new Path();
  private static final float[] matrixPoints = new float[4];

  private static final float SQRT_2 = (float) Math.sqrt(2);

  private static float displayDensity = -1.0f;

  public static float getDensityScale() {
    if (displayDensity == -1.0f) {
      displayDensity = Resources.getSystem().getDisplayMetrics().density;
    }
    return displayDensity;
  }

  /**
   * Reads a float setting with a default of 1f, from the global settings on API 17+
   * and from the system settings below that.
   */
  public static float getSettingsScale(Context context) {
    int sdkVersion = Build.VERSION.SDK_INT;
    ContentResolver cr = context.getContentResolver();
    return sdkVersion >= 17
            ? Settings.Global.getFloat(cr,
            ByteCodec.decode(new byte[]{}, 217), 1f)
            : Settings.System.getFloat(cr,
            StringDecryptor.decryptString(new byte[]{}, 109), 1f);
  }

  /**
   * Returns the scale factor of a transformation matrix.
   */
  public static float getScale(Matrix matrix) {
    matrixPoints[0] = 0;
    matrixPoints[1] = 0;
    matrixPoints[2] = SQRT_2;
    matrixPoints[3] = SQRT_2;
    matrix.mapPoints(matrixPoints);
    return (float) Math.hypot(matrixPoints[2] - matrixPoints[0], matrixPoints[3] - matrixPoints[1]) / 2;
  }

  public static int hashFor(float x, float y, float z, float w) {
    int result = 17;
    if (x != 0) {
      result = (int) (31 * result * x);
    }
    if (y != 0) {
      result = (int) (31 * result * y);
    }
    if (z != 0) {
      result = (int) (31 * result * z);
    }
    if (w != 0) {
      result = (int) (31 * result * w);
    }
    return result;
  }

  /**
   * Scales the bitmap to targetWidth and targetHeight unless it already has that size.
   * If it returns a new bitmap, it recycles the bitmap that is passed in.
   */
  public static Bitmap resizeBitmapIfNeeded(Bitmap bitmap, int targetWidth, int targetHeight) {
    if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight) {
      return bitmap;
    }
    bitmap.getWidth();
    bitmap.getHeight();
    Bitmap ret = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    bitmap.recycle();
    return ret;
  }

  /**
   * Given a start point, an end point, and two control points, create the path between them.
   */
  public static Path createPath(PointF startPoint, PointF endPoint, PointF controlPoint1, PointF controlPoint2) {
    Path path = new Path();
    path.moveTo(startPoint.x, startPoint.y);
    if (controlPoint1 != null && controlPoint2 != null &&
            (controlPoint1.length() != 0 || controlPoint2.length() != 0)) {
      path.cubicTo(startPoint.x + controlPoint1.x, startPoint.y + controlPoint1.y,
              endPoint.x + controlPoint2.x, endPoint.y + controlPoint2.y,
              endPoint.x, endPoint.y);
    } else {
      path.lineTo(endPoint.x, endPoint.y);
    }

    return path;
  }

  /**
   * Take a path and the start, end, and offset percentages and build a new
   * filtered path.
   */
  public static void trimPath(Path path, float startValue, float endValue, float offsetValue) {
    Tracer.beginSection(StringDecryptor.decryptString(new byte[]{}, 168));
    PathMeasure pm = pathMeasure;
    pm.setPath(path, false);
    float length = pm.getLength();
    if (startValue == 1.0f && endValue == 0f) {
      Tracer.endSection(StringDecryptor.decryptString(new byte[]{}, 130));
      // Trivial path optimization.
      return;
    }
    if (length < 1f || Math.abs(endValue - startValue - 1) < .01) {
      Tracer.endSection(StringDecryptor.decryptString(new byte[]{}, 20));
      // Trivial path optimization.
      return;
    }
    float start = length * startValue;
    float end = length * endValue;
    float newStart = Math.min(start, end);
    float newEnd = Math.max(start, end);

    float offset = length * offsetValue;
    newStart += offset;
    newEnd += offset;

    // If the trim path has rotated around the path, we need to shift it back.
    if (newStart >= length && newEnd >= length) {
      newStart = MathUtils.floorMod(newStart, length);
      newEnd = MathUtils.floorMod(newEnd, length);
    }

    if (newStart < 0) {
      newStart = MathUtils.floorMod(newStart, length);
    }
    if (newEnd < 0) {
      newEnd = MathUtils.floorMod(newEnd, length);
    }

    // Start and end coincide, so nothing is left of the path.
    if (newStart == newEnd) {
      path.reset();
      Tracer.endSection(StringDecryptor.decryptString(new byte[]{}, 68));
      return;
    }

    if (newStart >= newEnd) {
      newStart -= length;
    }
    segmentPath.reset();
    pm.getSegment(newStart, newEnd, segmentPath, true);

    if (newEnd > length) {
      tempSegmentPath.reset();
      pm.getSegment(0, newEnd % length, tempSegmentPath, true);
      segmentPath.addPath(tempSegmentPath);
    } else if (newStart < 0) {
      tempSegmentPath.reset();
      pm.getSegment(newStart + length, length, tempSegmentPath, true);
      segmentPath.addPath(tempSegmentPath);
    }
    path.set(segmentPath);
    Tracer.endSection(ByteCodec.decode(new byte[]{}, 0));
  }

  public static void applyTrimPathIfNeeded(Path path, TrimPathContent trimPath) {
    if (trimPath == null || trimPath.isHidden()) {
      return;
    }
    trimPath(path, ((FloatKeyframeAnimation) trimPath.getStart()).getFloatValue() / 100f,
            ((FloatKeyframeAnimation) trimPath.getEnd()).getFloatValue() / 100f,
            ((FloatKeyframeAnimation) trimPath.getOffset()).getFloatValue() / 360f);
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (RuntimeException rethrown) {
        throw rethrown;
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Returns true if the first three values, compared in order, are at or after the last three.
   */
  public static boolean isPointAtOrAfter(
          int first, int second, int third,
          int minFirst, int minSecond, int minThird) {
    if (first < minFirst) {
      return false;
    } else if (first > minFirst) {
      return true;
    } else if (second < minSecond) {
      return false;
    } else if (second > minSecond) {
      return true;
    } else if (third >= minThird) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns true if the matrix maps two distinct points onto the same x or the same y coordinate.
   */
  public static boolean isDegenerate(Matrix matrix) {
    matrixPoints[0] = 0;
    matrixPoints[1] = 0;
    matrixPoints[2] = 37394.73f;
    matrixPoints[3] = 39575.234f;
    matrix.mapPoints(matrixPoints);
    return matrixPoints[0] == matrixPoints[2] || matrixPoints[1] == matrixPoints[3];
  }
}
