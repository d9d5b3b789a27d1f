package app.level;

import render.GameImage;
import render.ImageLoader;

/**
 * Defines obstacle types, each with up and down images and bounding box info.
 */
public final class ObstacleType {

    // ── Fields ──

    private static int loadedLevel = -1;

    public float width;
    public float height;
    public float insetLeft;
    public float insetRight;
    public GameImage downImage;
    public GameImage upImage;

    public static ObstacleType[] types = null;

    // ── Public methods ──

    /**
     * Loads obstacle images and properties for the given level.
     *
     * @param level zero-based level index
     */
    public static void loadLevel(int level) {
        // Reloading the same level is skipped, so images are fetched only when the level changes.
        if (loadedLevel == level) {
            return;
        }
        loadedLevel = level;

        // The array is created once; later calls overwrite the fields of the same instance.
        if (types == null) {
            types = new ObstacleType[1];
            for (int i = 0; i <= 0; i++) {
                types[0] = new ObstacleType();
            }
        }

        types[0].downImage = ImageLoader.load("/gameplay/lvl" + (level + 1) + "_obstacle_1_down.png");
        types[0].upImage = ImageLoader.load("/gameplay/lvl" + (level + 1) + "_obstacle_1_up.png");
        types[0].width = 64.0f;
        types[0].height = 512.0f;
        types[0].insetLeft = 0.0f;
        types[0].insetRight = 64.0f;

        // Level 0 uses insets of 10 and 52, given as fractions of the width, in place of the 0 and
        // 64 defaults.
        if (level == 0) {
            types[0].insetLeft = 0.15625f * types[0].width;
            types[0].insetRight = 0.8125f * types[0].width;
        }
    }
}
