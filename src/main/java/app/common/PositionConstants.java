/*
 * Signed placement codes -1, 0 and 1; TOP and RIGHT share 1, LEFT and BOTTOM share -1.
 */
package app.common;

public @interface PositionConstants {
    int LEFT = -1; int RIGHT = 1; int TOP = 1; int BOTTOM = -1;
    int CENTER = 0; int DEFAULT_X = -1; int DEFAULT_y = 1;
}
