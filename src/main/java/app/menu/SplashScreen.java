/*
 * Splash shown at start-up. Each paintContent() draws the splash image and loading text and counts
 * frames; on the second frame it finishes loading and stops gameplay. advance() sums elapsed time
 * and, once past 4 with more than two frames painted, clears itself, picks the menu music and goes
 * to the menu.
 */
package app.menu;

import core.GameState;
import core.TextRenderer;
import game.Gameplay;
import game2.GameMidlet;
import game2.GameScreen;
import game2.OptionsMenu;
import render.GameImage;
import render.ImageLoader;
import render.ScreenDraw;
import ui.Screen;

public final class SplashScreen extends ui.Screen {
    private GameImage splashImage = null;
    private float elapsed = 0.0F;
    private int frames = 0;

    public SplashScreen() {
       this.splashImage = ImageLoader.load("/menu/splash.png");
       this.elapsed = 0.0F;
    }

    public final void prepare() {
    }

    public final void advance(float dt) {
       this.elapsed += dt;
       // Requiring more than two frames ensures the second-frame loading step has run before
       // leaving.
       if(this.elapsed > 4.0F && this.frames > 2) {
          Screen.setCurrent((ui.Screen)null);
          // Nothing plays while the canvas is hidden. Otherwise, with sound on, the first run gets
          // a different track from later runs.
          if(!((GameScreen)GameMidlet.canvas).visible) {
             GameState.audio.stopAll();
          } else if(OptionsMenu.soundOn) {
             if(GameState.isFirstRun()) {
                GameState.audio.play("/mainmenu.mid");
             } else {
                GameState.audio.play("/galaxy_3.mid");
             }
          }

          GameState.goToMenu();
       }

    }

    public final void paintContent() {
       if(this.splashImage != null) {
          ScreenDraw.drawSprite(this.splashImage, GameState.screenWidth / 2, GameState.screenHeight / 2, 3);
       }

       int textHeight = GameState.menuFont.getHeight();
       TextRenderer.drawText(GameState.texts.getText(OptionsMenu.textIndex, "TID_LOADING"), this.areaWidth >> 1, GameState.screenHeight - textHeight * 3 / 2, 17, 0);
       if(GameState.freeTrial) {
           TextRenderer.drawText(GameState.texts.getText(OptionsMenu.textIndex, "ID_FREE_TRIAL"), this.areaWidth >> 1, textHeight * 5, 17, 0);
       }

       ++this.frames;
       if(this.frames == 2) {
          GameState.finishLoading();
          Gameplay.running = false;
       }

    }
}
