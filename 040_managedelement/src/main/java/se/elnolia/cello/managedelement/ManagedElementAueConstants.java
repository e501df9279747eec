/*
 * Shared constants for the ManagedElement conversion: a name prefix, two trace levels, revision
 * strings that bound conversion steps, and two element names. Classes that implement this
 * interface, such as ManagedElementAueMopplet, use them without qualification.
 */
package se.elnolia.cello.managedelement;

/**
 * Constants used across ManagedElement AUE modules
 */
public interface ManagedElementAueConstants {

    /**
     * Interface fields are implicitly public static final, so the differing modifiers on these
     * lines all mean the same thing.
     */
    static final String MA_NAME = "MANAGEDELEMENT";
    static final String CMA_COLLECTOR_MO_IDENTITY = "CMA";
    final public static int TRACE_CONVERSION_STEP = 4;
    final public static int TRACE_HIGH_DETAIL = 5;

    /*
     *  Revisions used as conversion step boundaries.
     */
    final static String SPLIT_AUE_REVISION = "R0";

    /**
     * The revision strings use two formats, short letter codes and longer dotted labels, and are
     * matched as plain strings.
     */
    final static String CPP6_LSV18 = "R1A";
    final static String CPP6_LSV20 = "R2A";
    final static String CPP6_LSV32 = "CPP6.0 LSV32";
    final static String CPP61_0_14 = "CPP6.1.0.14";

    final static String CPP7_LSV13 = "R3A";
    final static String CPP7_LSV13_1 = "CPP7.0 LSV13.1";
    final static String CPP7_LSV26_13 = "CPP7.0 LSV26.13";
    final static String CPP7_LSV32 = "CPP7.0 LSV32";

    public static final String MANAGEDELEMENT = "ManagedElement";
    public static final String MANAGEDELEMENTDATA = "ManagedElementData";
}
