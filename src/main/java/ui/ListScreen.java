/*
 * Base for menu screens that show a vertical list of text rows with a keyboard-driven highlight
 * and two scroll arrows. addItem makes one ListItem per entry with widget id 1000 plus its index.
 * moveUp and moveDown change selectedIndex and slide a window of rows from scrollOffset up to, but
 * not including, visibleEnd. advance then focuses the row carrying the selected id, hides every
 * row, shows and positions only the window, and toggles the up arrow (id 100) and down arrow (id
 * 101). activate hands the selected index to the subclass through onItemSelected.
 */
package ui;

import render.GameImage;
import game2.MenuImages;
import core.GameState;

import java.util.Vector;

public abstract class ListScreen extends Screen
{
    /**
     * Rows in insertion order; element i has widget id 1000 + i, which the id lookup in advance
     * depends on.
     */
    protected Vector items = new Vector();

    /**
     * Index of the first visible row; visibleEnd is exclusive, so a window starting at 0 with
     * visibleEnd 6 shows rows 0 to 5.
     */
    private int scrollOffset = 0;
    private int visibleEnd = 0;

    private boolean enabled = true;

    protected int selectedIndex = 0;
    /**
     * How many 19-pixel rows fit in the content area. It is fixed in the constructor and used
     * whenever the window is reset.
     */
    private int visibleCount = 0;

	public void paintContent() {}
    public final void advance (float delta)
    {
        super.advance(delta);

        // A list refilled with fewer rows goes back to its first row and window.
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
            scrollOffset = 0;
            visibleEnd = visibleCount;
        }

        clearFocusAll();

        // The row's id is derived from the index, so after clearItems and a refill the same index
        // finds the new row.
        Widget item = findWidget(1000+selectedIndex);
        if (item != null)
            item.setFocused(true);

        int size = items.size();
        for (int i = 0; i < size; i++) {
            ListItem w = (ListItem)items.elementAt(i);
            w.setVisible(false);
        } 
        // Example: 4 rows in a 120-pixel area leave 120 - 76 = 44, halved to 22 so the block is
        // centred. With 10 rows the result is negative, so the gap is taken from the 6-row window
        // instead: 120 - 114 = 6, halved to 3.
        int startY = contentHeight - (items.size() * 19);
        if ( startY < 0) {
            startY = contentHeight - (visibleEnd - scrollOffset) * 19;
        }
        // center the list
        startY /=2;
        // The size check stops at the last row when the window is wider than the list.
        for (int i = scrollOffset; i < visibleEnd && i < items.size(); i++) {
            ListItem w = (ListItem)items.elementAt(i);
            w.setVisible(true);
            w.setTop(areaY + startY + ((i - scrollOffset) * 19));
        }
        // The arrows are added in the constructor, so these lookups find them. Up shows only when
        // rows are scrolled off the top, and down only when rows remain at or past visibleEnd.
        if ( scrollOffset == 0) {
            findWidget(100).setVisible(false);
        } else {
            findWidget(100).setVisible(true);
        }

