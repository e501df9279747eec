/*
 * Sends SCCP SP management requests to the process registered under SCC_SCCP_MGMT_SERVICE and
 * returns the typed responses. The single instance caches that process in op. Each send method
 * looks the process up through init() on first use or after serviceRemoved has cleared it, and
 * returns null if nothing is found. Each call waits in SignalHelper.sendAndReceiveAttachedClean
 * for the expected response class or an AttachSignal, passing SignalHelper.getTimeOut() as the
 * time limit. When an AttachSignal arrives, the create, delete, get-attribute and set calls throw
 * FroNotAccessibleException, while the PM-counter query returns null instead.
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

/**
 * Proxy for the SCCP SP
 */

public class SccSccpSpProxy extends SccSccpProxy implements SccMgmtDefinitions {
    /**
     * Cached target process. It is null until init() finds the service and becomes null again
     * after serviceRemoved, which makes the next send look it up anew.
     */
    private OseProcess op             = null;
    public static final int SCCP_VERSION_ARRAY_SIZE = 20;
    public static final int SYSTEM_TYPE_ARRAY_SIZE  = 5;
    /**
     * Singleton, created on first call to the synchronized instance().
     */
    private static SccSccpSpProxy instance = null;
    private static final String CLASS_NAME = "SccSccpSpProxy";

    /**
     * Sends a create request and waits for the create response.
     */
    public SccSccpSpCreateFroRsp sendSccSccpSpCreateFroReq(int q752MonitorCreateUDTS, int q752MonitorCreateXUDTS, 
							   int q752MonitorCreateCR, int q752MonitorCreateDT1, 
							   int q752MonitorCreateERR, int q752UpperExceededMarkReject, 
							   byte[] starSignalsDigit, byte[] hashSignalsDigit, 
							   int suaCRInhibitInCRRDataField, int tconnEst, int TIas, 
							   int thop, int hopCounterSclc, int hopCounterScoc, 
							   int upperExceededMarkApplicationParam, int supportSegConnMinTimer, 
							   int swapUDTPointer, int preLocalSSN, int preMaxPend, 
							   int preMaxSess, int preFatalCounter,
							   int preRemote, int preRemoteItuSccp, 
							   int preAttReleaseConn, int preAttReleaseSess)  
	throws MoAccessException
    {
	// A failed lookup returns null instead of throwing, so callers must check for null as well as
	// catch MoAccessException.
	if ( op == null ) {
	    if(!init())
		return null;
	}

	SccSccpSpCreateFroReq req  = new SccSccpSpCreateFroReq
	    (q752MonitorCreateUDTS, q752MonitorCreateXUDTS, q752MonitorCreateCR,
	     q752MonitorCreateDT1, q752MonitorCreateERR, q752UpperExceededMarkReject, 
	     starSignalsDigit, hashSignalsDigit, suaCRInhibitInCRRDataField, tconnEst, 
	     TIas, thop, hopCounterSclc, hopCounterScoc, upperExceededMarkApplicationParam, 
	     supportSegConnMinTimer, swapUDTPointer, preLocalSSN, preMaxPend, 
	     preMaxSess, preFatalCounter, preRemote, preRemoteItuSccp,  
	     preAttReleaseConn, preAttReleaseSess);
	// Sends the request to op and waits for a SccSccpSpCreateFroRsp or an AttachSignal.
	Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req,
	              SccSccpSpCreateFroRsp.class, SignalHelper.getTimeOut());

	if (rsp instanceof AttachSignal) {
	    throw new FroNotAccessibleException(CLASS_NAME,
						"sendSccSccpSpCreateFroReq(): Receiver Fro process terminated");
	}
	
