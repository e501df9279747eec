/*
 * Defines the integer signal numbers for the OSA_ME service and the HTTPS service, plus type
 * numbers derived from one base value. Signal classes return these numbers from getSignalNumber
 * and also pass them to their superclass constructor. OsaMeGetPiuGroupEscTypeRsp does this with
 * OSA_ME_GET_PIU_GROUP_ESC_TYPE_RSP, so a signal class and its constant must stay paired. In most
 * request/response pairs here, the response number is the request number plus one.
 */
package se.elnolia.cello.managedelement.fropxy;

/**
 * Signals for the signal interface to OSA_ME service
 */
public class ManagedElementSigNo {

    /* restart and disk data signals */
    /** Signal Instance ::: OSA_ME_RESTART_REQ*/
    public static final int OSA_ME_RESTART_REQ         = 0x0001022A;
    /** Signal Instance ::: OSA_ME_UPGRADE_RESTART_REQ  */    
    public static final int OSA_ME_UPGRADE_RESTART_REQ = 0x00010260;
    /** Signal Instance ::: OSA_ME_GET_DISK_DATA_REQ  */
    public static final int OSA_ME_GET_DISK_DATA_REQ   = 0x0001052A;
    /** Signal Instance ::: OSA_ME_GET_DISK_DATA_RSP  */    
    public static final int OSA_ME_GET_DISK_DATA_RSP   = 0x0001052B;
    
    /**
     * These two restart requests have no response constant in this class, unlike the disk data
     * request above.
     */
    public static final int OSA_ME2_RESTART_REQ = 0x000105E1;
    public static final int OSA_ME3_RESTART_REQ = 0x000108b2;

    /* PIU group escalation type */
    public static final int OSA_ME_GET_PIU_GROUP_ESC_TYPE_REQ = 0x00010748;   // 67400 
    /**
     * Each response is its request number plus one, for example 0x00010748 + 1 = 0x00010749. The
     * trailing decimal comments give the same values in base ten.
     */
    public static final int OSA_ME_GET_PIU_GROUP_ESC_TYPE_RSP = 0x00010749;   // 67401 
    public static final int OSA_ME_SET_PIU_GROUP_ESC_TYPE_REQ = 0x0001074a;   // 67402 
    public static final int OSA_ME_SET_PIU_GROUP_ESC_TYPE_RSP = 0x0001074b;  // 67403 

    /* node id */
    public static final int OSA_ME_GET_NODE_ID_REQ   	      = 0x00010750;
    /**
     * The node id get pair is 0x00010750 and 0x00010751. The set pair follows at 0x00010752 and
     * 0x00010753.
     */
    public static final int OSA_ME_GET_NODE_ID_RSP   	      = 0x00010751;

    public static final int OSA_ME_SET_NODE_ID_REQ            = 0x00010752;
    public static final int OSA_ME_SET_NODE_ID_RSP            = 0x00010753;

    /* FTC state */

    /** Signal Instance ::: OSA_ME_GET_FTC_STATE_REQ*/
    public static final int OSA_ME_GET_FTC_STATE_REQ         = 0x0001083E;
    /** Signal Instance ::: OSA_ME_GET_FTC_STATE_RSP*/
    public static final int OSA_ME_GET_FTC_STATE_RSP         = 0x0001083F;

    /**
     * These are two consecutive indication numbers with no request or response counterpart.
     */
    public static final int OSA_ME_FAULT_IND                 = 0x00010623;
    public static final int OSA_ME_FAULT_CEASED_IND          = 0x00010624;
    
    /**
     * The set and get disk limit exchanges occupy four consecutive numbers, from 0x000108A7 to
     * 0x000108AA.
     */
    public static final int OSA_ME_SET_DISK_LIMIT_REQ        = 0x000108A7;
    public static final int OSA_ME_SET_DISK_LIMIT_RSP        = 0x000108A8;
    public static final int OSA_ME_GET_DISK_LIMIT_REQ        = 0x000108A9;
    public static final int OSA_ME_GET_DISK_LIMIT_RSP        = 0x000108AA;
    
    // 0x00010A76 68214 OSA_ME_FS_HEALTHCHECK_REQ FS Health check.
    /** Signal Instance ::: OSA_ME_FS_HEALTHCHECK_REQ*/
    public static final int OSA_ME_FS_HEALTHCHECK_REQ = 0x00010A76;
    /** Signal Instance ::: OSA_ME_FS_HEALTHCHECK_CFM*/
    public static final int OSA_ME_FS_HEALTHCHECK_CFM = 0x00010A77;
    /** Signal Instance ::: OSA_ME_FS_HEALTHCHECK_IND*/
    public static final int OSA_ME_FS_HEALTHCHECK_IND = 0x00010A78;

    /**
     * There are five system parameter operations, each a request followed by its response one
     * number higher, running from 0x00010792 to 0x0001079b.
     */
    public static final int OSA_ME2_GET_ACTIVE_SYS_PAR_REQ  = 0x00010792;
    public static final int OSA_ME2_GET_ACTIVE_SYS_PAR_RSP  = 0x00010793;
    public static final int OSA_ME2_GET_PLANNED_SYS_PAR_REQ = 0x00010794;
    public static final int OSA_ME2_GET_PLANNED_SYS_PAR_RSP = 0x00010795;
    public static final int OSA_ME2_DELTA_SET_SYS_PAR_REQ   = 0x00010796;
    public static final int OSA_ME2_DELTA_SET_SYS_PAR_RSP   = 0x00010797;
    public static final int OSA_ME2_REMOVE_SYS_PAR_REQ      = 0x00010798;
    public static final int OSA_ME2_REMOVE_SYS_PAR_RSP      = 0x00010799;
    public static final int OSA_ME2_ACTIVATE_SYS_PAR_REQ    = 0x0001079a;
    public static final int OSA_ME2_ACTIVATE_SYS_PAR_RSP    = 0x0001079b;
    
    /**
     * The topology version response is 0x00010CCA + 1.
     */
    public static final int OSA_ME_GET_TOPOLOGY_VERSION_REQ = 0x00010CCA;
    public static final int OSA_ME_GET_TOPOLOGY_VERSION_RSP = 0x00010CCB;
    
    /** TYPE_BASE = 1536*/
    public static final int OSA_FRO_TYPE_BASE  = 0x00000600;

    /**
     * Type numbers are offsets from OSA_FRO_TYPE_BASE: 1536 + 1 = 1537 for the managed element and
     * 1536 + 15 = 1551 for NTP. Editing the base shifts all three FRO types at once.
     */
    public static final int FRO_TYPE_ME             = OSA_FRO_TYPE_BASE + 1;
    public static final int FRO_TYPE_NTP            = OSA_FRO_TYPE_BASE + 15;
    
    /** HTTPS/TLS (1548) */
    public static final int FRO_TYPE_HTTPS                = OSA_FRO_TYPE_BASE + 12;
    
    /* HTTPS/TLS */
    public static final int OSA_HTTPS_SET_WEB_PATHS_REQ = 0x000103FE;
    /**
     * The web path pair and the root path pair each follow the request-plus-one pattern.
     */
    public static final int OSA_HTTPS_SET_WEB_PATHS_RSP = 0x000103FF;
    public static final int OSA_HTTPS_GET_ROOT_PATH_REQ = 0x000104E9;
    public static final int OSA_HTTPS_GET_ROOT_PATH_RSP = 0x000104EA;
 
}
