/*
 * Maps the numeric result codes of SCCP management operations to printable names, in an abstract
 * base that extends FroProxy. The int constants define the code space, and getResultMsg switches
 * over them to return the matching constant's own name as a string. Codes with no constant,
 * including gaps such as 51, 52 or 61 to 69, fall through to a default text that embeds the
 * number. The delete response signal in this package takes SCC_MGMT_OK from here.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroProxy;

/**
 * Declared abstract, so it is used only through subclasses; what it adds on top of FroProxy is the
 * result-code table and its name lookup.
 */
public abstract class SccSccpProxy extends FroProxy {

	/* Success */
	public static final  int SCC_MGMT_OK							=  0;
	/**
	 * Codes 1 through 17 run without gaps, and each value must stay distinct from every other
	 * constant used as a case label in getResultMsg.
	 */
	public static final  int SCC_MGMT_L3_NOT_READY					=  1;
	public static final  int SCC_MGMT_MTP3B_NOT_ACTIVATED			=  2;
	public static final  int SCC_MGMT_MTP3B_CONFIG_ERROR			=  3;
	public static final  int SCC_MGMT_MTP3B_START_ERROR				=  4;
	public static final  int SCC_MGMT_ACTIVATE_ONGOING				=  5;
	public static final  int SCC_MGMT_SCCP_SP_ACTIVATED				=  6;
	public static final  int SCC_MGMT_TOO_MANY_SCCP_AP				=  7;
	public static final  int SCC_MGMT_TOO_MANY_LOC_SCCP_AP			=  8;
	public static final  int SCC_MGMT_TOO_MANY_ROUTES				=  9;
	public static final  int SCC_MGMT_MTP3B_SP_NOT_DEFINED_YET		= 10;
	public static final  int SCC_MGMT_SCCP_SP_ALREADY_EXISTS		= 11;
	public static final  int SCC_MGMT_UNKNOWN_MTP3B_AP				= 12;
	public static final  int SCC_MGMT_UNKNOWN_SCCP_SP				= 13;
	public static final  int SCC_MGMT_UNKNOWN_SCCP_AP				= 14;
	public static final  int SCC_MGMT_SCCP_NOT_READY				= 15;
	public static final  int SCC_MGMT_SCCP_CONFIG_ERROR				= 16;
	public static final  int SCC_MGMT_SCCP_START_ERROR				= 17;

	/**
	 * The second block, 18 to 24, continues directly after 17.
	 */
	public static final  int SCC_MGMT_RESOURCE_NOT_FOUND			= 18;
	public static final  int SCC_MGMT_FRO_NON_EXIST					= 19;
	public static final  int SCC_MGMT_FRO_NOT_ALLOWED				= 20;
	public static final  int SCC_MGMT_FRO_CHILD_EXIST				= 21;
	public static final  int SCC_MGMT_NSAAL_FRO_NOT_FOUND			= 22;
	public static final  int SCC_MGMT_NSAAL_FRO_REJ					= 23;
	public static final  int SCC_MGMT_DB_ERROR						= 24;

	/**
	 * Codes 25 to 37 continue the sequence with no gaps.
	 */
	public static final  int SCC_MGMT_TOO_MANY_ES					= 25;
	public static final  int SCC_MGMT_NO_AP_IN_ES					= 26;
	public static final  int SCC_MGMT_TOO_MANY_GT					= 27;
	public static final  int SCC_MGMT_NO_ES_IN_GT					= 28;
	public static final  int SCC_MGMT_UNKNOWN_SCCP_ES				= 29;
	public static final  int SCC_MGMT_UNKNOWN_SCCP_GT				= 30;
	public static final  int SCC_MGMT_OBJECT_IS_REFERENCED			= 31;
	public static final  int SCC_MGMT_MTP3B_SP_ALREADY_EXISTS		= 32;
	public static final  int SCC_MGMT_TOO_MANY_SRS					= 33;
	public static final  int SCC_MGMT_TOO_MANY_SLS					= 34;
	public static final  int SCC_MGMT_LINK_EXISTS					= 35;
	public static final  int SCC_MGMT_TOO_MANY_SR					= 36;
	public static final  int SCC_MGMT_TOO_MANY_MTPL3_AP				= 37;

