/*
 * Starts the phone into the main menu with language 1 and checks that the option index is 1 and
 * the three menu rows carry the German texts.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import app.menu.MainMenu;
import ui.Screen;

public class StartTest {

    @Test
    public void startLeadsThroughTheIntroToTheMainMenuInTheChosenLanguage() throws Exception {
        Phone.toMainMenu(1);
        assertEquals(1, game2.OptionsMenu.textIndex);
        Vector rows = (Vector) Phone.get(Screen.getCurrent(), "items");
        assertEquals("Spielen", Phone.get(rows.elementAt(0), "text"));
        assertEquals("Optionen", Phone.get(rows.elementAt(1), "text"));
        assertEquals("Beenden", Phone.get(rows.elementAt(2), "text"));
        assertTrue(Screen.getCurrent() instanceof MainMenu);
    }
}
