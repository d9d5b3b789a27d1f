/*
 * Turns the phone's key and pointer callbacks into events that wait in GameState's queue until its
 * next update drains them. The up and down held flags are set at once, not through the queue, so
 * they can be read between frames.
 */
package core;

import game2.GameMidlet;
import game2.GameScreen;

/**
 * The game's canvas: the phone's key and pointer callbacks become events for GameState. The
 * d-pad is given as the keypad keys 2, 8, 4, 6 and 5 that the screens read.
 */
public final class ResourceSet extends GameScreen {

    protected void keyPressed(int keyCode) {
        onKey(keyCode, true);
    }

    protected void keyReleased(int keyCode) {
        onKey(keyCode, false);
    }

    protected void pointerPressed(int x, int y) {
        // A press reports one pointer down and a release reports none, in the count field.
        GameState.queue(new PointerEvent(1, x, y, 1));
    }

    protected void pointerReleased(int x, int y) {
        GameState.queue(new PointerEvent(2, x, y, 0));
    }

    private void onKey(int keyCode, boolean pressed) {
        // Only negative codes go through game actions, and the two soft keys are left out so
        // screens still see them as -6 and -7. A negative key with no d-pad action keeps its code.
        if (keyCode < 0 && keyCode != GameState.KEY_SOFT_LEFT && keyCode != GameState.KEY_SOFT_RIGHT) {
            switch (getGameAction(keyCode)) {
            case UP: keyCode = 50; break;
            case DOWN: keyCode = 56; break;
            case LEFT: keyCode = 52; break;
            case RIGHT: keyCode = 54; break;
            case FIRE: keyCode = 53; break;
            }
        }
        // The flags follow the mapped code, so a d-pad up and keypad 2 both set upPressed.
        if (keyCode == 50) {
            upPressed = pressed;
        } else if (keyCode == 56) {
            downPressed = pressed;
        }
        GameState.queue(new KeyEvent(keyCode, pressed));
    }

    public static boolean isUpPressed() {
        return GameMidlet.canvas.upPressed;
    }

    public static boolean isDownPressed() {
        return GameMidlet.canvas.downPressed;
    }
}
