package core;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import render.ScreenDraw;

/**
 * A phone font in one colour. Anchors may hold VCENTER, which drawString refuses: the text is
 * placed by hand and drawn from its top.
 */
public final class GameFont {
    private Font font;
    private int color;

    public GameFont(int style, int size, int color) {
        font = Font.getFont(Font.FACE_PROPORTIONAL, style, size);
        this.color = color;
    }

    public int getHeight() {
        return font.getHeight();
    }

    public int getAscent() {
        return font.getBaselinePosition();
    }

    public int stringWidth(String text) {
        return font.stringWidth(text);
    }

    /**
     * The text as this font draws it; a phone font has every character, so it is unchanged.
     */
    public String format(String text) {
        return text;
    }

    public void draw(String text, int x, int y, int anchor) {
        draw(ScreenDraw.getGraphics(), text, x, y, anchor);
    }

    void draw(Graphics g, String text, int x, int y, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= font.getHeight() / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        g.setFont(font);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }
}
