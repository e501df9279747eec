package se.elnolia.security.corba.interceptor;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace and error log of the CORBA security classes, written through java.util.logging with one
 * logger per class. Errors are logged at SEVERE and info at INFO; trace level 1 is logged at FINE
 * and higher levels at FINER, so traces are written only where the logging configuration enables
 * that level for the class.
 */
public class TraceErrorLogger {

    private static Logger logger(Class aClass) {
        return Logger.getLogger(aClass == null ? TraceErrorLogger.class.getName() : aClass.getName());
    }

    private static Level traceLevel(int level) {
        return level <= 1 ? Level.FINE : Level.FINER;
    }

    public void trace(int level, Class aClass, String text) {
        logger(aClass).log(traceLevel(level), text);
    }

    public void traceStack(int level, Class aClass, String text, Throwable throwable) {
        logger(aClass).log(traceLevel(level), text, throwable);
    }

    public void info(Class aClass, String text) {
        logger(aClass).info(text);
    }

    public void traceError(Class aClass, String text, Throwable throwable) {
        logger(aClass).log(Level.SEVERE, text, throwable);
    }
}
