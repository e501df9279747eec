package se.elnolia.cello.configurationversion.file.nodeipdata.parser;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigVersionValue;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigRootElementName;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Enumeration of the attributes allowed on the IP_NetworkConfig root element. The constructor is
 * private, so Version ("version", mandatory) is the only instance.
 */
public class IP_NetworkConfigAttributeName extends BackupRestoreXmlProperty{
	public static final IP_NetworkConfigAttributeName Version = new IP_NetworkConfigAttributeName(
			"version", true);

	/**
	 * Private constructor that is called when the enumeration attribute value
	 * object is created.
	 * 
	 * @param aName
	 *                  Unique name for this enumeration attribute value
	 * @param aMandatory
	 *                  Whether this attribute is mandatory
	 */
	private IP_NetworkConfigAttributeName(String aName, boolean aMandatory) {
		super(aName, aMandatory);
	}

	/**
	 * Method that checks if the attribute value is valid.
	 * 
	 * @param anAttributeValue
	 *                  The detected attribute value.
	 * @param aLocator
	 *                  Pointer to the current position in the input file.
	 * @exception ValidateException
	 *                      This exception object will be thrown if the attribute in
	 *                      the input file has a wrong value.
	 */

	public void validate(String anAttributeValue, Locator aLocator)
			throws ValidateException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"validate(String anAttributeValue, Locator aLocator",
					"anAttributeValue: " + anAttributeValue + "\n\taLocator: "
							+ SuLib.toString(aLocator));
		}

		// The generic check for the root element runs first, with the current file name, before
		// any value-specific check.
		super.validate(BackupRestoreDataHandler.instance().getCurrentFileName(),
				IP_NetworkConfigRootElementName.IP_NetworkConfig.getValue(), 
				anAttributeValue,aLocator);

		// Instances are matched by name, so only the Version attribute gets the version-value
		// check.
		if (this.getValue().equals(IP_NetworkConfigAttributeName.Version.getValue())) {
			IP_NetworkConfigVersionValue.validate(anAttributeValue, aLocator);
		}
	}

	/**
	 * Method that verifies that only valid attribute names are in the
	 * AttributeList object.
	 * 
	 * @param anAttributeList
	 *                  Pointer to the AttributeList object.
	 * @return An array consisting of all definitions that are not valid.
	 */
	public static String[] verifyNames(AttributeList anAttributeList) {
		// Only "version" is a known name. Every other name in the list is returned as unknown.
		return (verifyNames(anAttributeList, new String[] { Version.getValue() }));
	}
}
