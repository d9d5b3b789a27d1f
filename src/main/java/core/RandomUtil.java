package core;

import java.util.Random;

/**
 * Shared random source; nextInt() gives values from 0 up to Integer.MAX_VALUE.
 */
public final class RandomUtil {
    private static Random random = new Random();

    public static void init() {
        random = new Random();
    }

    public static void setSeed(int seed) {
        random.setSeed(seed);
    }

    public static int nextInt() {
        return random.nextInt() >>> 1;
    }

    public static int nextInt(int n) {
        return random.nextInt(n);
    }
}
