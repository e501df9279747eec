/*
 * Checks the OaM_Cable attribute of an IP address element, accepting exactly the strings "yes" and
 * "no". A null or any other value is first logged through Trace.log1 and then rejected with an
 * IllegalAttributeValueException that carries the same message and the parser locator. That
 * message comes from getInformation, which names the current file from BackupRestoreDataHandler,
 * the attribute and element names, and the allowed values listed by getValues.
 */
package se.elnolia.cello.configurationversion.file.nodeipdata.parser;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigSubElementName;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.IllegalAttributeValueException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class IP_AddressOaM_CableValue {
	/**
	 * Also the initial cable value of IP_AddressElement, so an element built with the no-argument
	 * constructor holds "yes" until a setter or the parsed attribute replaces it.
	 */
	public static final String DefaultValue = "yes";

	public static final String Yes = "yes";

	public static final String No = "no";

	/**
	 * Validates the OaM_Cable attribute value.
	 * 
	 * @param aValue
	 * @param aLocator
	 * @exception ValidateException
	 *                This exception will be thrown if the attribute value is
	 *                neither 'yes' nor 'no'
	 */
	public static void validate(String aValue, Locator aLocator)
			throws ValidateException {
		if (Trace.valid(IP_AddressOaM_CableValue.class, 20)) {
			Trace.debug(IP_AddressOaM_CableValue.class, 20,
					"validate(String aValue, Locator aLocator)", "aValue: "
							+ aValue + "\n\taLocator: " + aLocator);
		}

		// Null is tested first because calling equals on it in the next branch would throw
		// NullPointerException; the message then shows the value as "null", from string
		// concatenation.
		if (aValue == null) {
			// Log the validation error
			Trace.log1(IP_AddressOaM_CableValue.class,
					"validate(String aValue, Locator aLocator)",
					IP_AddressOaM_CableValue.getInformation(aValue)
							+ "\n\taLocator: " + SuLib.toString(aLocator));

			throw new IllegalAttributeValueException(IP_AddressOaM_CableValue.getInformation(aValue),
					aLocator);
		}

		// Check that the value contains only 'yes' or 'no'
		else if (!aValue.equals(IP_AddressOaM_CableValue.Yes) && !aValue.equals(IP_AddressOaM_CableValue.No)) {
			// Log the validation error
			Trace.log1(IP_AddressOaM_CableValue.class,
					"validate(String aValue, Locator aLocator)",
					IP_AddressOaM_CableValue.getInformation(aValue)
							+ "\n\taLocator: " + SuLib.toString(aLocator));

			// Reached for any non-null value that is not exactly "yes" or "no"; equals is
			// case-sensitive, so "Yes" or "yes " with a trailing space are rejected too.
			throw new IllegalAttributeValueException(IP_AddressOaM_CableValue.getInformation(aValue),
					aLocator);
		}
	}

	/**
	 * Used for building the standard validation information.
	 */
	private static String getInformation(String aValue) {
		// Built at failure time, so the file name is whatever BackupRestoreDataHandler reports as
		// current then; for value "maybe" the text contains the attribute name followed by =
		// "maybe".
		return "XML file "
				+ BackupRestoreDataHandler.instance().getCurrentFileName()
				+ "," + "\n\tillegal attribute value: "
				+ IP_AddressAttributeName.OaM_Cable.getValue() + " = \"" + aValue
				+ "\"" + " found in element of type "
				+ IP_NetworkConfigSubElementName.IP_Address.getValue() + "." + "\n\t"
				+ "Allowed values: " + SuLib.toString(IP_AddressOaM_CableValue.getValues());
	}

	public static String[] getValues() {
		// A fresh array on each call, in the order yes then no, which getInformation prints as the
		// allowed values.
		return new String[] { IP_AddressOaM_CableValue.Yes, IP_AddressOaM_CableValue.No };
	}
}
