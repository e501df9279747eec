/*
 * Numbers upgrade-related function names from 0 to 22 with no gaps, with related functions kept in
 * runs of consecutive values.
 */
package se.elnolia.cello.su.mom;

public interface EnumFunctionName {

    // region enumer members
    public static final int CREATE_UP = 0;
    public static final int CREATE_VIRTUAL_UP = 1;
    public static final int INSTALL_UP = 2;
    public static final int DELETE_UP = 3;
    /**
     * Codes 4 through 8 form the VER_UPGRADE checks, so a range test from 4 to 8 covers all of
     * them.
     */
    public static final int VER_UPGRADE_FROM_VERSION = 4;
    public static final int VER_UPGRADE_CV = 5;
    public static final int VER_UPGRADE_PIU_SUPPORTED = 6;
    public static final int VER_UPGRADE_CHECKSUM_FOR_LM = 7;
    public static final int VER_UPGRADE_PIU_NOT_FAULTY = 8;
    /**
     * Codes 9 through 11 are the RECONF_MO handling steps.
     */
    public static final int RECONF_MO_REP_HANDLING = 9;
    public static final int RECONF_MO_PIU_TYPE_HANDLING = 10;
    public static final int RECONF_MO_RPU_HANDLING = 11;
    /**
     * Codes 12 through 15 are the trigger steps, running initiate, execute, finish and then
     * general handling.
     */
    public static final int TRIGGER_INITIATE = 12;
    public static final int TRIGGER_EXECUTE = 13;
    public static final int TRIGGER_FINISH = 14;
    public static final int TRIGGER_HANDLING = 15;
    public static final int SAVING_CV = 16;
    /**
     * Codes 17 through 19 are the reboot variants (node, JVM and PIU), and code 20,
     * SOFT_PIU_UPGRADE, follows right after them.
     */
    public static final int REBOOT_NODE_UPGRADE = 17;
    public static final int REBOOT_JVM_UPGRADE = 18;
    public static final int REBOOT_PIU_UPGRADE = 19;
    public static final int SOFT_PIU_UPGRADE = 20;
    /**
     * The two plug and play codes, 21 and 22, close the range.
     */
    public static final int PLUG_AND_PLAY_PIU = 21;
    public static final int PLUG_AND_PLAY_FAN = 22;

    // end region
}
