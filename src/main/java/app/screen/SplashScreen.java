package app.screen;

import aa.Device;
import aa.TextRenderer;
import ab.ScreenManager;
import ad.Graphics2;
import ad.Image2;
import ad.ImageLoader;
import app.level.Level;
import ag.AppState;
import ag.LanguageIds;
import ag.Settings;

/**
 * Initial splash screen displayed on game startup.
 */
public final class SplashScreen extends ScreenManager {

    // ── Fields ──

    private Image2 logo = null;
    private float elapsed = 0.0f;
    private int frames = 0;

    // ── Constructor ──

    public SplashScreen() {
        logo = ImageLoader.loadImageDirect("/menu/splash.png");
        elapsed = 0.0f;
    }

    // ── Overrides ──

    public final void paint() {
    }

    /**
     * Draws the splash screen logo and loading text.
     */
    public final void draw() {
        if (logo != null) {
            Graphics2.drawImage(logo, Device.screenWidth / 2, Device.screenHeight / 2, 3);
        }

        int fontHeight = Device.textFont.getHeight();
        TextRenderer.drawText(
                Device.strings.getString(LanguageIds.currentLanguage, "TID_LOADING"),
                areaWidth >> 1,
                Device.screenHeight - fontHeight * 3 / 2,
                17, 0);

        if (Device.trialMode) {
            TextRenderer.drawText(
                    Device.strings.getString(LanguageIds.currentLanguage, "ID_FREE_TRIAL"),
                    areaWidth >> 1,
                    fontHeight * 5,
                    17, 0);
        }

        frames++;
        // Resources load on the second drawn frame, after the splash has been painted once.
        if (frames == 2) {
            Device.loadResources();
            Level.running = false;
        }
    }

    public final void update(float deltaTime) {
        elapsed += deltaTime;
        // The splash stays at least 4 seconds, and only after resources have loaded.
        if (elapsed > 4.0f && frames > 2) {
            ScreenManager.setScreen((ScreenManager) null);
            // With sound off, all audio stops; with sound on, music plays only if musicOn is set.
            if (!((Settings) AppState.settings).soundEnabled) {
                Device.sound.stopAll();
            } else if (LanguageIds.musicOn) {
                if (Device.useMenuMusic()) {
                    Device.sound.playMusic("/mainmenu.mid");
                } else {
                    Device.sound.playMusic("/galaxy_3.mid");
                }
            }
            Device.showMainMenu();
        }
    }
}
