/*
 * Base for menu list screens: prepare() paints the shared backdrop (a solid fill, tiled top and
 * bottom bars, and an optional centred logo) before the list is drawn, and setupButtons() drops
 * the left soft-key images on touch devices. Subclasses turn off showLogo to skip the logo and
 * override onItemSelected() to act on a chosen item.
 */
package app.menu;

import core.GameState;
import game2.MenuImages;
import render.GameImage;
import render.ScreenDraw;
import ui.ListScreen;

public class BaseScreen extends ListScreen {
    private boolean painted = true;
    protected boolean showLogo = true;

    public void prepare() {
       this.painted = false;

       // Clear background
       ScreenDraw.fillColorRect(11589863, 0, 0, GameState.screenWidth, GameState.screenHeight);

       // Tile the top and bottom bars when both images are loaded
       if(MenuImages.menuTop != null && MenuImages.menuBottom != null) {
           // Both bars step by the top image's width, so each bottom tile sits directly under a
           // top tile.
           for(int x = 0; x < GameState.screenWidth; x += MenuImages.menuTop.getWidth()) {
               ScreenDraw.drawSprite(MenuImages.menuTop, x, 0, 20);
               ScreenDraw.drawSprite(MenuImages.menuBottom, x, GameState.screenHeight, 36);
           }
       }

       if(this.showLogo && MenuImages.logo != null) {
          ScreenDraw.drawSprite(MenuImages.logo, GameState.screenWidth / 2, GameState.screenHeight / 20, 17);
       }
    }

    public final void setupButtons(GameImage softLeftImg, GameImage softLeftSel, GameImage softRightImg, GameImage softRightSel) {
       // Only the left pair becomes null on touch screens; the right pair always passes through.
       super.setupButtons(GameState.touchEnabled?null:softLeftImg, GameState.touchEnabled?null:softLeftSel, softRightImg, softRightSel);
    }

    public void onItemSelected(int itemIndex) {
    }
}
