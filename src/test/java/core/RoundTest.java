/*
 * Plays real rounds through the phone's screens with a bot that flaps on key 5. It checks the
 * score shown and added to the career, a retry, and the return to the main menu. The tests run in
 * name order and each carries on from the screen the previous one left, so they must run together
 * and in that order.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.menu.HighScoreScreen;
import app.menu.MainMenu;
import app.menu.ResultScreen;
import app.menu.TutorialScreen;
import game.Career;
import game.Duck;
import game.Gameplay;
import game.Obstacle;
import game2.GameMidlet;
import ui.Screen;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoundTest {

    /**
     * From the get-ready screen, flies through the given number of gaps with key 5, then lets the
     * duck fall; returns the gaps it saw the duck pass alive.
     */
    static int fly(int gaps) throws Exception {
        Phone.waitForScreen(TutorialScreen.class);
        Phone.press(53);
        Phone.waitForScreen(ResultScreen.class);
        Vector passed = new Vector();
        Duck duck = Gameplay.duck;
        // Polls the live round every 5 ms until it stops or the duck leaves state 0.
        while (Gameplay.running && duck.state == 0) {
            Obstacle next = null;
            Vector rows = Gameplay.track.obstacleRows;
            for (int i = 0; i < rows.size(); i++) {
                Obstacle row = (Obstacle) rows.elementAt(i);
                // A row counts as passed once the duck's left edge is past the row's x plus 52.
                // The contains check adds each row once although the loop sees it many times.
                if (duck.x - 48 > row.x + 52) {
                    if (!passed.contains(row)) {
                        passed.addElement(row);
                    }
                } else if (next == null || row.x < next.x) {
                    next = row;
                }
            }
            if (passed.size() < gaps) {
                // Takes the smaller of the next row's topY and 375 as the floor to stay above, or
                // 375 alone when no row is ahead.
                float bottom = next == null ? 375 : Math.min(375, ((Float) Phone.get(next, "topY")).floatValue());
                // Flaps when the duck's bottom comes within 40 of that floor; once enough gaps are
                // passed it stops flapping and the duck falls.
                if (duck.boundBottom > bottom - 40) {
                    GameMidlet.canvas.keyPressed(53);
                    GameMidlet.canvas.keyReleased(53);
                }
            }
            Thread.sleep(5);
        }
        Phone.waitForScreen(HighScoreScreen.class);
        return passed.size();
    }

    @Test
    public void a_roundScoresEachGapPassed() throws Exception {
        Phone.toMainMenu(0);
        int career = Career.totalScore;
        // This seed's first rows lie within 16 of each other in height, which the plain flapping
        // of fly() gets through.
        RandomUtil.setSeed(963);
        Phone.press(53);
        // Key 5 on the main menu opened the get-ready screen that fly() expects.
        int gaps = fly(3);
        assertEquals(3, gaps);
        assertEquals("" + gaps, Phone.get(Screen.getCurrent(), "yourScoreValue"));
        // The round's score is added to the career total.
        assertEquals(career + gaps, Career.totalScore);
    }

    @Test
    public void b_retryStartsAgainAtGetReady() throws Exception {
        // From the high score screen the right soft key retries.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForScreen(TutorialScreen.class);
        assertTrue(Gameplay.running);
        assertEquals(0, Duck.pickupCount);
        // With no gap wanted the bot never flaps, so the duck falls before the first row.
        assertEquals(0, fly(0));
    }

    @Test
    public void c_selectLevelShowsTheMenuWithTheBestScoreKept() throws Exception {
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitForScreen(MainMenu.class);
        assertEquals(3, GameState.state);
        // Best is still 3 from the first test, since the retry scored 0.
        assertEquals(3, Career.bestScore);
        assertNull(Gameplay.track);
        assertTrue(Career.getScoreRatio() > 0);
    }
}
