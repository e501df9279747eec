/*
 * Sends create, delete, get, PM-counter and set requests for a signalling point to the Fro process
 * of a named session and returns the typed response. Each method sends a signal through
 * SignalHelper.sendAndReceiveAttachedClean and waits for the expected response class or an
 * AttachSignal. An AttachSignal becomes FroNotAccessibleException, except for PM counters, where
 * the result is null. State lives in the static singleton and the static session, which stays null
 * until subscribeService runs.
 */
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

/**
 * Follows the same pattern as SccMtp3bSlsProxy for the SP requests. It keeps its own static
 * session, so subscribeService() must also run here before any send method.
 */
public class SccMtp3bSpProxy extends SccProxy implements SccMgmtDefinitions, ServiceSubscriber {
	/**
	 * Created on the first instance() call and reused afterwards.
	 */
	private static SccMtp3bSpProxy instance = null;

	/**
	 * A separate field from the one in SccMtp3bSlsProxy, although both are filled from
	 * SccMtp3bSession.getInstance().
	 */
	private static SccMtp3bSession mtp3bSession = null;

	/**
	 * Holds the registration made in the constructor.
	 */
	private NameServerWrapper nameServerWrapper = null;

	/**
	 * Names this proxy in every FroNotAccessibleException it throws.
	 */
	private static final String CLASS_NAME = "SccMtp3bSpProxy";

