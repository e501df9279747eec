package se.elnolia.cello.common.fropxy;

import se.elnolia.cello.support.sigutil.PortManager;

/**
 * Gives the PM proxies the port for the PM indications of the FROs, the node's Java signal port.
 */
public class CmaPmPortManager extends CmaPortManager {

    private static CmaPmPortManager instance = null;

    private CmaPmPortManager() {
        super(PortManager.instance());
    }

    public static synchronized CmaSignalPort instance() {
        if (instance == null) {
            instance = new CmaPmPortManager();
        }
        return instance;
    }
}
