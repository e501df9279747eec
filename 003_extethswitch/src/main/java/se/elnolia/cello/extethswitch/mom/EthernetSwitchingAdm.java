/*
 * Declares the attribute names, limits and typed accessors of the Ethernet switching
 * administration managed object, covering link aggregation and L2GP settings plus a user label.
 * The feature states, the rapid-failover flag and the path cost can be set, while the two license
 * states have getters only. Every accessor takes a Coordinator and declares MoAccessException.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetSwitchingAdm {

    public static final String TYPE_NAME = "EthernetSwitchingAdm";

    public static final String ETHERNET_SWITCHING_ADM_ID = "EthernetSwitchingAdmId";

    /**
     * Feature and license states are int codes with no values listed here. For both link
     * aggregation and L2GP, the feature state has a setter and the license state does not.
     */
    public static final String FEATURE_STATE_LINK_AGG = "featureStateLinkAgg";

    public static final String LICENSE_STATE_LINK_AGG = "licenseStateLinkAgg";

    public static final String USER_LABEL = "userLabel";

    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    public static final String FEATURE_STATE_L2GP = "featureStateL2gp";

    public static final String LICENSE_STATE_L2GP = "licenseStateL2gp";

    public static final String L2GP_RAPID_FAILOVER = "l2gpRapidFailover";

    public static final boolean L2GP_RAPID_FAILOVER_DEFAULT = true;

    public static final String L2GP_PATH_COST = "l2gpPathCost";

    public static final int L2GP_PATH_COST_MIN = 1;

    /**
     * l2gpPathCost spans 1 to 200000000 with a default of 80000; setL2gpPathCost takes a plain int
     * and this interface does not check it against those limits.
     */
    public static final int L2GP_PATH_COST_MAX = 200000000;

    public static final int L2GP_PATH_COST_DEFAULT = 80000;

    public int getFeatureStateLinkAgg(Coordinator coordinator) throws MoAccessException;

    public void setFeatureStateLinkAgg(int featureStateLinkAgg, Coordinator coordinator)
            throws MoAccessException;

    public int getLicenseStateLinkAgg(Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    public int getFeatureStateL2gp(Coordinator coordinator) throws MoAccessException;

    public void setFeatureStateL2gp(int featureStateL2gp, Coordinator coordinator)
            throws MoAccessException;

    public int getLicenseStateL2gp(Coordinator coordinator) throws MoAccessException;

    public boolean getL2gpRapidFailover(Coordinator coordinator) throws MoAccessException;

    public void setL2gpRapidFailover(boolean l2gpRapidFailover, Coordinator coordinator)
            throws MoAccessException;

    public int getL2gpPathCost(Coordinator coordinator) throws MoAccessException;

    public void setL2gpPathCost(int l2gpPathCost, Coordinator coordinator)
            throws MoAccessException;
}
