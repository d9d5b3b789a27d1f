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
import game.Career;
import game2.RecordStore;
import game2.SoundSettings;

/** The rules that saved progress, achievements and the debug codes rest on. */
public class RecordRulesTest {

    @BeforeClass
    public static void phone() throws Exception {
        Phone.start();
    }

    private static void storeCareer(byte[] data) throws Exception {
        RecordStore store = RecordStore.openForWrite("UserCareer");
        store.getOutput().write(data);
        store.close();
    }

    @Test
    public void aShortOrCorruptCareerRecordGivesTheDefaults() throws Exception {
        storeCareer(new byte[] {0, 0, 0, 1, 0, 0});
        Career.coins = 5;
        Career.load();
        assertEquals(0, Career.coins);
        assertEquals(0, Career.totalScore);

        // A whole record is read back as it was saved.
        Career.coins = 7;
        Career.totalScore = 42;
        Career.save();
        Career.coins = 0;
        Career.load();
        assertEquals(7, Career.coins);
        assertEquals(42, Career.totalScore);
    }

    @Test
    public void theTenthAchievementFollowsTheFirstNineAndEachShowsOnce() throws Exception {
        boolean[] unlocked = (boolean[]) Phone.get(AchievementStore.class, "unlocked");
        Vector queue = (Vector) Phone.get(Achievement.class, "popupQueue");
        AchievementStore.resetAll();
        for (int i = 0; i < 8; i++) {
            AchievementStore.unlock(i);
        }
        int queued = queue.size();
        AchievementStore.unlock(3);
        assertEquals(queued, queue.size());
        assertFalse(unlocked[9]);
        AchievementStore.unlock(8);
        assertTrue(unlocked[9]);
    }

    @Test
    public void aFourthDigitStartsANewCodeAndStarClearsIt() {
        int[] keys = {57, 57, 57, 50, 49, 48, 35};
        for (int i = 0; i < keys.length; i++) {
            DebugOverlay.handleKey(keys[i]);
        }
        assertEquals(10, SoundSettings.volume);
        int[] cleared = {50, 42, 50, 49, 53, 35};
        for (int i = 0; i < cleared.length; i++) {
            DebugOverlay.handleKey(cleared[i]);
        }
        assertEquals(15, SoundSettings.volume);
    }
}
