/*
 * Client-side proxy that sends create, delete and get-attribute requests to the process registered
 * as "SCC_SCCP_MGMT_SERVICE" and waits for the matching typed response. Every send first calls
 * init(), which looks the service up again and stores it in op. If the service is not found, the
 * method returns null without sending anything. When the name server reports the service,
 * serviceAdded sends an empty subscribe signal. Fault and fault-ceased indications that arrive on
 * the CMA port go through FroSignalHandling to the inherited subscriptions.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;

public class SccSccpRApProxy extends SccSccpProxy implements SccMgmtDefinitions{


	/**
	 * Receiver process, refreshed by each init() and cleared by serviceRemoved; null means the
	 * service is not currently known.
	 */
	private OseProcess op = null;
	private static SccSccpRApProxy instance = null;
	private static final String CLASS_NAME = "SccSccpRApProxy";
	
	private SignalPort signalPort = PortManager.instance();
	private CmaSignalPort cmaSignalPort = CmaPortManager.instance();
	
	
	/**
	 * Wraps the four arguments in a create request and blocks until the helper returns a create
	 * response, an attach signal or nothing within its timeout.
	 */
	public SccSccpRApCreateFroRsp sendSccSccpRApCreateFroReq(int trId, int sccpSpFroId, int spInstanceNo, int mode) throws MoAccessException
	{

		if (init())
		{

			SccSccpRApCreateFroReq req = new SccSccpRApCreateFroReq(trId, sccpSpFroId,spInstanceNo,mode);

			Signal rsp = SignalHelper.sendAndReceiveAttachedClean(
					op,
					req,
					SccSccpRApCreateFroRsp.class,
							SignalHelper.getTimeOut());

			// An AttachSignal in place of the response means the receiving process ended while the
			// call waited, so it is raised as an access failure instead of being returned.
			if (rsp instanceof AttachSignal)
			{

				throw new FroNotAccessibleException("SccSccpRApProxy",
				"sendSccSccpRApCreateFroReq(): Receiver Fro process terminated");
			}
			// Casting null is legal, so a null from the helper reaches the caller as null.
			return (SccSccpRApCreateFroRsp) rsp;
		}

		return null;
	}
	
	
	public SccSccpRApDeleteFroRsp sendSccSccpApDeleteFroReq(int trId, int froId) throws MoAccessException
	{

		if (init())
		{

		
			FroReqU32U32 req = new FroReqU32U32(525387,trId, froId);
			

			Signal rsp = SignalHelper.sendAndReceiveAttachedClean(
					op,
					req,
					SccSccpRApDeleteFroRsp.class,
							SignalHelper.getTimeOut());

			if (rsp instanceof AttachSignal)
			{

				throw new FroNotAccessibleException("SccSccpRApProxy",
				"sendSccSccpApDeleteFroReq(): Receiver Fro process terminated");
			}
			return (SccSccpRApDeleteFroRsp) rsp;
		}

		return null;
	}
	
	
public SccSccpRApGetAttrRsp sendSccSccpApGetAttrReq(int trId, int froId) throws MoAccessException
	{

		if (init())
		{		
			FroReqU32U32 req = new FroReqU32U32(525355,trId, froId);

			Signal rsp = SignalHelper.sendAndReceiveAttachedClean(
					op,
					req,
					SccSccpRApGetAttrRsp.class,
							SignalHelper.getTimeOut());

			if (rsp instanceof AttachSignal)
			{

				throw new FroNotAccessibleException("SccSccpRApProxy",
				"sendSccSccpApGetAttrReq(): Receiver Fro process terminated");
			}
			return (SccSccpRApGetAttrRsp) rsp;
		}

		return null;
	}



	/**
	 * No reply is awaited here. The PortManager process is named as sender rather than the calling
	 * code.
	 */
	public void sendNotifSubscribeReq()
	{
		if (init())
		{

			FroEmptySignal froEmptySignal = new FroEmptySignal(525435);
			OseProcess senderProcess = signalPort.getOseProcess();
			SignalHelper.sendWithSender(op, senderProcess,froEmptySignal );

		}

	}


	/**
	 * The init() result is only logged here, because sendNotifSubscribeReq performs its own lookup
	 * before sending.
	 */
	public void serviceAdded(String serviceTag) {

		MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: " + serviceTag);
		init();
		sendNotifSubscribeReq();
	}

	public void serviceRemoved(String serviceTag) {

		MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
		op = null;
		super.serviceRemoved(serviceTag);

	}



	public void subscribeService()
	{
		MessageLog.trace(5, this.getClass(), "subscribeService() ");
		OseNameServer.addSubscriptionObserver("SCC_SCCP_MGMT_SERVICE", this);
	}

	public void signalReceived(InSignal signal)
	{
		FroSignalHandling.run(signal, subscriptions, this.getClass());
	}



	public static synchronized SccSccpRApProxy instance()
	{
		if(instance == null)
			instance = new SccSccpRApProxy();
		return instance;
	}

	/**
	 * Private so that instance() is the only way to create it; both indication types are
	 * registered once, when the singleton is first built.
	 */
	private SccSccpRApProxy()
	{
		cmaSignalPort.addSignalObserver(this, SccSccpRApFroFaultInd.class);
		cmaSignalPort.addSignalObserver(this, SccSccpRApFroFaultCeasedInd.class);
	}

	/**
	 * Returns true only when the name lookup succeeds; on failure op is left null and the caller
	 * skips the send.
	 */
	private boolean init()
	{
		op = OseNameServer.lookup("SCC_SCCP_MGMT_SERVICE");
		if (op == null) {
			MessageLog.trace(5, this.getClass(), "init() , op = null ");
			return false;
		}
		MessageLog.trace(5, this.getClass(), "init() , op: " + op.getPID());

		return true;
	}

}
