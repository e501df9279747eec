/*
 * Gives the help service one shared logger, created on first use and switched to full console
 * output when the debug system property is true, and turns an exception's stack trace into text
 * for log messages.
 */
package se.elnolia.cello.emt.helpservice;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The logger of the help service. The property se.elnolia.cello.emt.helpservice.debug=true lets
 * every level through to the console.
 */
public class HelpServiceLog {

    private static final String HELPSERVICE_LOGNAME = "se.elnolia.cello.emt.helpservice";
    private static Logger myLogger = null;

    /**
     * Synchronized so that concurrent first calls create and configure the logger only once; later
     * calls return the cached instance, so the console handler is never added twice.
     */
    public static synchronized Logger logger() {
        if (myLogger == null) {
            Logger log = Logger.getLogger(HELPSERVICE_LOGNAME);
            LogManager.getLogManager().addLogger(log);
            myLogger = log;
            String debugString = System.getProperty("se.elnolia.cello.emt.helpservice.debug");
            if (debugString != null && debugString.equalsIgnoreCase("true")) {
                ConsoleHandler handler = new ConsoleHandler();
                handler.setLevel(Level.ALL);
                myLogger.setLevel(Level.ALL);
                myLogger.addHandler(handler);
            }
        }
        return myLogger;
    }

    /**
     * Returns the stack trace of the given exception as a string.
     */
    public static String stackToString(Throwable e) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(buffer, true);
        e.printStackTrace(writer);
        // The bytes are decoded with the platform's default charset.
        return buffer.toString();
    }
}
