package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * This class represents the values that the MoDataLM FileFormat attribute can have.
 */
public class MoDataLM_FileFormatValue extends AttributeValue {
		
	public final static String RpdOut = "rpdout";
	public final static String SpElf = "spElf";
	public final static String SpFpga = "spFpga";
	public final static String Jar = "jar";
	public final static String Html = "html";
	/**
	 * This value starts with a capital letter, unlike the others. Keep the spelling exactly as it
	 * is.
	 */
	public final static String Other = "Other";
	
	
	/**
	 * Gets the attribute values in array.
	 * @return an array with all possible values of MoDataLM FileFormat.
	 */
	public static String[] getValues() {
		// A new array is built on every call, so a caller can modify it without affecting others.
		String[] list = { RpdOut, SpElf, SpFpga,
				Jar, Html, Other};
		return list;
	}
	
	/**
	 * Checks if the attribute with aValue name exists in this class.
	 * @param aValue specified attribute value.
	 * @return true if exist.
	 */
	public static boolean validate(String aValue) {
		return AttributeValue.validate(aValue, MoDataLM_FileFormatValue.getValues());
	}
}
