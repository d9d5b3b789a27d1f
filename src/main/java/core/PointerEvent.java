package core;

/**
 * One pointer press (type 1) or release (type 2); count is the number of pointers down.
 */
public final class PointerEvent {
    public int type;
    public int x;
    public int y;
    public int count;

    public PointerEvent(int type, int x, int y, int count) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.count = count;
    }
}
