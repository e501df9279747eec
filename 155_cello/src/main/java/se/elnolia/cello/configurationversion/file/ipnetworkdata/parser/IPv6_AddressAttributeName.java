/*
 * Defines the only two attribute names the IPv6 address element accepts, nodeIpv6Address and
 * nodeIpv6InterfaceName. IPv6_AddressElement calls verifyNames while it is being built from parsed
 * attributes, and calls validate on each constant while it is being validated. validate first runs
 * the base property check and then hands the value to the value class that matches the constant's
 * name.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class IPv6_AddressAttributeName extends BackupRestoreXmlProperty {

	public static final IPv6_AddressAttributeName IPv6_Address = new IPv6_AddressAttributeName("nodeIpv6Address", false);

	public static final IPv6_AddressAttributeName NodeIpv6InterfaceName = new IPv6_AddressAttributeName("nodeIpv6InterfaceName", false);

	/**
	 * Private, so the two constants above stay the only instances; each passes false as
	 * itHasDefault.
	 */
	private IPv6_AddressAttributeName(final String aValue, final boolean itHasDefault) {
		super(aValue, itHasDefault);
	}

	/**
	 * Validates the given attribute value against this property. A ValidateException is thrown if the value is not
	 * accepted.
	 */
	public void validate(final String aValue, final Locator aLocator) throws ValidateException {

		// The guard builds the debug message only when tracing at level 20 is on for this class.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "validate(String anAttributeValue, Locator aLocator", new StringBuffer().append("anAttributeValue: ").append(aValue).append("\n\taLocator: ").append(SuLib.toString(aLocator)).toString());
		}

		super.validate(BackupRestoreDataHandler.instance().getCurrentFileName(), IP_NetworkConfigSubElementName.IPv6_Address.getValue(), aValue, aLocator);

		// Dispatch compares names, so a value checked under nodeIpv6Address goes to
		// IPv6_AddressIPv6_AddressValue and one checked under nodeIpv6InterfaceName goes to
		// IPv6_AddressIpv6InterfaceNameValue.
		if (getValue().equals(IPv6_Address.getValue())) {
			IPv6_AddressIPv6_AddressValue.validate(aValue, aLocator);
		} else if (getValue().equals(NodeIpv6InterfaceName.getValue())) {
			IPv6_AddressIpv6InterfaceNameValue.validate(aValue, aLocator);
		}

	}

	/**
	 * Checks the list against exactly these two names; the caller treats a null or non-empty
	 * result as unknown attributes.
	 */
	public static String[] verifyNames(final AttributeList anAttributeList) {
		return verifyNames(anAttributeList, new String[] { IPv6_Address.getValue(), NodeIpv6InterfaceName.getValue() });
	}

}
