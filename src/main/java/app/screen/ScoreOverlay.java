package app.screen;

import aa.Device;
import aa.KeyEvent;
import ab.ScreenManager;
import app.level.Duck;
import app.level.Level;
import ag.Assets;

/**
 * In-game HUD showing the current collectible pickup count.
 */
public final class ScoreOverlay extends ScreenManager {

    // ── Constructor ──

    public ScoreOverlay() {
        modal = false;
        setButtons(null, null, Assets.pauseButtonIcon, Assets.pauseButtonIcon);
    }

    // ── Overrides ──

    public final void paint() {
        if (Level.saveSlot == 1 && Level.running) {
            // Shows Duck.pickups, the collectible count, not coins.
            String scoreText = "" + Duck.pickups;
            Device.numberFont.drawString(Device.numberFont.convert(scoreText), Device.screenWidth / 2, Device.screenHeight / 8, 3);
        }
    }

    public final void draw() {
    }

    /**
     * Opens the pause menu.
     */
    public final void openPause() {
        ScreenManager.setOverlay(new PauseMenu());
        ScreenManager.getOverlay().setParent(this);
        finished = true;
    }

    /**
     * Confirms pause by opening the pause menu.
     *
     * @return true
     */
    public final boolean onSecondaryAction() {
        ScreenManager.setOverlay(new PauseMenu());
        ScreenManager.getOverlay().setParent(this);
        finished = true;
        return true;
    }

    /**
     * Resumes the game after pause.
     *
     * @return true
     */
    public final boolean resumeGame() {
        // Clears the pause flag only while a level is running.
        if (Level.running && Level.dead) {
            Level.dead = false;
        }
        return true;
    }

    public final boolean handleInput(KeyEvent event) {
        // Actions fire on key release; the press events only route to the pressed handlers.
        if (!event.pressed) {
            resetKeyState();
            if (event.keyCode == Device.primaryKey) {
                return onPrimaryAction();
            }
            if (event.keyCode == Device.secondaryKey) {
                return onSecondaryAction();
            }
        } else {
            if (event.keyCode == Device.primaryKey) {
                return onPrimaryKeyPressed();
            }
            if (event.keyCode == Device.secondaryKey) {
                return onSecondaryKeyPressed();
            }
            return handleKey(event.keyCode);
        }
        // Releases of other keys are still reported as consumed.
        return true;
    }

    public final boolean handleKey(int key) {
        if (key == 53) {
            // 5 key
            if (Level.duck.state == 0) {
                Level.duck.restart();
            }
            return true;
        }
        return false;
    }

    public final boolean isDismissable() {
        return true;
    }

    public final boolean handleKeyEvent(int keyCode, boolean pressed) {
        if (super.handleKeyEvent(keyCode, pressed)) {
            return true;
        }
        if (!pressed) {
            resetKeyState();
        }
        return false;
    }

    public final void update(float deltaTime) {
    }
}
