/*
 * In-game HUD that draws the pickup count near the top of the screen and carries the pause button.
 * Pausing through onShow or the right soft key queues a PauseMenu with this overlay as its parent.
 * activate clears Level.dead while a level is running. onKeyEvent sends soft-key releases to the
 * soft-key handlers, soft-key presses to triggerBack and triggerOk, and other presses to onKey.
 */
package app.screen;

import core.GameState;
import core.KeyEvent;
import ui.Screen;
import app.level.Duck;
import app.level.Level;
import game2.MenuImages;

/**
 * In-game HUD showing the current collectible pickup count.
 */
public final class ScoreOverlay extends Screen {

    // ── Constructor ──

    public ScoreOverlay() {
        visible = false;
        setupButtons(null, null, MenuImages.pauseButton, MenuImages.pauseButton);
    }

    // ── Overrides ──

    public final void prepare() {
        // The count is drawn only for save slot 1, the value MainMenu's Play sets, and only while
        // the level is running.
        if (Level.saveSlot == 1 && Level.running) {
            // Shows Duck.pickups, the collectible count, not the best score.
            String scoreText = "" + Duck.pickups;
            // Centered horizontally at one eighth of the screen height; on a 320-pixel screen that
            // is y = 40.
            GameState.scoreFont.draw(GameState.scoreFont.format(scoreText), GameState.screenWidth / 2, GameState.screenHeight / 8, 3);
        }
    }

    public final void paintContent() {
    }

    /**
     * Opens the pause menu.
     */
    public final void onShow() {
        Screen.setPending(new PauseMenu());
        Screen.getPending().setParent(this);
        actionTaken = true;
    }

    /**
     * Confirms pause by opening the pause menu.
     *
     * @return true
     */
    public final boolean onSoftRight() {
        Screen.setPending(new PauseMenu());
        Screen.getPending().setParent(this);
        actionTaken = true;
        return true;
    }

    /**
     * Resumes the game after pause.
     *
     * @return true
     */
    public final boolean activate() {
        if (Level.running && Level.dead) {
            Level.dead = false;
        }
        return true;
    }

    public final boolean onKeyEvent(KeyEvent event) {
        // Every release clears any widget selection first. Releases of other keys are consumed
        // with true and do nothing else.
        if (!event.pressed) {
            deselectAll();
            if (event.keyCode == GameState.KEY_SOFT_LEFT) {
                return onSoftLeft();
            }
            if (event.keyCode == GameState.KEY_SOFT_RIGHT) {
                return onSoftRight();
            }
        } else {
            if (event.keyCode == GameState.KEY_SOFT_LEFT) {
                return triggerBack();
            }
            if (event.keyCode == GameState.KEY_SOFT_RIGHT) {
                return triggerOk();
            }
            return onKey(event.keyCode);
        }
        return true;
    }

    public final boolean onKey(int key) {
        // The duck restarts only when its state is 0. In any other state the key is ignored but
        // still reported as handled.
        if (key == 53) {
            // 5 key
            if (Level.duck.state == 0) {
                Level.duck.restart();
            }
            return true;
        }
        return false;
    }

    public final boolean onOtherKey() {
        return true;
    }

    public final boolean activateWidget(int keyCode, boolean pressed) {
        if (super.activateWidget(keyCode, pressed)) {
            return true;
        }
        // When the base class does not handle a release, selections are cleared and false is
        // returned so the caller can handle the key.
        if (!pressed) {
            deselectAll();
        }
        return false;
    }

    public final void advance(float deltaTime) {
    }
}
