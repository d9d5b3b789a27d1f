/*
 * Shows one achievement popup at a time and queues the rest in arrival order. show either starts a
 * popup right away or appends it to the queue. render is called each frame; once the current popup
 * is older than 2000 ms, it starts the next queued popup or goes idle. reset must run before the
 * first render so that the popup sprite is loaded.
 */
package game;

import core.GameState;
import core.TextRenderer;
import game2.OptionsMenu;
import render.GameImage;
import render.ImageLoader;
import render.ScreenDraw;

import java.util.Vector;

public final class Achievement {
    /**
     * FIFO of PendingAchievement entries; the head is taken when the current popup expires.
     */
    private static Vector popupQueue = new Vector();
    private static long shownAt = 0L;   // time the current popup started showing
    private static GameImage popupSprite = null;
    private static float popupY = 0f;
    private static String currentText = new String();

    public static void reset() {
        shownAt = 0L;
        popupSprite = ImageLoader.load("/menu/achievement_popup.png");
        if (GameState.screenWidth > GameState.screenHeight) {
            popupY = 130f;
        } else {
            popupY = 680f;
        }
    }

    public static void render() {
        // A shownAt of zero marks the idle state, so nothing is drawn.
        if (shownAt > 0L) {
            long elapsed;
            if ((elapsed = GameState.getTime() - shownAt) > 2000L) {
                // Starting the next queued popup resets shownAt, so that popup gets its own full
                // 2000 ms.
                if (popupQueue.size() > 0) {
                    PendingAchievement pending = (PendingAchievement) popupQueue.elementAt(0);
                    int id = pending.id;
                    popupQueue.removeElementAt(0);
                    startShowing(id);
                    return;
                }
                shownAt = 0L;
                return;
            }
            long age = elapsed;
            float alpha = 0f;
            if (age <= 300L) {
                alpha = age / 300f;
            } else if (age <= 2500L) {
                alpha = 1f;
            } else if (age <= 2800L) {
                alpha = 1f - (age - 2500L) / 300f;
            } else if (age <= 3000L) {
                alpha = 0f;
            }
            // Only full opacity is drawn, and with the 2000 ms cutoff that covers ages from just
            // over 300 ms up to 2000 ms. Example: age 150 gives alpha 0.5 and draws nothing, while
            // age 1000 gives 1 and draws.
            if (alpha == 1f) {
                if (GameState.screenWidth > GameState.screenHeight) {
                    // anchor 33 = HCENTER|BOTTOM
                    ScreenDraw.drawSprite(popupSprite, GameState.screenWidth / 2, GameState.screenHeight, 33);
                    // The text sits at the vertical middle of the sprite, which rests on the
                    // bottom edge.
                    TextRenderer.drawText(currentText, GameState.screenWidth / 2,
                            GameState.screenHeight - popupSprite.getHeight() / 2, 3, 0);
                } else {
                    // anchor 6 = LEFT|VCENTER
                    ScreenDraw.drawSprite(popupSprite, 0, GameState.screenHeight / 2, 6);
                    // The sprite's left edge is at x 0, so half its width centers the rotated text
                    // on it.
                    TextRenderer.drawTextRotated(currentText, popupSprite.getWidth() / 2,
                            GameState.screenHeight / 2, 3, 1);
                }
            }
        }
    }

    public static void show(int id) {
        if (shownAt > 0L) {
            // A popup is already visible: queue this one
            PendingAchievement pending = new PendingAchievement();
            pending.id = id;
            popupQueue.addElement(pending);
        } else {
            startShowing(id);
        }
    }

    private static void startShowing(int id) {
        shownAt = GameState.getTime();
        // Ids of 100 or more keep the previous popup's text.
        if (id < 100) {
            currentText = GameState.texts.getText(OptionsMenu.textIndex, "TID_ACHI_NAME_" + id);
        }
    }
}
