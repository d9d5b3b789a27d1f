/*
 * In-game menu placed in a 170-pixel band at the bottom of the screen, with Resume, Options and
 * Quit rows. The constructor saves the current Level.dead flag and sets it to true, which holds
 * the game while the menu is shown. Resume restores false only if the flag was false on entry.
 * Options and Quit queue their screen with this menu as its parent.
 */
package app.screen;

import core.GameState;
import ui.Screen;
import app.level.Level;
import game2.MenuImages;
import game2.OptionsMenu;

/**
 * In-game overlay menu with Resume, Options, and Quit options.
 */
public final class PauseMenu extends MenuScreen {

    // ── Fields ──

    private boolean prevPaused;

    // ── Overrides ──

    public final void layoutDefaults() {
        defaultAreaHeight = 170;
        // The band sits 10 pixels above the bottom edge; on a 480-pixel screen its top is at 300.
        int menuY = GameState.screenHeight - 10 - defaultAreaHeight;
        areaX = 0;
        areaY = menuY;
        areaWidth = GameState.screenWidth;
        areaHeight = defaultAreaHeight;
    }

    // ── Constructor ──

    public PauseMenu() {
        showTitle = false;
        // Saved so that Resume does not clear a dead flag that was already true when the menu
        // opened.
        prevPaused = Level.dead;
        Level.dead = true;

        addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_RESUME"));
        addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_OPTIONS"));
        addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_QUIT"));

        setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, null, null);
        GameState.texts.getText(OptionsMenu.textIndex, "TID_HEADER_PAUSE");
    }

    public final void reset() {
        super.reset();
        selectedIndex = 0;
    }

    public final void onItemSelected(int index) {
        switch (index) {
            case 0:
                // A ScoreOverlay is attached when no parent exists, so the menu always has a
                // parent once the pending screen is cleared.
                if (getParent() == null) {
                    setParent(new ScoreOverlay());
                }
                Screen.setPending(null);
                actionTaken = true;
                if (!prevPaused) {
                    Level.dead = false;
                    return;
                }
                break;

            case 1:
                Screen.setPending(new OptionsMenu());
                Screen.getPending().setParent(this);
                actionTaken = true;
                return;

            case 2:
                Screen.setPending(new QuitConfirmMenu());
                Screen.getPending().setParent(this);
                actionTaken = true;
                break;

            default:
                break;
        }
    }

    public final boolean activateWidget(int key, boolean isPress) {
        if (isPress) {
            return super.activateWidget(key, isPress);
        }
        // Every released key is read as 1000 plus a row index. Results outside 0 to 2 fall to the
        // default case and do nothing.
        onItemSelected(key - 1000);
        return true;
    }

    public final boolean onSoftLeft() {
        onItemSelected(selectedIndex);
        return true;
    }
}
