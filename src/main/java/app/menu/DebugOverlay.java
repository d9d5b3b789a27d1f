/*
 * Hidden debug codes: digit keys build a three-digit number, '*' clears it and '#' applies it.
 * render() draws the FPS text and a memory bar once the matching codes have toggled them on. The
 * entered number and the digit count stay in static fields between key presses.
 */
package app.menu;

import core.GameState;
import core.TextRenderer;
import game.AudioManager;
import game.Career;
import render.ScreenDraw;

public final class DebugOverlay {

   private static int levelNumber = 0;
   private static int digitCount = 0;
   private static boolean showFps = false;
   private static boolean showMemory = false;

   public static void handleKey(int keyCode) {
      switch(keyCode) {
      case 35:
         // '#' applies the entered code
            if(levelNumber == 100) {
               // Code 100 fills the career progress.
               Career.fillProgress();
            } else if(levelNumber != 101) {
               if(levelNumber == 103) {
                  return;
               }

               // Codes 101, 103 and 104 do nothing. Codes 200 to 225 set the audio level to the
               // code minus 200, so 2, 0, 5 then '#' calls AudioManager.setLevel(5).
               if(levelNumber != 104) {
            	   if(levelNumber >= 200 && levelNumber <= 225) {
                     AudioManager.setLevel(levelNumber-200);
                  } else if(levelNumber == 998) {
                     // toggles the memory bar
                     showMemory = !showMemory;
                  } else if(levelNumber == 999) {
                      // used to show fps
                      showFps = !showFps;
                   }
               }
            }
         break;
      case 42:
         // '*' clears the entered code
         levelNumber = 0;
         digitCount = 0;
         break;
      case 48:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
         // digit keys build a three-digit code
         int digit;
            digit = keyCode - 48;
            // A fourth digit starts a new code, so 1, 2, 3, 4 leaves 400 with one digit counted.
            if(digitCount == 3) {
               levelNumber = 0;
               digitCount = 0;
            }

            if(digitCount == 0) {
               levelNumber += digit * 100;
            }

            if(digitCount == 1) {
               levelNumber += digit * 10;
            }

            if(digitCount == 2) {
                  levelNumber += digit;
            }

            ++digitCount;
      }

   }

   public static void render() {
      if(showFps) {
         ScreenDraw.setColor(16740464);
         TextRenderer.drawText(GameState.menuFont.format("FPS: " + GameState.fps), 0, GameState.screenHeight, 36, 0);
      }
      if(showMemory) {
    	  long freemem =  Runtime.getRuntime().freeMemory()/1024;
    	  long totalmem =  Runtime.getRuntime().totalMemory()/1024;
    	  
         // The width is the used share of the heap: with 1024 KB free of 4096 KB the second fill
         // covers three quarters of the screen width.
         int barWidth = (int)((1.0F - (float)freemem / totalmem) * GameState.screenWidth);
         ScreenDraw.setColor(4255808);
         ScreenDraw.fillRect(0, 0, GameState.screenWidth, 8);
         ScreenDraw.setColor(16728128);
         ScreenDraw.fillRect(0, 0, barWidth, 8);
      }

   }

}
