package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 *              The IP-OAM Module contains a subhierarchy of managed objects 
 *        used for IPv4 and IPv6 traffic concerning system OAM functions.
 *              During installation, the MO root, Equipment, SW, Transport, 
 *        IpOam are created. The operator does not need to create these MOs.
 *      
 */
public interface IpOam
{
    /**
     * The type name of managed object IpOam.
     */
    public static final String TYPE_NAME = "IpOam";

    /**
     * The name of attribute userLabel.
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * The max length of attribute userLabel.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /**
     * The min length of attribute userLabel.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    /**
     * The default value of attribute userLabel.
     */
    public static final String USER_LABEL_DEFAULT = "";
    /**
     * userLabel is the only attribute with accessors on this MO. The naming attribute IpOamId has
     * a name constant only.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    /**
     * Keep the label within 0 to 128 characters, per USER_LABEL_MIN_LENGTH and
     * USER_LABEL_MAX_LENGTH. The declaration itself enforces neither bound.
     */
    public void setUserLabel(String userLabel,Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute IpOamId.
     */
    public static final String IP_OAM_ID = "IpOamId";

    /**
     * Action actionPing exists.
     *
     *              This action is used to execute ping command.
     *      
     */
    public String actionPing(String ipAddress,Coordinator coordinator) throws MoAccessException;


    /**
     * Action actionTraceRoute exists.
     *
     *              This action is used to execute traceRoute command.
     *      
     */
    public String actionTraceRoute(String ipAddress,Coordinator coordinator) throws MoAccessException;


}
