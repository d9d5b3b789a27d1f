/*
 * Shared obstacle types in a static one-entry table. loadLevel() loads the down and up images for
 * a level and sets the size and the horizontal insets used for collision. It does nothing when
 * asked for the level already loaded; the starting value -1 makes the first call load.
 */
package game;

import render.GameImage;
import render.ImageLoader;

public final class ObstacleType {

   private static int currentLevel = -1;
   public float width;
   public float height;
   public float insetLeft;
   public float insetRight;
   public GameImage downImage;
   public GameImage upImage;

   public static ObstacleType[] types = null;

   public static void loadLevel(int level) {
      if(currentLevel != level) {
         currentLevel = level;
         if(types == null) {
            // The table is created once and reused for later levels.
            types = new ObstacleType[1];

            for(int i = 0; i <= 0; ++i) {
               types[0] = new ObstacleType();
            }
         }

         types[0].downImage = ImageLoader.load("/gameplay/lvl" + (level + 1) + "_obstacle_1_down.png");
         types[0].upImage = ImageLoader.load("/gameplay/lvl" + (level + 1) + "_obstacle_1_up.png");
         types[0].width = 64.0F;
         types[0].height = 512.0F;
         types[0].insetLeft = 0.0F;
         // Other levels collide across the full 64-pixel width.
         types[0].insetRight = 64.0F;
         // Level 0 replaces the 0..64 pixel margins with 10..52, given as fractions of the width.
         if ( level == 0) {
            types[0].insetLeft = 0.15625F * types[0].width;
            types[0].insetRight = 0.8125F * types[0].width;
         } 
         
      }
      
   }

}
