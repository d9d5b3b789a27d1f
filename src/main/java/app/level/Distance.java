/*
 * Shared holder for the run distance, which Level sets from worldX divided by 100.
 */
package app.level;

public final class Distance {
    public static int distance;
}
