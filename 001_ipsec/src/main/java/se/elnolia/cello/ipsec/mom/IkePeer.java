package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * MO class for IkePeer
 */
public interface IkePeer {

    /**
     * Name of IkePeer MO class. 
     */
    public static final String TYPE_NAME = "IkePeer";
    
    /**
     * Name of pmOutInfoReq measurements.
     */
    public static final String PM_OUT_INFO_REQ = "pmOutInfoReq";
    
    /**
     * Name of peerIdentity attribute.
     */
    public static final String PEER_IDENTITY = "peerIdentity";

    /**
     * Name of IkePeerId key attribute.
     */
    public static final String IKE_PEER_ID = "IkePeerId";
    
    /**
     * Name of logging attribute.
     */
    public static final String LOGGING = "logging";
    
    /**
     * Name of pmInInvalidSpi measurements.
     */
    public static final String PM_IN_INVALID_SPI = "pmInInvalidSpi";
    
    /**
     * Name of operationalState attribute.
     */
    public static final String OPERATIONAL_STATE = "operationalState";
    
    /**
     * Name of availabilityStatus attribute.
     */
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    
    /**
     * Name of allowedTransforms attribute.
     */
    public static final String ALLOWED_TRANSFORMS = "allowedTransforms";
    
    /**
     * Name of securityAssociations attribute.
     */
    public static final String SECURITY_ASSOCIATIONS = "securityAssociations";
    
    /**
     * Name of pmChildSaRekey measurements.
     */
    public static final String PM_CHILD_SA_REKEY = "pmChildSaRekey";
    
    /**
     * Name of pmInInfoReq measurements.
     */
    public static final String PM_IN_INFO_REQ = "pmInInfoReq";
    
    /**
     * Name of pmOutInfoRsp measurements.
     */
    public static final String PM_OUT_INFO_RSP = "pmOutInfoRsp";
    
    /**
     * Name of pmInInfoRsp measurements.
     */
    public static final String PM_IN_INFO_RSP = "pmInInfoRsp";
    
    /**
     * Name of pmInInvalid measurements.
     */
    public static final String PM_IN_INVALID = "pmInInvalid";
    
    /**
     * Name of pmOutAuthRsp measurements.
     */
    public static final String PM_OUT_AUTH_RSP = "pmOutAuthRsp";
    
    /**
     * Name of pmOutCrChildReq measurements.
     */
    public static final String PM_OUT_CR_CHILD_REQ = "pmOutCrChildReq";
    
    /**
     * Name of pmInCrChildReq measurements.
     */
    public static final String PM_IN_CR_CHILD_REQ = "pmInCrChildReq";
    
    /**
     * Name of pmOutCrChildRsp measurements.
     */
    public static final String PM_OUT_CR_CHILD_RSP = "pmOutCrChildRsp";
    
    /**
     * Name of pmInCrChildRsp measurements.
     */
    public static final String PM_IN_CR_CHILD_RSP = "pmInCrChildRsp";
    
    /**
     * Name of pmOutInitReq measurements.
     */
    public static final String PM_OUT_INIT_REQ = "pmOutInitReq";
    
    /**
     * Name of pmInInitReq measurements.
     */
    public static final String PM_IN_INIT_REQ = "pmInInitReq";
    
    /**
     * Name of pmOutInitRsp measurements.
     */
    public static final String PM_OUT_INIT_RSP = "pmOutInitRsp";
    
    /**
     * Name of pmInInitRsp measurements.
     */
    public static final String PM_IN_INIT_RSP = "pmInInitRsp";
    
    /**
     * Name of pmOutAuthReq measurements.
     */
    public static final String PM_OUT_AUTH_REQ = "pmOutAuthReq";
    
    /**
     * Name of pmInAuthReq measurements.
     */
    public static final String PM_IN_AUTH_REQ = "pmInAuthReq";
    
    /**
     * Name of pmInAuthRsp measurements.
     */
    public static final String PM_IN_AUTH_RSP = "pmInAuthRsp";
    
