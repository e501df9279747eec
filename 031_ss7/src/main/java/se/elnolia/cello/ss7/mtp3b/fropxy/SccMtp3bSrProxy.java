package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.SignalHelper;

/** Class SccMtp3bSrProxy
 * 
 * Proxy that sends the signalling route (SR) requests to the FRO process
 * of the SCC MTP3b management service and returns the responses.
 *
 * @see SccProxy
 */
public class SccMtp3bSrProxy extends SccProxy
        implements  SccMgmtDefinitions,
                    ServiceSubscriber {

        /**
         * The single proxy for SR requests. instance() creates it on first use, and the
         * constructor registers it with the name server under the SCC MTP3b management service.
         */
        private static SccMtp3bSrProxy instance = null; // Proxy Singleton Object
	/**
	 * This field is static and is set only by subscribeService(). Every send method dereferences
	 * it, so no request may be sent before the service subscription has run; otherwise the call
	 * fails with NullPointerException.
	 */
	private static SccMtp3bSession mtp3bSession = null; // MTP3b session
	
	private NameServerWrapper nameServerWrapper = null; // NameServer wrapper

	private final static String CLASS_NAME = "SccMtp3bSrProxy"; // Component Name

	/**
         * 
         * @param ligId
         * @param llnNumber
         * @param llnAdjPc
         * @param testProcedure
         * @param shortIntPeriod
         * @param sessionName
         * @return
         * @exception MoAccessException
         */
	public SccMtp3bMgmt_SR_CreateFroRsp sendCreateFroReq
        (
                int ligId,
                int llnNumber,
                int llnAdjPc,
                int testProcedure,
                int shortIntPeriod,
                String sessionName
                
        )
           
            throws MoAccessException
            {
             
		final String SIGNAL_NAME = "sendCreateFroReq()";
		// Allocate, fill and send request signal to the FroProcess.
		SccMtp3bMgmt_SR_CreateFroReq reqSignal =
				new SccMtp3bMgmt_SR_CreateFroReq(
                                        ligId,
                                        llnNumber,
                                        llnAdjPc,
                                        testProcedure,
                                        shortIntPeriod);
		// The Fro process is looked up from the named session on every call, so requests for
		// different sessions go to different processes. The call waits at most
		// SignalHelper.getTimeOut() for the response.
		Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(
                                        mtp3bSession.obtainSession(sessionName).getFroProcess(), 
                                        reqSignal, 
                                        SccMtp3bMgmt_SR_CreateFroRsp.class,
					SignalHelper.getTimeOut());
		// Handle the received signal.
		if (rspSignal instanceof AttachSignal) {
			// An AttachSignal in place of the response means the Fro process ended before
			// answering. The caller gets FroNotAccessibleException instead of a response object.
			throw new FroNotAccessibleException(
						CLASS_NAME,SIGNAL_NAME+": Receiver Fro process terminated");
			}
		// A null response passes this cast and is returned as null, so the caller has to check for
		// it.
		return (SccMtp3bMgmt_SR_CreateFroRsp)rspSignal;    // Return the create response
	}
	/**
         * 
         * @param nodeId
         * @param scrollNtfId
         * @param sessionName
         * @return
         * @exception MoAccessException
         */
	public SccMtp3bMgmt_SR_DeleteFroRsp sendDeleteFroReq
                        (
                                        int nodeId,
                                        int scrollNtfId,
                                        String sessionName
                        ) 
		throws MoAccessException
		{
		final String SIGNAL_NAME = "sendDeleteFroReq()"; // Signal name

		// Allocate, fill and send request signal to the FroProcess.
		FroReqU32U32 reqSignal =
				new FroReqU32U32(525897, // delete FRO request signal number
						nodeId,
						scrollNtfId); // Allocate the request signal.

		// The expected response class must belong to request number 525897 above. Otherwise the
		// cast below fails with ClassCastException.
		Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(sessionName).getFroProcess(),
			reqSignal,
			SccMtp3bMgmt_SR_DeleteFroRsp.class,
			SignalHelper.getTimeOut()); // Send and receive the signal.

		// Handle the received signal.
		if (rspSignal instanceof AttachSignal)
			throw new FroNotAccessibleException(
				CLASS_NAME,
					SIGNAL_NAME	+ ": Receiver Fro process terminated");
		return (SccMtp3bMgmt_SR_DeleteFroRsp)rspSignal;
                    }
	/**
         * 
         * @param nodeId
         * @param scrollNtfId
         * @param sessionName
         * @return
         * @exception MoAccessException
         */
	public SccMtp3bMgmt_SR_GetFroRsp sendGetAttrReq
                (
                        int nodeId,
                        int scrollNtfId,
                        String sessionName
                ) 
		throws MoAccessException
		{
		final String SIGNAL_NAME = "sendGetAttrReq()"; // Signal name

		// Allocate, fill and send request signal to the FroProcess.
		FroReqU32U32 reqSignal = new FroReqU32U32(525865, // get FRO request signal number
				nodeId,
				scrollNtfId); // Allocate the request signal.

		// The same pairing applies here: the get response class goes with request number 525865.
		Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(sessionName).getFroProcess(),
			reqSignal,
			SccMtp3bMgmt_SR_GetFroRsp.class,
			SignalHelper.getTimeOut()); // Send and receive the signal.

		// Handle the received signal.
		if (rspSignal instanceof AttachSignal)
			throw new FroNotAccessibleException(
				CLASS_NAME,
					SIGNAL_NAME	+ ": Receiver Fro process terminated");
					return (SccMtp3bMgmt_SR_GetFroRsp)rspSignal;
                    }
	/**
         * 
         * @param nodeId
         * @param llnAdjPcToSet
         * @param scrollNtfId
         * @param sessionName
         * @return
         * @exception MoAccessException
         */
	public SccMtp3bMgmt_SR_SetFroRsp sendSetFroReq
                (
                        int nodeId,
                        int llnAdjPcToSet,
                        int scrollNtfId,
                        String sessionName
                ) 
		throws MoAccessException
		{
		final String SIGNAL_NAME = "sendSetFroReq()"; // Signal name

		// Allocate, fill and send request signal to the FroProcess.
		SccMtp3bMgmt_SR_SetFroReq 
                        reqSignal = new 
                            SccMtp3bMgmt_SR_SetFroReq(
                                nodeId,
                                llnAdjPcToSet,
                                scrollNtfId); // Allocate the request signal.

		// The set response class here must pair with the SccMtp3bMgmt_SR_SetFroReq sent above.
		Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(mtp3bSession.obtainSession(sessionName).getFroProcess(),
			reqSignal,
			SccMtp3bMgmt_SR_SetFroRsp.class,
			SignalHelper.getTimeOut()); // Send and receive the signal.

		// Handle the received signal.
		if (rspSignal instanceof AttachSignal)
			throw new FroNotAccessibleException(
				CLASS_NAME,
					SIGNAL_NAME	+ ": Receiver Fro process terminated");
					return (SccMtp3bMgmt_SR_SetFroRsp)rspSignal;
                    }
        
        /**
         * 
         * @param nodeId
         * @param sessionName
         * @return
         * @throws MoAccessException 
         * 
         */
        
        public SccMtp3bMgmt_SR_BlockFroRsp sendSccMtp3bMgmt_SR_BlockFroReq
                (
                        int nodeId,
                        String sessionName
                ) throws MoAccessException{
                // SIGNAL_NAME is used only in the exception text, to show which request found the
                // Fro process terminated.
                final String SIGNAL_NAME = "sendSccMtp3bMgmt_SR_BlockFroReq()"; // Signal name
                //Allocate,create and send request signal to the FroProcess to block the FRO.
                FroReqU32 reqSignal = new FroReqU32(525978, // block FRO request signal number
                        nodeId);
                
                Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean
                        (mtp3bSession.obtainSession(sessionName).getFroProcess(),
                                reqSignal, SccMtp3bMgmt_SR_BlockFroRsp.class, 
                                SignalHelper.getTimeOut());
                // Handle the received signal.
                
                if (rspSignal instanceof AttachSignal)
                        throw new FroNotAccessibleException(
                                CLASS_NAME,SIGNAL_NAME+ 
                                ": Receiver Fro process terminated");
                
                return (SccMtp3bMgmt_SR_BlockFroRsp)rspSignal;
        }
        /**
         * 
         * @param nodeId
         * @param scrollNtfId
         * @param sessionName
         * @return
         * @throws MoAccessException 
         */
        
        public SccMtp3bMgmt_SR_DeBlockFroRsp
                sendSccMtp3bMgmt_SR_DeBlockFroReq(
                        int nodeId, 
                        int scrollNtfId, 
                        String sessionName)
                        throws MoAccessException{
                // Deblock carries scrollNtfId as well as nodeId, while block carries only nodeId.
                // That is why this uses FroReqU32U32 and the block request uses FroReqU32.
                final String SIGNAL_NAME = "sendSccMtp3bMgmt_SR_DeBlockFroReq()"; // Signal name
                // Allocate, create and send request signal to the FroProcess to Deblock the FRO.
                FroReqU32U32 reqSignal = 
                        new FroReqU32U32(525980, nodeId, scrollNtfId); // deblock FRO request signal number
                
                Signal rspSignal = 
                        SignalHelper.sendAndReceiveAttachedClean(
                        mtp3bSession.obtainSession
                        (sessionName).getFroProcess(), 
                        reqSignal, 
                        SccMtp3bMgmt_SR_DeBlockFroRsp.class, 
                        SignalHelper.getTimeOut());
                // Handle the received signal.
                
                if (rspSignal instanceof AttachSignal)
                        throw new FroNotAccessibleException(CLASS_NAME,
                                SIGNAL_NAME+": Receiver Fro process terminated");
                return (SccMtp3bMgmt_SR_DeBlockFroRsp)rspSignal;
        }
        
        /**
         * 
         * @param nodeId
         * @param sessionName
         * @return the response, or null if none was received
         * @throws MoAccessException 
         * 
         */
        public SccMtp3bMgmt_SR_GetPmCountersFroRsp 
                sendGetPmCountersReq(
                        int nodeId, 
                        String sessionName)
                        throws MoAccessException{
                
                //Allocate,create and send a get counters signal
                FroReqU32 reqSignal = new FroReqU32
                        (525881, // get PM counters request signal number
                        nodeId);
                
                // Unlike the other requests, a PM counter read never throws
                // FroNotAccessibleException.
                Signal rspSignal = SignalHelper.sendAndReceiveAttachedClean(
                        mtp3bSession.obtainSession
                        (sessionName).getFroProcess(), 
                        reqSignal, 
                        SccMtp3bMgmt_SR_GetPmCountersFroRsp.class, 
                        SignalHelper.getTimeOut());
                // A missing answer and a terminated Fro process both come back as null, so the
                // caller cannot tell the two apart.
                if(rspSignal == null || 
                        rspSignal instanceof AttachSignal)
                        return null;
                else
                        return (SccMtp3bMgmt_SR_GetPmCountersFroRsp)rspSignal;
        }

	/**
         * 
         * @return the singleton proxy
         */
	public static synchronized SccMtp3bSrProxy instance() 
                {
		//create static instance of ss7 Proxy
		if (instance == null) {
			// instance() is synchronized so that concurrent first callers cannot each build a
			// proxy and each register a NameServerWrapper.
			instance = new SccMtp3bSrProxy();
		}
		return instance;
	}

	/**
	 * this is passed to the wrapper as the subscriber, so the service callbacks below reach this
	 * singleton.
	 */
	private SccMtp3bSrProxy() 
                {
		// Create name server wrapper
		nameServerWrapper = new NameServerWrapper(
			"SCC_MTP3B_MGMT_SERVICE", this); // add signalhandler
	}

	/**
         * Interface ServiceSubscriber function.
         */
	public void subscribeService() 
                {
		// Each run of the subscription replaces the shared session. Requests already in progress
		// keep the Fro process they looked up.
		mtp3bSession = SccMtp3bSession.getInstance();
                }

	/**
         * Interface ServiceSubscriber signalhandler.
         */
	public void signalReceived(InSignal inSignal) {
	}
	
	/**
         * Interface ServiceSubscriber function.
         */
	public void serviceAdded(String qId) {
	}
	/**
         * Interface ServiceSubscriber function.
         */
	public void serviceAdded() 
        {
	}
	/**
         * Interface ServiceSubscriber function.
         */
	public void serviceRemoved() 
        {
		// The service name must match the one given to the NameServerWrapper, so that SccProxy
		// removes the same registration.
		super.serviceRemoved("SCC_MTP3B_MGMT_SERVICE");
	}
}
