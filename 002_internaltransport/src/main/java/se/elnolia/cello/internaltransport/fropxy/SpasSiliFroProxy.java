/*
 * Gives callers one shared proxy for creating, deleting, setting the administrative state of and
 * querying SPAS SILI FROs. Every method wraps its arguments in a generic FroReq signal of two to
 * four U32 words, tagged with its request number. It passes that signal and the expected response
 * class to the inherited send, then casts the returned signal to that class.
 */
package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;

/**
 * Proxy to the SPAS SILI FROs, the switch internal link interfaces of the switch core and
 * extension units.
 */
public class SpasSiliFroProxy extends InternalTrspFroProxy {

    public static final int SPAS_RESULT_OK = 1;
    public static final int SPAS_RESULT_NOT_OK = 2;

    private static SpasSiliFroProxy instance = null;

    /**
     * Synchronized lazy creation keeps a single instance.
     */
    public static synchronized SpasSiliFroProxy instance() {
        if (instance == null) {
            instance = new SpasSiliFroProxy();
        }
        return instance;
    }

    private SpasSiliFroProxy() {
        super(SPAS_SRI_SERVICE_NAME, "SPAS", SPAS_RESULT_OK, SPAS_RESULT_NOT_OK, 232200,
                new Class[] { SpasSiliFaultInd.class, SpasSiliFaultCeasedInd.class });
    }

    /**
     * Each request number is one below its response's SIGNO, for example 232192 and
     * SpasSiliFroCreateRsp 232193. The casts rely on send returning an instance of the class
     * passed; otherwise a ClassCastException is thrown here.
     */
    public SpasSiliFroCreateRsp SendSpasSiliFroCreateReq(int txId, int switchModuleNumber, int asciPortNumber, int admStateSili) {
        return (SpasSiliFroCreateRsp) send(new FroReqU32U32U32U32(232192, txId, switchModuleNumber, asciPortNumber, admStateSili), SpasSiliFroCreateRsp.class);
    }

    public SpasSiliFroDeleteRsp SendSpasSiliFroDeleteReq(int txId, int froId) {
        return (SpasSiliFroDeleteRsp) send(new FroReqU32U32(232194, txId, froId), SpasSiliFroDeleteRsp.class);
    }

    public SpasSiliFroSetAdmStateRsp SendSpasSiliFroSetAdmStateReq(int txId, int froId, int admStateSili) {
        return (SpasSiliFroSetAdmStateRsp) send(new FroReqU32U32U32(232196, txId, froId, admStateSili), SpasSiliFroSetAdmStateRsp.class);
    }

    public SpasSiliGetAttrRsp SendSpasSiliGetAttrReq(int txId, int froId) {
        return (SpasSiliGetAttrRsp) send(new FroReqU32U32(232198, txId, froId), SpasSiliGetAttrRsp.class);
    }
}
