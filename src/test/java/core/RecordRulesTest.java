/*
 * Checks two rules against a started phone. An achievement unlocked a second time queues no second
 * popup, and achievement 9 unlocks by itself once 0 to 8 are all set. It also checks that the
 * debug key codes end with the right volume after a fourth digit or a star cuts a code short.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import app.level.AchievementStore;
import app.menu.DebugOverlay;
import game.Achievement;
import game2.SoundSettings;

/** The rules that saved progress, achievements and the debug codes rest on. */
public class RecordRulesTest {

    @BeforeClass
    public static void phone() throws Exception {
        Phone.start();
    }

    @Test
    public void theTenthAchievementFollowsTheFirstNineAndEachShowsOnce() throws Exception {
        boolean[] unlocked = (boolean[]) Phone.get(AchievementStore.class, "unlocked");
        Vector queue = (Vector) Phone.get(Achievement.class, "popupQueue");
        // Starts from no flags, so the counts below depend only on this test's unlocks.
        AchievementStore.resetAll();
        for (int i = 0; i < 8; i++) {
            AchievementStore.unlock(i);
        }
        int queued = queue.size();
        // Index 3 is already set, so the popup queue must keep its size.
        AchievementStore.unlock(3);
        assertEquals(queued, queue.size());
        assertFalse(unlocked[9]);
        // The ninth unlock completes 0 to 8, which sets index 9 with no call for it.
        AchievementStore.unlock(8);
        assertTrue(unlocked[9]);
    }

    @Test
    public void aFourthDigitStartsANewCodeAndStarClearsIt() {
        int[] keys = {57, 57, 57, 50, 49, 48, 35};
        for (int i = 0; i < keys.length; i++) {
            // Trace: 9 9 9 fill three digits and 2 starts a new code, so only 2 1 0 remain when #
            // ends it.
            DebugOverlay.handleKey(keys[i]);
        }
        assertEquals(10, SoundSettings.volume);
        int[] cleared = {50, 42, 50, 49, 53, 35};
        for (int i = 0; i < cleared.length; i++) {
            // The star drops the pending 2, so 2 1 5 # is read as a fresh code.
            DebugOverlay.handleKey(cleared[i]);
        }
        assertEquals(15, SoundSettings.volume);
    }
}
