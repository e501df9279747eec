/*
 * Gives callers one shared proxy for creating, deleting, setting the administrative state of and
 * querying SPAS physical link FROs. Delete, set and get wrap their arguments in generic FroReq U32
 * signals. Create uses SpasPhysicalLinkFroCreateReq, which writes its own eight words. Each method
 * passes the request and its expected response class to the inherited send and casts the returned
 * signal to that class.
 */
package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;

/**
 * Proxy to the SPAS physical link FROs, the traffic side of the switch internal links.
 */
public class SpasPhysicalLinkFroProxy extends InternalTrspFroProxy {

    public static final int SPAS_RESULT_OK = 1;
    public static final int SPAS_RESULT_NOT_OK = 2;

    private static SpasPhysicalLinkFroProxy instance = null;

    /**
     * Lazy, synchronized creation keeps one instance even when several threads ask for it first.
     */
    public static synchronized SpasPhysicalLinkFroProxy instance() {
        if (instance == null) {
            instance = new SpasPhysicalLinkFroProxy();
        }
        return instance;
    }

    /**
     * Registers SpasPhysicalLinkFaultInd and SpasPhysicalLinkFaultCeasedInd as this proxy's fault
     * indications and passes 1 and 2 as the SPAS OK and not-OK results.
     */
    private SpasPhysicalLinkFroProxy() {
        super(SPAS_SRI_SERVICE_NAME, "SPAS", SPAS_RESULT_OK, SPAS_RESULT_NOT_OK, 231688,
                new Class[] { SpasPhysicalLinkFaultInd.class, SpasPhysicalLinkFaultCeasedInd.class });
    }

    /**
     * admStatePhysicalLink travels as the request's administrativeState, the last of its eight
     * words.
     */
    public SpasPhysicalLinkFroCreateRsp sendSpasPhysicalLinkFroCreateReq(int txId, int switchModuleNumber1, int asciPortNumber1, int siliport1, int switchModuleNumber2, int asciPortNumber2, int siliport2, int admStatePhysicalLink) {
        return (SpasPhysicalLinkFroCreateRsp) send(new SpasPhysicalLinkFroCreateReq(txId, switchModuleNumber1, asciPortNumber1, siliport1, switchModuleNumber2, asciPortNumber2, siliport2, admStatePhysicalLink), SpasPhysicalLinkFroCreateRsp.class);
    }

    public SpasPhysicalLinkFroDeleteRsp sendSpasPhysicalLinkFroDeleteReq(int txId, int froId) {
        return (SpasPhysicalLinkFroDeleteRsp) send(new FroReqU32U32(231682, txId, froId), SpasPhysicalLinkFroDeleteRsp.class);
    }

    public SpasPhysicalLinkFroSetAdmStateRsp sendSpasPhysicalLinkFroSetAdmStateReq(int txId, int froId, int admStatePhysicalLink) {
        return (SpasPhysicalLinkFroSetAdmStateRsp) send(new FroReqU32U32U32(231684, txId, froId, admStatePhysicalLink), SpasPhysicalLinkFroSetAdmStateRsp.class);
    }

    public SpasPhysicalLinkGetAttrRsp sendSpasPhysicalLinkGetAttrReq(int txId, int froId) {
        return (SpasPhysicalLinkGetAttrRsp) send(new FroReqU32U32(231686, txId, froId), SpasPhysicalLinkGetAttrRsp.class);
    }
}
