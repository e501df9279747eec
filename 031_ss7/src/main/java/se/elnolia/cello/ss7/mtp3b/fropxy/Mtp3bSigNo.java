/*
 * Defines the int signal numbers for four groups as a private base plus an offset: MTP3B
 * management, MTP2 management, ANS AAL1 PCMI and ACT AAL1 CEP management. Only the derived numbers
 * are public, so callers such as AnsAal1PcMiProxy use names and never see the bases. Changing a
 * base shifts every number in its group by the same amount. Most requests sit at an offset and
 * their responses at offset + 1, but several pairs break this rule, so a response number must be
 * read from its own constant rather than computed from the request.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

/**
 * Class for signal numbers to be used for SS7 applications
 *
 *
 */
public class Mtp3bSigNo {

    /* ------------------------------------------------------------
    Signal number base values for the Mtp3b ents
    -------------------------------------------------------------*/
    private static final int SCC_MTP3B_BASE = 0x80600;     /* 525824 */
    /**
     * MTP3B offsets go up to 0xA1, so MTP3B numbers end at 0x806A1, well below this base of
     * 0x81200, and the two groups do not overlap.
     */
    private static final int SCC_MTP2_BASE  = 0x81200;     /* 528896 */
    /**
     * Only offsets 0 to 3 are used, which gives 0x51470 to 0x51473.
     */
    private static final int ANS_AAL1_BASE  = 0x51470;     /* 332912 */
    /**
     * Offsets 0 to 5 give 0x441C0 to 0x441C5.
     */
    private static final int ACT_AAL1_CEP_MGMT_SIG_BASE = 0x441C0; /* 278976 */

