package se.elnolia.cello.managedelement.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * TransportNetwork IOC
 */
public interface TransportNetwork {

    /**
     * Managed Object type name
     */
    public static final String TYPE_NAME = "TransportNetwork";

    /**
     * Attribute
     */
    public static final String TRANSPORT_NETWORK_ID = "TransportNetworkId";
    /**
     * Attribute
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * Attribute constraint
     * Minimum length for String type attribute 
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;
    /**
     * Attribute constraint
     * Maximum length for String type attribute 
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    
    /**
     * Attribute constraint - Default Value
     */
    public static final String USER_LABEL_DEFAULT = "";



    /**
     * This method gets the value of userLabel
     * @param coordinator Transaction co-ordinator.
     * @return String
     * @exception MoAccessException
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    /**
     * This method sets the value of userLabel
     * @param value String to set
     * @param coordinator Transaction co-ordinator.
     * @exception MoAccessException
     */
    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

}
