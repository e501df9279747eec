package se.elnolia.lte.rbs.omf.pmpget;

/**
 * The implementation registers itself as this service on ConnToServerReq. Row values use -1 for
 * inactive and -2 for unsupported or suspect counters.
 */
public interface PmGetCounterValuesI {
    /**
     * Get counter values for specific counter names
     *
     * @param moLDN
     *            e.g. "ManagedElement=1,AlarmIrp=1,AlarmList=1"
     * @param counterNames
     *            a full list of counters e.g. {"pmRxBadPackets", "pmMrsSent"}
     * @return a 2D array with one row per counter Ids and columns in each row with counter value(s),
     *  first column always contain current value and following columns (if present) must correspond
     *  to number of values for counter with pdf or pdf_c type
     * @throws PmPgetFailureException
     */
    int[][] getCounterValues(String moLDN, String[] counterNames) throws PmPgetFailureException;
}
