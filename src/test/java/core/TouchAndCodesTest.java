/*
 * Drives menus and a round with key codes and pointer events. The first test types two debug codes
 * on the main menu and checks level ratings and the frame counter. The second checks that taps do
 * what keys do and that a button acts only when press and release fall on it. Tests run in name
 * order, and the second starts on the main menu the first leaves.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.menu.DebugOverlay;
import app.menu.MainMenu;
import app.menu.PauseMenu;
import app.menu.QuitConfirmScreen;
import app.menu.ResultScreen;
import app.menu.TutorialScreen;
import game.Career;
import game.Gameplay;
import game2.GameMidlet;
import game2.MenuImages;
import game2.OptionsMenu;
import ui.ListItem;
import ui.Screen;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TouchAndCodesTest {

    private static void tapRow(int index) throws Exception {
        ListItem row = (ListItem) ((Vector) Phone.get(Screen.getCurrent(), "items")).elementAt(index);
        // Taps the middle of a row: the screen's horizontal centre, at the row's top plus half a
        // button image's height.
        Phone.tap(GameState.screenWidth / 2, row.getTop() + MenuImages.button.getHeight() / 2);
    }

    private static void drag(int fromX, int toX) throws Exception {
        // Presses and releases on the bottom edge at two x positions, with 80 ms pauses so each
        // event is handled before the next.
        GameMidlet.canvas.pointerPressed(fromX, GameState.screenHeight - 2);
        Thread.sleep(80);
        GameMidlet.canvas.pointerReleased(toX, GameState.screenHeight - 2);
        Thread.sleep(80);
    }

    @Test
    public void a_codesRateTheLevelsAndShowTheCounter() throws Exception {
        Phone.toMainMenu(0);
        // Star, then 100#, then 999#.
        int[] keys = {42, 49, 48, 48, 35, 57, 57, 57, 35};
        for (int i = 0; i < keys.length; i++) {
            Phone.press(keys[i]);
        }
        // 100# rates the first 17 levels 3.
        int[] ratings = (int[]) Phone.get(Career.class, "achievementProgress");
        assertEquals(17, ((Integer) Phone.get(Career.class, "careerVersion")).intValue());
        // Index 16 is the seventeenth and last level rated; index 17 stays 0.
        assertEquals(3, ratings[16]);
        assertEquals(0, ratings[17]);
        assertEquals(Boolean.TRUE, Phone.get(DebugOverlay.class, "showFps"));
    }

    @Test
    public void b_tapsDoWhatKeysDo() throws Exception {
        tapRow(1);
        Phone.waitForScreen(OptionsMenu.class);
        // The back button sits in the lower right corner.
        Phone.tap(GameState.screenWidth - 2, GameState.screenHeight - 2);
        Phone.waitForScreen(MainMenu.class);

        tapRow(0);
        Phone.waitForScreen(TutorialScreen.class);
        // Remembers the duck's height before the tap, so the flap shows as a rise of more than 10.
        final float y = ((Float) Phone.get(Gameplay.duck, "y")).floatValue();
        Phone.tap(GameState.screenWidth / 2, GameState.screenHeight / 2);
        Phone.waitForScreen(ResultScreen.class);
        Phone.waitFor("the duck to flap up", () -> ((Float) Phone.get(Gameplay.duck, "y")).floatValue() < y - 10);

        // The pause button held through a flap on key 5 still pauses when it is let go.
        GameMidlet.canvas.pointerPressed(GameState.screenWidth - 2, GameState.screenHeight - 2);
        // Key 5 comes between the pointer press and release, flapping while the pause button is
        // held.
        Phone.press(53);
        GameMidlet.canvas.pointerReleased(GameState.screenWidth - 2, GameState.screenHeight - 2);
        Phone.waitForScreen(PauseMenu.class);
        assertTrue(Gameplay.paused);

        // A button runs only when the press and the release both land on it.
        Phone.choose(2);
        Phone.waitForScreen(QuitConfirmScreen.class);
        // Press on the lower right button and release mid-screen: the release is off the button,
        // so nothing runs.
        drag(GameState.screenWidth - 2, GameState.screenWidth / 2);
        // Press on the lower left and release on the lower right: different buttons, so neither
        // runs.
        drag(2, GameState.screenWidth - 2);
        // Gives any wrongly fired action time to change the screen before the check.
        Thread.sleep(300);
        assertTrue(Screen.getCurrent() instanceof QuitConfirmScreen);
        // A whole tap on the lower left leaves the quit prompt for the main menu.
        Phone.tap(2, GameState.screenHeight - 2);
        Phone.waitForScreen(MainMenu.class);
    }
}
