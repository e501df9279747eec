package se.elnolia.cello.managedelement.fropxy;

import enea.ose.system.InSignal;

import java.util.HashSet;
import java.util.Set;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Class is a frontend proxy for OSA FRO process.
 * 
 * This class connects to the FRO Server Proxy (CmaPortManager)
 * 
 */
public class OsaMeMgmntProxy extends FroProxy implements ServiceSubscriber,
		FroHealthCheckResultProvider {

	// Constants

	private static final String PROTOCOL_VERSION_CELLO_4300_R1A = "R1A";
	private static final String PROTOCOL_VERSION_CELLO_4300_R2A = "R2A";
	private static final String PROTOCOL_VERSION_CELLO_5100_R3A = "R3A";
	private static final String PROTOCOL_VERSION_ME_FRO_PV6 = "R5B";
	/**
	 * subscribeService passes this alias for all three PVSession version arguments, so changing it
	 * changes all three at once.
	 */
	private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_ME_FRO_PV6;

	/* resultCode */
	public static final int CELLO_ME_OK = 1;
	/**
	 * getResultMsg has a case for each of these codes 1 to 8; a new code needs a case there too,
	 * or it is shown as "UNKNOWN RESULT CODE".
	 */
	public static final int CELLO_ME_NODISK = 2;
	public static final int CELLO_ME_GENERAL_ERROR = 3;
	public static final int CELLO_ME_ALREADY_EXISTS = 4;
	public static final int CELLO_ME_SYS_PAR_UNDEF = 5;
	public static final int CELLO_ME_DB_ERROR = 6;
	public static final int CELLO_ME_GET_NOT_ALLOWED = 7;
	public static final int CELLO_ME_SET_NOT_ALLOWED = 8;

	// NameServer
	private static String CELLO_ME_CLASS_NAME = "CelloMeResource";

	// class members
	private CmaSignalPort cmaSignalPort;
	/**
	 * Null until subscribeService() runs. Every send method dereferences it, so subscribeService()
	 * must be called first.
	 */
	private PVSession session = null;
	private NameServerWrapper nameServerWrapper = null;
	/**
	 * Raw HashSet: an observer added twice is stored once and notified once, and notification
	 * order is undefined. The cast in signalReceived relies on only FroHealthCheckResultObserver
	 * instances being added.
	 */
	private Set observers = new HashSet();

	private static OsaMeMgmntProxy instance = null;

	/**
	 * Each field caches one signal class. loadClass fills it on first use and later calls reuse
	 * it.
	 */
	static Class osaMeFaultIndClass;
	static Class osaMeFaultCeasedIndClass;
	static Class osaMeFsHealthCheckIndClass;
	static Class osaMeGetDiskDataRspClass;
	static Class osaMeGetDiskLimitRspClass;
	static Class osaMeGetPiuGroupEscTypeRspClass;
	static Class osaMeSetPiuGroupEscTypeRspClass;
	static Class osaMeSetDiskLimitRspClass;
	static Class osaMeGetNodeIdRspClass;
	static Class osaMeSetNodeIdRspClass;
	static Class osaMeGetFtcRspClass;
	static Class osaMeFsHealthCheckCfmClass;

	/**
	 * Returns the singleton instance, creating it on first use.
	 */
	public static OsaMeMgmntProxy instance() {
		// Creating the proxy registers it as an observer on the shared CmaSignalPort, so it is
		// built only once here.
		if (instance == null) {
			instance = new OsaMeMgmntProxy();
		}
		return instance;
	}

	/**
	 * Send signal for restarting OSA
	 */
	public void sendOsaMeRestartReq() throws FroNotAccessibleException {
		FroEmptySignal signal = new FroEmptySignal(66090);
		SignalHelper.send(session.obtainSession().getFroProcess(), signal);
	}

	/**
	 * Send signal for restarting OSA with exit code
	 */
	public void sendOsaMe2RestartReq(final int exitCode)
			throws FroNotAccessibleException {
		FroReqU32 req = new FroReqU32(67041, exitCode);
		SignalHelper.send(session.obtainSession().getFroProcess(), req);
	}

	public void sendOsaMe3RestartReq(final int faultCode,final int exitCode,final String message)
    throws FroNotAccessibleException {
        OsaMe3RestartReq req = new OsaMe3RestartReq(faultCode,exitCode,message);
        SignalHelper.send(session.obtainSession().getFroProcess(), req);
    }

	/**
	 * Private, so instance() is the only way to get a proxy. Registering these three indication
	 * classes makes the port hand them to signalReceived. Responses to requests are taken by
	 * SignalHelper.sendAndReceive instead.
	 */
	private OsaMeMgmntProxy() {
		cmaSignalPort = CmaPortManager.instance();
		cmaSignalPort.addSignalObserver(this,
				osaMeFaultIndClass == null ? osaMeFaultIndClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeFaultInd")
						: osaMeFaultIndClass);
		cmaSignalPort
				.addSignalObserver(
						this,
						osaMeFaultCeasedIndClass == null ? osaMeFaultCeasedIndClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeFaultCeasedInd")
								: osaMeFaultCeasedIndClass);
		cmaSignalPort
				.addSignalObserver(
						this,
						osaMeFsHealthCheckIndClass == null ? osaMeFsHealthCheckIndClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeFsHealthCheckInd")
								: osaMeFsHealthCheckIndClass);
	}

	/**
	 * Sends a "Get Disk Data" request and waits for the response.
	 * 
	 * @return OsaMeGetDiskDataRsp the response from the sent request.
	 * @throws FroNotAccessibleException
	 */
	public OsaMeGetDiskDataRsp sendOsaMeGetDiskDataReq()
			throws FroNotAccessibleException {
		FroEmptySignal signal = new FroEmptySignal(66858);
		// Blocks until a signal of the given response class arrives, which is why the cast to that
		// class holds. The later send-and-receive methods follow the same pattern.
		return (OsaMeGetDiskDataRsp) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						signal,
						osaMeGetDiskDataRspClass == null ? osaMeGetDiskDataRspClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeGetDiskDataRsp")
								: osaMeGetDiskDataRspClass);
	}
	
	/**
	 * Sends a "Get Disk Limit" request and waits for the response.
	 *
	 * @param diskSpaceType the disk space type to query
	 * @return OsaMeGetDiskLimitRsp the response from the sent request.
	 * @throws FroNotAccessibleException
	 */
	public OsaMeGetDiskLimitRsp sendOsaMeGetDiskLimitReq(int diskSpaceType)
			throws FroNotAccessibleException {
		OsaMeGetDiskLimitReq req = new OsaMeGetDiskLimitReq(diskSpaceType);
		return (OsaMeGetDiskLimitRsp) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						req,
						osaMeGetDiskLimitRspClass == null ? osaMeGetDiskLimitRspClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeGetDiskLimitRsp")
								: osaMeGetDiskLimitRspClass);
	}
	
	/**
	 * Method used to fetch the response from a sent  
	 * "Get PIU group escalation type" request.
	 *
	 * @param transId
	 * 
	 * @return OsaMeGetPiuGroupEscTypeRsp the response from the sent request.
	 * @throws FroNotAccessibleException
	 */
	public OsaMeGetPiuGroupEscTypeRsp sendOsaMeGetPiuGroupEscTypeReq(final int transId)
			throws FroNotAccessibleException {
		// transId is the request's only U32 value.
		FroReqU32 req = new FroReqU32(67400,transId);
		return (OsaMeGetPiuGroupEscTypeRsp) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						req,
						osaMeGetPiuGroupEscTypeRspClass == null ? osaMeGetPiuGroupEscTypeRspClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeGetPiuGroupEscTypeRsp")
								: osaMeGetPiuGroupEscTypeRspClass);
	}


	
	/**
	 * Method used to fetch the response from a sent  
	 * "Set PIU group escalation type" request.
	 * 
	 * @param transId
	 * @param piuGroupEscType
	 * 
	 * @return OsaMeSetPiuGroupEscTypeRsp the response from the sent request.
	 * @throws FroNotAccessibleException
	 */
	public OsaMeSetPiuGroupEscTypeRsp sendOsaMeSetPiuGroupEscTypeReq(final int transId,
			final int piuGroupEscType) throws FroNotAccessibleException {
		OsaMeSetPiuGroupEscTypeReq req = new OsaMeSetPiuGroupEscTypeReq(transId,piuGroupEscType);
		return (OsaMeSetPiuGroupEscTypeRsp) SignalHelper.sendAndReceive(
				session.obtainSession().getFroProcess(), req,
				osaMeSetPiuGroupEscTypeRspClass == null ? osaMeSetPiuGroupEscTypeRspClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeSetPiuGroupEscTypeRsp")
						: osaMeSetPiuGroupEscTypeRspClass);
	}

	
	/**
	 * Method used to fetch the response from a sent  
	 * "Set Disk Limit" request.
	 * 
	 * @param diskSpaceType
	 * @param diskLimitValue
	 * 
	 * @return OsaMeSetDiskLimitRsp the response from the sent request.
	 * @throws FroNotAccessibleException
	 */
	public OsaMeSetDiskLimitRsp sendOsaMeSetDiskLimitReq(final int diskSpaceType,
			final int diskLimitValue) throws FroNotAccessibleException {
		OsaMeSetDiskLimitReq req = new OsaMeSetDiskLimitReq(diskSpaceType,diskLimitValue);
		return (OsaMeSetDiskLimitRsp) SignalHelper.sendAndReceive(
				session.obtainSession().getFroProcess(), req,
				osaMeSetDiskLimitRspClass == null ? osaMeSetDiskLimitRspClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeSetDiskLimitRsp")
						: osaMeSetDiskLimitRspClass);
	}
	

	/**
	 * Method used to fetch the response from a sent "Get Node Id" request.
	 * 
	 * @return OsaMeGetNodeIdRsp the response from the sent request.
	 * @throws FroNotAccessibleException
	 */
	public OsaMeGetNodeIdRsp sendOsaMeGetNodeIdReq(final int type)
			throws FroNotAccessibleException {
		FroReqU32 req = new FroReqU32(67408, type);
		return (OsaMeGetNodeIdRsp) SignalHelper.sendAndReceive(
				session.obtainSession().getFroProcess(), req,
				osaMeGetNodeIdRspClass == null ? osaMeGetNodeIdRspClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeGetNodeIdRsp")
						: osaMeGetNodeIdRspClass);

	}

	/**
	 * Method used to fetch the response from a sent  
	 * "Set Node Id" request.
	 * 
	 * @param txId transaction id
	 * @return OsaMeSetNodeIdRsp the response from the sent request.
	 * @throws FroNotAccessibleException
	 */
	public OsaMeSetNodeIdRsp sendOsaMeSetNodeIdReq(int txId,
			String unknown, String unknown2, String unknown3, String unknown4,
			String unknown5) throws FroNotAccessibleException {
		OsaMeSetNodeIdReq req = new OsaMeSetNodeIdReq(txId, unknown, unknown2,
				unknown3, unknown4, unknown5);
		return (OsaMeSetNodeIdRsp) SignalHelper.sendAndReceive(session
				.obtainSession().getFroProcess(), req,
				osaMeSetNodeIdRspClass == null ? osaMeSetNodeIdRspClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeSetNodeIdRsp")
						: osaMeSetNodeIdRspClass);
	}


	/**
	 * Method used to fetch the response from a sent FTC state request.
	 * 
	 * @return OsaMeGetFtcRsp the response from the sent request.
	 * @throws FroNotAccessibleException
	 */
	public OsaMeGetFtcRsp sendOsaMeGetFtcStateReq(int contextId) throws FroNotAccessibleException {
		FroEmptySignal signal = new FroEmptySignal(67646);
		return (OsaMeGetFtcRsp) SignalHelper.sendAndReceive(session
				.obtainSession().getFroProcess(), signal,
				osaMeGetFtcRspClass == null ? osaMeGetFtcRspClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeGetFtcRsp")
						: osaMeGetFtcRspClass);
	}

	/**
	 * Add a health check result observer
	 * 
	 * @param observer
	 *            the observer to add
	 */
	public void addFroHealthCheckResultObserver(FroHealthCheckResultObserver observer) {
		// observers is a set, so adding the same observer again has no effect.
		observers.add(observer);
	}

	/**
	 * Remove a health check result observer
	 * 
	 * @param observer
	 *            the observer to remove
	 */
	public void removeFroHealthCheckResultObserver(FroHealthCheckResultObserver observer) {
		observers.remove(observer);
	}

	/**
	 * Returns only the result of the immediate confirmation. Health check outcomes reported as
	 * OsaMeFsHealthCheckInd reach observers through signalReceived instead.
	 */
	public int sendOsaMeFsHealthCheckReq(long requestId) throws FroNotAccessibleException {
		OsaMeFsHealthCheckReq req = new OsaMeFsHealthCheckReq(requestId);
		return ((OsaMeFsHealthCheckCfm) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), req,
				osaMeFsHealthCheckCfmClass == null ? osaMeFsHealthCheckCfmClass = loadClass("se.elnolia.cello.managedelement.fropxy.OsaMeFsHealthCheckCfm")
						: osaMeFsHealthCheckCfmClass)).getResult();
	}

	/**
	 * Subscribe to NS E service added callback, when service is added
	 * serviceAdded() will be invoked
	 */
	public void subscribeService() {
		// A second call keeps the existing session and name server wrapper and does nothing else.
		if (session == null) {
			session = new PVSession(CELLO_ME_CLASS_NAME, PROTOCOL_VERSION_LATEST, PROTOCOL_VERSION_LATEST,
					PROTOCOL_VERSION_LATEST, "ManagedElement", 0x601);
			// Passes this proxy as the ServiceSubscriber for the class name.
			nameServerWrapper = new NameServerWrapper(CELLO_ME_CLASS_NAME, this);
		}
	}

	/**
	 * Unpack incoming signals and delivers them to appropriate observers.
	 * 
	 * @param insignal the received signal
	 */
	public void signalReceived(InSignal insignal) {

		// Health check indications are fanned out to every observer here. All other signals go to
		// FroSignalHandling with the inherited subscriptions.
		if (insignal instanceof OsaMeFsHealthCheckInd) {
			OsaMeFsHealthCheckInd ind = (OsaMeFsHealthCheckInd) insignal;
			long requestId = ind.getRequestId();
			int resultCode = ind.getResultCode();
			String message = ind.getMessage();
			// This only logs. The loop below then runs zero times, so the result is dropped.
			if (observers.isEmpty()) {
				MessageLog.traceError(getClass(), "Received health check result for request id " + requestId
						+ " (Result code is " + resultCode + "), but noone subscribed to it.");
			}
			// Observers are called one after another inside this call, in set order. A slow
			// observer delays the return of signalReceived.
			for (FroHealthCheckResultObserver observer : (Set<FroHealthCheckResultObserver>) observers) {
				observer.froHealthCheckResultUpdated(requestId, resultCode, message);
			}
		} else
			FroSignalHandling.run(insignal, subscriptions, getClass());
	}

	/**
	 * Called when service is added.
	 */
	public void serviceAdded(String service_p) {
	}

	public void serviceRemoved(String service_p) {
	}

	public void serviceAdded() {
	}

	/**
	 * Called if the OsaMeMgmntProxy service is removed.
	 */
	public void serviceRemoved() {
		// Reports removal to the base class under the same class name that subscribeService
		// registered.
		super.serviceRemoved(CELLO_ME_CLASS_NAME);
	}

	/**
	 * Utility function to translate resultCode into text.
	 * 
	 * @param resultCode
	 *            Value to interpret
	 * @return String Textstring representing current resultCode
	 */
	public String getResultMsg(int resultCode) {
		// Every branch overwrites this, including default, so the empty string is never returned.
		String result = "";
		switch (resultCode) {
		case CELLO_ME_OK:
			result = "CELLO_ME_OK";
			break;
		case CELLO_ME_NODISK:
			result = "CELLO_ME_NODISK";
			break;
		case CELLO_ME_GENERAL_ERROR:
			result = "CELLO_ME_GENERAL_ERROR";
			break;
		case CELLO_ME_ALREADY_EXISTS:
			result = "CELLO_ME_ALREADY_EXISTS";
			break;
		case CELLO_ME_SYS_PAR_UNDEF:
			result = "CELLO_ME_SYS_PAR_UNDEF";
			break;
		case CELLO_ME_DB_ERROR:
			result = "CELLO_ME_DB_ERROR";
			break;
		case CELLO_ME_GET_NOT_ALLOWED:
			result = "CELLO_ME_GET_NOT_ALLOWED";
			break;
		case CELLO_ME_SET_NOT_ALLOWED:
			result = "CELLO_ME_SET_NOT_ALLOWED";
			break;

		default:
			// For example, 9 gives "UNKNOWN RESULT CODE: 9".
			result = "UNKNOWN RESULT CODE: " + resultCode;
		}
		return result;
	}

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so callers need no
	 * throws clause. A missing class shows up during construction or at the first request that
	 * needs it.
	 */
	static Class loadClass(String name) {
		try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
