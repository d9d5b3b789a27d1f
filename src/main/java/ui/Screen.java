/*
 * Base class for UI screens. It holds an ordered list of widgets and a static current screen,
 * routes key and pointer events to overridable hooks, and paints content and then widgets.
 * setCurrent resets the new screen and advances it by zero so its layout exists before the first
 * paint. Key presses of the soft keys highlight the back or ok widget, while releases deselect
 * everything and call the action hooks. A pointer press selects the widget under the point, and a
 * later non-press event on a widget that is selected or focused fires its action.
 */
package ui;

import core.KeyEvent;
import core.GameState;
import core.PointerEvent;
import render.GameImage;
import render.ScreenDraw;

import java.util.Vector;

public abstract class Screen {
    public static int ACTION_BACK = 1;
    public static int ACTION_OK = 2;
    /**
     * current gets every widget painted. pending is only stored and returned here.
     */
    private static Screen current = null;
    private static Screen pending = null;

    public boolean visible = true;
    protected float time=0;

    public boolean actionTaken=false;

    /**
     * The area fields give the content region. layoutDefaults overwrites them on construction and
     * before every paint unless a subclass overrides it.
     */
    protected int x,y,width,height,areaX,areaY,areaWidth,areaHeight;

    protected int scrollPos;
    protected int contentHeight;

    protected boolean needsLayout = false;
    protected Screen parent = null;

	private Vector widgets =null;
    private boolean initialized = false;
	
    /**
     * Height of the default content area. layoutDefaults places that area 22 pixels above the
     * bottom of the screen.
     */
    public int defaultAreaHeight = 120;
	
	{
		actionTaken=false;
		parent=null;
		
		widgets=new Vector();
	}

    public Screen() { 
        // This call dispatches virtually, so an override such as TextScreen's empty one runs
        // before the subclass constructor body.
        layoutDefaults();
    }
	
    public void layoutDefaults() {
        // Example: a 320-pixel-high screen with the default height 120 gives an area starting at y
        // 178.
        int startY = GameState.screenHeight - 22 - defaultAreaHeight;

        areaX = 0;
        areaY = startY;
        areaWidth = GameState.screenWidth;
        areaHeight = defaultAreaHeight;
    }

    public void onShow() {}

    abstract public void prepare();
	
    public void onHide() {}

    public static void setCurrent(Screen s) {
        current = s;
        if ( current != null) {
            // reset clears actionTaken and selection. advance(0) lets subclasses lay out widgets,
            // such as list rows, without moving time.
            current.reset();
            current.advance(0.0f);
        }
    }

    public static Screen getCurrent() { return current; }
    public static void setPending(Screen s) { pending = s; }
    public static Screen getPending() { return pending; }

    public final void clearActionTaken() { actionTaken = false; }
    public final boolean isVisible() { return visible; }

    public String getName() { return "UIScreen"; }
    public final float getTime() { return time; }

    public final boolean isActionTaken() { return actionTaken; }

    protected final void addWidget(Widget w) {
        widgets.addElement(w);
    }

    /**
     * Returns the first widget with this id in insertion order, or null.
     */
    protected final Widget findWidget(int id) {
        int size = widgets.size();
        for (int i = 0; i < size; i++) {
            Widget w = (Widget)widgets.elementAt(i);
            if (w.getId() == id)
                return w;
        }
        return null;
    }

