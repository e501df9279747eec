/*
 * Sends create, delete and get requests as signals to a process found through a named session, and
 * waits for the typed reply. One shared instance comes from instance(). subscribeService must run
 * before any send, since it fills the static session holder that each send uses to look up the
 * target process by name. A reply that is an AttachSignal means that process ended, and the send
 * throws FroNotAccessibleException.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class SccSgwMgmtMappingProxy extends SccProxy implements SccMgmtDefinitions, ServiceSubscriber {
	/**
	 * Created lazily by instance(); the constructor is private, so no other instance can be made.
	 */
	private static SccSgwMgmtMappingProxy instance = null;
	/**
	 * Static, but set by the instance method subscribeService; it stays null until that runs, and
	 * every send method reads it.
	 */
	private static SccMtp3bSession mtp3bSession = null;
	private NameServerWrapper nameServerWrapper = null;

	// CLASS NAME
	private static final String CLASS_NAME = "SccSgwMgmtMappingProxy";

	/**
	 * Blocks until the create response arrives or SignalHelper's timeout ends the wait; froName
	 * picks the session whose process receives the request.
	 */
	public SccMtp3bMgmt_SMM_CreateFroRsp sendCreateFroReq(int operationType,
			int mappingType, int userIndex, int fieldLen, String froName)
			throws MoAccessException {

		SccMtp3bMgmt_SMM_CreateFroReq sendSignal = new SccMtp3bMgmt_SMM_CreateFroReq(
				operationType, mappingType, userIndex, fieldLen);
		Signal outSignal = SignalHelper.sendAndReceiveAttachedClean(
				mtp3bSession.obtainSession(froName).getFroProcess(), sendSignal,
				SccMtp3bMgmt_SMM_CreateFroRsp.class, SignalHelper.getTimeOut());

		// An attach signal comes back in place of a reply when the receiver process has
		// terminated, so it becomes an exception rather than being cast.
		if (outSignal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME,
					"sendCreateFroReq(): Receiver Fro process terminated");
		}

		// Any other returned signal is taken to be the requested response class and cast to it.
		return (SccMtp3bMgmt_SMM_CreateFroRsp) outSignal;
	}

	/**
	 * Follows the same send, wait and check steps as sendCreateFroReq, but sends a generic two-int
	 * signal carrying operationType and userIndex.
	 */
	public SccMtp3bMgmt_SMM_DeleteFroRsp sendDeleteFroReq(int operationType,
			int userIndex, String froName) throws MoAccessException {

		// 525903: SMM delete request signal number
		FroReqU32U32 sendSignal = new FroReqU32U32(
				525903, operationType, userIndex);
		Signal outSignal = SignalHelper.sendAndReceiveAttachedClean(
				mtp3bSession.obtainSession(froName).getFroProcess(), sendSignal,
				SccMtp3bMgmt_SMM_DeleteFroRsp.class, SignalHelper.getTimeOut());

		if (outSignal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME,
					"sendDeleteFroReq(): Receiver Fro process terminated");
		}

		return (SccMtp3bMgmt_SMM_DeleteFroRsp) outSignal;
	}

	/**
	 * Here attrName, not a FRO name, is the key passed to obtainSession.
	 */
	public SccMtp3bMgmt_SMM_GetFroRsp sendGetAttrReq(int operationType,
			int userIndex, String attrName) throws MoAccessException {
		// 525871: SMM get request signal number
		FroReqU32U32 sendSignal = new FroReqU32U32(525871,
				operationType, userIndex);

		Signal outSignal = SignalHelper.sendAndReceiveAttachedClean(
				mtp3bSession.obtainSession(attrName).getFroProcess(), sendSignal,
				SccMtp3bMgmt_SMM_GetFroRsp.class, SignalHelper.getTimeOut());

		if (outSignal instanceof AttachSignal) {
			throw new FroNotAccessibleException(CLASS_NAME,
					"sendGetAttrReq(): Receiver Fro process terminated");
		}

		return (SccMtp3bMgmt_SMM_GetFroRsp) outSignal;
	}


	/**
	 * Synchronized so that two concurrent first calls cannot each build an instance.
	 */
	public static synchronized SccSgwMgmtMappingProxy instance() {
		if (instance == null)
			instance = new SccSgwMgmtMappingProxy();
		return instance;
	}

	private SccSgwMgmtMappingProxy() {
		// Passes this instance to a NameServerWrapper as the subscriber for
		// SCC_MTP3B_MGMT_SERVICE.
		nameServerWrapper = new NameServerWrapper("SCC_MTP3B_MGMT_SERVICE", this);
	}

	public void subscribeService() {
		mtp3bSession = SccMtp3bSession.getInstance();
	}

	public void signalReceived(InSignal in) {
		// Incoming signals are ignored
	}

	public void serviceAdded(String serviceId) {
		// Nothing to be done
	}

	public void serviceAdded() {
		// No action required
	}

	public void serviceRemoved() {
		// Hands removal to FroProxy's handling under the same service name used in the
		// constructor.
		super.serviceRemoved("SCC_MTP3B_MGMT_SERVICE");
	}

}
