/*
 * Holds the player's career in static fields: rank, per-level stars, score, best score, a
 * ten-entry tally, a tips flag and a play count. They are stored in the "UserCareer" record in one
 * fixed field order shared by load and save. computeRank compares score against five fractions of
 * scoreUnit, and getScoreRatio gives score as a fraction of scoreUnit capped at 1.
 */
package app.level;

import core.RandomUtil;
import game2.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Career {
    /**
     * Score that counts as full progress; the thresholds are fractions of it.
     */
    private static float scoreUnit = 500;

    private static float[] thresholds = new float[] {
            //
            0.2f, 0.4f, 0.6f, 0.8f, 1.0f };

    private static int rank = 0;

    /**
     * Оценка за каждый уровень
     */
    private static int[] stars = new int[100];

    public static int score = 0;

    public static int bestScore;

    /**
     * Allocated only in reset, which load calls first, so load must run before save or any other
     * use of the tally.
     */
    private static int[] tally;

    private static boolean loaded = false;

    private static boolean tipsEnabled = true;

    private static int playCount;

    public static void reset() {
        rank = 0;

        stars = new int[100];
        for (int i = 0; i < 100; i++) {
            stars[i] = 0;
        }

        score = 0;
        bestScore = 0;

        tally = new int[10];
        for (int i = 0; i < 10; i++) {
            tally[i] = 0;
        }

        tipsEnabled = true;

        playCount = 0;
    }

    public static void load() {
        reset();

        // Set before the record is opened, so save still works when no record exists yet.
        loaded = true;

        RecordStore recordStore = RecordStore.openForRead("UserCareer");
        if (recordStore == null) {
            return;
        }

        try {
            DataInputStream in = recordStore.getInput();
            if (in != null && in.available() > 0) {
                rank = in.readInt();

                stars = new int[100];
                for (int i = 0; i < 100; i++) {
                    stars[i] = in.readInt();
                }

                score = in.readInt();
                bestScore = in.readInt();

                for (int i = 0; i < 10; i++) {
                    tally[i] = in.readInt();
                }

                tipsEnabled = in.readBoolean();

                playCount = in.readInt();
            }
            recordStore.close();
        } catch (Exception e) {
            recordStore.close();
            // Any read failure restores the defaults rather than keeping half-read values.
            Career.reset();
        }
    }

    public static void save() {
        if (!loaded) {
            return;
        }

        if (stars == null) {
            return;
        }

        RecordStore recordStore = RecordStore.openForWrite("UserCareer");
        if (recordStore == null) {
            return;
        }

        try {
            DataOutputStream out = recordStore.getOutput();

            out.writeInt(rank);

            for (int i = 0; i < 100; i++) {
                out.writeInt(stars[i]);
            }

            out.writeInt(score);
            out.writeInt(bestScore);

            for (int i = 0; i < 10; i++) {
                out.writeInt(tally[i]);
            }

            out.writeBoolean(tipsEnabled);

            out.writeInt(playCount);

            recordStore.close();
        } catch (IOException e) {
        }
    }

    /**
     * Выставляет первым 17 уровням максимальную оценку
     */
    public static void maxOut() {
        rank = 17;
        for (int i = 0; i < 17; i++) {
            stars[i] = 3;
        }
    }

    /**
     * Получить ранг
     *
     * @return rank
     */
    public static int computeRank() {
        int result = 0;

        for (int i = 0; i < thresholds.length; i++) {
            // With score 250, the 100 and 200 thresholds pass and 300 fails, so result is 2. Each
            // passed threshold overwrites result, so the highest one passed wins.
            if (score >= thresholds[i] * scoreUnit) {
                result = i + 1;
            }
        }

        // При достижении максимального ранга - присваиваем рандомный ранг
        if (result >= thresholds.length) {
            // A score of 500 or more reaches 5, which is replaced by RandomUtil.nextInt(5).
            result = RandomUtil.nextInt(thresholds.length);
        }

        return result;
    }

    public static float getScoreRatio() {
        // Float division: score 250 gives 0.5, while score 800 gives 1.6 and is clipped below.
        float r = score / scoreUnit;
        // Обрезка коэфициента, т.к. значение > 1 не используется
        if (r > 1) {
            return 1;
        }
        return r;
    }
}
