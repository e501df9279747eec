package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.moframework.FroNotAccessibleException;

/**
 * The SAI FRO proxy as its users see it: the service subscription and the SAI FRO requests.
 */
public interface SpasSaiMgmntProxyInterface {

    void subscribeService();

    SpasSaiFroCreateRsp sendSpasSaiFroCreateReq(long txId, int froType, int devSetupMode, int conConfIndication);

    SpasSaiFroDeleteRsp sendSpasSaiFroDeleteReq(long txId, long froId);

    SpasSaiFroSetAdmStateRsp sendSpasSaiFroSetAdmStateReq(long txId, long froId, int admStateSai)
            throws FroNotAccessibleException;

    SpasSaiGetAttrRsp spasSaiGetAttrReq(long txId, long froId);

    String getResultMsg(int reason);
}