    /**
     * Within the MTP3B group each object type has a starting offset n: create at n, get at n+0x20,
     * PM counters at n+0x30, delete at n+0x40, set at n+0x60 and notification subscribe at n+0x70,
     * each response at +1. For example, SMM with n = 0xF gives create 0x8060F with its response at
     * 0x80610. No two names in this group share an offset, so a new signal needs an offset that is
     * not yet used.
     */
    public static final int SCC_MTP3B_MGMT_SMM_CREATE_FRO_REQ = SCC_MTP3B_BASE+0xF;
    public static final int SCC_MTP3B_MGMT_SMM_CREATE_FRO_RSP = SCC_MTP3B_BASE+0x10;
    public static final int SCC_MTP3B_MGMT_SMM_GET_FRO_REQ    = SCC_MTP3B_BASE+0x2F;
    public static final int SCC_MTP3B_MGMT_SMM_GET_FRO_RSP    = SCC_MTP3B_BASE+0x30;
    public static final int SCC_MTP3B_MGMT_SMM_DELETE_FRO_REQ = SCC_MTP3B_BASE+0x4F;
    public static final int SCC_MTP3B_MGMT_SMM_DELETE_FRO_RSP = SCC_MTP3B_BASE+0x50;
    public static final int SCC_MTP3B_MGMT_AP_CREATE_FRO_REQ  = SCC_MTP3B_BASE+0xB;
    public static final int SCC_MTP3B_MGMT_AP_CREATE_FRO_RSP  = SCC_MTP3B_BASE+0xC;
    public static final int SCC_MTP3B_MGMT_AP_GET_FRO_REQ     = SCC_MTP3B_BASE+0x2B;
    public static final int SCC_MTP3B_MGMT_AP_GET_FRO_RSP     = SCC_MTP3B_BASE+0x2C;
    public static final int SCC_MTP3B_MGMT_AP_SET_FRO_REQ     = SCC_MTP3B_BASE+0x6B;
    public static final int SCC_MTP3B_MGMT_AP_SET_FRO_RSP     = SCC_MTP3B_BASE+0x6C;
    public static final int SCC_MTP3B_MGMT_AP_GET_PM_COUNTERS_FRO_REQ =  SCC_MTP3B_BASE+0x3B;
    public static final int SCC_MTP3B_MGMT_AP_GET_PM_COUNTERS_FRO_RSP =  SCC_MTP3B_BASE+0x3C;
    public static final int SCC_MTP3B_MGMT_AP_DELETE_FRO_REQ  = SCC_MTP3B_BASE+0x4B;
    public static final int SCC_MTP3B_MGMT_AP_DELETE_FRO_RSP  = SCC_MTP3B_BASE+0x4C;
    public static final int SCC_MTP3B_MGMT_SL_CREATE_FRO_REQ  = SCC_MTP3B_BASE+0x7;
    public static final int SCC_MTP3B_MGMT_SL_CREATE_FRO_RSP  = SCC_MTP3B_BASE+0x8;
    public static final int SCC_MTP3B_MGMT_SL_GET_FRO_REQ     = SCC_MTP3B_BASE+0x27;
    public static final int SCC_MTP3B_MGMT_SL_GET_FRO_RSP     = SCC_MTP3B_BASE+0x28;
    public static final int SCC_MTP3B_MGMT_SL_DELETE_FRO_REQ  = SCC_MTP3B_BASE+0x47;
    public static final int SCC_MTP3B_MGMT_SL_DELETE_FRO_RSP  = SCC_MTP3B_BASE+0x48;
    public static final int SCC_MTP3B_MGMT_SL_SET_FRO_REQ     = SCC_MTP3B_BASE+0x67;
    public static final int SCC_MTP3B_MGMT_SL_SET_FRO_RSP     = SCC_MTP3B_BASE+0x68;
    /**
     * Activate, deactivate, inhibit, reroute, block and test signals use the 0x80 to 0x9F range
     * instead of the per-object pattern.
     */
    public static final int SCC_MTP3B_MGMT_SL_NORMAL_ACTIVATE_FRO_REQ    = SCC_MTP3B_BASE+0x8B;
    public static final int SCC_MTP3B_MGMT_SL_NORMAL_ACTIVATE_FRO_RSP    = SCC_MTP3B_BASE+0x8C;
	  public static final int SCC_MTP3B_MGMT_SL_EMERGENCY_ACTIVATE_FRO_REQ = SCC_MTP3B_BASE+0x8D;
	  public static final int SCC_MTP3B_MGMT_SL_EMERGENCY_ACTIVATE_FRO_RSP = SCC_MTP3B_BASE+0x8E;
	  public static final int SCC_MTP3B_MGMT_SL_DEACTIVATE_FRO_REQ = SCC_MTP3B_BASE+0x8F;
    /**
     * The response is at 0x91, not 0x8F + 1; 0x90 is SA_AUTO_DOWN_FRO_RSP.
     */
    public static final int SCC_MTP3B_MGMT_SL_DEACTIVATE_FRO_RSP = SCC_MTP3B_BASE+0x91;
    public static final int SCC_MTP3B_MGMT_SL_LOCAL_INHIBIT_FRO_REQ = SCC_MTP3B_BASE+0x92;
    public static final int SCC_MTP3B_MGMT_SL_LOCAL_INHIBIT_FRO_RSP = SCC_MTP3B_BASE+0x93;
    public static final int SCC_MTP3B_MGMT_SL_LOCAL_UNINHIBIT_FRO_REQ = SCC_MTP3B_BASE+0x94;
    public static final int SCC_MTP3B_MGMT_SL_LOCAL_UNINHIBIT_FRO_RSP = SCC_MTP3B_BASE+0x95;
    /**
     * Fault-ceased indications are 0x40 above their fault indication: 0x17 becomes 0x57 here, and
     * the SRS (0x13, 0x53) and SA (0x1C, 0x5C) pairs follow the same rule.
     */
    public static final int SCC_MTP3B_MGMT_SL_FRO_FAULT_CEASED_IND = SCC_MTP3B_BASE+0x57;
    public static final int SCC_MTP3B_MGMT_SL_FRO_FAULT_IND = SCC_MTP3B_BASE+0x17;
    public static final int SCC_MTP3B_MGMT_SL_GET_PM_COUNTERS_FRO_REQ = SCC_MTP3B_BASE+0x37;
    /**
     * Unlike the request at n+0x30 (0x37), the response is at 0x9E rather than 0x38.
     */
    public static final int SCC_MTP3B_MGMT_SL_GET_PM_COUNTERS_FRO_RSP = SCC_MTP3B_BASE+0x9E;
    /**
     * Notification subscribe requests have no response constant in this class.
     */
    public static final int SCC_MTP3B_MGMT_SL_NOTIF_SUBSCRIBE_REQ = SCC_MTP3B_BASE+0x77;
    public static final int SCC_MTP3B_MGMT_SLS_CREATE_FRO_REQ =  SCC_MTP3B_BASE+0x5;
    public static final int SCC_MTP3B_MGMT_SLS_CREATE_FRO_RSP =  SCC_MTP3B_BASE+0x6;
    public static final int SCC_MTP3B_MGMT_SLS_SET_FRO_REQ = SCC_MTP3B_BASE+0x65;
    public static final int SCC_MTP3B_MGMT_SLS_SET_FRO_RSP = SCC_MTP3B_BASE+0x66;
    public static final int SCC_MTP3B_MGMT_SLS_GET_FRO_REQ =   SCC_MTP3B_BASE+0x25;
    public static final int SCC_MTP3B_MGMT_SLS_GET_FRO_RSP =   SCC_MTP3B_BASE+0x26;
    public static final int SCC_MTP3B_MGMT_SLS_DELETE_FRO_REQ =  SCC_MTP3B_BASE+0x45;
    public static final int SCC_MTP3B_MGMT_SLS_DELETE_FRO_RSP =  SCC_MTP3B_BASE+0x46;
    public static final int SCC_MTP3B_MGMT_SLS_NORMAL_ACTIVATE_FRO_REQ  = SCC_MTP3B_BASE+0x85;
    public static final int SCC_MTP3B_MGMT_SLS_NORMAL_ACTIVATE_FRO_RSP  = SCC_MTP3B_BASE+0x86;
    public static final int SCC_MTP3B_MGMT_SLS_EMERGENCY_ACTIVATE_FRO_REQ  = SCC_MTP3B_BASE+0x87;
    public static final int SCC_MTP3B_MGMT_SLS_EMERGENCY_ACTIVATE_FRO_RSP  = SCC_MTP3B_BASE+0x88;
    public static final int SCC_MTP3B_MGMT_SLS_DEACTIVATE_FRO_REQ   = SCC_MTP3B_BASE+0x89;
    public static final int SCC_MTP3B_MGMT_SLS_DEACTIVATE_FRO_RSP   = SCC_MTP3B_BASE+0x8A;
    public static final int SCC_MTP3B_MGMT_SP_CREATE_FRO_REQ = SCC_MTP3B_BASE+0x1;
    public static final int SCC_MTP3B_MGMT_SP_CREATE_FRO_RSP = SCC_MTP3B_BASE+0x2;
    public static final int SCC_MTP3B_MGMT_SP_GET_FRO_REQ = SCC_MTP3B_BASE+0x21;
    public static final int SCC_MTP3B_MGMT_SP_GET_FRO_RSP = SCC_MTP3B_BASE+0x22;
    public static final int SCC_MTP3B_MGMT_SP_GET_PM_COUNTERS_FRO_REQ= SCC_MTP3B_BASE+0x31;
    public static final int SCC_MTP3B_MGMT_SP_GET_PM_COUNTERS_FRO_RSP= SCC_MTP3B_BASE+0x32;
    public static final int SCC_MTP3B_MGMT_SP_DELETE_FRO_REQ = SCC_MTP3B_BASE+0x41;
    public static final int SCC_MTP3B_MGMT_SP_DELETE_FRO_RSP = SCC_MTP3B_BASE+0x42;
    /**
     * The SP set request is at 0xA1 under a MGMT2 name, while its response stays at 0x62 (n+0x60+1
     * with n = 1), so this pair is not adjacent.
     */
    public static final int SCC_MTP3B_MGMT2_SP_SET_FRO_REQ = SCC_MTP3B_BASE+0xA1;
    public static final int SCC_MTP3B_MGMT_SP_SET_FRO_RSP = SCC_MTP3B_BASE+0x62;
    public static final int SCC_MTP3B_MGMT_SR_CREATE_FRO_REQ =   SCC_MTP3B_BASE+0x9;
    public static final int SCC_MTP3B_MGMT_SR_CREATE_FRO_RSP =   SCC_MTP3B_BASE+0xA;
    public static final int SCC_MTP3B_MGMT_SR_DELETE_FRO_REQ =   SCC_MTP3B_BASE+0x49;
    public static final int SCC_MTP3B_MGMT_SR_DELETE_FRO_RSP =   SCC_MTP3B_BASE+0x4A;
    public static final int SCC_MTP3B_MGMT_SR_GET_FRO_REQ =  SCC_MTP3B_BASE+0x29;
    public static final int SCC_MTP3B_MGMT_SR_GET_FRO_RSP =  SCC_MTP3B_BASE+0x2A;
    public static final int SCC_MTP3B_MGMT_SR_SET_FRO_REQ = SCC_MTP3B_BASE+0x69;
    public static final int SCC_MTP3B_MGMT_SR_SET_FRO_RSP = SCC_MTP3B_BASE+0x6A;
    public static final int SCC_MTP3B_MGMT_SR_BLOCK_FRO_REQ =    SCC_MTP3B_BASE+0x9A;
    public static final int SCC_MTP3B_MGMT_SR_BLOCK_FRO_RSP =    SCC_MTP3B_BASE+0x9B;
    public static final int SCC_MTP3B_MGMT_SR_DEBLOCK_FRO_REQ =     SCC_MTP3B_BASE+0x9C;
    public static final int SCC_MTP3B_MGMT_SR_DEBLOCK_FRO_RSP =     SCC_MTP3B_BASE+0x9D;
    public static final int SCC_MTP3B_MGMT_SR_GET_PM_COUNTERS_FRO_REQ =SCC_MTP3B_BASE+0x39;
    public static final int SCC_MTP3B_MGMT_SR_GET_PM_COUNTERS_FRO_RSP =SCC_MTP3B_BASE+0x3A;
    public static final int SCC_MTP3B_MGMT_SRS_CREATE_FRO_REQ =     SCC_MTP3B_BASE+0x3;
    public static final int SCC_MTP3B_MGMT_SRS_CREATE_FRO_RSP =     SCC_MTP3B_BASE+0x4;
    public static final int SCC_MTP3B_MGMT_SRS_DELETE_FRO_REQ =     SCC_MTP3B_BASE+0x43;
    public static final int SCC_MTP3B_MGMT_SRS_DELETE_FRO_RSP =      SCC_MTP3B_BASE+0x44;
    public static final int SCC_MTP3B_MGMT_SRS_GET_FRO_REQ =  SCC_MTP3B_BASE+0x23;
    public static final int SCC_MTP3B_MGMT_SRS_GET_FRO_RSP =  SCC_MTP3B_BASE+0x24;
    public static final int SCC_MTP3B_MGMT_SRS_SET_FRO_REQ = SCC_MTP3B_BASE+0x63;
    public static final int SCC_MTP3B_MGMT_SRS_SET_FRO_RSP = SCC_MTP3B_BASE+0x64;
    public static final int SCC_MTP3B_MGMT_SRS_CONTROLLED_REROUTING_FRO_REQ = SCC_MTP3B_BASE+0x81;
    public static final int SCC_MTP3B_MGMT_SRS_CONTROLLED_REROUTING_FRO_RSP = SCC_MTP3B_BASE+0x82;
    public static final int SCC_MTP3B_MGMT_SRS_FORCED_REROUTING_FRO_REQ = SCC_MTP3B_BASE+0x83;
    public static final int SCC_MTP3B_MGMT_SRS_FORCED_REROUTING_FRO_RSP = SCC_MTP3B_BASE+0x84;
    public static final int SCC_MTP3B_MGMT_SRS_ROUTESET_TEST_FRO_REQ =    SCC_MTP3B_BASE+0x98;
    public static final int SCC_MTP3B_MGMT_SRS_ROUTESET_TEST_FRO_RSP =    SCC_MTP3B_BASE+0x99;
    public static final int SCC_MTP3B_MGMT_SRS_GET_PM_COUNTERS_FRO_REQ= SCC_MTP3B_BASE+0x33;
    public static final int SCC_MTP3B_MGMT_SRS_GET_PM_COUNTERS_FRO_RSP=SCC_MTP3B_BASE+0x34;
    public static final int SCC_MTP3B_MGMT_SRS_FRO_FAULT_IND = SCC_MTP3B_BASE+0x13;
    public static final int SCC_MTP3B_MGMT_SRS_FRO_FAULT_CEASED_IND = SCC_MTP3B_BASE+0x53;
    public static final int SCC_MTP3B_MGMT_SRS_NOTIF_SUBSCRIBE_REQ = SCC_MTP3B_BASE+0x73;
    public static final int SCC_MTP3B_MGMT_SA_CREATE_FRO_REQ =    SCC_MTP3B_BASE+0xD;
    /**
     * 0xD + 1 is simply 0xE, giving 0x8060E.
     */
    public static final int SCC_MTP3B_MGMT_SA_CREATE_FRO_RSP =    SCC_MTP3B_BASE+0xD+1;
    public static final int SCC_MTP3B_MGMT_SA_DELETE_FRO_REQ =    SCC_MTP3B_BASE+0x4D;
    public static final int SCC_MTP3B_MGMT_SA_DELETE_FRO_RSP =    SCC_MTP3B_BASE+0x4D+1;
    /**
     * Written relative to 0x2C, these evaluate to 0x2D and 0x2E, which is the n+0x20 get slot for
     * SA (n = 0xD); 0x2C itself belongs to AP_GET_FRO_RSP.
     */
    public static final int SCC_MTP3B_MGMT_SA_GET_FRO_REQ =   SCC_MTP3B_BASE+0x2C+1;
    public static final int SCC_MTP3B_MGMT_SA_GET_FRO_RSP =   SCC_MTP3B_BASE+0x2C+2;
    /**
     * Declaring the response before the request has no effect: both are constant expressions that
     * depend only on the base.
     */
    public static final int SCC_MTP3B_MGMT_SA_SET_FRO_RSP =   SCC_MTP3B_BASE+0x6E;
    public static final int SCC_MTP3B_MGMT_SA_SET_FRO_REQ =   SCC_MTP3B_BASE+0x6D;
    public static final int SCC_MTP3B_MGMT_SA_GET_PM_COUNTERS_FRO_REQ= SCC_MTP3B_BASE+0x3D;
    /**
     * The response is at 0x9F rather than 0x3E.
     */
    public static final int SCC_MTP3B_MGMT_SA_GET_PM_COUNTERS_FRO_RSP= SCC_MTP3B_BASE+0x9F;
    /**
     * At 0x1C this breaks the n+0x10 fault pattern (n = 0xD would give 0x1D), but the ceased
     * indication at 0x5C still keeps the +0x40 rule.
     */
    public static final int SCC_MTP3B_MGMT_SA_FRO_FAULT_IND = SCC_MTP3B_BASE+0x1C;
    public static final int SCC_MTP3B_MGMT_SA_AUTO_ACTIVATE_FRO_REQ = SCC_MTP3B_BASE+0x96;
    public static final int SCC_MTP3B_MGMT_SA_AUTO_ACTIVATE_FRO_RSP = SCC_MTP3B_BASE+0x97;
    /**
     * The request is at 0x80 and the response 0x10 higher, at 0x90.
     */
    public static final int SCC_MTP3B_MGMT_SA_AUTO_DOWN_FRO_REQ = SCC_MTP3B_BASE+0x80;
    public static final int SCC_MTP3B_MGMT_SA_AUTO_DOWN_FRO_RSP = SCC_MTP3B_BASE+0x90;
    public static final int SCC_MTP3B_MGMT_SA_NOTIF_SUBSCRIBE_REQ = SCC_MTP3B_BASE+0x7D;
    public static final int SCC_MTP3B_MGMT_SA_FRO_FAULT_CEASED_IND = SCC_MTP3B_BASE+0x5C;

