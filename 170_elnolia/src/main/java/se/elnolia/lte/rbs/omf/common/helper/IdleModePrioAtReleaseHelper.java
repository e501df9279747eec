/*
 * Constants naming the IdleModePrioAtRelease MO type and its five load levels, from high down to
 * low, each with a threshold attribute and a distribution-info attribute. The two public arrays
 * list those levels in the same order, so equal indexes in both refer to the same level.
 */
package se.elnolia.lte.rbs.omf.common.helper;

public final class IdleModePrioAtReleaseHelper {

    public static final String MO_TYPE = "IdleModePrioAtRelease";
    
    private static final String MO_ATTR_HIGH_LOAD_DISTRIBUTION_INFO = "highLoadDistributionInfo";
    private static final String MO_ATTR_MEDIUM_HIGH_LOAD_DISTRIBUTION_INFO = "mediumHighLoadDistributionInfo";
    private static final String MO_ATTR_MEDIUM_LOAD_DISTRIBUTION_INFO = "mediumLoadDistributionInfo";
    private static final String MO_ATTR_LOW_MEDIUM_LOAD_DISTRIBUTION_INFO = "lowMediumLoadDistributionInfo";
    private static final String MO_ATTR_LOW_LOAD_DISTRIBUTION_INFO = "lowLoadDistributionInfo";
    
    /**
     * Order is high, medium-high, medium, low-medium, low; keep it aligned with
     * MO_ATTRLIST_DISTRIBUTION_INFO.
     */
    public static final String[] MO_ATTRLIST_THRESHOLD = {"highLoadThreshold",
                                                          "mediumHighLoadThreshold",
                                                          "mediumLoadThreshold",
                                                          "lowMediumLoadThreshold",
                                                          "lowLoadThreshold" };
    
    /**
     * Same level order as the threshold list, so index 2 gives mediumLoadThreshold here and
     * mediumLoadDistributionInfo there.
     */
    public static final String[] MO_ATTRLIST_DISTRIBUTION_INFO = {MO_ATTR_HIGH_LOAD_DISTRIBUTION_INFO,
                                                                  MO_ATTR_MEDIUM_HIGH_LOAD_DISTRIBUTION_INFO,
                                                                  MO_ATTR_MEDIUM_LOAD_DISTRIBUTION_INFO,
                                                                  MO_ATTR_LOW_MEDIUM_LOAD_DISTRIBUTION_INFO,
                                                                  MO_ATTR_LOW_LOAD_DISTRIBUTION_INFO};
    
    public static final int MAX_NUM_OF_FREQUENCIES_FOR_ONE_CELL = 8;
    
    /**
     * Joins the five attribute names with commas inside braces, giving
     * "{highLoadDistributionInfo,...,lowLoadDistributionInfo}" with no spaces; built once when the
     * class loads.
     */
    public static final String ALL_DISTRIBUTION_INFO_ATTRS = "{" + MO_ATTR_HIGH_LOAD_DISTRIBUTION_INFO + ","
                                                                  + MO_ATTR_MEDIUM_HIGH_LOAD_DISTRIBUTION_INFO + ","
                                                                  + MO_ATTR_MEDIUM_LOAD_DISTRIBUTION_INFO + ","
                                                                  + MO_ATTR_LOW_MEDIUM_LOAD_DISTRIBUTION_INFO + ","
                                                                  + MO_ATTR_LOW_LOAD_DISTRIBUTION_INFO + "}";
}
