/*
 * Singleton proxy that sends the four NSS switch extension unit FRO requests and returns each
 * typed response. Requests are generic U32 signals whose signal number is given inline, with the
 * transaction id first. Create names the unit by administrative state, switch module number and
 * ASCI port number; delete, get attributes and set administrative state name an existing FRO by
 * id.
 */
package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;

/**
 * Proxy to the NSS FROs of the switch extension units, the synchronization side of the units,
 * served by NSS_SXU_SERVICE_NAME.
 */
public class NssSxuFroProxy extends InternalTrspFroProxy {

    public static final int NSS_RESULT_OK = 0;
    public static final int NSS_RESULT_NOT_OK = 1;

    private static NssSxuFroProxy instance = null;

    /**
     * Built on first call and kept; synchronized so concurrent callers share one instance.
     */
    public static synchronized NssSxuFroProxy instance() {
        if (instance == null) {
            instance = new NssSxuFroProxy();
        }
        return instance;
    }

    private NssSxuFroProxy() {
        // Subscribe signal 0 and no indication classes: these FROs send no indications, so the
        // base adds no CMA port observer.
        super("NSS_SXU_SERVICE_NAME", "NSS", NSS_RESULT_OK, NSS_RESULT_NOT_OK, 0,
                new Class[] {});
    }

    public NssSxuFroCreateRsp SendNssSxuFroCreateReq(int txId, int administrativeState, int switchModuleNumber, int asciPortNumber) {
        // Word order is txId, administrativeState, switchModuleNumber, asciPortNumber; the
        // response is cast to the class passed to send.
        return (NssSxuFroCreateRsp) send(new FroReqU32U32U32U32(647424, txId, administrativeState, switchModuleNumber, asciPortNumber), NssSxuFroCreateRsp.class);
    }

    public NssSxuFroDeleteRsp SendNssSxuFroDeleteReq(int txId, int froId) {
        // Delete and get attributes send the same (txId, froId) pair and differ only in signal
        // number and response class.
        return (NssSxuFroDeleteRsp) send(new FroReqU32U32(647426, txId, froId), NssSxuFroDeleteRsp.class);
    }

    public NssSxuGetAttrRsp SendNssSxuGetAttrReq(int txId, int froId) {
        return (NssSxuGetAttrRsp) send(new FroReqU32U32(647428, txId, froId), NssSxuGetAttrRsp.class);
    }

    public NssSxuFroSetAdmStateRsp SendNssSxuFroSetAdmStateReq(int txId, int froId, int administrativeState) {
        return (NssSxuFroSetAdmStateRsp) send(new FroReqU32U32U32(647430, txId, froId, administrativeState), NssSxuFroSetAdmStateRsp.class);
    }
}
