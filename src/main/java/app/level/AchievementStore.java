/*
 * Keeps ten achievement flags and three counters in static state and stores them in the
 * "Achievements" record as ten booleans followed by three ints, read and written in the same
 * order. unlock sets a flag and reports it through game.Achievement.show; once ids 0–8 are all
 * set, it also unlocks id 9. load must run before save, which otherwise refuses to write.
 */
package app.level;

import game2.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AchievementStore {
    /**
     * Открытые ачивки
     */
    private static boolean[] unlocked = new boolean[10];

    private static int counter;

    private static int streak;
    private static int maxStreak;

    /** Признак того, что ачивки были загружены */
    private static boolean loaded = false;

    public static void resetAll() {
        for (int i = 0; i < 10; i++) {
            unlocked[i] = false;
        }

        counter = 0;

        streak = 0;
        maxStreak = 0;
    }

    /**
     * Открывает ачивку и ставит её в очередь на показ
     *
     * @param achievementId ключ ачивки
     */
    public static void unlock(int achievementId) {
        // Valid ids are 0–9. A repeat unlock returns here, so show is called once per id.
        if (unlocked[achievementId]) {
            // Ачивка уже открыта
            return;
        }

        unlocked[achievementId] = true;
        game.Achievement.show(achievementId);

        // Проверка на все достигнутые (кроме посл)
        for (int i = 0; i < 9; i++) {
            // Any locked id among 0–8 stops the check. When all nine are set, the recursive
            // unlock(9) runs once and returns early on its own repeat check.
            if (!unlocked[i]) {
                return;
            }
        }

        // Все достигнуто (кроме посл)
        unlock(9);
    }

    public static void load() {
        RecordStore recordStore = RecordStore.openForRead("Achievements");
        if (recordStore == null) {
            System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
            // A missing record still counts as loaded, so later saves can create it; the current
            // in-memory values are kept.
            loaded = true;
            return;
        }

        try {
            DataInputStream in = recordStore.getInput();
            // An empty stream leaves the current values unchanged.
            if (in != null && in.available() > 0) {
                for (int i = 0; i < 10; i++) {
                    unlocked[i] = in.readBoolean();
                }

                counter = in.readInt();

                streak = in.readInt();
                maxStreak = in.readInt();
            }
            recordStore.close();

            loaded = true;
        } catch (Exception e) {
            recordStore.close();
            // A partial or corrupt read falls back to everything locked and all counters at zero.
            AchievementStore.resetAll();
            loaded = true;
        }
    }

    public static void save() {
        // Stops default values from overwriting stored progress before load has run.
        if (!loaded) {
            System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }

        RecordStore recordStore = RecordStore.openForWrite("Achievements");
        if (recordStore == null) {
            return;
        }

        try {
            DataOutputStream out = recordStore.getOutput();

            for (int i = 0; i < 10; i++) {
                out.writeBoolean(unlocked[i]);
            }

            out.writeInt(counter);

            out.writeInt(streak);
            out.writeInt(maxStreak);

            recordStore.close();
        } catch (IOException e) {
        }
    }
}
