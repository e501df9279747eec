package se.elnolia.cello.support.logging;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sets the levels of the EMAS loggers by name, over java.util.logging.
 */
public class LogManager {
  private static final LogManager INSTANCE = new LogManager();

  public static LogManager getLogManager() {
    return INSTANCE;
  }

  /** The loggers given a level here: java.util.logging keeps a logger only while it is used. */
  private final Map<String, Logger> levelled = new HashMap<String, Logger>();

  /**
   * @return the level the logger logs at: its own, else the one it takes from its parents
   */
  public Level getLevel(String name) {
    Logger logger = Logger.getLogger(name);
    while (logger.getLevel() == null && logger.getParent() != null) {
      logger = logger.getParent();
    }
    return logger.getLevel();
  }

  public synchronized void setLevel(String name, Level level) {
    Logger logger = Logger.getLogger(name);
    logger.setLevel(level);
    levelled.put(name, logger);
  }

  /**
   * @return the handlers of the root logger, which all loggers use
   */
  public Handler[] getGlobalHandlers() {
    return Logger.getLogger("").getHandlers();
  }

  public void readConfiguration() throws IOException {
    java.util.logging.LogManager.getLogManager().readConfiguration();
  }

  /**
   * Closes all handlers.
   */
  public static void dispose() {
    java.util.logging.LogManager.getLogManager().reset();
  }
}
