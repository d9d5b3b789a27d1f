/*
 * Base rectangular widget that stores bounds, an id, text and state flags, draws one of up to
 * three sprites, and hit-tests points. With all three images its bounds match the first image;
 * otherwise it gets a 10 by 10 box and draws no sprite. Screens look widgets up by id and call
 * paint, contains and the flag setters.
 */
package ui;

import render.GameImage;
import render.ScreenDraw;
import core.GameState;
import core.TextRenderer;

/**
 * Generic button widget with icon, text content, and selection state.
 * 
 * Supports up to three sprite states:
 *   Index 0: normal (default state)
 *   Index 1: selected (focused / highlighted)
 *   Index 2: disabled
 */
public class Widget
{
    protected int top;
    protected int left;
    protected int bottom;
    protected int right;
    protected boolean blinking;
    protected String text;
    protected int textStyle;
    protected int id;
    protected boolean enabled;
    protected boolean visible;
    protected boolean selected;
    protected boolean focused;
    protected Screen owner;
    protected GameImage[] sprites;
    protected GameImage extraSprite;
	
	{
		blinking=false;
		text=null;
		textStyle=0;
		owner=null;
		sprites=null;
		extraSprite=null;
	}
	public final int getTop(){return top;}
    public final void setOwner (Screen o) {owner = o;}
    public Widget()
    {
        selected = false;
        focused = false;
        visible = true;
        enabled = true;
    }

	public Widget(int x, int y, 
				  GameImage img1, 
				  GameImage img2, 
				  GameImage img3,
				  int id)
	{
        this.id = id;
        top = y;
        left = x;
        // All three images are required. If any is missing, sprites stays null and paint draws
        // only the text.
        if (img1 != null && img2 != null && img3 != null) {
            sprites = new GameImage[3];
            sprites[0] = img1;
            sprites[1] = img2;
            sprites[2] = img3;
            bottom = top + sprites[0].getHeight();
            right = left + sprites[0].getWidth();
        }
        else
        {
            sprites = null;
            bottom = top + 10;
            right = left + 10;
        }
        this.id = id;
		selected = false;
		visible = true;
		enabled = true;
	}

    public final void setBlinking(boolean r) {
        blinking = r;
    }

    public void setTop(int x) {
        // Moves the widget vertically while keeping its height, for example top 0 and bottom 20
        // moved to 50 gives bottom 70.
        int height = bottom - top;
        top = x;
        bottom = top+height;
    }

    public final void setText(String s) {
        text = s;
    }

    public final void clearStyle(int s) {
        textStyle = 0;
    }

    public final int getId() {
        return id;
    }

    public void setSelected(boolean s) {
        selected = s;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFocused(boolean f) {
        focused = f;
    }

    public boolean isFocused() {
        return focused;
    }

    public final void setVisible(boolean v) {
        visible = v;
    }

    public void paint()
    {
        if (visible == true) {
            if (enabled == false ) {
                // A disabled widget ignores selection and shows the disabled sprite, or nothing
                // when sprites is null.
                if (sprites != null && sprites[2] != null ) ScreenDraw.drawSprite(sprites[2], left, top, 20);
            } else if (selected == false && sprites != null && sprites[0] != null ) {
                ScreenDraw.drawSprite(sprites[0], left, top, 20);
            } else if (selected == true && sprites != null && sprites[1] != null ) {
                ScreenDraw.drawSprite(sprites[1], left, top, 20);
            }
            // draw the text if it is available 
            if (text != null && text.length() > 0) {
                // Blinking text is drawn only while the game time modulo 700 is below 350, so at
                // time 1400 it shows and at time 1750 it does not.
                if (blinking == false || (GameState.getTime() % 700) < 350) {
                    TextRenderer.drawText(text, (left + right) / 2, (top + bottom) / 2, 3, textStyle);
                }
            }
        }
    }

	public final boolean contains (int x, int y) 
    {
        // Edges are inclusive: with left 0 and right 10, x 10 is inside. Hidden or disabled
        // widgets never match, so they cannot receive pointer events.
        if (visible != true || enabled != true || x < left || x > right || y < top || y > bottom) {
            return false;
        }
        return true;
    }
}
