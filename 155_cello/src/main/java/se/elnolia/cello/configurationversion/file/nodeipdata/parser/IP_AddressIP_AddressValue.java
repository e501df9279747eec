/*
 * Checks the IP_Address attribute of an IP address element by passing it to the inherited
 * validateIP_AddressOrExample, which does the actual check of aValue. The file name, element name
 * and attribute name passed along only label any reported error.
 */
package se.elnolia.cello.configurationversion.file.nodeipdata.parser;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigSubElementName;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class IP_AddressIP_AddressValue extends AttributeValue
{
  /**
   * Initial value of IP_AddressElement's address field, kept until the constructor or setter
   * replaces it; the constructor overwrites it with null when the attribute is absent, since SAX
   * getValue returns null then.
   */
  public static final String DefaultValue = "a.b.c.d";

  /**
   * Validates the IP_Address attribute value.
   * 
   * @param aValue
   * @param aLocator
   * @exception ValidateException This exception will be thrown if the attribute
   *            value is not valid
   */
  public static void validate(String aValue, Locator aLocator)
      throws ValidateException
  {
    // The guard skips building the debug string unless level 20 tracing is on for this class.
    if (Trace.valid(IP_AddressIP_AddressValue.class, 20))
    {
      Trace.debug(IP_AddressIP_AddressValue.class, 20,
          "validate(String aValue, Locator aLocator)", "aValue: " + aValue
              + "\n\taLocator: " + aLocator);
    }

    validateIP_AddressOrExample(
        IP_AddressIP_AddressValue.class,
        "validate(String aValue, Locator aLocator)",
        "ipaddress.xml",
        IP_NetworkConfigSubElementName.IP_Address.getValue(),
        IP_AddressAttributeName.IP_Address.getValue(), aValue, aLocator);
  }
}
