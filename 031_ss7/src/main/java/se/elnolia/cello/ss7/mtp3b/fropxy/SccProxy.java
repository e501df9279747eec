/*
 * Defines the SCC management result codes as int constants shared by every proxy that extends this
 * abstract base, and turns a code back into readable text. A caller that gets a numeric result
 * from a management reply passes it to getResultMsg. That method matches it against the same
 * constants through a switch and returns the constant's own name, so the caller gets a name
 * instead of a raw number. Codes outside the known set are not rejected; they come back as text
 * that still carries the number.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroProxy;

/**
 * Subclasses inherit both the constants and getResultMsg; the class adds no fields of its own on
 * top of FroProxy.
 */
public abstract class SccProxy extends FroProxy {

	/**
	 * Zero is the only value named OK, and SCC_MGMT_NOT_OK is the only negative code.
	 */
	public static final int SCC_MGMT_OK = 0;
	public static final int SCC_MGMT_NOT_OK = -1;
	public static final int SCC_MGMT_L3_NOT_READY = 1;
	public static final int SCC_MGMT_MTP3B_NOT_ACTIVATED = 2;
	public static final int SCC_MGMT_MTP3B_CONFIG_ERROR = 3;
	public static final int SCC_MGMT_MTP3B_START_ERROR = 4;
	/**
	 * ACTIVATE_ONGOING (5) and SCCP_SP_ACTIVATED (6) are values distinct from SCC_MGMT_OK, so a
	 * check against 0 alone does not accept them.
	 */
	public static final int SCC_MGMT_ACTIVATE_ONGOING = 5;
	public static final int SCC_MGMT_SCCP_SP_ACTIVATED = 6;
	public static final int SCC_MGMT_TOO_MANY_SCCP_AP = 7;
	public static final int SCC_MGMT_TOO_MANY_LOC_SCCP_AP = 8;
	public static final int SCC_MGMT_TOO_MANY_ROUTES = 9;
	public static final int SCC_MGMT_MTP3B_SP_NOT_DEFINED_YET = 10;
	public static final int SCC_MGMT_SCCP_SP_ALREADY_EXISTS = 11;
	public static final int SCC_MGMT_UNKNOWN_MTP3B_AP = 12;
	public static final int SCC_MGMT_UNKNOWN_SCCP_SP = 13;
	public static final int SCC_MGMT_UNKNOWN_SCCP_AP = 14;
	public static final int SCC_MGMT_SCCP_NOT_READY = 15;
	public static final int SCC_MGMT_SCCP_CONFIG_ERROR = 16;
	public static final int SCC_MGMT_SCCP_START_ERROR = 17;
	public static final int SCC_MGMT_RESOURCE_NOT_FOUND = 18;
	public static final int SCC_MGMT_FRO_NON_EXIST = 19;
	public static final int SCC_MGMT_FRO_NOT_ALLOWED = 20;
	public static final int SCC_MGMT_FRO_CHILD_EXIST = 21;
	public static final int SCC_MGMT_NSAAL_FRO_NOT_FOUND = 22;
	public static final int SCC_MGMT_NSAAL_FRO_REJ = 23;
	public static final int SCC_MGMT_DB_ERROR = 24;
	public static final int SCC_MGMT_TOO_MANY_ES = 25;
	public static final int SCC_MGMT_NO_AP_IN_ES = 26;
	public static final int SCC_MGMT_TOO_MANY_GT = 27;
	public static final int SCC_MGMT_NO_ES_IN_GT = 28;
	public static final int SCC_MGMT_UNKNOWN_SCCP_ES = 29;
	public static final int SCC_MGMT_UNKNOWN_SCCP_GT = 30;
	public static final int SCC_MGMT_OBJECT_IS_REFERENCED = 31;
	public static final int SCC_MGMT_MTP3B_SP_ALREADY_EXISTS = 32;
	public static final int SCC_MGMT_TOO_MANY_SRS = 33;
	public static final int SCC_MGMT_TOO_MANY_SLS = 34;
	public static final int SCC_MGMT_LINK_EXISTS = 35;
	public static final int SCC_MGMT_TOO_MANY_SR = 36;
	public static final int SCC_MGMT_TOO_MANY_MTPL3_AP = 37;
	public static final int SCC_MGMT_UNKNOWN_RS = 38;
	public static final int SCC_MGMT_UNKNOWN_LS = 39;
	public static final int SCC_MGMT_UNKNOWN_LINK = 40;
	public static final int SCC_MGMT_UNKNOWN_ROUTE = 41;
	public static final int SCC_MGMT_UNKNOWN_MTP3B_SP = 42;
	public static final int SCC_MGMT_SCCP_SP_NOT_DEFINED_YET = 43;
	public static final int SCC_MGMT_ATTACH_LINK_FAILED = 44;
	public static final int SCC_MGMT_OBJECT_ALREADY_DEFINED = 45;
	public static final int SCC_MGMT_ACTION_NOT_VALID = 46;
	public static final int SCC_MGMT_ACTION_FAILED = 47;
	public static final int SCC_MGMT_ROUTETEST_FAILED = 48;
	public static final int SCC_MGMT_SSN_OUT_OF_BOUNDS = 49;
	public static final int SCC_MGMT_SSN_NOT_ALLOWED_FOR_SCCP = 50;
	/**
	 * The numbering is not contiguous: 51, 52, 59, 61, 64, 69 to 71 and 73 have no constant, so
	 * getResultMsg gives the unknown-code text for them; for example 51 gives "UNKNOWN RESULT
	 * CODE: 51".
	 */
	public static final int SCC_MGMT_MTP3B_SP_MISMATCH = 53;
	public static final int SCC_MGMT_UNKNOWN_ASSOC = 54;
	public static final int SCC_MGMT_ASSOC_ALREADY_DEFINED = 55;
	public static final int SCC_MGMT_TOO_MANY_ASSOC = 56;
	public static final int SCC_MGMT_UNKNOWN_SCCP_ACCOUNTING = 57;
	public static final int SCC_MGMT_UNKNOWN_SCCP_POLICING = 58;
	public static final int SCC_MGMT_WAIT_UNTIL_REF_RO_IS_CREATED = 60;
	public static final int SCC_MGMT_TRANI_UNAVAILABLE = 62;
	public static final int SCC_MGMT_TOO_MANY_SL = 63;
	public static final int SCC_MGMT_TOO_MANY_SMM = 65;
	public static final int SCC_MGMT_SMM_ALREADY_DEFINED = 66;
	public static final int SCC_MGMT_SMM_SS7SEP_ALREADY_DEFINED = 67;
	public static final int SCC_MGMT_SMM_NOT_ACTIVATED_IN_SP = 68;
	public static final int SCC_MGMT_SMM_LS_NOT_DEACTIVATED = 72;
	public static final int SCC_MGMT_TOO_MANY_MTP3B_SP = 74;
	public static final int SCC_MGMT_TOO_MANY_SCCP_SP = 75;
	public static final int SCC_MGMT_TOO_MANY_SCCP_SCRC = 76;
	public static final int SCC_MGMT_TOO_MANY_ACCOUNTING = 77;
	public static final int SCC_MGMT_TOO_MANY_POLICING = 78;
	/**
	 * 100 and 200 stand apart from the 0 to 78 range, so any value from 79 to 99, or from 101 to
	 * 199 other than the hex codes below, is unknown.
	 */
	public static final int SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE = 100;
	public static final int SCC_MGMT_MEMORY_ALLOCATION_FAILURE = 200;  

