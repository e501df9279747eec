package se.elnolia.cello.ncli.server.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The NCLI log: each message goes to the java.util.logging logger named after the class that
 * writes it. trace and debug are fine-grained levels, info and error are shown by default.
 */
public final class Log {

    private Log() {
    }

    public static void trace(Class source, String message) {
        log(source, Level.FINER, message, null);
    }

    public static void debug(Class source, String message) {
        log(source, Level.FINEST, message, null);
    }

    public static void info(Class source, String message) {
        log(source, Level.INFO, message, null);
    }

    public static void info(Class source, String message, Throwable cause) {
        log(source, Level.INFO, message, cause);
    }

    public static void error(Class source, String message) {
        log(source, Level.SEVERE, message, null);
    }

    private static void log(Class source, Level level, String message, Throwable cause) {
        Logger.getLogger(source.getName()).log(level, message, cause);
    }
}
