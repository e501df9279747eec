/*
 * Lazily creates a logger under the node-services name, registers it with the LogManager and
 * caches it for every later call. If the node-services debug system property equals "true" in any
 * case at the first call, the logger and a new console handler are both set to log all levels.
 * Later calls return the cached logger without checking the property again.
 */
package se.elnolia.cello.emt.nodeservices;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class NodeServicesLog {

    private static final String NODESERVICES_LOGNAME = "se.elnolia.cello.emt.nodeservices";
    private static Logger myNodeServicesLogger = null;   

    public static Logger logger() {
        if (myNodeServicesLogger == null) {
            Logger log = Logger.getLogger(NODESERVICES_LOGNAME);     
            LogManager theManager = LogManager.getLogManager();     
            theManager.addLogger(log);              
            myNodeServicesLogger = log;                                  
    
            // Change log level and add a console handler when the debug
            // property is set.
            String debugString = System.getProperty("se.elnolia.cello.nodeservices.debug");
            if (debugString != null && debugString.equalsIgnoreCase("true")) {
                ConsoleHandler handler = new ConsoleHandler();
                handler.setLevel(Level.ALL);
                myNodeServicesLogger.setLevel(Level.ALL);
                myNodeServicesLogger.addHandler(handler);      
            } 
        }
        return myNodeServicesLogger;
    }

}
