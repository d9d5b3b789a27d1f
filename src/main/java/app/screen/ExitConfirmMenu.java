package app.screen;

import aa.Device;
import ab.ScreenManager;
import ag.Assets;
import ag.LanguageIds;
import ag.MenuLayout;

/**
 * Dialog asking the user to confirm game exit or return to main menu.
 */
public final class ExitConfirmMenu extends DialogMenu {
    public ExitConfirmMenu() {
        // The dialog is centred horizontally, with equal margins on both sides.
        super(MenuLayout.dialogMarginX, MenuLayout.dialogY, Device.screenWidth - 2 * MenuLayout.dialogMarginX, MenuLayout.dialogHeight, false);
        initDialog();
        Device.strings.getString(LanguageIds.currentLanguage, "TID_SURE_EXIT");
        setText(Device.strings.getString(LanguageIds.currentLanguage, "TID_SURE_EXIT"));
        setButtons(Assets.leftKeyIcon, Assets.rightKeyIcon, Assets.leftButtonIcon, Assets.rightButtonIcon);
    }

    /**
     * Secondary returns to the main menu; primary exits the app.
     */
    public final boolean onSecondaryAction() {
        ScreenManager.setScreen(new MainMenu());
        return true;
    }

    public final boolean onPrimaryAction() {
        Device.exitApp();
        return true;
    }
}
