/*
 * Collects the string keys used to look up the security managed object's attributes, struct
 * members and list entries. As interface fields they are all implicitly public, static and final,
 * including the two tag-name arrays at the end. Several constants share one value, and CertSpec,
 * AccountInfo and EnrollmentData declare their own key constants with some of the same values. A
 * key is therefore identified by its string rather than by which constant names it.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.security.mom.Security;

/**
 * Security management Managed Object Model: attribute, struct and tag names
 * used by the Security component.
 */

public interface SecurityMo extends Security {

    
    public static final String TELNET_AND_FTP_SERVERS_ACTIVE = "telnetAndFTPServersActive";
    /**
     * Same value as IPOM_VLSMI_LOCAL_AADATABASE_INSTALL_FAIL, so either constant names the same
     * attribute.
     */
    public static final String LOCAL_AA_DATABASE_INSTALLATION_FAILURE = "localAADatabaseInstallationFailure";
    
    //// ATTRIBUTES, FUNCTIONS, MoClassInfo, STRUCTS, ENUMS, LISTS ////
    //// related to MO ipom_vlsmi.  Prefix and Type  IPOM_VLSMI_ ////
    
    public static final String IPOM_VLSMI_TARGET_MON_PORT_ACTIVE = "tracePortActive";
    public static final String IPOM_VLSMI_LOCAL_AADATABASE_INSTALL_FAIL = "localAADatabaseInstallationFailure";
    public static final String IPOM_VLSMI_CORBA_SECURITY_MODE = "corbaSecurityMode";
    public static final String IPOM_VLSMI_INSTALLED_ROOT_CERT_LIST = "installedRootCertificates";
    /**
     * Member keys of certInfo carry the CERT_INFO_ prefix. CERT_INFO_SERIAL_NUMBER and
     * CERT_CATEGORY have the same values as CertSpec.SERIAL_NUMBER and CertSpec.CATEGORY.
     */
    public static final String IPOM_VLSMI_CERT_INFO = "certInfo";
    public static final String IPOM_VLSMI_CERT_INFO_ISSUER = "issuer";
    public static final String IPOM_VLSMI_CERT_INFO_NOT_VALID_AFTER = "notValidAfter";
    public static final String IPOM_VLSMI_CERT_INFO_NOT_VALID_BEFORE = "notValidBefore";
    public static final String IPOM_VLSMI_CERT_INFO_SERIAL_NUMBER = "serialNumber";
    public static final String IPOM_VLSMI_CERT_INFO_SUBJECT = "subject";
    public static final String IPOM_VLSMI_CERT_CATEGORY = "category";
    /**
     * Same value as CERT_SPEC_FINGER_PRINT and CertSpec.FINGERPRINT, so a fingerprint member uses
     * the same key in certInfo and in certSpec.
     */
    public static final String IPOM_VLSMI_CERT_INFO_FINGER_PRINT = "fingerprint";
    public static final String IPOM_VLSMI_CERT_SPEC_LIST = "certSpecList";
    /**
     * CERT_SPEC_FILE_NAME and CERT_SPEC_FINGER_PRINT have the same values as the keys CertSpec
     * reads from its struct.
     */
    public static final String IPOM_VLSMI_CERT_SPEC = "certSpec";
    public static final String IPOM_VLSMI_CERT_SPEC_FILE_NAME = "fileName";
    public static final String IPOM_VLSMI_CERT_SPEC_FINGER_PRINT = "fingerprint";
    public static final String IPOM_VLSMI_CERT_SPEC_SERIAL_NUMBER = "serialNumberSpec";
    /**
     * The remoteHost, userID and password values below equal AccountInfo's key constants, which
     * its constructor uses to read its struct.
     */
    public static final String IPOM_VLSMI_ACCOUNT_INFO_LIST = "accountInfoList";
    public static final String IPOM_VLSMI_ACCOUNT_INFO = "accountInfo";
    public static final String IPOM_VLSMI_ACCOUNT_INFO_REMOTE_HOST = "remoteHost";
    public static final String IPOM_VLSMI_ACCOUNT_INFO_USERID = "userID";
    public static final String IPOM_VLSMI_ACCOUNT_INFO_PASSWORD = "password";
    public static final String IPOM_VLSMI_DOWNLOAD_START_TIME = "startTime";
    public static final String IPOM_VLSMI_DOWNLOAD_DURATION = "duration";
    public static final String IPOM_VLSMI_AUTHENTICATION_FILE_NAME = "authenticationFileName";
    public static final String IPOM_VLSMI_AUTHORIZATION_FILE_NAME = "authorizationFileName";
    /**
     * The constant name mentions security level 3, but the key is just timeout, so search by value
     * when tracing where it is read.
     */
    public static final String IPOM_VLSMI_SET_SEC_LEVEL_3_TMO = "timeout";
    public static final String IPOM_VLSMI_CERT_ENROLL_STATE = "certEnrollState";
    public static final String IPOM_VLSMI_CERT_ENROLL_ERR_MSG = "certEnrollErrorMsg";
    public static final String IPOM_VLSMI_NODE_CERTIFICATE = "nodeCertificate";
    public static final String IPOM_VLSMI_CERT_EXPIRATION_WARN_TIME = "certExpirWarnTime";
    public static final String IPOM_VLSMI_ENROLLMENT_DATA = "enrollmentData";
    /**
     * These five keys, through ROLLBACK_TIMEOUT, have the same values as EnrollmentData's
     * constants. EnrollmentData's constructor requires a struct with exactly five members.
     */
    public static final String IPOM_VLSMI_CA_FINGER_PRINT = "caFingerPrint";
    public static final String IPOM_VLSMI_CHALLENGE_PASSWORD = "challengePassword";
    public static final String IPOM_VLSMI_DISTINGUISHED_NAME = "distinguishedName";
    public static final String IPOM_VLSMI_ENROLLMENT_SERVER_URL = "enrollmentServerURL";
    public static final String IPOM_VLSMI_ROLLBACK_TIMEOUT = "rollbackTimeOut";
    /**
     * The installed and active user-defined profiles keys each have three member keys. These are
     * also listed, in the same order, in the two tag-name arrays below.
     */
    public static final String IPOM_VLSMI_USDP_INSTALLED_INFO = "installedUserDefProfilesInfo";
    public static final String IPOM_VLSMI_USDP_INSTALL_DESCRIPTION = "installedDescription";
    public static final String IPOM_VLSMI_USDP_LAST_UPDATE_DATE_AND_TIME = "installedLatestStateChange";
    public static final String IPOM_VLSMI_USDP_INSTALL_STATE = "installedState";
    public static final String IPOM_VLSMI_USDP_ACTIVATION_INFO = "activeUserDefProfilesInfo";
    public static final String IPOM_VLSMI_USDP_ACTIVATE_DESCRIPTION = "activeDescription";
    public static final String IPOM_VLSMI_USDP_ACTIVATION_DATE_AND_TIME = "activeLatestStateChange";
    public static final String IPOM_VLSMI_USDP_ACTIVATION_STATE = "activeState";
    /**
     * Same value as CERT_SPEC_FILE_NAME.
     */
    public static final String IPOM_VLSMI_USDP_FILE_NAME = "fileName";
    /**
     * The list key spells IPAddress and its element key spells IpAddress, so use each exactly as
     * given.
     */
    public static final String IPOM_VLSMI_AASERVER_EXTENDED_ADDRESS_LIST = "aAServerIPAddressList";
    public static final String IPOM_VLSMI_AASERVER_EXTENDED_ADDRESS = "aAServerIpAddress";
    
    /** InstalledUserDefinedProfilesInfo sub tags*/
    public final String[] InstalledUserDefProfilesInfoTagNames = {
        IPOM_VLSMI_USDP_INSTALL_DESCRIPTION,
        IPOM_VLSMI_USDP_LAST_UPDATE_DATE_AND_TIME,
        IPOM_VLSMI_USDP_INSTALL_STATE
    };
    
    /** ActiveUserDefinedProfilesInfo sub tags*/
    public final String[] ActiveUserDefProfilesInfoTagNames = {
        IPOM_VLSMI_USDP_ACTIVATE_DESCRIPTION,
        IPOM_VLSMI_USDP_ACTIVATION_DATE_AND_TIME,
        IPOM_VLSMI_USDP_ACTIVATION_STATE
    };
    
}
