/*
 * Holds the integer signal numbers that identify request, response and indication signals, each
 * built as a fixed offset from a shared base. Signal classes take their number from here:
 * SccSccpSpSetFroReq passes SCC_SCCP_MGMT_SIGNALPOINT_SET_FRO_REQ to its UnlinkedSignal
 * constructor and returns it from getSignalNumber, and SccSccpSpSetFroRsp passes
 * SCC_SCCP_MGMT_SIGNALPOINT_SET_FRO_RSP to FroRsp. The class holds only static final constants
 * with constant initializers, so Java inlines them into callers and changing a value means
 * recompiling every class that uses it.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

/**
 * Constants are grouped by the object they manage, with each request kept beside the response or
 * indication that belongs to it.
 */
public class SccSigNo {
	
    /**
     * Root of all numbers in this class; the SCCP base adds 0x0400 to it, giving 0x80400.
     */
    private static final int CELLO_SCCI_SIGNAL_BASE = 0x80000;
    /**
     * Every public constant below is this value plus an offset, so an offset of 0x0061 yields
     * 0x80461.
     */
    private static final int SCC_SCCP_BASE = (CELLO_SCCI_SIGNAL_BASE + 0x0400);
    /**
     * Evaluates to 0x80000 + 0x1200 = 0x81200.
     */
    private static final int SCC_MTP2_BASE = CELLO_SCCI_SIGNAL_BASE + 0x1200;


    /**
     * A response is not always its request plus one: this create request sits at offset 0x0096
     * while its response is at 0x0006, so pair each request with its named response constant
     * rather than computing it.
     */
    public static final int SCC_SCCP_MGMT2_LOCAL_ACCESSPOINT_CREATE_FRO_REQ =  SCC_SCCP_BASE + 0x0096;
    public static final int SCC_SCCP_MGMT_LOCAL_ACCESSPOINT_CREATE_FRO_RSP =   SCC_SCCP_BASE + 0x0006;
    public static final int SCC_SCCP_MGMT_LOCAL_ACCESSPOINT_DELETE_FRO_REQ =   SCC_SCCP_BASE + 0x0045;
    public static final int SCC_SCCP_MGMT_LOCAL_ACCESSPOINT_DELETE_FRO_RSP =   SCC_SCCP_BASE + 0x0046;
    public static final int SCC_SCCP_MGMT2_LOCAL_ACCESSPOINT_GET_FRO_REQ =   SCC_SCCP_BASE + 0x0097;
    public static final int SCC_SCCP_MGMT2_LOCAL_ACCESSPOINT_GET_FRO_RSP =   SCC_SCCP_BASE + 0x0098;
    /**
     * Likewise this set request at 0x0099 (0x80499) is answered by the response at 0x0066
     * (0x80466).
     */
    public static final int SCC_SCCP_MGMT2_LOCAL_ACCESSPOINT_SET_FRO_REQ =   SCC_SCCP_BASE + 0x0099;
    public static final int SCC_SCCP_MGMT_LOCAL_ACCESSPOINT_SET_FRO_RSP =	SCC_SCCP_BASE + 0x0066;
    
    /**
     * In this group each response is its request plus one, for example 0x8040B and 0x8040C for
     * create.
     */
    public static final int SCC_SCCP_MGMT_REMOTE_ACCESSPOINT_CREATE_FRO_REQ =  SCC_SCCP_BASE + 0x000B;
    public static final int SCC_SCCP_MGMT_REMOTE_ACCESSPOINT_CREATE_FRO_RSP =  SCC_SCCP_BASE + 0x000C;
    public static final int SCC_SCCP_MGMT_REMOTE_ACCESSPOINT_GET_FRO_REQ =   SCC_SCCP_BASE + 0x002B;
    public static final int SCC_SCCP_MGMT_REMOTE_ACCESSPOINT_GET_FRO_RSP =   SCC_SCCP_BASE + 0x002C;
    public static final int SCC_SCCP_MGMT_REMOTE_ACCESSPOINT_DELETE_FRO_REQ =  SCC_SCCP_BASE + 0x004B;
    public static final int SCC_SCCP_MGMT_REMOTE_ACCESSPOINT_DELETE_FRO_RSP =  SCC_SCCP_BASE + 0x004C;
    /**
     * These two indications and the subscribe request have no paired response constant in this
     * class.
     */
    public static final int SCC_SCCP_MGMT_ADDINFO2_REMOTE_AP_FRO_FAULT_IND =   SCC_SCCP_BASE + 0x001D;
    public static final int SCC_SCCP_MGMT_REMOTE_AP_FRO_FAULT_CEASED_IND =   SCC_SCCP_BASE + 0x005B;
    public static final int SCC_SCCP_MGMT_REMOTE_AP_NOTIF_SUBSCRIBE_REQ =   SCC_SCCP_BASE + 0x007B;
    
