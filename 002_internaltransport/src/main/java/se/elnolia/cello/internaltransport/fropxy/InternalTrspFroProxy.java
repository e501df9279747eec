package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.FroServiceProxy;

/**
 * Base of the internal transport's proxies to the FROs of one resource layer service, as
 * SpasSwitchModuleFroProxy is written. The fault indications of a proxy's FROs arrive on the CMA
 * port.
 */
public abstract class InternalTrspFroProxy extends FroServiceProxy {

    /** The SPAS service of the switch modules, link groups, physical links and SILIs. */
    public static final String SPAS_SRI_SERVICE_NAME = "SRI_SERVICE";

    /**
     * @param notifSubscribeSigNo the request for the indications, or 0 when the FROs send none
     */
    protected InternalTrspFroProxy(String serviceName, String resultPrefix, int resultOk, int resultNotOk,
            int notifSubscribeSigNo, Class[] indications) {
        super(serviceName, resultPrefix + "_RESULT", resultOk, resultNotOk, notifSubscribeSigNo);
        for (int i = 0; i < indications.length; i++) {
            CmaPortManager.instance().addSignalObserver(this, indications[i]);
        }
    }
}