    /**
     * Name of peerIpAddress attribute.
     */
    public static final String PEER_IP_ADDRESS = "peerIpAddress";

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
     * Name of authenticationMethod attribute.
     */
    public static final String AUTHENTICATION_METHOD = "authenticationMethod";
    
    /**
     * Name of peerCertificate attribute.
     */
    public static final String PEER_CERTIFICATE = "peerCertificate";

    /**
     * Name of ikeSaLifeTime attribute.
     */
    public static final String IKE_SA_LIFE_TIME = "ikeSaLifeTime";

    /**
     * Min value of IkeSaLifeTime.
     */
    public static final int IKE_SA_LIFE_TIME_MIN = 60;

    /**
     * Max value of IkeSaLifeTime.
     */
    public static final int IKE_SA_LIFE_TIME_MAX = 5000;

    /**
     * Default value of IkeSaLifeTime.
     */
    public static final int IKE_SA_LIFE_TIME_DEFAULT = 1440;
    
    /**
     * Name of childSaLifeTime attribute.
     */
    public static final String CHILD_SA_LIFE_TIME = "childSaLifeTime";

    /**
     * Name of deadPeerDetectionInterval attribute.
     */
    public static final String DEAD_PEER_DETECTION_INTERVAL = "deadPeerDetectionInterval";

    /**
     * Min value of deadPeerDetectionInterval.
     */
    public static final int DEAD_PEER_DETECTION_INTERVAL_MIN = 30;

    /**
     * Max value of deadPeerDetectionInterval.
     */
    public static final int DEAD_PEER_DETECTION_INTERVAL_MAX = 1800;

    /**
     * Default value of deadPeerDetectionInterval.
     */
    public static final int DEAD_PEER_DETECTION_INTERVAL_DEFAULT = 60;
    
    /**
     * Name of reservedBy attribute.
     */
    public static final String RESERVED_BY = "reservedBy";
    
    /**
     * Name of ownIdentity attribute.
     */
    public static final String OWN_IDENTITY = "ownIdentity";
    
    /**
     * Name of ikeVersion attribute.
     */
    public static final String IKE_VERSION = "ikeVersion";

