package se.elnolia.cello.sync.mom;

/**
 * Defines the struct format of a PTP clock's default data set (DefaultDs): its identity, quality,
 * priorities and domain.
 */
public abstract class StructDefaultDs {
    // Struct element names
    public static final String CLOCK_CLASS = "clockClass";

    public static final String CLOCK_ACCURACY = "clockAccuracy";

    public static final String CLOCK_IDENTITY = "clockIdentity";

    public static final String DOMAIN_NUMBER = "domainNumber";

    public static final String NUMBER_PORT = "numberPort";

    public static final String OFFSET_SCALED_LOG_VARIANCE = "offsetScaledLogVariance";

    public static final String PRIORITY1 = "priority1";

    public static final String PRIORITY2 = "priority2";

    public static final String SLAVE_ONLY = "slaveOnly";

    public static final String TWO_STEP_FLAG = "twoStepFlag";

    /**
     * The order in which the converters visit the members.
     */
    public static String[] ELEMENT_NAMES = new String[] { CLOCK_CLASS, CLOCK_ACCURACY, CLOCK_IDENTITY,
            DOMAIN_NUMBER, NUMBER_PORT, OFFSET_SCALED_LOG_VARIANCE, PRIORITY1, PRIORITY2, SLAVE_ONLY,
            TWO_STEP_FLAG };
}
