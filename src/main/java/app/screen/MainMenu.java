/*
 * Main menu listing Play, Options and Exit, with a progress bar between the logo and the first row
 * and the best score below the list. A selection arrives either from the left soft key, which uses
 * the highlighted row, or from a widget key equal to 1000 plus the row index. Both paths go
 * through onItemSelected, which queues a loading screen, queues the options menu with this menu as
 * its parent, or makes the exit dialog current.
 */
package app.screen;

import core.GameState;
import core.TextRenderer;
import ui.ListItem;
import ui.Screen;
import render.ScreenDraw;
import render.GameImage;
import render.ImageLoader;
import app.level.Career;
import app.level.Level;
import game2.MenuImages;
import game2.OptionsMenu;

/**
 * Main menu screen with Play, Options, and Exit options.
 */
public final class MainMenu extends MenuScreen {

    // ── Fields ──

    private int playIndex = 0;

    /**
     * Row positions of the items, in the order the constructor adds them.
     */
    private int optionsIndex = 1;

    private int exitIndex = 2;

    /**
     * Index 0 holds the progress bar's background image, and index 1 holds its fill image, which
     * is drawn over it.
     */
    private GameImage[] buttonImages = new GameImage[2];
    private GameImage bestScoreImage;

    private float buttonX;
    private float buttonRight;
    private float buttonTop;
    private float buttonBottom;

    // ── Constructor ──

    public MainMenu() {
        showTitle = true;

        addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_PLAY"));

        addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_OPTIONS"));

        addItem(GameState.texts.getText(OptionsMenu.textIndex, "TID_EXIT"));

        setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, null, null);
        buttonImages[0] = ImageLoader.load("/menu/progress_back.png");
        buttonImages[1] = ImageLoader.load("/menu/progress_top.png");
        bestScoreImage = ImageLoader.load("/menu/best_score_3.png");

        // The bar is centered horizontally once, here. Its vertical position is recomputed on
        // every paint because it depends on the list layout.
        buttonX = (GameState.screenWidth - buttonImages[0].getWidth()) / 2.0f;
        buttonRight = buttonX + buttonImages[0].getWidth();
    }

    // ── Overrides ──

    public final void paintContent() {
        float titleBottom = (GameState.screenHeight / 20) + MenuImages.logo.getHeight();
        if (items.size() > 0) {
            // The bar is centered in the gap between the bottom of the logo and the first row. For
            // example, a logo bottom at 80, a first row at 160 and a 20-pixel bar give a top of
            // 120 - 10 = 110.
            float firstItemY = ((ListItem) items.elementAt(0)).getTop();
            buttonTop = titleBottom + (firstItemY - titleBottom) / 2.0f;
            buttonTop = buttonTop - buttonImages[0].getHeight() / 2;
        } else {
            buttonTop = titleBottom + 2.0f;
        }
        buttonBottom = buttonTop + buttonImages[0].getHeight();

        ScreenDraw.drawSpriteScaled(buttonImages[0], buttonX, buttonTop, 0.0f, 0.0f, 1.0f, 1.0f);

        // The fill image is scaled horizontally by the career score ratio and starts at the left
        // edge, so a ratio of 0.5 draws half its width.
        ScreenDraw.drawSpriteScaled(buttonImages[1], buttonX, buttonTop, 0.0f, 0.0f, Career.getScoreRatio(), 1.0f);

        if (Career.bestScore > 0) {
            int menuY = 0;
            if (items.size() > 0) {
                // The best-score badge is centered in the space below the last row. A last row
                // ending at 260 on a 320-pixel screen gives 320 - 30 = 290; with no rows, menuY
                // stays 0.
                int bottomY = ((ListItem) items.elementAt(items.size() - 1)).getTop() + MenuImages.button.getHeight();
                menuY = GameState.screenHeight - (GameState.screenHeight - bottomY) / 2;
            }

            String bestText = GameState.scoreFont.format("" + Career.bestScore);

            ScreenDraw.drawSprite(bestScoreImage, GameState.screenWidth / 2, menuY, 6);

            TextRenderer.drawText(bestText, GameState.screenWidth / 2, menuY, 10, 2);
        }
    }

    public final void reset() {
        super.reset();
        selectedIndex = 0;
    }

    public final void onItemSelected(int index) {
        // Play sets save slot 1, which ScoreOverlay and TutorialScreen check before drawing, and
        // then queues a LoadingScreen.
        if (index == 0) {
            Level.saveSlot = 1;
            Screen.setPending(new LoadingScreen());
            actionTaken = true;
        }

        if (index == optionsIndex) {
            Screen.setPending(new OptionsMenu());
            Screen.getPending().setParent(this);
            actionTaken = true;
        }

        if (index == exitIndex) {
            // Exit makes the dialog current right away instead of queuing it, and sets no parent
            // on it.
            Screen.setCurrent(new ExitConfirmMenu());
        }
    }

    public final boolean activateWidget(int key, boolean released) {
        if (released) {
            return super.activateWidget(key, released);
        }
        // Keys from 1000 up encode a row as 1000 plus its index, so 1002 selects Exit. Released
        // keys and smaller codes go to the base class.
        if (key >= 1000) {
            onItemSelected(key - 1000);
            return true;
        }
        return super.activateWidget(key, released);
    }

    public final boolean onSoftLeft() {
        onItemSelected(selectedIndex);
        return true;
    }
}
