package core;

/**
 * One key press or release, queued by the canvas for GameState.update.
 */
public final class KeyEvent {
    public int keyCode;
    public boolean pressed;

    public KeyEvent(int keyCode, boolean pressed) {
        this.keyCode = keyCode;
        this.pressed = pressed;
    }
}
