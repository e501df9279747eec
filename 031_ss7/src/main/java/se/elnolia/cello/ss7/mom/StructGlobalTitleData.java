package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Holds the field names, ranges and defaults of a GlobalTitleData struct. It is abstract and has
 * only static members, so it is used without an instance.
 */
public abstract class StructGlobalTitleData {

	/**
	 * The name of the record field: indicator.
	 * Possible values:
	 * 
	 * [0..6] hex
	 */
	public static final String INDICATOR = "indicator";

	public static final int INDICATOR_MIN = 0;

	/**
	 * Indicator runs from 0 to 6 inclusive.
	 */
	public static final int INDICATOR_MAX = 6;

	public static final int INDICATOR_DEFAULT = 0;

	/**
	 * The name of the record field: natureOfAddress.
	 * Possible values:
	 * 
	 * [0..127] hex
	 */
	public static final String NATURE_OF_ADDRESS = "natureOfAddress";

	public static final int NATURE_OF_ADDRESS_MIN = 0;

	/**
	 * 127 is the largest seven-bit value.
	 */
	public static final int NATURE_OF_ADDRESS_MAX = 127;

	public static final int NATURE_OF_ADDRESS_DEFAULT = 0;

	/**
	 * The name of the record field: numberingPlan.
	 * Possible values:
	 * 
	 * [0..15] hex
	 */
	public static final String NUMBERING_PLAN = "numberingPlan";

	public static final int NUMBERING_PLAN_MIN = 0;

	/**
	 * 15 is the largest four-bit value.
	 */
	public static final int NUMBERING_PLAN_MAX = 15;

	public static final int NUMBERING_PLAN_DEFAULT = 0;

	/**
	 * The name of the record field: translationType.
	 * Possible values:
	 * 
	 * [0..254] hex
	 */
	public static final String TRANSLATION_TYPE = "translationType";

	public static final int TRANSLATION_TYPE_MIN = 0;

	/**
	 * The upper bound stops at 254, one below the byte maximum of 255.
	 */
	public static final int TRANSLATION_TYPE_MAX = 254;

	public static final int TRANSLATION_TYPE_DEFAULT = 0;

	/**
	 * The name of the record field: addressInformation.
	 * Possible values:
	 * 	
	 * string (when encoded string and unit- AddressInformationUnit, Value: [0..9,A,B,C,D,E,F].
	 * When string consists of unpair number of digits, skip the last digit)
	 * [1..37] characters (when digit)
	 */
	public static final String ADDRESS_INFORMATION = "addressInformation";

	/**
	 * Bounds count characters of addressInformation, from 1 to 37 inclusive.
	 */
	public static final int ADDRESS_INFORMATION_MAX_LENGTH = 37;

	public static final int ADDRESS_INFORMATION_MIN_LENGTH = 1;

	public static final String ADDRESS_INFORMATION_DEFAULT = "";

	/**
	 * The name of the record field: encoding scheme.
	 * Possible values:
	 * 
	 * [0..2] hex, where it is ignored when TT not represented any numbering plan and always set it to be 0.
	 * 	When MapNumberingPlan is represented by NUMBERING_PLAN_ISDN_TELEPHONY or NUMBERING_PLAN_TELEX, then 0, NO.
	 * 	When MapNumberingPlan is represented by NUMBERING_PLAN_DATA, then 1, ODD;
	 * 	When MapNumberingPlan is represented by NUMBERING_PLAN_MOBILE, then 2, EVEN.
	 */
	public static final String ENCODING_SCHEME = "encodingScheme";

	public static final int ENCODING_SCHEME_MIN = 0;

	/**
	 * 0..2 corresponds to NO, ODD and EVEN in the list above.
	 */
	public static final int ENCODING_SCHEME_MAX = 2;

	public static final int ENCODING_SCHEME_DEFAULT = 0;

	/**
	 * The order here must match the values array in createStruct: index i names values[i].
	 * Reordering one without the other gives fields wrong values; for example, natureOfAddress
	 * would receive the numberingPlan value.
	 */
	public static String[] ELEMENT_NAMES = new String[] { INDICATOR, NATURE_OF_ADDRESS,
		NUMBERING_PLAN, TRANSLATION_TYPE, ADDRESS_INFORMATION, ENCODING_SCHEME };
	
	/**
	 * Create a GlobalTitleData
	 * 
	 * @param indicator
	 * @param natureOfAddress
	 * @param numberingPlan
	 * @param translationType
	 * @param addressInformation
	 * @param encodingScheme
	 * @return the struct representing a GlobalTitleData
	 */
	public static Struct createStruct(int indicator, int natureOfAddress, int numberingPlan,
			int translationType, String addressInformation, int encodingScheme) {
		// Each int is boxed as an Integer, and addressInformation is passed on as given. This
		// method checks no range or length.
		Object[] values = {
				new Integer(indicator),
				new Integer(natureOfAddress),
				new Integer(numberingPlan),
				new Integer(translationType),
				addressInformation,
				new Integer(encodingScheme)
		};
		// Both arrays have six entries, in the same order.
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
