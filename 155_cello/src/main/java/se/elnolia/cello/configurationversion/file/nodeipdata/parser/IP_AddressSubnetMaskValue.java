package se.elnolia.cello.configurationversion.file.nodeipdata.parser;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigSubElementName;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

/**
 * Checks the SubnetMask attribute with the same validator as the IP address, so a mask is held to
 * the same rules as an address. Unlike the IP_Address check, it writes no debug trace.
 */
public class IP_AddressSubnetMaskValue extends AttributeValue
{
  public static final String DefaultValue = "a.b.c.d";

  /**
   * Validates the SubnetMask attribute value.
   * 
   * @param aValue
   * @param aLocator
   * @exception ValidateException This exception will be thrown if the attribute
   *            value is not valid
   */
  public static void validate(String aValue, Locator aLocator)
      throws ValidateException
  {
    validateIP_AddressOrExample(
        IP_AddressSubnetMaskValue.class,
        "validate(String aValue, Locator aLocator)",
        "ipaddress.xml",
        IP_NetworkConfigSubElementName.IP_Address.getValue(),
        IP_AddressAttributeName.SubnetMask.getValue(), aValue, aLocator);
  }
}
