/*
 * Checks credits scrolling on the emulated phone: paging down stops at the last line, paging up
 * returns to zero, and a text that fits does not page. It reads private fields through Phone.get,
 * so renaming those fields breaks this test.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import app.menu.CreditsScreen;

/** The rules the menus rest on, with the phone on its first screen. */
public class MenuRulesTest {

    @BeforeClass
    public static void phone() throws Exception {
        Phone.start();
    }

    private static int field(Object o, String name) throws Exception {
        return ((Integer) Phone.get(o, name)).intValue();
    }

    private static float scrollY(Object text) throws Exception {
        return ((Float) Phone.get(text, "scrollY")).floatValue();
    }

    @Test
    public void textScrollsBetweenItsTopAndItsLastLine() throws Exception {
        CreditsScreen credits = new CreditsScreen(true, 0, false, null);
        int lines = ((java.util.Vector) Phone.get(credits, "lines")).size();
        int h = GameState.getFont(0).getHeight();
        // The lowest scroll is minus one line height for each line beyond those that fit. For
        // example, 30 lines of 20 pixels in a 200-pixel area give -20 * (30 - 10) = -400.
        float bottom = -h * (lines - field(credits, "areaHeight") / h);
        assertTrue(bottom < 0);

        assertTrue(credits.pageDown());
        // A long step reaches the end, and one more step shows the scroll stays clamped there.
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
