/*
 * Paints the shared menu backdrop in prepare: a full-screen colour fill, top and bottom image
 * strips tiled across the width, and an optional centred logo. Subclasses switch the logo off
 * through the protected flags and draw their own content in paintContent.
 */
package app.menu;

import core.GameState;
import game2.MenuImages;
import render.ScreenDraw;
import ui.Screen;

public class BackgroundScreen extends Screen {
    protected boolean showTiles = true;
    protected boolean painted = true;
    protected boolean showLogo = true;

    @Override
    public void prepare() {
        this.painted = false;
        ScreenDraw.fillColorRect(11589863, 0, 0, GameState.screenWidth, GameState.screenHeight);
        if (MenuImages.menuTop != null && MenuImages.menuBottom != null) {
            int x = 0;
            // Steps by menuTop's width, so the last tile may run past the right edge; width 240
            // with 64-pixel tiles draws at 0, 64, 128 and 192. A zero tile width would never end
            // the loop.
            while (x < GameState.screenWidth) {
                ScreenDraw.drawSprite(MenuImages.menuTop, x, 0, 20);
                ScreenDraw.drawSprite(MenuImages.menuBottom, x, GameState.screenHeight, 36);
                x += MenuImages.menuTop.getWidth();
            }
        }
        if (this.showLogo && MenuImages.logo != null) {
            ScreenDraw.drawSprite(MenuImages.logo, GameState.screenWidth / 2, GameState.screenHeight / 20, 17);
        }
    }

    public void paintContent() {
    }
}
