/*
 * Runs the application lifecycle: startApp measures the canvas, swapping width and height when
 * GameState reports rotation, hands its graphics to ScreenDraw, shows it, starts the game and
 * launches a thread that calls GameState.update every 20 ms until GameState.running turns false.
 * pauseApp and the canvas's hideNotify set the shared GameScreen.paused flag, and a startApp call
 * that sees it set only clears GameState.started and returns. The static current reference lets
 * other code reach the instance and is cleared when the update thread ends.
 */
package game2;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.BundleManager;
import core.GameState;
import core.ResourceSet;
import render.ScreenDraw;
import ui.Screen;

/**
 * Application entry point.
 */
public class GameMidlet extends MIDlet implements Runnable {

    private static GameMidlet current = null;

    public static ResourceSet canvas = new ResourceSet();

    public GameMidlet() {
        current = this;
        canvas = new ResourceSet();

        getPropertyOr("MIDlet-Version", "1.0.0");
    }

    public static GameMidlet getInstance() {
        return current;
    }

    public void startApp() {
        if (GameScreen.paused) {
            GameState.started = false;
            return;
        }

        try {
            GameState.screenWidth = ((GameScreen)canvas).getScreenWidth();
            GameState.screenHeight = ((GameScreen)canvas).getScreenHeight();

            // Example: a 240 by 320 canvas with rotation on gives screenWidth 320 and screenHeight
            // 240.
            if (GameState.isRotated()) {
                GameState.screenHeight = ((GameScreen)canvas).getScreenWidth();
                GameState.screenWidth = ((GameScreen)canvas).getScreenHeight();
            }

            ScreenDraw.setGraphics(((GameScreen)canvas).getCanvasGraphics());
            Display.getDisplay(this).setCurrent(canvas);
            GameState.startGame();

            new Thread(this).start();
        } catch (Exception e) {}
    }

    public void pauseApp() {
        System.out.println("Application.pauseApp() ");
        GameScreen.paused = true;

        try {
            System.out.println("               !!!!!!11pauseApp() ");
            GameState.pauseGame();
        } catch (Exception e) {}

        canvas.visible = false;

        // Unless state is 3, the current screen's onShow is called on pause, as hideNotify also
        // does.
        if (GameState.state != 3 && Screen.getCurrent() != null) {
            Screen.getCurrent().onShow();
        }

        // Clearing the up/down latches stops a key held at pause from still counting as held
        // afterwards, since isUpHeld and isDownHeld read them.
        canvas.downPressed = false;
        canvas.upPressed = false;

        if (GameState.audio != null) {
            GameState.audio.pause();
        }

        GameScreen.paused = true;
    }

    public void destroyApp(boolean unconditional) {
        try {
            GameState.shutdown();
        } catch (Exception e) {}
    }

    /**
     * Returns true only when the property is present and exactly "true"; an absent or any other
     * value gives false.
     */
    public final boolean getBooleanProperty(String key, boolean defaultValue) {
        boolean result;
        String value;

        result = false;
        if ((value = readAppProperty(key)) != null && value.compareTo("true") == 0) {
            result = true;
        }

        return result;
    }

    public final String getPropertyOr(String key, String defaultValue) {
        String value;

        if ((value = readAppProperty(key)) == null) {
            value = defaultValue;
        }

        return value;
    }

    /**
     * Passes the key through BundleManager.rewriteJadParam2 before the lookup; any exception
     * becomes null, which getPropertyOr turns into its default.
     */
    private String readAppProperty(String key) {
        try {
            MIDlet midlet = this;
            return midlet.getAppProperty(BundleManager.rewriteJadParam2(key));
        } catch (Exception e) {
            return null;
        }
    }

    public void run() {
        try {
            while (GameState.running) {
                GameState.update();
                Thread.sleep(20L);
            }

            // Shutdown and notifyDestroyed run only after the loop exits normally; an exception
            // from update ends the thread after printing it.
            GameState.shutdown();
            current.notifyDestroyed();
            
            current = null;
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("run: Exception on update thread! ").append(e.getMessage()).toString());
        }
    }
}
