/*
 * Shows a splash image centred on a filled background and steps a frame on a key press, on a
 * pointer event of type 1, or when the timer passes 9.0. With one image, the first step ends the
 * splash: it unloads the image, clears the current screen and calls GameState.finishIntro. All
 * three handlers repeat the same step, so a change to the ending must be made in each of them.
 */
package app.menu;

import core.GameState;
import core.KeyEvent;
import core.PointerEvent;
import render.GameImage;
import render.ImageLoader;
import render.ScreenDraw;
import ui.Screen;

public final class LogoScreen extends Screen {
    private int frameIndex;
    private GameImage[] logoImages;
    /**
     * Background colour for each frame, indexed the same way as logoImages.
     */
    private int[] logoColors;
    private float frameTimer = 0.0f;

    public LogoScreen() {
        this.logoImages = new GameImage[1];
        this.logoColors = new int[]{-1, -1};
        this.logoImages[0] = ImageLoader.load("/menu/logo_baltoro.png");
        this.frameTimer = 0.0f;
        this.frameIndex = 0;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void paintContent() {
        ScreenDraw.setColor(this.logoColors[this.frameIndex]);
        ScreenDraw.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
        if (this.logoImages[this.frameIndex] != null) {
            ScreenDraw.drawSprite(this.logoImages[this.frameIndex], GameState.screenWidth / 2, GameState.screenHeight / 2, 3);
        }
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // Key releases are consumed without stepping, so only presses advance the splash.
        if (!event.pressed) {
            return true;
        }
        // Resets the timer so that a manual step gives the next frame a full wait.
        this.frameTimer = 0.0f;
        ++this.frameIndex;
        if (this.frameIndex >= this.logoImages.length) {
            this.actionTaken = true;
            if (this.logoImages[0] != null) {
                ImageLoader.unloadImage(this.logoImages[0]);
            }
            Screen.setCurrent((Screen)null);
            GameState.finishIntro();
        }
        return true;
    }

    @Override
    public final boolean onPointerEvent(PointerEvent event) {
        // Other pointer event types return false and stay unhandled, unlike key releases.
        if (event.type != 1) {
            return false;
        }
        this.frameTimer = 0.0f;
        ++this.frameIndex;
        if (this.frameIndex >= this.logoImages.length) {
            this.actionTaken = true;
            if (this.logoImages[0] != null) {
                ImageLoader.unloadImage(this.logoImages[0]);
            }
            Screen.setCurrent((Screen)null);
            GameState.finishIntro();
        }
        return true;
    }

    @Override
    public final void advance(float f) {
        this.frameTimer += f;
        // Fires once the summed deltas exceed 9.0; with steps of 0.5 this takes 19 calls, since 18
        // calls only reach 9.0.
        if (this.frameTimer > 9.0f) {
            this.frameTimer = 0.0f;
            ++this.frameIndex;
            if (this.frameIndex >= this.logoImages.length) {
                this.actionTaken = true;
                if (this.logoImages[0] != null) {
                    ImageLoader.unloadImage(this.logoImages[0]);
                }
                Screen.setCurrent((Screen)null);
                GameState.finishIntro();
            }
        }
    }
}
