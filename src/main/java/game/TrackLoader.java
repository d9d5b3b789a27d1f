/*
 * Reads track files into static storage: each loader parses one file, and the static methods fill
 * the shared tracks vector, replacing it on every call. A file holds a count and that many ints,
 * then a second count and that many int and float pairs, read big-endian by DataInputStream.
 */
package game;

import game2.ResourceLoader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public final class TrackLoader {
   private int[] piecesA = null;
   private int[] piecesB = null;
   private float[] weights = null;
   private static Vector tracks = null;

   private int loadTrack(String path) {
      InputStream in = null;
      try {
         if((in = ResourceLoader.open(path)) == null) {
            in = null;
         }

         if(in == null) {
            // Returns 1 on success and 0 when the file is missing or reading fails. The finally
            // block closes the stream in either case.
            return 0;
         } else {
            DataInputStream data;
            int count = (data = new DataInputStream(in)).readInt();
            this.piecesA = new int[count];

            int i;
            for(i = 0; i < count; ++i) {
               this.piecesA[i] = data.readInt();
            }

            count = data.readInt();
            this.piecesB = new int[count];
            this.weights = new float[count];

            for(i = 0; i < count; ++i) {
               this.piecesB[i] = data.readInt();
               this.weights[i] = data.readFloat();
            }

            return 1;
         }
      } catch (Exception e) {
         return 0;
      } finally {
         try {
            if(in != null) {
               in.close();
            }
         } catch (Exception e) {}
      }
   }

   public static void loadAllPieces() {
      tracks = new Vector();

      // Loads /piece1.lrs, /piece2.lrs and so on, stopping at the first file that fails, so a
      // missing piece3 keeps only two tracks.
      for(int i = 1; i < 100; ++i) {
         TrackLoader track;
         if((track = new TrackLoader()).loadTrack("/piece" + i + ".lrs") <= 0) {
            break;
         }

         tracks.addElement(track);
      }

   }

   public static void loadStoryTrack() {
	  tracks = new Vector();
	  
      // resultCode 2 loads /level_3.lrs. A failed load leaves the vector empty.
      int levelNum = 0 + Gameplay.resultCode;
      levelNum++;
      TrackLoader track;
      String path;
      
      if((track = new TrackLoader()).loadTrack(path = "/level_" + levelNum + ".lrs") > 0) {
  		  System.out.println("TrackFragment.InitForStory: " + path);
          tracks.addElement(track);      	
      }
      
  
   }

   public static void loadFirstTrack() {
      tracks = new Vector();
      TrackLoader track;
      if((track = new TrackLoader()).loadTrack("/level_" + 1 + ".lrs") > 0) {
          tracks.addElement(track);
      }

   }
}
