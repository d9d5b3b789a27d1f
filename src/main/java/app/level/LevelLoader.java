package app.level;

import game2.ResourceLoader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * Loads level and piece data from resource files for level generation.
 */
public final class LevelLoader {

    // ── Fields ──

    private int[] ids = null;
    private int[] kinds = null;
    private float[] values = null;

    private static Vector pieces = null;

    // ── Private methods ──

    /**
     * Loads a level file and populates internal arrays.
     *
     * @param filename resource filename to load
     * @return 1 on success, 0 on failure
     */
    private int loadFile(String filename) {
        InputStream is = null;
        try {
            if ((is = ResourceLoader.open(filename)) == null) {
                is = null;
            }
            if (is == null) {
                return 0;
            }

            // File layout: int id count, that many ints, then int item count and that many (int
            // kind, float value) pairs, big-endian.
            DataInputStream dataIn = new DataInputStream(is);
            int idCount = dataIn.readInt();
            ids = new int[idCount];
            for (int i = 0; i < idCount; i++) {
                ids[i] = dataIn.readInt();
            }

            int numItems = dataIn.readInt();
            kinds = new int[numItems];
            values = new float[numItems];
            for (int i = 0; i < numItems; i++) {
                kinds[i] = dataIn.readInt();
                values[i] = dataIn.readFloat();
            }
            return 1;
        } catch (Exception ex) {
            return 0;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Loads all level pieces (piece1.lrs, piece2.lrs, ...) into the pieces vector.
     */
    public static void loadPieces() {
        pieces = new Vector();
        // Files are probed as piece1, piece2 and so on; the first missing one ends the scan,
        // capped at 99.
        for (int i = 1; i < 100; i++) {
            LevelLoader frag = new LevelLoader();
            if (frag.loadFile("/piece" + i + ".lrs") <= 0) {
                return;
            }
            pieces.addElement(frag);
        }
    }

    /**
     * Loads a single story-mode level into the pieces vector.
     */
    public static void loadStoryLevel() {
        pieces = new Vector();
        // selectedLevel is zero-based, so level 0 loads "/level_1.lrs".
        int num = 0 + Level.selectedLevel;
        int targetNum = num + 1;

        LevelLoader frag = new LevelLoader();
        String filename = "/level_" + targetNum + ".lrs";
        // On failure pieces stays an empty vector, not null.
        if (frag.loadFile(filename) <= 0) {
            return;
        }
        System.out.println("TrackFragment.InitForStory: " + filename);
        pieces.addElement(frag);
    }

    /**
     * Loads the first level piece into the pieces vector.
     */
    public static void loadFirstLevel() {
        pieces = new Vector();
        LevelLoader frag = new LevelLoader();
        if (frag.loadFile("/level_" + 1 + ".lrs") <= 0) {
            return;
        }
        pieces.addElement(frag);
    }

}
