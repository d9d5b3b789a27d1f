/*
 * One obstacle: setup() picks a type and flips posY into topY, and checkCollision() tests the
 * duck's bounds against it. render() draws its two images relative to the camera, but only when
 * the track runs left to right.
 */
package game;

import render.ScreenDraw;

public final class Obstacle {

   private ObstacleType type;
   public float x;
   private float topY;
   private float gapOffset;
   private boolean active;
   private boolean visible;

   public final void setup(int typeIndex, float posX, float posY, float gap) {
      this.type = ObstacleType.types[typeIndex];
      this.x = posX;
      // posY 200 gives topY 184; with a gap of 150 the open space runs from y 34 to 184.
      this.topY = 384.0F - posY;
      this.gapOffset = gap;
      this.active = true;
      this.visible = true;
   }

   public final int checkCollision() {
      if(this.active && this.visible) {
         if(Gameplay.duck.boundRight >= this.x + this.type.insetLeft && Gameplay.duck.boundLeft <= this.x + this.type.insetRight) {
            // Returns 2 and sets the duck flapping when it reaches past either edge of the gap; 1
            // means it is between the insets and inside the gap. With the numbers above, a duck
            // spanning 40 to 100 gives 1 and one reaching 190 gives 2.
            if(Gameplay.duck.boundTop <= this.topY - this.gapOffset || Gameplay.duck.boundBottom >= this.topY) {
               Gameplay.duck.setFlapping(true);
               return 2;
            } else {
               return 1;
            }
         } else {
            return 0;
         }
      } else {
         return 0;
      }
   }

   public final void render() {
      if(this.active && this.visible && Gameplay.leftToRight) {
    	  float offsetX = (this.x - Gameplay.cameraPos) ;
          float offsetY = (this.topY - Gameplay.trackOffsetY + Gameplay.cameraOffset);
          float screenX = 0 + offsetX * Gameplay.zoom; 
      	  float screenY = Gameplay.baseY + offsetY * Gameplay.zoom ;
          // The upper image is drawn the type height plus the gap above the lower one.
          float obsHeight = (this.type.height + this.gapOffset)* Gameplay.zoom ;
          ScreenDraw.drawSpriteScaled(this.type.downImage, screenX, screenY, 0.0f, 0.0f, 1,1);
          if(this.type.downImage != null) {
        	  ScreenDraw.drawSpriteScaled(this.type.upImage, screenX, screenY - obsHeight, 0.0f, 0.0f, 1,1);
          }
      	
      }

   }
}
