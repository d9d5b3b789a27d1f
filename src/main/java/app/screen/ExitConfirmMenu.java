/*
 * Framed dialog asking whether to exit the game, with OK and cancel buttons. The left soft key
 * exits through GameState.exit, and the right soft key makes a new MainMenu current in place of
 * the dialog.
 */
package app.screen;

import core.GameState;
import ui.Screen;
import game2.MenuImages;
import game2.OptionsMenu;
import game2.GameConstants;
import app.menu.FramedScreen;

/**
 * Dialog asking the user to confirm game exit or return to main menu.
 */
public final class ExitConfirmMenu extends FramedScreen {
    public ExitConfirmMenu() {
        super(GameConstants.dialogMarginX, GameConstants.dialogY, GameState.screenWidth - 2 * GameConstants.dialogMarginX, GameConstants.dialogHeight, false);
        onHide();
        GameState.texts.getText(OptionsMenu.textIndex, "TID_SURE_EXIT");
        setText(GameState.texts.getText(OptionsMenu.textIndex, "TID_SURE_EXIT"));
        setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, MenuImages.cancelButton, MenuImages.cancelButtonSelected);
    }

    /**
     * Cancel builds a fresh MainMenu rather than going back to a stored parent, so the new menu
     * starts from its own reset state.
     */
    public final boolean onSoftRight() {
        Screen.setCurrent(new MainMenu());
        return true;
    }

    public final boolean onSoftLeft() {
        GameState.exit();
        return true;
    }
}