	/**
	 * Codes 38 to 50 are contiguous, then the next constant jumps to 53, so 51 and 52 have no name
	 * and getResultMsg(51) yields UNKNOWN RESULT CODE: 51.
	 */
	public static final  int SCC_MGMT_UNKNOWN_RS					= 38;
	public static final  int SCC_MGMT_UNKNOWN_LS					= 39;
	public static final  int SCC_MGMT_UNKNOWN_LINK					= 40;
	public static final  int SCC_MGMT_UNKNOWN_ROUTE					= 41;
	public static final  int SCC_MGMT_UNKNOWN_MTP3B_SP				= 42;
	public static final  int SCC_MGMT_SCCP_SP_NOT_DEFINED_YET		= 43;
	public static final  int SCC_MGMT_ATTACH_LINK_FAILED			= 44;
	public static final  int SCC_MGMT_OBJECT_ALREADY_DEFINED		= 45;
	public static final  int SCC_MGMT_ACTION_NOT_VALID				= 46;
	public static final  int SCC_MGMT_ACTION_FAILED					= 47;
	public static final  int SCC_MGMT_ROUTETEST_FAILED				= 48;
	public static final  int SCC_MGMT_SSN_OUT_OF_BOUNDS				= 49;
	public static final  int SCC_MGMT_SSN_NOT_ALLOWED_FOR_SCCP		= 50;
	public static final  int SCC_MGMT_MTP3B_SP_MISMATCH				= 53;
	public static final  int SCC_MGMT_UNKNOWN_ASSOC					= 54;
	public static final  int SCC_MGMT_ASSOC_ALREADY_DEFINED			= 55;
	public static final  int SCC_MGMT_TOO_MANY_ASSOC				= 56;
	public static final  int SCC_MGMT_UNKNOWN_SCCP_ACCOUNTING		= 57;
	public static final  int SCC_MGMT_UNKNOWN_SCCP_POLICING			= 58;
	
    /**
     * Codes 59 and 60 follow 58 directly.
     */
    public static final int SCC_MGMT_DUPLICATE_OBJECT              = 59;
    public static final int SCC_MGMT_WAIT_UNTIL_REF_RO_IS_CREATED  = 60;

	/**
	 * Numbering jumps here: 61 to 69 are not defined, and 72 and 73 are skipped before the 74
	 * block below, so all of them print as unknown.
	 */
	public static final int SCC_MGMT_POINTCODE_OUT_OF_BOUNDS	   = 70;
	public static final int SCC_MGMT_ASSOC_DSCP_NOT_VALID          = 71;

	/**
	 * Codes 74 to 76 form the last contiguous run below 100.
	 */
	public static final int SCC_MGMT_TOO_MANY_MTP3B_SP             = 74;
	public static final int SCC_MGMT_TOO_MANY_SCCP_SP              = 75;
	public static final int SCC_MGMT_TOO_MANY_SCCP_SCRC            = 76;

	/**
	 * A lone code 100; 77 to 99 have no constant.
	 */
	public static final int SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE     = 100;

	//Memory related result code
	public static final int SCC_MGMT_MEMORY_ALLOCATION_FAILURE     = 200;
	
	//HD related result code
	public static final int SCC_MGMT_HD_FRO_NOT_ALLOWED                    = 114;
    /**
     * Codes 115 to 118 extend the 114 code above. Because this group is declared after 200,
     * reading the constants top to bottom does not give ascending values, so check a new code
     * against the whole list, not just its neighbours.
     */
    public static final int SCC_MGMT_HD_NODEBEHAVIOUR_NOT_SUPPORTED = 115;
    public static final int SCC_MGMT_HD_SGWMGMTMAPPING_NOT_SUPPORTED = 116;
    public static final int SCC_MGMT_HD_MAXCONN_PER_SP_LIMIT_REACHED = 117;
    public static final int SCC_MGMT_HD_SI_NOT_SUPPORTED   = 118;
    	        	

