/*
 * Holds the reply to a get request: a result code plus seven attributes of one object. The values
 * come either from the full constructor or from a received OSE signal that initReceive decodes in
 * one fixed order, and the getters only return received values after initReceive has run. initSend
 * writes nothing, so this class only decodes signals and never encodes them. getResultMsg turns
 * any result code, such as the one from getResult, into the matching constant name for logging.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Each getter returns the field as last set by the constructor or by initReceive, with no caching
 * or conversion.
 */
public class SccMtp3bMgmt_SRS_GetFroRsp extends UnlinkedSignal {

	/**
	 * Passed to the UnlinkedSignal base in both constructors; it is private, so other code reads
	 * it through getSignalNumber.
	 */
	private static final int SIGNO = 0x80624;

	/**
	 * On the wire this is an unsigned 16-bit value, compared by callers against the SCC_MGMT_
	 * constants below.
	 */
	private int result;
	/**
	 * Unsigned 32-bit wire values are held in long because an int cannot hold values above
	 * 2147483647, for example 0xFFFFFFFF, which is 4294967295.
	 */
	private long froId;
	private long destPointCode;
	/**
	 * Unsigned 8-bit on the wire, so 0 to 255 after initReceive.
	 */
	private int autoReroute;
	/**
	 * Unsigned 16-bit on the wire, so 0 to 65535 after initReceive.
	 */
	private int operationalState;
	private long congestedLevel;
	private long preferredBearer;
	private int useAsmInSgw;

	/**
	 * The only success code; an object built with the no-arg constructor already reports it,
	 * because the result field defaults to 0 before initReceive runs.
	 */
	public static final int SCC_MGMT_OK = 0x00;
	/**
	 * Since initReceive reads result as unsigned 16-bit (0 to 65535), a successfully read result
	 * never equals -1. initReceive sets this code when reading the signal fails; otherwise it only
	 * matches values given to the constructor or passed directly to getResultMsg.
	 */
	public static final int SCC_MGMT_NOT_OK = -1;
	public static final int SCC_MGMT_L3_NOT_READY = 0x01;
	public static final int SCC_MGMT_MTP3B_NOT_ACTIVATED = 0x02;
	public static final int SCC_MGMT_MTP3B_CONFIG_ERROR = 0x03;
	public static final int SCC_MGMT_MTP3B_START_ERROR = 0x04;
	public static final int SCC_MGMT_ACTIVATE_ONGOING = 0x05;
	public static final int SCC_MGMT_SCCP_SP_ACTIVATED = 0x06;
	public static final int SCC_MGMT_TOO_MANY_SCCP_AP = 0x07;
	public static final int SCC_MGMT_TOO_MANY_LOC_SCCP_AP = 0x08;
	public static final int SCC_MGMT_TOO_MANY_ROUTES = 0x09;
	public static final int SCC_MGMT_MTP3B_SP_NOT_DEFINED_YET = 0x0a;
	public static final int SCC_MGMT_SCCP_SP_ALREADY_EXISTS = 0x0b;
	public static final int SCC_MGMT_UNKNOWN_MTP3B_AP = 0x0c;
	public static final int SCC_MGMT_UNKNOWN_SCCP_SP = 0x0d;
	public static final int SCC_MGMT_UNKNOWN_SCCP_AP = 0x0e;

	public static final int SCC_MGMT_SCCP_NOT_READY = 0x0f;
	public static final int SCC_MGMT_SCCP_CONFIG_ERROR = 0x10;
	public static final int SCC_MGMT_SCCP_START_ERROR = 0x11;

