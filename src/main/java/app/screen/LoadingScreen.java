package app.screen;

import aa.Device;
import aa.TextRenderer;
import ad.Graphics2;
import ag.Assets;
import ag.LanguageIds;
import java.util.Random;
import java.util.Vector;

/**
 * Loading progress screen shown during level loading.
 */
public final class LoadingScreen extends BaseScreen {

    // ── Fields ──

    private int bgColor = 0xFF000000;
    private int panelHeight = 30;
    private int barColor = -418221;
    private int progressBarHeight = 22;
    private int progress = 0;
    private int loadedTicks = 0;
    private Vector messages = new Vector();

    static {
        // The Random instance is discarded; it is created once, when the class loads.
        new Random();
    }

    // ── Constructor ──

    public LoadingScreen() {
        transparent = false;
        showTitle = false;

        Device.sound.stopMusic();
        Device.state = 3;
    }

    // ── Overrides ──

    public final void layout() {
    }

    public final void paint() {
        super.paint();
    }

    /**
     * Draws the loading screen layout with progress bar and overlay text.
     */
    public final void draw() {
        int fontHeight = Device.getFont(0).getHeight();
        int overlayTop = Device.screenHeight - Assets.leftKeyIcon.getHeight() / 2 - panelHeight;

        Graphics2.setColor(bgColor);
        Graphics2.fillRect(0, overlayTop, Device.screenWidth, panelHeight);

        Graphics2.setColor(barColor);
        int barY = overlayTop + (panelHeight - progressBarHeight) / 2;
        // progress counts drawn frames, so the bar fills at 10 and grows past the screen width
        // after that.
        Graphics2.fillRect(0, barY, progress * Device.screenWidth / 10, progressBarHeight);

        TextRenderer.drawText(Device.strings.getString(LanguageIds.currentLanguage, "TID_LOADING"),
                       Device.screenWidth / 2, barY + progressBarHeight, 33, 0);

        if (Device.screenWidth < Device.screenHeight) {
            int msgCount = messages.size();
            int msgY = Device.screenHeight / 2 - (msgCount * fontHeight / 2);
            if (Device.screenWidth < 176) {
                msgY -= fontHeight;
            }
            for (int i = 0; i < msgCount; i++) {
                TextRenderer.drawText((String) messages.elementAt(i),
                               Device.screenWidth / 2, msgY, 17, 0);
                msgY += fontHeight;
            }
        }
        // progress advances in draw, not update, so load timing follows rendered frames.
        progress++;
    }

    /**
     * Loads the level data on the fifth frame and starts the game on the eleventh.
     */
    public final void update(float deltaTime) {
        // Loading happens at frame 5 so that a few progress frames are shown first.
        if (progress == 5) {
            String levelFile = "/level.lrs";
            Device.getGame().reset();
            Device.getGame().load(levelFile);
            Device.getGame().load(levelFile);
            Device.getGame().load(levelFile);
            Device.getGame().load(levelFile);
            return;
        }
        // At frame 11 the game starts and the state moves from 3 (loading) to 4.
        if (progress == 11) {
            Device.getGame().start();
            finished = true;
            Device.state = 4;
        }
    }

    public final boolean onPrimaryAction() {
        // In landscape the primary key never starts the game early.
        if (Device.screenWidth >= Device.screenHeight) {
            return false;
        }
        if (progress > 11) {
            Device.getGame().start();
            finished = true;
            Device.state = 4;
            return true;
        }
        return false;
    }
}
