package render;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

    /**
     * Returns null when the image is missing or cannot be read.
     */
    public static GameImage load(String path) {
        try {
            return load(path, true);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * An image that cannot be read throws, so the caller's catch sees the failure.
     */
    public static GameImage load(String path, boolean required) throws IOException {
        GameImage img = new GameImage();
        img.image = Image.createImage(path);
        return img;
    }

    public static void unloadImage(GameImage img) {
        img.image = null;
    }
}
