package se.elnolia.cello.emt.sshsftpservice.utils.impl;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import se.elnolia.cello.emt.sshsftpservice.SshSftpProvider;

/**
 *
 * Utility class for creating one defined logger for the SshSftpService Lib.
 *
 */
public class SshSftpServiceLog {

    private static final String SSHSFTPSERVICE_LOGNAME = SshSftpProvider.class.getPackage().getName();
    private static Logger myLogger = null;

    /**
     * Static method getting the logger instance for this library.
     * @return Logger that can be used for log msgs coming from the Ssh Sftp Service
     */
    public static synchronized Logger logger() {
        // Synchronized lazy setup, so concurrent callers share one logger and handlers are added
        // only once.
        if (myLogger == null) {
            // Fetch a logger!
            Logger log = Logger.getLogger(SSHSFTPSERVICE_LOGNAME);
            // Get the log manager
            LogManager theManager = LogManager.getLogManager();
            theManager.addLogger(log);
            myLogger = log;

            // Read only on the first call, so setting "true" (any case) later has no effect. When
            // set, a console handler logs every level.
            String debugString = System.getProperty("se.elnolia.cello.emt.sshsftpservice.debug");
            if (debugString != null) {
                if (debugString.equalsIgnoreCase("true")) {
                    ConsoleHandler handler = new ConsoleHandler();
                    handler.setLevel(Level.ALL); // Logs all levels
                    myLogger.setLevel(Level.ALL);
                    myLogger.addHandler(handler);
                }
            }
        }
        return myLogger;
    }
}
