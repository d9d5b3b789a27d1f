/*
 * Holds one phone Image and reports its width and height.
 */
package render;

import javax.microedition.lcdui.Image;

public final class GameImage {
    public Image image;

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