	public static final int SCC_MGMT_RESOURCE_NOT_FOUND = 0x12;
	public static final int SCC_MGMT_FRO_NON_EXIST = 0x13;
	public static final int SCC_MGMT_FRO_NOT_ALLOWED = 0x14;
	public static final int SCC_MGMT_FRO_CHILD_EXIST = 0x15;
	public static final int SCC_MGMT_NSAAL_FRO_NOT_FOUND = 0x16;
	public static final int SCC_MGMT_NSAAL_FRO_REJ = 0x17;
	public static final int SCC_MGMT_DB_ERROR = 0x18;
	public static final int SCC_MGMT_TOO_MANY_ES = 0x19;
	public static final int SCC_MGMT_NO_AP_IN_ES = 0x1A;
	public static final int SCC_MGMT_TOO_MANY_GT = 0x1B;
	public static final int SCC_MGMT_NO_ES_IN_GT = 0x1C;
	public static final int SCC_MGMT_UNKNOWN_SCCP_ES = 0x1D;
	public static final int SCC_MGMT_UNKNOWN_SCCP_GT = 0x1E;
	public static final int SCC_MGMT_OBJECT_IS_REFERENCED = 0x1F;
	public static final int SCC_MGMT_MTP3B_SP_ALREADY_EXISTS = 0x20;
	public static final int SCC_MGMT_TOO_MANY_SRS = 0x21;
	public static final int SCC_MGMT_TOO_MANY_SLS = 0x22;
	public static final int SCC_MGMT_LINK_EXISTS = 0x23;
	public static final int SCC_MGMT_TOO_MANY_SR = 0x24;
	public static final int SCC_MGMT_TOO_MANY_MTPL3_AP = 0x25;
	public static final int SCC_MGMT_UNKNOWN_RS = 0x26;
	public static final int SCC_MGMT_UNKNOWN_LS = 0x27;
	public static final int SCC_MGMT_UNKNOWN_LINK = 0x28;
	public static final int SCC_MGMT_UNKNOWN_ROUTE = 0x29;
	public static final int SCC_MGMT_UNKNOWN_MTP3B_SP = 0x2A;
	public static final int SCC_MGMT_SCCP_SP_NOT_DEFINED_YET = 0x2B;
	public static final int SCC_MGMT_ATTACH_LINK_FAILED = 0x2C;
	public static final int SCC_MGMT_OBJECT_ALREADY_DEFINED = 0x2D;
	public static final int SCC_MGMT_ACTION_NOT_VALID = 0x2E;
	public static final int SCC_MGMT_ACTION_FAILED = 0x2F;
	public static final int SCC_MGMT_ROUTETEST_FAILED = 0x30;
	public static final int SCC_MGMT_SSN_OUT_OF_BOUNDS = 0x31;
	public static final int SCC_MGMT_SSN_NOT_ALLOWED_FOR_SCCP = 0x32;
	/**
	 * The values jump from 0x32 to 0x35 here and later skip 0x3B, so 0x33, 0x34 and 0x3B have no
	 * name and fall to the default branch of getResultMsg.
	 */
	public static final int SCC_MGMT_MTP3B_SP_MISMATCH = 0x35;
	public static final int SCC_MGMT_UNKNOWN_ASSOC = 0x36;
	public static final int SCC_MGMT_ASSOC_ALREADY_DEFINED = 0x37;
	public static final int SCC_MGMT_TOO_MANY_ASSOC = 0x38;
	public static final int SCC_MGMT_UNKNOWN_SCCP_ACCOUNTING = 0x39;
	public static final int SCC_MGMT_UNKNOWN_SCCP_POLICING = 0x3A;
	public static final int SCC_MGMT_WAIT_UNTIL_REF_RO_IS_CREATED = 0x3C;

	/**
	 * 0x64 is 100 and 0xc8 is 200; the HD codes 0x72 to 0x76 (114 to 118) fall between these two
	 * values.
	 */
	public static final int SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE = 0x64;
	public static final int SCC_MGMT_MEMORY_ALLOCATION_FAILURE = 0xc8;
	//HD SPECIFIC CAUSES 
	public static final int SCC_MGMT_HD_FRO_NOT_ALLOWED = 0x72;/* 114 */
	public static final int SCC_MGMT_HD_NODEBEHAVIOUR_NOT_SUPPORTED = 0x73;/*115*/
	public static final int SCC_MGMT_HD_SGWMGMTMAPPING_NOT_SUPPORTED = 0x74;/*116*/
	public static final int SCC_MGMT_HD_MAXCONN_PER_SP_LIMIT_REACHED = 0x75;/*117*/
	public static final int SCC_MGMT_HD_SI_NOT_SUPPORTED = 0x76;/*118*/


	/**
	 * Constructors
	 */

	public SccMtp3bMgmt_SRS_GetFroRsp() {
		// Leaves every field at 0 until initReceive fills them from the received buffer.
		super(SIGNO);
	}