    public static final int SCC_SCCP_MGMT_ENTITYSET_CREATE_FRO_REQ =        SCC_SCCP_BASE + 0x0007;
    public static final int SCC_SCCP_MGMT_ENTITYSET_CREATE_FRO_RSP =        SCC_SCCP_BASE + 0x0008;
    public static final int SCC_SCCP_MGMT_ENTITYSET_GET_FRO_REQ =           SCC_SCCP_BASE + 0x0027;
    public static final int SCC_SCCP_MGMT_ENTITYSET_GET_FRO_RSP =           SCC_SCCP_BASE + 0x0028;
    public static final int SCC_SCCP_MGMT_ENTITYSET_DELETE_FRO_REQ =        SCC_SCCP_BASE + 0x0047;
    public static final int SCC_SCCP_MGMT_ENTITYSET_DELETE_FRO_RSP =        SCC_SCCP_BASE + 0x0048;
    
    public static final int SCC_SCCP_MGMT_GLOBALTITLE_CREATE_FRO_REQ =      SCC_SCCP_BASE + 0x0009;
    public static final int SCC_SCCP_MGMT_GLOBALTITLE_CREATE_FRO_RSP =      SCC_SCCP_BASE + 0x000A;
    public static final int SCC_SCCP_MGMT_GLOBALTITLE_GET_FRO_REQ =         SCC_SCCP_BASE + 0x0029;
    public static final int SCC_SCCP_MGMT_GLOBALTITLE_GET_FRO_RSP =         SCC_SCCP_BASE + 0x002A;
    public static final int SCC_SCCP_MGMT_GLOBALTITLE_DELETE_FRO_REQ =      SCC_SCCP_BASE + 0x0049;
    public static final int SCC_SCCP_MGMT_GLOBALTITLE_DELETE_FRO_RSP =      SCC_SCCP_BASE + 0x004A;
    public static final int SCC_SCCP_MGMT_GLOBALTITLE_SET_FRO_REQ =			SCC_SCCP_BASE + 0x0069;
    public static final int SCC_SCCP_MGMT_GLOBALTITLE_SET_FRO_RSP =			SCC_SCCP_BASE + 0x006A;
    
    public static final int SCC_SCCP_MGMT_SCRC_CREATE_FRO_REQ =             SCC_SCCP_BASE + 0x0003;
    public static final int SCC_SCCP_MGMT_SCRC_CREATE_FRO_RSP =             SCC_SCCP_BASE + 0x0004;
    public static final int SCC_SCCP_MGMT_SCRC_GET_PM_COUNTERS_FRO_REQ =    SCC_SCCP_BASE + 0x0033;
    public static final int SCC_SCCP_MGMT_SCRC_GET_PM_COUNTERS_FRO_RSP =    SCC_SCCP_BASE + 0x0034;
    public static final int SCC_SCCP_MGMT_SCRC_DELETE_FRO_REQ =             SCC_SCCP_BASE + 0x0043;
    public static final int SCC_SCCP_MGMT_SCRC_DELETE_FRO_RSP =             SCC_SCCP_BASE + 0x0044;
    
    public static final int SCC_SCCP_MGMT_SCCLAYER_CREATE_FRO_REQ =         SCC_SCCP_BASE + 0x000B;
    public static final int SCC_SCCP_MGMT_SCCLAYER_CREATE_FRO_RSP =         SCC_SCCP_BASE + 0x000C;
    public static final int SCC_SCCP_MGMT_SCCLAYER_DELETE_FRO_REQ =         SCC_SCCP_BASE + 0x004B;
    public static final int SCC_SCCP_MGMT_SCCLAYER_DELETE_FRO_RSP =         SCC_SCCP_BASE + 0x004C;
    
