package core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import render.GameImage;
import render.ScreenDraw;

public final class TextRenderer {

    public static void drawText(String text, int x, int y, int anchor, int fontId) {
        GameState.getFont(fontId).draw(text, x, y, anchor);
    }

    /**
     * Draws the lines one under another; the anchor places the whole block.
     */
    public static void draw(Vector lines, int x, int y, int anchor, int fontId) {
        int lineHeight = GameState.getFont(fontId).getHeight();
        if ((anchor & Graphics.BOTTOM) != 0) {
            y -= lines.size() * lineHeight;
        } else if ((anchor & Graphics.VCENTER) != 0) {
            y -= lines.size() * lineHeight / 2;
        }
        anchor = (anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT)) | Graphics.TOP;
        for (int i = 0; i < lines.size(); i++) {
            drawText((String) lines.elementAt(i), x, y + i * lineHeight, anchor, fontId);
        }
    }

    /**
     * Draws the text turned a quarter left, so it reads upwards.
     */
    public static void drawTextRotated(String text, int x, int y, int anchor, int fontId) {
        GameFont font = GameState.getFont(fontId);
        int w = Math.max(1, font.stringWidth(text));
        int h = font.getHeight();
        Image flat = Image.createImage(w, h);
        Graphics g = flat.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, w, h);
        font.draw(g, text, 0, 0, Graphics.TOP | Graphics.LEFT);
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        flat.getRGB(src, 0, w, 0, 0, w, h);
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int p = src[row * w + col];
                // The black ground becomes transparent.
                dst[(w - 1 - col) * h + row] = (p & 0xFFFFFF) == 0 ? 0 : p;
            }
        }
        GameImage turned = new GameImage();
        turned.image = Image.createRGBImage(dst, h, w, true);
        ScreenDraw.drawSprite(turned, x, y, anchor);
    }

    /**
     * Breaks the text at each lineBreak (none when it is empty) and at '\u00ff', then wraps every
     * part at spaces so that each line fits the width in the menu font. A word wider than the
     * width keeps a line of its own.
     */
    public static Vector split(String text, String lineBreak, int width) {
        Vector lines = new Vector();
        GameFont font = GameState.getFont(0);
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\u00ff', start);
            int brk = lineBreak.length() > 0 ? text.indexOf(lineBreak, start) : -1;
            int skip = 1;
            if (brk >= 0 && (end < 0 || brk < end)) {
                end = brk;
                skip = lineBreak.length();
            }
            if (end < 0) {
                end = text.length();
            }
            String line = "";
            String part = text.substring(start, end);
            int pos = 0;
            while (pos < part.length()) {
                int space = part.indexOf(' ', pos);
                String word = part.substring(pos, space < 0 ? part.length() : space);
                String joined = line.length() > 0 ? line + " " + word : word;
                if (line.length() > 0 && font.stringWidth(joined) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = joined;
                }
                pos = space < 0 ? part.length() : space + 1;
            }
            lines.addElement(line);
            start = end + skip;
        }
        return lines;
    }
}
