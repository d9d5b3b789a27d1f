package core;

import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

import game2.ResourceLoader;

/**
 * The game's texts in every language. The file is UTF-8 text, one key a line:
 * KEY=English|German|Spanish|Italian|French; lines that start with # are comments.
 */
public final class TextBundle {
    public static int loadedIndex = -1;

    private Hashtable texts = new Hashtable();
    private int languages = 0;

    public static TextBundle load(String path, int languageIndex) {
        TextBundle bundle = new TextBundle();
        try {
            InputStreamReader in = new InputStreamReader(ResourceLoader.open(path), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = in.read();
                if (c == '\n' || c == -1) {
                    bundle.addLine(line.toString().trim());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            } while (c != -1);
            in.close();
        } catch (Exception e) {
            Logger.log(16, "Texts " + path + " loading error: " + e);
        }
        loadedIndex = languageIndex;
        return bundle;
    }

    private void addLine(String line) {
        int eq = line.indexOf('=');
        if (line.startsWith("#") || eq < 0) {
            return;
        }
        Vector values = new Vector();
        int start = eq + 1;
        int bar;
        while ((bar = line.indexOf('|', start)) >= 0) {
            values.addElement(line.substring(start, bar));
            start = bar + 1;
        }
        values.addElement(line.substring(start));
        texts.put(line.substring(0, eq).trim(), values);
        languages = Math.max(languages, values.size());
    }

    /**
     * A key with no text in that language gives its English text, and an unknown key gives
     * itself.
     */
    public String getText(int languageIndex, String key) {
        Vector values = (Vector) texts.get(key);
        if (values == null) {
            return key;
        }
        return (String) values.elementAt(languageIndex < values.size() ? languageIndex : 0);
    }

    /**
     * The number of languages.
     */
    public int size() {
        return languages;
    }
}
