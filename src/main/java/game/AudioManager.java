package game;

import game2.ResourceLoader;
import game2.SoundSettings;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Music through the phone's MMAPI: one MIDI track at a time, looped, at the level of
 * SoundSettings.volume. Without a sound device the player fails and the game goes on silent.
 */
public final class AudioManager {
    private static Player player = null;
    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
        stopAll();
    }

    /**
     * Switches sound on or off; switched on with no volume, it takes the given level.
     */
    public void toggle(int level) {
        if (enabled) {
            disable();
            return;
        }
        enable();
        if (SoundSettings.volume == 0) {
            setLevel(level);
        }
    }

    public void play(String path) {
        stopAll();
        if (!enabled) {
            return;
        }
        try {
            player = Manager.createPlayer(ResourceLoader.open(path), "audio/midi");
            player.realize();
            player.setLoopCount(-1);
            reload();
            player.start();
        } catch (Exception e) {
            System.out.println("AudioManager.play " + path + ": " + e);
        }
    }

    public void pause() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {}
    }

    public void resume() {
        try {
            if (enabled && player != null) {
                player.start();
            }
        } catch (Exception e) {}
    }

    public void stopAll() {
        if (player != null) {
            player.close();
            player = null;
        }
    }

    public static void setLevel(int level) {
        SoundSettings.volume = level;
        reload();
    }

    public static void reset() {
        SoundSettings.soundMode = SoundSettings.MODE_1;
        setLevel(SoundSettings.defaultVolume);
    }

    /**
     * Applies the volume setting to the track that plays.
     */
    public static void reload() {
        try {
            if (player != null) {
                ((VolumeControl) player.getControl("VolumeControl")).setLevel(SoundSettings.volume * 4);
            }
        } catch (Exception e) {}
    }
}
