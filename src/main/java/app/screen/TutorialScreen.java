package app.screen;

import aa.Device;
import aa.KeyEvent;
import aa.TextRenderer;
import ab.ScreenManager;
import ad.Graphics2;
import ad.Image2;
import ad.ImageLoader;
import app.level.Level;
import ag.LanguageIds;
import java.util.Vector;

/**
 * Tutorial overlay screen that displays hint text before gameplay begins.
 */
public final class TutorialScreen extends ScreenManager {

    // ── Fields ──

    private Image2 hintImage = null;
    private Vector hintLines = null;

    // ── Constructor ──

    public TutorialScreen() {
        modal = false;

        if (Device.touchScreen) {
            hintImage = ImageLoader.loadImage("/menu/tutorial_tap.png");
        } else {
            hintImage = ImageLoader.loadImage("/menu/tutorial_press.png");
        }

        if (Device.touchScreen) {
            hintLines = TextRenderer.wrapText(
                    Device.strings.getString(LanguageIds.currentLanguage, "ID_START_TAP"),
                    "",
                    9 * Device.screenWidth / 10);
        } else {
            hintLines = TextRenderer.wrapText(
                    Device.strings.getString(LanguageIds.currentLanguage, "ID_START_PRESS"),
                    "",
                    9 * Device.screenWidth / 10);
        }

        // Spawning is held off until the player starts; onSecondaryAction sets it back to true.
        Level.spawnBurst = false;
    }

    // ── Overrides ──

    public final void paint() {
        // Hints are shown only for save slot 1 while the level runs.
        if (Level.saveSlot == 1 && Level.running) {
            TextRenderer.drawLines(
                    hintLines,
                    Device.screenWidth / 2,
                    (int) (Device.screenHeight / 3.0f - Device.screenHeight / 20.0f),
                    33, 0);

            Graphics2.drawImage(
                    hintImage,
                    Device.screenWidth / 2,
                    (int) (Device.screenHeight / 3.0f),
                    17);
        }
    }

    public final void draw() {
    }

    /**
     * Dismisses the tutorial and shows the pause menu.
     */
    public final void openPause() {
        // This screen becomes the pause menu's parent, so resuming can return here.
        ScreenManager.setOverlay(new PauseMenu());
        ScreenManager.getOverlay().setParent(this);
        finished = true;
    }

    /**
     * Starts the game by showing the score overlay on top.
     *
     * @return true
     */
    public final boolean onSecondaryAction() {
        ScreenManager.setOverlay(new ScoreOverlay());
        // The new overlay is given no parent.
        ScreenManager.getOverlay().setParent(null);
        Level.spawnBurst = true;
        finished = true;
        return true;
    }

    public final boolean handleInput(KeyEvent event) {
        if (!event.pressed) {
            resetKeyState();
            // On release, the result depends on whether the screen can be dismissed.
            return isDismissable();
        }
        return handleKey(event.keyCode);
    }

    public final boolean handleKey(int key) {
        // Key 5 starts play and also restarts the duck, unlike the score overlay, which restarts
        // it only in state 0.
        if (key == 53) {
            // 5 key
            onSecondaryAction();
            Level.duck.restart();
            return true;
        }
        return false;
    }

    public final void update(float deltaTime) {
    }

    public final String getScreenName() {
        return "GetReadyScreen";
    }
}
