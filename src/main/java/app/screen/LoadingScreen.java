/*
 * Draws a loading panel with a progress bar and uses the painted-frame count as its clock. Level
 * data is loaded when the count reaches 5, and the engine is started when it reaches 11. The
 * constructor stops all audio and sets GameState.state to 3; starting the game sets it to 4.
 * paintContent increments progress after drawing and advance acts on that value, so the loading
 * steps follow the number of frames painted rather than elapsed time.
 */
package app.screen;

import core.GameState;
import core.TextRenderer;
import render.ScreenDraw;
import game2.MenuImages;
import game2.OptionsMenu;
import java.util.Random;
import java.util.Vector;
import app.menu.BackgroundScreen;

/**
 * Loading progress screen shown during level loading.
 */
public final class LoadingScreen extends BackgroundScreen {

    // ── Fields ──

    private int bgColor = 0xFF000000;
    /**
     * Height in pixels of the strip that holds the progress bar; the bar is centered vertically
     * inside it.
     */
    private int panelHeight = 30;
    private int barColor = -418221;
    private int progressBarHeight = 22;
    /**
     * Painted-frame count, which also serves as the progress value; the bar reaches full screen
     * width at 10.
     */
    private int progress = 0;
    private int loadedTicks = 0;
    private Vector messages = new Vector();

    static {
        new Random();
    }

    // ── Constructor ──

    public LoadingScreen() {
        showTiles = false;
        showLogo = false;

        GameState.audio.stopAll();
        GameState.state = 3;
    }

    // ── Overrides ──

    public final void layoutDefaults() {
    }

    public final void prepare() {
        super.prepare();
    }

    /**
     * Draws the loading screen layout with progress bar and overlay text.
     */
    public final void paintContent() {
        int fontHeight = GameState.getFont(0).getHeight();
        int overlayTop = GameState.screenHeight - MenuImages.okButton.getHeight() / 2 - panelHeight;

        ScreenDraw.setColor(bgColor);
        ScreenDraw.fillRect(0, overlayTop, GameState.screenWidth, panelHeight);

        ScreenDraw.setColor(barColor);
        int barY = overlayTop + (panelHeight - progressBarHeight) / 2;
        // The bar grows by a tenth of the screen width per painted frame. At progress 4 on a
        // 240-pixel screen it is 96 pixels wide; above 10 it is wider than the screen.
        ScreenDraw.fillRect(0, barY, progress * GameState.screenWidth / 10, progressBarHeight);

        TextRenderer.drawText(GameState.texts.getText(OptionsMenu.textIndex, "TID_LOADING"),
                       GameState.screenWidth / 2, barY + progressBarHeight, 33, 0);

        // Messages are drawn only in portrait layout, as a block centered on the middle of the
        // screen. Screens narrower than 176 pixels move the block up by one line.
        if (GameState.screenWidth < GameState.screenHeight) {
            int msgCount = messages.size();
            // Top of the block, half its height above the centre. For example, 3 lines with a
            // 12-pixel font on a 320-pixel screen give 160 - 18 = 142.
            int msgY = GameState.screenHeight / 2 - (msgCount * fontHeight / 2);
            if (GameState.screenWidth < 176) {
                msgY -= fontHeight;
            }
            for (int i = 0; i < msgCount; i++) {
                TextRenderer.drawText((String) messages.elementAt(i),
                               GameState.screenWidth / 2, msgY, 17, 0);
                msgY += fontHeight;
            }
        }
        // advance reads this count, so each painted frame moves the loading sequence forward by
        // one step.
        progress++;
    }

    /**
     * Loads the level data on the fifth frame and starts the game on the eleventh.
     */
    public final void advance(float deltaTime) {
        // Both steps test for an exact count, so each runs on the advance call that sees that
        // value. The engine is reset before the level resource is loaded.
        if (progress == 5) {
            String levelFile = "/level.lrs";
            GameState.getEngine().reset();
            GameState.getEngine().loadResource(levelFile);
            GameState.getEngine().loadResource(levelFile);
            GameState.getEngine().loadResource(levelFile);
            GameState.getEngine().loadResource(levelFile);
            return;
        }
        // Starting the engine, setting actionTaken and switching the state to 4 hand control from
        // this screen to gameplay.
        if (progress == 11) {
            GameState.getEngine().start();
            actionTaken = true;
            GameState.state = 4;
        }
    }

    /**
     * In portrait layout, the left soft key starts the game only once progress is past 11. In
     * landscape, the key is never handled here.
     */
    public final boolean onSoftLeft() {
        if (GameState.screenWidth >= GameState.screenHeight) {
            return false;
        }
        if (progress > 11) {
            GameState.getEngine().start();
            actionTaken = true;
            GameState.state = 4;
            return true;
        }
        return false;
    }
}
