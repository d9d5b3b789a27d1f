/*
 * Collects three-digit codes typed on the keypad and runs one when '#' is pressed. It also draws
 * the FPS text and the memory bar that two of those codes switch on and off. handleKey keeps the
 * code in static state that lasts across calls, so the digits, then '#', must arrive in that
 * order, and '*' clears the entry. drawDebugOverlay only reads the two flags and has to be called
 * on every frame for them to show.
 */
package app.screen;

import core.GameState;
import core.TextRenderer;
import render.ScreenDraw;
import app.level.AchievementStore;
import app.level.Career;

/**
 * Handles debug cheat codes, FPS overlay, and memory bar visualization.
 */
public final class CheatHandler {

    // ── Fields ──

    private static int inputCode;
    /**
     * Number of digits entered so far into inputCode, from 0 to 3; a fourth digit starts a new
     * code.
     */
    private static int digitCount = 0;
    private static boolean showFps = false;
    private static boolean showMemory = false;

    // ── Public methods ──

    /**
     * Processes a key press for cheat code input.
     *
     * @param key the key code
     */
    public static void handleKey(int key) {
        switch (key) {
            case 35: // '#' key - triggers cheat code
                // inputCode is not cleared after a code runs, so pressing '#' again repeats the
                // same code until '*' or a new digit resets it.
                switch (inputCode) {
                    case 100:
                        Career.maxOut();
                        break;

                    case 101: // no action
                    case 103:
                    case 104:
                        break;

                    case 999: // cheat: toggle FPS counter
                        showFps = !showFps;
                        break;

                    case 998: // cheat: toggle memory bar
                        showMemory = !showMemory;
                        break;

                    default:
                        // Codes 200 to 225 unlock achievements 0 to 25; for example, 213 unlocks
                        // index 13. Any other unmatched code does nothing.
                        if (inputCode >= 200 && inputCode <= 225) {
                            AchievementStore.unlock(inputCode - 200);
                        }
                        break;
                }
                break;

            case 42: // '*' key - reset input
                inputCode = 0;
                digitCount = 0;
                break;

            case 48: // '0' - digit input
            case 49: // '1'
            case 50: // '2'
            case 51: // '3'
            case 52: // '4'
            case 53: // '5'
            case 54: // '6'
            case 55: // '7'
            case 56: // '8'
            case 57: // '9'
                int digit = key - 48;
                // After three digits, the next digit starts a fresh code. For example, 9, 9, 9
                // gives 999, and a following 1 resets the code to 0 and then adds 100.
                if (digitCount == 3) {
                    inputCode = 0;
                    digitCount = 0;
                }
                // Digits fill the hundreds, tens and then ones place in typing order, so a partial
                // entry still starts at the hundreds. Typing 2, 1 and then '#' runs code 210.
                if (digitCount == 0) {
                    inputCode += digit * 100;
                }
                if (digitCount == 1) {
                    inputCode += digit * 10;
                }
                if (digitCount == 2) {
                    inputCode += digit;
                }
                digitCount++;
                break;
        }
    }

    /**
     * Draws the FPS counter and memory bar if enabled.
     */
    public static void drawDebugOverlay() {
        if (showFps) {
            ScreenDraw.setColor(16740464);
            TextRenderer.drawText(
                    GameState.menuFont.format("FPS: " + GameState.fps),
                    0, GameState.screenHeight, 36, 0);
        }

        if (showMemory) {
            // Fraction of the heap in use, computed from whole kilobytes. For example, 300 KB free
            // of 1000 KB total gives 0.7.
            float usedRatio = 1.0f - (float) (Runtime.getRuntime().freeMemory() / 1024L) / (Runtime.getRuntime().totalMemory() / 1024L);
            // The bar width scales with that fraction: 0.7 on a 240-pixel-wide screen gives 168
            // pixels.
            int barWidth = (int) (usedRatio * GameState.screenWidth);

            ScreenDraw.setColor(4255808);
            // The full-width strip is drawn first as the background, and the used part is painted
            // over it from the left. Both are 8 pixels tall at the top edge.
            ScreenDraw.fillRect(0, 0, GameState.screenWidth, 8);

            ScreenDraw.setColor(0xFF4040);
            ScreenDraw.fillRect(0, 0, barWidth, 8);
        }
    }

}
