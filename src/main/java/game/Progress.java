package game;

public final class Progress {
    // Distance covered by the duck, in hundreds of units
    public static int distance = 0;
}
