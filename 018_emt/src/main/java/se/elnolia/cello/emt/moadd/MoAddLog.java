/*
 * Lazily creates and registers one shared java.util.logging logger for the tool. The debug system
 * property is read only on the first call, so setting it afterwards changes nothing.
 */
package se.elnolia.cello.emt.moadd;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The logger of the MO Add tool. The property se.elnolia.cello.emt.moadd.debug=true lets every level
 * through to the console.
 */
public class MoAddLog {

    private static final String LOGNAME = "se.elnolia.cello.emt.moadd";
    private static Logger myLogger = null;

    /**
     * Synchronized so that concurrent first calls cannot both run the setup and attach two console
     * handlers to the same named logger.
     */
    public static synchronized Logger logger() {
        if (myLogger == null) {
            Logger log = Logger.getLogger(LOGNAME);
            LogManager.getLogManager().addLogger(log);
            myLogger = log;
            String debugString = System.getProperty(LOGNAME + ".debug");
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
