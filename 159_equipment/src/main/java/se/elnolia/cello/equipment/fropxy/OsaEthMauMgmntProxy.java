/*
 * Forwards Ethernet MAU create, get-attribute and delete requests as OSE signals to a process
 * found by name through the OSE name server, and waits for each reply. A single shared instance
 * caches the target process in op. The send methods look it up on first use through init,
 * serviceAdded refreshes it, and serviceRemoved clears it so that the next send looks it up again.
 * subscribeService registers the instance as an observer so those callbacks fire. Each send method
 * returns null when no process is registered under the name.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class OsaEthMauMgmntProxy extends FroProxy {

	/**
	 * Target of every request; null until a lookup succeeds, and null again after serviceRemoved.
	 */
	private OseProcess op = null;

	public static final int MAU_RSP_NOK = 0;
	/**
	 * Evaluates to 1; getResultMsg names only 0 and 1.
	 */
	public static final int MAU_RSP_OK = MAU_RSP_NOK + 1;

	private OsaEthMauMgmntProxy() {

	}

	private static String CELLO_MAU_CLASS_NAME = "Osa_EthMauFroFact_proc";

	public OsaEthMauCreateConf sendEthMauCreateReq(int txId, int mauInstanceId) {

		OsaEthMauCreateReq sigReq = new OsaEthMauCreateReq(txId, mauInstanceId);

		if (op == null) {
			if (!init()) {
				return null;
			}
		}

		return (OsaEthMauCreateConf) SignalHelper.sendAndReceive(op, sigReq,
				OsaEthMauCreateConf.class);
	}

	public OsaEthMauGetAttributeRsp sendEthMauGetAttributeReq(int txId, int mauInstanceId,
			int[] attributeIds) {

		OsaEthMauGetAttributeReq sigReq = new OsaEthMauGetAttributeReq(txId, mauInstanceId,
				attributeIds);

		if (op == null) {
			if (!init()) {
				return null;
			}
		}

		// Unlike the other two sends, this one uses the attached receive with SignalHelper's
		// timeout, so a null result and an AttachSignal both have to be turned into null below.
		Signal signal = SignalHelper.sendAndReceiveAttachedClean(
				op,
				sigReq,
				OsaEthMauGetAttributeRsp.class,
				SignalHelper.getTimeOut());

		// An attach signal means the FRO process died before answering
		if (signal == null || signal instanceof AttachSignal) {
			return null;
		} else {
			return (OsaEthMauGetAttributeRsp) signal;
		}
	}

	public OsaEthMauDeleteConf sendEthMauDeleteReq(int txId, int mauInstanceId) {

		// Delete has no dedicated request class and reuses the generic two-integer request with
		// the delete signal number.
		FroReqU32U32 sigReq = new FroReqU32U32(EquipmentSigNo.OSA_ETHMAU_DELETE_MAU_REQ, txId, mauInstanceId);

		if (op == null) {
			if (!init()) {
				return null;
			}
		}

		return (OsaEthMauDeleteConf) SignalHelper.sendAndReceive(op, sigReq,
				OsaEthMauDeleteConf.class);
	}

	private static OsaEthMauMgmntProxy instance = null;

	public static OsaEthMauMgmntProxy instance() {
		if (instance == null) {
			instance = new OsaEthMauMgmntProxy();
		}
		return instance;
	}

	public void subscribeService() {
		MessageLog.trace(5, getClass(), "subscribeService() ");
		OseNameServer.addSubscriptionObserver(CELLO_MAU_CLASS_NAME, this);
	}

	public void signalReceived(InSignal s) {

	}

	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, getClass(), "serviceAdded(), serviceTag: " + serviceTag);
		op = OseNameServer.lookup(CELLO_MAU_CLASS_NAME);
	}

	public void serviceRemoved(String serviceTag) {
		MessageLog
				.trace(5, getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
		// With op cleared, the next send calls init, which returns null until a process is
		// registered under the name again.
		op = null;
		super.serviceRemoved(serviceTag);
	}

	private boolean init() {

		op = OseNameServer.lookup(CELLO_MAU_CLASS_NAME);

		if (op == null) {
			MessageLog.trace(5, getClass(), "init() , op = null ");
			return false;
		} else {
			MessageLog.trace(5, getClass(), "init() , op: " + op.getPID());
			return true;
		}
	}

	public String getResultMsg(int resultCode) {
		String ret = "";

		switch (resultCode) {
		case OsaEthMauMgmntProxy.MAU_RSP_NOK:
			ret = "MAU_RSP_NOK";
			break;
		case OsaEthMauMgmntProxy.MAU_RSP_OK:
			ret = "MAU_RSP_OK";
			break;
		default:
			// Any other code, for example 2, gives "UNKNOWN RESULT CODE: 2".
			ret = "UNKNOWN RESULT CODE: " + resultCode;
		}

		return ret;
	}

}
