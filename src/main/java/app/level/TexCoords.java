/*
 * Fractional sprite bounds for one animation frame; Duck reads left, top and right to trim its
 * hitbox.
 */
package app.level;

final class TexCoords {
    public float left = 0f;
    public float top = 0f;
    public float right = 1f;

    public TexCoords() {}

    public void setUv(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
    }
}
