package game2;

import java.io.InputStream;

public final class ResourceLoader {

    /**
     * Opens a file packed with the game, or returns null when there is none.
     */
    public static InputStream open(String path) {
        return ResourceLoader.class.getResourceAsStream(path);
    }
}
