/*
 * Forwards NSAAL CEP management requests from a single shared proxy to the factory process, which
 * it finds by name. Each send method builds its request signal and resolves the process on demand
 * through init into the shared op field. It then waits for the typed response with the
 * SignalHelper timeout. If an AttachSignal comes back instead of the response, the receiver is
 * treated as terminated, and most methods throw FroNotAccessibleException. Name-server callbacks
 * refresh the notification subscription when the factory appears and clear op when it goes away.
 * The constructor registers the proxy for alarm indications.
 */
package se.elnolia.cello.ss7.nsaal.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;

public class NsaalCepProxy extends FroProxy {
	
	/**
	 * Cached factory process. It is null until init finds one and is set back to null by
	 * serviceRemoved, so the next request repeats the lookup.
	 */
	private OseProcess op = null;

	/**
	 * Result codes that getResultMsg turns into text.
	 */
	public static final int ACT_NSAAL_CEP_MGMT_OK = 1;
	public static final int ACT_NSAAL_CEP_MGMT_NOT_OK = 2;
	public static final int ACT_NSAAL_CEP_NOT_AVAILABLE = 100;
	
	public static final int ACT_NSAAL_CEP_MGMT_NOT_OK_NOT_ENOUGH_HEAP = 3;
	public static final int ACT_NSAAL_CEP_MGMT_NOT_OK_NOT_ENOUGH_POOL = 4;
	
	
	private static final String FACTORY_CLASS_NAME = "ActNsaalCepMgmt_FroFactory";
	private static NsaalCepProxy instance = null;
	/**
	 * The process behind this port is named as sender of the notification subscribe request.
	 */
	private  SignalPort signalPort = PortManager.instance();
	/**
	 * Port on which the alarm and alarm-ceased indications are observed.
	 */
	private CmaSignalPort cmaSignalPort = CmaPortManager.instance();
	
	private static final String CLASS_NAME = "NsaalCepProxy";

	

