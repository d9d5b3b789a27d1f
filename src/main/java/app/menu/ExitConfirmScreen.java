/*
 * Confirmation dialog for leaving the application. The left soft key (OK) ends it through
 * GameState.exit(), and the right soft key (cancel) replaces the current screen with a new
 * MainMenu rather than returning to a parent.
 */
package app.menu;

import core.GameState;
import game2.GameConstants;
import game2.MenuImages;
import game2.OptionsMenu;
import ui.Screen;

public final class ExitConfirmScreen extends FramedScreen {

    public ExitConfirmScreen() {
       // The width leaves dialogMarginX as a margin on each side.
       super(GameConstants.dialogMarginX, GameConstants.dialogY, GameState.screenWidth - 2 * GameConstants.dialogMarginX, GameConstants.dialogHeight, false);
       this.onHide();
       GameState.texts.getText(OptionsMenu.textIndex, "TID_SURE_EXIT");
       this.setText(GameState.texts.getText(OptionsMenu.textIndex, "TID_SURE_EXIT"));
       this.setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, MenuImages.cancelButton, MenuImages.cancelButtonSelected);
    }

	public final boolean onSoftRight() {
		Screen.setCurrent(new MainMenu());
		return true;
	}

	public final boolean onSoftLeft() {
		GameState.exit();
		return true;
	}

}
