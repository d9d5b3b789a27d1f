package app.screen;

import aa.Device;
import ab.Menu;
import ad.Graphics2;
import ad.Image2;
import ag.Assets;

/**
 * Base class for full-screen menus with background and title rendering.
 * Provides tiled border art along the top and bottom and a game title header.
 */
public class MenuScreen extends Menu {

    private boolean needsRedraw = true;
    protected boolean showTitle = true;

    public void paint() {
        // Cleared on each paint and never read.
        needsRedraw = false;

        Graphics2.fillColorRect(11589863, 0, 0, Device.screenWidth, Device.screenHeight);

        if (Assets.topBorder != null && Assets.bottomBorder != null) {
            // Borders tile across the full width; topBorder's width sets the step for both rows.
            for (int i = 0; i < Device.screenWidth; i += Assets.topBorder.getWidth()) {
                Graphics2.drawImage(Assets.topBorder, i, 0, 20);
                Graphics2.drawImage(Assets.bottomBorder, i, Device.screenHeight, 36);
            }
        }

        if (showTitle && Assets.title != null) {
            Graphics2.drawImage(Assets.title, Device.screenWidth / 2, Device.screenHeight / 20, 17);
        }
    }

    // Soft key icons are hidden on touch screens
    public final void setButtons(Image2 left, Image2 right, Image2 center, Image2 fire) {
        // On touch screens the left and right soft-key icons are dropped and the centre and fire
        // icons kept.
        super.setButtons(Device.touchScreen ? null : left, Device.touchScreen ? null : right, center, fire);
    }

    public void onSelect(int index) {
    }
}