	/**
	 * Arguments go into the request unchanged and in the same order. The method returns null if
	 * the factory cannot be found. A null signal passes the AttachSignal check, so it is returned
	 * as null rather than raising an exception.
	 */
	public CreateNsaalCepFroRsp sendCreateFroReq(int maxSduSize, int congestionPriority,
			int yellowThreshold, int discardPriority, int vci, int path, int maxSb, int avgSb,
			int maxAc, int timerCc, int maxCc, int maxPp, int maxUD, int llcEncoding,
			int maxOutRequests, int mode, int operation, int timerCr, int maxStat, int timerKr,
			int timerIdle, int congestionIncrement, int congestThreshold, int congestMaxDelay,
			int timerPoll, int maxRetransm, int maxSeqOut, int maxSseq, int timerNoResp,
			int additionalParam) throws MoAccessException {

		Signal signal = null;

		CreateNsaalCepFroReq createNsaalCepFroReq = new CreateNsaalCepFroReq(
				maxSduSize, congestionPriority, yellowThreshold, discardPriority, vci,
				path, maxSb, avgSb, maxAc,
				timerCc, maxCc, maxPp, maxUD, llcEncoding,
				maxOutRequests, mode, operation, timerCr, maxStat,
				timerKr, timerIdle, congestionIncrement, congestThreshold, congestMaxDelay,
				timerPoll, maxRetransm, maxSeqOut, maxSseq, timerNoResp, additionalParam);

		// The request is built before this check, so when the lookup fails it is dropped and
		// nothing is sent.
		if (op == null) {
			if (init() == false) {
				return null;
			}
		}

		signal = SignalHelper.sendAndReceiveAttachedClean(op, createNsaalCepFroReq,
				CreateNsaalCepFroRsp.class, SignalHelper.getTimeOut());
		
		if (signal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME, "sendCreateFroReq(): Receiver Fro process terminated");
		}
		return (CreateNsaalCepFroRsp) signal;
		

	}

	public DeleteNsaalCepFroRsp sendDeleteFroReq(int vci, int path) throws MoAccessException {
		
		Signal signal = null;
		// The two values travel as consecutive u32 fields after the delete-request signal number.
		FroReqU32U32 req = new FroReqU32U32(NsaalSigNo.ACT_NSAAL_CEP_MGMT_DELETE_FRO_REQ, vci, path);

		if (op == null) {
			if (init() == false) {
				return null;
			}
		}

		signal = SignalHelper.sendAndReceiveAttachedClean(op, req,
				 DeleteNsaalCepFroRsp.class, SignalHelper.getTimeOut());

		if (signal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME, "sendDeleteFroReq(): Receiver Fro process terminated");
		}
		return (DeleteNsaalCepFroRsp) signal;

	}
	
	public ActNsaalCepSetAttrRsp sendSetAttrReq(int yellowThreshold, int dropPriority, int congestMaxDelay,
			int congestThreshold, int timerPoll, int maxRetransm, int maxSsdatSeqOut,
		    int maxSsdatSeqIn, int maxStat, int operation, int timerCc, int maxConAttempts,
		    int timerCr, int maxPp, int maxUud, int maxOutReq, int timerKr, int timerNoResp,
		    int timerIdle, int llcEncoding, int vcMode, int vpi, int vci, int cgcreditIncr,
		    int uusl, int maxSduInc, int aal5Mode, int setting, int additionalParam) throws MoAccessException {
			
			Signal signal = null;

			// The local variable has the same name as its class; from here on the name refers to
			// this request instance.
			ActNsaalCepSetAttrReq ActNsaalCepSetAttrReq = new ActNsaalCepSetAttrReq(yellowThreshold, dropPriority, congestMaxDelay, congestThreshold,
					timerPoll, maxRetransm, maxSsdatSeqOut, maxSsdatSeqIn, maxStat, operation, timerCc, maxConAttempts, timerCr,
					maxPp, maxUud, maxOutReq, timerKr, timerNoResp, timerIdle, llcEncoding, vcMode, vpi, vci, cgcreditIncr, uusl,
					maxSduInc, aal5Mode, setting, additionalParam);

			if (op == null) {
				if (init() == false) {
					return null;
				}
			}

			signal = SignalHelper.sendAndReceiveAttachedClean(op, ActNsaalCepSetAttrReq,
					ActNsaalCepSetAttrRsp.class, SignalHelper.getTimeOut());
			
			if (signal instanceof AttachSignal) {
				throw new FroNotAccessibleException(CLASS_NAME, "sendSetAttrReq(): Receiver Fro process terminated");
			}
			return (ActNsaalCepSetAttrRsp) signal;
			
		}

	public GetAttrNsaalCepFroRsp sendGetAttrReq(int vci, int path) throws MoAccessException {
		
		Signal signal = null;
		// The request has the same two-field shape as delete, only under the get-attributes signal
		// number.
		FroReqU32U32 req = new FroReqU32U32(NsaalSigNo.ACT_NSAAL_CEP_MGMT_GET_ATTR_REQ, vci, path);

		if (op == null) {
			if (init() == false) {
				return null;
			}
		}

		signal = SignalHelper.sendAndReceiveAttachedClean(op, req,
				 GetAttrNsaalCepFroRsp.class, SignalHelper.getTimeOut());

		if (signal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME, "sendGetAttrReq(): Receiver Fro process terminated");
		}
		return (GetAttrNsaalCepFroRsp) signal;

	}
	
	/**
	 * Unlike the other requests, this one never throws. A failed lookup, a null response and an
	 * AttachSignal all come back as null, so callers must check for null.
	 */
	public ActNsaalCepGetPmCountersFroRsp sendGetPmCountersReq(int clean) {
		
		FroReqU32 req = new FroReqU32(NsaalSigNo.ACT_NSAAL_CEP_MGMT_GET_PM_COUNTERS_FRO_REQ, clean);
		Signal signal = null;
		
		if (op == null) {
			if (init() == false) {
				return null;
			}
		}
		
		signal = SignalHelper.sendAndReceiveAttachedClean(op, req, 
				ActNsaalCepGetPmCountersFroRsp.class, SignalHelper.getTimeOut());
		if (signal == null || signal instanceof AttachSignal) {
			return null;
		}

		return (ActNsaalCepGetPmCountersFroRsp) signal;
	}
	
	/**
	 * Incoming signals are dispatched through FroSignalHandling against the inherited
	 * subscriptions and this proxy's class.
	 */
	public void signalReceived(InSignal inSignal) {
		FroSignalHandling.run(inSignal, subscriptions, this.getClass());
	}

	@Override
	public void sendNotifSubscribeReq() {
		// The subscribe request expects no reply. If the factory lookup fails, the method returns
		// silently.
		FroEmptySignal signal = new FroEmptySignal(NsaalSigNo.ACT_NSAAL_CEP_MGMT_NOTIF_SUBSCRIBE_REQ);

		if (op == null) {
			if (init() == false) {
				return;
			}
		}
		OseProcess sender = this.signalPort.getOseProcess();
		// The signal port's process is set as sender, not the calling thread's process.
		SignalHelper.sendWithSender( op, sender, signal );
	}

	private void subscribeToIndicationSignals() {
		cmaSignalPort.addSignalObserver(this, ActNsaalAlarmInd.class);
		cmaSignalPort.addSignalObserver(this, ActNsaalAlarmCeasedInd.class);
	}

	@Override
	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, this.getClass(),
				"serviceAdded(), serviceTag: " + serviceTag);
		sendNotifSubscribeReq();
	}

	@Override
	public void subscribeService() {
		MessageLog.trace(5, this.getClass(),
				"subscribeService() ");
		// Registers this proxy with the name server as an observer of the factory name.
		OseNameServer.addSubscriptionObserver(FACTORY_CLASS_NAME, this);
	}

	/**
	 * Synchronized, so concurrent first calls create only one proxy. Alarm observers are therefore
	 * registered only once.
	 */
	public static synchronized NsaalCepProxy instance() {
		if (instance == null) {
			instance = new NsaalCepProxy();
		}
		return instance;
	}

	private NsaalCepProxy() {
		super();
		subscribeToIndicationSignals();
	}

	@Override
	public void serviceRemoved(final String serviceTag) {
		MessageLog.trace(5, this.getClass(),
				"serviceRemoved(), serviceTag: " + serviceTag);
		op = null;
		super.serviceRemoved( serviceTag );
	}

	/**
	 * The lookup result is stored even when it is null. The return value tells callers whether
	 * they may send.
	 */
	private boolean init() {
		op = OseNameServer.lookup( FACTORY_CLASS_NAME );

		if (op == null) {
			MessageLog.trace(5, this.getClass(),
					"init() , op = null ");
			return false;
		} else {
			MessageLog.trace(5, this.getClass(),
					"init() , op: " + op.getPID());
			return true;
		}
	}
	
	/**
	 * Maps a result code to its constant name. For example, 3 returns
	 * "ACT_NSAAL_CEP_MGMT_NOT_OK_NOT_ENOUGH_HEAP", and 7 falls to the default and returns "UNKNOWN
	 * RESULT CODE: 7".
	 */
	public String getResultMsg(int result) {

		String resultMsg = "";

		switch (result) {
		case ACT_NSAAL_CEP_MGMT_OK:
			resultMsg = "ACT_NSAAL_CEP_MGMT_OK";
			break;
		case ACT_NSAAL_CEP_MGMT_NOT_OK:
			resultMsg = "ACT_NSAAL_CEP_MGMT_NOT_OK";
			break;
		case ACT_NSAAL_CEP_MGMT_NOT_OK_NOT_ENOUGH_HEAP:
			resultMsg = "ACT_NSAAL_CEP_MGMT_NOT_OK_NOT_ENOUGH_HEAP";
			break;
		case ACT_NSAAL_CEP_MGMT_NOT_OK_NOT_ENOUGH_POOL:
			resultMsg = "ACT_NSAAL_CEP_MGMT_NOT_OK_NOT_ENOUGH_POOL";
			break;		
		case ACT_NSAAL_CEP_NOT_AVAILABLE:
			resultMsg = "ACT_NSAAL_CEP_NOT_AVAILABLE";
			break;
		default:
			resultMsg = "UNKNOWN RESULT CODE: " + result;
		}
		
		return resultMsg;
	}
	
}
