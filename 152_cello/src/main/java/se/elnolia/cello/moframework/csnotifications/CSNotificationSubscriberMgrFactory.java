package se.elnolia.cello.moframework.csnotifications;

/**
 * 
 * Purpose: The implementation of this class is to provide access to instance of
 * the CSNotificationSubscriberMgr.
 * 
 * Visibility: Public should not be external for any customer.
 */
public class CSNotificationSubscriberMgrFactory {
    private static CSNotificationSubscriberMgr instance = null;

    // prevent external instantiation
    private CSNotificationSubscriberMgrFactory() {
    }

    /**
     * After destroy, the next createCSNotificationSubscriberMgr call builds a fresh
     * implementation.
     */
    protected static void destroy() {
        instance = null;
    }

    /**
     * Method Name: createCSNotificationSubscriberMgr Parameters: none Return
     * Value: CSNotificationSubscriberMgr
     * 
     * Method Description: This method will create or return an instance of the
     * CSNotificationSubscriberMgr.
     */

    public static CSNotificationSubscriberMgr createCSNotificationSubscriberMgr() {
        // The factory's own Class object is the monitor in both createCSNotificationSubscriberMgr
        // and setInstance, so both guard instance with the same lock.
        synchronized (CSNotificationSubscriberMgrFactory.class) {
            // The default CSNotificationSubscriberMgrImpl is created only when no instance is set;
            // an instance given to setInstance is returned as it is.
            if (instance == null) {
                instance = new CSNotificationSubscriberMgrImpl();
            }
        }
        return instance;
    }


    /**
     * Method Name: setInstance Parameters: CSNotificationSubscriberMgr
     * anInstance. Return Value: none
     * 
     * Method Description: We will use this method to set some other
     * CSNotificationSubscriberMgr.
     */
    public static void setInstance(CSNotificationSubscriberMgr anInstance) {
        synchronized (CSNotificationSubscriberMgrFactory.class) {
            instance = anInstance;
        }
    }

}
