/*
 * Constants shared by the Equipment converter: the managed-area name, a key string, two trace
 * levels, the revision identifiers that conversion steps use as endpoints, and managed object
 * class names. Classes implementing this interface use them unqualified.
 */
package se.elnolia.cello.equipment;

public interface EquipmentAueConstants {
    public final static String MA_NAME = "EQUIPMENT";
    public final static String SWALLOC_KEY = "activeSwAllocMos";

    public final static int TRACE_CONVERSION_STEP = 4;
    public final static int TRACE_HIGH_DETAIL = 5;
    // Full `revision' names
    public final static String SPLIT_AUE_REVISION = "R0";

    /**
     * Revision identifiers come in two forms, short letter codes up to R4A and descriptive strings
     * from CPP7.0 LSV31 on; the step table links R3A directly to CPP7.0 LSV31.
     */
    public final static String CPP6_LSV18 = "R1A";
    public final static String CPP6_LSV20 = "R2A";
    public final static String CPP7_LSV10 = "R3A";
    public final static String CPP61_LSV22 = "R4A";

    public final static String CPP7_LSV31 = "CPP7.0 LSV31";
    public final static String CPP7_LSV34 = "CPP7.0 LSV34";

    public final static String CPP8_LSV54 = "CPP8.0 LSV54";
    public final static String CPP8_LSV56 = "CPP8.0 LSV56";
    public final static String CPP8_LSV59_2_1 = "CPP8.0 LSV59.2.1";
    public final static String CPP8_LSV59_2_2 = "CPP8.0 LSV59.2.2";
    /**
     * No step leads into this revision, but one leads out of it straight to LSV93.
     */
    public final static String CPP8_LSV59_2_3 = "CPP8.0 LSV59.2.3";
    public final static String CPP9_LSV89 = "CPP9.0 LSV89";
    public final static String CPP9_LSV93 = "CPP9.0 LSV93";

    // MA managed object names
    public static final String EQUIPMENT = "Equipment";
    public static final String PLUGINUNIT = "PlugInUnit";
    public static final String SUBRACK = "Subrack";
    public static final String FAN = "Fan";
    public static final String SLOT = "Slot";
    public static final String IP_ACCESS_HOST_ET = "IpAccessHostEt";
    public static final String SWALLOCATION = "SwAllocation";
}
