package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;

/**
 * <code>OsaDnsClientFroMgmntProxy</code> is the proxy for the OSA DnsClientFro
 * process. It is used for synchronous communication with OSA over OSE signals.
 * 
 */
public class OsaDnsClientFroMgmntProxy extends FroProxy {

	private OseProcess op = null;

	public final static int CELLO_DNSCLIENT_OK = 1;
	public final static int CELLO_DNSCLIENT_ALREADY_EXISTS = 2;
	public final static int CELLO_DNSCLIENT_DELETE_NOT_ALLOWED = 3;
	public final static int CELLO_DNSCLIENT_SET_NOT_ALLOWED = 4;
	public final static int CELLO_DNSCLIENT_INVALID_ATTRIBUTE_ID = 5;
	public final static int CELLO_DNSCLIENT_INVALID_ATTRIBUTE_VALUE = 6;
	public final static int CELLO_DNSCLIENT_DB_ERROR = 7;
	public final static int CELLO_DNSCLIENT_GENERAL_ERROR = 8;

	private static String OSA_DNSCLIENT_FRO_SERVICE_NAME = "IPOM_DNSCLIENT_FRO_SERVICE_NAME";

	private static OsaDnsClientFroMgmntProxy instance = null;
	private SignalPort signalPort;

	/**
	 * Create a new configuration in DnsClient MO.
	 * 
	 * This method will block until the state is received or response times out.
	 * 
	 * @param txId
	 * @param tags
	 * @return the response signal, or null if the process is not available
	 */
	public OsaDnsClientFroCreateRsp sendDnsClientFroCreateReq(int txId, int[] tags) {
		// The process is looked up only when none is cached. If the lookup fails, the method
		// returns null without sending anything. serviceRemoved clears op, so the next call looks
		// the process up again.
		if ((op == null) && (!init())) {
			return null;
		}

		OsaDnsClientFroCreateReq req = new OsaDnsClientFroCreateReq(txId, tags);
		return (OsaDnsClientFroCreateRsp) SignalHelper.sendAndReceive(op, req,
				OsaDnsClientFroCreateRsp.class);
	}

	/**
	 * Delete configuration in DnsClient MO.
	 * 
	 * This method will block until the state is received or response times out.
	 * 
	 * @param txId
	 * @return the response signal, or null if the process is not available
	 */
	public OsaDnsClientFroDeleteRsp sendDnsClientFroDeleteReq(int txId) {
		if ((op == null) && (!init())) {
			return null;
		}
		// Delete carries only the transaction id, so it uses the generic one-word request rather
		// than its own signal class.
		FroReqU32 req = new FroReqU32(IpOamSigNo.OSA_DNS_CLIENT_FRO_DELETE_REQ, txId);
		return (OsaDnsClientFroDeleteRsp) SignalHelper.sendAndReceive(op, req,
				OsaDnsClientFroDeleteRsp.class);
	}

	/**
	 * Get configuration value in DnsClient MO.
	 * 
	 * This method will block until the state is received or response times out.
	 * 
	 * @param tags
	 * @return the response signal, or null if the process is not available
	 */
	public OsaDnsClientFroGetRsp sendDnsClientFroGetReq(int[] tags) {
		if ((op == null) && (!init())) {
			return null;
		}

		OsaDnsClientFroGetReq req = new OsaDnsClientFroGetReq(tags);
		return (OsaDnsClientFroGetRsp) SignalHelper.sendAndReceive(op, req,
				OsaDnsClientFroGetRsp.class);
	}

	/**
	 * Set configuration value in DnsClient MO.
	 * 
	 * This method will block until the state is received or response times out.
	 * 
	 * @param txId
	 * @param tags
	 * @return the response signal, or null if the process is not available
	 */
	public OsaDnsClientFroSetRsp sendDnsClientFroSetReq(int txId, int[] tags) {
		if ((op == null) && (!init())) {
			return null;
		}

		OsaDnsClientFroSetReq req = new OsaDnsClientFroSetReq(txId, tags);
		return (OsaDnsClientFroSetRsp) SignalHelper.sendAndReceive(op, req,
				OsaDnsClientFroSetRsp.class);
	}

