/*
 * Checks a round's building blocks without running one. It scores or hits a row of obstacles
 * against a duck box placed by hand, reads height from track segments as they are dropped and
 * appended, and checks when a finished round's score replaces the best one. Level settings and
 * level 0's obstacles are loaded once before all tests.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import app.menu.HighScoreScreen;
import game.Career;
import game.Duck;
import game.Gameplay;
import game.LevelSettings;
import game.ObstacleList;
import game.ObstacleType;
import game.TrackPoint;

/** The rules a round rests on, with the phone in its menus so that no round runs. */
public class RoundRulesTest {

    @BeforeClass
    public static void phone() throws Exception {
        Phone.start();
        LevelSettings.initSettings();
        ObstacleType.loadLevel(0);
    }

    /**
     * Builds a 96 by 48 box centred on x with its top at top, and makes it Gameplay.duck, whose
     * state the asserts then read.
     */
    private static Duck duckAt(float x, float top) {
        Duck duck = new Duck();
        duck.x = x;
        duck.boundLeft = x - 48;
        duck.boundRight = x + 48;
        duck.boundTop = top;
        duck.boundBottom = top + 48;
        Gameplay.duck = duck;
        return duck;
    }

    @Test
    public void aDuckInsideTheGapScoresAndOneTouchingAnEdgeIsHit() {
        ObstacleList rows = new ObstacleList();
        // The gap of a row set up at height 100 runs from 134 down to 284.
        rows.addRow(0, 1000, 100, 150);
        // Box 180 to 228 lies inside 134 to 284, so it scores and the duck state stays 0.
        duckAt(1000, 180);
        assertEquals(1, rows.checkHits(20));
        assertEquals(0, Gameplay.duck.state);

        // Bottom at 284 touches the gap's lower edge, which counts as a hit and sets state 2.
        duckAt(1000, 236);
        assertEquals(2, rows.checkHits(20));
        assertEquals(2, Gameplay.duck.state);
        // Top at 134 touches the upper edge.
        duckAt(1000, 134);
        assertEquals(2, rows.checkHits(20));
        // The column of level 0 is hit from 10 to 52 pixels past its x.
        duckAt(1070, 236);
        assertEquals(2, rows.checkHits(20));

        // A row the duck has not reached is not tested.
        duckAt(940, 0);
        // The box's right edge at 988 is short of 1010, where the column starts.
        assertEquals(0, rows.checkHits(20));
    }

    @Test
    public void theTrackGivesItsHeightAndRecyclesSegments() {
        ObstacleList track = new ObstacleList();
        for (int i = 0; i < 3; i++) {
            track.addPoint(0);
        }
        assertEquals(390.0f, track.getTop(100), 0);
        // Segments act 512 wide: x 512 still falls in the first and 1536 in the third, and past
        // 1536 no segment exists, so the height is the very low value.
        assertEquals(0, track.indexAt(512));
        assertEquals(2, track.indexAt(1536));
        assertEquals(-1000000.0f, track.getTop(1537), 0);

        // Dropping one segment and appending one shifts the starts to 512 through 1536, so x 2000
        // is covered again.
        track.removeFirst(1);
        track.addPoint(0);
        assertEquals(3, track.points.size());
        assertEquals(512.0f, ((TrackPoint) track.points.elementAt(0)).startX, 0);
        assertEquals(1536.0f, ((TrackPoint) track.points.elementAt(2)).startX, 0);
        assertEquals(390.0f, track.getTop(2000), 0);
    }

    @Test
    public void onlyAStrictlyHigherScoreBecomesTheBest() throws Exception {
        Career.bestScore = 5;
        // An equal score builds no best-score images and leaves the best at 5.
        assertNull(Phone.get(new HighScoreScreen(5), "bestScoreImages"));
        assertEquals(5, Career.bestScore);
        assertNotNull(Phone.get(new HighScoreScreen(6), "bestScoreImages"));
        assertEquals(6, Career.bestScore);
    }
}
