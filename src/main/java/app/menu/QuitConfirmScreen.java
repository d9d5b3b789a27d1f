/*
 * Dialog asking whether to leave the current level, with both OK and cancel buttons and the top
 * part hidden. Its left soft key (OK) drops the current screen, sets game state 3, clears the
 * paused and running flags, ends the level and returns to the menu.
 */
package app.menu;

import core.GameState;
import game.Gameplay;
import game2.GameConstants;
import game2.MenuImages;
import game2.OptionsMenu;
import ui.Screen;

public final class QuitConfirmScreen extends FramedScreen {

    public QuitConfirmScreen() {
       super(GameConstants.dialogMarginX, GameConstants.dialogY, GameState.screenWidth - 2 * GameConstants.dialogMarginX, GameConstants.dialogHeight, false);
       this.onHide();
       this.showTop = false;
       GameState.texts.getText(OptionsMenu.textIndex, "TID_SURE_QUIT");
       this.setText(GameState.texts.getText(OptionsMenu.textIndex, "TID_SURE_QUIT"));
       this.setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, MenuImages.cancelButton, MenuImages.cancelButtonSelected);
    }

	public final boolean onSoftLeft() {
		Screen.setCurrent((Screen)null);
		   GameState.state = 3;
		   Gameplay.paused = false;
		   Gameplay.running = false;
		   GameState.endLevel();
		   GameState.goToMenu();
		 return true;
	}

}
