/*
 * Hands out one shared java.util.logging logger for the licensing code. It is created lazily on
 * the first call and registered with the LogManager. The debug system property is read only during
 * that first call, so setting it later changes nothing.
 */
package se.elnolia.cello.licensing;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The logger of the licensing tabs. The property se.elnolia.cello.licensing.debug=true lets every
 * level through to the console.
 */
public class LicensingLogger {

    private static final String LICENSING_LOGNAME = "se.elnolia.cello.licensing";
    /**
     * Stays null until the first logger() call, and is guarded by the class lock that logger()
     * holds.
     */
    private static Logger myLicensingLogger = null;

    public static synchronized Logger logger() {
        if (myLicensingLogger == null) {
            Logger log = Logger.getLogger(LICENSING_LOGNAME);
            LogManager.getLogManager().addLogger(log);
            myLicensingLogger = log;
            String debugString = System.getProperty("se.elnolia.cello.licensing.debug");
            // Any casing of true is accepted. The console handler is added only once, because this
            // block runs only when the logger is first made.
            if (debugString != null && debugString.equalsIgnoreCase("true")) {
                ConsoleHandler handler = new ConsoleHandler();
                handler.setLevel(Level.ALL);
                myLicensingLogger.setLevel(Level.ALL);
                myLicensingLogger.addHandler(handler);
            }
        }
        return myLicensingLogger;
    }

    /**
     * Returns the stack trace of the given exception as a string.
     */
    public static String stackToString(final Throwable e) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(buffer, true);
        // The writer flushes on each println, so the buffer holds the whole trace before it is
        // read.
        e.printStackTrace(writer);
        return buffer.toString();
    }
}
