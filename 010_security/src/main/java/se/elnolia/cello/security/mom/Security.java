package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Operations and attribute names of the Security MO. Every call takes the caller's Coordinator. An
 * attribute with no setter here is read-only through this interface. The name constants match keys
 * in ipom_vlsmi, except SecurityId and userLabel, which that bundle does not list. TYPE_NAME
 * equals the name the factory registers under.
 */
public interface Security {

	/**
	 * Represents the mo type Security
	 */

	public static final String
		TYPE_NAME = "Security";

	/**
		Denotes what the ordered security level the user is requesting.
		Requested security level (0=undefined, 1=Level 1, 2=Level 2, 3=Level 3) 
	*/
	public static final String
		REQUESTED_SECURITY_LEVEL = "requestedSecurityLevel";


	/**
	 * Returns an EnumSecurityLevel code.
	 */
	int getRequestedSecurityLevel(Coordinator coordinator)
		throws MoAccessException;



	/**
		Denotes what the effective security level is.
		Operational security level (0=undefined, 1=Level 1, 2=Level 2, 3=Level 3)
	*/
	public static final String
		OPERATIONAL_SECURITY_LEVEL = "operationalSecurityLevel";


	/**
	 * Also an EnumSecurityLevel code, but the level in effect rather than the one requested, so
	 * the two can differ.
	 */
	int getOperationalSecurityLevel(Coordinator coordinator)
		throws MoAccessException;



	/**
		Whether the node currently allows telnet and FTP services.
		Telnet and FTP servers active
	*/
	public static final String
		TELNET_AND_FTPSERVERS_ACTIVE = "telnetAndFTPServersActive";


	boolean getTelnetAndFTPServersActive(Coordinator coordinator)
		throws MoAccessException;



	/**
		Whether the node allows usage of debug ports, like trace ports and Pldb 
		port.
		Debug ports active
	*/
	public static final String
		DEBUG_PORTS_ACTIVE = "debugPortsActive";


	boolean getDebugPortsActive(Coordinator coordinator)
		throws MoAccessException;



	/**
		File transfer client mode FTP or SFTP.
		FTP=0 SFTP=1
	*/
	public static final String
		FILE_TRANSFER_CLIENT_MODE = "fileTransferClientMode";


	/**
	 * Returns an EnumFileXferClient code.
	 */
	int getFileTransferClientMode(Coordinator coordinator)
		throws MoAccessException;



	/**
		The maximum time for which the user authorization info can be cached/saved 
		on the node.
	*/
	public static final String
		AUTHORIZATION_CACHE_TIME_OUT = "authorizationCacheTimeOut";

	/**
	 * Valid range is 15 to 480 inclusive; the default of 60 lies inside it.
	 */
	public static final int
		AUTHORIZATION_CACHE_TIME_OUT_MIN   = 15; 

	public static final int
		AUTHORIZATION_CACHE_TIME_OUT_MAX   = 480; 

	public static final int
		AUTHORIZATION_CACHE_TIME_OUT_DEFAULT = 60; 

	int getAuthorizationCacheTimeOut(Coordinator coordinator)
		throws MoAccessException;


	/**
	 * The value passed should stay within the MIN and MAX constants above.
	 */
	void setAuthorizationCacheTimeOut(
			int arg,
			Coordinator coordinator) 
		throws MoAccessException;


	/**
		The currently installed local user DB version in the node.
	*/
	public static final String
		LOCAL_AUTHENTICATION_FILE_VERSION = "localAuthenticationFileVersion";


	String getLocalAuthenticationFileVersion(Coordinator coordinator)
		throws MoAccessException;



	/**
		The IP addresses for the AA-servers that the node should try to connect to 
		for user authentication and authorization checks.
	*/
	public static final String
		A_ASERVER_IPADDRESS_LIST = "aAServerIPAddressList";


	/**
	 * Returns every configured AA server address as a string. The add and remove actions take the
	 * same array form.
	 */
	String [] getAAServerIPAddressList(Coordinator coordinator)
		throws MoAccessException;



	/**
		Naming attribute.

	*/
	public static final String
		SECURITY_ID = "SecurityId";


	/**
		A user-defined label.
	*/
	public static final String
		USER_LABEL = "userLabel";

	/**
	 * Label length runs from 0 to 128 characters, so the empty default is a valid value.
	 */
	public static final int
		USER_LABEL_MAX_LENGTH              = 128; 

	public static final int
		USER_LABEL_MIN_LENGTH              = 0; 

	public static final String
		USER_LABEL_DEFAULT = "";

	String getUserLabel(Coordinator coordinator)
		throws MoAccessException;


	void setUserLabel(
			String arg,
			Coordinator coordinator) 
		throws MoAccessException;


	/**
		Whether there is a progressing or failed attempt to install a new local 
		user DB in the node. True=Failed
	*/
	public static final String
		LOCAL_AADATABASE_INSTALLATION_FAILURE = "localAADatabaseInstallationFailure";


