package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Abstract struct StructOperFaultEntry. 
 */
public abstract class StructOperFaultEntry {
	

	/** Member */
	public static final String COUNTRY_CODE = "countryCode";
	/** Maximum length of attribute{@value #COUNTRY_CODE}. */
	public static final int COUNTRY_CODE_MAX_LENGTH = 2;
	/** Minimum length of attribute{@value #COUNTRY_CODE}. */
	public static final int COUNTRY_CODE_MIN_LENGTH = 2;
	/** Member */
	public static final String DESCRIPTION_OF_FAULT = "descriptionOfFault";
	/** Maximum length of attribute{@value #DESCRIPTION_OF_FAULT}. */
	public static final int DESCRIPTION_OF_FAULT_MAX_LENGTH = 64;
	/** Minimum length of attribute{@value #DESCRIPTION_OF_FAULT}. */
	public static final int DESCRIPTION_OF_FAULT_MIN_LENGTH = 1;
	/** Member */
	public static final String PREPARED_BY = "preparedBy";
	/** Maximum length of attribute{@value #PREPARED_BY}. */
	public static final int PREPARED_BY_MAX_LENGTH = 15;
	/** Minimum length of attribute{@value #PREPARED_BY}. */
	public static final int PREPARED_BY_MIN_LENGTH = 1;
	/** Member */
	public static final String REFERENCE = "reference";
	/** Maximum length of attribute{@value #REFERENCE}. */
	public static final int REFERENCE_MAX_LENGTH = 8;
	/** Minimum length of attribute{@value #REFERENCE}. */
	public static final int REFERENCE_MIN_LENGTH = 0;
	/** Member */
	public static final String STATE_CODE = "stateCode";
	/** Maximum length of attribute{@value #STATE_CODE}. */
	public static final int STATE_CODE_MAX_LENGTH = 1;
	/** Minimum length of attribute{@value #STATE_CODE}. */
	public static final int STATE_CODE_MIN_LENGTH = 1;
	/** Member */
	public static final String TIME_DATE = "timeDate";
	/** Maximum length of attribute{@value #TIME_DATE}. */
	public static final int TIME_DATE_MAX_LENGTH = 13;
	/** Minimum length of attribute{@value #TIME_DATE}. */
	public static final int TIME_DATE_MIN_LENGTH = 13;
	/** Member */
	public static final String TR_NUMBER = "trNumber";
	/** Maximum length of attribute{@value #TR_NUMBER}. */
	public static final int TR_NUMBER_MAX_LENGTH = 10;
	/** Minimum length of attribute{@value #TR_NUMBER}. */
	public static final int TR_NUMBER_MIN_LENGTH = 0;
	
	/** Array of element names */
	public static String[] ELEMENT_NAMES = {"countryCode", "descriptionOfFault", "preparedBy", "reference", "stateCode", "timeDate", "trNumber"};
	
	/**
	 * Builds a fault entry struct from its seven members. This method checks none of the length
	 * constants above. For example, a 12-character timeDate is passed on even though both its
	 * minimum and maximum length are 13.
	 */
	public static Struct createStruct(String countryCode, String descriptionOfFault, String preparedBy, String reference, String stateCode, String timeDate, String trNumber) {
		// Element i of this array pairs with ELEMENT_NAMES[i], so both must keep the same order
		// and count: countryCode is first and trNumber is seventh.
		Object[] values = new Object[] {countryCode, descriptionOfFault, preparedBy, reference, stateCode, timeDate, trNumber};
		// ELEMENT_NAMES is a static field that is not final. Reassigning it changes the member
		// names of every struct built afterwards.
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
