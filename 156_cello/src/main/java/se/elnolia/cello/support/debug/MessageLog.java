package se.elnolia.cello.support.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The node's trace and error log, written through java.util.logging with one logger per class.
 * Errors are logged at SEVERE and info at INFO. The trace groups, signal, state and parameter
 * traces are logged at FINE, and enter and return at FINER, so they are written only where the
 * logging configuration enables that level for the class.
 */
public class MessageLog {

  private MessageLog() {
  }

  private static Logger logger(Class aClass) {
    return Logger.getLogger(aClass == null ? MessageLog.class.getName() : aClass.getName());
  }

  // The record names the class that logs, not MessageLog.
  private static void log(Level level, Class aClass, String text, Throwable throwable) {
    Logger logger = logger(aClass);
    logger.logp(level, logger.getName(), null, text, throwable);
  }

  public static void info(String text) {
    log(Level.INFO, null, text, null);
  }

  public static void info(Class aClass, String text) {
    log(Level.INFO, aClass, text, null);
  }

  public static void trace(int traceGroup, Class aClass, String text) {
    log(Level.FINE, aClass, "[" + traceGroup + "] " + text, null);
  }

  public static void traceEnter(Class aClass, String text) {
    log(Level.FINER, aClass, "ENTER " + text, null);
  }

  public static void traceReturn(Class aClass, String text) {
    log(Level.FINER, aClass, "RETURN " + text, null);
  }

  public static void traceError(Class aClass, String text) {
    log(Level.SEVERE, aClass, text, null);
  }

  public static void traceError(Class aClass, String text, Throwable throwable) {
    log(Level.SEVERE, aClass, text, throwable);
  }

  public static boolean isTraceGroupEnabled(int traceGroup, Class aClass) {
    return logger(aClass).isLoggable(Level.FINE);
  }

  public static boolean isEnterEnabled(Class aClass) {
    return logger(aClass).isLoggable(Level.FINER);
  }

  public static boolean isReturnEnabled(Class aClass) {
    return logger(aClass).isLoggable(Level.FINER);
  }

  public static boolean isParamEnabled(Class aClass) {
    return logger(aClass).isLoggable(Level.FINE);
  }

  public static boolean isStateEnabled(Class aClass) {
    return logger(aClass).isLoggable(Level.FINE);
  }

  public static boolean isSendSigEnabled(Class aClass) {
    return logger(aClass).isLoggable(Level.FINE);
  }

  public static boolean isRecSigEnabled(Class aClass) {
    return logger(aClass).isLoggable(Level.FINE);
  }
}
