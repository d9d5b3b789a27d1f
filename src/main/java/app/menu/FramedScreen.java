/*
 * Gives text dialogs the same backdrop as BackgroundScreen: prepare fills the screen with the menu
 * colour, tiles the top and bottom strips when both images are loaded, and draws the logo when
 * showTop is set. prepare is final, so subclasses change this look only through showTop.
 */
package app.menu;

import core.GameState;
import game2.MenuImages;
import render.ScreenDraw;
import ui.Screen;
import ui.TextScreen;

public class FramedScreen extends TextScreen {
    private boolean painted = true;
    protected boolean showTop = true;

    public FramedScreen(int x, int y, int width, int height, boolean wrapText, int style, boolean modal, Screen parent) {
        super(x, y, width, height, wrapText, style, modal, parent);
    }

    public FramedScreen(int x, int y, int width, int height, boolean wrapText) {
        super(x, y, width, height, false);
    }

    @Override
    public final void prepare() {
        this.painted = false;
        ScreenDraw.fillColorRect(11589863, 0, 0, GameState.screenWidth, GameState.screenHeight);
        if (MenuImages.menuTop != null && MenuImages.menuBottom != null) {
            int x = 0;
            while (x < GameState.screenWidth) {
                ScreenDraw.drawSprite(MenuImages.menuTop, x, 0, 20);
                ScreenDraw.drawSprite(MenuImages.menuBottom, x, GameState.screenHeight, 36);
                x += MenuImages.menuTop.getWidth();
            }
        }
        // showTop is read at paint time, so setting it after construction still takes effect on
        // the next prepare.
        if (this.showTop && MenuImages.logo != null) {
            ScreenDraw.drawSprite(MenuImages.logo, GameState.screenWidth / 2, GameState.screenHeight / 20, 17);
        }
    }
}
