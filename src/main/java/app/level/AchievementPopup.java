/*
 * Shows achievement banners one at a time. queue either starts a banner at once or, while one is
 * on screen, appends it to a first-in-first-out list. update runs each frame: it measures the time
 * since the current banner started, draws the banner during its visible window and, once
 * ACH_DURATION has passed, passes the next queued id to showNow or clears timeout. timeout also
 * serves as the busy flag, so reset must run before use to load the image and zero it.
 */
package app.level;

import core.GameState;
import core.TextRenderer;
import render.ScreenDraw;
import render.GameImage;
import render.ImageLoader;
import game2.OptionsMenu;
import java.util.Vector;

public final class AchievementPopup {
    /** Длительность показа ачивки; время задержки между двумя ачивками */
    private static final int ACH_DURATION = 2000;

    /** Длительность появления/скрытия ачивки */
    private static final int ACH_BLEND_DURATION = 300;

    /**
     * Очередь на ачивки
     */
    private static Vector queue = new Vector();

    /**
     * Start time of the current banner, taken from GameState.getTime(); 0 means nothing is
     * showing.
     */
    private static long timeout = 0;

    private static float x;

    private static GameImage image = null;

    private static String title = new String();

    public static void reset() {
        timeout = 0;

        image = ImageLoader.load("/menu/achievement_popup.png");

        // Параметры ачивки в зависимости от ориентации экрана
        if (GameState.screenWidth > GameState.screenHeight) {
            x = 130;
        } else {
            x = 680;
        }
    }

    public static void update() {
        // Показывается ачивка
        if (timeout > 0) {
            long elapsed = GameState.getTime() - timeout;

            // Завершение показа ачивки
            if (elapsed > ACH_DURATION) {
                // Есть ачивки в очереди - показываем следующую
                if (queue.size() > 0) {
                    // The oldest entry is taken first, so banners appear in the order they were
                    // queued.
                    int achievementId = ((PendingAchievement) queue
                            .elementAt(0)).achievementId;
                    queue.removeElementAt(0);
                    showNow(achievementId);
                } else {
                    timeout = 0;
                }
            }
            // Анимация показа ачивки
            else {
                // Прозрачность ачивки в зависимости от времени
                float blend = 0;
                if (elapsed <= ACH_BLEND_DURATION) {
                    // Fade-in ramp: at elapsed 150, blend is 150/300 = 0.5.
                    blend = (float) elapsed / ACH_BLEND_DURATION;
                } else if (elapsed <= 2500) {
                    blend = 1;
                } else if (elapsed <= 2500 + ACH_BLEND_DURATION) {
                    blend = 1 - ((float) (elapsed - 2500) / ACH_BLEND_DURATION);
                } else if (elapsed <= 3000) {
                    blend = 0;
                }

                // Рисуется только при полной непрозрачности
                if (blend == 1) {
                    // The banner is drawn only at exact full opacity, so with the 2000 ms cutoff
                    // above it appears for elapsed 300 through 2000. In landscape it sits at the
                    // bottom centre with the title halfway up the image; in portrait it sits at
                    // the left edge with rotated text.
                    if (GameState.screenWidth > GameState.screenHeight) {
                        // Изображение ачивки
                        ScreenDraw.drawSprite(image, GameState.screenWidth / 2, GameState.screenHeight, 33);

                        // Заголовок ачивки
                        TextRenderer.drawText(title, GameState.screenWidth / 2,
                                GameState.screenHeight - image.getHeight() / 2, 3, 0);
                    } else {
                        ScreenDraw.drawSprite(image, 0, GameState.screenHeight / 2, 6);
                        TextRenderer.drawTextRotated(title, image.getWidth() / 2, GameState.screenHeight / 2, 3, 1);
                    }
                }
            }
        }
    }

    /**
     * Добавляет ачивку
     *
     * @param achievementId ключ ачивки
     */
    public static void queue(int achievementId) {
        // Уже показывается
        if (timeout > 0) {
            PendingAchievement pendingAchievement = new PendingAchievement();
            pendingAchievement.achievementId = achievementId;
            queue.addElement(pendingAchievement);
        }
        // Ачивка сразу
        else {
            showNow(achievementId);
        }
    }

    private static void showNow(int achievementId) {
        // Restarting the clock here keeps each queued banner ACH_DURATION after the previous one.
        timeout = GameState.getTime();

        // Заголовок ачивки
        if (achievementId < 100) {
            // Ids of 100 or more keep whatever title was shown before.
            title = GameState.texts.getText(OptionsMenu.textIndex,
                    "TID_ACHI_NAME_" + achievementId);
        }
    }
}
