package app.level;

import render.GameImage;
import render.ImageLoader;

/**
 * Defines tile types and their images, dimensions, and inter-tile spacing.
 */
public final class TileType {

    // ── Fields ──

    public float width;
    public float height;
    public float offsetY;

    private static float[] baseOffsets = null;

    public static GameImage[][] tileImages = null;
    public static TileType[] tileTypes = null;
    public static float[][] tileSpacing;

    private static GameImage[] endImages = null;

    // ── Public methods ──

    /**
     * Initializes the tile type array and spacing matrix.
     */
    public static void initTiles() {
        tileImages = new GameImage[1][1];
        baseOffsets = new float[1];
        baseOffsets[0] = 0.0f;
        tileTypes = new TileType[1];
        for (int i = 0; i <= 0; i++) {
            tileTypes[0] = new TileType();
        }
        tileTypes[0].width = 512.0f;
        tileTypes[0].height = 112.0f;
        // offsetY depends on Level.flipped when this runs, so initTiles must be called again if
        // flipping changes.
        if (Level.movesLeft) {
            tileTypes[0].offsetY = -10.0f;
        } else {
            tileTypes[0].offsetY = -390.0f;
        }

        // Every entry holds 0, so consecutive segments share the same startY.
        tileSpacing = new float[1][1];
    }

    /**
     * Loads tile images for the given level.
     *
     * @param level zero-based level index
     */
    public static void loadTiles(int level) {
        // initTiles must run first, or tileImages is null here.
        tileImages[0][0] = ImageLoader.load("/gameplay/lvl" + (level + 1) + "_main_1.png");

        // Level numbers in file names are one-based: level 0 loads "lvl1_".
        endImages = new GameImage[2];
        endImages[0] = ImageLoader.load("/gameplay/lvl" + (level + 1) + "_endlevel_1.png");
        endImages[1] = ImageLoader.load("/gameplay/lvl" + (level + 1) + "_endlevel_2.png");
    }
}
