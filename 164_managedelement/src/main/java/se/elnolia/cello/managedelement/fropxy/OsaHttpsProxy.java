/*
 * Reaches the OSA_HTTPS service through a single lazily created instance. subscribeService builds
 * the PVSession that sendOsaHttpsSetWebPathsReq sends through, so it has to be called before any
 * send. It also registers this object with a NameServerWrapper, which later calls the no-argument
 * serviceAdded and serviceRemoved. A send returns either the result code from the server's reply
 * or OSA_HTTPS_NO_SERVICE_ERROR.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.system.InSignal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.SignalHelper;

/***
 * A proxy for the OSA_HTTPS service. A PVSession listener.
 */

public class OsaHttpsProxy extends FroProxy implements ServiceSubscriber {
	/**
	 * Protocol versions used when setting up the PVSession.
	 */
	private static final String PROTOCOL_VERSION_CELLO_4300_R1A = "R1A";

	/**
	 * subscribeService passes this one version for all three protocol version arguments of the
	 * PVSession.
	 */
	private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_CELLO_4300_R1A;

	/**
	 * This field stays null until subscribeService assigns it. Each later call to subscribeService
	 * replaces it.
	 */
	private PVSession session = null;
	/**
	 * This field holds the wrapper created in subscribeService, which delivers the no-argument
	 * service callbacks.
	 */
	private NameServerWrapper nameServerWrapper = null;

	/** Singleton instance */
	private static OsaHttpsProxy instance = null;

	/** Symbolic name of the HTTPS service */
	private static String OSA_HTTPS_PROC_NAME = "OSA_HTTPS_SERVICE_NAME";

	/*
	 * Result codes of the HTTPS server messages
	 */
	public static int OSA_HTTPS_OK = 0x0;
	/**
	 * Zero means success, and codes 1 through 7 name the failure kinds reported in a response's
	 * result.
	 */
	public static int OSA_HTTPS_INIT_ERROR = 0x1;
	public static int OSA_HTTPS_CONTENT_ERROR = 0x2;
	public static int OSA_HTTPS_REALM_ERROR = 0x3;
	public static int OSA_HTTPS_FILE_ERROR = 0x4;
	public static int OSA_HTTPS_CONF_ERROR = 0x5;
	public static int OSA_HTTPS_TRAN_ERROR = 0x6;
	public static int OSA_HTTPS_DB_ERROR = 0x7;

	/**
	 * The proxy returns this code itself when no response object comes back or when the service
	 * process cannot be reached.
	 */
	public static int OSA_HTTPS_NO_SERVICE_ERROR = 0x8;

	/**
	 * Wraps the transaction id and path bytes in a request and returns the numeric result code.
	 * The caller compares it against the OSA_HTTPS_ constants above.
	 */
	public int sendOsaHttpsSetWebPathsReq(long tranId, byte[] webServerPaths) {
		UpgradeTrace.debug(this.getClass(), 70,
				"sendOsaHttpsSetWebPathsReq(long tranId, byte[] webServerPaths)",
				"tranId: " + tranId + "\n\twebServerPaths: " + webServerPaths);

		OsaHttpsSetWebPathsReq osaHttpsSetWebPathsReq = new OsaHttpsSetWebPathsReq(
				tranId, webServerPaths);

		OsaHttpsSetWebPathsRsp osaHttpsSetWebPathsRsp = null;

		try {
			// obtainSession may throw FroNotAccessibleException, which the catch below handles. A
			// null reply and that exception both end as OSA_HTTPS_NO_SERVICE_ERROR.
			osaHttpsSetWebPathsRsp = (OsaHttpsSetWebPathsRsp) SignalHelper
					.sendAndReceive(session.obtainSession().getFroProcess(),
							osaHttpsSetWebPathsReq, OsaHttpsSetWebPathsRsp.class);

			if (osaHttpsSetWebPathsRsp == null) {
				return OSA_HTTPS_NO_SERVICE_ERROR;
			}
		} catch (FroNotAccessibleException efronOt) {
			return OSA_HTTPS_NO_SERVICE_ERROR;
		}

		// The server's result is passed through unchanged, for example 0x0 on success.
		return osaHttpsSetWebPathsRsp.getResult();
	}

	/**
	 * Synchronizing on the class makes concurrent first calls create exactly one instance.
	 */
	public static synchronized OsaHttpsProxy instance() {
		UpgradeTrace.debug(OsaHttpsProxy.class, 70, "instance()");
		if (instance == null) {
			instance = new OsaHttpsProxy();
		}
		return instance;
	}

	// private constructor => can't create instances (singleton)
	private OsaHttpsProxy() {
		UpgradeTrace.debug(this.getClass(), 70, "OsaHttpsProxy()");
	}

	public void subscribeService() {
		UpgradeTrace.debug(OsaHttpsProxy.class, 70, "subscribeService()");

		// "Http" and FRO_TYPE_HTTPS (1536 + 12 = 1548) identify this session.
		session = new PVSession(OSA_HTTPS_PROC_NAME, PROTOCOL_VERSION_LATEST,
				PROTOCOL_VERSION_LATEST, PROTOCOL_VERSION_LATEST, "Http",
				ManagedElementSigNo.FRO_TYPE_HTTPS);

		// Asynchronous subscription
		nameServerWrapper = new NameServerWrapper(OSA_HTTPS_PROC_NAME, this);
	}

	/**
	 * Only logs the received signal
	 */
	public void signalReceived(InSignal sig) {
		UpgradeTrace.debug(OsaHttpsProxy.class, 70,
				"signalReceived(enea.ose.system.InSignal sig)", "sig: "
						+ sig);
	}

	/** @see se.elnolia.cello.session.ServiceSubscriber */
	public void serviceAdded(String addedService) {
	}

	/**
	 * Both String-argument callbacks do nothing. The no-argument variants below are the ones with
	 * a body.
	 */
	public void serviceRemoved(String removedService) {
	}

	/** Callback from NameServerWrapper */
	public void serviceAdded() {
		UpgradeTrace.debug(OsaHttpsProxy.class, 70, "serviceAdded()",
				"addedService: " + OSA_HTTPS_PROC_NAME);
	}

	/** Callback from NameServerWrapper */
	public void serviceRemoved() {
		// The fixed service name is handed to the superclass before the removal is logged.
		super.serviceRemoved(OSA_HTTPS_PROC_NAME);

		UpgradeTrace.debug(OsaHttpsProxy.class, 70, "serviceRemoved()",
				"removedService: " + OSA_HTTPS_PROC_NAME);
	}
}