    /* ------------------------------------------------------------
     Signal numbers to be used for communication with the
     FRP for MTP2
    -------------------------------------------------------------*/
     public static final int SCC_MTP2_MGMT2_CREATE_FRO_REQ = SCC_MTP2_BASE+0xF;
     /**
      * MTP2 numbers mostly use small offsets from 1 to 9. The create request is the exception: it
      * sits at 0xF (0x8120F), while its response is at 0x81201.
      */
     public static final int SCC_MTP2_MGMT_CREATE_FRO_RSP  = SCC_MTP2_BASE+1;
     public static final int SCC_MTP2_MGMT_DELETE_FRO_REQ  = SCC_MTP2_BASE+2;
     public static final int SCC_MTP2_MGMT_DELETE_FRO_RSP  = SCC_MTP2_BASE+3;
     public static final int SCC_MTP2_MGMT_GET_FRO_ATTR_REQ =  SCC_MTP2_BASE+4;
     /**
      * The get-attribute response is at 0x11 (0x81211), not request + 1 (5), and carries a MGMT2
      * name.
      */
     public static final int SCC_MTP2_MGMT2_GET_FRO_ATTR_RSP =  SCC_MTP2_BASE+0x11;
     public static final int SCC_MTP2_MGMT_GET_PM_COUNTERS_FRO_REQ= SCC_MTP2_BASE+6;
     public static final int SCC_MTP2_MGMT_GET_PM_COUNTERS_FRO_RSP =  SCC_MTP2_BASE+7;
     /**
      * The set request is at 0x10 (0x81210), while its response stays at offset 9.
      */
     public static final int SCC_MTP2_MGMT2_SET_FRO_REQ =  SCC_MTP2_BASE+0x10;
     public static final int SCC_MTP2_MGMT_SET_FRO_RSP =  SCC_MTP2_BASE+9;

