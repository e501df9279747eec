package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.support.sigutil.OseNameServer;

/**
 * Proxy of the OSE process of the FRO of the OSPF router; IpMgr subscribes to its service.
 */
public class OsaOspfMgmntProxy extends FroProxy {

    private static final String CELLO_FRO_CLASS_NAME = "Osa_OspfFro_proc";

    private static OsaOspfMgmntProxy instance = null;

    public static synchronized OsaOspfMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaOspfMgmntProxy();
        }
        return instance;
    }

    private OsaOspfMgmntProxy() {
    }

    public void subscribeService() {
        OseNameServer.addSubscriptionObserver(CELLO_FRO_CLASS_NAME, this);
    }
}
