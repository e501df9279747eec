/*
 * Declares the managed-object view of a remote SCTP endpoint. String constants give each
 * attribute's name as the framework uses it, and numeric constants give its bounds and defaults.
 * Each accessor reads or writes one attribute, needs a transaction Coordinator and can fail with
 * MoAccessException. reservedBy has a getter only, so it cannot be set through this interface.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface M3uaRemoteSctpEp {
    String TYPE_NAME = "M3uaRemoteSctpEp";
    String REMOTE_PORT_NUMBER = "remotePortNumber";
    public int REMOTE_PORT_NUMBER_MIN = 0;
    /**
     * 65535 is the largest unsigned 16-bit value, so the range 0 to 65535 covers every port a
     * 16-bit field can hold.
     */
    public int REMOTE_PORT_NUMBER_MAX = 65535;
    public int REMOTE_PORT_NUMBER_DEFAULT = 2905;

    String REMOTE_IP_ADDRESS1 = "remoteIpAddress1";
    String REMOTE_IP_ADDRESS2 = "remoteIpAddress2";
    /**
     * Only the second address has a default constant; none is declared for remoteIpAddress1.
     */
    public String REMOTE_IP_ADDRESS2_DEFAULT = "";

    /**
     * The id name starts with a capital letter, unlike the other attribute names, and has no
     * accessor in this interface.
     */
    String M3UA_REMOTE_SCTP_EP_ID = "M3uaRemoteSctpEpId";
    String USER_LABEL = "userLabel";
    public int USER_LABEL_MAX_LENGTH = 128;
    public int USER_LABEL_MIN_LENGTH = 0;
    public String USER_LABEL_DEFAULT = "";

    String RESERVED_BY = "reservedBy";

    int getRemotePortNumber(Coordinator coordinator) throws MoAccessException;

    void setRemotePortNumber(int value, Coordinator coordinator) throws MoAccessException;

    String getRemoteIpAddress1(Coordinator coordinator) throws MoAccessException;

    void setRemoteIpAddress1(String value, Coordinator coordinator) throws MoAccessException;

    String getRemoteIpAddress2(Coordinator coordinator) throws MoAccessException;

    void setRemoteIpAddress2(String value, Coordinator coordinator) throws MoAccessException;

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

}
