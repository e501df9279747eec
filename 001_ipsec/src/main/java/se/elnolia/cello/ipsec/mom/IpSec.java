package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * MO class for IpSec
 */
public interface IpSec {

    /**
     * Name of IpSec MO class.
     */
    public static final String TYPE_NAME = "IpSec";

    /**
     * Name of IpSecId key attribute.
     */
    public static final String IP_SEC_ID = "IpSecId";

    /**
     * Name of trustedCertInstallErrorMsg attribute.
     */
    public static final String TRUSTED_CERT_INSTALL_ERROR_MSG = "trustedCertInstallErrorMsg";
    
    /**
     * Name of operationalState attribute.
     */
    public static final String OPERATIONAL_STATE = "operationalState";

    /**
     * Name of certEnrollErrorMsg attribute.
     */
    public static final String CERT_ENROLL_ERROR_MSG = "certEnrollErrorMsg";
    
    /**
     * Name of certEnrollState attribute.
     */
    public static final String CERT_ENROLL_STATE = "certEnrollState";
    
    /**
     * Name of certExpirWarnTime attribute.
     */
    public static final String CERT_EXPIR_WARN_TIME = "certExpirWarnTime";
    
    /**
     * Min value of CertExpirWarnTime attribute.
     */
    public static final int CERT_EXPIR_WARN_TIME_MIN = 2;
    
    /**
     * Max value of CertExpirWarnTime attribute.
     */
    public static final int CERT_EXPIR_WARN_TIME_MAX = 365;
    
    /**
     * Default value of CertExpirWarnTime attribute.
     */
    public static final int CERT_EXPIR_WARN_TIME_DEFAULT  = 90;
        
    /**
     * Name of installedTrustedCertificates attribute.
     */
    public static final String INSTALLED_TRUSTED_CERTIFICATES = "installedTrustedCertificates";
    
    /**
     * Name of certificate attribute.
     */
    public static final String CERTIFICATE = "certificate";
    
    /**
     * Name of trustedCertInstallState attribute.
     */
    public static final String TRUSTED_CERT_INSTALL_STATE = "trustedCertInstallState";
    
    /**
     * Name of featureState attribute.
     */
    public static final String FEATURE_STATE = "featureState";

    /**
     * Name of licenseState attribute.
     */
    public static final String LICENSE_STATE = "licenseState";

    /**
     * Name of userLabel attribute.
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * Max length of userLabel.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /**
     * Min length of userLabel.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    /**
     * Default value of userLabel.
     */
    public static final String USER_LABEL_DEFAULT = "";
    
    /**
     * Get the trustedCertInstallErrorMsg attribute.
     *
     * @param localTX ongoing transaction
     * @return String value of the trustedCertInstallErrorMsg attribute
     * @throws MoAccessException in case of
     * transaction errors
     */
    public String getTrustedCertInstallErrorMsg(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the enum value for attribute operationalState.
     *
     * @param localTX ongoing transaction
     * @return int enum value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getOperationalState(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the certEnrollErrorMsg attribute.
     *
     * @param localTX ongoing transaction
     * @return String value of the certEnrollErrorMsg attribute
     * @throws MoAccessException in case of
     * transaction errors
     */
    public String getCertEnrollErrorMsg(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the enum value for attribute certEnrollState.
     *
     * @param localTX ongoing transaction
     * @return int enum value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getCertEnrollState(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value attribute certExpirWarnTime.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getCertExpirWarnTime(Coordinator localTX) throws MoAccessException;
    
            
    /**
     * Set the value attribute certExpirWarnTime.
     *
     * @param value
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setCertExpirWarnTime(int value, Coordinator localTX) throws MoAccessException;
        
    
    /**
     * Get the installedTrustedCertificates attribute.
     *
     * @param localTX ongoing transaction
     * @return array of StructTrustedCert structs
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct[] getInstalledTrustedCertificates(Coordinator localTX) throws MoAccessException;

    /**
     * Get the certificate attribute.
     *
     * @param localTX ongoing transaction
     * @return StructX509 struct
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct getCertificate(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the enum value for attribute trustedCertInstallState.
     *
     * @param localTX ongoing transaction
     * @return int enum value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getTrustedCertInstallState(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the enum value for attribute featureState.
     *
     * @param localTX ongoing transaction
     * @return int enum value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getFeatureState(Coordinator localTX) throws MoAccessException;
    
    
    /**
     * Set attribute featureState.
     *
     * @param val enum value
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setFeatureState(int val, Coordinator localTX) throws MoAccessException;    
    
    /**
     * Get the enum value for attribute licenseState.
     *
     * @param localTX ongoing transaction
     * @return int enum value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getLicenseState(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the userLabel attribute.
     *
     * @param localTX ongoing transaction
     * @return String value of the userLabel attribute
     * @throws MoAccessException in case of transaction errors
     */
    String getUserLabel(Coordinator localTX) throws MoAccessException;

    /**
     * Set the userLabel attribute.
     *
     * @param val - String value to be applied to the MO attribute
     * @param localTx ongoing transaction
     * @throws MoAccessException in case of transaction errors
     */
    void setUserLabel(String val, Coordinator localTx) throws MoAccessException;
 
    /**
     * Implementation of the action initCertEnrollment.
     *
     * @param actionValue value of type StructInitCertEnrollmentInfo
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void actionInitCertEnrollment(Struct actionValue, Coordinator localTX) throws MoAccessException;    

    /**
     * Implementation of the action cancelCertEnrollment.
     *
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void actionCancelCertEnrollment(Coordinator localTX) throws MoAccessException;
    
    /**
     * Implementation of the action installTrustedCertificates.
     *
     * @param certificates certificates to be installed
     * @param caCertificates list of CA certificates
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void actionInstallTrustedCertificates(Struct[] certificates, Struct[] caCertificates, Coordinator localTX) throws MoAccessException;

    /**
     * Implementation of the action cancelInstallTrustedCertificates.
     *
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void actionCancelInstallTrustedCertificates(Coordinator localTX) throws MoAccessException;
    
    /**
     * Implementation of the action removeTrustedCert.
     *
     * @param certId ID of certificate to be removed
     * @param caId ID of the CA cert
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void actionRemoveTrustedCert(String certId, String caId, Coordinator localTX) throws MoAccessException;
}
