package se.elnolia.cello.support.logging;

import java.io.IOException;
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

  public Level getLevel(String name) {
    return Logger.getLogger(name).getLevel();
  }

  public void setLevel(String name, Level level) {
    Logger.getLogger(name).setLevel(level);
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
