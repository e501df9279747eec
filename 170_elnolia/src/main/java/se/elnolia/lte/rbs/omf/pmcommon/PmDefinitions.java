package se.elnolia.lte.rbs.omf.pmcommon;

/**
 * PmDefinitions class that contains constants for fixed and dynamic variables in PM.
 */
public final class PmDefinitions {

    public static final String UE_FRACTION_FILTER_ATTR = "UE_FRACTION";
    public static final String CELL_FILTER_ATTR = "CELL";

    /**
     * Fixed number of cell filters, set at compile time.
     */
    public static final int NO_OF_CELL_FILTERS = 24;

    public static final String ASN1_FILTER_ATTR = "ASN1";

    public static final String ACTIVE_STATE = "ACTIVE";
    public static final String SUSPENDED_STATE = "SUSPENDED";
}
