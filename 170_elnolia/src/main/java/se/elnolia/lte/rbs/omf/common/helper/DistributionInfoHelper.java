/*
 * Constant holder with no logic: keys for two struct members and the integer limits 100 and 8.
 */
package se.elnolia.lte.rbs.omf.common.helper;

public final class DistributionInfoHelper {

    public static final String STRUCT_ATTR_EUTRAN_FREQ_REF_LIST = "eUtranFreqRefList";
    public static final String STRUCT_ATTR_FREQ_DISTRIBUTION_LIST = "freqDistributionList";
    public static final int MAX_SUM_LIMIT = 100;
    public static final int MAX_LIST_LEN = 8;

}
