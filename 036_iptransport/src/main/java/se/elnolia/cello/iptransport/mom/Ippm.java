package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * 
 * Ippm managed object: responder feature and license state and a user label.
 * 
 * 
 */
public interface Ippm {

    public final static String TYPE_NAME = "Ippm";

    /**
     * Feature state is settable as an int.
     */
    public final static String RESPONDER_FEATURE_STATE = "responderFeatureState";

    /**
     * License state is read-only, with no setter, so it can differ from the feature state.
     */
    public final static String RESPONDER_LICENSE_STATE = "responderLicenseState";

    /**
     * Label length stays within 0 to 128 characters, and the empty default meets the minimum.
     */
    public final static String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * No accessor is declared for the naming attribute.
     */
    public final static String IPPM_ID = "IppmId";

    /**
     * 
     * @return the value of RESPONDER_FEATURE_STATE
      */
    int getResponderFeatureState(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of RESPONDER_FEATURE_STATE.
     * 
     * @param responderFeatureState The value to set responderFeatureState to.
     * 
     */
    void setResponderFeatureState(int responderFeatureState, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of RESPONDER_LICENSE_STATE
      */
    int getResponderLicenseState(Coordinator tx) throws MoAccessException;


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


}
