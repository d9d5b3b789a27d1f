/*
 * Shows the splash image and loading text, and finishes game loading on the second painted frame.
 * After more than four seconds and at least three painted frames, it clears the screen, starts
 * menu music if the canvas is visible and sound is on, and goes to the menu. paintContent counts
 * frames and advance adds up time, so both conditions must be met.
 */
package app.screen;

import core.GameState;
import core.TextRenderer;
import ui.Screen;
import render.ScreenDraw;
import render.GameImage;
import render.ImageLoader;
import app.level.Level;
import game2.GameMidlet;
import game2.OptionsMenu;
import game2.GameScreen;

/**
 * Initial splash screen displayed on game startup.
 */
public final class SplashScreen extends Screen {

    // ── Fields ──

    private GameImage logo = null;
    private float elapsed = 0.0f;
    private int frames = 0;

    // ── Constructor ──

    public SplashScreen() {
        logo = ImageLoader.load("/menu/splash.png");
        elapsed = 0.0f;
    }

    // ── Overrides ──

    public final void prepare() {
    }

    /**
     * Draws the splash screen logo and loading text.
     */
    public final void paintContent() {
        if (logo != null) {
            ScreenDraw.drawSprite(logo, GameState.screenWidth / 2, GameState.screenHeight / 2, 3);
        }

        int fontHeight = GameState.menuFont.getHeight();
        TextRenderer.drawText(
                GameState.texts.getText(OptionsMenu.textIndex, "TID_LOADING"),
                areaWidth >> 1,
                GameState.screenHeight - fontHeight * 3 / 2,
                17, 0);

        if (GameState.freeTrial) {
            TextRenderer.drawText(
                    GameState.texts.getText(OptionsMenu.textIndex, "ID_FREE_TRIAL"),
                    areaWidth >> 1,
                    fontHeight * 5,
                    17, 0);
        }

        frames++;
        // Loading runs once, on exactly the second paint, so the first painted frame shows the
        // splash before that work begins.
        if (frames == 2) {
            GameState.finishLoading();
            Level.running = false;
        }
    }

    public final void advance(float deltaTime) {
        elapsed += deltaTime;
        // Both limits must pass. A device that has painted only twice after five seconds waits for
        // a third paint.
        if (elapsed > 4.0f && frames > 2) {
            Screen.setCurrent((Screen) null);
            // When the canvas is hidden, all audio is stopped instead of starting music. The first
            // run plays mainmenu.mid, and later runs play galaxy_3.mid.
            if (!((GameScreen) GameMidlet.canvas).visible) {
                GameState.audio.stopAll();
            } else if (OptionsMenu.soundOn) {
                if (GameState.isFirstRun()) {
                    GameState.audio.play("/mainmenu.mid");
                } else {
                    GameState.audio.play("/galaxy_3.mid");
                }
            }
            GameState.goToMenu();
        }
    }
}
