/*
 * Plays through a paused round, the options and the exit on the single emulated phone that Phone
 * starts. The tests run in name order, and each starts on the screen the one before it left. a_
 * must therefore run first, and c_ ends the MIDlet. A test added between them must leave the main
 * menu current. State is read from private fields by reflection and from statics such as Gameplay
 * and Career.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.menu.CreditsScreen;
import app.menu.ExitConfirmScreen;
import app.menu.MainMenu;
import app.menu.PauseMenu;
import app.menu.QuitConfirmScreen;
import app.menu.ResetConfirmScreen;
import app.menu.ResultScreen;
import app.menu.TutorialScreen;
import game.Career;
import game.Gameplay;
import game2.GameMidlet;
import game2.GameScreen;
import game2.OptionsMenu;
import ui.Screen;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenusTest {

    private static String row(int i) throws Exception {
        // Reads the current list's rows through their private items and text fields.
        Vector rows = (Vector) Phone.get(Screen.getCurrent(), "items");
        return (String) Phone.get(rows.elementAt(i), "text");
    }

    private static float scroll() throws Exception {
        return ((Float) Phone.get(Screen.getCurrent(), "scrollY")).floatValue();
    }

    @Test
    public void a_pauseStopsTheRoundResumeGoesOnAndQuitEndsIt() throws Exception {
        Phone.toMainMenu(0);
        Phone.choose(0);
        Phone.waitForScreen(TutorialScreen.class);
        // Key 5 leaves the tutorial, and the right soft key then opens the pause menu.
        Phone.press(53);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForScreen(PauseMenu.class);
        final float x = Gameplay.duck.x;
        Object track = Gameplay.track;
        // The duck's x must stay the same across 300 ms of pause, which shows the engine is not
        // advancing.
        Thread.sleep(300);
        assertEquals(x, Gameplay.duck.x, 0);

        // Options from the pause menu have no reset row and come back to it.
        Phone.choose(1);
        Phone.waitForScreen(OptionsMenu.class);
        assertEquals(2, ((Vector) Phone.get(Screen.getCurrent(), "items")).size());
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForScreen(PauseMenu.class);

        // After row 0 the test expects ResultScreen while the round carries on. The duck moves
        // past the paused x on the same track object, so no new level was loaded.
        Phone.choose(0);
        Phone.waitForScreen(ResultScreen.class);
        Phone.waitFor("the duck to fly on", () -> Gameplay.duck.x > x);
        assertSame(track, Gameplay.track);

        // The phone hiding the game pauses it too.
        Method hide = GameScreen.class.getDeclaredMethod("hideNotify");
        hide.setAccessible(true);
        hide.invoke(GameMidlet.canvas);
        Phone.waitForScreen(PauseMenu.class);
        Method show = GameScreen.class.getDeclaredMethod("showNotify");
        show.setAccessible(true);
        show.invoke(GameMidlet.canvas);

        // Row 2 asks to quit. The right soft key declines and returns to the pause menu, and the
        // left confirms, which leaves state 3 and a stopped Gameplay.
        Phone.choose(2);
        Phone.waitForScreen(QuitConfirmScreen.class);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForScreen(PauseMenu.class);
        Phone.choose(2);
        Phone.waitForScreen(QuitConfirmScreen.class);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitForScreen(MainMenu.class);
        assertEquals(3, GameState.state);
        assertFalse(Gameplay.running);
    }

    @Test
    public void b_optionsSwitchSoundShowCreditsAndResetTheCareer() throws Exception {
        Phone.choose(1);
        Phone.waitForScreen(OptionsMenu.class);
        // Sound is off at this point in the run. Each choice of row 0 flips it, and the test waits
        // for the row text because it changes in a later frame.
        assertFalse(GameState.audio.isEnabled());
        Phone.choose(0);
        Phone.waitFor("the sound row to say on", () -> Phone.text("TID_OPTIONS_SOUND_ON").equals(row(0)));
        assertTrue(GameState.audio.isEnabled());
        assertTrue(OptionsMenu.soundOn);
        Phone.choose(0);
        Phone.waitFor("the sound row to say off", () -> Phone.text("TID_OPTIONS_SOUND_OFF").equals(row(0)));
        assertFalse(OptionsMenu.soundOn);

        Phone.choose(1);
        Phone.waitForScreen(CreditsScreen.class);
        // keyPressed and keyReleased are called directly, so the key stays held until the wait
        // sees the scroll, first down with 56 and then back up with 50.
        GameMidlet.canvas.keyPressed(56);
        Phone.waitFor("the credits to scroll down", () -> scroll() < -20);
        GameMidlet.canvas.keyReleased(56);
        GameMidlet.canvas.keyPressed(50);
        Phone.waitFor("the credits to scroll back up", () -> scroll() == 0);
        GameMidlet.canvas.keyReleased(50);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForScreen(OptionsMenu.class);

        // Nonzero scores show whether a reset really happened: declining keeps 9, and confirming
        // sets both scores to zero.
        Career.bestScore = 9;
        Career.totalScore = 50;
        Phone.choose(2);
        Phone.waitForScreen(ResetConfirmScreen.class);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForScreen(OptionsMenu.class);
        assertEquals(9, Career.bestScore);
        Phone.choose(2);
        Phone.waitForScreen(ResetConfirmScreen.class);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitForScreen(OptionsMenu.class);
        assertEquals(0, Career.bestScore);
        assertEquals(0, Career.totalScore);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForScreen(MainMenu.class);
    }

    @Test
    public void c_exitAsksThenEndsTheMidlet() throws Exception {
        Phone.choose(2);
        Phone.waitForScreen(ExitConfirmScreen.class);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForScreen(MainMenu.class);
        Phone.choose(2);
        Phone.waitForScreen(ExitConfirmScreen.class);
        Phone.press(Phone.SOFT_LEFT);
        // Confirming exit clears the MIDlet instance and stops the update loop. The phone cannot
        // be used again in this JVM without Phone.restart.
        Phone.waitFor("the MIDlet to end", () -> GameMidlet.getInstance() == null);
        assertFalse(GameState.running);
    }
}
