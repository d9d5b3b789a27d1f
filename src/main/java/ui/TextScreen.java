/*
 * Shows a block of wrapped text in a clipped area and, when the text is taller than the area,
 * scrolls it smoothly. setText splits the text at "+" and to the area width, then decides whether
 * it scrolls. While an arrow widget (100 or 101) is selected or an up or down input is held,
 * advance moves scrollY toward zero or a computed down limit by 60 times delta. paintContent draws
 * each line shifted by scrollY. The soft keys set actionTaken only when the matching button exists
 * and a parent is set.
 */
package ui;

import core.GameState;
import core.ResourceSet;
import core.TextRenderer;
import game2.MenuImages;
import render.ScreenDraw;

import java.util.Vector;

public class TextScreen extends Screen
{
	private Vector lines = new Vector();
	private int textBlockHeight = 0;

	private float scrollY = 0.0f;
	private boolean scrollable = false;
	private int fontId = 0;
	private boolean fixedLayout = false;
	/**
	 * Bit 4 aligns lines to the area's left edge and bit 8 to its right edge; with neither set,
	 * lines are centred.
	 */
	private int align = 17;	

  	/**
  	 * Unless fixedLayout is set, the area is taken from the given rectangle; with fixedLayout the
  	 * area fields are not assigned here. The arrows are created after applyLayout because their
  	 * positions use the area.
  	 */
  	public TextScreen(	int x, int y, int w, int h, 
						boolean serviceButtons, 
						int fontId, 
						boolean fixedLayout,
						Screen parent)
	{
		scrollable = serviceButtons;
		setNeedsLayout(scrollable);
		this.fontId = fontId;
		this.fixedLayout = fixedLayout;
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		applyLayout();
		if (scrollable)
			createButtons();

		this.parent = parent;
  	}

  	/**
  	 * fontId stays 0, fixedLayout stays false and parent stays null, so the soft keys always
  	 * return false on a screen built this way.
  	 */
  	public TextScreen(int x, int y, int w, int h, boolean serviceButtons)
  	{
		scrollable = serviceButtons;
		setNeedsLayout(scrollable);
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		applyLayout();
		if (scrollable)
			createButtons();
  	}

  	/**
  	 * Both arrows start hidden; advance shows each one once scrolling in its direction is
  	 * possible.
  	 */
  	private void createButtons()
  	{
		// creates the scroll arrow buttons
		removeWidget(100);
		removeWidget(101);
		int upLeft = GameState.screenWidth/2-MenuImages.arrowUp.getWidth()/2;
		int upTop = areaY-MenuImages.arrowUp.getWidth();
		Marker b = new Marker( upLeft, upTop, 
									MenuImages.arrowUp,
									MenuImages.arrowUpSelected, 100);
		b.setOwner(this);									  
		b.setPulseAmount(1.0f);
		addWidget(b);
		b.setVisible(false);

        int downTop = areaY+areaHeight;
        Marker b2 = new Marker( upLeft, downTop, 
									MenuImages.arrowDown,
									MenuImages.arrowDownSelected , 101);
		b2.setOwner(this);
		b2.setPulseAmount(-1.0f);
		addWidget(b2);
		b2.setVisible(false);
	}

	private void applyLayout()
	{
        if (fixedLayout == false) {
            areaX = x;
            areaY = y;

            areaWidth = width;
            areaHeight = height;
        }
    }

  	public final void advance (float delta)
    {
        super.advance(delta);

        if (scrollable == true) {
            Widget w = findWidget(100);
            // The up arrow reappears as soon as the text has moved off the top.
            if (w != null && w.visible == false && scrollY < 0.0f) 
                w.setVisible(true);

            if ( (w != null && w.enabled == true && w.visible == true && w.selected==true) ||
            GameState.isUpHeld() ||
            ResourceSet.isUpPressed()) {
                // Scrolling stops exactly at zero. When already at the top, holding up hides and
                // deselects the arrow.
                if (scrollY < 0.0f) {
                    scrollY += delta*60.0f;
                    if (scrollY > 0.0f ) {
                        scrollY = 0.0f;
                    }
                } else if (w != null) {
                    w.setVisible(false);
                    w.setSelected(false);
                }
            }

            // Example: a 12-pixel font, 20 lines and a 120-pixel area give -12 * (20 - 10) = -120,
            // which brings the last line to the bottom of the area. The division truncates, so
            // partly fitting lines count as not fitting.
            int downLimit = -GameState.getFont(fontId).getHeight()*(lines.size()-areaHeight/GameState.getFont(fontId).getHeight());

            w = findWidget(101);
            if (w != null && w.visible== false && scrollY > downLimit) 
                w.setVisible(true);

            if ( (w != null && w.enabled == true &&  w.visible == true && w.selected==true) ||
                GameState.isDownHeld() ||
                ResourceSet.isDownPressed())
            {
                // Moves down by 60 * delta and clamps at downLimit. At the limit, holding down
                // hides and deselects the arrow.
                if (scrollY > downLimit) {
                    scrollY -=  delta*60.0f;
                    if (scrollY < downLimit) {
                        scrollY = downLimit;
                        return;
                    }
                } else if (w != null) {
                    w.setVisible(false);
                    w.setSelected(false);
                }
            }
        }
    }

