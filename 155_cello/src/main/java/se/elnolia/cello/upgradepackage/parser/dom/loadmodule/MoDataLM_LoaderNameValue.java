package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;

/**
 * This class represents the values that the MoDataLM LoaderName attribute can have.
 */
public class MoDataLM_LoaderNameValue extends AttributeValue {
	
	/**
	 * These values come from LoaderName, so both lists use the same spellings.
	 */
	public final static String OSE_Loader = LoaderName.OSE_Loader.getValue();
	public final static String SPM_Loader = LoaderName.SPM_Loader.getValue();
	public final static String SPM_FPGA_Loader = LoaderName.SPM_FPGA_Loader.getValue();
	public final static String JVM = LoaderName.JVM.getValue();
	public final static String Webserver = LoaderName.Webserver.getValue();
	public final static String Other = LoaderName.Other.getValue();
	public final static String XP_Loader = LoaderName.XP_Loader.getValue(); 
	public final static String DeviceLoader = LoaderName.DeviceLoader.getValue(); 

	/**
	 * Gets the attribute values in array.
	 * @return an array with all possible values of MoDataLM LoaderName.
	 */
	public static String[] getValues() {
		// A new array is built on every call. A loader name missing here fails before isAllowed is
		// reached.
		String[] list = { OSE_Loader, SPM_Loader, SPM_FPGA_Loader, JVM, Webserver, Other, 
				 XP_Loader, DeviceLoader };
		return list;
	}
	
	/**
	 * Checks if the attribute with aValue name exists in this class and is allowed.
	 * @param aValue specified attribute value.
	 * @return true if exists and is allowed.
	 */
	public static boolean validate(String aValue) throws ValidateException {
		// A value must be in the list and also be accepted by LoaderName.isAllowed. A listed name
		// can still be rejected, and isAllowed may throw ValidateException.
		if (AttributeValue.validate(aValue, MoDataLM_LoaderNameValue.getValues())) {
			return LoaderName.isAllowed(aValue);
		}
		return false;
	}

}
