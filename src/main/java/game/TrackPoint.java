/*
 * Start position of one track point, with index choosing its LevelSettings segment.
 */
package game;

public final class TrackPoint {

   public int index;
   public float startX;
   public float startY;
}
