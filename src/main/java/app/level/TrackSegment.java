package app.level;

/**
 * A single tile segment in the track sequence, holding type and position.
 */
public final class TrackSegment {
    /**
     * Index into TileType.tileTypes and the rows and columns of tileSpacing.
     */
    public int type;
    /**
     * World X of the segment's left edge.
     */
    public float startX;
    public float startY;
}
