/*
 * Ready screen shown before play. It draws hint text and a tap or press image, chosen by whether
 * touch is enabled, in the upper third of the screen. It clears Level.spawnBurst on construction
 * and sets it back to true when play starts through the right soft key or the 5 key; both queue a
 * ScoreOverlay with no parent. onShow instead queues a PauseMenu with this screen as its parent.
 */
package app.screen;

import core.GameState;
import core.KeyEvent;
import core.TextRenderer;
import ui.Screen;
import render.ScreenDraw;
import render.GameImage;
import render.ImageLoader;
import app.level.Level;
import game2.OptionsMenu;
import java.util.Vector;

/**
 * Tutorial overlay screen that displays hint text before gameplay begins.
 */
public final class TutorialScreen extends Screen {

    // ── Fields ──

    private GameImage hintImage = null;
    private Vector hintLines = null;

    // ── Constructor ──

    public TutorialScreen() {
        visible = false;

        if (GameState.touchEnabled) {
            hintImage = ImageLoader.load("/menu/tutorial_tap.png");
        } else {
            hintImage = ImageLoader.load("/menu/tutorial_press.png");
        }

        if (GameState.touchEnabled) {
            // The hint is wrapped to 90% of the screen width; a 240-pixel screen gives 216 pixels.
            hintLines = TextRenderer.split(
                    GameState.texts.getText(OptionsMenu.textIndex, "ID_START_TAP"),
                    "",
                    9 * GameState.screenWidth / 10);
        } else {
            hintLines = TextRenderer.split(
                    GameState.texts.getText(OptionsMenu.textIndex, "ID_START_PRESS"),
                    "",
                    9 * GameState.screenWidth / 10);
        }

        // The flag stays false from here until onSoftRight sets it.
        Level.spawnBurst = false;
    }

    // ── Overrides ──

    public final void prepare() {
        if (Level.saveSlot == 1 && Level.running) {
            // The text sits a twentieth of the screen height above the image's line at one third
            // of the height. On a 320-pixel screen, 106.67 - 16 truncates to 90, and the image is
            // drawn at 106.
            TextRenderer.draw(
                    hintLines,
                    GameState.screenWidth / 2,
                    (int) (GameState.screenHeight / 3.0f - GameState.screenHeight / 20.0f),
                    33, 0);

            ScreenDraw.drawSprite(
                    hintImage,
                    GameState.screenWidth / 2,
                    (int) (GameState.screenHeight / 3.0f),
                    17);
        }
    }

    public final void paintContent() {
    }

    /**
     * Dismisses the tutorial and shows the pause menu.
     */
    public final void onShow() {
        Screen.setPending(new PauseMenu());
        Screen.getPending().setParent(this);
        actionTaken = true;
    }

    /**
     * Starts the game by showing the score overlay on top.
     *
     * @return true
     */
    public final boolean onSoftRight() {
        Screen.setPending(new ScoreOverlay());
        // The overlay gets no parent, so this screen is not kept as the one to return to.
        Screen.getPending().setParent(null);
        Level.spawnBurst = true;
        actionTaken = true;
        return true;
    }

    public final boolean onKeyEvent(KeyEvent event) {
        // Any release clears selections and goes to onOtherKey. Presses go to onKey, where only
        // the 5 key is handled.
        if (!event.pressed) {
            deselectAll();
            return onOtherKey();
        }
        return onKey(event.keyCode);
    }

    public final boolean onKey(int key) {
        if (key == 53) {
            // 5 key
            onSoftRight();
            // onSoftRight runs first, so the overlay is queued and spawnBurst is set before the
            // duck restarts.
            Level.duck.restart();
            return true;
        }
        return false;
    }

    public final void advance(float deltaTime) {
    }

    /**
     * Returns a fixed name that differs from the class name.
     */
    public final String getName() {
        return "GetReadyScreen";
    }
}
