package app.screen;

import aa.Device;
import ab.ScreenManager;
import ag.Assets;
import ag.LanguageIds;
import ag.MenuLayout;

/**
 * Credits dialog screen that displays the game title and credits text.
 */
public final class CreditsScreen extends DialogMenu {
    public CreditsScreen(boolean showDialog, int buttonType, boolean hasCallback, ScreenManager target) {
        super(MenuLayout.dialogMarginX, MenuLayout.dialogY, Device.screenWidth - 2 * MenuLayout.dialogMarginX, MenuLayout.dialogHeight, true, 0, false, target);
        transparent = false;
        initDialog();
        String gameTitle = Device.strings.getString(LanguageIds.currentLanguage, "GAME_TITLE");
        String creditsText = gameTitle + '\u00ff';
        creditsText += Device.strings.getString(LanguageIds.currentLanguage, "TID_CREDITS_TEXT_JAVA");
        setText(creditsText);
        setButtons(null, null, Assets.leftButtonIconAlt, Assets.rightButtonIconAlt);
    }

    public final boolean onSecondaryAction() {
        // Closes only when there is a screen to return to; otherwise the key is not consumed.
        if (nextScreen != null) {
            finished = true;
            return true;
        }
        return false;
    }

    public final boolean onPrimaryAction() {
        return false;
    }
}
