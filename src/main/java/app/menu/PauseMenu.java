/*
 * In-game pause list whose three items map to indexes 0 to 2: resume, options and quit. The
 * constructor records whether gameplay was already paused before forcing the pause, so resuming
 * restores that earlier state. Options and quit open pending screens with this menu as their
 * parent, so backing out of them returns here.
 */
package app.menu;

import core.GameState;
import game.Gameplay;
import game2.MenuImages;
import game2.OptionsMenu;
import render.GameImage;
import ui.Screen;

/**
 * Pause menu with resume, options and quit items.
 */
public final class PauseMenu extends BaseScreen {

    private boolean wasPaused;

    @Override
    public final void layoutDefaults() {
       this.defaultAreaHeight = 170;
       // The 170-pixel area ends 22 pixels above the bottom; with screenHeight 320 it starts at
       // 128.
       int defaultAreaY = GameState.screenHeight - 22 - this.defaultAreaHeight;
       this.areaX = 0;
       this.areaY = defaultAreaY;
       this.areaWidth = GameState.screenWidth;
       this.areaHeight = this.defaultAreaHeight;
    }

    public PauseMenu() {
        this.showLogo = false;
        this.wasPaused = Gameplay.paused;
        Gameplay.paused = true;
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_RESUME"));
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_OPTIONS"));
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_QUIT"));
        this.setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, (GameImage)null, (GameImage)null);
        GameState.texts.getText(OptionsMenu.textIndex, "TID_HEADER_PAUSE");
     }

     @Override
     public final void reset() {
        super.reset();
        this.selectedIndex = 0;
     }

     @Override
     public final void onItemSelected(int index) {
     switch(index) {
        case 0:
           // A pause menu opened without a parent gets a new ResultScreen to fall back to when it
           // closes.
           if(this.getParent() == null) {
              this.setParent(new ResultScreen());
           }

           Screen.setPending((Screen)null);
           this.actionTaken = true;
           if(!this.wasPaused) {
              Gameplay.paused = false;
           }
           break;
     case 1:
        Screen.setPending(new OptionsMenu());
        Screen.getPending().setParent(this);
        this.actionTaken = true;
        break;
     case 2:
        Screen.setPending(new QuitConfirmScreen());
        Screen.getPending().setParent(this);
        this.actionTaken = true;
        break;
     }
     }

     @Override
     public final boolean activateWidget(int widgetId, boolean pressed) {
        if(pressed) {
           return super.activateWidget(widgetId, pressed);
        } else {
           // Widget ids are item indexes plus 1000, so releasing widget 1002 runs quit. Presses go
           // only to the base handling.
           this.onItemSelected(widgetId - 1000);
           return true;
        }
     }

     @Override
     public final boolean onSoftLeft() {
        this.onItemSelected(this.selectedIndex);
        return true;
     }
}
