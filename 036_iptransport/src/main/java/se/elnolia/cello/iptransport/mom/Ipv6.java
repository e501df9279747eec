package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * 
 * Ipv6 managed object: feature and license state and a user label.
 * 
 * 
 */
public interface Ipv6 {

    public final static String TYPE_NAME = "Ipv6";

    /**
     * No accessor is declared for the naming attribute.
     */
    public final static String IPV6_ID = "Ipv6Id";

    /**
     * Label length stays within 0 to 128 characters, and the empty default meets the minimum.
     */
    public final static String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * Feature state is settable as an int.
     */
    public final static String FEATURE_STATE = "featureState";

    /**
     * License state is read-only, with no setter.
     */
    public final static String LICENSE_STATE = "licenseState";

    /**
     * 
     * @return the value of USER_LABEL
      */
    String getUserLabel(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of USER_LABEL.
     * 
     * @param userLabel The value to set userLabel to.
     * 
     */
    void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of FEATURE_STATE
      */
    int getFeatureState(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of FEATURE_STATE.
     * 
     * @param featureState The value to set featureState to.
     * 
     */
    void setFeatureState(int featureState, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of LICENSE_STATE
      */
    int getLicenseState(Coordinator tx) throws MoAccessException;


}
