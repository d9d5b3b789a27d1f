package app.level;

import render.ScreenDraw;

/**
 * A single edge arm obstacle in the level.
 */
public final class Obstacle {

    // ── Fields ──

    private ObstacleType type;

    public float xPos;
    private float topY;
    private float gapHeight;
    private boolean armed;
    private boolean shown;

    // ── Public methods ──

    /**
     * Initializes the obstacle with the given parameters.
     *
     * @param typeIndex the obstacle type index
     * @param xPos world X position
     * @param yPos world Y position
     * @param gapHeight height of the gap between obstacle parts
     */
    public final void init(int typeIndex, float xPos, float yPos, float gapHeight) {
        // Throws if typeIndex is outside ObstacleType.types, which loadLevel must have filled
        // first.
        this.type = ObstacleType.types[typeIndex];
        this.xPos = xPos;
        // World Y is mirrored about 384 (256 + 128), so a larger yPos puts topY higher on screen;
        // yPos 100 gives topY 284.
        this.topY = 256.0f + 128.0f - yPos;
        this.gapHeight = gapHeight;
        this.armed = true;
        this.shown = true;
    }

    /**
     * Checks for collision with the duck.
     *
     * @return 0=out of range, 1=passing through the gap, 2=collided (duck bounced)
     */
    public final int checkCollision() {
        if (!armed || !shown) {
            return 0;
        }

        // Horizontal overlap test: insetLeft and insetRight act as the left and right edges of the
        // hit zone, measured from xPos.
        if (Level.duck.hitRight < xPos + type.insetLeft) {
            return 0;
        }
        if (Level.duck.hitLeft > xPos + type.insetRight) {
            return 0;
        }

        // Duck overlaps the upper or lower part of the obstacle
        if (Level.duck.hitTop <= topY - gapHeight || Level.duck.hitBottom >= topY) {
            Level.duck.jump(true);
            return 2;
        }

        // Returns 1 only when the duck is inside the column and entirely inside the gap.
        return 1;
    }

    /**
     * Draws the obstacle if it is armed and shown.
     */
    public final void draw() {
        // Obstacles are drawn only while the level is flipped.
        if (!armed || !shown || !Level.movesLeft) {
            return;
        }

        float drawX = 0.0f + Level.zoom * (xPos - Level.trackX);
        float drawY = (((topY - Level.groundBaseY) + Level.screenOffsetY) * Level.zoom) + Level.drawOffsetY;
        // The up part sits one image height plus the gap above the down part, scaled by zoom.
        float partHeight = (type.height + gapHeight) * Level.zoom;

        ScreenDraw.drawSpriteScaled(type.downImage, drawX, drawY, 0.0f, 0.0f, 1.0f, 1.0f);
        if (type.downImage != null) {
            ScreenDraw.drawSpriteScaled(type.upImage, drawX, drawY - partHeight, 0.0f, 0.0f, 1.0f, 1.0f);
        }
    }

}
