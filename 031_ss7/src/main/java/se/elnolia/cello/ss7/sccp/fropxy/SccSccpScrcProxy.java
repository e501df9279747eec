/*
 * Client-side proxy for SCRC objects that sends create, delete and PM-counter requests to the
 * "SCC_SCCP_MGMT_SERVICE" process and waits for the typed reply. The receiver is cached in op:
 * init() runs only while op is null. serviceRemoved clears op, so the next request looks the
 * service up again. The class subscribes to the service but takes no action on incoming signals or
 * on serviceAdded.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class SccSccpScrcProxy extends SccSccpProxy implements SccMgmtDefinitions
{
	private OseProcess op = null;
	private static SccSccpScrcProxy instance = null;
	private static final String CLASS_NAME = "SccSccpScrcProxy";
	
	public SccSccpScrcCreateFroRsp sendSccSccpScrcCreateFroReq(int trId ,int sccpSpFroId) throws MoAccessException
	{
		// The lookup runs only when no receiver is cached; if it fails, the method returns null
		// without sending.
		if (op == null && !init()) {
			return null;
		}
	
		SccSccpScrcCreateFroReq req = new SccSccpScrcCreateFroReq(trId, sccpSpFroId);
	
		Signal rsp = SignalHelper.sendAndReceiveAttachedClean(
			op,
			req,
			SccSccpScrcCreateFroRsp.class,
			SignalHelper.getTimeOut());
	
		if (rsp instanceof AttachSignal) {
			//Process exited
			throw new FroNotAccessibleException("SccSccpScrcProxy", "sendSccSccpScrcCreateFroReq(): Receiver Fro process terminated");
		}
		return (SccSccpScrcCreateFroRsp)rsp;
	}
	
	public SccSccpScrcDeleteFroRsp sendSccSccpScrcDeleteFroReq(int trId, int srcFroId) throws MoAccessException
	{
		if (op == null && !init()) {
			return null;
		}
	
		FroReqU32U32 req = new FroReqU32U32(525379, trId, srcFroId);
	
		Signal rsp = SignalHelper.sendAndReceiveAttachedClean(
			op,
			req,
			SccSccpScrcDeleteFroRsp.class,
			SignalHelper.getTimeOut());
	
		if (rsp instanceof AttachSignal) {
			//Process exited
			throw new FroNotAccessibleException("SccSccpScrcProxy", "sendSccSccpScrcDeleteFroReq(): Receiver Fro process terminated");
		}
		return (SccSccpScrcDeleteFroRsp)rsp;
	}
	
	/**
	 * Unlike create and delete, this method never throws. A missing service, a null reply and an
	 * AttachSignal all come back as null, so callers must test for null.
	 */
	public SccSccpScrcGetPmCountersFroRsp sendGetPmCountersFroReq(long froId)
	{
		if (op == null && !init()) {
			return null;
		}
		
		// The long id is narrowed to int, so values above 2147483647 wrap; for example,
		// 4294967295L becomes -1.
		FroReqU32 req = new FroReqU32(525363,(int) froId);
		
		 Signal rsp = SignalHelper.sendAndReceiveAttachedClean(
					op,
					req,
					SccSccpScrcGetPmCountersFroRsp.class,
							SignalHelper.getTimeOut());
		
		if(rsp != null && ! (rsp instanceof AttachSignal)){
			
			return (SccSccpScrcGetPmCountersFroRsp)rsp;
			
		}
		
		return null;
	}
	
	public static synchronized SccSccpScrcProxy instance()
	{
		if(instance==null)
			instance = new SccSccpScrcProxy();
		return instance;
	}
	
	private SccSccpScrcProxy()
	{
	}

	@Override
	public void subscribeService() {
		
		MessageLog.trace(5, this.getClass(), "subscribeService() ");
		OseNameServer.addSubscriptionObserver("SCC_SCCP_MGMT_SERVICE", this);
		
	}

	@Override
	public void signalReceived(InSignal signal) {
		
		//  Nothing to be done here
		
	}

	/**
	 * No lookup happens here; because op is still null, the next request does it.
	 */
	@Override
	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: " + serviceTag);

		
	}

	@Override
	public void serviceRemoved(String serviceTag) {
		
		MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
		op = null;
		super.serviceRemoved(serviceTag);

	}
	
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
