/*
 * Options screen listing a sound toggle, credits and, outside state 4, a reset entry, and storing
 * settings in a record named Configuration. A selection arrives from onSoftLeft, or from
 * activateWidget as a widget id offset by 1000, and goes through onItemSelected, which acts, wraps
 * textIndex into the bundle's range, then rebuilds the list. rebuildMenu reloads the text bundle
 * whenever textIndex differs from TextBundle.loadedIndex, so a changed language shows on the next
 * rebuild. loadConfig and saveConfig share one field order that must stay in step.
 */
package game2;

import app.menu.BaseScreen;
import app.menu.CreditsScreen;
import app.menu.ResetConfirmScreen;
import core.GameState;
import core.TextBundle;
import game.AudioManager;
import game.Career;
import ui.Screen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionsMenu extends BaseScreen {

    /**
     * The values line up with the order rebuildMenu adds items: 1 is credits and 2 is reset.
     */
    private static int actionBack;
    private static int actionNext;
    private static int actionDialog;
    private static int actionSubmenu;
    public static boolean soundOn;
    private static boolean tipsOn;
    public static int textIndex;
    private static String languageCode;

	static {
        actionBack = 0;
        actionNext = -1;
        actionDialog = 1;
        actionSubmenu = 2;
        soundOn = false;
        tipsOn = false;
        textIndex = 0;
        languageCode = new String();
	}

	public OptionsMenu() {
		showLogo = true;
		GameState.texts.getText(textIndex, "TID_MAIN_MENU_OPTIONS");
		rebuildMenu();
		setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, MenuImages.backButton, MenuImages.backButtonSelected);
	}

    public static void reloadTexts() {
        int index;

        // Only a changed index reloads the bundle; the audio reload and career reset happen on
        // every call.
        if ((index = textIndex) != TextBundle.loadedIndex) {
            GameState.texts = TextBundle.load("/gameTexts.EEE", textIndex);
        }

        AudioManager.reload();
        Career.resetCareer();
    }

    public static boolean loadConfig() {
        RecordStore store = RecordStore.openForRead("Configuration");
        try {
            DataInputStream input;

            // A missing or empty stream skips reading but still returns true, leaving current
            // values in place.
            if ((input = store.getInput()) != null && input.available() > 0) {
                // The first boolean, written from soundOn, is read and dropped; the rest restore
                // tips, sound mode, language code and the saved level and mode.
                input.readBoolean();
                tipsOn = input.readBoolean();
                SoundSettings.soundMode = input.readInt();
                languageCode = input.readUTF();
                GameState.savedLevel = input.readInt();
                GameState.savedMode = input.readInt();
            }

            store.close();
            return true;
        } catch (Exception e) {
            if (store != null) {
                store.close();
            }
        }

        return false;
    }

    public static void saveConfig() {
        RecordStore store = RecordStore.openForWrite("Configuration");
        try {
            DataOutputStream output;

            (output = store.getOutput()).writeBoolean(soundOn);
            output.writeBoolean(tipsOn);
            output.writeInt(SoundSettings.soundMode);
            output.writeUTF(languageCode);
            output.writeInt(GameState.savedLevel);
            output.writeInt(GameState.savedMode);

            store.close();
        } catch (IOException e) {}
    }

    private void rebuildMenu() {
        clearItems();
        // Reloading also re-applies the soft buttons once the new texts are in place.
        if (textIndex != TextBundle.loadedIndex) {
            GameState.texts = TextBundle.load("/gameTexts.EEE", textIndex);
            GameState.texts.getText(textIndex, "TID_MAIN_MENU_OPTIONS");
            setupButtons(MenuImages.okButton, MenuImages.okButtonSelected, MenuImages.backButton, MenuImages.backButtonSelected);
        }

        // All three sound modes show the same on label, so the label depends only on whether audio
        // is enabled.
        if (GameState.audio.isEnabled()) {
            if (SoundSettings.soundMode == SoundSettings.MODE_1) {
                addItem(GameState.texts.getText(textIndex, "TID_OPTIONS_SOUND_ON"));
            } else if (SoundSettings.soundMode == SoundSettings.MODE_2) {
                addItem(GameState.texts.getText(textIndex, "TID_OPTIONS_SOUND_ON"));
            } else if (SoundSettings.soundMode == SoundSettings.MODE_3) {
                addItem(GameState.texts.getText(textIndex, "TID_OPTIONS_SOUND_ON"));
            }
        } else {
            addItem(GameState.texts.getText(textIndex, "TID_OPTIONS_SOUND_OFF"));
        }

        addItem(GameState.texts.getText(textIndex, "TID_CREDITS"));
        
        // Leaving out the reset item in state 4 leaves only positions 0 and 1.
        if (GameState.state != 4) {
            addItem(GameState.texts.getText(textIndex, "TID_RESETGAME"));
        }
    }

    public final void onItemSelected(int item) {
        if (item == 0) {
            // Remembered so music starts only on an off-to-on switch: the menu track in a menu,
            // otherwise the game track.
            boolean soundWasOn = GameState.audio.isEnabled();

            GameState.audio.toggle(19);
            if (GameState.audio.isEnabled()) {
                soundOn = true;

                if (!soundWasOn) {
                    if (GameState.isInMenu()) {
                        GameState.audio.play("/mainmenu.mid");
                    } else {
                        GameState.audio.play("/galaxy_3.mid");
                    }
                }
            } else {
                soundOn = false;
            }
        } else if (item == actionSubmenu) {
            Screen.setPending(new ResetConfirmScreen());
            Screen.getPending().setParent(this);
            actionTaken = true;
        } else if (item == actionNext) {
            if (GameState.canCycleTexts) {
                ++textIndex;
            }
        } else if (item == actionDialog) {
            Screen.setPending(new CreditsScreen(true, 0, false, this));
            Screen.getPending().setParent(this);
            actionTaken = true;
        }

        // Wraps textIndex into range: with 3 texts, 3 becomes 0 and -1 becomes 2.
        if (textIndex < 0) {
            textIndex = GameState.texts.size() - 1;
        }
        if (textIndex >= GameState.texts.size()) {
            textIndex = 0;
        }

        rebuildMenu();
    }

    /**
     * Back works only when a parent screen is set; otherwise the key is reported as not handled.
     */
    public final boolean onSoftRight() {
        if (parent != null) {
            actionTaken = true;
            return true;
        }
        return false;
    }

    public final boolean onSoftLeft() {
        onItemSelected(selectedIndex);
        return true;
    }

    public final boolean activateWidget(int item, boolean widgetOnly) {
        if (widgetOnly) {
            return super.activateWidget(item, widgetOnly);
        }

        // Widget ids are item positions plus 1000, so id 1002 selects reset.
        onItemSelected(item - 1000);
        return true;
    }
}
