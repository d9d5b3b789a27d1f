package game2;

/**
 * Shared layout values. They are static and mutable, so any class may change them.
 */
public final class GameConstants {
    public static int defaultIndex;
    public static int itemCount;
    public static int spacing;
    public static int panelWidth;

    static {
        defaultIndex = 0;
        itemCount = 3;
        spacing = 42;
        panelWidth = 140;
    }
}
