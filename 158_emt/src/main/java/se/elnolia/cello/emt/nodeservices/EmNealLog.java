package se.elnolia.cello.emt.nodeservices;

/**
 * The logger that the node-access library writes to: a child of the node services' logger, so its
 * records follow that logger's level and handlers.
 */
public class EmNealLog extends java.util.logging.Logger {

    private static final String EMNEAL_LOGNAME = "se.elnolia.cello.emt.nodeservices.neal";

    public EmNealLog() {
        super(EMNEAL_LOGNAME, null);
        setParent(NodeServicesLog.logger());
    }
}
