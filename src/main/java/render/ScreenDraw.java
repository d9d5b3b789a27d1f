/*
 * Wraps one shared MIDP Graphics object behind static drawing calls; setGraphics must run before
 * any draw, since every drawing method dereferences it. drawSpriteScaled draws a region of a
 * GameImage at integer-truncated screen coordinates. scaleImage builds a resized copy using
 * fixed-point bilinear filtering.
 */
package render;

import game2.GameMidlet;
import game2.GameScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScreenDraw {
    private static Graphics graphics = null;

    public static void setGraphics(Graphics gfx) {
        graphics = gfx;
    }

    public static Graphics getGraphics() {
        return graphics;
    }

    public static void flush() {
        ((GameScreen) GameMidlet.canvas).flushBuffer();
    }

    public static void setColor(int color) {
        graphics.setColor(color);
    }

    // The x argument is not used; the fill always starts at column 0.
    public static void fillRect(int x, int y, int w, int h) {
        graphics.fillRect(0, y, w, h);
    }

    // Only the color, width and height are used; the fill starts at the origin.
    public static void fillColorRect(int color, int x, int y, int w, int h) {
        graphics.setColor(color);
        graphics.fillRect(0, 0, w, h);
    }

    public static void setClip(int x, int y, int w, int h) {
        graphics.setClip(x, y, w, h);
    }

    public static void drawSprite(GameImage img, int x, int y, int anchor) {
        graphics.drawImage(img.image, x, y, anchor);
    }

    public static void drawSpriteRegion(GameImage src, int srcX, int srcY, int srcW, int srcH,
                                        int transform, int dstX, int dstY, int anchor) {
        graphics.drawRegion(src.image, srcX, srcY, srcW, srcH, 0, dstX, dstY, 0);
    }

    public static Image scaleImage(Image image, int w, int h) {
        return scaleImageBilinear(image, w, h, true);
    }

    /**
     * Ignores null images. The region starts at the image origin, with full height and a width
     * scaled by scaleX. scaleX must stay within 0 to 1, because drawRegion rejects a region larger
     * than the source. Example: a 64-wide image with scaleX 0.5 shows its left 32 columns.
     */
    public static void drawSpriteScaled(GameImage img, float x, float y,
                                        float srcX, float srcY, float scaleX, float scaleY) {
        if (img == null) {
            return;
        }
        float u0 = img.getWidth() * 0f;
        float uw = img.getWidth() * scaleX - u0;
        float v0 = img.getHeight() * 0f;
        float vh = img.getHeight() - v0;
        // Coordinates are truncated toward zero, so 25.9 draws at 25.
        graphics.drawRegion(img.image, (int) u0, (int) v0, (int) uw, (int) vh, 0, (int) x, (int) y, 0);
    }

    // Bilinear scale algorithm
    private static Image scaleImageBilinear(Image src, int targetW, int targetH, boolean flag) {
        int[] out = new int[targetW * targetH];
        int[] px = new int[src.getWidth() * src.getHeight()];
        // When the size already matches, the source image itself is returned, not a copy.
        if (src.getWidth() == targetW && src.getHeight() == targetH) {
            return src;
        }
        try {
            src.getRGB(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        } catch (Exception e) {
            // An image whose pixels can't be read yields null.
            return null;
        }
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int dstH = targetH;
        int dstW = targetW;
        int roundedX = srcH;
        int pixelsX = srcW;
        int[] intermediate = out;
        int[] insertY = px;
        // Fixed point, with 4096 as 1.0. Example: a 100-wide source scaled to 50 gives 8192, so
        // output column i samples source x 2i.
        long scaleW = (long) (pixelsX * 4096) / (long) dstW;
        long scaleH = (long) (roundedX * 4096) / (long) dstH;
        for (int i = 0; i < dstW; i++) {
            for (int m = 0; m < dstH; m++) {
                long xPos = i * scaleW;
                long yPos = m * scaleH;
                // These are the whole-pixel parts, kept in fixed point; w1 and h1 are the
                // fractional weights, and w0 and h0 are their complements.
                long xFloor = (xPos / 4096L) << 12;
                long yFloor = (yPos / 4096L) << 12;
                long w1 = xPos - xFloor;
                long w0 = 4096L - w1;
                long h1 = yPos - yFloor;
                long h0 = 4096L - h1;
                // At the last column or row the neighbour is the pixel itself, so sampling never
                // leaves the image.
                long xNext = xFloor + 4096L >= (long) (pixelsX * 4096) ? xFloor : xFloor + 4096L;
                long yNext = yFloor + 4096L >= (long) (roundedX * 4096) ? yFloor : yFloor + 4096L;

                // src coords → pixel indices
                long tl = insertY[(int) ((xFloor + yFloor * (long) pixelsX) / 4096L)] & 0xFF;
                long tlG = (insertY[(int) ((xFloor + yFloor * (long) pixelsX) / 4096L)] >> 8) & 0xFF;
                long tlB = (insertY[(int) ((xFloor + yFloor * (long) pixelsX) / 4096L)] >> 16) & 0xFF;
                long tlA = insertY[(int) ((xFloor + yFloor * (long) pixelsX) / 4096L)] >> 24;
                long tr = insertY[(int) (xNext + yFloor * (long) pixelsX) / 4096] & 0xFF;
                long trG = (insertY[(int) (xNext + yFloor * (long) pixelsX) / 4096] >> 8) & 0xFF;
                long trB = (insertY[(int) (xNext + yFloor * (long) pixelsX) / 4096] >> 16) & 0xFF;
                long br = insertY[(int) (xNext + yNext * (long) pixelsX) / 4096] & 0xFF;
                long brG = (insertY[(int) (xNext + yNext * (long) pixelsX) / 4096] >> 8) & 0xFF;
                long brB = (insertY[(int) (xNext + yNext * (long) pixelsX) / 4096] >> 16) & 0xFF;
                long bl = insertY[(int) (xFloor + yNext * (long) pixelsX) / 4096] & 0xFF;
                long blG = (insertY[(int) (xFloor + yNext * (long) pixelsX) / 4096] >> 8) & 0xFF;
                long blB = (insertY[(int) (xFloor + yNext * (long) pixelsX) / 4096] >> 16) & 0xFF;

                // Blends horizontally first, then vertically, dividing by 4096 after each
                // weighting. Example: weights of 2048 and 2048 on values 100 and 200 give 150.
                long r = (((tl * w0 + tr * w1) / 4096L * h0) + ((bl * w0 + br * w1) / 4096L * h1)) / 4096L;
                long g = (((tlG * w0 + trG * w1) / 4096L * h0) + ((blG * w0 + brG * w1) / 4096L * h1)) / 4096L;
                long b = (((tlB * w0 + trB * w1) / 4096L * h0) + ((blB * w0 + brB * w1) / 4096L * h1)) / 4096L;
                // Alpha is taken from the top-left source pixel only
                intermediate[i + m * dstW] = (int) r + ((int) g << 8) + ((int) b << 16) + ((int) tlA << 24);
            }
        }
        // Passing processAlpha as true keeps the per-pixel alpha in the result.
        return Image.createRGBImage(intermediate, targetW, targetH, true);
    }
}