    /* Signal numbers to be used for communication with the AAL1 FRP */
     public static final int ANS_AAL1_PCMI_CREATE_FRO_REQ = ANS_AAL1_BASE; //(hex : 51470)
     public static final int ANS_AAL1_PCMI_CREATE_FRO_RSP = ANS_AAL1_BASE+1;
     /**
      * 0x51472 is the signal number AnsAal1PcMiProxy.sendDeleteFroReq puts in its two-int request;
      * the response it waits for is matched by class, not by this number.
      */
     public static final int ANS_AAL1_PCMI_DELETE_FRO_REQ = ANS_AAL1_BASE+2;
     public static final int ANS_AAL1_PCMI_DELETE_FRO_RSP = ANS_AAL1_BASE+3;

    /* Signal numbers to be used for communication with the AAL1 FRP */
     public static final int ACT_AAL1_CEP_MGMT_CREATE_FRO_REQ = ACT_AAL1_CEP_MGMT_SIG_BASE;
     /**
      * In this group every response directly follows its request, from 0x441C0 up to 0x441C5.
      */
     public static final int ACT_AAL1_CEP_MGMT_CREATE_FRO_RSP = ACT_AAL1_CEP_MGMT_SIG_BASE+1;
     public static final int ACT_AAL1_CEP_MGMT_DELETE_FRO_REQ = ACT_AAL1_CEP_MGMT_SIG_BASE+2;
     public static final int ACT_AAL1_CEP_MGMT_DELETE_FRO_RSP = ACT_AAL1_CEP_MGMT_SIG_BASE+3;
     public static final int ACT_AAL1_CEP_MGMT_GET_ATTR_REQ = ACT_AAL1_CEP_MGMT_SIG_BASE+4;
     public static final int ACT_AAL1_CEP_MGMT_GET_ATTR_RSP = ACT_AAL1_CEP_MGMT_SIG_BASE+5;

}
