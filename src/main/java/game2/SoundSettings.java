package game2;

/**
 * Sound settings: the mode stored with the configuration and the volume level, 0 to 25.
 */
public final class SoundSettings {
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int defaultVolume = 19;

    public static int soundMode = MODE_1;
    public static int volume = defaultVolume;
}
