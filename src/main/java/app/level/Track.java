package app.level;

import java.util.Vector;

/**
 * Manages the sequence of track tiles and obstacles for a level.
 */
public final class Track {

    // ── Fields ──

    public Vector segments = null;
    public Vector obstacles = null;

    // ── Constructor ──

    public Track() {
        segments = new Vector();
        obstacles = new Vector();
    }

    // ── Public methods ──

    /**
     * Adds a new tile segment after the last one in the sequence.
     * The first segment is placed at the origin; subsequent ones connect seamlessly.
     *
     * @param seed not used; the tile type is always 0
     */
    public final void addSegment(int seed) {
        TrackSegment next;
        int count = segments.size();
        // An empty track starts at x 0, y 512; every later segment follows on from the previous
        // one.
        if (count == 0) {
            next = new TrackSegment();
            next.type = 0;
            next.startX = 0.0f;
            next.startY = 512.0f;
            segments.addElement(next);
            return;
        }

        TrackSegment prev = (TrackSegment) segments.elementAt(count - 1);
        next = new TrackSegment();
        next.type = 0;
        // Segments abut: with width 512, segment n starts at x = 512 * n.
        next.startX = prev.startX + TileType.tileTypes[prev.type].width;
        // Vertical step comes from the spacing matrix indexed by previous and next type; a fresh
        // float matrix holds 0.
        float yDelta = TileType.tileSpacing[prev.type][next.type];
        next.startY = prev.startY + yDelta;

        segments.addElement(next);
    }

    /**
     * Returns the ground-surface Y at the given world X,
     * or -1e6 if no segment covers that X.
     * When flipped, returns the ceiling-surface Y.
     */
    public final float surfaceAt(float worldX) {
        // The sentinel -1e6 lets callers detect a gap without an exception.
        int idx = indexAt(worldX);
        if (idx >= 0) {
            TrackSegment seg = (TrackSegment) segments.elementAt(idx);
            if (Level.movesLeft) {
                return seg.startY - TileType.tileTypes[seg.type].height + TileType.tileTypes[seg.type].offsetY;
            }
            return seg.startY + TileType.tileTypes[seg.type].offsetY;
        }
        return -1000000.0f;
    }

    /**
     * Returns the index of the segment covering the given world X.
     *
     * @return matching segment index, or -1 if none found
     */
    public final int indexAt(float worldX) {
        int max = segments.size();
        for (int i = 0; i < max; i++) {
            TrackSegment seg = (TrackSegment) segments.elementAt(i);
            // Both ends are inclusive, so a shared boundary X resolves to the earlier segment.
            if (seg.startX <= worldX && seg.startX + TileType.tileTypes[seg.type].width >= worldX) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the first segment from the beginning of the list.
     *
     * @param count not used; exactly one segment is removed
     */
    public final void removeFirst(int count) {
        // Throws if segments is empty.
        for (int i = 0; i <= 0; i++) {
            segments.removeElementAt(0);
        }
    }

    /**
     * Adds an obstacle at the given position.
     *
     * @param typeIndex obstacle type index
     * @param xPos world X
     * @param yPos world Y
     * @param gapHeight gap height
     */
    public final void spawnObstacle(int typeIndex, float xPos, float yPos, float gapHeight) {
        Obstacle obs = new Obstacle();
        // typeIndex, yPos and gapHeight are ignored in favour of type 0 and a 150 gap; yPos still
        // passes through.
        obs.init(0, xPos, yPos, 150.0f);
        obstacles.addElement(obs);
    }

    /**
     * Removes obstacles that are behind the player by more than 100 units.
     *
     * @param trackX current X position to measure from
     */
    public final void cullObstacles(float trackX) {
        int size = obstacles.size();
        // Iterates backwards so removal does not shift entries not yet visited.
        for (int i = size - 1; i >= 0; i--) {
            Obstacle obs = (Obstacle) obstacles.elementAt(i);
            if (obs.xPos < trackX - 100.0f) {
                obstacles.removeElementAt(i);
            }
        }
    }

    /**
     * Checks all nearby obstacles for collision with the duck.
     *
     * @param distance collision check radius (unused)
     * @return 0=none, 1=passing through a gap, 2=collided
     */
    public final int collideObstacles(int distance) {
        int result = 0;
        int size = obstacles.size();
        for (int i = 0; i < size; i++) {
            Obstacle obs = (Obstacle) obstacles.elementAt(i);
            // Only obstacles within 100 units of the duck are tested.
            if (obs.xPos > Level.duck.worldX - 100.0f && obs.xPos < Level.duck.worldX + 100.0f) {
                int hit = obs.checkCollision();
                if (hit > 0) {
                    // The last obstacle with a nonzero result wins, so a later 1 can overwrite an
                    // earlier 2.
                    result = hit;
                }
            }
        }
        return result;
    }

}
