package se.elnolia.cello.aueframework.common;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The log a collector or converter writes to; it hands on to the node's message log.
 */
public class Logger {

    public void info(Class aClass, String text) {
        MessageLog.info(aClass, text);
    }

    public void trace(int traceGroup, Class aClass, String text) {
        MessageLog.trace(traceGroup, aClass, text);
    }
}
