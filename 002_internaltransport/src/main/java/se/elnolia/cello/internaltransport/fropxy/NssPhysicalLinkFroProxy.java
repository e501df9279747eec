/*
 * Singleton proxy that sends the four NSS physical link FRO requests and returns each typed
 * response. Create uses its own request class. Delete, get attributes and set administrative state
 * reuse the generic U32 request classes, with the signal number given inline and the transaction
 * id as first word.
 */
package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;

/**
 * Proxy to the NSS physical link FROs, the synchronization side of the switch internal links,
 * served by NSS_PHYSICAL_LINK_SERVICE_NAME.
 */
public class NssPhysicalLinkFroProxy extends InternalTrspFroProxy {

    /**
     * Result codes handed to the base class; 0 is success.
     */
    public static final int NSS_RESULT_OK = 0;
    public static final int NSS_RESULT_NOT_OK = 1;

    private static NssPhysicalLinkFroProxy instance = null;

    /**
     * Built lazily on the first call; synchronized so two threads cannot each build a proxy.
     */
    public static synchronized NssPhysicalLinkFroProxy instance() {
        if (instance == null) {
            instance = new NssPhysicalLinkFroProxy();
        }
        return instance;
    }

    /**
     * With 0 as subscribe signal and an empty indication array, these FROs send no indications and
     * the base adds no observer on the CMA port; the prefix becomes NSS_RESULT in the base.
     */
    private NssPhysicalLinkFroProxy() {
        super("NSS_PHYSICAL_LINK_SERVICE_NAME", "NSS", NSS_RESULT_OK, NSS_RESULT_NOT_OK, 0,
                new Class[] {});
    }

    public NssPhysicalLinkFroCreateRsp sendNssPhysicalLinkFroCreateReq(int txId, int administrativeState, int switchModuleNumber1, int asciPortNumber1, int siliport1, int switchModuleNumber2, int asciPortNumber2, int siliport2) {
        // send is given the expected response class, and its result is cast to that class.
        return (NssPhysicalLinkFroCreateRsp) send(new NssPhysicalLinkFroCreateReq(txId, administrativeState, switchModuleNumber1, asciPortNumber1, siliport1, switchModuleNumber2, asciPortNumber2, siliport2), NssPhysicalLinkFroCreateRsp.class);
    }

    public NssPhysicalLinkFroDeleteRsp sendNssPhysicalLinkFroDeleteReq(int txId, int froId) {
        // Delete and get attributes both send the pair (txId, froId); only the signal number and
        // the response class differ.
        return (NssPhysicalLinkFroDeleteRsp) send(new FroReqU32U32(647682, txId, froId), NssPhysicalLinkFroDeleteRsp.class);
    }

    public NssPhysicalLinkGetAttrRsp sendNssPhysicalLinkGetAttrReq(int txId, int froId) {
        return (NssPhysicalLinkGetAttrRsp) send(new FroReqU32U32(647684, txId, froId), NssPhysicalLinkGetAttrRsp.class);
    }

    public NssPhysicalLinkFroSetAdmStateRsp sendNssPhysicalLinkFroSetAdmStateReq(int txId, int froId, int administrativeState) {
        return (NssPhysicalLinkFroSetAdmStateRsp) send(new FroReqU32U32U32(647686, txId, froId, administrativeState), NssPhysicalLinkFroSetAdmStateRsp.class);
    }
}
