package engine;

import core.KeyEvent;
import core.PointerEvent;

/**
 * The game engine as the hub drives it: loading steps, play, per-frame time, drawing and input.
 */
public abstract class GameModule {

    public abstract int init();

    public abstract int reset();

    public abstract int loadResource(String resName);

    public abstract int start();

    public abstract void update(long elapsed);

    public abstract void render();

    public abstract void handleTouch(PointerEvent cmd);

    public abstract void handleKey(KeyEvent cmd);

    /**
     * Retry from the result screen: play begins again the way start() begins it.
     */
    public int resume() {
        return start();
    }
}
