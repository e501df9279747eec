package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * <code>SgwMgmtMapping</code> Sgw Managment Mapping entry.
 * 
 */
public interface SgwMgmtMapping {

	/**
	 * The name of the managed object type.
	 */
	String TYPE_NAME = "SgwMgmtMapping";

	/**
	 * The name of the attribute: Objects label, chosen by the operator.
	 * Possible values:
	 * 
	 * [0..128] characters
	 */
	String USER_LABEL = "userLabel";

	/**
	 * Inclusive character-count bounds for userLabel, the same 0..128 as on SccpSp.
	 */
	int USER_LABEL_MAX_LENGTH = 128;

	int USER_LABEL_MIN_LENGTH = 0;

	String USER_LABEL_DEFAULT = "";

	/**
	 * The name of the attribute: Gateway Managment Mapping id.
	 */
	String SGW_MGMT_MAPPING_ID = "SgwMgmtMappingId";

	/**
	 * The name of the attribute: Destination Point Code.
	 * Possible values:
	 * 
	 * [0..16777215] If network is of type ETSI: Point Codes are 24 bit.
	 * Range =0..16777215
	 * If network is of type ANSI: Point Codes are 24 bit. 
	 * Range =0..16777215.
	 */
	String DEST_POINT_CODE = "destPointCode";

	/**
	 * Point codes are 24 bit: 16777215 is 2^24 - 1 (0xFFFFFF). The range is the same for ETSI and
	 * ANSI networks, so it does not depend on network type.
	 */
	int DEST_POINT_CODE_MIN = 0;

	int DEST_POINT_CODE_MAX = 16777215;

	/**
	 * The name of the attribute: Originating Point Code.
	 * Possible values:
	 * 
	 * [0..16777215] If network is of type ETSI: Point Codes are 24 bit.
	 * Range =0..16777215
	 * If network is of type ANSI: Point Codes are 24 bit. 
	 * Range =0..16777215.
	 */
	String ORIG_POINT_CODE = "origPointCode";

	/**
	 * Same 24-bit range as destPointCode. Neither point code declares a DEFAULT, and this
	 * interface exposes only getters for both.
	 */
	int ORIG_POINT_CODE_MIN = 0;

	int ORIG_POINT_CODE_MAX = 16777215;

	// Methods

	/**
	 * Get Label is set by the operator to ease printouts.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Label is set by the operator to ease printouts
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	String getUserLabel(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set Label is set by the operator to ease printouts.
	 * 
	 * @param userLabel
	 *            the 'userLabel' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Destination Point Code.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Destination Point Code
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getDestPointCode(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Originating Point Code.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Originating Point Code
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getOrigPointCode(Coordinator coordinator) throws MoAccessException;
}