	/**
	 * Stores the values as given with no range checks; because initSend is empty, none of these
	 * values is written into a signal buffer by this class.
	 */
	public SccMtp3bMgmt_SRS_GetFroRsp(int result, long froId, long destPointCode, int autoReroute, int operationalState,
			long congestedLevel, long preferredBearer, int useAsmInSgw) {
		super(SIGNO);
		this.result = result;
		this.froId = froId;
		this.destPointCode = destPointCode;
		this.autoReroute = autoReroute;
		this.operationalState = operationalState;
		this.congestedLevel = congestedLevel;
		this.preferredBearer = preferredBearer;
		this.useAsmInSgw = useAsmInSgw;
	}

	/**
	 * Get the signal number.
	 * 
	 * @return the signal number.
	 */
	public int getSignalNumber() {
		// Returns the same constant that both constructors pass to the base class.
		return (SIGNO);
	}

	/**
	 * get the signal content from the signal buffer.
	 */
	public void initReceive() {
		// The stream comes from the UnlinkedSignal base and reads the received signal's contents
		// from the start.
		SignalInputStream signalInputStream = getSignalInputStream();

		// Read variables from the OSE signal
		try {
			// Order and widths must match the sender's layout exactly: 16, 32, 32, 8, 16, 32, 32
			// and 8 bits, 22 bytes in all. Reading one field with the wrong width shifts every
			// later field.
			result = signalInputStream.readU16();
			froId = signalInputStream.readU32();
			destPointCode = signalInputStream.readU32();
			autoReroute = signalInputStream.readU8();
			operationalState = signalInputStream.readU16();
			congestedLevel = signalInputStream.readU32();
			preferredBearer = signalInputStream.readU32();
			// Last field read, so if the buffer is short, the exception arrives here with every
			// earlier field already updated.
			useAsmInSgw = signalInputStream.readU8();
		} catch (IOException e) {
			// The exception is logged and not rethrown; result is set to SCC_MGMT_NOT_OK so the
			// caller can tell the read failed. Other fields read before the failure hold new
			// values, and the rest keep their previous ones (0 on a fresh object).
			MessageLog.traceError(getClass(), "Get Read response failed", e);
			result = SCC_MGMT_NOT_OK;
		}
	}

	/**
	 * Stub for getting signal content to the signal buffer.
	 */
	public void initSend() {
	}

	/* Getter methods for all members */
	public int getResult() {
		// Returns a decoded value from 0 to 65535, a value given to the constructor, or
		// SCC_MGMT_NOT_OK after a failed read.
		return result;
	}

	public long getFroId() {
		return froId;
	}

	public long getDestPointCode() {
		return destPointCode;
	}

	public int getAutoReroute() {
		return autoReroute;
	}

	public int getOperationalState() {
		return operationalState;
	}

	public long getCongestedLevel() {
		return congestedLevel;
	}

	public long getPreferredBearer() {
		return preferredBearer;
	}

	public int getUseAsmInSgw() {
		return useAsmInSgw;
	}

	/**
	 * Returns a string representation of the result code.
	 * 
	 * @param resultCode
	 *            The result code number.
	 * @return A string representation of the result code.
	 */
	public String getResultMsg(int resultCode) {
		// msg starts as null, but every case and the default assign it, so the method never
		// returns null. The method ignores this object's own result field and looks up only the
		// code it is given.
		String msg = null;

		// Every case label is a compile-time constant, and Java rejects duplicate labels, so a new
		// code must get a value that no other constant here uses.
		switch (resultCode) {
			case SCC_MGMT_OK:
				msg = "SCC_MGMT_OK";
				break;
			// Reached only for -1, which comes from a failed initReceive, from the constructor, or
			// from a direct call.
			case SCC_MGMT_NOT_OK:
				msg = "SCC_MGMT_NOT_OK";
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
			case SCC_MGMT_WAIT_UNTIL_REF_RO_IS_CREATED:
				msg = "SCC_MGMT_WAIT_UNTIL_REF_RO_IS_CREATED";
				break;

			// Matches 100.
			case SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE:
				msg = "SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE";
				break;

			// Matches 200.
			case SCC_MGMT_MEMORY_ALLOCATION_FAILURE:
				msg = "SCC_MGMT_MEMORY_ALLOCATION_FAILURE";
				break;
            //HD SPECIFIC CAUSES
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

			// Unnamed codes keep their decimal value in the text: for example, getResultMsg(0x33)
			// returns "UNKNOWN RESULT CODE: 51" and getResultMsg(0x3B) returns "UNKNOWN RESULT
			// CODE: 59".
			default:
				msg = ("UNKNOWN RESULT CODE: " + resultCode);
		}
		return msg;
	}
}
