package app.screen;

import aa.Device;
import ab.ScreenManager;
import app.level.Level;
import ag.Assets;
import ag.LanguageIds;
import ag.MenuLayout;

/**
 * Dialog asking the user to confirm quitting to the main menu.
 */
public final class QuitConfirmMenu extends DialogMenu {
    public QuitConfirmMenu() {
        super(MenuLayout.dialogMarginX, MenuLayout.dialogY, Device.screenWidth - 2 * MenuLayout.dialogMarginX, MenuLayout.dialogHeight, false);
        initDialog();
        transparent = false;
        Device.strings.getString(LanguageIds.currentLanguage, "TID_SURE_QUIT");
        setText(Device.strings.getString(LanguageIds.currentLanguage, "TID_SURE_QUIT"));
        setButtons(Assets.leftKeyIcon, Assets.rightKeyIcon, Assets.leftButtonIcon, Assets.rightButtonIcon);
    }

    public final boolean onPrimaryAction() {
        // Clears the screen before the state change so the main menu is built on an empty stack.
        ScreenManager.setScreen((ScreenManager) null);
        Device.state = 3;
        // Clears the pause flag and the running flag so the next game does not start paused.
        Level.dead = false;
        Level.running = false;
        Device.endGame();
        Device.showMainMenu();
        return true;
    }
}
