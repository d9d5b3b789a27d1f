/*
 * Prints each message to standard output after its level in brackets.
 */
package core;

public final class Logger {

    public static void log(int level, String msg) {
        System.out.println("[" + level + "] " + msg);
    }
}
