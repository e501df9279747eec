/*
 * Gives the managed-element layer blocking calls to the NTP FRO server. Each send method builds a
 * request signal, passes it to SignalHelper.sendAndReceive aimed at the session's FRO process, and
 * casts the reply to the expected confirm type. Create, set-IP-address and get-attributes pick
 * between the older signal forms and the OsaNtp2 forms by comparing the session's protocol version
 * with R2A. The object is a lazily built singleton whose session and name-server registration come
 * from subscribeService, which has to run before any send. getResultMsg turns reply result codes
 * into readable names.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.system.InSignal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32U8;
import se.elnolia.cello.common.fropxy.FroReqU32U8;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Revision;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Reached only through instance(), since the constructor is private.
 */
public class OsaNtpMgmntProxy extends FroProxy implements ServiceSubscriber {

    private static final String CELLO_NTP_FRO_PV2 = "R2A";

    private static final String PROTOCOL_VERSION_CELLO_4300_R1A = "R1A";

    /**
     * Version threshold for create, set-IP-address and get-attributes. Sessions below it use the
     * older forms with the IP packed into a long. Sessions at or above it use the OsaNtp2 forms
     * with the IP passed as a string.
     */
    private static final String PROTOCOL_VERSION_CELLO_4300_R2A = "R2A";

	private final static String PROTOCOL_VERSION_LATEST = "R2A";

	private final static int MAX_NTP_IP_LEN = 256;

        /**
         * Result codes that replies carry and that getResultMsg names. They run from 0x01 to 0x13
         * with no gaps.
         */
        public static final int CELLO_NTP_OK = 0x01;
        public static final int CELLO_NTP_ALREADY_EXISTS = 0x02;
        public static final int CELLO_NTP_DOES_NOT_EXIST = 0x03;
        public static final int CELLO_NTP_STARTED = 0x04;
        public static final int CELLO_NTP_NOT_STARTED = 0x05;
        public static final int CELLO_NTP_ILLEGAL_VALUE = 0x06;
        public static final int CELLO_NTP_DB_ERROR = 0x07;
        public static final int CELLO_NTP_CANNOT_CREATE_SERVER_ASSOC = 0x08;
        public static final int CELLO_NTP_BAD_POLL_VALUE = 0x09;
        public static final int CELLO_NTP_BAD_KEY_VALUE = 0x0A;
        public static final int CELLO_NTP_SERVER_ASSOC_ALREADY_CREATED = 0x0B;
        public static final int CELLO_NTP_SERVER_ASSOC_NOT_FOUND = 0x0C;
        public static final int CELLO_NTP_CANNOT_SET_CLOCK = 0x0D;
        public static final int CELLO_NTP_GENERAL_ERROR = 0x0E;
        public static final int CELLO_NTP_CREATE_NOT_ALLOWED = 0x0F;
        public static final int CELLO_NTP_DELETE_NOT_ALLOWED = 0x10;
        public static final int CELLO_NTP_ILLEGAL_IP_ADDRESS = 0x11;
        public static final int CELLO_NTP_SET_NOT_ALLOWED = 0x12;
        public static final int CELLO_NTP_INVALID_ATTRIBUTE_ID = 0x13;

	/**
	 * Null until subscribeService runs. Every send method calls obtainSession on it, so calling a
	 * send first would dereference null.
	 */
	private PVSession session = null;
	private NameServerWrapper nameServerWrapper = null;
	private static OsaNtpMgmntProxy instance = null;
	/**
	 * The one service name used for the session, for the name server registration and in
	 * serviceRemoved.
	 */
	private static String CELLO_NTP_CLASS_NAME = "Osa_Ntp_Fro_Server";

