/*
 * A queue entry that holds an achievement id until the current popup finishes.
 */
package game;

final class PendingAchievement {
    public int id = -1;
}