    /**
     * Get the value of the pmOutInfoReq counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutInfoReq(Coordinator localTX) throws MoAccessException;

    /**
     * Get the peerIdentity attribute.
     *
     * @param localTX ongoing transaction
     * @return SrtuctIdType struct
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct getPeerIdentity(Coordinator localTX) throws MoAccessException;
    
    /**
     * Set the peerIdentity attribute.
     *
     * @param val SrtuctIdType struct
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setPeerIdentity(Struct val, Coordinator localTX) throws MoAccessException;     

    /**
     * Get the enum value for attribute logging.
     *
     * @param localTX ongoing transaction
     * @return int enum value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getLogging(Coordinator localTX) throws MoAccessException;

    /**
     * Set attribute logging.
     *
     * @param val enum value
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setLogging(int val, Coordinator localTX) throws MoAccessException;

   
    /**
     * Get the value of the pmInInvalidSpi counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInInvalidSpi(Coordinator localTX) throws MoAccessException;
    
      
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
     * Get the enum value for attribute availabilityStatus.
     *
     * @param localTX ongoing transaction
     * @return int enum value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getAvailabilityStatus(Coordinator localTX) throws MoAccessException;

    
    /**
     * Get the allowedTransforms attribute.
     *
     * @param localTX ongoing transaction
     * @return array of StructIkeAllowedTransforms structs
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct[] getAllowedTransforms(Coordinator localTX) throws MoAccessException;
    
    /**
     * Set the allowedTransforms attribute.
     *
     * @param val array of StructIkeAllowedTransforms structs
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setAllowedTransforms(Struct[] val, Coordinator localTX) throws MoAccessException;

    /**
     * Get the securityAssociations attribute.
     *
     * @param localTX ongoing transaction
     * @return array of StructIkeSecurityAssociations structs
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct[] getSecurityAssociations(Coordinator localTX) throws MoAccessException;
     
    /**
     * Get the value of the pmChildSaRekey counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmChildSaRekey(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmInInfoReq counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInInfoReq(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmOutInfoRsp counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutInfoRsp(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmInInfoRsp counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInInfoRsp(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmInInvalid counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInInvalid(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmOutAuthRsp counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutAuthRsp(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmOutCrChildReq counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutCrChildReq(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmInCrChildReq counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInCrChildReq(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmOutCrChildRsp counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutCrChildRsp(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmInCrChildRsp counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInCrChildRsp(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmOutInitReq counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutInitReq(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmInInitReq counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInInitReq(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmOutInitRsp counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutInitRsp(Coordinator localTX) throws MoAccessException;
        
    /**
     * Get the value of the pmInInitRsp counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInInitRsp(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmOutAuthReq counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutAuthReq(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmInAuthReq counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInAuthReq(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value of the pmInAuthRsp counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInAuthRsp(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value attribute peerIpAddress.
     *
     * @param localTX ongoing transaction
     * @return String value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public String getPeerIpAddress(Coordinator localTX) throws MoAccessException;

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
     * Get the enum value for attribute authenticationMethod.
     *
     * @param localTX ongoing transaction
     * @return int enum value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getAuthenticationMethod(Coordinator localTX) throws MoAccessException;

    /**
     * Set attribute authenticationMethod.
     *
     * @param val enum value
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setAuthenticationMethod(int val, Coordinator localTX) throws MoAccessException;    

    /**
     * Get the peerCertificate attribute.
     *
     * @param localTX ongoing transaction
     * @return StructIdType struct
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct getPeerCertificate(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the value attribute ikeSaLifeTime.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getIkeSaLifeTime(Coordinator localTX) throws MoAccessException;
    
            
    /**
     * Set the value attribute ikeSaLifeTime.
     *
     * @param value
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setIkeSaLifeTime(int value, Coordinator localTX) throws MoAccessException;
 
    
    /**
     * Get the value attribute childSaLifeTime.
     *
     * @param localTX ongoing transaction
     * @return StructChildSaLifeTime value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct getChildSaLifeTime(Coordinator localTX) throws MoAccessException;
    
            
    /**
     * Set the value attribute childSaLifeTime.
     *
     * @param value
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setChildSaLifeTime(Struct value, Coordinator localTX) throws MoAccessException;
 
    
    /**
     * Get the value attribute deadPeerDetectionInterval.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getDeadPeerDetectionInterval(Coordinator localTX) throws MoAccessException;
    
            
    /**
     * Set the value attribute deadPeerDetectionInterval.
     *
     * @param value
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setDeadPeerDetectionInterval(int value, Coordinator localTX) throws MoAccessException;
        
       
    /**
     * Get the list of MOs reserving this IkePeer.
     *
     * @param localTX ongoing transaction
     * @return array of ManagedObjects
     * @throws MoAccessException in case of
     * transaction errors
     */
    public ManagedObject[] getReservedBy(Coordinator localTX) throws MoAccessException;
    
    /**
     * Get the ownIdentity attribute.
     *
     * @param localTX ongoing transaction
     * @return SrtuctOwnIdType struct
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct getOwnIdentity(Coordinator localTX) throws MoAccessException;
    
    /**
     * Set the ownIdentity attribute.
     *
     * @param val SrtuctOwnIdType struct
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setOwnIdentity(Struct val, Coordinator localTX) throws MoAccessException;    
    
    /**
     * Get the enum value for attribute ikeVersion.
     *
     * @param localTX ongoing transaction
     * @return int enum value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getIkeVersion(Coordinator localTX) throws MoAccessException;

    /**
     * Set attribute ikeVersion.
     *
     * @param val enum value
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setIkeVersion(int val, Coordinator localTX) throws MoAccessException;    
    
    /**
     * Implementation of the action installPreSharedKey.
     *
     * @param actionValue value of type StructInstallPreSharedKeyInfo
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of transaction errors
     */
    public void actionInstallPreSharedKey(Struct actionValue, Coordinator localTX) throws MoAccessException;
}
