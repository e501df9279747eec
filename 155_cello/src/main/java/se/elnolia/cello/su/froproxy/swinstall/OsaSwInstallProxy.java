/*
 * Proxy that sends software-install requests as signals to a remote FRO process and turns the
 * response signals into result-information objects. One shared instance is created through
 * instance(). Its constructor calls subscribeService, which sets up a NameServerWrapper and a
 * PVSession under one service name. Every request reaches the process through
 * session.obtainSession().getFroProcess(). The synchronous requests wait in
 * SignalHelper.sendAndReceive with a millisecond timeout and treat a null reply as a timeout,
 * throwing FroNotAccessibleException. The checksum-list and install-list requests only send, so
 * the caller must later call the matching receive method to collect the reply.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.system.InSignal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.managedelement.suaccess.SU_ConditionalException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.su.froproxy.cv.interfaces.ChecksumListResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.InstallDiskSpaceCheckResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.InstallFileResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.InstallListResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.InstallRemoveResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.InstallUploadFileResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Implements ServiceSubscriber, so this object can be handed to NameServerWrapper, and also
 * implements the proxy access interface used by callers. The only constructor is private, so
 * callers get the object from instance().
 */
public class OsaSwInstallProxy extends FroProxy implements ServiceSubscriber,
		OsaSwInstallProxyAccess {

	public final static int CELLO_SWINSTALL_DONE = 6;
	
	/*
	 * Timeout when waiting for reply from the FRO.
	 */
	private static int SW_INSTALL_GET_UCF_TIMEOUT = 15 * 60000;
	
	/*
	 * Timeout when waiting for reply from the FRO.
	 */
	private static int SW_INSTALL_LM_TIMEOUT = 120 * 60000; 
	
	/*
	 * Timeout when waiting for reply from the FRO.
	 */
	private static int SW_CHECKSUM_TIMEOUT = 120 * 60000; 

	/**
	 * Wait for the remove response, in milliseconds, as the 1000 used for the one-second drain
	 * below shows. 5 * 60000 = 300000 ms, five minutes. The other waits are 15 minutes for
	 * install-file and 120 minutes for install-list and checksum.
	 */
	private static int DELETE_LM_FILES_TIMEOUT = 5 * 60000; 

	/**
	 * Service name used for the name server wrapper, the PVSession, serviceRemoved and every
	 * FroNotAccessibleException this class throws.
	 */
	private static String OSA_SW_INSTALL_PROC_NAME = "OSA_SWINSTALL_SERVICE_NAME";
	
	/**
	 * Byte length of the field that the IP address string is converted into before it goes into an
	 * install request.
	 */
	public final static int SW_MAX_IPADDRESS_SIZE = 256;
	
	/**
	 * Byte length of every path field: remove source, install source and destination, list file,
	 * checksum-list file and the disk-space load list.
	 */
	public final static int SW_MAX_PATH_SIZE = 256;
	
	public final static int SW_MAX_ERRORINFO_SIZE = 256;

	/** The protocol version for release R1E. */
	private static final String PROTOCOL_VERSION_R1E = "R1E";

	/** The oldest supported protocol version. */
	private static final String PROTOCOL_VERSION_FIRST = PROTOCOL_VERSION_R1E;

	/** Array of supported versions for R1E. */
	private static final String[] SUPPORTED_VERSIONS_R1E = {"SU_1"};

	/** Array of no version supported. */
	private static final String[] NO_VERSION_SUPPORTED = new String[0];

	/** Static reference to the OsaSwInstallProxy (this). */
	private static OsaSwInstallProxy instance = null;

	/**
	 * Protocol version session towards the FRO.
	 */
	private PVSession session = null;

	// **********************************************************************
	// Private members
	// **********************************************************************
	private NameServerWrapper nameServerWrapper = null;

	// **********************************************************************
	// Constructor
	// **********************************************************************

	private OsaSwInstallProxy() {
		// Trace.valid guards each debug call, so the message string is built only when level 20
		// tracing is on for this class.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "OsaSwInstallProxy()");
		}
		// Every request method dereferences session, so it must be created here before instance()
		// hands the object out.
		subscribeService();
	}

	// **********************************************************************
	// ServiceSubscriber Methods
	// **********************************************************************
	
	/*
	 * @see se.elnolia.cello.session.ServiceSubscriber#signalReceived(enea.ose.system.InSignal)
	 */
	public void signalReceived(final InSignal theSignal) {
		// Incoming signals are ignored here. Responses are pulled by SignalHelper.receive or
		// sendAndReceive inside each request method.
		return;
	}

	/*
	 * @see se.elnolia.cello.session.ServiceSubscriber#serviceAdded(java.lang.String)
	 */
	public void serviceAdded(final String theServiceName) {
		// Nothing happens when the service appears. Each request gets its connection by calling
		// session.obtainSession() itself.
		return;
	}

	/*
	 * @see se.elnolia.cello.session.ServiceSubscriber#serviceAdded()
	 */
	public void serviceAdded() {
		return;
	}

	/*
	 * @see se.elnolia.cello.session.ServiceSubscriber#serviceRemoved()
	 */
	public void serviceRemoved() {
		// Passes removal handling to FroProxy, naming this proxy's service.
		super.serviceRemoved(OSA_SW_INSTALL_PROC_NAME);
	}

	// **********************************************************************
	// Methods
	// **********************************************************************

	/**
	 * Checks supported protocol version. <br>
	 * <br>
	 * This function checks supported protocol version. 
	 * <br>
	 * <br>
	 * @return String[].
	 * @throws SU_ConditionalException
	 * 
	 */
	public String[] getCurrentlySupportedVersions()
			throws SU_ConditionalException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getCurrentlySupportedVersions( )");
		}

		try {
			// obtainSession or getProtocolVersion may throw FroNotAccessibleException, which the
			// catch below wraps. Only an exact "R1E" string maps to a non-empty answer.
			final String protocolVersion = session.obtainSession()
					.getProtocolVersion();

			if (protocolVersion.equals(PROTOCOL_VERSION_R1E)) {
				// The same static array is returned on every call, so callers must not modify it.
				return SUPPORTED_VERSIONS_R1E;
			} else {
				// Any other negotiated version is logged as a warning, with the expected oldest
				// version and the one actually returned, instead of failing.
				Trace.warning(this.getClass(),
						"getCurrentlySupportedVersions( )",
						"Unexpected protocol version returned by cv fro at pv negotiation.\n"
								+ "\t" + "Expected protocol version: "
								+ PROTOCOL_VERSION_FIRST + "\n" + "\t"
								+ "Returned protocol version: "
								+ protocolVersion);

				// An empty array, never null, so callers can iterate the result without a null
				// check.
				return NO_VERSION_SUPPORTED;
			}
		} catch (FroNotAccessibleException Exception) {
			// Converts the access failure into the one checked exception this method declares,
			// carrying the original exception text.
			throw new SU_ConditionalException(
					"getCurrentlySupportedVersions( )\n"
							+ "\t"
							+ "FroNotAccessibleException caught when trying to get protocol version returned by cv fro at pv negotiation.\n"
							+ "\t" + "tFroNotAccessibleException: "
							+ Exception);
		}
	}

	// **********************************************************************
	// Methods(FRO)
	// **********************************************************************

	/**
	 * Helper function. Receives the OsaSwChecksumListRsp signal.
	 * 
	 */
	public ChecksumListResultInformation receiveOsaSwChecksumListRsp()
			throws FroNotAccessibleException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"receiveOsaSwChecksumListRsp( )");
		}

		// Receive only, with no send. This collects the reply to an earlier
		// sendAsynchOsaSwChecksumListReq. The wait is up to SW_CHECKSUM_TIMEOUT, 120 * 60000 =
		// 7200000 ms, two hours.
		final OsaSwChecksumListRsp theOsaSwChecksumListRsp = (OsaSwChecksumListRsp) SignalHelper
				.receive(OsaSwChecksumListRsp.class, SW_CHECKSUM_TIMEOUT);

		// A null return means no OsaSwChecksumListRsp arrived before the timeout ran out.
		if (theOsaSwChecksumListRsp == null) {
			Trace
					.error(
							this.getClass(),
							"receiveOsaSwChecksumListRsp( )",
							"Receive of OsaSwChecksumListRsp probably timed out");

			// A timeout is reported with the same exception type that the session call can throw,
			// so callers handle an unreachable process and a missing reply alike.
			throw new FroNotAccessibleException(
					"receiveOsaSwChecksumListRsp( )\n"
							+ "\t"
							+ "Receive of OsaSwChecksumListRsp probably timed out\n"
							+ "\t" + "theOsaSwChecksumListRsp: "
							+ theOsaSwChecksumListRsp,
					OSA_SW_INSTALL_PROC_NAME);
		}

		// Copies the six response fields in the order the ChecksumListResultInformation
		// constructor takes them, including which kind of response this is.
		return new ChecksumListResultInformation(
				theOsaSwChecksumListRsp.getChecksumOk(),
				theOsaSwChecksumListRsp.getErrorInfo(),
				theOsaSwChecksumListRsp.getLoadModuleId(),
				theOsaSwChecksumListRsp.getFilePath(),
				theOsaSwChecksumListRsp.getPiuLinkHandlerName(),
				theOsaSwChecksumListRsp.getTypeOfResponse());
	}

	/*
	 * see se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess.
	 * sendOsaSwInstallRemoveReq(String srcFile)
	 */
	public InstallRemoveResultInformation sendOsaSwInstallRemoveReq(
			final String srcFile) throws FroNotAccessibleException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
					20,
					"sendOsaSwInstallRemoveReq(String srcFile)",
					"aSrcFile: " + srcFile);
		}

		// The path is converted into a byte array sized by SW_MAX_PATH_SIZE, 256, the form the
		// request signal carries.
		final byte[] aSrcFileByte = MaoFroTypeConverter.string2byteArray(srcFile,
				OsaSwInstallProxy.SW_MAX_PATH_SIZE);

		final OsaSwInstallRemoveReq theOsaSwInstallRemoveReq = new OsaSwInstallRemoveReq(
				aSrcFileByte);

		// Sends to the FRO process and waits up to five minutes for a signal of class
		// OsaSwInstallRemoveRsp. obtainSession may itself throw FroNotAccessibleException before
		// anything is sent.
		final OsaSwInstallRemoveRsp theOsaSwInstallRemoveRsp = (OsaSwInstallRemoveRsp) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						theOsaSwInstallRemoveReq,
						OsaSwInstallRemoveRsp.class, DELETE_LM_FILES_TIMEOUT);

		// A null reply is treated as a timeout. It is logged as an error and then thrown, so a
		// result is never built from a missing reply.
		if (theOsaSwInstallRemoveRsp == null) {
			Trace
					.error(
							this.getClass(),
							"sendOsaSwInstallRemoveReq(String srcFile)",
							"Receive of theOsaSwInstallRemoveRsp probably timed out");

			throw new FroNotAccessibleException(
					"sendOsaSwInstallRemoveReq(String srcFile)\n"
							+ "\t"
							+ "Receive of theOsaSwInstallRemoveRsp probably timed out\n"
							+ "\t" + "theOsaSwInstallRemoveRsp: "
							+ theOsaSwInstallRemoveRsp,
					OSA_SW_INSTALL_PROC_NAME);
		}

		// Only the result code of the response is passed to the caller.
		return new InstallRemoveResultInformation(theOsaSwInstallRemoveRsp
				.getResult());
	}

	/*
	 * see se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess
	 * .sendOsaSwInstallFileReq(String userId, String password, String ipAddress,
	 * String srcFile, String destFile).
	 */
	public InstallFileResultInformation sendOsaSwInstallFileReq(
			final String userId,
			final String password,
			final String ipAddress,
			final String srcFile,
			final String destFile) throws FroNotAccessibleException {
		// The password is written as asterisks in this trace and in the error texts below. Only
		// the other four inputs appear in clear.
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"sendOsaSwInstallFileReq(String user_id, String password, String ipAddress, String srcFile, String destFile)",
							"user_id: " + userId + "\n" + "\t"
									+ "password: *****" + "\n" + "\t"
									+ "ipAddress: " + ipAddress + "\n" + "\t"
									+ "srcFile: " + srcFile + "\n" + "\t"
									+ "destFile: " + destFile);
		}

		// The buffers are declared before the drain step and filled only after it.
		byte[] userIdByteBuffer;
		byte[] passwordByteBuffer;
		byte[] ipAddressByteBuffer;
		byte[] srcFileByteBuffer;
		byte[] destFileByteBuffer;
		
		try {
			// 1 s. makes sure that no old rsp signal exists. 
			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"sendOsaSwInstallFileReq(String user_id, String password, String ipAddress, String srcFile, String destFile)",

								"Waiting 1 s. to make sure that no old rsp signal exists.");
			}
			// Waits one second for any OsaSwInstallFileRsp left from an earlier call and discards
			// it. Without this, the sendAndReceive below could take a stale reply as the answer to
			// this request. Every call therefore takes at least one second longer.
			SignalHelper.receive(OsaSwInstallFileRsp.class, 1000);
		} catch (final Throwable t) {
			// Any Throwable from the drain is only logged, so a failure there never stops the
			// request from being sent.
			Trace
					.log1(
							this.getClass(),
							"sendOsaSwInstallFileReq(String user_id, String password, String ipAddress, String srcFile, String destFile)",
							"Throwable data: " + t.toString());
		}
		if (Trace.valid(this.getClass(), 22)) {
			Trace
					.debug(
							this.getClass(),
							22,
							"sendOsaSwInstallFileReq(String user_id, String password, String ipAddress, String srcFile, String destFile)",
							"Converting received input data to signal format.");
		}

		// Convert input data to signal format before sending the signal to OSA
		userIdByteBuffer = MaoFroTypeConverter.string2byteArray(userId,
				20);
		// User id and password both go into 20-byte fields in this variant.
		// sendOsaSwInstallFileReq3 widens only the user id, to 255.
		passwordByteBuffer = MaoFroTypeConverter.string2byteArray(password,
				20);
		// The address and both paths use the shared size constants, 256 bytes each.
		ipAddressByteBuffer = MaoFroTypeConverter.string2byteArray(ipAddress,
				OsaSwInstallProxy.SW_MAX_IPADDRESS_SIZE);
		srcFileByteBuffer = MaoFroTypeConverter.string2byteArray(srcFile,
				OsaSwInstallProxy.SW_MAX_PATH_SIZE);
		destFileByteBuffer = MaoFroTypeConverter.string2byteArray(destFile,
				OsaSwInstallProxy.SW_MAX_PATH_SIZE);

		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(
							this.getClass(),
							22,
							"sendOsaSwInstallFileReq(String user_id, String password, String ipAddress, String srcFile, String destFile)",

							"Sending signal OsaSwInstallFileReq.");
		}
		
		// The five buffers are passed in the order user id, password, address, source,
		// destination, which is the order the signal constructor takes.
		final OsaSwInstallFileReq theOsaSwInstallFileReq = new OsaSwInstallFileReq(
				userIdByteBuffer, passwordByteBuffer, ipAddressByteBuffer,
				srcFileByteBuffer, destFileByteBuffer);

		// Waits up to SW_INSTALL_GET_UCF_TIMEOUT, 15 * 60000 = 900000 ms, fifteen minutes, for the
		// file transfer to answer.
		final OsaSwInstallFileRsp theOsaSwInstallFileRsp = (OsaSwInstallFileRsp) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						theOsaSwInstallFileReq, OsaSwInstallFileRsp.class,
						SW_INSTALL_GET_UCF_TIMEOUT);

		// On timeout, both the error log and the exception repeat all inputs except the password,
		// so the failed transfer can be identified.
		if (theOsaSwInstallFileRsp == null) {
			Trace
					.error(
							this.getClass(),
							"sendOsaSwInstallFileReq(String user_id, String password, String ipAddress, String srcFile, String destFile)",
							"user_id: " + userId + "\n" + "\t"
									+ "password: *****" + "\n" + "\t"
									+ "ipAddress: " + ipAddress + "\n" + "\t"
									+ "srcFile: " + srcFile + "\n" + "\t"
									+ "destFile: " + destFile + "\n"
									+ "\t"
									+ "Receive of OsaSwInstallFileRsp probably timed out");

			throw new FroNotAccessibleException(
					"sendOsaSwInstallFileReq(String user_id, String password, String ipAddress, String srcFile, String destFile)\n"
							+ "\t"
							+ "Receive of OsaSwInstallFileRsp probably timed out\n"
							+ "\t" + "theOsaSwInstallFileRsp: "
							+ theOsaSwInstallFileRsp + "\n" + "\t"
							+ "user_id: " + userId + "\n" + "\t"
							+ "password: *****"	+ "\n" + "\t"
							+ "ipAddress: " + ipAddress + "\n" + "\t"
							+ "srcFile: " + srcFile + "\n" + "\t"
							+ "destFile: " + destFile,
							OSA_SW_INSTALL_PROC_NAME);
		}

		// Only the result code is returned. Any other response content is not read.
		return new InstallFileResultInformation(theOsaSwInstallFileRsp
				.getResult());
	}

	/*
	 * see se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess
	 * .sendOsaSwInstallFileReq3(String userId, String password, String ipAddress,
	 * String srcFile, String destFile).
	 */
	public InstallFileResultInformation sendOsaSwInstallFileReq3(
			final String userId, 
			final String password, 
			final String ipAddress,
			final String srcFile, 
			final String destFile) throws FroNotAccessibleException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"sendOsaSwInstallFileReq3(String user_id, String password, String ipAddress, String srcFile, String destFile)",
							"user_id: " + userId + "\n" + "\t"
									+ "password: *****" + "\n" + "\t"
									+ "ipAddress: " + ipAddress + "\n" + "\t"
									+ "srcFile: " + srcFile + "\n" + "\t"
									+ "destFile: " + destFile);
		}

		byte[] userIdByteBuffer;
		byte[] passwordByteBuffer;
		byte[] ipAddressByteBuffer;
		byte[] srcFileByteBuffer;
		byte[] destFileByteBuffer;
		
		try {
			// 1 s. makes sure that no old rsp signal exists. 
			if (Trace.valid(this.getClass(), 22)) {
				Trace
						.debug(
								this.getClass(),
								22,
								"sendOsaSwInstallFileReq3(String user_id, String password, String ipAddress, String srcFile, String destFile)",
								"Waiting 1 s. to make sure that no old rsp signal exists.");
			}
			// Same one-second drain as in sendOsaSwInstallFileReq. Both variants wait for the same
			// OsaSwInstallFileRsp class, so a late reply from either variant is discarded here.
			SignalHelper.receive(OsaSwInstallFileRsp.class, 1000);
		} catch (final Throwable t) {
			// A drain failure is logged and ignored, as in the other variant.
			Trace
					.log1(
							this.getClass(),
							"sendOsaSwInstallFileReq3(String user_id, String password, String ipAddress, String srcFile, String destFile)",
							"Throwable data: " + t.toString());
		}
		if (Trace.valid(this.getClass(), 22)) {
			Trace
					.debug(
							this.getClass(),
							22,
							"sendOsaSwInstallFileReq3(String user_id, String password, String ipAddress, String srcFile, String destFile)",
							"Converting received input data to signal format.");
		}

		// Convert input data to signal format before sending the signal to OSA
		userIdByteBuffer = MaoFroTypeConverter.string2byteArray(userId,
				255);
		// The user id was converted into 255 bytes just above instead of 20. That is the only
		// conversion that differs from sendOsaSwInstallFileReq. The password stays at 20.
		passwordByteBuffer = MaoFroTypeConverter.string2byteArray(password,
				20);
		ipAddressByteBuffer = MaoFroTypeConverter.string2byteArray(ipAddress,
				OsaSwInstallProxy.SW_MAX_IPADDRESS_SIZE);
		srcFileByteBuffer = MaoFroTypeConverter.string2byteArray(srcFile,
				OsaSwInstallProxy.SW_MAX_PATH_SIZE);
		destFileByteBuffer = MaoFroTypeConverter.string2byteArray(destFile,
				OsaSwInstallProxy.SW_MAX_PATH_SIZE);

		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(
							this.getClass(),
							22,
							"sendOsaSwInstallFileReq3(String user_id, String password, String ipAddress, String srcFile, String destFile)",
							"Sending signal OsaSwInstallFileReq3.");
		}
		
		// Builds the Req3 signal but, below, still expects OsaSwInstallFileRsp as its reply.
		final OsaSwInstallFileReq3 theOsaSwInstallFileReq = new OsaSwInstallFileReq3(
				userIdByteBuffer, passwordByteBuffer, ipAddressByteBuffer,
				srcFileByteBuffer, destFileByteBuffer);

		// Same fifteen-minute wait as the other install-file variant.
		final OsaSwInstallFileRsp theOsaSwInstallFileRsp = (OsaSwInstallFileRsp) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						theOsaSwInstallFileReq, OsaSwInstallFileRsp.class,
						SW_INSTALL_GET_UCF_TIMEOUT);

		// A null reply means the timeout ran out. The handling matches the other variant apart
		// from the method name in the texts.
		if (theOsaSwInstallFileRsp == null) {
			Trace
					.error(
							this.getClass(),
							"sendOsaSwInstallFileReq3(String user_id, String password, String ipAddress, String srcFile, String destFile)",
							"user_id: " + userId + "\n" + "\t"
									+ "password: *****" + "\n" + "\t"
									+ "ipAddress: " + ipAddress + "\n" + "\t"
									+ "srcFile: " + srcFile + "\n" + "\t"
									+ "destFile: " + destFile + "\n"
									+ "\t"
									+ "Receive of OsaSwInstallFileRsp probably timed out");

			throw new FroNotAccessibleException(
					"sendOsaSwInstallFileReq3(String user_id, String password, String ipAddress, String srcFile, String destFile)\n"
							+ "\t"
							+ "Receive of OsaSwInstallFileRsp probably timed out\n"
							+ "\t" + "theOsaSwInstallFileRsp: "
							+ theOsaSwInstallFileRsp + "\n" + "\t"
							+ "user_id: " + userId + "\n" + "\t"
							+ "password: *****" + "\n" + "\t"
							+ "ipAddress: " + ipAddress + "\n" + "\t"
							+ "srcFile: " + srcFile + "\n" + "\t"
							+ "destFile: " + destFile,
							OSA_SW_INSTALL_PROC_NAME);
		}

		// Returns only the result code, as the other variant does.
		return new InstallFileResultInformation(theOsaSwInstallFileRsp
				.getResult());
	}

	/***
	 * Calculates checksum of the LM files in the specified file. This method is
	 * asynchronous, checksum shall be received by separate method.  
	 * 
	 * @param checksumListFilePath 
	 * @throws FroNotAccessibleException 
	 */
	public void sendAsynchOsaSwChecksumListReq(final String checksumListFilePath)
			throws FroNotAccessibleException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"sendAsynchOsaSwChecksumListReq(String aChecksumListFilePath)",
					"aChecksumListFilePath: " + checksumListFilePath);
		}

		// Converts with SuLib.convertStringToByteArray, not MaoFroTypeConverter as the other
		// requests do. The size is still SW_MAX_PATH_SIZE.
		final byte[] aChecksumListFilePathByte = SuLib.convertStringToByteArray(
				checksumListFilePath, OsaSwInstallProxy.SW_MAX_PATH_SIZE);

		final OsaSwChecksumListReq theOsaSwChecksumListReq = new OsaSwChecksumListReq(
				aChecksumListFilePathByte);

		try{
			// Sends without waiting. The reply must be collected later with
			// receiveOsaSwChecksumListRsp, which allows up to two hours.
			SignalHelper.send(session.obtainSession()
				.getFroProcess(), theOsaSwChecksumListReq);
		}
		catch(FroNotAccessibleException fnae){
			// A failure to obtain the session or to send reaches the caller as the same
			// FroNotAccessibleException.
			throw fnae;
		}
	};

	
	/***
	 * Install the specified LM files in the specified list file. This method is
	 * asynchronous, the result shall be received by a separate method. 
	 * 
	 * @param userId
	 * @param password
	 * @param ipAddress
	 * @param llist
	 * @throws FroNotAccessibleException 
	 */
	public void sendAsynchOsaSwInstallListReq(final String userId, 
			                                   final String password,
			                                   final String ipAddress, 
			                                   final String llist) throws FroNotAccessibleException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"sendAsynchOsaSwInstallListReq(String user_id, String password, String ipAddress, String llist)",
							"user_id: " + userId + "\n" + "\t"
									+ "password: *****" + "\n" + "\t"
									+ "ipAddress: " + ipAddress + "\n" + "\t"
									+ "llist: " + llist);
		}

		byte[] userId1Byte;
		byte[] password1Byte;
		byte[] ipAddressByte;
		byte[] llistByte;

		// Convert input data to signal format before sending the signal to OSA
		userId1Byte = MaoFroTypeConverter.string2byteArray(userId,
				20);
		// User id and password get 20-byte fields here. The Req3 list variant widens the user id
		// to 255.
		password1Byte = MaoFroTypeConverter.string2byteArray(password,
				20);
		ipAddressByte = MaoFroTypeConverter.string2byteArray(ipAddress,
				OsaSwInstallProxy.SW_MAX_IPADDRESS_SIZE);
		llistByte = MaoFroTypeConverter.string2byteArray(llist,
				OsaSwInstallProxy.SW_MAX_PATH_SIZE);

		// Four fields are sent: user id, password, address and the list file path. There is no
		// destination, unlike the single-file install.
		final OsaSwInstallListReq theOsaSwInstallListReq = new OsaSwInstallListReq(
				userId1Byte, password1Byte, ipAddressByte, llistByte);

		try{
			// Sends without waiting. The outcome arrives later and is read through
			// receiveOsaSwInstallListRsp.
			SignalHelper.send(session.obtainSession()
				.getFroProcess(), theOsaSwInstallListReq);
		}
		catch(FroNotAccessibleException fnae){
			throw fnae;
		}
		
	};
	
	/***
	 * Install the specified LM files in the specified list file. This method is
	 * asynchronous, the result shall be received by a separate method. 
	 * 
	 * @param userId
	 * @param password
	 * @param ipAddress
	 * @param llist
	 * @throws FroNotAccessibleException 
	 */
	public void sendAsynchOsaSwInstallListReq3(final String userId, 
			                                   final String password,
			                                   final String ipAddress, 
			                                   final String llist) throws FroNotAccessibleException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"sendAsynchOsaSwInstallListReq3(String user_id, String password, String ipAddress, String llist)",
							"user_id: " + userId + "\n" + "\t"
									+ "password: *****" + "\n" + "\t"
									+ "ipAddress: " + ipAddress + "\n" + "\t"
									+ "llist: " + llist);
		}

		byte[] userId1Byte;
		byte[] password1Byte;
		byte[] ipAddressByte;
		byte[] llistByte;

		// Convert input data to signal format before sending the signal to OSA
		userId1Byte = MaoFroTypeConverter.string2byteArray(userId,
				255);
		// The user id above was converted into 255 bytes. Everything else matches
		// sendAsynchOsaSwInstallListReq.
		password1Byte = MaoFroTypeConverter.string2byteArray(password,
				20);
		ipAddressByte = MaoFroTypeConverter.string2byteArray(ipAddress,
				OsaSwInstallProxy.SW_MAX_IPADDRESS_SIZE);
		llistByte = MaoFroTypeConverter.string2byteArray(llist,
				OsaSwInstallProxy.SW_MAX_PATH_SIZE);

		// Same four fields as the plain list request, wrapped in the Req3 signal.
		final OsaSwInstallListReq3 theOsaSwInstallListReq = new OsaSwInstallListReq3(
				userId1Byte, password1Byte, ipAddressByte, llistByte);

		try{
			// Sends only. receiveOsaSwInstallListRsp is the list receiver this class offers for
			// collecting the outcome.
			SignalHelper.send(session.obtainSession()
				.getFroProcess(), theOsaSwInstallListReq);
		}
		catch(FroNotAccessibleException fnae){
			throw fnae;
		}
		
	};

	/*
	 * See se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess .
	 * sendOsaSwInstallCancelReq().
	 */
	public boolean sendOsaSwInstallCancelReq() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"sendOsaSwInstallCancelReq( )");
		}

		// The cancel signal carries no fields.
		final OsaSwInstallCancelReq theOsaSwInstallCancelReq = new OsaSwInstallCancelReq();

		// Send the signal.
		try {
			// Sends only and never waits for a reply, so the cancel has no timeout.
			SignalHelper.send(session.obtainSession().getFroProcess(),
					theOsaSwInstallCancelReq);
		} catch (final FroNotAccessibleException Exception) {
			// Unlike the other requests, an unreachable process is reported as false rather than
			// thrown.
			return false;
		}
		// True means only that the signal was sent. It does not report whether the ongoing install
		// actually stopped.
		return true;
	}

	/***
	 * Receives the result of an install list request.
	 * 
	 * Note: the response to the request to install an LM list is sent
	 * asynchronously and is received here.
	 * 
	 */
	public InstallListResultInformation receiveOsaSwInstallListRsp()
			throws FroNotAccessibleException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"receiveOsaSwInstallListRsp( )");
		}

		// Receive only, for the reply to an earlier install-list request. The wait is up to
		// SW_INSTALL_LM_TIMEOUT, 120 * 60000 = 7200000 ms, two hours.
		final OsaSwInstallListRsp theOsaSwInstallListRsp = (OsaSwInstallListRsp) SignalHelper
				.receive(OsaSwInstallListRsp.class, SW_INSTALL_LM_TIMEOUT);

		// A null reply means no list response arrived within two hours. It is logged and thrown as
		// FroNotAccessibleException.
		if (theOsaSwInstallListRsp == null) {
			Trace.error(this.getClass(), "receiveOsaSwInstallListRsp( )",
					"Receive of theOsaSwInstallListRsp probably timed out");

			throw new FroNotAccessibleException(
					"receiveOsaSwInstallListRsp( )\n"
							+ "\t"
							+ "Receive of theOsaSwInstallListRsp probably timed out\n"
							+ "\t" + "theOsaSwInstallListRsp: "
							+ theOsaSwInstallListRsp,
					OSA_SW_INSTALL_PROC_NAME);
		}
		// Passes result, response type, error info, load module id and load module path, in that
		// order.
		return new InstallListResultInformation(theOsaSwInstallListRsp
				.getResult(), theOsaSwInstallListRsp.getType(),
				theOsaSwInstallListRsp.getErrorInfo(), theOsaSwInstallListRsp
						.getlmId(), theOsaSwInstallListRsp.getlmPath());
	}

	/**
	 * Returns the current instance of this proxy. The instance of the proxy
	 * (this) is retrieved.
	 * 
	 * 
	 * @return OsaSwInstallProxy.
	 */
	public synchronized static OsaSwInstallProxy instance() {
		if (Trace.valid(OsaSwInstallProxy.class, 20)) {
			Trace.debug(OsaSwInstallProxy.class, 20,
					"subscribeService()");
		}
		// Creates the proxy on first use. The method is synchronized and static, so concurrent
		// first callers share one instance and its constructor subscribes only once.
		if (instance == null) {
			instance = new OsaSwInstallProxy();
		}
		return instance;
	}

	/**
	 * Starts to subscribe services.
	 * 
	 * 
	 * 
	 */
	public void subscribeService() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "subscribeService()");
		}
		// The wrapper is built for the service name and given this object, which implements
		// ServiceSubscriber.
		nameServerWrapper = new NameServerWrapper(OSA_SW_INSTALL_PROC_NAME,
				this);
		// The session is built with the service name, "R1E" in three places, with
		// PROTOCOL_VERSION_FIRST as the oldest, plus "swInstall" and 1550. A repeated call
		// replaces both fields with new objects.
		session = new PVSession(OSA_SW_INSTALL_PROC_NAME,
				"R1E", PROTOCOL_VERSION_FIRST,
				"R1E", "swInstall",
				1550);
	}

	// **********************************************************************
	// Methods (SW Group)
	// **********************************************************************

	
	public InstallUploadFileResultInformation sendOsaSwInstallUploadFileReq(
			String userId, 
			String password,
			String ipAddress, 
			String srcFile,
			String destFile) throws FroNotAccessibleException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
			.debug(
					this.getClass(),
					20,
					"sendOsaSwInstallUploadFileReq(String anUserId, String aPassword, String aIpAddress, String aSrcFile, String aDestFile)",
					"anUserId: " + userId + "\n" + "\t"
							+ "aIpAddress: " + ipAddress + "\n" + "\t"
							+ "aPassword: " + "******" + "\n" + "\t"
							+ "aSrcFile: " + srcFile + "\n" + "\t"
							+ "aDestFile: " + destFile);
		}
		// The raw strings go straight into the signal constructor, with no byte conversion in this
		// method. There is also no drain of earlier replies before sending.
		final OsaSwInstallUploadFileReq theOsaSwInstallUploadFileReq = new OsaSwInstallUploadFileReq(
				userId, password, ipAddress, srcFile, destFile);

		// Waits up to 20 * 60000 = 1200000 ms, twenty minutes. The value is written inline rather
		// than taken from a named constant.
		final OsaSwInstallUploadFileRsp theOsaSwInstallUploadFileRsp = (OsaSwInstallUploadFileRsp) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						theOsaSwInstallUploadFileReq,
						OsaSwInstallUploadFileRsp.class,
						20 * 60000);

		// A null reply is logged, then thrown, with every input except the password, which is
		// masked.
		if (theOsaSwInstallUploadFileRsp == null) {
			Trace
					.error(
							this.getClass(),
							"sendOsaSwInstallUploadFileReq(String anUserId, String aPassword, String aIpAddress, String aSrcFile, String aDestFile)",
							"Receive of theOsaSwInstallUploadFileRsp probably timed out"
									+ "\n" + "\t" + "anUserId: " + userId
									+ "\n" + "\t" + "aIpAddress: "
									+ ipAddress + "\n" + "\t"
									+ "aPassword: " + "******" + "\n" + "\t"
									+ "aSrcFile: " + srcFile + "\n" + "\t"
									+ "aDestFile: " + destFile);

			throw new FroNotAccessibleException(
					"sendOsaSwInstallUploadFileReq(String anUserId, String aPassword, String aIpAddress, String aSrcFile, String aDestFile)\n"
							+ "\t"
							+ "Receive of theOsaSwInstallUploadFileRsp probably timed out\n"
							+ "\t" + "anUserId: " + userId + "\n"
							+ "\t" + "aIpAddress: " + ipAddress + "\n"
							+ "\t" + "aPassword: " + "******" + "\n"
							+ "\t" + "aSrcFile: " + srcFile + "\n"
							+ "\t" + "aDestFile: " + destFile + "\n"
							+ "\t" + "theOsaSwInstallUploadFileRsp: "
							+ theOsaSwInstallUploadFileRsp,
					OSA_SW_INSTALL_PROC_NAME);
		}

		// Returns both the result code and the error information from the response.
		return new InstallUploadFileResultInformation(
				theOsaSwInstallUploadFileRsp.getResult(),
				theOsaSwInstallUploadFileRsp.getErrorInfo());
	}

	/**
	 * Req3 counterpart of the upload request. It passes the same five raw strings and expects the
	 * same OsaSwInstallUploadFileRsp reply.
	 */
	public InstallUploadFileResultInformation sendOsaSwInstallUploadFileReq3(
			String userId, 
			String password,
			String ipAddress, 
			String srcFile,
			String destFile) throws FroNotAccessibleException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
			.debug(
					this.getClass(),
					20,
					"sendOsaSwInstallUploadFileReq3(String anUserId, String aPassword, String aIpAddress, String aSrcFile, String aDestFile)",
					"anUserId: " + userId + "\n" + "\t"
							+ "aIpAddress: " + ipAddress + "\n" + "\t"
							+ "aPassword: " + "******" + "\n" + "\t"
							+ "aSrcFile: " + srcFile + "\n" + "\t"
							+ "aDestFile: " + destFile);
		}
		// Only the signal class differs from sendOsaSwInstallUploadFileReq. Field conversion, if
		// any, happens inside the signal constructor.
		final OsaSwInstallUploadFileReq3 theOsaSwInstallUploadFileReq3 = new OsaSwInstallUploadFileReq3(userId,
				password, ipAddress, srcFile, destFile);
		
		// Wait 20 minutes before timeouts.
		final OsaSwInstallUploadFileRsp theOsaSwInstallUploadFileRsp = (OsaSwInstallUploadFileRsp) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(), 
						theOsaSwInstallUploadFileReq3,
						OsaSwInstallUploadFileRsp.class, 
						20 * 60000);
		
		// Timeout handling matches the plain upload, naming this method in the texts.
		if (theOsaSwInstallUploadFileRsp == null) {
			Trace
					.error(
							this.getClass(),
							"sendOsaSwInstallUploadFileReq3(String anUserId, String aPassword, String aIpAddress, String aSrcFile, String aDestFile)",
							"Receive of theOsaSwInstallUploadFileRsp probably timed out"
									+ "\n" + "\t" + "anUserId: " + userId
									+ "\n" + "\t" + "aIpAddress: "
									+ ipAddress + "\n" + "\t"
									+ "aPassword: " + "******" + "\n" + "\t"
									+ "aSrcFile: " + srcFile + "\n" + "\t"
									+ "aDestFile: " + destFile);

			throw new FroNotAccessibleException(
					"sendOsaSwInstallUploadFileReq3(String anUserId, String aPassword, String aIpAddress, String aSrcFile, String aDestFile)\n"
							+ "\t"
							+ "Receive of theOsaSwInstallUploadFileRsp probably timed out\n"
							+ "\t" + "anUserId: " + userId + "\n"
							+ "\t" + "aIpAddress: " + ipAddress + "\n"
							+ "\t" + "aPassword: " + "******" + "\n"
							+ "\t" + "aSrcFile: " + srcFile + "\n"
							+ "\t" + "aDestFile: " + destFile + "\n"
							+ "\t" + "theOsaSwInstallUploadFileRsp: "
							+ theOsaSwInstallUploadFileRsp,
					OSA_SW_INSTALL_PROC_NAME);
		}

		// Same result and error-information pair as the plain upload.
		return new InstallUploadFileResultInformation(
				theOsaSwInstallUploadFileRsp.getResult(),
				theOsaSwInstallUploadFileRsp.getErrorInfo());		
	}
	
	/**
	 * Requests checking of the used disk space. 
	 * 
	 * @param loadListFilePath
	 * @throws FroNotAccessibleException
	 */
	public InstallDiskSpaceCheckResultInformation sendOsaSwInstallDiskSpaceCheckReq(
			String loadListFilePath) throws FroNotAccessibleException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"sendOsaSwInstallDiskSpaceCheckReq(String aLoadListFilePath)",
					"aLoadListFilePath: " + loadListFilePath);
		}
		// The raw path and its size are both given to the request constructor instead of a
		// converted byte array.
		OsaSwInstallDiskSpaceCheckReq OsaSwInstallDiskSpaceCheckReq = new OsaSwInstallDiskSpaceCheckReq(
				loadListFilePath, OsaSwInstallProxy.SW_MAX_PATH_SIZE);

		// Sends the check and waits up to twenty minutes for OsaSwInstallDiskSpaceCheckRsp.
		final OsaSwInstallDiskSpaceCheckRsp OsaSwInstallDiskSpaceCheckRsp = (OsaSwInstallDiskSpaceCheckRsp) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						OsaSwInstallDiskSpaceCheckReq,
						OsaSwInstallDiskSpaceCheckRsp.class, 20 * 60000);

		// A null reply is treated as a timeout and reported with the load list path that was asked
		// about.
		if (OsaSwInstallDiskSpaceCheckRsp == null) {
			Trace.error(this.getClass(),
					"sendOsaSwInstallDiskSpaceCheckReq(String aLoadListFilePath)",
					"Receive of OsaSwInstallDiskSpaceCheckRsp probably timed out\n"
							+ "\t" + "aLoadListFilePath: "
							+ loadListFilePath);

			throw new FroNotAccessibleException(
					"sendOsaSwInstallDiskSpaceCheckReq(String aLoadListFilePath)\n"
							+ "\t"
							+ "Receive of OsaSwInstallDiskSpaceCheckRsp probably timed out\n"
							+ "\t" + "aLoadListFilePath: "
							+ loadListFilePath + "\n"
							+ "\t"
							+ "OsaSwInstallDiskSpaceCheckRsp: "
							+ OsaSwInstallDiskSpaceCheckRsp,
					OSA_SW_INSTALL_PROC_NAME);
		}
		// Only when level 22 tracing is on, the received result and error information are also
		// traced before being returned.
		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(this.getClass(), 20,
					"sendOsaSwInstallDiskSpaceCheckReq(String aLoadListFilePath)",
					"Response on signal OsaSwInstallDiskSpaceCheckReq.\n"
							+ "\t" + "result: "
							+ OsaSwInstallDiskSpaceCheckRsp.getResult() + "\n"
							+ "\t" + "errorInfo: "
							+ OsaSwInstallDiskSpaceCheckRsp.getErrorInfo());
		}
		// Wraps the result code and error information from the disk-space response.
		return new InstallDiskSpaceCheckResultInformation(
				OsaSwInstallDiskSpaceCheckRsp.getResult(),
				OsaSwInstallDiskSpaceCheckRsp.getErrorInfo());

	}

	/**
	 * Returns a string representation of the Object.
	 * 
	 * @return The string that represents this.
	 */
	public String toString() {
		// Shows only the name server wrapper. The session is not included.
		return "nameServerWrapper: " + nameServerWrapper;
	}

	
}
