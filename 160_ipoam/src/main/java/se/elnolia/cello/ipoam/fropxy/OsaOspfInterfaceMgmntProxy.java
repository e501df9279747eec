package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.support.sigutil.OseNameServer;

/**
 * Proxy of the OSE process of the FRO of the OSPF interfaces; IpMgr subscribes to its service.
 */
public class OsaOspfInterfaceMgmntProxy extends FroProxy {

    private static final String CELLO_FRO_CLASS_NAME = "Osa_OspfIfFro_proc";

    private static OsaOspfInterfaceMgmntProxy instance = null;

    public static synchronized OsaOspfInterfaceMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaOspfInterfaceMgmntProxy();
        }
        return instance;
    }

    private OsaOspfInterfaceMgmntProxy() {
    }

    public void subscribeService() {
        OseNameServer.addSubscriptionObserver(CELLO_FRO_CLASS_NAME, this);
    }
}
