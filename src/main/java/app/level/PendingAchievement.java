/*
 * Queue entry holding one achievement id for AchievementPopup until its turn comes.
 */
package app.level;

final class PendingAchievement {
    /** Ключ ачивки */
    public int achievementId = -1;
}
