package unnamed;

public final class BundleManager {

    /**
     * Returns the application property name to look up for a key. No other mapping is known, so
     * the key is its own name.
     */
    public static String rewriteJadParam2(String key) {
        return key;
    }
}
