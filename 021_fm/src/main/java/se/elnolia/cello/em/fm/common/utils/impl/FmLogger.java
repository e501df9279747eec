package se.elnolia.cello.em.fm.common.utils.impl;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Supplies a JDK logger.
 * 
 */
public class FmLogger {
    private static final String LOGNAME = "se.elnolia.cello.em.fm";

    /**
     * Created once and cached. Access goes through the synchronized logger() method.
     */
    private static Logger lg = null;

    /**
     * Set up a logger. If the system has the property
     * 'se.elnolia.cello.em.fm.debug' set to 'true' the output also goes to
     * the console.
     * 
     * @return A JDK logger
     */
    public static synchronized Logger logger() {
        if (lg == null) {
            Logger log = Logger.getLogger(LOGNAME);
            LogManager theManager = LogManager.getLogManager();
            theManager.addLogger(log);
            FmLogger.lg = log;
            // Only "true", in any letter case, enables console output; a missing property counts
            // as "false".
            String s = System.getProperty("se.elnolia.cello.em.fm.debug", "false");
            if (s.equalsIgnoreCase("true")) {
                ConsoleHandler h = new ConsoleHandler();
                // Both handler and logger are set to ALL, because ConsoleHandler defaults to INFO
                // and would hide finer records.
                h.setLevel(Level.ALL);
                lg.setLevel(Level.ALL);
                lg.addHandler(h);
            }
        }

        return FmLogger.lg;
    }

    /**
     * Returns the stack trace of the given exception as a string.
     * 
     * @param e
     *            exception which has to be converted to string.
     * @return the stack trace of the given exception as a string.
     */
    public static String stackToString(final Throwable e) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes the println calls inside printStackTrace flush, so the buffer is
        // complete before toString.
        PrintWriter writer = new PrintWriter(buffer, true);
        e.printStackTrace(writer);
        return buffer.toString();
    }
}
