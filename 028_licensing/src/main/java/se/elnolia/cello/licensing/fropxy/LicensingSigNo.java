/*
 * Defines the signal numbers for licensing requests, confirms and indications as offsets from
 * three private base values, and every signal class takes its number from here. Most request and
 * confirm pairs sit on adjacent numbers, but pairs from different protocol generations can lie far
 * apart. For example, OSA_LIC3_FILE_UPDATE_REQ is 67109 + 1294 = 68403, while the confirm read by
 * OsaLicFileUpdateCfm is OSA_LIC2_FILE_UPDATE_CFM at 67282 + 673 = 67955.
 */
package se.elnolia.cello.licensing.fropxy;

public class LicensingSigNo {

    public static final int OSA_FRO_TYPE_BASE = 1536;
    public static final int FRO_TYPE_LIC = 1554;

    /**
     * All three bases are private, so other code sees only the final sums. Changing a base
     * renumbers every signal built on it.
     */
    private static final int OSA_LIC_SIGNAL_BASE = 67109;
    private static final int OSA_LIC_SIGNAL_BASE_2 = 67282;
    private static final int OSA_LIC_SIGNAL_BASE_3 = 67315;

    public static final int OSA_LIC_FILE_UPDATE_REQ = OSA_LIC_SIGNAL_BASE + 0;
    public static final int OSA_LIC_FILE_UPDATE_CFM = OSA_LIC_SIGNAL_BASE + 1;
    public static final int OSA_LIC3_FILE_UPDATE_REQ = (OSA_LIC_SIGNAL_BASE + 1294);
    public static final int OSA_LIC2_FILE_UPDATE_CFM = (OSA_LIC_SIGNAL_BASE_2 + 673);

    /**
     * The LIC6 file list pair is 68567 and 68568, well away from the plain file list pair at 67111
     * and 67112.
     */
    public static final int OSA_LIC6_FILE_LIST_REQ = (OSA_LIC_SIGNAL_BASE + 1458);
    public static final int OSA_LIC6_FILE_LIST_CFM = (OSA_LIC_SIGNAL_BASE + 1459);
    public static final int OSA_LIC_FILE_LIST_REQ = OSA_LIC_SIGNAL_BASE + 2;
    public static final int OSA_LIC_FILE_LIST_CFM = OSA_LIC_SIGNAL_BASE + 3;
    public static final int OSA_LIC_EMERGENCY_STATE_REQ = OSA_LIC_SIGNAL_BASE + 4;
    public static final int OSA_LIC_EMERGENCY_STATE_CFM = OSA_LIC_SIGNAL_BASE + 5;
    public static final int OSA_LIC_EMERGENCY_STATE_VIEW_REQ = OSA_LIC_SIGNAL_BASE + 6;
    public static final int OSA_LIC_EMERGENCY_STATE_VIEW_CFM = OSA_LIC_SIGNAL_BASE + 7;
    public static final int OSA_LIC7_EMERGENCY_STATE_VIEW_REQ = (OSA_LIC_SIGNAL_BASE + 1536);
    public static final int OSA_LIC7_EMERGENCY_STATE_VIEW_CFM = (OSA_LIC_SIGNAL_BASE + 1537);
    /**
     * The event indication is 67282 and the fault indication is 67290. Both come from the second
     * base, whereas fault ceased (67315) starts the third.
     */
    public static final int OSA_LIC_EVENT_IND = OSA_LIC_SIGNAL_BASE_2 + 0;
    public static final int OSA_LIC_FAULT_IND = OSA_LIC_SIGNAL_BASE_2 + 8;
    public static final int OSA_LIC_FAULT_CEASED_IND = OSA_LIC_SIGNAL_BASE_3 + 0;
    public static final int OSA_LIC_NOTIF_SUBSCRIBE_REQ = OSA_LIC_SIGNAL_BASE_3 + 1;
    public static final int OSA_LIC2_FINGER_PRINT_REQ = (OSA_LIC_SIGNAL_BASE_2 + 1032);
    public static final int OSA_LIC2_FINGER_PRINT_CFM = (OSA_LIC_SIGNAL_BASE_2 + 1033);
    public static final int OSA_LIC_SEQUENCE_NUMBER_REQ = (OSA_LIC_SIGNAL_BASE_2 + 453);
    public static final int OSA_LIC_SEQUENCE_NUMBER_CFM = (OSA_LIC_SIGNAL_BASE_2 + 454);
    /**
     * The capacity key list pair is 68456 and 68457, and the feature key list pair right after it
     * is 68458 and 68459.
     */
    public static final int OSA_LIC5_CAPACITY_KEY_LIST_REQ = (OSA_LIC_SIGNAL_BASE + 1347);
    public static final int OSA_LIC5_CAPACITY_KEY_LIST_CFM = (OSA_LIC_SIGNAL_BASE + 1348);
    public static final int OSA_LIC5_FEATURE_KEY_LIST_REQ = (OSA_LIC_SIGNAL_BASE + 1349);
    public static final int OSA_LIC5_FEATURE_KEY_LIST_CFM = (OSA_LIC_SIGNAL_BASE + 1350);
    /**
     * The offsets here are 632 and 634, so this request and its confirm are two numbers apart
     * rather than adjacent.
     */
    public static final int OSA_LIC_LKF_INSTALLATION_TIME_REQ = (OSA_LIC_SIGNAL_BASE + 632);
    public static final int OSA_LIC_LKF_INSTALLATION_TIME_CFM = (OSA_LIC_SIGNAL_BASE + 634);
    public static final int OSA_LIC_SWLT_REQ = OSA_LIC_SIGNAL_BASE_2 + 668;
    public static final int OSA_LIC_SWLT_CFM = OSA_LIC_SIGNAL_BASE_2 + 669;
    public static final int OSA_LIC_SET_FINGER_PRINT_REQ = (OSA_LIC_SIGNAL_BASE_2 + 1034);
    public static final int OSA_LIC_SET_FINGER_PRINT_CFM = (OSA_LIC_SIGNAL_BASE_2 + 1035);
    public static final int OSA_LIC_INTEGRATION_UNLOCK_STATE_REQ = (OSA_LIC_SIGNAL_BASE_2 + 1000);
    public static final int OSA_LIC_INTEGRATION_UNLOCK_STATE_CFM = (OSA_LIC_SIGNAL_BASE_2 + 1001);
    public static final int OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_REQ = (OSA_LIC_SIGNAL_BASE + 1538);
    public static final int OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_CFM = (OSA_LIC_SIGNAL_BASE + 1539);
    /**
     * The two state-changed indications take 68665 and 68666, just after the integration unlock
     * view pair.
     */
    public static final int OSA_LIC_INTEGRATION_UNLOCK_STATE_CHANGED_IND = (OSA_LIC_SIGNAL_BASE + 1556);
    public static final int OSA_LIC_EMERGENCY_STATE_CHANGED_IND = (OSA_LIC_SIGNAL_BASE + 1557);
    
    
    
}
