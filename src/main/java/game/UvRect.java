/*
 * Normalized sprite bounds, as fractions of 48 units, that Duck scales into per-frame hitbox
 * edges.
 */
package game;

final class UvRect {
    public float uStart = 0f;
    public float vStart = 0f;
    public float uEnd = 1.0F;

    public final void setRegion(float uStart, float vStart, float uEnd, float vEnd) {
        this.uStart = uStart;
        this.vStart = vStart;
        this.uEnd = uEnd;
    }
}
