package core;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import app.level.AchievementStore;
import app.menu.DebugOverlay;
import app.menu.LanguageScreen;
import app.menu.MainMenu;
import app.menu.SoundOptionScreen;
import app.menu.SplashScreen;
import engine.GameModule;
import game.Achievement;
import game.AudioManager;
import game.Career;
import game.GameLoop;
import game.Gameplay;
import game2.GameMidlet;
import game2.MenuImages;
import game2.OptionsMenu;
import render.ScreenDraw;
import ui.Screen;

/**
 * The hub: start and end of the game, the screens, input, time and drawing of each frame.
 */
public final class GameState {
    public static final int KEY_SOFT_LEFT = -6;
    public static final int KEY_SOFT_RIGHT = -7;

    public static int screenWidth;
    public static int screenHeight;
    public static TextBundle texts;
    /** 3 in the menus or loading, 4 in a round. */
    public static int state = 3;
    public static boolean started = false;
    public static boolean running = false;
    public static boolean touchEnabled = false;
    public static AudioManager audio = null;
    public static int savedLevel = 0;
    public static int savedMode = 0;
    public static boolean freeTrial = false;
    public static boolean canCycleTexts = false;
    public static boolean altLayout = false;
    public static int fps = 0;
    public static GameFont menuFont;
    public static GameFont scoreFont;

    private static boolean rotated = false;
    private static boolean firstRun = true;
    private static boolean paused = false;
    private static GameFont[] fonts;
    private static GameModule engine;
    private static Vector events = new Vector();
    private static long lastTime;
    private static long fpsTime;
    private static int frames;

    public static void startGame() {
        texts = TextBundle.load("/gameTexts.EEE", OptionsMenu.textIndex);
        // With no configuration stored yet, this is the game's first run.
        firstRun = !OptionsMenu.loadConfig();
        fonts = new GameFont[] {
            new GameFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0xFFFFFF),
            new GameFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF),
            new GameFont(Font.STYLE_BOLD, Font.SIZE_LARGE, 0xFFFF00)
        };
        menuFont = fonts[0];
        scoreFont = fonts[2];
        audio = new AudioManager();
        MenuImages.loadImages();
        engine = new GameLoop();
        resetTiming();
        started = true;
        running = true;
        Screen.setCurrent(new LanguageScreen());
    }

    static void queue(Object event) {
        events.addElement(event);
    }

    /**
     * One frame: input to the debug codes, the screen and in a round the engine; the game's time
     * step; the screen hand-over; then the picture.
     */
    public static void update() {
        long now = getTime();
        int elapsed = paused ? 0 : (int) (now - lastTime);
        paused = false;
        lastTime = now;
        ++frames;
        if (now - fpsTime >= 1000L) {
            fps = frames;
            frames = 0;
            fpsTime = now;
        }

        while (events.size() > 0) {
            Object event = events.elementAt(0);
            events.removeElementAt(0);
            Screen screen = Screen.getCurrent();
            if (event instanceof KeyEvent) {
                KeyEvent ke = (KeyEvent) event;
                if (ke.pressed) {
                    DebugOverlay.handleKey(ke.keyCode);
                }
                if ((screen == null || !screen.onKeyEvent(ke)) && state == 4) {
                    engine.handleKey(ke);
                }
            } else if ((screen == null || !screen.onPointerEvent((PointerEvent) event)) && state == 4) {
                engine.handleTouch((PointerEvent) event);
            }
        }

        if (state == 4) {
            engine.update(elapsed);
        }
        Screen screen = Screen.getCurrent();
        if (screen != null) {
            screen.advance(elapsed / 1000.0f);
        }
        // A screen that has acted hands over to the pending screen, else to its parent.
        screen = Screen.getCurrent();
        if (screen != null && screen.isActionTaken()) {
            Screen next = Screen.getPending() != null ? Screen.getPending() : screen.getParent();
            Screen.setPending(null);
            Screen.setCurrent(next);
        }

        screen = Screen.getCurrent();
        if (state == 4 && (screen == null || !screen.isVisible())) {
            engine.render();
        }
        if (screen != null) {
            screen.paint();
        }
        Achievement.render();
        DebugOverlay.render();
        ScreenDraw.flush();
    }

    /**
     * Saves the configuration, the career and the achievements, and stops the sound.
     */
    public static void shutdown() {
        OptionsMenu.saveConfig();
        Career.save();
        AchievementStore.save();
        if (audio != null) {
            audio.stopAll();
        }
    }

    /**
     * Ends the update loop; GameMidlet then shuts the game down and reports it destroyed.
     */
    public static void exit() {
        running = false;
    }

    /**
     * The phone hides the game: the next frame takes no time, however long the game was away.
     */
    public static void pauseGame() {
        paused = true;
    }

    public static void resumeGame() {
        resetTiming();
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }

    public static GameFont getFont(int id) {
        return fonts[id];
    }

    public static GameModule getEngine() {
        return engine;
    }

    public static void applyLanguage() {
        Screen.setCurrent(new SoundOptionScreen("", "", 0, "/menu/sound_ico_", 1, 0L));
    }

    public static void finishIntro() {
        Screen.setCurrent(new SplashScreen());
    }

    public static void finishLoading() {
        engine.init();
        Career.load();
        AchievementStore.load();
    }

    public static void goToMenu() {
        state = 3;
        Screen.setCurrent(new MainMenu());
    }

    /**
     * Ends a round: the career is saved and the game is back in the menus.
     */
    public static void endLevel() {
        Career.save();
        state = 3;
    }

    public static void unloadLevel() {
        Gameplay.track = null;
        Gameplay.duck = null;
    }

    public static boolean isRotated() {
        return rotated;
    }

    public static boolean isInMenu() {
        return state != 4;
    }

    public static boolean isFirstRun() {
        return firstRun;
    }

    public static boolean isUpHeld() {
        return GameMidlet.canvas.isUpHeld();
    }

    public static boolean isDownHeld() {
        return GameMidlet.canvas.isDownHeld();
    }

    public static void resetTiming() {
        lastTime = getTime();
    }

    public static void resetInput() {
        events.removeAllElements();
    }
}