    /**
     * In the signal point group, create, delete, get and set each put the request at an odd offset
     * and its response one above it.
     */
    public static final int SCC_SCCP_MGMT_SIGNALPOINT_CREATE_FRO_REQ =      SCC_SCCP_BASE + 0x0001;
    public static final int SCC_SCCP_MGMT_SIGNALPOINT_CREATE_FRO_RSP =      SCC_SCCP_BASE + 0x0002;
    public static final int SCC_SCCP_MGMT_SIGNALPOINT_DELETE_FRO_REQ =      SCC_SCCP_BASE + 0x0041;
    public static final int SCC_SCCP_MGMT_SIGNALPOINT_DELETE_FRO_RSP =      SCC_SCCP_BASE + 0x0042;
    public static final int SCC_SCCP_MGMT_SIGNALPOINT_GET_FRO_REQ =         SCC_SCCP_BASE + 0x0021;
    public static final int SCC_SCCP_MGMT_SIGNALPOINT_GET_FRO_RSP =         SCC_SCCP_BASE + 0x0022;
    /**
     * SccSccpSpSetFroReq sends this number, 0x80461; the payload it carries is laid out in that
     * class's initSend.
     */
    public static final int SCC_SCCP_MGMT_SIGNALPOINT_SET_FRO_REQ =			SCC_SCCP_BASE + 0x0061;
    /**
     * Evaluates to 0x80462, the number SccSccpSpSetFroRsp hands to FroRsp together with a second
     * argument of 0.
     */
    public static final int SCC_SCCP_MGMT_SIGNALPOINT_SET_FRO_RSP =			SCC_SCCP_BASE + 0x0062;
    public static final int SCC_SCCP_MGMT_SP_GET_PM_COUNTERS_FRO_REQ =      SCC_SCCP_BASE + 0x0031;
    public static final int SCC_SCCP_MGMT_SP_GET_PM_COUNTERS_FRO_RSP =      SCC_SCCP_BASE + 0x0032;

    /**
     * Offsets here are not in create, get, delete order: delete (0x88 and 0x89) sits between
     * create (0x86 and 0x87) and get (0x8A and 0x8B).
     */
    public static final int SCC_SCCP_MGMT_ACCOUNT_CRITERIA_CREATE_FRO_REQ = SCC_SCCP_BASE + 0x0086;
    public static final int SCC_SCCP_MGMT_ACCOUNT_CRITERIA_CREATE_FRO_RSP = SCC_SCCP_BASE + 0x0087;
    public static final int SCC_SCCP_MGMT_ACCOUNT_CRITERIA_GET_FRO_REQ    = SCC_SCCP_BASE + 0x008A;
    public static final int SCC_SCCP_MGMT_ACCOUNT_CRITERIA_GET_FRO_RSP    = SCC_SCCP_BASE + 0x008B;
    public static final int SCC_SCCP_MGMT_ACCOUNT_CRITERIA_DELETE_FRO_REQ = SCC_SCCP_BASE + 0x0088;
    public static final int SCC_SCCP_MGMT_ACCOUNT_CRITERIA_DELETE_FRO_RSP = SCC_SCCP_BASE + 0x0089;
    public static final int SCC_SCCP_MGMT_ACCOUNT_CRITERIA_GET_PM_COUNTERS_FRO_REQ = SCC_SCCP_BASE + 0x0094;
    public static final int SCC_SCCP_MGMT_ACCOUNT_CRITERIA_GET_PM_COUNTERS_FRO_RSP = SCC_SCCP_BASE + 0x0095;

    /**
     * Policing criteria keeps the request-plus-one rule, with get at 0x84 placed after delete at
     * 0x82.
     */
    public static final int SCC_SCCP_MGMT_POLICING_CRITERIA_CREATE_FRO_REQ = SCC_SCCP_BASE + 0x0080;
    public static final int SCC_SCCP_MGMT_POLICING_CRITERIA_CREATE_FRO_RSP = SCC_SCCP_BASE + 0x0081;
    public static final int SCC_SCCP_MGMT_POLICING_CRITERIA_GET_FRO_REQ	   = SCC_SCCP_BASE + 0x0084;
    public static final int SCC_SCCP_MGMT_POLICING_CRITERIA_GET_FRO_RSP	   = SCC_SCCP_BASE + 0x0085;
    public static final int SCC_SCCP_MGMT_POLICING_CRITERIA_DELETE_FRO_REQ = SCC_SCCP_BASE + 0x0082;
    public static final int SCC_SCCP_MGMT_POLICING_CRITERIA_DELETE_FRO_RSP = SCC_SCCP_BASE + 0x0083;
    public static final int SCC_SCCP_MGMT_POLICING_CRITERIA_GET_PM_COUNTERS_FRO_REQ = SCC_SCCP_BASE + 0x0092;
    public static final int SCC_SCCP_MGMT_POLICING_CRITERIA_GET_PM_COUNTERS_FRO_RSP = SCC_SCCP_BASE + 0x0093;
    /**
     * The set pair is 0x8046D and 0x8046E, below the 0x80 to 0x93 range used by the other policing
     * criteria offsets.
     */
    public static final int SCC_SCCP_MGMT_POLICING_CRITERIA_SET_FRO_REQ			= SCC_SCCP_BASE + 0x006D;
    public static final int SCC_SCCP_MGMT_POLICING_CRITERIA_SET_FRO_RSP			= SCC_SCCP_BASE + 0x006E;

}
