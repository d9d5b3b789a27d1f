/*
 * Checks that best score, career total and achievements survive a restart when record stores are
 * kept in files. The first test flies far by shifting the world while paused and watches two
 * achievements unlock with queued popups. The second plays one more round, quits through the exit
 * prompt, restarts and checks what was read back. In name order, the second starts from the high
 * score screen the first leaves.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.level.AchievementStore;
import app.menu.ExitConfirmScreen;
import app.menu.MainMenu;
import app.menu.PauseMenu;
import app.menu.ResultScreen;
import app.menu.TutorialScreen;
import game.Achievement;
import game.Career;
import game.Gameplay;
import game.Obstacle;
import game.TrackPoint;

/** Record stores that are files, so that they outlive the MIDlet as a phone's do. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SavedTest {

    private static boolean unlocked(int id) throws Exception {
        return ((boolean[]) Phone.get(AchievementStore.class, "unlocked"))[id];
    }

    private static String popup() throws Exception {
        return (String) Phone.get(Achievement.class, "currentText");
    }

    /** In the pause menu, moves the duck and the whole track along so the duck is at x. */
    private static void flyAheadTo(float x) throws Exception {
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitForScreen(PauseMenu.class);
        // Shifts duck, track points and obstacle rows by the same dx, so the duck keeps its place
        // against the track and only its distance grows.
        float dx = x - Gameplay.duck.x;
        Gameplay.duck.x += dx;
        Vector points = Gameplay.track.points;
        for (int i = 0; i < points.size(); i++) {
            ((TrackPoint) points.elementAt(i)).startX += dx;
        }
        Vector rows = Gameplay.track.obstacleRows;
        for (int i = 0; i < rows.size(); i++) {
            ((Obstacle) rows.elementAt(i)).x += dx;
        }
        // The first pause-menu entry resumes the round.
        Phone.choose(0);
        Phone.waitForScreen(ResultScreen.class);
    }

    @Test
    public void a_flyingFarUnlocksAchievementsWithTheirPopups() throws Exception {
        Phone.start("file");
        Phone.toMainMenu(0);
        Phone.choose(0);
        Phone.waitForScreen(TutorialScreen.class);
        Phone.press(53);
        Phone.waitForScreen(ResultScreen.class);

        flyAheadTo(39990);
        // The unlock comes while the round runs on, so waitFor polls for it.
        Phone.waitFor("achievement 7", () -> unlocked(7));
        assertEquals(Phone.text("TID_ACHI_NAME_7"), popup());
        flyAheadTo(99990);
        Phone.waitFor("achievement 8", () -> unlocked(8));
        // The second popup waits for the first one's two seconds.
        assertEquals(Phone.text("TID_ACHI_NAME_7"), popup());
        Phone.waitFor("the second popup", () -> Phone.text("TID_ACHI_NAME_8").equals(popup()));
    }

    @Test
    public void b_bestScoreAndAchievementsOutliveARestart() throws Exception {
        Phone.waitForScreen(app.menu.HighScoreScreen.class);
        Phone.press(Phone.SOFT_RIGHT);
        // Retries from the high score screen and passes one gap.
        assertEquals(1, RoundTest.fly(1));
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitForScreen(MainMenu.class);
        assertEquals(1, Career.bestScore);
        int progress = Career.totalScore;

        Phone.choose(2);
        Phone.waitForScreen(ExitConfirmScreen.class);
        Phone.press(Phone.SOFT_LEFT);
        Phone.restart();
        // Clears the in-memory flags after the restart, so 7 and 8 can only be set again from the
        // saved store on the way to the menu.
        AchievementStore.resetAll();
        Phone.toMainMenu(0);
        assertEquals(1, Career.bestScore);
        assertEquals(progress, Career.totalScore);
        assertTrue(unlocked(7) && unlocked(8));
    }
}