	/**
	 * Takes sessionName first, where the other methods take it last. The remaining arguments go
	 * positionally into SccMtp3bMgmt_SP_CreateFroReq in the same order, so adding or reordering a
	 * parameter needs the same change in both lists. Both int arrays are handed over as given.
	 */
	public SccMtp3bMgmt_SP_CreateFroRsp sendCreateFroReq(String sessionName,
			int mtp3InstanceId, int pointCode, int networkIndicator,
			int maximumNumberOfPortToCreate,
			int remoteAccessProtocolHeaderDescription, int maximumNumberOfSp,
			int maximumNumberOfSl, int maximumNumberOfLinksetPerSp,
			int maximumNumberOfSlsLinksetRouteSetSnPerSp,
			int maximumNumberOfSlsFreePerViewanumberOfSp, int sls5bitSupport,
			int maximumNumberOfMergeRsPerSp, int onlyFailingChangeover,
			int multipleActiveChangeover, int mtp3MssuMinimumSize,
			int[] remoteAccessDestinationIndicatorBitPosition,
			int removeRoutableParameters, int japanTtcMode, int includeMinDpcMask, int roundRobinEnabled, int designedForLeaSetTrkRteServices, int Q755XlinkFailOvrMgmtTcAlgorithmSupport,                                        
			int sp1AccessServerAddress,
			int sp1TypeOfAllowedRemoteAccessServer,
			int sp1CongestionReportingEnabled,
			int sp1MaximumNumberOfMtp3bServedUsers,
			int sp1MinimumPayloadSize, int sp1L3TimerT801,
			int sp1L3TimerT802, int sp1L4TimerT1111, int sp1L4TimerT1112,
			int sp1L4TimerT1113, int sp1L4TimerT1114, int sp1TcapTimerTcr,
			int sp1TcapTimerTw1, int sp1TcapTimerTw2, int sp1TcapTimerTwd,
			int sp1SccpTimerTr, int sp1SccpTimerTia, int sp1SccpTimerTcon,
			int sp1TcapProtocolClass, int sp1LongMessageTransferOption,
			int sp1NmcdmPcListAutoUpdateRequired,
			int sp2AccessServerAddress,
			int sp2TypeOfAllowedRemoteAccessServer,
			int sp2CongestionReportingEnabled,
			int sp2MaximumNumberOfMtp3bServedUsers,
			int sp2MinimumPayloadSize, int sp2L3TimerT801,
			int sp2L3TimerT802, int sp2L4TimerT1111, int sp2L4TimerT1112,
			int sp2L4TimerT1113, int sp2L4TimerT1114, int sp2TcapTimerTcr,
			int sp2TcapTimerTw1, int sp2TcapTimerTw2, int sp2TcapTimerTwd,
			int sp2SccpTimerTr, int sp2SccpTimerTia, int sp2SccpTimerTcon,
			int sp2TcapProtocolClass, int sp2LongMessageTransferOption,
			int sp2NmcdmPcListAutoUpdateRequired,
			int extraParam1, int extraParam2, int extraParam3,
			int extraParam4, int extraParam5, int extraParam6,
			int extraParam7, int extraParam8, int extraParam9,
			int extraParam10, int extraParam11, int extraParam12,
			long routingProductInstallationCookie,
			int[] additionalServiceSpecificInfo) throws MoAccessException {
		
		SccMtp3bMgmt_SP_CreateFroReq sigSccMtp3bMgmt_MTP_CreateFroReq = new SccMtp3bMgmt_SP_CreateFroReq(
				mtp3InstanceId, pointCode, networkIndicator,
				maximumNumberOfPortToCreate,
				remoteAccessProtocolHeaderDescription, maximumNumberOfSp,
				maximumNumberOfSl, maximumNumberOfLinksetPerSp,
				maximumNumberOfSlsLinksetRouteSetSnPerSp,
				maximumNumberOfSlsFreePerViewanumberOfSp, sls5bitSupport,
				maximumNumberOfMergeRsPerSp, onlyFailingChangeover,
				multipleActiveChangeover, mtp3MssuMinimumSize,
				remoteAccessDestinationIndicatorBitPosition,
				removeRoutableParameters, japanTtcMode, includeMinDpcMask,
				roundRobinEnabled, designedForLeaSetTrkRteServices, 
				Q755XlinkFailOvrMgmtTcAlgorithmSupport,
				sp1AccessServerAddress, sp1TypeOfAllowedRemoteAccessServer,
				sp1CongestionReportingEnabled,
				sp1MaximumNumberOfMtp3bServedUsers, sp1MinimumPayloadSize,
				sp1L3TimerT801, sp1L3TimerT802, sp1L4TimerT1111,
				sp1L4TimerT1112, sp1L4TimerT1113, sp1L4TimerT1114,
				sp1TcapTimerTcr, sp1TcapTimerTw1, sp1TcapTimerTw2,
				sp1TcapTimerTwd, sp1SccpTimerTr, sp1SccpTimerTia,
				sp1SccpTimerTcon, sp1TcapProtocolClass,
				sp1LongMessageTransferOption,
				sp1NmcdmPcListAutoUpdateRequired, sp2AccessServerAddress,
				sp2TypeOfAllowedRemoteAccessServer,
				sp2CongestionReportingEnabled,
				sp2MaximumNumberOfMtp3bServedUsers, sp2MinimumPayloadSize,
				sp2L3TimerT801, sp2L3TimerT802, sp2L4TimerT1111,
				sp2L4TimerT1112, sp2L4TimerT1113, sp2L4TimerT1114,
				sp2TcapTimerTcr, sp2TcapTimerTw1, sp2TcapTimerTw2,
				sp2TcapTimerTwd, sp2SccpTimerTr, sp2SccpTimerTia,
				sp2SccpTimerTcon, sp2TcapProtocolClass,
				sp2LongMessageTransferOption,
				sp2NmcdmPcListAutoUpdateRequired,
				extraParam1, extraParam2, extraParam3,
				extraParam4, extraParam5, extraParam6,
				extraParam7, extraParam8, extraParam9,
				extraParam10, extraParam11, extraParam12,
				routingProductInstallationCookie,
				additionalServiceSpecificInfo);
		// The session name picks the Fro process, and the wait uses the shared SignalHelper
		// timeout.
		Signal signal = SignalHelper.sendAndReceiveAttachedClean(
				mtp3bSession.obtainSession(sessionName).getFroProcess(), 
				sigSccMtp3bMgmt_MTP_CreateFroReq, SccMtp3bMgmt_SP_CreateFroRsp.class, SignalHelper.getTimeOut());

		if (signal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME, "sendCreateFroReq(): Receiver Fro process terminated");
		}

