package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * <code>OsaEthLinkMgmntProxy</code> is the proxy for the OSA EthLinkFro
 * process. It is used for communication with OSA over OSE signals.
 */
public class OsaEthLinkMgmntProxy extends FroProxy {

	public static final int ETHERNET_LINK_RSP_NOK = 0;
	public static final int ETHERNET_LINK_RSP_OK = 1;

	static final int OSA_ETHLINK_SIGNAL_BASE = 66208;

	private static String CELLO_ETH_LINK_CLASS_NAME = "Osa_EthLinkFro_proc";

	private static OsaEthLinkMgmntProxy instance = null;

	private String serviceName;
	private String pvFirstWanted;
	private String pvSecondWanted;
	private String pvThirdWanted;
	private String moType;

	private PVSession session = null;

	private static final String PROTOCOL_VERSION_CELLO_R3A = "R3A";
	private static final String PROTOCOL_VERSION_CELLO_R2A = "R2A";
	private static final String PROTOCOL_VERSION_CELLO_R1A = "R1A";
	/**
	 * The constructor passes R3A, R2A and R1A as the first, second and third wanted protocol
	 * versions.
	 */
	private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_CELLO_R3A;

	/**
	 * Sends Ethernet link configuration request to create the interface.
	 * 
	 * This method will block until the state is received or response times out.
	 * 
	 * @param interfaceId
	 * @return OsaIpLinkCreateEthInterfaceConf object
	 * @throws FroNotAccessibleException
	 */
	public OsaIpLinkCreateEthInterfaceConf sendEthLinkCreateReq(int interfaceId, int interfaceName,
			int interfaceAddressType, int priorityCriticalTraffic, int priorityDataTraffic,
			int criticalTrafficPriorityClass, int dataTrafficPriorityClass, int mtu)
			throws FroNotAccessibleException {
		// The second field of the request is always sent as 0 on create.
		OsaIpLinkCreateEthInterfaceReq req = new OsaIpLinkCreateEthInterfaceReq(interfaceId, 0, interfaceName,
				interfaceAddressType, priorityCriticalTraffic, priorityDataTraffic, criticalTrafficPriorityClass,
				dataTrafficPriorityClass, mtu);
		// session stays null until subscribeService runs, so every send requires that call to have
		// happened first.
		return (OsaIpLinkCreateEthInterfaceConf) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(),
				req, OsaIpLinkCreateEthInterfaceConf.class);
	}
	
	/**
	 * Sends Ethernet link delete request to delete the interface.
	 * 
	 * This method will block until the state is received or response times out.
	 * 
	 * @param interfaceId
	 * @param index
	 * @return OsaIpLinkDeleteEthInterfaceConf object
	 * @throws FroNotAccessibleException
	 */
	public OsaIpLinkDeleteEthInterfaceConf sendEthDeleteReq(int interfaceId, int index)
			throws FroNotAccessibleException {
		// Delete carries only interfaceId and index, so it uses the generic two-word request.
		FroReqU32U32 req = new FroReqU32U32(IpOamSigNo.OSA_IPLINK_DELETE_ETH_INTERFACE_REQ, interfaceId, index);
		return (OsaIpLinkDeleteEthInterfaceConf) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(),
				req, OsaIpLinkDeleteEthInterfaceConf.class);
	}

	/**
	 * Send OsaIpLinkGetAttributeReq message to the process.
	 * 
	 * @param interfaceId
	 * @param index
	 * @param conftags
	 * @return OsaIpLinkGetAttributeConf object, or null if no confirmation was received.
	 * @throws FroNotAccessibleException
	 */
	public OsaIpLinkGetAttributeConf sendIpLinkGetAttributeReq(int interfaceId, int index, int[] conftags)
			throws FroNotAccessibleException {

		OsaIpLinkGetAttributeReq req = new OsaIpLinkGetAttributeReq(interfaceId, index, conftags);
		// Unlike the other sends, this one uses the attached variant with an explicit timeout. An
		// AttachSignal can come back in place of the confirmation.
		Signal returnSignal = SignalHelper.sendAndReceiveAttachedClean(session.obtainSession().getFroProcess(), req,
				OsaIpLinkGetAttributeConf.class, SignalHelper.getTimeOut());

		// A timeout (null) and an AttachSignal are both reported to the caller as null.
		if (returnSignal == null || returnSignal instanceof AttachSignal) {
			// no confirmation received
		} else {
			return (OsaIpLinkGetAttributeConf) returnSignal;
		}
		return null;
	}

	/**
	 * Sends Ethernet link request to set attributes of the interface.
	 * 
	 * This method will block until the state is received or response times out.
	 * 
	 * @param interfaceId
	 * @param index
	 * @param conftags
	 * @return OsaIpLinkSetAttributeConf object
	 * @throws FroNotAccessibleException
	 */
	public OsaIpLinkSetAttributeConf sendIpLinkSetAttributeReq(int interfaceId, int index, int[] conftags)
			throws FroNotAccessibleException {
		OsaIpLinkSetAttributeReq req = new OsaIpLinkSetAttributeReq(interfaceId, index, conftags);
		return (OsaIpLinkSetAttributeConf) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), req,
				OsaIpLinkSetAttributeConf.class);
	}

	/**
	 * Return the static instance of OsaEthLinkMgmntProxy.
	 * 
	 * @return OsaEthLinkMgmntProxy
	 */
	public static OsaEthLinkMgmntProxy instance() {
		if (instance == null) {
			// The constructor registers signal observers, so creating the instance only once keeps
			// them from being registered twice.
			instance = new OsaEthLinkMgmntProxy(CELLO_ETH_LINK_CLASS_NAME, PROTOCOL_VERSION_LATEST,
					PROTOCOL_VERSION_CELLO_R2A, PROTOCOL_VERSION_CELLO_R1A, "EthernetLink");
		}
		return instance;
	}

	/**
	 * Private constructor
	 */
	private OsaEthLinkMgmntProxy(String serviceName, String pvFirstWanted, String pvSecondWanted, String pvThirdWanted,
			String moType) {
		this.serviceName = serviceName;
		this.pvFirstWanted = pvFirstWanted;
		this.pvSecondWanted = pvSecondWanted;
		this.pvThirdWanted = pvThirdWanted;
		this.moType = moType;

		// Add signal observer for the Indication signals.
		CmaPortManager.instance().addSignalObserver(this, OsaEthlinkEventInd.class);

		// Both indication classes are registered with CmaPortManager in the constructor, which
		// runs once through instance().
		CmaPortManager.instance().addSignalObserver(this, IpomEthlinkParChd.class);
	}

	/**
	 * This method sets the service which this proxy have to monitor.
	 */
	public void subscribeService() {
		// Each call replaces the existing session with a new one built from the constructor
		// values.
		session = new PVSession(serviceName, pvFirstWanted, pvSecondWanted, pvThirdWanted, moType,
				IpOamSigNo.FRO_TYPE_ETHLINK);
	}

	/**
	 * This method will be called when a signal is received from this service.
	 */
	public void signalReceived(InSignal signal) {

		// Received signals are dispatched to this proxy's subscriptions through FroSignalHandling.
		FroSignalHandling.run(signal, this.subscriptions, this.getClass());
	}

	/**
	 * Left empty because sends reach the process through session rather than a cached process
	 * reference.
	 */
	public void serviceAdded(String serviceTag) {

	}

	public void serviceRemoved(String serviceTag) {

	}

	/**
	 * Returns the result message corresponding to the given result code.
	 */
	public String getResultMsg(int code) {
		String resultMsg;
		// 1 means OK and 0 means NOK. Any other code gives "UNKNOWN RESULT CODE: " followed by the
		// number.
		switch (code) {
		case ETHERNET_LINK_RSP_OK:
			resultMsg = "ETHERNET_LINK_RSP_OK";
			break;
		case ETHERNET_LINK_RSP_NOK:
			resultMsg = "ETHERNET_LINK_RSP_NOK";
			break;
		default:
			resultMsg = "UNKNOWN RESULT CODE: " + code;
		}
		return resultMsg;
	}

}
