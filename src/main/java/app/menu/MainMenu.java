/*
 * Runs the main menu with play, options and exit entries over the shared backdrop with the logo.
 * Above the list it draws a progress bar whose fill follows Career.getScoreRatio(). Below the list
 * it draws the best score once there is one. Choices come from the left soft key or from list
 * widgets on release, and lead to the loading screen, the options menu or the exit confirmation.
 */
package app.menu;

import core.GameState;
import core.TextRenderer;
import game.Career;
import game.Gameplay;
import game2.MenuImages;
import game2.OptionsMenu;
import render.GameImage;
import render.ImageLoader;
import render.ScreenDraw;
import ui.ListItem;
import ui.Screen;

public final class MainMenu extends BaseScreen {
    /**
     * Entry indices, in the order the constructor adds the entries.
     */
    private int playItem = 0;
    private int optionsItem = 1;
    private int exitItem = 2;
    private GameImage[] progressImages = new GameImage[2];
    private GameImage bestScoreImage;
    private float progressLeft;
    private float progressRight;
    private float progressTop;
    private float progressBottom;

    public MainMenu() {
        this.showLogo = true;
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_PLAY"));
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_OPTIONS"));
        this.addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_EXIT"));
        this.setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, null, null);
        this.progressImages[0] = ImageLoader.load("/menu/progress_back.png");
        this.progressImages[1] = ImageLoader.load("/menu/progress_top.png");
        this.bestScoreImage = ImageLoader.load("/menu/best_score_3.png");
        // Centres the bar horizontally once; only its vertical position is worked out on each
        // paint.
        this.progressLeft = (float)(GameState.screenWidth - this.progressImages[0].getWidth()) / 2.0f;
        this.progressRight = this.progressLeft + (float)this.progressImages[0].getWidth();
    }

    public final void paintContent() {
        float logoBottom = (float)(GameState.screenHeight / 20) + (float)MenuImages.logo.getHeight();
        if (this.items.size() > 0) {
            float firstItemY = ((ListItem)this.items.elementAt(0)).getTop();
            // Places the bar's middle halfway between the logo bottom and the first item. Logo
            // bottom 76, item top 196 and bar height 20 give 76 + 60 - 10 = 126.
            this.progressTop = logoBottom + (firstItemY - logoBottom) / 2.0f - (float)(this.progressImages[0].getHeight() / 2);
        } else {
            this.progressTop = logoBottom + 2.0f;
        }
        this.progressBottom = this.progressTop + (float)this.progressImages[0].getHeight();
        ScreenDraw.drawSpriteScaled(this.progressImages[0], this.progressLeft, this.progressTop, 0.0f, 0.0f, 1.0f, 1.0f);
        float pct = Career.getScoreRatio();
        // Drawn at the same position as the back image, with pct passed where the back image uses
        // 1.0, so the fill follows the score ratio.
        ScreenDraw.drawSpriteScaled(this.progressImages[1], this.progressLeft, this.progressTop, 0.0f, 0.0f, pct, 1.0f);
        if (Career.bestScore > 0) {
            int scoreY = 0;
            if (this.items.size() > 0) {
                ListItem lastItem = (ListItem)this.items.elementAt(this.items.size() - 1);
                float lastItemBottom = lastItem.getTop();
                // Takes the last item's top plus one button height as the list's bottom, then
                // centres in the space left below it. Height 320, top 240 and button 30 leave 50,
                // so scoreY is 295; with no items scoreY stays 0.
                int availableSpace = GameState.screenHeight - ((int)lastItemBottom + MenuImages.button.getHeight());
                scoreY = GameState.screenHeight - availableSpace / 2;
            }
            String bestStr = GameState.scoreFont.format(new StringBuffer().append("").append(Career.bestScore).toString());
            ScreenDraw.drawSprite(this.bestScoreImage, GameState.screenWidth / 2, scoreY, 6);
            TextRenderer.drawText(bestStr, GameState.screenWidth / 2, scoreY, 10, 2);
        }
    }

    public final void reset() {
        super.reset();
        // Sends the selection back to the first entry after the base reset.
        this.selectedIndex = 0;
    }

    public final void onItemSelected(int index) {
        // These are separate ifs, but the indices differ, so at most one branch runs per call.
        // Play and options are queued as pending with actionTaken set; exit replaces the current
        // screen at once without setting it.
        if (index == 0) {
            Gameplay.maxState = 1;
            Screen.setPending(new LoadingScreen());
            this.actionTaken = true;
        }
        if (index == this.optionsItem) {
            Screen.setPending(new OptionsMenu());
            Screen.getPending().setParent(this);
            this.actionTaken = true;
        }
        if (index == this.exitItem) {
            Screen.setCurrent(new ExitConfirmScreen());
        }
    }

    public final boolean activateWidget(int id, boolean pressed) {
        // Presses go straight to the base class. List items fire only on release, so releasing id
        // 1002 picks exit.
        if (pressed) {
            return super.activateWidget(id, pressed);
        }
        // widget ids from 1000 up map to list items
        if (id >= 1000) {
            this.onItemSelected(id - 1000);
            return true;
        }
        return super.activateWidget(id, pressed);
    }

    public final boolean onSoftLeft() {
        this.onItemSelected(this.selectedIndex);
        return true;
    }
}
