package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * MO class for IpSecTunnel
 */
public interface IpSecTunnel {

    /**
     * Name of IpSecTunnel MO class.
     */
    public static final String TYPE_NAME = "IpSecTunnel";

    /**
     * Name of the IpSecTunnelId key attribute.
     */
    public static final String IP_SEC_TUNNEL_ID = "IpSecTunnelId";

    /**
     * Name of pmOutDiscSeqOw measurements.
     */
    public static final String PM_OUT_DISC_SEQ_OW = "pmOutDiscSeqOw";

    /**
     * Name of tsLocalIpAddressRanges attribute.
     */
    public static final String TS_LOCAL_IP_ADDRESS_RANGES = "tsLocalIpAddressRanges";

    /**
     * Name of tsProtocols attribute.
     */
    public static final String TS_PROTOCOLS = "tsProtocols";

    /**
     * Name of tsRemoteIpAddressRanges attribute.
     */
    public static final String TS_REMOTE_IP_ADDRESS_RANGES = "tsRemoteIpAddressRanges";

    /**
     * Name of priority attribute.
     */
    public static final String PRIORITY = "priority";

    /**
     * Min value of priority.
     */
    public static final int PRIORITY_MIN = 1;

    /**
     * Max value of priority.
     */
    public static final int PRIORITY_MAX = 200;

    /**
     * Name of pmOutPkt measurements.
     */
    public static final String PM_OUT_PKT = "pmOutPkt";

    /**
     * Name of pmInPkt measurements.
     */
    public static final String PM_IN_PKT = "pmInPkt";

    /**
     * Name of pmOutEspData measurements.
     */
    public static final String PM_OUT_ESP_DATA = "pmOutEspData";

    /**
     * Name of pmInEspData measurements.
     */
    public static final String PM_IN_ESP_DATA = "pmInEspData";

    /**
     * Name of pmInDiscNoSa measurements.
     */
    public static final String PM_IN_DISC_NO_SA = "pmInDiscNoSa";

    /**
     * Name of pmInDiscAReFail measurements.
     */
    public static final String PM_IN_DISC_ARE_FAIL = "pmInDiscAReFail";

    /**
     * Name of pmInDiscIntCh measurements.
     */
    public static final String PM_IN_DISC_INT_CH = "pmInDiscIntCh";

    /**
     * Name of pmInDiscDec measurements.
     */
    public static final String PM_IN_DISC_DEC = "pmInDiscDec";

    /**
     * Name of pmOutDiscNoSa measurements.
     */
    public static final String PM_OUT_DISC_NO_SA = "pmOutDiscNoSa";

    /**
     * Name of the userLabel attribute.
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
     * Name of the allowedTransforms attribute.
     */
    public static final String ALLOWED_TRANSFORMS = "allowedTransforms";

    /**
     * Name of the securityAssociations attribute.
     */
    public static final String SECURITY_ASSOCIATIONS = "securityAssociations";

    /**
     * Name of the ikePeerRef attribute.
     */
    public static final String IKE_PEER_REF = "ikePeerRef";

    /**
     * Name of the vpnInterfaceRef attribute.
     */
    public static final String VPN_INTERFACE_REF = "vpnInterfaceRef";

    /**
     * Name of the antiReplayProtection attribute.
     */
    public static final String ANTI_REPLAY_PROTECTION = "antiReplayProtection";

    /**
     * Default value of the antiReplayProtection attribute.
     */
    public static final boolean ANTI_REPLAY_PROTECTION_DEFAULT = true;

