/*
 * Gathers the shared limits, result codes, state values and event codes used by the licensing
 * signal classes, plus the process name OSA_LIC_PROC. The size constants fix how many bytes a
 * fixed-width field takes in a signal, so the signal decoders depend on them exactly. The result,
 * state and event codes are plain int values, each group numbered from 0 in its own range.
 */
package se.elnolia.cello.licensing.fropxy;

public interface LicensingConst {
	public static final int LIC_MAX_USERID_SIZE = 33;
	public static final int LIC_MAX_PASSWORD_SIZE = 20;
	public static final int LIC_MAX_ADDRESS_SIZE = 256;
	public static final int LIC_MAX_PATH_SIZE = 256;
	public static final int LIC_MAX_INFO_SIZE = 128;
	public static final int LIC_MAX_ADDTEXT_SIZE = 64;

	/**
	 * Used as the key id width by both key list confirm decoders. LIC_MAX_KEY_ID_LENGTH has the
	 * same value, but it is not the one they read.
	 */
	public static final int ID_MAX_LENGTH = 24;
	public static final int MAX_XML_LINE_LENGTH = 512;

	public static final String OSA_LIC_PROC = "Osa_lic_proc";

	public static final int LIC_MAX_KEY_ID_LENGTH = 24;
	/**
	 * Each key list entry begins with fixed text fields of 24 + 251 + 9 + 9 = 293 bytes. Changing
	 * any of these widths shifts every field that follows it in the decoded signal.
	 */
	public static final int LIC5_MAX_DESCRIPTION_LENGTH = 251;
	public static final int LIC_MAX_DATE_LENGHT = 9;
	public static final int LIC_MAX_FINGERPRINT_LENGTH = 256;
	public static final int LIC_MAX_FORMAT_VERSION_LENGHT = 16;
	public static final int LIC_MAX_ELSN_ID_SIZE = 20;
	public static final int LIC_MAX_CUSTOMER_ID_SIZE = 20;
	public static final int LIC_MAX_PRODUCT_TYPE_SIZE = 20;
	public static final int LIC_MAX_SWLT_ID_SIZE = 20;
	/**
	 * Result code definitions.
	 */
	public static final int OSA_LIC_LKF_INSTALL_ERROR = 0;
	/**
	 * Result codes form one run from 0 to 17 that is shared by all request types, so a code is
	 * read only against the request it answers.
	 */
	public static final int OSA_LIC_LKF_INSTALL_OK = 1;
	public static final int OSA_LIC_LIST_OK = 2;
	public static final int OSA_LIC_INVALID_URL_LINE = 3;
	public static final int OSA_LIC_EMERGENCY_STATE_OK = 4;
	public static final int OSA_LIC_WRONG_STATE = 5;
	public static final int OSA_LIC_EMERGENCY_STATE_VIEW_OK = 6;
	public static final int OSA_LIC_EMERGENCY_STATE_VIEW_FAILED = 7;
	public static final int OSA_LIC_GET_FINGER_PRINT_OK = 8;
	public static final int OSA_LIC_GET_FINGER_PRINT_FAILED = 9;
	public static final int OSA_LIC_SET_FINGER_PRINT_OK = 10;
	public static final int OSA_LIC_SET_FINGER_PRINT_FAILED = 11;
	public static final int OSA_LIC_SET_FINGER_PRINT_NOT_ALLOWED = 12;
	public static final int OSA_LIC_SET_FINGER_PRINT_ULN_NOT_USED = 13;
	public static final int OSA_LIC_INTEGRATION_UNLOCK_STATE_OK = 14;
	public static final int OSA_LIC_INTEGRATION_UNLOCK_FAILED = 15;
	public static final int OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_OK = 16;
	public static final int OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_FAILED = 17;

	/**
	 * Emergency state definitions.
	 */
	public static final int OSA_LIC_EMERGENCY_NEVER_USED = 0;
	/**
	 * Emergency state values run from 0 to 4, and the integration unlock states that follow reuse
	 * 0 to 2 with different meanings.
	 */
	public static final int OSA_LIC_EMERGENCY_ACTIVE = 1;
	public static final int OSA_LIC_EMERGENCY_USE_DEGRADED = 2;
	public static final int OSA_LIC_EMERGENCY_ACTIVE_AGAIN = 3;
	public static final int OSA_LIC_EMERGENCY_USE_DISABLED = 4;

	/**
	 * SWLT unlock state
	 */
	public static final int OSA_LIC_INTEGRATION_UNLOCK_NEVER_USED = 0;
	public static final int OSA_LIC_INTEGRATION_UNLOCK_ACTIVE = 1;
	public static final int OSA_LIC_INTEGRATION_UNLOCK_USE_DISABLED = 2;

	/**
	 * Event codes
	 */
	public static final int OSA_LIC_EVENT_CAPACITY_CHANGE = 0;
	/**
	 * These event codes run from 0 to 9. They are numbered apart from the event ids 15 to 22 and
	 * 86 registered in GeneratedAlarmDefinitions, so the two sets are not interchangeable.
	 */
	public static final int OSA_LIC_EVENT_FEATURE_CHANGE = 1;
	public static final int OSA_LIC_EVENT_MULTIPLE_LICENSES = 2;
	public static final int OSA_LIC_EVENT_FAULTY_LICENSE_KEY = 3;
	public static final int OSA_LIC_EVENT_FAULTY_SEQNUM = 4;
	public static final int OSA_LIC_EVENT_FAULTY_SIGNATURE = 5;
	public static final int OSA_LIC_EVENT_FAULTY_FORMAT_VERSION = 6;
	public static final int OSA_LIC_EVENT_FINGERPRINT_MISMATCH = 7;
	public static final int OSA_LIC_EVENT_FAULTY_ELSN_ID = 8;
	public static final int OSA_LIC_EVENT_FAULTY_SWLT_ID = 9;
}