	public final void setText(String text)
  	{
		String lineBreakPoint = "+";
		lines = TextRenderer.split(text, lineBreakPoint, areaWidth);

		// The fit test ignores the last line's space below its ascent. Example: 10 lines of height
		// 12 with ascent 10 give 110, so the text scrolls only in an area shorter than that.
		textBlockHeight = lines.size() * GameState.getFont(fontId).getHeight()- GameState.getFont(fontId).getAscent();
		scrollable = (textBlockHeight > areaHeight);
		setNeedsLayout(scrollable);

		if (scrollable) {
			lines = TextRenderer.split(text, lineBreakPoint, areaWidth);
			// The scroll range uses the full line heights.
			textBlockHeight = lines.size() * GameState.getFont(fontId).getHeight();
		}

	    // New text always starts at the top.
	    scrollY = 0.0f;
	}

	public void prepare() {}

  	public final void paintContent()
  {
	int textHeight = GameState.getFont(fontId).getHeight();
    int startY = 0;

    if (scrollable == false) {
        // Non-scrolling text is centred vertically: 5 lines of 12 pixels in 120 give startY 30.
        startY = (areaHeight - textHeight*lines.size())/2;
    } 

    ScreenDraw.setClip(areaX, areaY, areaWidth, areaHeight);

    int cx = areaX + (areaWidth /2);
    if ( (align&4) > 0) {
        cx = areaX ;

    } else if ( (align&8) > 0) {
        cx = areaX + areaWidth;
    }

    for (int i = 0; i < lines.size(); i++) {
        int y = areaY + (i * textHeight) + (int) scrollY+startY;
        // Lines starting outside the screen are skipped. The clip still limits the rest to the
        // area and is reset to the full screen afterward.
        if (y >= 0 && y <= GameState.screenHeight) {
            TextRenderer.drawText((String) lines.elementAt(i), cx, y, align, fontId);
		}
    }

    ScreenDraw.setClip(0,0, GameState.screenWidth, GameState.screenHeight);
  }
    
  	/**
  	 * Needs both the ok button and a parent; only then does actionTaken mark the request for the
  	 * caller to read.
  	 */
  	public boolean onSoftRight()
    {
        if (findWidget(ACTION_OK) == null || parent == null)
            return false;
        actionTaken = true;
        return true;
    }

    public boolean onSoftLeft()
    {
        if (findWidget(ACTION_BACK) == null || parent == null)
            return false;
        actionTaken = true;
        return true;
    }

    public final boolean activate() 
    {
        return onSoftLeft();
    }
    
    /**
     * Selecting the down arrow on key press makes advance scroll while it stays selected. The
     * deselectAll on key release stops the scroll.
     */
    public final boolean pageDown() {
        if (scrollable == true) {
            Widget w = findWidget(101);
            if (w != null)
                w.setSelected(true);
            return true;
        }
        return false;

    }

    /**
     * Returns true while scrollable so the key release counts as handled, even though the movement
     * itself happens in advance.
     */
    public final boolean moveDown() {
        if (scrollable == true)
            return true;
        return false;
    }

    public final boolean pageUp() {
        if (scrollable == true) {
            Widget w = findWidget(100);
            if (w != null)
            w.setSelected(true);
            return true;
        }
        return false;
    }

    public final boolean moveUp() {
        if (scrollable == true)
            return true;
        return false;
    }

	/**
	 * Empty so Screen's constructor and paint keep the area set by applyLayout rather than the
	 * default bottom area.
	 */
	public final void layoutDefaults() {}

	public final void onHide()
	{	
		// Do Nothing
	}

    public final void reset() {
        super.reset();

    }
}
