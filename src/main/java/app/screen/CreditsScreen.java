/*
 * Shows the game title followed by the credits text in a framed dialog that has only a back
 * button. The right soft key reports an action only when a parent screen is set.
 */
package app.screen;

import core.GameState;
import ui.Screen;
import game2.MenuImages;
import game2.OptionsMenu;
import game2.GameConstants;
import app.menu.FramedScreen;

/**
 * Credits dialog screen that displays the game title and credits text.
 */
public final class CreditsScreen extends FramedScreen {
    public CreditsScreen(boolean showDialog, int buttonType, boolean hasCallback, Screen target) {
        super(GameConstants.dialogMarginX, GameConstants.dialogY, GameState.screenWidth - 2 * GameConstants.dialogMarginX, GameConstants.dialogHeight, true, 0, false, target);
        showTop = false;
        onHide();
        String gameTitle = GameState.texts.getText(OptionsMenu.textIndex, "GAME_TITLE");
        String creditsText = gameTitle + '\u00ff';
        creditsText += GameState.texts.getText(OptionsMenu.textIndex, "TID_CREDITS_TEXT_JAVA");
        setText(creditsText);
        setupButtons(null, null, MenuImages.backButton, MenuImages.backButtonSelected);
    }

    /**
     * Sets actionTaken only when a parent exists. With no parent, the key is not consumed and
     * false is returned.
     */
    public final boolean onSoftRight() {
        if (parent != null) {
            actionTaken = true;
            return true;
        }
        return false;
    }

    public final boolean onSoftLeft() {
        return false;
    }
}
