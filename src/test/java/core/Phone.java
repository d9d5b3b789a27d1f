package core;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import game2.GameMidlet;
import ui.Screen;

/**
 * Starts GameMidlet once per test JVM in MicroEmulator, headless, and plays it through the
 * canvas as the phone does: keys and taps go in, the test waits for the state it expects.
 */
public final class Phone {
    public static final int SOFT_LEFT = GameState.KEY_SOFT_LEFT;
    public static final int SOFT_RIGHT = GameState.KEY_SOFT_RIGHT;

    public interface Check {
        boolean ok() throws Exception;
    }

    private static boolean started = false;

    public static synchronized void start() throws Exception {
        if (!started) {
            started = true;
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "game2.GameMidlet"});
            waitFor("the first screen", () -> Screen.getCurrent() != null);
        }
    }

    public static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 30000L;
        while (System.currentTimeMillis() < end) {
            if (check.ok()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("waited in vain for " + what + "; the screen is " + name(Screen.getCurrent()));
    }

    public static void waitForScreen(final Class screen) throws Exception {
        waitFor(screen.getName(), () -> screen.isInstance(Screen.getCurrent()));
    }

    /** A key pressed and released, each seen by the game in a frame of its own. */
    public static void press(int key) throws Exception {
        GameMidlet.canvas.keyPressed(key);
        Thread.sleep(80);
        GameMidlet.canvas.keyReleased(key);
        Thread.sleep(80);
    }

    public static void tap(int x, int y) throws Exception {
        GameMidlet.canvas.pointerPressed(x, y);
        Thread.sleep(80);
        GameMidlet.canvas.pointerReleased(x, y);
        Thread.sleep(80);
    }

    /** From the language list through the sound question, the logo and the splash. */
    public static void toMainMenu(int language) throws Exception {
        start();
        waitForScreen(app.menu.LanguageScreen.class);
        for (int i = 0; i < language; i++) {
            press(56);
        }
        press(SOFT_LEFT);
        waitForScreen(app.menu.SoundOptionScreen.class);
        press(SOFT_RIGHT);
        waitForScreen(app.menu.LogoScreen.class);
        press(53);
        waitForScreen(app.menu.SplashScreen.class);
        waitForScreen(app.menu.MainMenu.class);
    }

    public static Object get(Object owner, String field) throws Exception {
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        while (true) {
            try {
                Field f = type.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(owner instanceof Class ? null : owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }

    public static String text(String key) {
        return GameState.texts.getText(game2.OptionsMenu.textIndex, key);
    }

    private static String name(Object o) {
        return o == null ? "none" : o.getClass().getName();
    }
}