    /**
     * Get the value of pmOutDiscSeqOw counter.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutDiscSeqOw(Coordinator localTX) throws MoAccessException;

    /**
     * Get the tsLocalIpAddressRanges attribute.
     *
     * @param localTX ongoing transaction
     * @return array of StructIpAddressRange structs
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct[] getTsLocalIpAddressRanges(Coordinator localTX) throws MoAccessException;

    /**
     * Set the tsLocalIpAddressRanges attribute.
     *
     * @param val array of StructIpAddressRange structs
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setTsLocalIpAddressRanges(Struct[] val, Coordinator localTX) throws MoAccessException;

    /**
     * Get the tsProtocols attribute.
     *
     * @param localTX ongoing transaction
     * @return array of int values
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int[] getTsProtocols(Coordinator localTX) throws MoAccessException;

    /**
     * Set the tsProtocols attribute.
     *
     * @param val array of enum values
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setTsProtocols(int[] val, Coordinator localTX) throws MoAccessException;

    /**
     * Get the tsRemoteIpAddressRanges attribute.
     *
     * @param localTX ongoing transaction
     * @return array of StructIpAddressRange structs
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct[] getTsRemoteIpAddressRanges(Coordinator localTX) throws MoAccessException;

    /**
     * Set the tsRemoteIpAddressRanges attribute.
     *
     * @param val array of StructIpAddressRange structs
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setTsRemoteIpAddressRanges(Struct[] val, Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of priority attribute.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPriority(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of pmOutPkt measurement.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutPkt(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of pmInPkt measurement.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInPkt(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of pmOutEspData measurement.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutEspData(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of pmInEspData measurement.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInEspData(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of pmInDiscNoSa measurement.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInDiscNoSa(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of pmInDiscAReFail measurement.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInDiscAReFail(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of pmInDiscIntCh measurement.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInDiscIntCh(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of pmInDiscDec measurement.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmInDiscDec(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of pmOutDiscNoSa measurement.
     *
     * @param localTX ongoing transaction
     * @return int value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public int getPmOutDiscNoSa(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of the userLabel attribute.
     *
     * @param localTX ongoing transaction
     * @return String value of the userLabel attribute
     * @throws MoAccessException in case of
     * transaction errors
     */
    String getUserLabel(Coordinator localTX) throws MoAccessException;

    /**
     * Set the userLabel attribute.
     *
     * @param val - String value to be applied to the MO attribute
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    void setUserLabel(String val, Coordinator localTX) throws MoAccessException;

    /**
     * Get the allowedTransforms attribute.
     *
     * @param localTX ongoing transaction
     * @return array of StructAllowedTransforms structs
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct[] getAllowedTransforms(Coordinator localTX) throws MoAccessException;

    /**
     * Set the allowedTransforms attribute.
     *
     * @param val array of StructAllowedTransforms structs
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setAllowedTransforms(Struct[] val, Coordinator localTX) throws MoAccessException;

    /**
     * Get the securityAssociations attribute.
     *
     * @param localTX ongoing transaction
     * @return array of StructSecurityAssociations structs
     * @throws MoAccessException in case of
     * transaction errors
     */
    public Struct[] getSecurityAssociations(Coordinator localTX) throws MoAccessException;

    /**
     * Get the ikePeerRef attribute.
     *
     * @param localTX ongoing transaction
     * @return ManagedObject of type IkePeer
     * @throws MoAccessException in case of
     * transaction errors
     */
    public ManagedObject getIkePeerRef(Coordinator localTX) throws MoAccessException;

    /**
     * Get the vpnInterfaceRef attribute.
     *
     * @param localTX ongoing transaction
     * @return ManagedObject of type VpnIpsecInterface
     * @throws MoAccessException in case of
     * transaction errors
     */
    public ManagedObject getVpnInterfaceRef(Coordinator localTX) throws MoAccessException;

    /**
     * Get the value of the antiReplayProtection attribute.
     *
     * @param localTX ongoing transaction
     * @return boolean value
     * @throws MoAccessException in case of
     * transaction errors
     */
    public boolean getAntiReplayProtection(Coordinator localTX) throws MoAccessException;

    /**
     * Sets the value of the antiReplayProtection attribute.
     *
     * @param val boolean value
     * @param localTX ongoing transaction
     * @throws MoAccessException in case of
     * transaction errors
     */
    public void setAntiReplayProtection(boolean val, Coordinator localTX) throws MoAccessException;
}
