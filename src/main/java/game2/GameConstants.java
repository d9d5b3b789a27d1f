/*
 * Static fields holding a default index plus dialog margin, vertical position and height.
 */
package game2;

public final class GameConstants {
    public static int defaultIndex;
    public static int dialogMarginX;
    public static int dialogY;
    public static int dialogHeight;

    static {
        defaultIndex = 0;
        dialogMarginX = 3;
        dialogY = 42;
        dialogHeight = 140;
    }
}
