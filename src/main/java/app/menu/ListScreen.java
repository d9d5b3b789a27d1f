/*
 * Shows a header, split into centred lines, with an image below it over the screen-sized area. The
 * constructor loads numbered images from a path prefix and falls back to just the first one if any
 * of them fails; paintContent always shows image 0. prepare only clears the painted flag, so the
 * inherited backdrop is not drawn.
 */
package app.menu;

import core.GameState;
import core.TextRenderer;
import game2.MenuImages;
import render.GameImage;
import render.ImageLoader;
import render.ScreenDraw;
import java.util.Vector;

public class ListScreen extends BackgroundScreen {
    private Vector labels = new Vector();
    private GameImage selectedImage;
    private GameImage[] images;
    private int scrollY = 0;

    public ListScreen(String title, String header, int duration, String imagePrefix, int imageCount) {
        this.showTiles = false;
        this.showLogo = false;
        this.areaWidth = GameState.screenWidth;
        this.areaHeight = GameState.screenHeight;
        // Splits the header at '+' characters and by width into the lines drawn later.
        this.labels = TextRenderer.split(header, "+", this.areaWidth);
        this.setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, MenuImages.cancelButton, MenuImages.cancelButtonSelected);
        this.images = new GameImage[imageCount];
        // A failure part-way through leaves the later slots null, which the check below catches.
        try {
            int i = 0;
            while (i < imageCount) {
                this.images[i] = ImageLoader.load(new StringBuffer().append(imagePrefix).append(i).append(".png").toString());
                ++i;
            }
        }
        catch (Exception e) {}
        boolean allLoaded = true;
        int i = 0;
        while (i < imageCount) {
            if (this.images[i] == null) {
                allLoaded = false;
                break;
            }
            ++i;
        }
        // Falls back to image 0 alone, which may itself be null. With imageCount 0 the array stays
        // empty and no image is drawn.
        if (!allLoaded) {
            this.images = new GameImage[1];
            this.images[0] = ImageLoader.load(new StringBuffer().append(imagePrefix).append(0).append(".png").toString());
        }
    }

    public final void layoutDefaults() {
    }

    @Override
    public final void prepare() {
        this.painted = false;
    }

    @Override
    public void paintContent() {
        if (this.images != null && this.images.length > 0) {
            this.selectedImage = this.images[0];
        }
        int lineH = GameState.menuFont.getHeight();
        int startY = (this.areaHeight - lineH * this.labels.size() - (this.selectedImage != null ? this.selectedImage.getHeight() : 0)) / 2;
        int lineY = 0;
        int i = 0;
        while (i < this.labels.size()) {
            lineY = i * lineH + startY;
            TextRenderer.drawText((String)this.labels.elementAt(i), this.areaWidth >> 1, lineY, 17, 0);
            ++i;
        }
        if (this.selectedImage != null) {
            // Placed one line below the last text line. With no labels lineY stays 0, so the image
            // sits at lineH.
            ScreenDraw.drawSprite(this.selectedImage, this.areaWidth >> 1, lineY + lineH, 17);
        }
    }
}