	/**
	 * Builds the proxy on the first call and returns that same object on every later call.
	 */
	static public OsaNtpMgmntProxy instance() {
		if (instance == null)
			instance = new OsaNtpMgmntProxy();
		return instance;
	}

/* ==========================================================================
 * Section for sending messages
* ========================================================================*/
	public OsaNtpCreateCfm sendOsaNtpCreateReq(long clientRef_p, long txId,
			int type, String ipAddress, long minPollInterval,
			long maxPollInterval, int burstFlag, int start)
			throws FroNotAccessibleException, IpFormatException {
		
		// The version is read on each call, so the signal form follows whatever the session
		// reports at that moment.
		Revision currentRevision = new Revision(session.obtainSession().getProtocolVersion());
		Revision r1arev = null;
		
		OsaNtpCreateReq createRequest = null;
		
		// Example: a session reporting R1A compares below R2A, so IpAddress parses the string into
		// a long and OsaNtpCreateReq carries it. A session at R2A or later sends the string
		// unchanged in OsaNtp2CreateReq.
		if (currentRevision.compareTo(PROTOCOL_VERSION_CELLO_4300_R2A) < 0) {
			//no revision incorporated = R1A
			IpAddress ip = new IpAddress(ipAddress);
			long ntpIpAddr = ip.toLong();
		
			createRequest = new OsaNtpCreateReq(clientRef_p, txId, type,
				ntpIpAddr , minPollInterval, maxPollInterval, burstFlag, start);
		} else {
			// OsaNtp2CreateReq fits the OsaNtpCreateReq variable, so both forms go through the
			// single send call below.
			createRequest = new OsaNtp2CreateReq(clientRef_p, txId, type,
				ipAddress , minPollInterval, maxPollInterval, burstFlag, start);
			
		}

		//Send the signal and block until received a reply or the fro
		//process cello_timeout
		
		return (OsaNtpCreateCfm)SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						createRequest,
						OsaNtpCreateCfm.class);
	}
	
	/**
	 * Builds a generic three-field request on signal number 66708. The (int) casts keep the low 32
	 * bits, so a reference of 0xFFFFFFFFL is passed as -1 with the same bit pattern.
	 */
	public OsaNtpDeleteCfm sendOsaNtpDeleteReq(long clientRef_p, long txId,
			                             int type)
			                             throws FroNotAccessibleException {
		FroReqU32U32U8 _NtpDeleteReq = new FroReqU32U32U8(
				66708, (int) clientRef_p,
				                       (int) txId, type);

		//Send the signal and block until received a reply or the fro
		//process cello_timeout
		return(OsaNtpDeleteCfm) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						_NtpDeleteReq,
						OsaNtpDeleteCfm.class);
	}
	/**
	 * Unlike create, the version check here picks both the request signal number and the reply
	 * class that sendAndReceive expects.
	 */
	public OsaNtpGetAttributesCfm sendOsaNtpGetAttributesReq(long clientRef_p,
			                                               int type)
			                        throws FroNotAccessibleException {
		
		FroReqU32U8 _NtpGetAttributesReq;
		Revision currentRevision = new Revision(session.obtainSession().getProtocolVersion());
		
		Class signalClass = null;
		
		if (currentRevision.compareTo(PROTOCOL_VERSION_CELLO_4300_R2A) < 0) {
			//no revision incorporated = R1A
			signalClass = OsaNtpGetAttributesCfm.class;
			_NtpGetAttributesReq = new FroReqU32U8(
				66711,
				(int) clientRef_p, type);
		} else {
			// The reply is cast to OsaNtpGetAttributesCfm on return, so the class chosen here has
			// to be assignable to it.
			signalClass = OsaNtp2GetAttributesCfm.class;
			_NtpGetAttributesReq = new FroReqU32U8(
				68570,
				(int) clientRef_p, type);			
		}

		//Send the signal and block until received a reply or the fro
		//process cello_timeout
		return (OsaNtpGetAttributesCfm) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						_NtpGetAttributesReq,
						signalClass);
	}
	
	/**
	 * Same shape as delete, using signal number 66764 and expecting an OsaNtpReadClockCfm.
	 */
	public OsaNtpReadClockCfm sendOsaNtpReadClockReq(long clientRef_p,
			long txId, int type) throws FroNotAccessibleException {
		FroReqU32U32U8 _NtpReadClockReq = new FroReqU32U32U8(
				66764,
				                       (int) clientRef_p,
				                       (int) txId, type);

		//Send the signal and block until received a reply or the fro
		//process cello_timeout
		return (OsaNtpReadClockCfm) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						_NtpReadClockReq,
						OsaNtpReadClockCfm.class);
	}

	/**
	 * Same shape as delete, using signal number 66714 and expecting an OsaNtpStartCfm.
	 */
	public OsaNtpStartCfm sendOsaNtpStartReq(long clientRef_p, long txId,
			int type) throws FroNotAccessibleException {
		FroReqU32U32U8 _NtpStartReq = new FroReqU32U32U8(
				66714,
				(int) clientRef_p, (int) txId, type);

		//Send the signal and block until received a reply or the fro
		//process cello_timeout
		return (OsaNtpStartCfm) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						_NtpStartReq,
						OsaNtpStartCfm.class);
	}

	/**
	 * Same shape as delete, using signal number 66743 and expecting an OsaNtpStopCfm.
	 */
	public OsaNtpStopCfm sendOsaNtpStopReq(long clientRef_p, long txId,
			                          int type) throws FroNotAccessibleException
	{
		FroReqU32U32U8 _NtpStopReq = new FroReqU32U32U8(
				66743,
				(int) clientRef_p, (int) txId, type);

		//Send the signal and block until received a reply or the fro
		//process timeout
		return (OsaNtpStopCfm) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						_NtpStopReq,
						OsaNtpStopCfm.class);
	}

	/**
	 * Follows the same version split as create. Below R2A the string is parsed to a long, and only
	 * that branch builds an IpAddress. Otherwise OsaNtp2SetIpAddressReq carries the string, and
	 * the variable holds either form.
	 */
	public OsaNtpSetIpAddressCfm sendOsaNtpSetIpAddressReq(long clientRef_p,
			                   long txId, int type, String ipAddress)
                       throws FroNotAccessibleException, IpFormatException
	{
		
		Revision currentRevision = new Revision(session.obtainSession().getProtocolVersion());
		Revision r1arev = null;
		
		OsaNtpSetIpAddressReq _NtpSetIpAddressReq=null;
		
		if (currentRevision.compareTo(PROTOCOL_VERSION_CELLO_4300_R2A) < 0) {
			//no revision incorporated = R1A
			IpAddress ip = new IpAddress(ipAddress);
			long ntpIpAddr = ip.toLong();
		
			_NtpSetIpAddressReq = new OsaNtpSetIpAddressReq(
				                         clientRef_p, txId, type, ntpIpAddr);
		} else {
			
			_NtpSetIpAddressReq = new OsaNtp2SetIpAddressReq(
                clientRef_p, txId, type, ipAddress);
			
		}

		//Send the signal and block until received a reply or the fro
		//process timeout
		return(OsaNtpSetIpAddressCfm) SignalHelper
			   .sendAndReceive(
						session.obtainSession().getFroProcess(),
						_NtpSetIpAddressReq,
						OsaNtpSetIpAddressCfm.class);
	}

	/**
	 * This setter, and the max-interval, burst and clock setters below, send one fixed request
	 * class with no version check. The same form goes to every protocol revision.
	 */
	public OsaNtpSetMinIntervalCfm sendOsaNtpSetMinIntervalReq(long clientRef_p,
			                                     long txId, int type, long minPollInterval)
           						  throws FroNotAccessibleException
	{
		OsaNtpSetMinIntervalReq _NtpSetMinIntervalReq = new OsaNtpSetMinIntervalReq(clientRef_p,
	                                                         txId,type,minPollInterval);
		//Send the signal and block until received a reply or the fro
		//process timeout
		return(OsaNtpSetMinIntervalCfm) SignalHelper
		      .sendAndReceive(
						session.obtainSession().getFroProcess(),
						_NtpSetMinIntervalReq,
						 OsaNtpSetMinIntervalCfm.class);
	}

	/**
	 * Mirrors the min-interval setter, passing maxPollInterval through unchanged.
	 */
	public OsaNtpSetMaxIntervalCfm sendOsaNtpSetMaxIntervalReq(long clientRef_p,
			                         long txId, int type, long maxPollInterval)
                          throws FroNotAccessibleException
	{
		OsaNtpSetMaxIntervalReq _NtpSetMaxIntervalReq = new OsaNtpSetMaxIntervalReq(clientRef_p,
	                                                                 txId,type,maxPollInterval);

		//Send the signal and block until received a reply or the fro
		//process timeout
		return(OsaNtpSetMaxIntervalCfm) SignalHelper
			  .sendAndReceive(
						session.obtainSession().getFroProcess(),
						_NtpSetMaxIntervalReq,
						OsaNtpSetMaxIntervalCfm.class);
	}

	/**
	 * burstFlag goes into OsaNtpSetBurstReq as given; its width on the wire is set by that class.
	 */
	public OsaNtpSetBurstCfm sendOsaNtpSetBurstReq(long clientRef_p,
					long txId, int type, int burstFlag)
                    throws FroNotAccessibleException
	{
		OsaNtpSetBurstReq _NtpSetBurstReq = new OsaNtpSetBurstReq(clientRef_p,
				txId, type, burstFlag);
		//Send the signal and block until received a reply or the fro
		//process timeout
		return (OsaNtpSetBurstCfm) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						_NtpSetBurstReq,
						OsaNtpSetBurstCfm.class);
	}

	/**
	 * clock and pool go straight into OsaNtpSetClockReq, and that class decides their encoding.
	 */
	public OsaNtpSetClockCfm sendOsaNtpSetClockReq(long clientRef_p, long txId,
			                                   int type, long clock, boolean pool)
			                 throws FroNotAccessibleException
	{
		OsaNtpSetClockReq _NtpSetClockReq = new OsaNtpSetClockReq(clientRef_p, txId,
			                                                          type, clock, pool);
		//Send the signal and block until received a reply or the fro
		//process timeout
		return(OsaNtpSetClockCfm) SignalHelper
			  .sendAndReceive(
					   session.obtainSession().getFroProcess(),
					   _NtpSetClockReq,
				       OsaNtpSetClockCfm.class);
	}

	/**
	 * Returns the constant's name for a known code. Any other value, such as 0 or 0x14, yields
	 * "UNKNOWN RESULT CODE 0" or "UNKNOWN RESULT CODE 20", since the code is appended in decimal.
	 */
	public String getResultMsg(int resultCode) {
	  String result;

	  switch(resultCode) {
	    case CELLO_NTP_OK:
	      result = "CELLO_NTP_OK"; break;
	    case CELLO_NTP_ALREADY_EXISTS:
	      result = "CELLO_NTP_ALREADY_EXISTS"; break;
	    case CELLO_NTP_DOES_NOT_EXIST:
	      result = "CELLO_NTP_DOES_NOT_EXIST"; break;
	    case CELLO_NTP_STARTED:
	      result = "CELLO_NTP_STARTED"; break;
	    case CELLO_NTP_NOT_STARTED:
	      result = "CELLO_NTP_NOT_STARTED"; break;
	    case CELLO_NTP_ILLEGAL_VALUE:
	      result = "CELLO_NTP_ILLEGAL_VALUE"; break;
	    case CELLO_NTP_DB_ERROR:
	      result = "CELLO_NTP_DB_ERROR"; break;
	    case CELLO_NTP_CANNOT_CREATE_SERVER_ASSOC:
	      result = "CELLO_NTP_CANNOT_CREATE_SERVER_ASSOC"; break;
	    case CELLO_NTP_BAD_POLL_VALUE:
	      result = "CELLO_NTP_BAD_POLL_VALUE"; break;
	    case CELLO_NTP_BAD_KEY_VALUE:
	      result = "CELLO_NTP_BAD_KEY_VALUE"; break;
	    case CELLO_NTP_SERVER_ASSOC_ALREADY_CREATED:
	      result = "CELLO_NTP_SERVER_ASSOC_ALREADY_CREATED"; break;
	    case CELLO_NTP_SERVER_ASSOC_NOT_FOUND:
	      result = "CELLO_NTP_SERVER_ASSOC_NOT_FOUND"; break;
	    case CELLO_NTP_CANNOT_SET_CLOCK:
	      result = "CELLO_NTP_CANNOT_SET_CLOCK"; break;
	    case CELLO_NTP_GENERAL_ERROR:
	      result = "CELLO_NTP_GENERAL_ERROR"; break;
	    case CELLO_NTP_CREATE_NOT_ALLOWED:
	      result = "CELLO_NTP_CREATE_NOT_ALLOWED"; break;
	    case CELLO_NTP_DELETE_NOT_ALLOWED:
	      result = "CELLO_NTP_DELETE_NOT_ALLOWED"; break;
	    case CELLO_NTP_ILLEGAL_IP_ADDRESS:
	      result = "CELLO_NTP_ILLEGAL_IP_ADDRESS"; break;
	   case CELLO_NTP_SET_NOT_ALLOWED:
	      result = "CELLO_NTP_SET_NOT_ALLOWED"; break;
	   case CELLO_NTP_INVALID_ATTRIBUTE_ID:
	      result = "CELLO_NTP_INVALID_ATTRIBUTE_ID"; break;
	    default:
	      result= "UNKNOWN RESULT CODE " + resultCode;
	  }

	  return result;
	}

	/**
	 *  Constructor
	 */
	private OsaNtpMgmntProxy() {
	}

	/**
	 * Replaces any earlier session and wrapper. The session gets the latest version string, the
	 * R1A string twice, the display name "Ntp" and the NTP FRO type.
	 */
	public void subscribeService() {

		//Create a session
		session = new PVSession(CELLO_NTP_CLASS_NAME, PROTOCOL_VERSION_LATEST,
					PROTOCOL_VERSION_CELLO_4300_R1A, PROTOCOL_VERSION_CELLO_4300_R1A, "Ntp",
					ManagedElementSigNo.FRO_TYPE_NTP);
	

		// Registers this object as its ServiceSubscriber under the same service name as the
		// session.
		nameServerWrapper = new NameServerWrapper(CELLO_NTP_CLASS_NAME, this);
	}


	/**
	 * The signal callback, the per-name add and remove callbacks and the no-argument add callback
	 * do nothing here.
	 */
	public void signalReceived(InSignal signal) {
	}

	public void serviceAdded(String serviceName) {
	}

	public void serviceRemoved(String serviceName) {
	}

	public void serviceAdded() {
	}

	/**
	 * Calls the inherited FroProxy handler with the NTP service name directly, skipping this
	 * class's empty serviceRemoved(String).
	 */
	public void serviceRemoved() {
		super.serviceRemoved(CELLO_NTP_CLASS_NAME);
	}

} // class OsaNtpMgmntProxy