	/**
	 * True means a failed attempt. Unlike most attributes here, it can also be set.
	 */
	boolean getLocalAADatabaseInstallationFailure(Coordinator coordinator)
		throws MoAccessException;


	void setLocalAADatabaseInstallationFailure(
			boolean arg,
			Coordinator coordinator) 
		throws MoAccessException;


	/**
		Whether there is a progressing or failed attempt to install new trusted 
		certificates in the node. True=Failed
	*/
	public static final String
		TRUSTED_CERTIFICATE_INSTALLATION_FAILURE = "trustedCertificateInstallationFailure";


	/**
	 * True means a failed attempt. Like the database flag, it has a setter.
	 */
	boolean getTrustedCertificateInstallationFailure(Coordinator coordinator)
		throws MoAccessException;


	void setTrustedCertificateInstallationFailure(
			boolean arg,
			Coordinator coordinator) 
		throws MoAccessException;


	/**
		The currently installed trusted certificates.
	*/
	public static final String
		INSTALLED_TRUSTED_CERTIFICATES = "installedTrustedCertificates";


	/**
	 * Elements follow the layout StructCertInfo builds, category included.
	 */
	Struct [] getInstalledTrustedCertificates(Coordinator coordinator)
		throws MoAccessException;



	/**
		Whether the node allows remote users with target monitor rights to 
		connect to the node.
		Target monitor port active
	*/
	public static final String
		TARGET_MONITOR_PORT_ACTIVE = "targetMonitorPortActive";


	boolean getTargetMonitorPortActive(Coordinator coordinator)
		throws MoAccessException;



	/**
		The currently installed local Authorization file version in the node.
	*/
	public static final String
		LOCAL_AUTHORIZATION_FILE_VERSION = "localAuthorizationFileVersion";


	String getLocalAuthorizationFileVersion(Coordinator coordinator)
		throws MoAccessException;



	/**
		corbaSecurity feature active.
	*/
	public static final String
		CORBA_SECURITY_ACTIVE = "corbaSecurityActive";


	boolean getCorbaSecurityActive(Coordinator coordinator)
		throws MoAccessException;



	/**
		Node certificate enrollment state machine
	*/
	public static final String
		CERT_ENROLL_STATE = "certEnrollState";


	/**
	 * Returns an EnumCertEnrollState code. certEnrollErrorMsg applies only when this is ERROR (4).
	 */
	int getCertEnrollState(Coordinator coordinator)
		throws MoAccessException;



	/**
		Human readable error message in case the certEnrollState is in the ERROR state.
	*/
	public static final String
		CERT_ENROLL_ERROR_MSG = "certEnrollErrorMsg";

	/**
	 * The message may be empty and is at most 255 characters.
	 */
	public static final int
		CERT_ENROLL_ERROR_MSG_MAX_LENGTH   = 255; 

	public static final int
		CERT_ENROLL_ERROR_MSG_MIN_LENGTH   = 0; 

	String getCertEnrollErrorMsg(Coordinator coordinator)
		throws MoAccessException;



	/**
		Information about the node's credential.

	*/
	public static final String
		NODE_CERTIFICATE = "nodeCertificate";


	/**
	 * Follows StructNodeCertInfo's layout, which has no category element, unlike StructCertInfo.
	 */
	Struct getNodeCertificate(Coordinator coordinator)
		throws MoAccessException;



	/**
		Timeframe before node's certificate expires that an alarm should be issued.
	*/
	public static final String
		CERT_EXPIR_WARN_TIME = "certExpirWarnTime";

	/**
	 * Valid range is 2 to 365 inclusive; the default of 90 lies inside it.
	 */
	public static final int
		CERT_EXPIR_WARN_TIME_MIN           = 2; 

	public static final int
		CERT_EXPIR_WARN_TIME_MAX           = 365; 

	public static final int
		CERT_EXPIR_WARN_TIME_DEFAULT = 90; 

	int getCertExpirWarnTime(Coordinator coordinator)
		throws MoAccessException;


	void setCertExpirWarnTime(
			int arg,
			Coordinator coordinator) 
		throws MoAccessException;


	/**
		current installed user defined profiles data
	*/
	public static final String
		INSTALLED_USER_DEF_PROFILES_INFO = "installedUserDefProfilesInfo";


	/**
	 * Follows StructInstalledUserDefProfilesInfo. It is a single Struct, while the install action
	 * takes an array.
	 */
	Struct getInstalledUserDefProfilesInfo(Coordinator coordinator)
		throws MoAccessException;



	/**
		current active user defined profiles data
	*/
	public static final String
		ACTIVE_USER_DEF_PROFILES_INFO = "activeUserDefProfilesInfo";


	/**
	 * Follows StructActiveUserDefProfilesInfo, whose element names equal the installed variant's.
	 */
	Struct getActiveUserDefProfilesInfo(Coordinator coordinator)
		throws MoAccessException;



