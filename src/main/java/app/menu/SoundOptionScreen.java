/*
 * Asks whether to enable sound before the splash screen. Either soft key sets the audio state and
 * volume, records the choice in OptionsMenu.soundOn and opens LogoScreen; the select key chooses
 * sound off. paintContent replaces the list drawing with a filled screen, a centred icon and a
 * prompt placed at four fifths of the height.
 */
package app.menu;

import core.GameState;
import core.TextRenderer;
import game2.OptionsMenu;
import game2.SoundSettings;
import render.GameImage;
import render.ImageLoader;
import render.ScreenDraw;
import ui.Screen;

public final class SoundOptionScreen extends ListScreen {
    private GameImage soundIcon = null;

    public SoundOptionScreen(String title, String header, int duration, String imagePrefix, int imageCount, long timeout) {
        // Always asks the list screen for one image, so only imagePrefix followed by 0.png is
        // loaded.
        super(title, header, duration, imagePrefix, 1);
        // Sound counts as off until a key is pressed.
        OptionsMenu.soundOn = false;
        this.soundIcon = ImageLoader.load("/menu/sound_ico_1.png");
    }

    @Override
    public final boolean onSoftLeft() {
        GameState.audio.enable();
        // Restores the default volume only when the volume is 0, keeping any level already set.
        if (SoundSettings.volume == 0) {
            SoundSettings.volume = SoundSettings.defaultVolume;
        }
        OptionsMenu.soundOn = true;
        SoundOptionScreen.openLogoScreen();
        return true;
    }

    @Override
    public final boolean onSoftRight() {
        GameState.audio.disable();
        if (SoundSettings.volume != 0) {
            SoundSettings.volume = 0;
        }
        OptionsMenu.soundOn = false;
        SoundOptionScreen.openLogoScreen();
        return true;
    }

    @Override
    public final boolean onBackAction() {
        return this.triggerBack();
    }

    @Override
    public final boolean activate() {
        // The select key takes the sound-off path.
        return this.onSoftRight();
    }

    private static void openLogoScreen() {
        Screen.setCurrent(new LogoScreen());
    }

    @Override
    public final void paintContent() {
        ScreenDraw.setColor(0);
        ScreenDraw.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
        if (this.soundIcon != null) {
            ScreenDraw.drawSprite(this.soundIcon, GameState.screenWidth / 2, GameState.screenHeight / 2, 3);
        }
        TextRenderer.drawText(GameState.texts.getText(OptionsMenu.textIndex, "TID_ENABLESOUND"), GameState.screenWidth / 2, 4 * GameState.screenHeight / 5, 3, 0);
    }
}
