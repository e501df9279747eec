/*
 * Keeps a single proxy that sends create and delete requests to the ANS AAL1 PCMI server process
 * and blocks until the matching response signal arrives. Each send first looks the server process
 * up by name if none is cached, and returns null if the lookup fails. A response that comes back
 * as an AttachSignal is turned into a FroNotAccessibleException. subscribeService registers the
 * proxy for name-server callbacks, and serviceRemoved clears the cached process so the next send
 * looks it up again.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 *
 * This is the proxy for AnsPcMi
 *
 */
public class AnsAal1PcMiProxy extends FroProxy {

	/**
	 * Cached server process, shared by both send methods; null until init() finds the server and
	 * reset to null by serviceRemoved.
	 */
	private OseProcess op = null;

	/**
	 * getResultMsg maps this code and ANS_AAL1_PCMI_NOT_OK (2) to their names; any other value is
	 * reported as unknown.
	 */
	public static final int ANS_AAL1_PCMI_OK = 0X00000001;

	public static final int ANS_AAL1_PCMI_NOT_OK = 0X00000002;

	/**
	 * Used for both the lookup in init() and the subscription. SccMgmtDefinitions declares a
	 * separate constant with the same text, so changing one does not change the other.
	 */
	private static final String ANS_AAL1_PCMI_SERVER_NAME = "ANS_AAL1_PCMI_SERVICE_NAME";
	
	private static AnsAal1PcMiProxy instance = null;

	/**
	 * Passed as the first argument of every FroNotAccessibleException thrown here.
	 */
	private static final java.lang.String CLASS_NAME = "AnsAal1PcMiProxy";

	/**
	 * Sends the five channel values and waits up to SignalHelper.getTimeOut() for an
	 * AnsAal1PcMiCreateFroRsp. Returns null, not an exception, when no server process can be
	 * found.
	 */
	public AnsAal1PcMiCreateFroRsp sendCreateFroReq(int destLinkNo, int defaultChannel, int minChannel,
			int maxChannel, int channelPreference) throws MoAccessException {

		AnsAal1PcMiCreateFroReq req = new AnsAal1PcMiCreateFroReq(destLinkNo , 
			defaultChannel , minChannel , maxChannel , channelPreference );

		// The lookup happens before anything is sent, so a null return means no request went out;
		// callers must check for it.
		if (null == op) {
			if (false == init())
				return null;
		}

		Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req, AnsAal1PcMiCreateFroRsp.class,
				SignalHelper.getTimeOut());

		// The AttachSignal is taken to mean the receiving process ended during the wait; the
		// caller gets a FroNotAccessibleException instead of a response.
		if (rsp instanceof AttachSignal) {
			FroNotAccessibleException froNotAccessibleException = new FroNotAccessibleException(
					CLASS_NAME, "sendCreateFroReq(): Receiver Fro process terminated");

			throw froNotAccessibleException;
		}

		return (AnsAal1PcMiCreateFroRsp) rsp;

	}

	/**
	 * Delete uses the generic two-int request with signal number 0x51470 + 2 = 0x51472, then
	 * follows the same lookup, wait and AttachSignal path as create.
	 */
	public AnsAal1PcMiDeleteFroRsp sendDeleteFroReq(int destLinkNo, int genericErrorReasonIn) throws MoAccessException {

		FroReqU32U32 req = new FroReqU32U32(Mtp3bSigNo.ANS_AAL1_PCMI_DELETE_FRO_REQ, 
		                                              destLinkNo, genericErrorReasonIn);

		if (null == op) {
			if (false == init())
				return null;
		}

		Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req, AnsAal1PcMiDeleteFroRsp.class,
				SignalHelper.getTimeOut());

		if (rsp instanceof AttachSignal) {
			FroNotAccessibleException froNotAccessibleException = new FroNotAccessibleException(
					CLASS_NAME, "sendDeleteFroReq(): Receiver Fro process terminated");

			throw froNotAccessibleException;
		}

		return (AnsAal1PcMiDeleteFroRsp) rsp;

	}

	/**
	 * Returns the singleton instance, creating it on first use.
	 */
	public static synchronized AnsAal1PcMiProxy instance() {
		// Synchronized, so two threads calling this at the same time for the first time still get
		// one shared instance.
		if (null == instance)
			instance = new AnsAal1PcMiProxy();
		return instance;
	}

	private AnsAal1PcMiProxy() {
	}

	/**
	 * Subscribe to the ANS AAL1 PCMI service at the name server.
	 */
	public void subscribeService() {
		MessageLog.trace(5, this.getClass(), "subscribeService() ");

		// Registering does not look the server up; op stays null until the first send calls
		// init().
		OseNameServer.addSubscriptionObserver(ANS_AAL1_PCMI_SERVER_NAME, this);

	}

	/**
	 * Incoming signals are ignored.
	 *
	 * @param inSignal the received signal
	 */
	public void signalReceived(InSignal inSignal) {
	}

	/**
	 * Called when a service is added; only traced.
	 *
	 * @param serviceTag the added service
	 */
	public void serviceAdded(String serviceTag) {
		// op is not set here, so the new server is only picked up by the next send.
		MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: " + serviceTag);
	}

	/**
	 * Called when a service is removed; drops the cached server process.
	 *
	 * @param serviceTag the removed service
	 */
	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
		// Clearing op first makes the next send run init() again rather than reuse the removed
		// process.
		op = null;
		super.serviceRemoved(serviceTag);
	}

	/**
	 * This operation looks up the ANS AAL1 PCMI server process
	 */
	private boolean init() {

		// Overwrites op even when the lookup returns null, so a failed lookup also clears any
		// earlier value.
		op = OseNameServer.lookup(ANS_AAL1_PCMI_SERVER_NAME);

		if (op == null) {
			MessageLog.trace(5, this.getClass(), "init() , op = null ");
			return false;
		}

		MessageLog.trace(5, this.getClass(), "init() , op: " + op.getPID());
		return true;
	}

	public String getResultMsg(int retCode) {

		String retval;

		// Example: 2 gives "ANS_AAL1_PCMI_NOT_OK", while 0 falls to the default and gives "UNKNOWN
		// RESULT CODE: 0".
		switch (retCode) {

		case ANS_AAL1_PCMI_OK:
			retval = "ANS_AAL1_PCMI_OK";
			break;

		case ANS_AAL1_PCMI_NOT_OK:
			retval = "ANS_AAL1_PCMI_NOT_OK";
			break;

		default:
			retval = "UNKNOWN RESULT CODE: " + retCode;

		}

		return retval;

	}

}