        if ( visibleEnd >= items.size()) {
            findWidget(101).setVisible(false);
        } else {
            findWidget(101).setVisible(true);
        }
    }

    /**
     * Restores the inherited scroll fields only. The list's own window and selection remain, and
     * advance resets them if the list has shrunk below selectedIndex.
     */
    public final void onHide()
    {
        scrollPos = 0;
        contentHeight = areaHeight;
    }

    public boolean onSoftLeft() {
        return false;
    }
    public boolean onSoftRight() {
        return false;
    }
    public abstract void onItemSelected (int itemIndex);

    /**
     * Clears both the row list and every widget with id 1000 or more, so the next addItem starts
     * again at id 1000.
     */
    public final void clearItems()
    {
        items.removeAllElements();
        removeDynamicWidgets(1000);
    }

    /**
     * Centres the row horizontally by the button image width. The row's vertical position is set
     * later by advance. With altLayout the focused image is the normal one, so focus does not
     * change the row's look.
     */
    public final void addItem (String item)
    {
        int fontId = 0;
        if (items.size()%2 == 0)
            fontId = 1;

        GameImage normal = MenuImages.button;
        GameImage focused = MenuImages.buttonSelected;
        
        int x = 0;
        if (normal != null)
            x = ((GameState.screenWidth-normal.getWidth())/2);
        int y = 0;
        
        ListItem newItem = new ListItem(x, y, normal, (GameState.altLayout==true?normal:focused), normal,1000+items.size());
        newItem.setText(item);
        newItem.clearStyle(0);

        newItem.setBlinking(false);
        addWidget(newItem);
        items.addElement(newItem);
    }

    /**
     * A pointer press selects the touched widget and, for a row, moves the selected index to it. A
     * non-pointer activation of arrow 100 or 101 moves by one row. Other ids return false.
     */
    public boolean activateWidget(int componentId, boolean isPointer)
    {
        if (isPointer == true) {
            Widget w = findWidget(componentId);
            deselectAll();
            w.setSelected(true);

            if ( componentId >= 1000)
                selectedIndex = componentId-1000;

            return true;
        }

        if (componentId == 100) {
            moveUp();
            return  true;
        }

        if (componentId == 101) {
            moveDown();
            return true;
        }

        return false;
    }

    /**
     * Only marks the down arrow as selected, so Marker paints its pressed image. The row change
     * itself comes from moveDown on key release through Screen.onKeyEvent.
     */
    public final boolean pageDown()
    {
        Widget w = findWidget(101);
        if(w!=null) 
            w.setSelected(true);
        return true;
    }

	public final boolean pageUp()
    {
        Widget w = findWidget(100);
        if(w!=null) w.setSelected(true);
        return true;
    }

	/**
	 * Stepping past the last row wraps to row 0 and resets the window. Example with visibleCount
	 * 6: moving from row 5 to row 6 shifts the window to rows 1 to 6 (offset 1, end 7).
	 */
	public final boolean moveDown()
    {
        if (enabled != true)
			return true;

        if (selectedIndex < items.size()-1 ) {
            selectedIndex++;

            if ( selectedIndex >= visibleEnd) {
                scrollOffset++;
                visibleEnd++;
            }
        } else {
            selectedIndex = 0;
            scrollOffset = 0;
            visibleEnd = visibleCount;
        }
        return true;
    }

	/**
	 * Wrapping from row 0 goes to the last row and puts it at the bottom of the window. With 10
	 * rows and visibleCount 6 that gives selected 9, end 10 and offset 4. A list shorter than the
	 * window would give a negative offset, so the window is clamped to start at row 0.
	 */
	public final boolean moveUp()
    {
        if (enabled != true)
			return true;

        if (selectedIndex > 0) {
            selectedIndex--;

            if ( selectedIndex < scrollOffset) {
                scrollOffset--;
                visibleEnd--;

                if ( scrollOffset < 0) {
                    visibleEnd +=  -1*scrollOffset;
                    scrollOffset = 0;
                }
            }

        } else {
            selectedIndex = items.size()-1;
            visibleEnd = selectedIndex+1;
            scrollOffset = visibleEnd-visibleCount;
            if ( scrollOffset < 0) {
                scrollOffset = 0;
                visibleEnd = visibleCount;
            }
        }

        return true;
    }

	public final boolean activate()
    {
        if (enabled != true)
			return true;

        if (selectedIndex != -1) {
            onItemSelected(selectedIndex);
        }
        return true;
    }
    
    /**
     * Window size is taken from the content area at construction, for example 120 / 19 = 6 rows.
     * The up arrow sits 19 pixels above the area and the down arrow 8 pixels below its bottom.
     * Removing ids 100 and 101 first keeps a single widget per id.
     */
    public ListScreen() {
        
        
        // list screen
        needsLayout = false;
        
        // they should be reseted on reopening
        contentHeight = areaHeight;
        scrollOffset = 0;
        selectedIndex = 0;
        // the end element is not included
        visibleEnd = contentHeight / 19;
        visibleCount = visibleEnd;
        
        int buttonStartY = areaY-19;
        int buttonEndY = areaY+areaHeight-9+1;
        
        removeWidget(100);
        removeWidget(101);

        int upLeft = (GameState.screenWidth/2)-(MenuImages.arrowUp.getWidth()/2);
        Marker b = new Marker( upLeft, buttonStartY, 
									MenuImages.arrowUp,
									MenuImages.arrowUpSelected, 100);
	  	b.setOwner(this);
        b.setPulseAmount(1.0f);
        addWidget(b);
        b.setVisible(true);
        int downTop = buttonEndY;
        Marker b2 = new Marker( upLeft, downTop, 
									MenuImages.arrowDown,
									MenuImages.arrowDownSelected , 101);
	  	b2.setOwner(this);
        b2.setPulseAmount(-1.0f);
        
        addWidget(b2);
        b2.setVisible(true);
    }
}
