package app.screen;

import aa.Device;
import aa.TextRenderer;
import ab.MenuItem;
import ab.ScreenManager;
import ad.Graphics2;
import ad.Image2;
import ad.ImageLoader;
import app.level.Career;
import app.level.Level;
import ag.Assets;
import ag.LanguageIds;

/**
 * Main menu screen with Play, Options, and Exit options.
 */
public final class MainMenu extends MenuScreen {

    // ── Fields ──

    private int playIndex = 0;

    private int optionsIndex = 1;

    private int exitIndex = 2;

    private Image2[] buttonImages = new Image2[2];
    private Image2 bestScoreImage;

    private float buttonX;
    private float buttonRight;
    private float buttonTop;
    private float buttonBottom;

    // ── Constructor ──

    public MainMenu() {
        showTitle = true;

        addItem(Device.strings.getString(LanguageIds.currentLanguage, "TID_PLAY"));

        addItem(Device.strings.getString(LanguageIds.currentLanguage, "TID_OPTIONS"));

        addItem(Device.strings.getString(LanguageIds.currentLanguage, "TID_EXIT"));

        setButtons(Assets.leftKeyIcon, Assets.rightKeyIcon, null, null);
        buttonImages[0] = ImageLoader.loadImage("/menu/progress_back.png");
        buttonImages[1] = ImageLoader.loadImage("/menu/progress_top.png");
        bestScoreImage = ImageLoader.loadImageDirect("/menu/best_score_3.png");

        // Centres the progress bar horizontally using the back image's width.
        buttonX = (Device.screenWidth - buttonImages[0].getWidth()) / 2.0f;
        buttonRight = buttonX + buttonImages[0].getWidth();
    }

    // ── Overrides ──

    public final void draw() {
        float titleBottom = (Device.screenHeight / 20) + Assets.title.getHeight();
        if (items.size() > 0) {
            float firstItemY = ((MenuItem) items.elementAt(0)).getY();
            // The bar sits midway between the title bottom and the first item, centred on its own
            // height.
            buttonTop = titleBottom + (firstItemY - titleBottom) / 2.0f;
            buttonTop = buttonTop - buttonImages[0].getHeight() / 2;
        } else {
            buttonTop = titleBottom + 2.0f;
        }
        buttonBottom = buttonTop + buttonImages[0].getHeight();

        Graphics2.drawImagePart(buttonImages[0], buttonX, buttonTop, 0.0f, 0.0f, 1.0f, 1.0f);

        // The front image is cropped to the career score ratio, which draws the fill.
        Graphics2.drawImagePart(buttonImages[1], buttonX, buttonTop, 0.0f, 0.0f, Career.getScoreRatio(), 1.0f);

        if (Career.coins > 0) {
            int menuY = 0;
            if (items.size() > 0) {
                int bottomY = ((MenuItem) items.elementAt(items.size() - 1)).getY() + Assets.menuItemImage.getHeight();
                // The best-score badge is centred in the space below the last menu item.
                menuY = Device.screenHeight - (Device.screenHeight - bottomY) / 2;
            }

            String coinText = Device.numberFont.convert("" + Career.coins);

            Graphics2.drawImage(bestScoreImage, Device.screenWidth / 2, menuY, 6);

            TextRenderer.drawText(coinText, Device.screenWidth / 2, menuY, 10, 2);
        }
    }

    public final void resetSelection() {
        super.resetSelection();
        selectedIndex = 0;
    }

    public final void onSelect(int index) {
        // Play is compared with 0 literally, not playIndex; the two hold the same value only by
        // default.
        if (index == 0) {
            // Slot 1 is the one the tutorial and score overlays check before drawing.
            Level.saveSlot = 1;
            ScreenManager.setOverlay(new LoadingScreen());
            finished = true;
        }

        if (index == optionsIndex) {
            ScreenManager.setOverlay(new LanguageIds());
            ScreenManager.getOverlay().setParent(this);
            finished = true;
        }

        if (index == exitIndex) {
            ScreenManager.setScreen(new ExitConfirmMenu());
        }
    }

    public final boolean handleKeyEvent(int key, boolean released) {
        if (released) {
            return super.handleKeyEvent(key, released);
        }
        // Press codes of 1000 and up map to item indexes.
        if (key >= 1000) {
            onSelect(key - 1000);
            return true;
        }
        return super.handleKeyEvent(key, released);
    }

    public final boolean onPrimaryAction() {
        onSelect(selectedIndex);
        return true;
    }
}
