/*
 * Keeps one lazily built logger for MO Search, registered with the LogManager; whether debug
 * output goes to the console is decided once, at the first call, from the system property.
 */
package se.elnolia.cello.emt.mosearch;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The logger of the MO Search tool. The property se.elnolia.cello.emt.mosearch.debug=true lets every level
 * through to the console.
 */
public class MoSearchLog {

    private static final String LOGNAME = "se.elnolia.cello.emt.mosearch";
    private static Logger myLogger = null;

    public static synchronized Logger logger() {
        if (myLogger == null) {
            Logger log = Logger.getLogger(LOGNAME);
            LogManager.getLogManager().addLogger(log);
            myLogger = log;
            String debugString = System.getProperty(LOGNAME + ".debug");
            // Case is ignored, so TRUE also turns it on; any other value, or none, leaves the
            // level and handlers as the logging configuration sets them.
            if (debugString != null && debugString.equalsIgnoreCase("true")) {
                ConsoleHandler handler = new ConsoleHandler();
                handler.setLevel(Level.ALL);
                myLogger.setLevel(Level.ALL);
                myLogger.addHandler(handler);
            }
        }
        return myLogger;
    }
}
