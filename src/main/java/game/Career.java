/*
 * Keeps the player's career record in static fields and persists it to the "UserCareer" record
 * store. load clears everything with resetCareer, marks the record as loaded and reads the fields
 * back. save writes them in the same order and does nothing until load has run. getRankIndex and
 * getScoreRatio derive a rank and a progress fraction from totalScore.
 */
package game;

import core.RandomUtil;
import game2.RecordStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Career {
    private static float scoreScale = 500.0F;
    /**
     * Fractions of scoreScale; with 500 they stand for totals of 100, 200, 300, 400 and 500.
     */
    private static float[] rankThresholds = new float[]{0.2F, 0.4F, 0.6F, 0.8F, 1.0F};
    private static int careerVersion;
    private static int[] achievementProgress;
    public static int totalScore;
    public static int bestScore;
    private static int[] stats;
    private static boolean loaded;
    private static boolean soundOn;
    private static int bonus;

    static {
        careerVersion = 0;
        achievementProgress = new int[100];
        totalScore = 0;
        loaded = false;
        soundOn = true;
    }

    public static void resetCareer() {
        careerVersion = 0;
        achievementProgress = new int[100];
        for (int i = 0; i < 100; i++) {
            achievementProgress[i] = 0;
        }
        totalScore = 0;
        bestScore = 0;
        stats = new int[10];
        for (int i = 0; i < 10; i++) {
            stats[i] = 0;
        }
        soundOn = true;
        bonus = 0;
    }

    public static void load() {
        resetCareer();
        // Set even when the store can't be opened, so a later save still writes a fresh record.
        loaded = true;
        RecordStore store;
        if ((store = RecordStore.openForRead("UserCareer")) == null) {
            return;
        }

        try {
            DataInputStream dinput;
            // An empty record leaves the defaults from resetCareer. The read order must match save
            // exactly: version, 100 progress ints, totalScore, bestScore, 10 stats, the sound
            // flag, then bonus.
            if ((dinput = store.getInput()) != null && dinput.available() > 0) {
                careerVersion = dinput.readInt();
                achievementProgress = new int[100];
                for (int i = 0; i < 100; i++) {
                    achievementProgress[i] = dinput.readInt();
                }
                totalScore = dinput.readInt();
                bestScore = dinput.readInt();
                for (int i = 0; i < 10; i++) {
                    stats[i] = dinput.readInt();
                }
                soundOn = dinput.readBoolean();
                bonus = dinput.readInt();
            }

            store.close();
            return;
        } catch (Exception e) {
            // A read failure resets every field.
            store.close();
            resetCareer();
        }
    }

    public static void save() {
        // The static block never allocates stats, so this guard also keeps save from reading it
        // before load.
        if (!loaded) {
            return;
        }

        if (achievementProgress == null) {
            return;
        }

        RecordStore store;
        if ((store = RecordStore.openForWrite("UserCareer")) == null) {
            return;
        }

        try {
            DataOutputStream dataOutput;
            (dataOutput = store.getOutput()).writeInt(careerVersion);

            for (int i = 0; i < 100; i++) {
                dataOutput.writeInt(achievementProgress[i]);
            }

            dataOutput.writeInt(totalScore);
            dataOutput.writeInt(bestScore);
            for (int i = 0; i < 10; i++) {
                dataOutput.writeInt(stats[i]);
            }

            dataOutput.writeBoolean(soundOn);
            dataOutput.writeInt(bonus);
            store.close();
            return;
        } catch (IOException e) {
        }
    }

    public static void fillProgress() {
        // Sets the first 17 progress slots to 3; it needs achievementProgress already allocated,
        // which the static block and resetCareer both do.
        careerVersion = 17;

        for (int i = 0; i < 17; i++) {
            achievementProgress[i] = 3;
        }
    }

    // Past the last threshold a random rank is picked
    public static int getRankIndex() {
        // Counts the thresholds met. Example: totalScore 250 passes 100 and 200, giving 2. A total
        // of 500 or more would give 5, which is then replaced by a random index from 0 to 4.
        int r = 0;

        for (int j = 0; j < rankThresholds.length; j++) {
            if ((float) totalScore >= rankThresholds[j] * scoreScale) {
                r = j + 1;
            }
        }

        if (r >= rankThresholds.length) {
            r = RandomUtil.nextInt(rankThresholds.length);
        }

        return r;
    }

    public static float getScoreRatio() {
        float v;
        // Example: 250 / 500 gives 0.5, and totals of 500 or more give 1.
        if ((v = (float) totalScore / scoreScale) > 1.0F) {
            v = 1.0F;
        }

        return v;
    }
}
