/*
 * Gives callers one shared proxy for creating, deleting, setting the administrative state of and
 * querying SPAS internal link group FROs. Each send method wraps its arguments in a generic FroReq
 * signal of two to four U32 words, tagged with its request number. It hands that signal and the
 * expected response class to the inherited send, then casts the returned signal to that class. The
 * SPAS result codes and fault indication classes are fixed once, in the constructor.
 */
package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;

/**
 * Proxy to the SPAS internal link group FROs. Its results are FroProxy.RESULT_OK and
 * RESULT_FAILED_PERMANENTLY.
 */
public class SpasLinkGroupFroProxy extends InternalTrspFroProxy {

    public static final int SPAS_RESULT_OK = 1;
    public static final int SPAS_RESULT_NOT_OK = 2;

    private static SpasLinkGroupFroProxy instance = null;

    /**
     * Creates the single instance lazily; synchronized so that two first callers cannot each build
     * one.
     */
    public static synchronized SpasLinkGroupFroProxy instance() {
        if (instance == null) {
            instance = new SpasLinkGroupFroProxy();
        }
        return instance;
    }

    private SpasLinkGroupFroProxy() {
        super(SPAS_SRI_SERVICE_NAME, "SPAS", SPAS_RESULT_OK, SPAS_RESULT_NOT_OK, 231432,
                new Class[] { SpasLinkGroupFaultInd.class, SpasLinkGroupFaultCeasedInd.class });
    }

    /**
     * Each request number here is one below the SIGNO of the response class passed with it, for
     * example 231424 and SpasLinkGroupFroCreateRsp 231425.
     */
    public SpasLinkGroupFroCreateRsp sendSpasLinkGroupFroCreateReq(int txId, int switchModuleNumber1, int switchModuleNumber2, int admStateLinkGroup) {
        return (SpasLinkGroupFroCreateRsp) send(new FroReqU32U32U32U32(231424, txId, switchModuleNumber1, switchModuleNumber2, admStateLinkGroup), SpasLinkGroupFroCreateRsp.class);
    }

    public SpasLinkGroupFroDeleteRsp sendSpasLinkGroupFroDeleteReq(int txId, int froId) {
        return (SpasLinkGroupFroDeleteRsp) send(new FroReqU32U32(231426, txId, froId), SpasLinkGroupFroDeleteRsp.class);
    }

    public SpasLinkGroupFroSetAdmStateRsp sendSpasLinkGroupFroSetAdmStateReq(int txId, int froId, int admStateLinkGroup) {
        return (SpasLinkGroupFroSetAdmStateRsp) send(new FroReqU32U32U32(231428, txId, froId, admStateLinkGroup), SpasLinkGroupFroSetAdmStateRsp.class);
    }

    public SpasLinkGroupGetAttrRsp sendSpasLinkGroupGetAttrReq(int txId, int froId) {
        return (SpasLinkGroupGetAttrRsp) send(new FroReqU32U32(231430, txId, froId), SpasLinkGroupGetAttrRsp.class);
    }
}
