package se.elnolia.cello.nex;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The logger of NEX. The property se.elnolia.cello.nex.debug=true lets every level through to the
 * console.
 */
public class NexLog {

    private static final String NEX_LOGNAME = "se.elnolia.cello.nex";
    private static Logger myNexLogger = null;

    public static synchronized Logger logger() {
        if (myNexLogger == null) {
            Logger log = Logger.getLogger(NEX_LOGNAME);
            LogManager.getLogManager().addLogger(log);
            myNexLogger = log;
            String debugString = System.getProperty("se.elnolia.cello.nex.debug");
            if (debugString != null && debugString.equalsIgnoreCase("true")) {
                ConsoleHandler handler = new ConsoleHandler();
                handler.setLevel(Level.ALL);
                myNexLogger.setLevel(Level.ALL);
                myNexLogger.addHandler(handler);
            }
        }
        return myNexLogger;
    }

    /**
     * Lets the given level (a java.util.logging level name, e.g. ALL or FINE) through to the console.
     */
    public static synchronized void setDebugLevel(String level) {
        Level newLevel = Level.parse(level.toUpperCase());
        Logger log = logger();
        log.setLevel(newLevel);
        for (java.util.logging.Handler handler : log.getHandlers()) {
            if (handler instanceof ConsoleHandler) {
                handler.setLevel(newLevel);
                return;
            }
        }
        ConsoleHandler handler = new ConsoleHandler();
        handler.setLevel(newLevel);
        log.addHandler(handler);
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
