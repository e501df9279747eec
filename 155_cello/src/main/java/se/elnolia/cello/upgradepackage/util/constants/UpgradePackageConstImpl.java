/*
 * Maps each load class to a pair of strings, its identity text and its number, and exposes both
 * halves through static getters. The arrays stay private, and the getters read index 0 for the
 * identity and index 1 for the number, matching LC_TEXT and LC_NUM.
 */
package se.elnolia.cello.upgradepackage.util.constants;

/**
 * Implementing UpgradePackageConst only brings its constants into scope unqualified; the class has
 * no instance state and all its methods are static.
 */
public class UpgradePackageConstImpl implements UpgradePackageConst {

    // Each entry holds a load class identity (LC_TEXT) and its numeric value (LC_NUM).

    private static final String[] LC_APPL                   = {"application", "500"};
    private static final String[] LC_APPL_DEVICE            = {"applicationDevice", "600"};
    /**
     * The numbers are strings, so compare them after Integer.parseInt: as text, "50" sorts after
     * both "100" and "500".
     */
    private static final String[] LC_CORE_DEVICE            = {"coreDevice", "50"};
    private static final String[] LC_CORE_EARLY             = {"coreEarly", "200"};
    private static final String[] LC_CORE_LATE              = {"coreLate", "300"};
    private static final String[] LC_CORE_OS                = {"coreOS", "10"};
    private static final String[] LC_CORE_LLP               = {"coreLLP", "100"};
    private static final String[] LC_NCH                    = {"networkConnectionHandling", "400"};
    /**
     * Shares "400" with the networkConnectionHandling entry, and LC_APPL_DEVICE shares "600" with
     * LC_UPGRADE, so a number does not identify a single identity.
     */
    private static final String[] LC_NCH_NAME               = {"NCH", "400"};
    private static final String[] LC_UPGRADE                = {"upgrade", "600"};


    // LC
    public static String getLC_APPL_Id() { return LC_APPL[0]; }
    public static String getLC_APPL_Value() { return LC_APPL[1]; }
    public static String getLC_APPL_DEVICE_Id() { return LC_APPL_DEVICE[0]; }
    public static String getLC_APPL_DEVICE_Value() { return LC_APPL_DEVICE[1]; }

    public static String getLC_CORE_DEVICE_Id() { return LC_CORE_DEVICE[0]; }
    public static String getLC_CORE_DEVICE_Value() { return LC_CORE_DEVICE[1]; }
    public static String getLC_CORE_EARLY_Id() { return LC_CORE_EARLY[0]; }
    public static String getLC_CORE_EARLY_Value() { return LC_CORE_EARLY[1]; }
    public static String getLC_CORE_LATE_Id() { return LC_CORE_LATE[0]; }
    public static String getLC_CORE_LATE_Value() { return LC_CORE_LATE[1]; }
    public static String getLC_CORE_OS_Id() { return LC_CORE_OS[0]; }
    public static String getLC_CORE_OS_Value() { return LC_CORE_OS[1]; }
    public static String getLC_CORE_LLP_Id() { return LC_CORE_LLP[0]; }
    public static String getLC_CORE_LLP_Value() { return LC_CORE_LLP[1]; }

    public static String getLC_NCH_Id() { return LC_NCH[0]; }
    public static String getLC_NCH_Value() { return LC_NCH[1]; }
    public static String getLC_NCH_NAME_Id() { return LC_NCH_NAME[0]; }
    public static String getLC_NCH_NAME_Value() { return LC_NCH_NAME[1]; }


    public static String getLC_UPGRADE_Id() { return LC_UPGRADE[0]; }
    public static String getLC_UPGRADE_Value() { return LC_UPGRADE[1]; }

}
