/*
 * Holds the signal numbers used by the SPU and SPM FRO proxies and by the OSA program interface.
 * SPU and SPM numbers are offsets from two bases, so both families share one layout, and in each
 * of them a reply is its request plus one.
 */
package se.elnolia.cello.spu.fropxy;

public class SpuSigNo {
	// SPU definitions
	private static final int SPP_SPU_BASE = 798720;
	/**
	 * 256 above SPP_SPU_BASE, so SPM signals repeat the SPU offsets in their own range.
	 */
	private static final int SPP_SPM_BASE = 798976;

	/**
	 * Example: SPP_SPU_CREATE_FRO_REQ is 798720 and its reply 798721; restart uses offsets 8 and
	 * 9, giving 798728 and 798729.
	 */
	public static final int SPP_SPU_CREATE_FRO_REQ  = SPP_SPU_BASE + 0;
	public static final int SPP_SPU_CREATE_FRO_RSP = SPP_SPU_BASE + 1;
	public static final int SPP_SPU_DELETE_FRO_REQ  = SPP_SPU_BASE + 2;
	public static final int SPP_SPU_DELETE_FRO_RSP  = SPP_SPU_BASE + 3;
	public static final int SPP_SPU_GET_FRO_REQ 	= SPP_SPU_BASE + 4;
	public static final int SPP_SPU_GET_FRO_RSP 	= SPP_SPU_BASE + 5;
	public static final int SPP_SPU_RESTART_FRO_REQ = SPP_SPU_BASE + 8;
	public static final int SPP_SPU_RESTART_FRO_RSP = SPP_SPU_BASE + 9;
	
	// SPM definitions
	public static final int SPP_SPM_CREATE_FRO_REQ  = SPP_SPM_BASE + 0;
	public static final int SPP_SPM_CREATE_FRO_RSP = SPP_SPM_BASE + 1;
	public static final int SPP_SPM_DELETE_FRO_REQ  = SPP_SPM_BASE + 2;
	public static final int SPP_SPM_DELETE_FRO_RSP  = SPP_SPM_BASE + 3;
	public static final int SPP_SPM_GET_FRO_REQ 	= SPP_SPM_BASE + 4;
	public static final int SPP_SPM_GET_FRO_RSP 	= SPP_SPM_BASE + 5;
	public static final int SPP_SPM_RESTART_FRO_REQ = SPP_SPM_BASE + 8;
	public static final int SPP_SPM_RESTART_FRO_RSP = SPP_SPM_BASE + 9;
    /**
     * The resource-id list pair exists only in the SPM range, at offsets 10 and 11, that is 798986
     * and 798987.
     */
    public static final int SPP_SPM_GET_RESOURCE_ID_LIST_REQ = SPP_SPM_BASE + 10;
    public static final int SPP_SPM_GET_RESOURCE_ID_LIST_RSP = SPP_SPM_BASE + 11;

    /* OSA Signals */
    public static final int OSA_SPP_PGM_GET_RESOURCE_ID_LIST_REQ = 0x101c5;
    /**
     * OSA numbers are absolute hex values rather than base offsets; each reply or confirm listed
     * is its request plus one, as 0x101c5 and 0x101c6 show.
     */
    public static final int OSA_SPP_PGM_GET_RESOURCE_ID_LIST_RSP = 0x101c6;
    public static final int OSA_SPP_PGM_CREATE_REQ = 0x101c7;
    public static final int OSA_SPP_PGM_CREATE_CFM = 0x101c8;
    public static final int OSA_SPP_PGM_GET_ATTRIBUTES_REQ =  0x101d5;
    public static final int OSA_SPP_PGM_GET_ATTRIBUTES_RSP =  0x101d6;
    public static final int OSA_SPP_PGM_DELETE_REQ = 0x10208;
    public static final int OSA_SPP_PGM_DELETE_CFM = 0x10209;
    public static final int OSA_SPP_PGM_SET_START_STATE_REQ = 0x10226;
    public static final int OSA_SPP_PGM_SET_START_STATE_CFM = 0x10227;
    /**
     * Restart, start-immediate and stop-immediate have no reply number listed here.
     */
    public static final int OSA_SPP_PGM_RESTART_REQ = 0x103f9;
    public static final int OSA_SPP_PGM_START_IMMEDIATE_REQ = 0x10477;
    public static final int OSA_SPP_PGM_STOP_IMMEDIATE_REQ = 0x10478;
    public static final int OSA_SPP_PGM_UPGRADE_REQ = 0x10552;
    public static final int OSA_SPP_PGM_UPGRADE_RSP = 0x10553;
    public static final int OSA_SPP_PGM_SET_HEAP_SIZE_REQ = 0x1071e;
    public static final int OSA_SPP_PGM_SET_HEAP_SIZE_CFM = 0x1071f;
    public static final int OSA_SPP_PGM_SET_POOL_SIZE_REQ = 0x10720;
    public static final int OSA_SPP_PGM_SET_POOL_SIZE_CFM = 0x10721;
}
