/*
 * A list row widget that paints using the focused flag, not the selected flag, to pick its normal
 * or highlighted sprite, and uses the third sprite when disabled. Its text is centred on its
 * bounds and, when blinking is on, is drawn for 350 of every 700 game time units.
 */
package ui;

import render.GameImage;
import render.ScreenDraw;
import core.GameState;
import core.TextRenderer;

public final class ListItem extends Widget
{
    public ListItem() {}

	public ListItem(int x,           // Left
						int y,           // Top
						GameImage img1, 
						GameImage img2, 
						GameImage img3,
						int id)
    {
        super(x, 0, img1, img2, img3, id);
    }
    
    public final void setSelected(boolean s)
    {
        selected = false;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setFocused(boolean f) {
        focused = f;
    }

    public final boolean isFocused() {
        return focused;
    }

    public final void paint()
    {
        if (visible == true) {
            if (enabled == false ) {
                if (sprites != null && sprites[2] != null ) ScreenDraw.drawSprite(sprites[2], left, top, 20);
            } else if (focused == false && sprites != null && sprites[0] != null ) {
                ScreenDraw.drawSprite(sprites[0], left, top, 20);
            } else if (focused == true && sprites != null && sprites[1] != null ) {
                ScreenDraw.drawSprite(sprites[1], left, top, 20);
            }
            // draw the text if it is available 
            if (text != null && text.length() > 0) {
                if (blinking == false || (GameState.getTime() % 700) < 350) {
                    // Blink example: at game time 1000, 1000 % 700 is 300, below 350, so the text
                    // is drawn; at time 1050 the remainder is 350 and it is skipped.
                    TextRenderer.drawText(text, (left + right) / 2, (top + bottom) / 2, 3, textStyle);
                }
            }
        }
    }
}
