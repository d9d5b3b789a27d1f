/*
 * Holds the track points and live obstacles for a run. Points are appended end to end using
 * LevelSettings segment widths and spacing, and getTop() finds the point under an x to give its
 * top height. Obstacles are added, culled once far behind a given x, and tested against the duck
 * by checkHits().
 */
package game;

import java.util.Vector;

public final class ObstacleList {

   public Vector points = null;
   public Vector obstacleRows = null;

   public ObstacleList() {
      this.points = new Vector();
      this.obstacleRows = new Vector();
   }

   public final void addPoint(int ptSize) {
      int conCnt;
      // The first point starts at (0, 512). Each later one starts where the previous segment ends,
      // so the third starts at x 1024.
      if((conCnt = this.points.size()) == 0) {
         TrackPoint pt;
         (pt = new TrackPoint()).index = 0;
         pt.startX = 0.0F;
         pt.startY = 512.0F;
         this.points.addElement(pt);
      } else {
         TrackPoint last = (TrackPoint)this.points.elementAt(conCnt - 1);
         TrackPoint next;
         (next = new TrackPoint()).index = 0;
         next.startX = last.startX + LevelSettings.segments[last.index].width;
         float gap = LevelSettings.spacing[last.index][next.index];
         next.startY = last.startY + gap;
         this.points.addElement(next);
      }

   }

   public final float getTop(float x) {
      int index;
      if((index = this.indexAt(x)) >= 0) {
    	  TrackPoint pt = (TrackPoint)this.points.elementAt(index);
         if(Gameplay.leftToRight) {
        		 // With the single segment this gives 512 - 112 - 10 = 390 left to right, or 512 -
        		 // 390 = 122 otherwise.
        		 return pt.startY - LevelSettings.segments[pt.index].height + LevelSettings.segments[pt.index].offsetY;
         } else {
            return pt.startY + LevelSettings.segments[pt.index].offsetY;
        }
      } else {
         // Large negative value returned when no point covers x.
         return -1000000.0F;
      }
   }

   public final int indexAt(float x) {
      int count = this.points.size();

      for(int i = 0; i < count; ++i) {
         TrackPoint pt;
         // Both ends are inclusive, so at a shared edge such as x 512 the earlier point wins.
         if((pt = (TrackPoint)this.points.elementAt(i)).startX <= x && pt.startX + LevelSettings.segments[pt.index].width >= x) {
            return i;
         }
      }

      return -1;
   }

   public final void removeFirst(int count) {
      for(int i = 0; i <= 0; ++i) {
         // Vector.removeElementAt(0) throws on an empty list.
         this.points.removeElementAt(0);
      }

   }

   public final void addRow(int typeIndex, float posX, float posY, float gap) {
      // Type 0 and a gap of 150 are used whatever arguments are passed.
      Obstacle obs;
      (obs = new Obstacle()).setup(0, posX, posY, 150.0F);
      this.obstacleRows.addElement(obs);
   }

   public final void removePassed(float ridX) {
      int size = this.obstacleRows.size();

      // Walking backwards keeps the indexes still to visit valid after each removal.
      for(int i = size - 1; i >= 0; --i) {
         Obstacle obs;
         if((obs = (Obstacle)this.obstacleRows.elementAt(i)).x < ridX - 100.0F) {
            this.obstacleRows.removeElementAt(i);
         }
      }

   }

   public final int checkHits(int mode) {
      int result = 0;
      int size = this.obstacleRows.size();

      for(int i = 0; i < size; ++i) {
         Obstacle obs;
         int hit;
         // Only obstacles within 100 of the duck are tested. The last positive result in list
         // order is kept, so a 1 after a 2 gives 1.
         if((obs = (Obstacle)this.obstacleRows.elementAt(i)).x > Gameplay.duck.x - 100.0F && obs.x < Gameplay.duck.x + 100.0F && (hit = obs.checkCollision()) > 0) {
            result = hit;
         }
      }

      return result;
   }
}