	/**
	 * Returns the constant name for a known code, so getResultMsg(14) gives
	 * SCC_MGMT_UNKNOWN_SCCP_AP, and otherwise a text with the raw number. It reads no instance
	 * state, so the result depends only on the argument, for every subclass that does not override
	 * it.
	 */
	public String getResultMsg(int resultCode) {
		String msg;
		// A Java switch needs compile-time constant case labels with distinct values. A constant
		// that reuses an existing number and gets its own case stops compilation with a duplicate
		// label. A new code without a case here compiles, but it is reported as unknown.
		switch (resultCode) {
		case SCC_MGMT_OK:
			msg = "SCC_MGMT_OK";
			break;
		case SCC_MGMT_L3_NOT_READY:
			msg = "SCC_MGMT_L3_NOT_READY";
			break;
		case SCC_MGMT_MTP3B_NOT_ACTIVATED:
			msg = "SCC_MGMT_MTP3B_NOT_ACTIVATED";
			break;
		case SCC_MGMT_MTP3B_CONFIG_ERROR:
			msg = "SCC_MGMT_MTP3B_CONFIG_ERROR";
			break;
		case SCC_MGMT_MTP3B_START_ERROR:
			msg = "SCC_MGMT_MTP3B_START_ERROR";
			break;
		case SCC_MGMT_ACTIVATE_ONGOING:
			msg = "SCC_MGMT_ACTIVATE_ONGOING";
			break;
		case SCC_MGMT_SCCP_SP_ACTIVATED:
			msg = "SCC_MGMT_SCCP_SP_ACTIVATED";
			break;
		case SCC_MGMT_TOO_MANY_SCCP_AP:
			msg = "SCC_MGMT_TOO_MANY_SCCP_AP";
			break;
		case SCC_MGMT_TOO_MANY_LOC_SCCP_AP:
			msg = "SCC_MGMT_TOO_MANY_LOC_SCCP_AP";
			break;
		case SCC_MGMT_TOO_MANY_ROUTES:
			msg = "SCC_MGMT_TOO_MANY_ROUTES";
			break;
		case SCC_MGMT_MTP3B_SP_NOT_DEFINED_YET:
			msg = "SCC_MGMT_MTP3B_SP_NOT_DEFINED_YET";
			break;
		case SCC_MGMT_SCCP_SP_ALREADY_EXISTS:
			msg = "SCC_MGMT_SCCP_SP_ALREADY_EXISTS";
			break;
		case SCC_MGMT_UNKNOWN_MTP3B_AP:
			msg = "SCC_MGMT_UNKNOWN_MTP3B_AP";
			break;
		case SCC_MGMT_UNKNOWN_SCCP_SP:
			msg = "SCC_MGMT_UNKNOWN_SCCP_SP";
			break;
		case SCC_MGMT_UNKNOWN_SCCP_AP:
			msg = "SCC_MGMT_UNKNOWN_SCCP_AP";
			break;
		case SCC_MGMT_SCCP_NOT_READY:
			msg = "SCC_MGMT_SCCP_NOT_READY";
			break;
		case SCC_MGMT_SCCP_CONFIG_ERROR:
			msg = "SCC_MGMT_SCCP_CONFIG_ERROR";
			break;
		case SCC_MGMT_SCCP_START_ERROR:
			msg = "SCC_MGMT_SCCP_START_ERROR";
			break;
		case SCC_MGMT_RESOURCE_NOT_FOUND:
			msg = "SCC_MGMT_RESOURCE_NOT_FOUND";
			break;
		case SCC_MGMT_FRO_NON_EXIST:
			msg = "SCC_MGMT_FRO_NON_EXIST";
			break;
		case SCC_MGMT_FRO_NOT_ALLOWED:
			msg = "SCC_MGMT_FRO_NOT_ALLOWED";
			break;
		case SCC_MGMT_FRO_CHILD_EXIST:
			msg = "SCC_MGMT_FRO_CHILD_EXIST";
			break;
		case SCC_MGMT_NSAAL_FRO_NOT_FOUND:
			msg = "SCC_MGMT_NSAAL_FRO_NOT_FOUND";
			break;
		case SCC_MGMT_NSAAL_FRO_REJ:
			msg = "SCC_MGMT_NSAAL_FRO_REJ";
			break;
		case SCC_MGMT_DB_ERROR:
			msg = "SCC_MGMT_DB_ERROR";
			break;
		case SCC_MGMT_TOO_MANY_ES:
			msg = "SCC_MGMT_TOO_MANY_ES";
			break;
		case SCC_MGMT_NO_AP_IN_ES:
			msg = "SCC_MGMT_NO_AP_IN_ES";
			break;
		case SCC_MGMT_TOO_MANY_GT:
			msg = "SCC_MGMT_TOO_MANY_GT";
			break;
		case SCC_MGMT_NO_ES_IN_GT:
			msg = "SCC_MGMT_NO_ES_IN_GT";
			break;
		case SCC_MGMT_UNKNOWN_SCCP_ES:
			msg = "SCC_MGMT_UNKNOWN_SCCP_ES";
			break;
		case SCC_MGMT_UNKNOWN_SCCP_GT:
			msg = "SCC_MGMT_UNKNOWN_SCCP_GT";
			break;
		case SCC_MGMT_OBJECT_IS_REFERENCED:
			msg = "SCC_MGMT_OBJECT_IS_REFERENCED";
			break;
		case SCC_MGMT_MTP3B_SP_ALREADY_EXISTS:
			msg = "SCC_MGMT_MTP3B_SP_ALREADY_EXISTS";
			break;
		case SCC_MGMT_TOO_MANY_SRS:
			msg = "SCC_MGMT_TOO_MANY_SRS";
			break;
		case SCC_MGMT_TOO_MANY_SLS:
			msg = "SCC_MGMT_TOO_MANY_SLS";
			break;
		case SCC_MGMT_LINK_EXISTS:
			msg = "SCC_MGMT_LINK_EXISTS";
			break;
		case SCC_MGMT_TOO_MANY_SR:
			msg = "SCC_MGMT_TOO_MANY_SR";
			break;
		case SCC_MGMT_TOO_MANY_MTPL3_AP:
			msg = "SCC_MGMT_TOO_MANY_MTPL3_AP";
			break;
		case SCC_MGMT_UNKNOWN_RS:
			msg = "SCC_MGMT_UNKNOWN_RS";
			break;
		case SCC_MGMT_UNKNOWN_LS:
			msg = "SCC_MGMT_UNKNOWN_LS";
			break;
		case SCC_MGMT_UNKNOWN_LINK:
			msg = "SCC_MGMT_UNKNOWN_LINK";
			break;
		case SCC_MGMT_UNKNOWN_ROUTE:
			msg = "SCC_MGMT_UNKNOWN_ROUTE";
			break;
		case SCC_MGMT_UNKNOWN_MTP3B_SP:
			msg = "SCC_MGMT_UNKNOWN_MTP3B_SP";
			break;
		case SCC_MGMT_SCCP_SP_NOT_DEFINED_YET:
			msg = "SCC_MGMT_SCCP_SP_NOT_DEFINED_YET";
			break;
		case SCC_MGMT_ATTACH_LINK_FAILED:
			msg = "SCC_MGMT_ATTACH_LINK_FAILED";
			break;
		case SCC_MGMT_OBJECT_ALREADY_DEFINED:
			msg = "SCC_MGMT_OBJECT_ALREADY_DEFINED";
			break;
		case SCC_MGMT_ACTION_NOT_VALID:
			msg = "SCC_MGMT_ACTION_NOT_VALID";
			break;
		case SCC_MGMT_ACTION_FAILED:
			msg = "SCC_MGMT_ACTION_FAILED";
			break;
		case SCC_MGMT_ROUTETEST_FAILED:
			msg = "SCC_MGMT_ROUTETEST_FAILED";
			break;
		case SCC_MGMT_SSN_OUT_OF_BOUNDS:
			msg = "SCC_MGMT_SSN_OUT_OF_BOUNDS";
			break;
		case SCC_MGMT_SSN_NOT_ALLOWED_FOR_SCCP:
			msg = "SCC_MGMT_SSN_NOT_ALLOWED_FOR_SCCP";
			break;
		case SCC_MGMT_MTP3B_SP_MISMATCH:
			msg = "SCC_MGMT_MTP3B_SP_MISMATCH";
			break;
		case SCC_MGMT_UNKNOWN_ASSOC:
			msg = "SCC_MGMT_UNKNOWN_ASSOC";
			break;
		case SCC_MGMT_ASSOC_ALREADY_DEFINED:
			msg = "SCC_MGMT_ASSOC_ALREADY_DEFINED";
			break;
		case SCC_MGMT_TOO_MANY_ASSOC:
			msg = "SCC_MGMT_TOO_MANY_ASSOC";
			break;
		case SCC_MGMT_UNKNOWN_SCCP_ACCOUNTING:
			msg = "SCC_MGMT_UNKNOWN_SCCP_ACCOUNTING";
			break;
		case SCC_MGMT_UNKNOWN_SCCP_POLICING:
			msg = "SCC_MGMT_UNKNOWN_SCCP_POLICING";
			break;
		case SCC_MGMT_DUPLICATE_OBJECT:
			msg = "SCC_MGMT_DUPLICATE_OBJECT";
			break;
		case SCC_MGMT_WAIT_UNTIL_REF_RO_IS_CREATED:
			msg = "SCC_MGMT_WAIT_UNTIL_REF_RO_IS_CREATED";
			break;
	    // Cases follow the declaration groups rather than numeric order. The order has no effect
	    // on the result, because each label matches exactly one value and every branch ends in
	    // break.
	    case SCC_MGMT_POINTCODE_OUT_OF_BOUNDS:
            msg = "SCC_MGMT_POINTCODE_OUT_OF_BOUNDS";
            break;	    
		case SCC_MGMT_ASSOC_DSCP_NOT_VALID:
			msg = "SCC_MGMT_ASSOC_DSCP_NOT_VALID";
			break;
		case SCC_MGMT_TOO_MANY_MTP3B_SP:	
			msg = "SCC_MGMT_TOO_MANY_MTP3B_SP";
			break;
		case SCC_MGMT_TOO_MANY_SCCP_SP:
			msg = "SCC_MGMT_TOO_MANY_SCCP_SP";
			break;
		case SCC_MGMT_TOO_MANY_SCCP_SCRC:
			msg = "SCC_MGMT_TOO_MANY_SCCP_SCRC";
			break;
		case SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE:
			msg = "SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE";
			break;
		// These cases come before the 200 case even though their constants are declared after it.
		case SCC_MGMT_HD_FRO_NOT_ALLOWED:
			msg = "SCC_MGMT_HD_FRO_NOT_ALLOWED";
			break;
		case SCC_MGMT_HD_NODEBEHAVIOUR_NOT_SUPPORTED:
            msg = "SCC_MGMT_HD_NODEBEHAVIOUR_NOT_SUPPORTED";
            break;  
		case SCC_MGMT_HD_SGWMGMTMAPPING_NOT_SUPPORTED:
            msg = "SCC_MGMT_HD_SGWMGMTMAPPING_NOT_SUPPORTED";
            break;
		case SCC_MGMT_HD_MAXCONN_PER_SP_LIMIT_REACHED:
            msg = "SCC_MGMT_HD_MAXCONN_PER_SP_LIMIT_REACHED";
            break;
		case SCC_MGMT_HD_SI_NOT_SUPPORTED:
            msg = "SCC_MGMT_HD_SI_NOT_SUPPORTED";
            break;
			
		// 200 is the largest defined code, and only exactly 200 reaches this case; for example,
		// 201 goes to default.
		case SCC_MGMT_MEMORY_ALLOCATION_FAILURE:
        	msg = "SCC_MGMT_MEMORY_ALLOCATION_FAILURE";
        	break;
		// Any value with no case, including negatives, lands here: getResultMsg(-1) returns
		// UNKNOWN RESULT CODE: -1, and getResultMsg(99) returns UNKNOWN RESULT CODE: 99.
		default:
			msg = "UNKNOWN RESULT CODE: " + resultCode;
		}
		// Every path assigns msg before this line, so the method never returns null.
		return msg;
	}
}
