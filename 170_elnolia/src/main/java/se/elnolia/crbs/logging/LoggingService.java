/*
 * Caches one logger per name in a static map and creates an anonymous AbstractLogger subclass on
 * the first request for a name.
 */
package se.elnolia.crbs.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the loggers of the CRBS applications, one per name.
 */
public final class LoggingService {

    private static final String DEFAULT_NAME = "se.elnolia.crbs";

    private static final Map<String, AbstractLogger> LOGGERS = new HashMap<String, AbstractLogger>();

    private LoggingService() {
    }

    public static AbstractLogger getLogger() {
        return getLogger(DEFAULT_NAME);
    }

    /**
     * Synchronized because the HashMap is shared: without it, two first calls for one name could
     * create two loggers.
     */
    public static synchronized AbstractLogger getLogger(final String name) {
        AbstractLogger logger = LOGGERS.get(name);
        if (logger == null) {
            logger = new AbstractLogger(name) {
            };
            LOGGERS.put(name, logger);
        }
        return logger;
    }
}
