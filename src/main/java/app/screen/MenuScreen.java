package app.screen;

import core.GameState;
import ui.ListScreen;
import render.ScreenDraw;
import render.GameImage;
import game2.MenuImages;

/**
 * Base class for full-screen menus with background and title rendering.
 * Provides tiled border art along the top and bottom and a game title header.
 */
public class MenuScreen extends ListScreen {

    private boolean needsRedraw = true;
    protected boolean showTitle = true;

    public void prepare() {
        // Cleared on each paint and never read.
        needsRedraw = false;

        ScreenDraw.fillColorRect(11589863, 0, 0, GameState.screenWidth, GameState.screenHeight);

        if (MenuImages.menuTop != null && MenuImages.menuBottom != null) {
            // Borders tile across the full width; topBorder's width sets the step for both rows.
            for (int i = 0; i < GameState.screenWidth; i += MenuImages.menuTop.getWidth()) {
                ScreenDraw.drawSprite(MenuImages.menuTop, i, 0, 20);
                ScreenDraw.drawSprite(MenuImages.menuBottom, i, GameState.screenHeight, 36);
            }
        }

        if (showTitle && MenuImages.logo != null) {
            ScreenDraw.drawSprite(MenuImages.logo, GameState.screenWidth / 2, GameState.screenHeight / 20, 17);
        }
    }

    // Soft key icons are hidden on touch screens
    public final void setupButtons(GameImage left, GameImage right, GameImage center, GameImage fire) {
        // On touch screens the left and right soft-key icons are dropped and the centre and fire
        // icons kept.
        super.setupButtons(GameState.touchEnabled ? null : left, GameState.touchEnabled ? null : right, center, fire);
    }

    public void onItemSelected(int index) {
    }
}
