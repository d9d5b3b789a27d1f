/*
 * Asks the player to confirm wiping saved progress, in a dialog placed between equal side margins.
 * OK reloads the texts and resets the career and audio. Both keys close the dialog only when it
 * has a parent; otherwise they report the key as unhandled.
 */
package app.menu;

import core.GameState;
import game.AudioManager;
import game.Career;
import game2.GameConstants;
import game2.MenuImages;
import game2.OptionsMenu;

public final class ResetConfirmScreen extends FramedScreen {

    public ResetConfirmScreen() {
        // The width is the screen width minus both margins, so a screen 240 wide with margin 10
        // gives a 220-pixel box starting at 10.
        super(GameConstants.dialogMarginX, GameConstants.dialogY, GameState.screenWidth - 2 * GameConstants.dialogMarginX, GameConstants.dialogHeight, false);
        this.showTop = false;
        this.onHide();
        this.showTop = true;
        GameState.texts.getText(OptionsMenu.textIndex, "TID_SURE_RESETGAME");
        this.setText(GameState.texts.getText(OptionsMenu.textIndex, "TID_SURE_RESETGAME"));
        this.setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, MenuImages.cancelButton, MenuImages.cancelButtonSelected);
    }

    @Override
    public final boolean onSoftRight() {
        if (this.parent != null) {
            this.actionTaken = true;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onSoftLeft() {
        OptionsMenu.reloadTexts();
        // The reset runs even without a parent, though the key is then reported as unhandled.
        Career.resetCareer();
        AudioManager.reset();
        if (this.parent != null) {
            this.actionTaken = true;
            return true;
        }
        return false;
    }
}
