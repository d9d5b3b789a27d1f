/*
 * Game module that ties the engine's lifecycle to Gameplay. init() sets up level settings,
 * achievements and the random seed, and reset() loads the track set and obstacle images.
 * loadResource() is then called repeatedly and does one step per call, and start() sets gameplay
 * running and queues the tutorial screen. Update, render and input are passed on to Gameplay and
 * the duck. The stream and step counter are shared between reset() and loadResource().
 */
package game;

import app.menu.TutorialScreen;
import core.GameState;
import core.KeyEvent;
import core.Logger;
import core.PointerEvent;
import core.RandomUtil;
import game2.ResourceLoader;
import java.io.DataInputStream;
import java.io.InputStream;
import ui.Screen;

public final class GameLoop extends engine.GameModule {

   private DataInputStream stream = null;
   // loading advances by one step per loadResource() call
   private int loadStep = 0;

   public final int init() {
      LevelSettings.initSettings();
      Achievement.reset();
      RandomUtil.init();
      // The cast comes before the remainder, so a negative int gives a seed anywhere from -999 to
      // 999.
      RandomUtil.setSeed((int)System.currentTimeMillis() % 1000);
      return 1;
   }

   public final int reset() {
      // maxState 1 loads every piece file and 2 loads level 1 only; any other value loads the
      // story level chosen by Gameplay.resultCode.
      if(Gameplay.maxState == 1) {
         TrackLoader.loadAllPieces();
      } else if(Gameplay.maxState == 2) {
         TrackLoader.loadFirstTrack();
      } else {
         TrackLoader.loadStoryTrack();
      }

      ObstacleType.loadLevel(0);
      // Closes the stream and clears the step so the next loadResource() call starts again from
      // the open step.
      try {
         if(this.stream != null) {
            this.stream.close();
         }
      } catch (Exception e) {}
      this.stream = null;
      this.loadStep = 0;
      return 1;
   }

   public final int loadResource(String resName) {
      try {
         if(this.loadStep == 0) {
            InputStream in;
            if((in = ResourceLoader.open(resName)) == null) {
               in = null;
            }

            // A missing resource still moves to step 1, so later calls go on to reset the camera
            // and start the level even though this call returns 0.
            if(in == null) {
               this.loadStep = 1;
               return 0;
            }

            this.stream = new DataInputStream(in);
            this.loadStep = 1;
         } else if(this.loadStep == 1) {
            this.loadStep = 2;
         } else if(this.loadStep == 2) {
            Gameplay.resetCamera();
            this.loadStep = 3;
         } else if(this.loadStep == 3) {
             Gameplay.startLevel();
            this.loadStep = 4;
         }

         return 1;
      } catch (Exception e) {
         Logger.log(16, "Engine " + resName + " loading error!!!");
         return 0;
      }
   }

   public final int start() {
      Gameplay.running = true;
      Screen.setPending(new TutorialScreen());
      return 1;
   }

   public final void update(long elapsed) {
      Gameplay.update((int)elapsed);
   }

   public final void render() {
	   Gameplay.render();
   }

   public final void handleTouch(PointerEvent cmd) {
      try {
         // Only type 1 events with a positive count act, and they restart the duck only when it is
         // in state 0.
         if(cmd.type == 1) {
           GameState.getTime();
      	 if(cmd.count > 0){
         if(Gameplay.duck.state == 0){
            Gameplay.duck.restart();
         }
      	}
         }
      } catch (Exception e) {
    	  Logger.log(8, "Warning: Exception when processing touch commands");
          e.printStackTrace();
      }
   }

   /**
    * Called if a key event occurs
    * @param cmd the key event
    */
   public final void handleKey(KeyEvent cmd) {
      if (cmd.pressed) {
         System.out.println("cmd.keyCode = " + cmd.keyCode);
         // Key code 50 does the same as the touch action.
         if (cmd.keyCode == 50) {
            if (Gameplay.duck.state == 0) {
               Gameplay.duck.restart();
            }
         }
      }
   }
}
