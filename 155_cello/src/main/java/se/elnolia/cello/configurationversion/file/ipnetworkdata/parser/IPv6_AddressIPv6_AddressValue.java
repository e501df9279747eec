/*
 * Checks the value of the nodeIpv6Address attribute; IPv6_AddressAttributeName.validate calls it
 * for that name.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.IllegalAttributeValueException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class IPv6_AddressIPv6_AddressValue extends AttributeValue {

	public static final String DefaultValue = "";

	public static void validate(final String aValue, final Locator aLocator) throws ValidateException {

		if (Trace.valid(IPv6_AddressIPv6_AddressValue.class, 20)) {
			Trace.debug(IPv6_AddressIPv6_AddressValue.class, 20, "validate(String aValue, Locator aLocator)", new StringBuffer().append("aValue: ").append(aValue).append("\n\taLocator: ").append(aLocator).toString());
		}

		// Null is the only rejected value: it is logged and then thrown as
		// IllegalAttributeValueException, with a message that starts with the element name. Any
		// string passes without a format check, including the empty DefaultValue.
		if (aValue == null) {
			Trace.log1(IPv6_AddressIPv6_AddressValue.class, "validate(String aValue, Locator aLocator)", new StringBuffer().append(IP_NetworkConfigSubElementName.IPv6_Address.getValue()).append(" is null").append("\n\taLocator: ").append(SuLib.toString(aLocator)).toString());
			throw new IllegalAttributeValueException(new StringBuffer().append(IP_NetworkConfigSubElementName.IPv6_Address.getValue()).append(" is null").toString(), aLocator);
		}
	}
}
