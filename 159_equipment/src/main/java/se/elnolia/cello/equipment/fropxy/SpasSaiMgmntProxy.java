package se.elnolia.cello.equipment.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroLocationFailedException;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U16;
import se.elnolia.cello.common.fropxy.FroShutdownException;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;

/**
 * Proxy towards the SAI FRO process, which it finds in the name server under
 * SPAS_SRI_SERVICE_NAME. Requests are sent synchronously through SignalHelper. The two fault
 * indications arrive asynchronously on the CMA port.
 */
public class SpasSaiMgmntProxy extends FroProxy implements
		SpasSaiMgmntProxyInterface {

	/**
	 * Created on the first call to instance() and returned by every later call.
	 */
	private static SpasSaiMgmntProxy instance = null;

	/**
	 * Port whose process is given as sender of the notification
	 * subscription.
	 */
	private SignalPort signalPort;

	/**
	 * CMA is only to make SpasSaiFroFaultInd and SpasSaiFroFaultCeasedInd
	 * work.
	 */

	private CmaSignalPort cmaSignalPort;

	/**
	 * Cached SAI FRO process. Null means it has not been looked up yet, or the service was
	 * unpublished since. Each request method calls init() first whenever it is null.
	 */
	private OseProcess op = null;

	/**
	 * Lets sendSpasSaiFroSetAdmStateReq tell a null response caused by an unpublish during its
	 * wait from a plain timeout.
	 */
	private boolean unpublishedWhileWaitingForResponse = false;

	/**
	 * The service name by which this process is known in the name server.
	 */
	public static String SPAS_SRI_SERVICE_NAME = "SRI_SERVICE";

	/**
	 * Private, so instance() is the only way to create the proxy. The two fault indications it
	 * registers for are dispatched through signalReceived.
	 */
	private SpasSaiMgmntProxy() {
		signalPort = PortManager.instance();
		cmaSignalPort = CmaPortManager.instance();

		cmaSignalPort.addSignalObserver(this, SpasSaiFroFaultInd.class);
		cmaSignalPort.addSignalObserver(this, SpasSaiFroFaultCeasedInd.class);

	}

	/**
	 * After this call, serviceAdded and serviceRemoved are invoked as the SRI service is published
	 * and unpublished.
	 */
	public void subscribeService() {
		MessageLog.trace(5, this.getClass(),
				"subscribeService() ");
		OseNameServer.addSubscriptionObserver(SPAS_SRI_SERVICE_NAME, this);

	}

	/**
	 * Dispatches every incoming signal, including the CMA fault indications, against the inherited
	 * subscriptions.
	 */
	public void signalReceived(InSignal inSignal) {
		FroSignalHandling.run(inSignal, this.subscriptions, this.getClass());
	}

	/**
	 * Called when the SAI FRO is published.
	 */
	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, this.getClass(),
				"serviceAdded(), serviceTag: " + serviceTag);
		// Sent on every publication, so the subscription is renewed each time the service appears
		// again.
		sendSpasSaiFroNotifSubscribeReq();
	}

	/**
	 * Called when the SAI FRO is unpublished.
	 */
	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, this.getClass(),
				"serviceRemoved(), serviceTag: " + serviceTag);

		// Set before op is cleared, so a SetAdmState request blocked in sendAndReceive reports
		// FroShutdownException rather than a timeout. The flag stays set until the next
		// SetAdmState request clears it.
		unpublishedWhileWaitingForResponse = true;

		// erase the local copy of the SAI FRO process id.
		op = null;

		super.serviceRemoved(serviceTag);
	}

	/**
	 * Private method that looksup the name server and fetches the SAI FRO
	 * process instance id.
	 * 
	 * @return true if the SAI FRO is found, false otherwise.
	 */
	private boolean init() {
		// A null result leaves op null, so the next request does the lookup again.
		op = OseNameServer.lookup(SPAS_SRI_SERVICE_NAME);
		if (op == null) {
			MessageLog.trace(5, this.getClass(),
					"init() , op = null ");
			return false;
		}
		MessageLog.trace(5, this.getClass(),
				"init() , op: " + op.getPID());

		return true;
	}

	/**
	 * Returns null when the SAI FRO cannot be located. A located FRO can still give a null result
	 * from sendAndReceive, so callers must handle null in both cases.
	 */
	public SpasSaiFroCreateRsp sendSpasSaiFroCreateReq(long txId, int froType,
			int devSetupMode, int conConfIndication) {
		SpasSaiFroCreateReq signal = new SpasSaiFroCreateReq(txId, froType,
				devSetupMode, conConfIndication);

		if (this.op == null) {
			if (!init()) {
				/**
				 * Can not initialize the SAI FRO process - probably does not
				 * exist.
				 */
				return null;
			}
		}

		return (SpasSaiFroCreateRsp) SignalHelper
				.sendAndReceive(this.op, signal, SpasSaiFroCreateRsp.class);
	}

	/**
	 * txId and froId are narrowed to int, which keeps only their low 32 bits. A txId of 4294967297
	 * (2^32 + 1) is sent as 1. Returns null when the SAI FRO cannot be located.
	 */
	public SpasSaiFroDeleteRsp sendSpasSaiFroDeleteReq(long txId, long froId) {
		// delete request signal number
		FroReqU32U32 signal = new FroReqU32U32(EquipmentSigNo.SPAS_SAIFRO_DELETE_REQ, (int) txId,
				(int) froId);
		if (this.op == null) {
			if (!init()) {
				/**
				 * Can not initialize the SAI FRO process - probably does not
				 * exist.
				 */
				return null;
			}
		}

		return (SpasSaiFroDeleteRsp) SignalHelper
				.sendAndReceive(this.op, signal, SpasSaiFroDeleteRsp.class);
	}

	/**
	 * Unlike the other requests, this one never returns null. It throws FroLocationFailedException
	 * when the FRO is not published, FroShutdownException when the FRO unpublished during the
	 * wait, and FroNotAccessibleException on a timeout. txId and froId are narrowed to int here as
	 * well.
	 */
	public SpasSaiFroSetAdmStateRsp sendSpasSaiFroSetAdmStateReq(long txId,
			long froId, int admStateSai) throws FroNotAccessibleException {

		// SpasSaiFroSetAdmStateReq signal number
		FroReqU32U32U16 signal = new FroReqU32U32U16(EquipmentSigNo.SPAS_SAIFRO_SET_ADM_STATE_REQ, (int) txId,
				(int) froId, admStateSai);
		if (this.op == null) {
			if (!this.init()) {
				throw new FroLocationFailedException(
						"The SAI FRO was not available (not published) when attempting to send signal SpasSaiFroSetAdmStateReq with data \n\ttxId: "
								+ txId + "\n\tfroId: " + froId
								+ "\n\tadmStateSai: " + admStateSai);
			}
		}
		// Clears a flag left over from an earlier unpublish, so only an unpublish during this
		// request's own wait counts.
		this.unpublishedWhileWaitingForResponse = false;
		SpasSaiFroSetAdmStateRsp rsp = (SpasSaiFroSetAdmStateRsp) SignalHelper
				.sendAndReceive(this.op, signal, SpasSaiFroSetAdmStateRsp.class);
		// A response wins even if the service was unpublished meanwhile. The flag is reset so it
		// cannot affect the next call.
		if (rsp != null) {
			this.unpublishedWhileWaitingForResponse = false;
			return rsp;
		}
		// A null response with the flag set means serviceRemoved ran after the flag was cleared
		// above.
		if (this.unpublishedWhileWaitingForResponse) {
			this.unpublishedWhileWaitingForResponse = false;
			throw new FroShutdownException(
					"The SAI FRO has unpublished itself while waiting for response on request signal SpasSaiFroSetAdmStateReq with data \n\ttxId: "
							+ txId + "\n\tfroId: " + froId
							+ "\n\tadmStateSai: " + admStateSai);
		} else {
			// Every other null response is reported as a timeout.
			throw new FroNotAccessibleException(
					"SpasSaiMgmntProxyNo response from the SAI FRO (time out) after sending signal SpasSaiFroSetAdmStateReq with data \n\ttxId: "
							+ txId + "\n\tfroId: " + froId
							+ "\n\tadmStateSai: " + admStateSai,
					SpasSaiMgmntProxy.SPAS_SRI_SERVICE_NAME);
		}
	}

	/**
	 * Uses an explicit timeout from SignalHelper.getTimeOut(). Returns null when the FRO cannot be
	 * located, when no response comes, or when an AttachSignal comes back instead of the response.
	 */
	public SpasSaiGetAttrRsp spasSaiGetAttrReq(long txId, long froId) {

		// get attribute request signal number
		FroReqU32U32 signal = new FroReqU32U32(231175, (int) txId,
				(int) froId);
		if (this.op == null) {
			if (!init()) {
				/**
				 * Can not initialize the SAI FRO process - probably does not
				 * exist.
				 */
				return null;
			}
		}

		// The attached variant can return an AttachSignal in place of the response, so the result
		// is checked before the cast.
		Signal rx = SignalHelper.sendAndReceiveAttachedClean(this.op, signal,
				SpasSaiGetAttrRsp.class, SignalHelper.getTimeOut());
		if ((rx == null) || (rx instanceof AttachSignal)) {
			/**
			 * Null or attach block.
			 */
			return null;
		}
		return (SpasSaiGetAttrRsp) rx;

	}

	/**
	 * No response is expected. When the SAI FRO cannot be located, nothing is sent and the caller
	 * is not told.
	 */
	public void sendSpasSaiFroNotifSubscribeReq() {
		// notification subscribe request signal number
		FroEmptySignal signal = new FroEmptySignal(EquipmentSigNo.SPAS_SAIFRO_NOTIF_SUBSCRIBE_REQ);

		// The signal port's process is the sender, so notifications are addressed to that port and
		// not to the calling thread's process.
		OseProcess oseProcess = this.signalPort.getOseProcess();
		if (this.op == null) {
			if (!init()) {
				/**
				 * Can not initialize the SAI FRO process - probably does not
				 * exist.
				 */
				return;
			}
		}
		SignalHelper.sendWithSender(this.op, oseProcess, signal);
		// no response expected
	}

	/**
	 * 
	 * Translates a result code in the SPAS_RESULT_x template format to a human
	 * readable string format.
	 * 
	 * @param reason
	 *            The result code to be translated.
	 * 
	 * @return The result code string.
	 * 
	 */

	public String getResultMsg(int reason) {
		final String SPAS_RESULT_OK_STR = "SPAS_RESULT_OK";
		final String SPAS_RESULT_NOT_OK_STR = "SPAS_RESULT_NOT_OK";
		String resultStr;
		// Only codes 1 and 2 are known. Any other value, including 0 and negatives, gives the
		// prefix plus the number: 5 gives "UNKNOWN RESULT CODE: 5".
		switch (reason) {
		case 1:
			resultStr = SPAS_RESULT_OK_STR;
			break;
		case 2:
			resultStr = SPAS_RESULT_NOT_OK_STR;
			break;
		default:
			resultStr = "UNKNOWN RESULT CODE: " + reason;
			break;
		}
		return resultStr;
	}

	/**
	 * The first call constructs the proxy, which also registers the CMA fault indication
	 * observers.
	 */
	public static synchronized SpasSaiMgmntProxyInterface instance() {
		if (null == instance) {
			instance = new SpasSaiMgmntProxy();
		}
		return instance;
	}

}
