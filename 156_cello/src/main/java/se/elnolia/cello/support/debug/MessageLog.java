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

  public static void info(String text) {
    logger(null).info(text);
  }

  public static void info(Class aClass, String text) {
    logger(aClass).info(text);
  }

  public static void trace(int traceGroup, Class aClass, String text) {
    logger(aClass).log(Level.FINE, "[" + traceGroup + "] " + text);
  }

  public static void traceEnter(Class aClass, String text) {
    logger(aClass).log(Level.FINER, "ENTER " + text);
  }

  public static void traceReturn(Class aClass, String text) {
    logger(aClass).log(Level.FINER, "RETURN " + text);
  }

  public static void traceError(Class aClass, String text) {
    logger(aClass).severe(text);
  }

  public static void traceError(Class aClass, String text, Throwable throwable) {
    logger(aClass).log(Level.SEVERE, text, throwable);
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