		return (SccMtp3bMgmt_SP_CreateFroRsp)signal;
	}

	/**
	 * The second value sent is processingMode, not a link code as in the link proxy.
	 */
	public SccMtp3bMgmt_SP_DeleteFroRsp sendDeleteFroReq(
			int mtp3InstanceId, int processingMode, String sessionName) throws MoAccessException {
		

		// The literal signal number pairs with SccMtp3bMgmt_SP_DeleteFroRsp below.
		FroReqU32U32 sigSccMtp3bMgmt_MTP_DeleteFroReq = new FroReqU32U32(
				525889, mtp3InstanceId,
				processingMode);
		Signal signal = SignalHelper.sendAndReceiveAttachedClean(
				mtp3bSession.obtainSession(sessionName).getFroProcess(), 
				sigSccMtp3bMgmt_MTP_DeleteFroReq, SccMtp3bMgmt_SP_DeleteFroRsp.class, SignalHelper.getTimeOut());

		if (signal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME, "sendDeleteFroReq(): Receiver Fro process terminated");
		}

		return (SccMtp3bMgmt_SP_DeleteFroRsp)signal;
	}

	/**
	 * Despite its name, this sends a get request and returns SccMtp3bMgmt_SP_GetFroRsp.
	 */
	public SccMtp3bMgmt_SP_GetFroRsp sendGetAttrReq(
			int mtp3InstanceId, int processingMode, String sessionName) throws MoAccessException {

		FroReqU32U32 sigSccMtp3bMgmt_MTP_GetFroReq = new FroReqU32U32(
				525857, mtp3InstanceId,
				processingMode);
		Signal signal = SignalHelper.sendAndReceiveAttachedClean(
				mtp3bSession.obtainSession(sessionName).getFroProcess(), 
				sigSccMtp3bMgmt_MTP_GetFroReq, SccMtp3bMgmt_SP_GetFroRsp.class, SignalHelper.getTimeOut());

		if (signal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME, "sendGetAttrReq(): Receiver Fro process terminated");
		}

		return (SccMtp3bMgmt_SP_GetFroRsp)signal;
	}

	/**
	 * FroReqU32 carries only the instance id. Because a terminated receiver yields null here,
	 * callers must check the result for null before use.
	 */
	public SccMtp3bMgmt_SP_GetPmCountersFroRsp sendGetPmCountersReq(
			int mtp3InstanceId, String sessionName) throws MoAccessException {

		FroReqU32 sigSccMtp3bMgmt_GetPmCountersFroReq = new FroReqU32(
				525873, mtp3InstanceId);
		Signal signal = SignalHelper.sendAndReceiveAttachedClean(
				mtp3bSession.obtainSession(sessionName).getFroProcess(),
				sigSccMtp3bMgmt_GetPmCountersFroReq, SccMtp3bMgmt_SP_GetPmCountersFroRsp.class, SignalHelper.getTimeOut());

		// A terminated Fro process yields no counters instead of an exception
		if (signal instanceof AttachSignal) {
		    return null;
		}

		return (SccMtp3bMgmt_SP_GetPmCountersFroRsp)signal;
	}

	/**
	 * The caller builds the request, so this method only sends it, checks for an AttachSignal and
	 * casts the reply.
	 */
	public SccMtp3bMgmt_SP_SetFroRsp sendSetFroReq(SccMtp3bMgmt_SP_SetFroReq req,
			String sessionName) throws MoAccessException {
		Signal signal = SignalHelper.sendAndReceiveAttachedClean(
				mtp3bSession.obtainSession(sessionName).getFroProcess(), 
				req, SccMtp3bMgmt_SP_SetFroRsp.class, SignalHelper.getTimeOut());
		
		if (signal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME, "sendSetFroReq(): Receiver Fro process terminated");
		}

		return (SccMtp3bMgmt_SP_SetFroRsp)signal;
	}

	/**
	 * Registers this proxy as a subscriber of the MTP3B management service.
	 */
	private SccMtp3bSpProxy() {
		// Registers under "SCC_MTP3B_MGMT_SERVICE" with this object as the ServiceSubscriber, the
		// same name serviceRemoved passes to SccProxy.
		this.nameServerWrapper = new NameServerWrapper(
				"SCC_MTP3B_MGMT_SERVICE", this);
	}

	/**
	 * The class lock makes concurrent first calls share one proxy.
	 */
	public static synchronized SccMtp3bSpProxy instance() {
		if (instance == null) {
			instance = new SccMtp3bSpProxy();
		}

		return instance;
	}

	/**
	 * Must run before any send method, because each one calls obtainSession on this field.
	 */
	public void subscribeService() {
		mtp3bSession = SccMtp3bSession.getInstance();
	}

	/**
	 * Incoming signals are ignored; replies are collected by the blocking helper calls instead.
	 */
	public void signalReceived(InSignal signalObject) {

	}

	/**
	 * No action when the service is added for an id.
	 */
	public void serviceAdded(String serviceId) {
	}

	/**
	 * No action when the service is added.
	 */
	public void serviceAdded() {
	}

	/**
	 * Delegates removal to SccProxy; the static session is left as it was.
	 */
	public void serviceRemoved() {
		super.serviceRemoved("SCC_MTP3B_MGMT_SERVICE");
	}

}
