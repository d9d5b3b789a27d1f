/*
 * Dialog confirming a quit to the main menu. Its left soft key shuts down the running level and
 * returns to the menu.
 */
package app.screen;

import core.GameState;
import ui.Screen;
import app.level.Level;
import game2.MenuImages;
import game2.OptionsMenu;
import game2.GameConstants;
import app.menu.FramedScreen;

/**
 * Dialog asking the user to confirm quitting to the main menu.
 */
public final class QuitConfirmMenu extends FramedScreen {
    public QuitConfirmMenu() {
        super(GameConstants.dialogMarginX, GameConstants.dialogY, GameState.screenWidth - 2 * GameConstants.dialogMarginX, GameConstants.dialogHeight, false);
        onHide();
        showTop = false;
        GameState.texts.getText(OptionsMenu.textIndex, "TID_SURE_QUIT");
        setText(GameState.texts.getText(OptionsMenu.textIndex, "TID_SURE_QUIT"));
        setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, MenuImages.cancelButton, MenuImages.cancelButtonSelected);
    }

    public final boolean onSoftLeft() {
        // Clears the current screen and sets GameState.state to 3, the same value LoadingScreen
        // sets. It then clears Level.dead and Level.running before ending the level and going to
        // the menu.
        Screen.setCurrent((Screen) null);
        GameState.state = 3;
        Level.dead = false;
        Level.running = false;
        GameState.endLevel();
        GameState.goToMenu();
        return true;
    }
}