	/**
	 * Singleton class.
	 * 
	 * @return the only instance of OsaDnsClientFroMgmntProxy
	 */
	public static OsaDnsClientFroMgmntProxy instance() {
		// The instance is created on the first call and reused after that.
		if (instance == null) {
			instance = new OsaDnsClientFroMgmntProxy();
		}
		return instance;
	}

	/**
	 * @see se.elnolia.cello.common.fropxy.FroProxy#getResultMsg(int)
	 */
	public String getResultMsg(int code) {
		String resultMsg;
		// Codes 1 to 8 map to their constant names. Any other value, including 0, gives "UNKNOWN
		// RESULT CODE " followed by the number.
		switch (code) {
		case CELLO_DNSCLIENT_OK:
			resultMsg = "CELLO_DNSCLIENT_OK";
			break;
		case CELLO_DNSCLIENT_ALREADY_EXISTS:
			resultMsg = "CELLO_DNSCLIENT_ALREADY_EXISTS";
			break;
		case CELLO_DNSCLIENT_DELETE_NOT_ALLOWED:
			resultMsg = "CELLO_DNSCLIENT_DELETE_NOT_ALLOWED";
			break;
		case CELLO_DNSCLIENT_SET_NOT_ALLOWED:
			resultMsg = "CELLO_DNSCLIENT_SET_NOT_ALLOWED";
			break;
		case CELLO_DNSCLIENT_INVALID_ATTRIBUTE_ID:
			resultMsg = "CELLO_DNSCLIENT_INVALID_ATTRIBUTE_ID";
			break;
		case CELLO_DNSCLIENT_INVALID_ATTRIBUTE_VALUE:
			resultMsg = "CELLO_DNSCLIENT_INVALID_ATTRIBUTE_VALUE";
			break;
		case CELLO_DNSCLIENT_DB_ERROR:
			resultMsg = "CELLO_DNSCLIENT_DB_ERROR";
			break;
		case CELLO_DNSCLIENT_GENERAL_ERROR:
			resultMsg = "CELLO_DNSCLIENT_GENERAL_ERROR";
			break;
		default:
			resultMsg = "UNKNOWN RESULT CODE " + code;
		}
		return resultMsg;
	}

	/**
	 * Private Constructor.
	 */
	private OsaDnsClientFroMgmntProxy() {
	}

	/**
	 * @see se.elnolia.cello.common.fropxy.FroProxy#signalReceived(enea.ose.system.InSignal)
	 */
	public void signalReceived(InSignal signal) {
	}

	/**
	 * Called when the DnsClient FRO service becomes available.
	 */
	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: " + serviceTag);
		// Refreshes op as soon as the service appears, so the next send does not have to do the
		// lookup.
		init();
	}

	/**
	 * @see se.elnolia.cello.common.fropxy.FroProxy#subscribeService()
	 */
	public void subscribeService() {
		MessageLog.trace(5, this.getClass(), "subscribeService() ");
		OseNameServer.addSubscriptionObserver(OSA_DNSCLIENT_FRO_SERVICE_NAME, this);
	}

	/**
	 * @see se.elnolia.cello.common.fropxy.FroProxy#serviceRemoved(java.lang.String)
	 */
	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
		// op is cleared before the superclass call, so later sends look the process up again
		// instead of using one that has gone.
		op = null;
		super.serviceRemoved(serviceTag);
	}

	/**
	 * Look up the DnsClient FRO process.
	 * 
	 * @return true if the process was found
	 */
	private boolean init() {
		// op is overwritten even when the lookup fails, leaving it null and making callers return
		// null.
		op = OseNameServer.lookup(OSA_DNSCLIENT_FRO_SERVICE_NAME);
		if (op == null) {
			MessageLog.trace(5, this.getClass(), "init() , op = null ");
			return false;
		}
		MessageLog.trace(5, this.getClass(), "init() , op: " + op.getPID());
		return true; 
	}
	
}