	/**
		Action addAAServerAddresses. 
	*/
	void actionAddAAServerAddresses(java.lang.String[] aAServerIPAddressList,
		Coordinator coordinator)
		throws MoAccessException;


	/**
		Action removeAAServerAddresses. 
	*/
	void actionRemoveAAServerAddresses(java.lang.String[] aAServerIPAddressList,
		Coordinator coordinator)
		throws MoAccessException;


	/**
		Action installLocalAADatabase. 

		Arguments:
		authenticationFileName	: 		
			The name of the authentication file to be installed.
		authorizationFileName	: 		
			The name of the authorization file to be installed.
		remoteHost	: 		
			The IP address of the remote host to fetch the user database from.
		timeout	: 		
			The time interval for which the file download of the user 
database should be repeated
		accountInfoList	: 		
			Contains the userID and the password to access the host defined in 
the field remoteHost
	*/
	void actionInstallLocalAADatabase(java.lang.String authenticationFileName,
		java.lang.String authorizationFileName,
		java.lang.String remoteHost,
		int timeout,
		se.elnolia.cello.moframework.Struct[] accountInfoList,
		Coordinator coordinator)
		throws MoAccessException;


	/**
		Action installTrustedCertificates. 

		Arguments:
		certSpecList	: 		
			Definition of the certificates that shall be installed.
		remoteHost	: 		
			The IP address of the remote host to fetch the certificates from.
		timeout	: 		
			The time restriction for the installation of the certificates.
		accountInfoList	: 		
			Contains the userID and the password to access the host defined in 
the field remoteHost
	*/
	void actionInstallTrustedCertificates(se.elnolia.cello.moframework.Struct[] certSpecList,
		java.lang.String remoteHost,
		int timeout,
		se.elnolia.cello.moframework.Struct[] accountInfoList,
		Coordinator coordinator)
		throws MoAccessException;


	/**
		Action clearAuthorizationCache. 
	*/
	void actionClearAuthorizationCache(Coordinator coordinator)
		throws MoAccessException;


	/**
		Action setSecurityLevel3. 

		Arguments:
		rollbackTimeOut	: 		
			Integer value defining the number of minutes that this 
setSecurityLevel3 attempt shall be valid.
	*/
	void actionSetSecurityLevel3(int rollbackTimeOut,
		Coordinator coordinator)
		throws MoAccessException;


	/**
		Action adaptSecurityLevel. 
	*/
	void actionAdaptSecurityLevel(Coordinator coordinator)
		throws MoAccessException;


	/**
		Action cancelInstallLocalAADatabase. 
	*/
	void actionCancelInstallLocalAADatabase(Coordinator coordinator)
		throws MoAccessException;


	/**
		Action cancelInstallTrustedCertificates. 
	*/
	void actionCancelInstallTrustedCertificates(Coordinator coordinator)
		throws MoAccessException;


	/**
		Action cancelSetSecurityLevel3. 
	*/
	void actionCancelSetSecurityLevel3(Coordinator coordinator)
		throws MoAccessException;


	/**
		Action initCertEnrollment. 

		Arguments:
		enrollmentData	: 		
			Enrollment information.
	*/
	void actionInitCertEnrollment(se.elnolia.cello.moframework.Struct enrollmentData,
		Coordinator coordinator)
		throws MoAccessException;


	/**
		Action cancelCertEnrollment. 
	*/
	void actionCancelCertEnrollment(Coordinator coordinator)
		throws MoAccessException;


	/**
		Action confirmNewCreds. 
	*/
	void actionConfirmNewCreds(Coordinator coordinator)
		throws MoAccessException;


	/**
		Action removeTrustedCert. 

		Arguments:
		caFingerPrint	: 		
			The fingerprint of the CA.
		certSerialNmbr	: 		
			The certificate serial number.
		certCategory	: 		
			Which certificate category it belongs to.
	*/
	void actionRemoveTrustedCert(java.lang.String caFingerPrint,
		java.lang.String certSerialNmbr,
		int certCategory,
		Coordinator coordinator)
		throws MoAccessException;


	/**
		Action installUserDefProfilesFile. 

		Arguments:
		activeUserDefProfilesInfo	: 		
			appointed active user defined profiles data
		fileName	: 		
			user defined profiles file name
	*/
	void actionInstallUserDefProfilesFile(se.elnolia.cello.moframework.Struct[] activeUserDefProfilesInfo,
		java.lang.String fileName,
		Coordinator coordinator)
		throws MoAccessException;


	/**
		Action removeUserDefProfilesFile. 
	*/
	void actionRemoveUserDefProfilesFile(Coordinator coordinator)
		throws MoAccessException;


	/**
		Action activateUserDefProfiles. 
	*/
	void actionActivateUserDefProfiles(Coordinator coordinator)
		throws MoAccessException;


	/**
		Action deactivateUserDefProfiles. 
	*/
	void actionDeactivateUserDefProfiles(Coordinator coordinator)
		throws MoAccessException;




}
