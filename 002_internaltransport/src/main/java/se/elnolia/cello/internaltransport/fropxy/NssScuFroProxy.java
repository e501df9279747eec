/*
 * Singleton proxy that sends the four NSS switch core unit FRO requests and returns each typed
 * response. Every request is built from a generic U32 request class with its signal number given
 * inline and the transaction id as first word. Create carries the administrative state, switch
 * module number and ASCI port number; the other three requests address an existing FRO by id.
 */
package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;

/**
 * Proxy to the NSS FROs of the switch core units, the synchronization side of the units,
 * served by NSS_SCU_SERVICE_NAME.
 */
public class NssScuFroProxy extends InternalTrspFroProxy {

    public static final int NSS_RESULT_OK = 0;
    public static final int NSS_RESULT_NOT_OK = 1;

    private static NssScuFroProxy instance = null;

    /**
     * Lazily created on first use under the class lock, so only one instance is built.
     */
    public static synchronized NssScuFroProxy instance() {
        if (instance == null) {
            instance = new NssScuFroProxy();
        }
        return instance;
    }

    /**
     * No subscribe signal and no indication classes, so the base registers nothing on the CMA
     * port.
     */
    private NssScuFroProxy() {
        super("NSS_SCU_SERVICE_NAME", "NSS", NSS_RESULT_OK, NSS_RESULT_NOT_OK, 0,
                new Class[] {});
    }

    public NssScuFroCreateRsp SendNssScuFroCreateReq(int txId, int administrativeState, int switchModuleNumber, int asciPortNumber) {
        // The four words go out as txId, administrativeState, switchModuleNumber, asciPortNumber.
        return (NssScuFroCreateRsp) send(new FroReqU32U32U32U32(647168, txId, administrativeState, switchModuleNumber, asciPortNumber), NssScuFroCreateRsp.class);
    }

    public NssScuFroDeleteRsp SendNssScuFroDeleteReq(int txId, int froId) {
        // Get attributes uses the same (txId, froId) pair, and set administrative state adds the
        // state as third word.
        return (NssScuFroDeleteRsp) send(new FroReqU32U32(647170, txId, froId), NssScuFroDeleteRsp.class);
    }

    public NssScuGetAttrRsp SendNssScuGetAttrReq(int txId, int froId) {
        return (NssScuGetAttrRsp) send(new FroReqU32U32(647172, txId, froId), NssScuGetAttrRsp.class);
    }

    public NssScuFroSetAdmStateRsp SendNssScuFroSetAdmStateReq(int txId, int froId, int administrativeState) {
        return (NssScuFroSetAdmStateRsp) send(new FroReqU32U32U32(647174, txId, froId, administrativeState), NssScuFroSetAdmStateRsp.class);
    }
}
