package se.elnolia.cello.viewfilecreator.log;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The view file creator's log; it hands on to the node's message log.
 */
public class Logger {

    private static final int TRACE_GROUP = 1;

    public static void trace(Class aClass, String text) {
        MessageLog.trace(TRACE_GROUP, aClass, text);
    }

    public static void info(Class aClass, String text) {
        MessageLog.info(aClass, text);
    }

    public static void traceError(Class aClass, String text, Throwable throwable) {
        MessageLog.traceError(aClass, text, throwable);
    }
}
