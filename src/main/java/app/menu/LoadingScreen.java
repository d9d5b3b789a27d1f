/*
 * Loading screen driven by a frame counter: each paintContent() call draws the bar and then adds
 * one to progress. advance() acts when it sees particular values, loading the level at 5 and
 * starting the engine at 11. The constructor stops all audio and sets game state 3, and starting
 * the engine sets state 4. Messages are drawn only on portrait screens.
 */
package app.menu;

import core.GameState;
import core.TextRenderer;
import game2.MenuImages;
import game2.OptionsMenu;
import java.util.Random;
import java.util.Vector;
import render.ScreenDraw;

public final class LoadingScreen extends BackgroundScreen {
    private int backgroundColor = -16777216;
    private int barHeight = 30;
    private int barColor = -418221;
    private int progressHeight = 22;
    private int progress = 0;
    private int unusedCount = 0;
    private Vector messages = new Vector();

    static {
        new Random();
    }

    public LoadingScreen() {
       this.showTiles = false;
       this.showLogo = false;
       GameState.audio.stopAll();
       GameState.state = 3;
    }

    @Override
    public final void layoutDefaults() {
    }

    public final void prepare() {
       super.prepare();
    }

    public final void paintContent() {
          int lineHeight = GameState.getFont(0).getHeight();
          int totalHeight = this.progressHeight;
          // The bar band sits half an OK button's height above the bottom; with screenHeight 320
          // and a 40-pixel button it spans 270 to 300.
          int barY = GameState.screenHeight - MenuImages.okButton.getHeight() / 2 - this.barHeight;
          ScreenDraw.setColor(this.backgroundColor);
          ScreenDraw.fillRect(0, barY, GameState.screenWidth, this.barHeight);
          ScreenDraw.setColor(this.barColor);
          // Centres the 22-pixel progress strip in the 30-pixel band, which here puts it at 274.
          barY += (this.barHeight - totalHeight) / 2;
          // Ten steps fill the width, so at progress 5 the strip covers half the screen.
          ScreenDraw.fillRect(0, barY, this.progress * GameState.screenWidth / 10, this.progressHeight);
          barY += totalHeight;
          TextRenderer.drawText(GameState.texts.getText(OptionsMenu.textIndex, "TID_LOADING"), GameState.screenWidth / 2, barY, 33, 0);
          if(GameState.screenWidth < GameState.screenHeight) {
             int messageCount = this.messages.size();
             int textY;
             // Centres the message block on the middle of the screen; screens narrower than 176
             // pixels move it up one line.
             barY = (textY = GameState.screenHeight / 2) - messageCount * lineHeight / 2;
             if(GameState.screenWidth < 176) {
                barY -= lineHeight;
             }

             for(int i = 0; i < messageCount; ++i) {
                TextRenderer.drawText((String)this.messages.elementAt(i), GameState.screenWidth / 2, barY, 17, 0);
                barY += lineHeight;
             }
          }

       ++this.progress;
    }

    public final void advance(float dt) {
          String resource;
          // GameLoop.loadResource() does one step per call, so these four calls run its open,
          // idle, camera-reset and level-start steps in a single frame.
          if(this.progress == 5) {
             resource = "/level.lrs";
             GameState.getEngine().reset();
             GameState.getEngine().loadResource(resource);
             GameState.getEngine().loadResource(resource);
             GameState.getEngine().loadResource(resource);
            GameState.getEngine().loadResource(resource);
       } else {
          if(this.progress == 11) {
             GameState.getEngine().start();
             this.actionTaken = true;
             GameState.state = 4;
          }

       }
    }

    public final boolean onSoftLeft() {
          if(GameState.screenWidth >= GameState.screenHeight) {
             return false;
          } else {
             // In portrait the left soft key can start the game once progress has passed 11.
             if(this.progress > 11) {
                GameState.getEngine().start();
                this.actionTaken = true;
                GameState.state = 4;
                return true;
             }

          return false;
       }
    }

}