    /**
     * Removes only the first match. Callers remove an id before adding it again, which keeps ids
     * unique.
     */
    protected final boolean removeWidget(int id) {
        int size = widgets.size();
        for (int i = 0; i < size; i++) {
            Widget w = (Widget)widgets.elementAt(i);
            if (w.getId() == id) {
                widgets.removeElementAt(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every widget with an id of 1000 or more. Walking from the end means a removal never
     * shifts an element that has not been visited yet.
     */
    protected final boolean removeDynamicWidgets(int id) {
        int size = widgets.size();
        for (int i = size-1; i >=0; i--) {
            Widget w = (Widget)widgets.elementAt(i);
            if (w.getId() >= 1000) 
                widgets.removeElementAt(i);
        }
        return true;
    }

    /**
     * Returns the first widget in insertion order whose bounds hold the point. contains already
     * rejects hidden and disabled widgets, so the result can be null.
     */
    private Widget widgetAt(int x, int y) {
        int size = widgets.size();
        for (int i = 0; i < size; i++) {
            Widget w = (Widget)widgets.elementAt(i);
            if (w.contains(x, y))
                return w;
        }
        return null;
    }

    protected final void deselectAll() {
        int size = widgets.size();
        for (int i = 0; i < size; i++) {
            Widget w = (Widget)widgets.elementAt(i);
            w.setSelected(false);
        }
    }
	
    protected final void clearFocusAll() {
        int size = widgets.size();
        for (int i = 0; i < size; i++) {
            Widget w = (Widget)widgets.elementAt(i);
            w.setFocused(false);
        }
    }
    
    public abstract void paintContent();

    public final void setParent(Screen s) { parent = s; }

    public final Screen getParent() { return parent; }

    public final void setNeedsLayout(boolean r) { needsLayout = r; }
	
	/**
	 * The back button is placed bottom-left and the ok button bottom-right, each flush to the
	 * screen edges by its first image size. A null first image leaves that button absent, and
	 * TextScreen's soft key handlers check for exactly that.
	 */
	public void setupButtons(
								GameImage backStateOne,
								GameImage backStateTwo,
								GameImage okStateOne,
								GameImage okStateTwo
							) 
	{
		// removes the common buttons
                removeWidget(ACTION_BACK);	
                if(backStateOne!=null)
                {
                    int imgWidth = backStateOne.getWidth();
                    int imgHeight = backStateOne.getHeight();
                    int left = 0;
                    int top = GameState.screenHeight-imgHeight;
                    Widget backButton = new Widget(left, top, 
                    	backStateOne,backStateTwo,
                    	backStateOne,
                    	ACTION_BACK);
                    addWidget(backButton);
                }

                    removeWidget(ACTION_OK);
                if(okStateOne!=null)
                {
                    int imgWidth = okStateOne.getWidth();
                    int imgHeight = okStateOne.getHeight();
                    int left = GameState.screenWidth-imgWidth;
                    int top = GameState.screenHeight-imgHeight;

                    Widget okButton = new Widget(left, top,  
                        okStateOne,okStateTwo,
                        okStateOne, 
                        ACTION_OK);
                    addWidget(okButton);
                }
            }
        
    public void reset() {
        actionTaken = false;
        deselectAll();
    }

    /**
     * Only highlights the back widget on key press. The action fires later on release through
     * onSoftLeft.
     */
    public final boolean triggerBack() {
        Widget w = findWidget(ACTION_BACK);
        deselectAll();
        if (w != null) {
            w.setSelected(true);
            w.setFocused(true);
            return true;
        }
        return false;
    }


    public final boolean triggerOk() {
        Widget w = findWidget(ACTION_OK);
        deselectAll();
        if (w != null) {
            w.setSelected(true);
            w.setFocused(true);
            return true;
        }
        return false;
    }

    public boolean onBackAction() {
        return triggerBack();
    }

    public boolean pageUp() {
        return false;
    }

    public boolean pageDown() {
        return false;
    }

    public boolean onSoftLeft() {
        return false;
    }

    public boolean onSoftRight() {
        return  false;
    }

    public boolean activateWidget(int componentId, boolean isPointer) {
        if (isPointer == true) {
            Widget w = findWidget(componentId);
            deselectAll();
            clearFocusAll();
            w.setSelected(true);
            w.setFocused(true);
            return true;
        }
        return false;
    }

    public boolean moveUp() {
        return false;
    }

    public boolean moveDown() {
        return false;
    }

    public boolean activate() {
        return onSoftLeft();
    }

    public boolean onOtherKey() {
        return false;
    }

    public boolean onKey(int keyCode) {
        return false;
    }

    /**
     * On release, code 53 calls activate, 50 and 56 call moveUp and moveDown, and 52 and 54 return
     * false. On press, 53 calls onBackAction, and 56 and 50 call pageDown and pageUp. Any other
     * code goes to onOtherKey on release or onKey on press.
     */
    public boolean onKeyEvent(KeyEvent ke) {
        if (ke.pressed == false) {
            deselectAll();
            if ( ke.keyCode == GameState.KEY_SOFT_LEFT) {
                return onSoftLeft();
            } else if ( ke.keyCode == GameState.KEY_SOFT_RIGHT) {
                return onSoftRight();
            } else if ( ke.keyCode == 53) {
                return activate();
            } else if ( ke.keyCode == 50) {
                return moveUp();
            } else if ( ke.keyCode == 56) {
                return moveDown();
            } else if ( ke.keyCode == 52) {
                return false;
            } else if ( ke.keyCode == 54) {
                return false;
            } else { 
                return onOtherKey();
            }

        } else {
            if ( ke.keyCode == GameState.KEY_SOFT_LEFT) {
                return triggerBack();
            } else if ( ke.keyCode == GameState.KEY_SOFT_RIGHT) {
                return triggerOk();
            } else if ( ke.keyCode == 53) {
                return onBackAction();
            } else if ( ke.keyCode == 52) {
                return false;
            } else if ( ke.keyCode == 54) {
                return false;
            } else if ( ke.keyCode == 56) {
                return pageDown();
            } else if ( ke.keyCode == 50) {
                return pageUp();
            } else {
                return onKey(ke.keyCode);
            }
        }
    }

    /**
     * Type 1 selects the widget under the point. Other types fire only on a widget that is
     * selected or focused. Back and ok ids map to the soft-left and soft-right hooks, and any
     * other id goes to activateWidget as a non-pointer activation.
     */
    public boolean onPointerEvent(PointerEvent pe)
    {
        if (pe.type == 1) {  
            Widget w = widgetAt(pe.x, pe.y);
            if (w != null) {
                activateWidget(w.getId(), true);
                return true;
            }
        } else {
            Widget w = widgetAt(pe.x, pe.y);
            if (w != null && (w.isSelected() ==true || w.isFocused()==true)) {
                deselectAll();
                int id = w.getId();
                if (id == ACTION_BACK) {
                    return onSoftLeft();
                } else if (id == ACTION_OK) {
                    return onSoftRight();
                } else {
                    return activateWidget(id, false);
                }
            }
        }
        return false;
    }

    /**
     * prepare and layoutDefaults run before the content every frame, so the area fields are
     * restored even if they were changed since the last paint.
     */
    public final void paint() {
        prepare();
        layoutDefaults();
        paintContent();
        if (current == this) {
            ScreenDraw.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
            int size = widgets.size();
            for (int i = 0; i < size; i++) {
                ((Widget)widgets.elementAt(i)).paint();
            }
            return;
        }
        // a screen that is not current leaves out the back and ok buttons
        ScreenDraw.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
        int size = widgets.size();
        for (int i = 0; i < size; i++) {
            Widget w = (Widget)widgets.elementAt(i);
            if (w != null && w.getId() != ACTION_BACK && w.getId() != ACTION_OK) {
                w.paint();
            }
        }
    }

    /**
     * time accumulates each delta. Marker reads it through getTime for its bobbing.
     */
    public void advance(float delta) {
        time+=delta;
    }
    
}
