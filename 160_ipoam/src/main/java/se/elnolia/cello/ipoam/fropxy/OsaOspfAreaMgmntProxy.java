package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.support.sigutil.OseNameServer;

/**
 * Proxy of the OSE process of the FRO of the OSPF areas; IpMgr subscribes to its service.
 */
public class OsaOspfAreaMgmntProxy extends FroProxy {

    private static final String CELLO_FRO_CLASS_NAME = "Osa_OspfAreaFro_proc";

    private static OsaOspfAreaMgmntProxy instance = null;

    public static synchronized OsaOspfAreaMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaOspfAreaMgmntProxy();
        }
        return instance;
    }

    private OsaOspfAreaMgmntProxy() {
    }

    public void subscribeService() {
        OseNameServer.addSubscriptionObserver(CELLO_FRO_CLASS_NAME, this);
    }
}