	/**
	 * These five are written in hex but are plain ints, 0x72 to 0x76, that is 114 to 118, which
	 * sits between 100 and 200 and clashes with no decimal code. Any new constant must use a value
	 * not already taken, because the switch in getResultMsg will not compile with two equal case
	 * labels.
	 */
	public static final int SCC_MGMT_HD_FRO_NOT_ALLOWED = 0x72;
	public static final int SCC_MGMT_HD_NODEBEHAVIOUR_NOT_SUPPORTED = 0x73;
	public static final int SCC_MGMT_HD_SGWMGMTMAPPING_NOT_SUPPORTED = 0x74;
	public static final int SCC_MGMT_HD_MAXCONN_PER_SP_LIMIT_REACHED = 0x75;
	public static final int SCC_MGMT_HD_SI_NOT_SUPPORTED = 0x76;

	/**
	 * Get result message for result code
	 */

	public String getResultMsg(int resultCode) {
		// msg is assigned in every branch, default included, which is what lets the compiler
		// accept the return without an initializer.
		String msg ;
		// Case labels must be compile-time constants, which holds because every field above is
		// static final with a literal value.
		switch(resultCode)
		{
            // Each named case yields exactly the constant's identifier as text, so a new constant
            // needs its own case here or it falls to default.
            case SCC_MGMT_OK : msg = "SCC_MGMT_OK"; break;
            // -1 is matched like any other label; any other negative value goes to default.
            case SCC_MGMT_NOT_OK : msg = "SCC_MGMT_NOT_OK"; break;
            case SCC_MGMT_L3_NOT_READY : msg = "SCC_MGMT_L3_NOT_READY"; break;
            case SCC_MGMT_MTP3B_NOT_ACTIVATED : msg = "SCC_MGMT_MTP3B_NOT_ACTIVATED"; break;
            case SCC_MGMT_MTP3B_CONFIG_ERROR : msg = "SCC_MGMT_MTP3B_CONFIG_ERROR"; break;
            case SCC_MGMT_MTP3B_START_ERROR : msg = "SCC_MGMT_MTP3B_START_ERROR"; break;
            case SCC_MGMT_ACTIVATE_ONGOING : msg = "SCC_MGMT_ACTIVATE_ONGOING"; break;
            case SCC_MGMT_SCCP_SP_ACTIVATED : msg = "SCC_MGMT_SCCP_SP_ACTIVATED"; break;
            case SCC_MGMT_TOO_MANY_SCCP_AP : msg = "SCC_MGMT_TOO_MANY_SCCP_AP"; break;
            case SCC_MGMT_TOO_MANY_LOC_SCCP_AP : msg = "SCC_MGMT_TOO_MANY_LOC_SCCP_AP"; break;
            case SCC_MGMT_TOO_MANY_ROUTES : msg = "SCC_MGMT_TOO_MANY_ROUTES"; break;
            case SCC_MGMT_MTP3B_SP_NOT_DEFINED_YET : msg = "SCC_MGMT_MTP3B_SP_NOT_DEFINED_YET"; break;
            case SCC_MGMT_SCCP_SP_ALREADY_EXISTS : msg = "SCC_MGMT_SCCP_SP_ALREADY_EXISTS"; break;
            case SCC_MGMT_UNKNOWN_MTP3B_AP : msg = "SCC_MGMT_UNKNOWN_MTP3B_AP"; break;
            case SCC_MGMT_UNKNOWN_SCCP_SP : msg = "SCC_MGMT_UNKNOWN_SCCP_SP"; break;
            case SCC_MGMT_UNKNOWN_SCCP_AP : msg = "SCC_MGMT_UNKNOWN_SCCP_AP"; break;
            case SCC_MGMT_SCCP_NOT_READY : msg = "SCC_MGMT_SCCP_NOT_READY"; break;
            case SCC_MGMT_SCCP_CONFIG_ERROR : msg = "SCC_MGMT_SCCP_CONFIG_ERROR"; break;
            case SCC_MGMT_SCCP_START_ERROR : msg = "SCC_MGMT_SCCP_START_ERROR"; break;
            case SCC_MGMT_RESOURCE_NOT_FOUND : msg = "SCC_MGMT_RESOURCE_NOT_FOUND"; break;
            case SCC_MGMT_FRO_NON_EXIST : msg = "SCC_MGMT_FRO_NON_EXIST"; break;
            case SCC_MGMT_FRO_NOT_ALLOWED : msg = "SCC_MGMT_FRO_NOT_ALLOWED"; break;
            case SCC_MGMT_FRO_CHILD_EXIST : msg = "SCC_MGMT_FRO_CHILD_EXIST"; break;
            case SCC_MGMT_NSAAL_FRO_NOT_FOUND : msg = "SCC_MGMT_NSAAL_FRO_NOT_FOUND"; break;
            case SCC_MGMT_NSAAL_FRO_REJ : msg = "SCC_MGMT_NSAAL_FRO_REJ"; break;
            case SCC_MGMT_DB_ERROR : msg = "SCC_MGMT_DB_ERROR"; break;
            case SCC_MGMT_TOO_MANY_ES : msg = "SCC_MGMT_TOO_MANY_ES"; break;
            case SCC_MGMT_NO_AP_IN_ES : msg = "SCC_MGMT_NO_AP_IN_ES"; break;
            case SCC_MGMT_TOO_MANY_GT : msg = "SCC_MGMT_TOO_MANY_GT"; break;
            case SCC_MGMT_NO_ES_IN_GT : msg = "SCC_MGMT_NO_ES_IN_GT"; break;
            case SCC_MGMT_UNKNOWN_SCCP_ES : msg = "SCC_MGMT_UNKNOWN_SCCP_ES"; break;
            case SCC_MGMT_UNKNOWN_SCCP_GT : msg = "SCC_MGMT_UNKNOWN_SCCP_GT"; break;
            case SCC_MGMT_OBJECT_IS_REFERENCED : msg = "SCC_MGMT_OBJECT_IS_REFERENCED"; break;
            case SCC_MGMT_MTP3B_SP_ALREADY_EXISTS : msg = "SCC_MGMT_MTP3B_SP_ALREADY_EXISTS"; break;
            case SCC_MGMT_TOO_MANY_SRS : msg = "SCC_MGMT_TOO_MANY_SRS"; break;
            case SCC_MGMT_TOO_MANY_SLS : msg = "SCC_MGMT_TOO_MANY_SLS"; break;
            case SCC_MGMT_LINK_EXISTS : msg = "SCC_MGMT_LINK_EXISTS"; break;
            case SCC_MGMT_TOO_MANY_SR : msg = "SCC_MGMT_TOO_MANY_SR"; break;
            case SCC_MGMT_TOO_MANY_MTPL3_AP : msg = "SCC_MGMT_TOO_MANY_MTPL3_AP"; break;
            case SCC_MGMT_UNKNOWN_RS : msg = "SCC_MGMT_UNKNOWN_RS"; break;
            case SCC_MGMT_UNKNOWN_LS : msg = "SCC_MGMT_UNKNOWN_LS"; break;
            case SCC_MGMT_UNKNOWN_LINK : msg = "SCC_MGMT_UNKNOWN_LINK"; break;
            case SCC_MGMT_UNKNOWN_ROUTE : msg = "SCC_MGMT_UNKNOWN_ROUTE"; break;
            case SCC_MGMT_UNKNOWN_MTP3B_SP : msg = "SCC_MGMT_UNKNOWN_MTP3B_SP"; break;
            case SCC_MGMT_SCCP_SP_NOT_DEFINED_YET : msg = "SCC_MGMT_SCCP_SP_NOT_DEFINED_YET"; break;
            case SCC_MGMT_ATTACH_LINK_FAILED : msg = "SCC_MGMT_ATTACH_LINK_FAILED"; break;
            case SCC_MGMT_OBJECT_ALREADY_DEFINED : msg = "SCC_MGMT_OBJECT_ALREADY_DEFINED"; break;
            case SCC_MGMT_ACTION_NOT_VALID : msg = "SCC_MGMT_ACTION_NOT_VALID"; break;
            case SCC_MGMT_ACTION_FAILED : msg = "SCC_MGMT_ACTION_FAILED"; break;
            case SCC_MGMT_ROUTETEST_FAILED : msg = "SCC_MGMT_ROUTETEST_FAILED"; break;
            case SCC_MGMT_SSN_OUT_OF_BOUNDS : msg = "SCC_MGMT_SSN_OUT_OF_BOUNDS"; break;
            case SCC_MGMT_SSN_NOT_ALLOWED_FOR_SCCP : msg = "SCC_MGMT_SSN_NOT_ALLOWED_FOR_SCCP"; break;
            case SCC_MGMT_MTP3B_SP_MISMATCH: msg = "SCC_MGMT_MTP3B_SP_MISMATCH"; break;
            case SCC_MGMT_UNKNOWN_ASSOC : msg =	"SCC_MGMT_UNKNOWN_ASSOC"; break;
            case SCC_MGMT_ASSOC_ALREADY_DEFINED : msg = "SCC_MGMT_ASSOC_ALREADY_DEFINED"; break;
            case SCC_MGMT_TOO_MANY_ASSOC : msg = "SCC_MGMT_TOO_MANY_ASSOC"; break;
            case SCC_MGMT_UNKNOWN_SCCP_ACCOUNTING : msg = "SCC_MGMT_UNKNOWN_SCCP_ACCOUNTING"; break;
            case SCC_MGMT_UNKNOWN_SCCP_POLICING : msg = "SCC_MGMT_UNKNOWN_SCCP_POLICING"; break;
            case SCC_MGMT_WAIT_UNTIL_REF_RO_IS_CREATED : msg = "SCC_MGMT_WAIT_UNTIL_REF_RO_IS_CREATED"; break;
            case SCC_MGMT_TRANI_UNAVAILABLE : msg = "SCC_MGMT_TRANI_UNAVAILABLE"; break;
            case SCC_MGMT_TOO_MANY_SL : msg = "SCC_MGMT_TOO_MANY_SL"; break;
            case SCC_MGMT_TOO_MANY_SMM : msg = "SCC_MGMT_TOO_MANY_SMM"; break;
            case SCC_MGMT_SMM_ALREADY_DEFINED : msg = "SCC_MGMT_SMM_ALREADY_DEFINED"; break;
            case SCC_MGMT_SMM_SS7SEP_ALREADY_DEFINED : msg = "SCC_MGMT_SMM_SS7SEP_ALREADY_DEFINED"; break;
            case SCC_MGMT_SMM_NOT_ACTIVATED_IN_SP : msg = "SCC_MGMT_SMM_NOT_ACTIVATED_IN_SP"; break;
            case SCC_MGMT_SMM_LS_NOT_DEACTIVATED : msg = "SCC_MGMT_SMM_LS_NOT_DEACTIVATED"; break;
            case SCC_MGMT_TOO_MANY_MTP3B_SP : msg = "SCC_MGMT_TOO_MANY_MTP3B_SP"; break;
            case SCC_MGMT_TOO_MANY_SCCP_SP : msg = "SCC_MGMT_TOO_MANY_SCCP_SP"; break;
            case SCC_MGMT_TOO_MANY_SCCP_SCRC : msg = "SCC_MGMT_TOO_MANY_SCCP_SCRC"; break;
            case SCC_MGMT_TOO_MANY_ACCOUNTING : msg = "SCC_MGMT_TOO_MANY_ACCOUNTING"; break;
            case SCC_MGMT_TOO_MANY_POLICING : msg = "SCC_MGMT_TOO_MANY_POLICING"; break;
            case SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE : msg = "SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE"; break;
            // Matching is by value, so passing 116 yields the same text as passing 0x74:
            // "SCC_MGMT_HD_SGWMGMTMAPPING_NOT_SUPPORTED".
            case SCC_MGMT_HD_FRO_NOT_ALLOWED : msg = "SCC_MGMT_HD_FRO_NOT_ALLOWED"; break;
            case SCC_MGMT_HD_NODEBEHAVIOUR_NOT_SUPPORTED : msg = "SCC_MGMT_HD_NODEBEHAVIOUR_NOT_SUPPORTED"; break;
            case SCC_MGMT_HD_SGWMGMTMAPPING_NOT_SUPPORTED : msg = "SCC_MGMT_HD_SGWMGMTMAPPING_NOT_SUPPORTED"; break;
            case SCC_MGMT_HD_MAXCONN_PER_SP_LIMIT_REACHED : msg = "SCC_MGMT_HD_MAXCONN_PER_SP_LIMIT_REACHED"; break;
            case SCC_MGMT_HD_SI_NOT_SUPPORTED : msg = "SCC_MGMT_HD_SI_NOT_SUPPORTED"; break;
            // Listed last although 200 is the largest value; case order does not affect which
            // label matches.
            case SCC_MGMT_MEMORY_ALLOCATION_FAILURE : msg = "SCC_MGMT_MEMORY_ALLOCATION_FAILURE"; break;
            // Unknown codes are reported, not thrown. For example, resultCode 99 builds "UNKNOWN
            // RESULT CODE: 99", so the method never returns null.
            default : msg = new StringBuffer().append("UNKNOWN RESULT CODE: ").append(resultCode).toString();
		}
		return msg;
	}

}
