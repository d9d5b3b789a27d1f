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
       this.splashImage = ImageLoader.loadImage("/menu/splash.png");
       this.elapsed = 0.0F;
    }

    public final void prepare() {
    }

    public final void advance(float dt) {
       this.elapsed += dt;
       // Leaves the splash only after 4 time units and at least 3 painted frames, so
       // finishLoading() on frame 2 has run first.
       if(this.elapsed > 4.0F && this.frames > 2) {
          Screen.setCurrent((ui.Screen)null);
          // Music stops if the canvas is hidden; first runs play a different track from later
          // runs.
          if(!((GameScreen)GameMidlet.canvas).visible) {
             GameState.music.stop();
          } else if(OptionsMenu.soundOn) {
             if(GameState.isFirstRun()) {
                GameState.music.play("/mainmenu.mid");
             } else {
                GameState.music.play("/galaxy_3.mid");
             }
          }

          GameState.goToMenu();
       }

    }

    public final void paintContent() {
       if(this.splashImage != null) {
          ScreenDraw.drawSprite(this.splashImage, GameState.width / 2, GameState.height / 2, 3);
       }

       int textHeight = GameState.menuFont.lineHeight();
       TextRenderer.draw(GameState.strings.get(OptionsMenu.textIndex, "TID_LOADING"), this.areaWidth >> 1, GameState.height - textHeight * 3 / 2, 17, 0);
       if(GameState.freeTrial) {
           TextRenderer.draw(GameState.strings.get(OptionsMenu.textIndex, "ID_FREE_TRIAL"), this.areaWidth >> 1, textHeight * 5, 17, 0);
       }

       ++this.frames;
       // Loading finishes on the second paint, after the splash has been drawn once.
       if(this.frames == 2) {
          GameState.finishLoading();
          Gameplay.running = false;
       }

    }
}