	// A null rsp is not an AttachSignal and casts to null, so a null reply reaches the caller as
	// null.
	return (SccSccpSpCreateFroRsp) rsp;
    }

    public SccSccpSpDeleteFroRsp sendSccSccpSpDeleteFroReq(int frouserid, int froid) 
	throws MoAccessException{
	Signal rsp;
	if (op == null )
	    if(!init())
		return null;
	// Packs the fixed code 525377 with frouserid and froid as the two U32 values, in that order.
	FroReqU32U32 req = new FroReqU32U32(525377, frouserid, froid);
	rsp = SignalHelper.sendAndReceiveAttachedClean(op, req,
						       SccSccpSpDeleteFroRsp.class, SignalHelper.getTimeOut());

	if (rsp instanceof AttachSignal) {
	    throw new FroNotAccessibleException(CLASS_NAME,
						"sendSccSccpSpDeleteFroReq(): Receiver Fro process terminated");
	}

	return (SccSccpSpDeleteFroRsp) rsp; 
    }

    public SccSccpSpGetAttrRsp sendSccSccpSpGetAttrReq(int instanceId, int frouserid)
	throws MoAccessException
    {
	if ( op == null ) {
	    if(!init())
		return null;
	}
	// The order here is instanceId then frouserid, the reverse of the user-then-object order in
	// the delete request.
	FroReqU32U32 req = new FroReqU32U32(525345, instanceId,frouserid );
	Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req,
							      SccSccpSpGetAttrRsp.class, SignalHelper.getTimeOut());					      
	if (rsp instanceof AttachSignal) {
	    throw new FroNotAccessibleException(CLASS_NAME,
						"sendSccSccpSpGetAttrReq(): Receiver Fro process terminated");
	}
	return (SccSccpSpGetAttrRsp) rsp;
    }

    /**
     * This method declares no checked exception. A null reply, a terminated receiver and a failed
     * lookup all give null, so callers cannot tell these cases apart.
     */
    public SccSccpSpGetPmCountersFroRsp sendGetPmCountersFroReq(long froId) {
	if ( op == null ) {
	    if(!init())
		return null;
	}
	// The long froId is narrowed to int, which keeps only its low 32 bits.
	FroReqU32 req = new FroReqU32(525361, (int)froId);
	Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req, 
	             SccSccpSpGetPmCountersFroRsp.class, SignalHelper.getTimeOut());

	if (rsp == null || rsp instanceof AttachSignal) {
	    return null;
	}
	return (SccSccpSpGetPmCountersFroRsp) rsp;	
    }

    /**
     * The caller builds the complete set request; this method only ensures op is set and routes
     * the request to it.
     */
    public SccSccpSpSetFroRsp sendSccSccpSpSetFroReq(SccSccpSpSetFroReq req) throws MoAccessException {
	
	if ( op == null ) {
	    if(!init())
		return null;
	}
	Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req, SccSccpSpSetFroRsp.class,
							      SignalHelper.getTimeOut());


	if (rsp instanceof AttachSignal) {
	    throw new FroNotAccessibleException(CLASS_NAME,
						"sendSccSccpSpSetFroReq(): Receiver Fro process terminated");
	}
	
	return (SccSccpSpSetFroRsp)rsp;
	
	
    }


    public static synchronized SccSccpSpProxy instance() {
	if ( instance == null )
	    instance = new SccSccpSpProxy();
	return instance;
    }
    

    private SccSccpSpProxy(){
    }
    
    /**
     * Registers this proxy with OseNameServer as a subscription observer for the same service tag
     * that init() looks up.
     */
    public void subscribeService(){
	MessageLog.trace(5, this.getClass(), 
			 "subscribeService() ");        
	OseNameServer.addSubscriptionObserver("SCC_SCCP_MGMT_SERVICE", this);
    }
    
    public void signalReceived( InSignal theSignal ) {
    }

    /**
     * Only traces the event. op is not set here, so the lookup still happens on the next send.
     */
    public void serviceAdded( String serviceTag ) {        
	MessageLog.trace(5, this.getClass(), 
			 "serviceAdded(), serviceTag: " +serviceTag);
    }
    
    public void serviceRemoved(String serviceTag){
	MessageLog.trace(5, this.getClass(), 
			 "serviceRemoved(), serviceTag: " +serviceTag);
	// Clearing op forces the next send to call init() again instead of reusing the handle of a
	// process that has gone.
	op = null;
	super.serviceRemoved(serviceTag);
    }
    
    private boolean init()
    {
	// Stores the lookup result in op even when it is null, so a failed lookup is retried on every
	// later send.
	op = OseNameServer.lookup("SCC_SCCP_MGMT_SERVICE");
	if(op == null)
	{
	    MessageLog.trace(5, this.getClass(), 
			     "init() , op = null ");
	    return false;
	}      
	else
	{
	    MessageLog.trace(5, this.getClass(), 
			     "init() , op: " +op.getPID());
	    return true;
	}
    }
    
}
