package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.SignalHelper;

/** Class SccMtp3bSrsProxy
 * 
 * Proxy that sends the signalling route set (SRS) requests to the FRO process
 * of the SCC MTP3b management service and observes the SRS fault indications.
 *
 * @see SccProxy
 */

public class SccMtp3bSrsProxy extends SccProxy
	implements SccMgmtDefinitions,
	ServiceSubscriber {

	/**
	 * The single proxy for SRS requests. Unlike the SR proxy, it also observes SRS fault and fault
	 * ceased indications.
	 */
	private static SccMtp3bSrsProxy instance = null; // Proxy Singleton Object
	/**
	 * This field is static and is set only by subscribeService(). The send methods dereference it,
	 * so they must not run before the subscription has happened, or they fail with
	 * NullPointerException.
	 */
	private static SccMtp3bSession mtp3bSession = null; // MTP3b session
	private NameServerWrapper nameServerWrapper = null; // NameServer wrapper
	private final static String CLASS_NAME = "SccMtp3bSrsProxy"; // Component Name

	/**
         * 
         * @param ligId
         * @param llnNumber
         * @param llnAdjPc
         * @param llnSrsRouteSetTest
         * @param llnSrsCong
         * @param scrollNtfId
         * @param sessionName
         * @return
         * @exception MoAccessException
         */

	public SccMtp3bMgmt_SRS_CreateFroRsp sendCreateFroReq(int ligId,
			int llnNumber, int llnAdjPc, int llnSrsRouteSetTest, int llnSrsCong,
			int scrollNtfId, String sessionName)
			throws MoAccessException {

		final String SIGNAL_NAME = "sendCreateFroReq()";
		// Allocate, fill and send request signal to the FroProcess.
		SccMtp3bMgmt_SRS_CreateFroReq reqSignal = new SccMtp3bMgmt_SRS_CreateFroReq(
				ligId, llnNumber, llnAdjPc, llnSrsRouteSetTest, llnSrsCong,
				scrollNtfId);
		// The Fro process comes from the named session on each call, and the wait for the create
		// response is bounded by SignalHelper.getTimeOut().
		Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(sessionName).getFroProcess(),
			reqSignal, SccMtp3bMgmt_SRS_CreateFroRsp.class,
			SignalHelper.getTimeOut()); // Send and receive the signal.

		// An AttachSignal instead of the response means the Fro process terminated before
		// answering. This is reported as FroNotAccessibleException.
		if (rspSignal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME,
					SIGNAL_NAME + ": Receiver Fro process terminated");
		}
		// A null response passes the cast and reaches the caller as null.
		return (SccMtp3bMgmt_SRS_CreateFroRsp) rspSignal;
		// Return the create response
	}
	
  	/**
         * 
         * @param nodeId
         * @param scrollNtfId
         * @param sessionName
         * @return
         * @exception MoAccessException
         */
	public SccMtp3bMgmt_SRS_DeleteFroRsp sendDeleteFroReq
               (
                                int nodeId,
		int scrollNtfId, 
                String sessionName
                )

			throws MoAccessException {
		final String SIGNAL_NAME = "sendDeleteFroReq()"; // Signal name

		// Allocate, fill and send request signal to the FroProcess.
		FroReqU32U32 reqSignal = new FroReqU32U32(
				525891, nodeId, scrollNtfId); // Allocate the delete FRO request signal.

		// The response class must pair with request number 525891. The SR proxy uses different
		// numbers for its own requests, so the numbers cannot be copied between the two proxies.
		Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(sessionName).getFroProcess(),
			reqSignal, SccMtp3bMgmt_SRS_DeleteFroRsp.class,
			SignalHelper.getTimeOut()); // Send and receive the signal.
 
		// Handle the received signal.
		if (rspSignal instanceof AttachSignal)
			throw new FroNotAccessibleException(CLASS_NAME,
					SIGNAL_NAME + ": Receiver Fro process terminated");
		return (SccMtp3bMgmt_SRS_DeleteFroRsp) rspSignal;
	}

	/**
         * 
         * @param moId
         * @param scrollNtfId
         * @param sessionName
         * @return
         * @exception MoAccessException
         */
	public SccMtp3bMgmt_SRS_GetFroRsp sendGetAttrReq(int moId,
			int scrollNtfId, String sessionName) throws MoAccessException {
		final String SIGNAL_NAME = "sendGetAttrReq()"; // Signal name

		// Allocate, fill and send request signal to the FroProcess.
		FroReqU32U32 reqSignal = new FroReqU32U32(525859, // get FRO request signal number
				moId, scrollNtfId); // Allocate the request signal.

		// The get response class pairs with request number 525859.
		Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(sessionName).getFroProcess(),
			reqSignal, SccMtp3bMgmt_SRS_GetFroRsp.class,
			SignalHelper.getTimeOut()); // Send and receive the signal.

		// Handle the received signal.
		if (rspSignal instanceof AttachSignal)
			throw new FroNotAccessibleException(CLASS_NAME,SIGNAL_NAME + 
                                                        ": Receiver Fro process terminated");     
		return (SccMtp3bMgmt_SRS_GetFroRsp) rspSignal;
	}								

	/**
         * 
         * @param moId
         * @param attrId
         * @param value
         * @param scrollNtfId
         * @param sessionName
         * @return
         * @exception MoAccessException
         */
	public SccMtp3bMgmt_SRS_SetFroRsp sendSetFroReq(
			int moId, int attrId, int value,
			int scrollNtfId, String sessionName
                        )
                                throws MoAccessException {
		final String SIGNAL_NAME = "sendSetFroReq()"; // Signal name

		// Allocate, fill and send request signal to the FroProcess.
		SccMtp3bMgmt_SRS_SetFroReq reqSignal 
                        = new SccMtp3bMgmt_SRS_SetFroReq(
                                moId, attrId, value, 
                                scrollNtfId 
                                ); // Allocate the request signal.
                
		// The set request carries an attribute id and a value, so this one request serves every
		// settable SRS attribute.
		Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(sessionName).getFroProcess(),
			reqSignal, SccMtp3bMgmt_SRS_SetFroRsp.class,
			SignalHelper.getTimeOut()); // Send and receive the signal.

		// Handle the received signal.
		if (rspSignal instanceof AttachSignal)
			throw new FroNotAccessibleException(CLASS_NAME,
					SIGNAL_NAME + ": Receiver Fro process terminated");
		return (SccMtp3bMgmt_SRS_SetFroRsp) rspSignal;
	}

	/**
         * 
         * @param moId
         * @param scrollNtfId
         * @param sessionName
         * @return
         * @exception MoAccessException
         */
        public SccMtp3bMgmt_SRS_RouteSetTestFroRsp sendRouteSetTestReq(int moId,
			int scrollNtfId, String sessionName) throws MoAccessException {
		final String SIGNAL_NAME = "sendRouteSetTestReq()"; // Signal name

		// Allocate, fill and send request signal to the FroProcess.
		SccMtp3bMgmt_SRS_RouteSetTestFroReq reqSignal = new SccMtp3bMgmt_SRS_RouteSetTestFroReq(
				moId, scrollNtfId); // Allocate the request signal.

		// The route set test response class must pair with SccMtp3bMgmt_SRS_RouteSetTestFroReq.
		Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(sessionName).getFroProcess(),
			reqSignal, SccMtp3bMgmt_SRS_RouteSetTestFroRsp.class,
			SignalHelper.getTimeOut()); // Send and receive the signal.

		// Handle the received signal.
		if (rspSignal instanceof AttachSignal)
			throw new FroNotAccessibleException(CLASS_NAME,
					SIGNAL_NAME + ": Receiver Fro process terminated");      
		return (SccMtp3bMgmt_SRS_RouteSetTestFroRsp) rspSignal;
	}						

	 /**
         * 
         * @param nodeId
         * @param sessionName
         * @return the response, or null if none was received
         * @throws MoAccessException 
         * 
         */
        
        public SccMtp3bMgmt_SRS_GetPmCountersFroRsp 
                sendGetPmCountersReq(
                        int nodeId, 
                        String sessionName)
                        throws MoAccessException{
                
                //Allocate,create and send a get counters signal
                FroReqU32 reqSignal = new FroReqU32
                        (525875, // get PM counters request signal number
                        nodeId);
                
                // PM counter reads never throw FroNotAccessibleException.
                Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(
                        mtp3bSession.obtainSession
                        (sessionName).getFroProcess(), 
                        reqSignal, 
                        SccMtp3bMgmt_SRS_GetPmCountersFroRsp.class,
                        SignalHelper.getTimeOut());
                // A missing answer and a terminated Fro process both become null here.
                if(rspSignal == null || 
                        rspSignal instanceof AttachSignal)
                        return null;
                else
                        return (SccMtp3bMgmt_SRS_GetPmCountersFroRsp)rspSignal;
        }

	 
	/**
         * 
         * @return the singleton proxy
         */
	public static synchronized SccMtp3bSrsProxy instance() {
		// Check if the object already exist
		if (instance == null) {
			// There is only one instance, so the fault observers are added once. A second instance
			// would add a second pair of observers to the shared CmaPortManager port.
			instance = new SccMtp3bSrsProxy();
		}
		return instance;
	}

        /**
         * The port is obtained from CmaPortManager.instance() and shared with other proxies.
         */
        private CmaSignalPort cmaSignalPort;
	private SccMtp3bSrsProxy() {
		// Observe the SRS fault and fault ceased indications
		cmaSignalPort = CmaPortManager.instance();
		// Both fault and fault ceased must be observed, or signalReceived would see faults raised
		// but never cleared, or the reverse.
		cmaSignalPort.addSignalObserver(this, 
                                SccMtp3bMgmt_SRS_FaultInd.class);
		cmaSignalPort.addSignalObserver(this, 
                                SccMtp3bMgmt_SRS_FaultCeasedInd.class);

		// Create name server wrapper
		nameServerWrapper = new NameServerWrapper(
				"SCC_MTP3B_MGMT_SERVICE", this);

	}

	/**
         * Interface ServiceSubscriber function.
         */
	public void subscribeService() {
		// Each run of the subscription replaces the shared session. Requests already in progress
		// keep the Fro process they looked up.
		mtp3bSession = SccMtp3bSession.getInstance();
	}

	/**
         * Interface ServiceSubscriber signalhandler.
         */
	public void signalReceived(InSignal inSignal) 
        {

		// Call the FRO proxy signal handling that will call notifyObservers to
		// notify the needed
		// observer.
		FroSignalHandling.run(inSignal, subscriptions, this.getClass());

	}

	/**
         * Interface ServiceSubscriber function.
         */
	public void serviceAdded(String qId) {
	}

	/**
         * Interface ServiceSubscriber function.
         */
	public void serviceAdded() {
	}

	/**
         * Interface ServiceSubscriber function.
         */
	public void serviceRemoved() {
		// This uses the same service name as the NameServerWrapper above and as the SR proxy.
		super.serviceRemoved("SCC_MTP3B_MGMT_SERVICE");
	}
  
}
