/*
 * Level geometry held in static tables. initSettings() builds a single 512 by 112 track segment
 * whose vertical offset depends on Gameplay.leftToRight, plus a 1 by 1 spacing table and one
 * background slot. loadImages() fills that slot and the end-level images, so initSettings() must
 * run first.
 */
package game;

import render.GameImage;
import render.ImageLoader;

public final class LevelSettings {

   public float width;
   public float height;
   public float offsetY;
   private static float[] startOffsets = null;
   public static GameImage[][] backgrounds = null;
   public static LevelSettings[] segments = null;
   public static float[][] spacing;
   private static GameImage[] endImages = null;

   public static void initSettings() {
      backgrounds = new GameImage[1][1];
      startOffsets = new float[1];
      startOffsets[0] = 0.0F;
      segments = new LevelSettings[1];

      for(int i = 0; i <= 0; ++i) {
         segments[0] = new LevelSettings();
      }

      segments[0].width = 512.0F;
      segments[0].height = 112.0F;
      if(Gameplay.leftToRight) {
         segments[0].offsetY = -10.0F;
      } else {
         segments[0].offsetY = -390.0F;
      }

      // A new float array holds 0, so consecutive track points keep the same startY.
      spacing = new float[1][1];

   }

   public static void loadImages(int level) {
      // Files use one-based level numbers, so level 0 loads lvl1_main_1.png.
      backgrounds[0][0] = ImageLoader.load("/gameplay/lvl" + (level + 1) + "_main_1.png");
      endImages = new GameImage[2];
      endImages[0] = ImageLoader.load("/gameplay/lvl" + (level + 1) + "_endlevel_1.png");
      endImages[1] = ImageLoader.load("/gameplay/lvl" + (level + 1) + "_endlevel_2.png");
   }

}
