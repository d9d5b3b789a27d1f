package app.menu;

import core.GameState;
import game2.GameConstants;
import game2.MenuImages;
import game2.OptionsMenu;

public final class CreditsScreen extends FramedScreen {
	public CreditsScreen(boolean clickable, int unused2, boolean unused3, ui.Screen parentScreen) {
		// Of the constructor arguments only parentScreen is forwarded; the other super arguments
		// are fixed.
		super(GameConstants.dialogMarginX, GameConstants.dialogY, GameState.screenWidth - 2 * GameConstants.dialogMarginX, GameConstants.dialogHeight,
				true, 0, false, parentScreen);
		this.showTop = false;
		this.onHide();
		String title = GameState.texts.getText(OptionsMenu.textIndex, "GAME_TITLE");
		String body = title + '\u00ff' + GameState.texts.getText(OptionsMenu.textIndex, "TID_CREDITS_TEXT");
		this.setText(body);
		this.setupButtons((render.GameImage) null, (render.GameImage) null, MenuImages.backButton, MenuImages.backButtonSelected);
	}

	public final boolean onSoftRight() {
		if (this.parent != null) {
	        this.actionTaken = true;
	        return true;
		}
		// With no parent there is nowhere to go back to, so the key is left unhandled.
		return false;
	}

	public final boolean onSoftLeft() {
		return false;
	}
}
