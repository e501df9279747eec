package se.elnolia.cello.swe;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The logger of the SW management tabs. The property se.elnolia.cello.swe.debug=true lets every
 * level through to the console.
 */
public class SweLog {

    private static final String SWE_LOGNAME = "se.elnolia.cello.swe";
    private static Logger mySweLogger = null;

    public static synchronized Logger logger() {
        if (mySweLogger == null) {
            Logger log = Logger.getLogger(SWE_LOGNAME);
            LogManager.getLogManager().addLogger(log);
            mySweLogger = log;
            String debugString = System.getProperty("se.elnolia.cello.swe.debug");
            if (debugString != null && debugString.equalsIgnoreCase("true")) {
                ConsoleHandler handler = new ConsoleHandler();
                handler.setLevel(Level.ALL);
                mySweLogger.setLevel(Level.ALL);
                mySweLogger.addHandler(handler);
            }
        }
        return mySweLogger;
    }

    /**
     * Returns the stack trace of the given exception as a string.
     */
    public static String stackToString(final Throwable e) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(buffer, true);
        e.printStackTrace(writer);
        return buffer.toString();
    }
}
