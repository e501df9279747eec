/*
 * Checks the value of the nodeIpv6InterfaceName attribute; IPv6_AddressAttributeName.validate
 * calls it for that name.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.base.IllegalAttributeValueException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class IPv6_AddressIpv6InterfaceNameValue {

	public static final String DefaultValue = "";

	public static void validate(final String aValue, final Locator aLocator) throws ValidateException {

		if (Trace.valid(IPv6_AddressIpv6InterfaceNameValue.class, 20)) {
			Trace.debug(IPv6_AddressIpv6InterfaceNameValue.class, 20, "validate(String aValue, Locator aLocator)", new StringBuffer().append("aValue: ").append(aValue).append("\n\taLocator: ").append(aLocator).toString());
		}

		// Only null is rejected: it is logged and then thrown as IllegalAttributeValueException,
		// with a message that starts with the attribute name. Any other string is accepted as it
		// is, including the empty DefaultValue.
		if (aValue == null) {
			Trace.log1(IPv6_AddressIpv6InterfaceNameValue.class, "validate(String aValue, Locator aLocator)", new StringBuffer().append(IPv6_AddressAttributeName.NodeIpv6InterfaceName.getValue()).append(" is null").append("\n\taLocator: ").append(SuLib.toString(aLocator)).toString());
			throw new IllegalAttributeValueException(new StringBuffer().append(IPv6_AddressAttributeName.NodeIpv6InterfaceName.getValue()).append(" is null").toString(), aLocator);
		}
	}
}
