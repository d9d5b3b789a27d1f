/*
 * Lets the player pick one of five languages, where each list entry's index is the language index
 * stored in OptionsMenu.textIndex. Selecting an entry reloads the text bundle for non-zero indices
 * and then applies the language. The constructor applies index 0 at once; after that, the left
 * soft key or a list widget confirms a choice.
 */
package app.menu;

import core.GameState;
import core.TextBundle;
import game2.MenuImages;
import game2.OptionsMenu;
import render.ScreenDraw;

public final class LanguageScreen extends BaseScreen {

    public final void layoutDefaults() {
        // Pins a 170-pixel list area 22 pixels above the bottom edge, so a screen height of 320
        // gives a top of 128.
        this.defaultAreaHeight = 170;
        int top = GameState.screenHeight - 22 - this.defaultAreaHeight;
        this.areaX = 0;
        this.areaY = top;
        this.areaWidth = GameState.screenWidth;
        this.areaHeight = this.defaultAreaHeight;
    }

    public LanguageScreen() {
        this.showLogo = false;
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_ENG"));
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_GER"));
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_SPA"));
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_ITA"));
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_FRA"));
        this.setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, null, null);
        GameState.texts.getText(OptionsMenu.textIndex, "ID_SELECT_LANGUAGE");
        // Applies the first entry at once, so a language is set even before the player chooses.
        this.onItemSelected(0);
    }

    @Override
    public final void prepare() {
        ScreenDraw.setColor(0);
        ScreenDraw.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    public final void onItemSelected(int language) {
        // Index 0 keeps whatever bundle is loaded; the other indices reload it from the file for
        // that index.
        if (language != 0) {
            GameState.texts = TextBundle.load("/gameTexts.EEE", language);
        }
        OptionsMenu.textIndex = language;
        GameState.applyLanguage();
    }

    @Override
    public final boolean activateWidget(int id, boolean pressed) {
        // List widgets use ids from 1000 up, so id 1003 selects index 3.
        if (id >= 1000) {
            this.onItemSelected(id - 1000);
            return true;
        }
        return super.activateWidget(id, pressed);
    }

    @Override
    public final boolean onSoftRight() {
        // Returning false leaves the right soft key unhandled on this screen.
        return false;
    }

    @Override
    public final boolean onSoftLeft() {
        this.onItemSelected(this.selectedIndex);
        return true;
    }
}
