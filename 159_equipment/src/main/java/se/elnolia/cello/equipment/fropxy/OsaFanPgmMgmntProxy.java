/*
 * Sends fan program create, resource-id-list, get-attributes, delete, set-start-state and restart
 * requests to the fan program FRO process, and for all but restart waits for the typed reply. A
 * single shared instance holds a PVSession that subscribeService builds from the resource class
 * name, protocol version R1A for all three version arguments, a tag and the fan FRO type. Each
 * send asks that session for the current FRO process. obtainSession may throw
 * FroNotAccessibleException: the reply-waiting sends pass it to the caller, while the restart send
 * turns it into -1. subscribeService has to run before any send, because session starts null.
 * getResultMsg turns the numeric result codes into their names.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.system.InSignal;

import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class OsaFanPgmMgmntProxy extends FroProxy {

	private static final String PROTOCOL_VERSION_CELLO_4300_R1A = "R1A";
	/**
	 * Passed as all three protocol version arguments of the PVSession, so changing it changes all
	 * three at once.
	 */
	private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_CELLO_4300_R1A;

	public static final String CELLO_FAN_PGM_CLASS_NAME = "CelloFanPgmResource";
	/**
	 * Set only by subscribeService; each send dereferences it, so a send before subscribeService
	 * ends in a NullPointerException.
	 */
	private PVSession session = null;

	private OsaFanPgmMgmntProxy() {
		UpgradeTrace.debug(getClass(), 70, "OsaFanPgmMgmntProxy()");
	}

	private static OsaFanPgmMgmntProxy instance = null;

	/**
	 * getResultMsg names the codes 1 to 11; 0 and any other value fall to its default branch.
	 */
	public static final int CELLO_FAN_PGM_OK = 1;
	public static final int CELLO_FAN_PGM_DB_ERROR = 2;
	public static final int CELLO_FAN_PGM_ALREADY_EXISTS = 3;
	public static final int CELLO_FAN_PGM_DOES_NOT_EXIST = 4;
	public static final int CELLO_FAN_PGM_CREATE_NOT_ALLOWED = 5;
	public static final int CELLO_FAN_PGM_DELETE_NOT_ALLOWED = 6;
	public static final int CELLO_FAN_PGM_SET_NOT_ALLOWED = 7;
	public static final int CELLO_FAN_PGM_INVALID_ATTRIBUTE_ID = 8;
	public static final int CELLO_FAN_PGM_INVALID_XP_ID = 9;
	public static final int CELLO_FAN_PGM_INVALID_OPER_STATE = 10;
	public static final int CELLO_FAN_PGM_GET_NOT_ALLOWED = 11;

	public void subscribeService() {

		UpgradeTrace.debug(getClass(), 70, "subscribeService()");
		this.session = new PVSession(CELLO_FAN_PGM_CLASS_NAME, PROTOCOL_VERSION_LATEST,
				PROTOCOL_VERSION_LATEST, PROTOCOL_VERSION_LATEST, "fanProgram",
				EquipmentSigNo.FRO_TYPE_FAN);

	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized OsaFanPgmMgmntProxy instance() {
	    UpgradeTrace.debug(OsaFanPgmMgmntProxy.class, 70, "instance()");
		if (instance == null) {
			instance = new OsaFanPgmMgmntProxy();
		}
		return instance;
	}

	public void signalReceived(InSignal s) {

	}

	public void serviceAdded(String serviceTag) {

	}

	public OsaFanPgmCreateCfm sendOsaFanPgmCreateReq(long txId, long xpInstanceId,
			String productNumber, String attr4, String loadPath) throws FroNotAccessibleException {
	    UpgradeTrace.debug(getClass(), 70, "sendOsaFanPgmCreateReq()",
			"txId: " + txId + "\n\t" + "xpInstanceId: " + xpInstanceId + "\n\t"
					+ "productNumber: " + productNumber + "\n\t" + "attr4: " + attr4 + "\n\t"
					+ "loadPath: " + loadPath);

		OsaFanPgmCreateReq sigReq = new OsaFanPgmCreateReq(txId, xpInstanceId, productNumber, attr4, loadPath);

		// The FRO process is fetched from the session on every call rather than cached, so each
		// request goes to whatever process the session resolves at that moment.
		return (OsaFanPgmCreateCfm) SignalHelper.sendAndReceive(this.session.obtainSession().getFroProcess(), sigReq,
				OsaFanPgmCreateCfm.class);

	}

	public OsaFanPgmGetResourceIdListRsp sendOsaFanPgmGetResourceIdListReq() throws FroNotAccessibleException {
	    UpgradeTrace.debug(getClass(), 70, "sendOsaFanPgmGetResourceIdListReq()");
		FroEmptySignal sigReq = new FroEmptySignal(EquipmentSigNo.OSA_FAN_PGM_GET_RESOURCE_ID_LIST_REQ);

		// The request takes no arguments and is built from the signal number alone.
		return (OsaFanPgmGetResourceIdListRsp) SignalHelper.sendAndReceive(this.session.obtainSession().getFroProcess(), sigReq,
				OsaFanPgmGetResourceIdListRsp.class);
	}

	public OsaFanPgmGetAttributesRsp sendOsaFanPgmGetAttributesReq(long txId, long pgmInstanceId) throws FroNotAccessibleException {

	    UpgradeTrace.debug(getClass(), 70, "sendOsaFanPgmGetAttributesReq(long txId, long pgmInstanceId)",
			"txId: " + txId + "\n\t" + "pgmInstanceId: " + pgmInstanceId);

		// Both long arguments are narrowed to int, which keeps their low 32 bits: a txId of
		// 4294967297 is sent as 1.
		FroReqU32U32 sigReq = new FroReqU32U32(EquipmentSigNo.OSA_FAN_PGM_GET_ATTRIBUTES_REQ, (int) txId, (int)pgmInstanceId);

		return (OsaFanPgmGetAttributesRsp) SignalHelper.sendAndReceive(this.session.obtainSession().getFroProcess(), sigReq,
				OsaFanPgmGetAttributesRsp.class);

	}

	public OsaFanPgmDeleteCfm sendOsaFanPgmDeleteReq(long txId, long fanPgmInstanceId) throws FroNotAccessibleException {
	    UpgradeTrace.debug(getClass(), 70, "sendOsaFanPgmDeleteReq(long txId, long fanPgmInstanceId)",
			"txId: " + txId + "\n\t" + "fanPgmInstanceId: " + fanPgmInstanceId);

		// Narrowed the same way as in the get-attributes send, using the same generic two-integer
		// request class.
		FroReqU32U32 sigReq = new FroReqU32U32(EquipmentSigNo.OSA_FAN_PGM_DELETE_REQ, (int) txId, (int) fanPgmInstanceId);

		return (OsaFanPgmDeleteCfm) SignalHelper.sendAndReceive(this.session.obtainSession().getFroProcess(), sigReq,
				OsaFanPgmDeleteCfm.class);

	}

	public OsaFanPgmSetStartStateCfm sendOsaFanPgmSetStartStateReq(long txId, long fanPgmInstanceId, int startState) throws FroNotAccessibleException {
	    UpgradeTrace.debug(getClass(), 70, "sendOsaFanPgmSetStartStateReq(long txId, long fanPgmInstanceId, int startState)",
			"txId: " + txId + "\n\t" + "fanPgmInstanceId: " + fanPgmInstanceId + "\n\t" + "startState: " +startState);

		OsaFanPgmSetStartStateReq sigReq = new OsaFanPgmSetStartStateReq(txId, fanPgmInstanceId, startState);

		return (OsaFanPgmSetStartStateCfm) SignalHelper.sendAndReceive(this.session.obtainSession().getFroProcess(), sigReq,
				OsaFanPgmSetStartStateCfm.class);

	}

	/**
	 * @return 0 if the restart request was sent, -1 if the FRO was not accessible
	 */
    public int sendOsaFanPgmRestartReq(long pgmInstanceId) {
        UpgradeTrace.debug(getClass(), 70, "sendOsaFanPgmRestartReq(long pgmInstanceId)",
                        "pgmInstanceId: " + pgmInstanceId);

        // Both building the signal and obtaining the session sit inside the try, so a
        // FroNotAccessibleException is caught here instead of being thrown as in the other sends.
        try {
            FroReqU32 sigReq = new FroReqU32(EquipmentSigNo.OSA_FAN_PGM_RESTART_REQ, (int) pgmInstanceId);
            // No reply is awaited or returned, so the 0 below only means the send call completed
            // without that exception.
            SignalHelper.send(this.session.obtainSession().getFroProcess(), sigReq);
        } catch (FroNotAccessibleException e) {
            return -1;
        }

        return 0;

    }

	public String getResultMsg(int resultCode) {
	    String ret;

        UpgradeTrace.debug(getClass(), 70, "getResultMsg(int code)",
                        "code: " + resultCode);

		switch (resultCode) {
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_OK:
			ret = "CELLO_FAN_PGM_OK";
			break;
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_DB_ERROR:
			ret = "CELLO_FAN_PGM_DB_ERROR";
			break;
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_ALREADY_EXISTS:
			ret = "CELLO_FAN_PGM_ALREADY_EXISTS";
			break;
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_DOES_NOT_EXIST:
			ret = "CELLO_FAN_PGM_DOES_NOT_EXIST";
			break;
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_CREATE_NOT_ALLOWED:
			ret = "CELLO_FAN_PGM_CREATE_NOT_ALLOWED";
			break;
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_DELETE_NOT_ALLOWED:
			ret = "CELLO_FAN_PGM_DELETE_NOT_ALLOWED";
			break;
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_SET_NOT_ALLOWED:
			ret = "CELLO_FAN_PGM_SET_NOT_ALLOWED";
			break;
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_INVALID_ATTRIBUTE_ID:
			ret = "CELLO_FAN_PGM_INVALID_ATTRIBUTE_ID";
			break;
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_INVALID_XP_ID:
			ret = "CELLO_FAN_PGM_INVALID_XP_ID";
			break;
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_INVALID_OPER_STATE:
			ret = "CELLO_FAN_PGM_INVALID_OPER_STATE";
			break;
		case OsaFanPgmMgmntProxy.CELLO_FAN_PGM_GET_NOT_ALLOWED:
			ret = "CELLO_FAN_PGM_GET_NOT_ALLOWED";
			break;

		default:
			// Unlisted codes, for example 12, give "UNKNOWN RESULT CODE 12".
			ret = "UNKNOWN RESULT CODE " + resultCode;
		}

		return ret;
	}

}
