/*
 * Sends create, delete and get-attribute requests to the process registered under the name
 * ActAal1CepMgmt_FroFactory, and waits for the matching reply signal. One lazily created instance
 * holds the looked-up process in op. Each send method calls init() when op is null and returns
 * null if the lookup fails; otherwise it sends through SignalHelper with the shared timeout. An
 * AttachSignal reply means the receiver terminated, and it is turned into
 * FroNotAccessibleException. serviceRemoved clears op so the next send looks the process up again.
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

public class ActAal1CepProxy extends FroProxy {
	/**
	 * Target process; it is null until init() finds it, and null again after serviceRemoved, which
	 * forces a fresh lookup on the next send.
	 */
	private OseProcess op = null;

	public static final int RESULT_OK = 1;
	public static final int RESULT_NOT_OK = 2;

	private final static String FACTORY_CLASS_NAME = "ActAal1CepMgmt_FroFactory";
	private static ActAal1CepProxy instance = null;

	private static final String CLASS_NAME = "ActAal1CepProxy";

	public ActAal1CepCreateFroRsp sendCreateFroReq(int transId, int froId)
            throws MoAccessException {

	    ActAal1CepCreateFroReq req = new ActAal1CepCreateFroReq(transId,froId);

	    if(op == null) {
            if(init() == false)
                return null;
        }
	    
	    // Because the send is attached to the receiver, a terminated receiver yields an
	    // AttachSignal here instead of the expected reply class.
	    Signal retSig = SignalHelper.sendAndReceiveAttachedClean(op, req,ActAal1CepCreateFroRsp.class,
                SignalHelper.getTimeOut());

        if (retSig instanceof AttachSignal)
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendCreateFroReq(): Receiver Fro process terminated");

        return (ActAal1CepCreateFroRsp) retSig;
    }

    public ActAal1CepDeleteFroRsp sendDeleteFroReq(int transId, int froId)
            throws MoAccessException {
        // Delete reuses the generic two-U32 request with signal 278978, where create needs its own
        // request class; get-attribute below does the same with 278980.
        FroReqU32U32 req = new FroReqU32U32(278978, transId, froId);
        if(op == null) {
            if(init() == false)
                return null;
        }
        Signal retSig = SignalHelper.sendAndReceiveAttachedClean(op, req,ActAal1CepDeleteFroRsp.class,
                SignalHelper.getTimeOut());

        if (retSig instanceof AttachSignal)
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendDeleteFroReq(): Receiver Fro process terminated");
        return (ActAal1CepDeleteFroRsp)retSig;
    }
    
    public ActAal1CepGetAttrRsp sendGetAttrReq(int transId, int froId)
            throws MoAccessException {

        FroReqU32U32 req = new FroReqU32U32(278980, transId, froId);

        if(op == null) {
            if(init() == false)
                return null;
        }
        
        Signal retSig = SignalHelper.sendAndReceiveAttachedClean(op, req,ActAal1CepGetAttrRsp.class,
                    SignalHelper.getTimeOut());

        if (retSig instanceof AttachSignal)
            throw new FroNotAccessibleException(CLASS_NAME,
                    "sendGetAttrReq(): Receiver Fro process terminated");

        return (ActAal1CepGetAttrRsp) retSig;
    }
	
	/**
	 * Synchronized so that concurrent first callers cannot create two instances.
	 */
	public static synchronized ActAal1CepProxy instance() {
		if (instance == null)
			instance = new ActAal1CepProxy();
		return instance;
	}

	private ActAal1CepProxy() {
	}

	/**
	 * Registers this proxy as an observer of the factory name, which is how serviceRemoved gets
	 * called when the factory disappears.
	 */
	public void subscribeService() {
		MessageLog.trace(5, getClass(), "subscribeService() ");
		OseNameServer.addSubscriptionObserver(FACTORY_CLASS_NAME, this);
	}

	public void signalReceived(InSignal signal) {
	}

	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, getClass(),
				"serviceAdded(), serviceTag: " + serviceTag);
	}

	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, getClass(),
				"serviceRemoved(), serviceTag: " + serviceTag);
		op = null;
		super.serviceRemoved(serviceTag);
	}

	/**
	 * Resolves the factory name to a process; if no process is registered under it, op stays null
	 * and the method returns false.
	 */
	private boolean init() {
	    op = OseNameServer.lookup(FACTORY_CLASS_NAME);
        if (op == null) {
            MessageLog.trace(5, getClass(), "init() , op = null ");
            return false;
        } else {
            MessageLog.trace(5, getClass(), "init() , op: " + op.getPID());
            return true;
        }
	 }

	 /**
	  * Maps result codes 1 and 2 to their names; any other code, e.g. 0, gives "UNKNOWN RESULT
	  * CODE: 0".
	  */
	 public String getResultMsg(int resultCode) {
	        String resultMsg;
	        switch (resultCode) {
	        case RESULT_OK:
	            resultMsg = "RESULT_OK";
	            break;

	        case RESULT_NOT_OK:
	            resultMsg = "RESULT_NOT_OK";
	            break;

	        default:
	            resultMsg = "UNKNOWN RESULT CODE: " + resultCode;
	            break;
	        }
	        return resultMsg;
	    }
}
