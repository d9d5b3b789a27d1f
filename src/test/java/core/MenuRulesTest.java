package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import app.menu.CreditsScreen;
import app.menu.MainMenu;
import game2.OptionsMenu;

/** The rules the menus rest on, with the phone on its first screen. */
public class MenuRulesTest {

    @BeforeClass
    public static void phone() throws Exception {
        Phone.start();
    }

    private static int field(Object o, String name) throws Exception {
        return ((Integer) Phone.get(o, name)).intValue();
    }

    private static boolean shown(Object list, int index) throws Exception {
        return ((Boolean) Phone.get(((java.util.Vector) Phone.get(list, "items")).elementAt(index), "visible")).booleanValue();
    }

    @Test
    public void listRowsMoveWrapAroundAndScrollTheirWindow() throws Exception {
        MainMenu list = new MainMenu();
        for (int i = 0; i < 5; i++) {
            list.addItem("row " + i);
        }
        // Eight rows, six at a time.
        assertEquals(6, field(list, "visibleEnd"));
        for (int i = 0; i < 6; i++) {
            list.moveDown();
        }
        assertEquals(6, field(list, "selectedIndex"));
        assertEquals(1, field(list, "scrollOffset"));
        list.advance(0);
        assertFalse(shown(list, 0));
        assertTrue(shown(list, 6));

        list.moveDown();
        list.moveDown();
        assertEquals(0, field(list, "selectedIndex"));
        assertEquals(0, field(list, "scrollOffset"));
        assertEquals(6, field(list, "visibleEnd"));

        list.moveUp();
        assertEquals(7, field(list, "selectedIndex"));
        assertEquals(2, field(list, "scrollOffset"));
        assertEquals(8, field(list, "visibleEnd"));
    }

    @Test
    public void theLanguageIndexWrapsAroundTheBundle() {
        OptionsMenu options = new OptionsMenu();
        GameState.canCycleTexts = true;
        OptionsMenu.textIndex = 4;
        options.onItemSelected(-1);
        assertEquals(0, OptionsMenu.textIndex);
        OptionsMenu.textIndex = -1;
        options.onItemSelected(7);
        assertEquals(4, OptionsMenu.textIndex);
        assertEquals(4, TextBundle.loadedIndex);
        GameState.canCycleTexts = false;
    }

    private static float scrollY(Object text) throws Exception {
        return ((Float) Phone.get(text, "scrollY")).floatValue();
    }

    @Test
    public void textScrollsBetweenItsTopAndItsLastLine() throws Exception {
        CreditsScreen credits = new CreditsScreen(true, 0, false, null);
        int lines = ((java.util.Vector) Phone.get(credits, "lines")).size();
        int h = GameState.getFont(0).getHeight();
        float bottom = -h * (lines - field(credits, "areaHeight") / h);
        assertTrue(bottom < 0);

        assertTrue(credits.pageDown());
        credits.advance(100);
        assertEquals(bottom, scrollY(credits), 0);
        credits.advance(1);
        assertEquals(bottom, scrollY(credits), 0);
        assertTrue(credits.pageUp());
        credits.advance(100);
        assertEquals(0, scrollY(credits), 0);

        // A text that fits does not scroll.
        credits.setText("short");
        assertFalse(credits.pageDown());
    }
}
