/*
 * Defines action result codes as offsets from a shared base.
 */
package se.elnolia.lte.rbs.omf.common.action;

public class ActionReturnCodes {
    private static final int LTERBS_RESULT_CODE_BASE = 0x01000000;
    /**
     * Equals 0x01010000, so the five codes below run from 0x01010001 to 0x01010005.
     */
    private static final int LTERBS_RNH_RESULT_CODE_BASE = LTERBS_RESULT_CODE_BASE + 0x10000;
    public static final int ELIB_CONST_MTD_HW_FAULT_TYPE = LTERBS_RNH_RESULT_CODE_BASE + 1;
    public static final int ELIB_CONST_MAOFRO_ALREADY_STARTED = LTERBS_RNH_RESULT_CODE_BASE + 2;
    public static final int ELIB_CONST_MAOFRO_DEVICE_DISABLED = LTERBS_RNH_RESULT_CODE_BASE + 3;
    public static final int ELIB_CONST_MAOFRO_NO_LICENSE = LTERBS_RNH_RESULT_CODE_BASE + 4;
    public static final int ELIB_CONST_MAOFRO_ALREADY_STOPPED = LTERBS_RNH_RESULT_CODE_BASE + 5;

}
