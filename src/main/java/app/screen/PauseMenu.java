package app.screen;

import aa.Device;
import ab.ScreenManager;
import app.level.Level;
import ag.Assets;
import ag.LanguageIds;

/**
 * In-game overlay menu with Resume, Options, and Quit options.
 */
public final class PauseMenu extends MenuScreen {

    // ── Fields ──

    private boolean prevPaused;

    // ── Overrides ──

    public final void layout() {
        itemAreaHeight = 170;
        int menuY = Device.screenHeight - 10 - itemAreaHeight;
        areaX = 0;
        areaY = menuY;
        areaWidth = Device.screenWidth;
        areaHeight = itemAreaHeight;
    }

    // ── Constructor ──

    public PauseMenu() {
        showTitle = false;
        // Saves the previous pause state so resume can restore it; Level.dead doubles as the pause
        // flag.
        prevPaused = Level.dead;
        Level.dead = true;

        addItem(Device.strings.getString(LanguageIds.currentLanguage, "TID_RESUME"));
        addItem(Device.strings.getString(LanguageIds.currentLanguage, "TID_OPTIONS"));
        addItem(Device.strings.getString(LanguageIds.currentLanguage, "TID_QUIT"));

        setButtons(Assets.leftKeyIcon, Assets.rightKeyIcon, null, null);
        Device.strings.getString(LanguageIds.currentLanguage, "TID_HEADER_PAUSE");
    }

    public final void resetSelection() {
        super.resetSelection();
        selectedIndex = 0;
    }

    public final void onSelect(int index) {
        switch (index) {
            case 0:
                // If opened without a parent, resume falls back to a new score overlay.
                if (getParent() == null) {
                    setParent(new ScoreOverlay());
                }
                ScreenManager.setOverlay(null);
                finished = true;
                // Unpauses only if the game was not already paused before this menu opened.
                if (!prevPaused) {
                    Level.dead = false;
                    return;
                }
                break;

            case 1:
                ScreenManager.setOverlay(new LanguageIds());
                ScreenManager.getOverlay().setParent(this);
                finished = true;
                return;

            case 2:
                ScreenManager.setOverlay(new QuitConfirmMenu());
                ScreenManager.getOverlay().setParent(this);
                finished = true;
                break;

            default:
                break;
        }
    }

    public final boolean handleKeyEvent(int key, boolean isPress) {
        if (isPress) {
            return super.handleKeyEvent(key, isPress);
        }
        // Release codes of 1000 and up map to item indexes, so 1002 selects Quit.
        onSelect(key - 1000);
        return true;
    }

    public final boolean onPrimaryAction() {
        onSelect(selectedIndex);
        return true;
    }
}
