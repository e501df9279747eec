package se.elnolia.cello.emt.moproperties;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The logger of the MO Properties tool. The property se.elnolia.cello.emt.moproperties.debug=true lets every level
 * through to the console.
 */
public class MoPropLog {

    private static final String LOGNAME = "se.elnolia.cello.emt.moproperties";
    private static Logger myLogger = null;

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

    /**
     * Returns the stack trace of the given exception as a string.
     */
    public static String stackToString(Throwable e) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(buffer, true);
        e.printStackTrace(writer);
        return buffer.toString();
    }
}
