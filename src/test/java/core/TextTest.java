package core;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextTest {

    @BeforeClass
    public static void phone() throws Exception {
        Phone.start();
    }

    @Test
    public void bundleGivesTheTextOfTheLanguageAndFallsBack() {
        // Loading index 3 records it in loadedIndex; the file holds five languages.
        TextBundle texts = TextBundle.load("/gameTexts.EEE", 3);
        assertEquals(3, TextBundle.loadedIndex);
        assertEquals(5, texts.size());
        assertEquals("Play", texts.getText(0, "TID_PLAY"));
        assertEquals("Jouer", texts.getText(4, "TID_PLAY"));
        // A key with one text has it in every language; an unknown key shows itself.
        assertEquals("Deutsch", texts.getText(2, "TID_GER"));
        assertEquals("NO_SUCH_KEY", texts.getText(1, "NO_SUCH_KEY"));
    }

    @Test
    public void splitBreaksAtTheMarkAndWrapsToTheWidth() {
        Vector lines = TextRenderer.split("one+two\u00ffthree", "+", 1000);
        assertEquals(3, lines.size());
        assertEquals("two", lines.elementAt(1));
        assertEquals("three", lines.elementAt(2));

        // Without a mark the text is only wrapped, at spaces, as wide as allowed.
        int width = GameState.getFont(0).stringWidth("a+b c");
        lines = TextRenderer.split("a+b c d", "", width);
        assertEquals(2, lines.size());
        assertEquals("a+b c", lines.elementAt(0));
        assertEquals("d", lines.elementAt(1));
    }
}
