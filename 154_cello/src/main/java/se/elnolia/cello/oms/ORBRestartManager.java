package se.elnolia.cello.oms;

import se.elnolia.cello.configirpimpl.ConfigurationExtendedImpl;
import se.elnolia.cello.faultmanagement.AlarmService;
import se.elnolia.cello.notification.NotificationIRPImpl;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Restarts the node's ORB so that changed TLS cipher suites and protocols take effect: the ORB
 * is created again, the configuration, alarm and notification services are connected and bound
 * in it again, and the new naming context is published on the node's web server.
 */
public class ORBRestartManager {

    private static final ORBRestartManager instance = new ORBRestartManager();

    public static ORBRestartManager instance() {
        return instance;
    }

    private ORBRestartManager() {
    }

    public synchronized void restartORB() {
        try {
            CelloOrb.restart();
            ConfigurationExtendedImpl.start();
            AlarmService.reinit();
            NotificationIRPImpl.init();
            NodeStart.publishNamingContext();
        } catch (Exception e) {
            MessageLog.traceError(ORBRestartManager.class, "ORB restart failed", e);
        }
    }
}
