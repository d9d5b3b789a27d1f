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

    private static String started = null;

    public static void start() throws Exception {
        start("memory");
    }

    /**
     * With "file" the record stores are files in a home folder of the test run's own, kept
     * from one start to the next as a phone keeps them.
     */
    public static synchronized void start(String rms) throws Exception {
        if (started == null) {
            started = rms;
            java.io.File home = new java.io.File("target/phone-home");
            if (rms.equals("file") && !System.getProperty("user.home").equals(home.getAbsolutePath())) {
                deleteAll(home);
                System.setProperty("user.home", home.getAbsolutePath());
            }
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--rms", rms, "game2.GameMidlet"});
            waitFor("the first screen", () -> Screen.getCurrent() != null);
        }
    }

    /** Waits for the MIDlet to end, then starts it again as a new phone session would. */
    public static void restart() throws Exception {
        waitFor("the MIDlet to end", () -> GameMidlet.getInstance() == null);
        // A new session begins with the statics a fresh virtual machine gives these two.
        game2.GameScreen.paused = false;
        Screen.setCurrent(null);
        String rms = started;
        started = null;
        start(rms);
    }

    private static void deleteAll(java.io.File f) {
        java.io.File[] in = f.listFiles();
        for (int i = 0; in != null && i < in.length; i++) {
            deleteAll(in[i]);
        }
        f.delete();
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

    /** Moves the highlight of the current list to the row and chooses it with the left soft key. */
    public static void choose(int row) throws Exception {
        for (int i = 0; i < 10 && ((Integer) get(Screen.getCurrent(), "selectedIndex")).intValue() != row; i++) {
            press(56);
        }
        press(SOFT_LEFT);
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
