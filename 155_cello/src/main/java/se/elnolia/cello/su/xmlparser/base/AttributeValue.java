/*
 * Checks attribute values of SU XML elements, either against a list of allowed values or as a
 * dotted IPv4 address. A value that fails is turned into an IllegalAttributeValueException. Its
 * message names the file, the element, the attribute, the allowed values and the position taken
 * from the locator. illegalAttributeValue and validateIP_AddressOrExample both end in
 * errorIllegalAttributeValue, which always throws.
 */
package se.elnolia.cello.su.xmlparser.base;

import org.xml.sax.Locator;

/**
 * Base of the value checks of the attributes of SU XML elements.
 */
public abstract class AttributeValue {

  /** The example address that stands for an address not yet given. */
  public static final String IP_ADDRESS_EXAMPLE = "a.b.c.d";

  protected static boolean validate(String aValue, String[] aPossibleValues) {
    // The match ignores case, so "YES" matches "yes". A null value, a null list or an empty list
    // gives false.
    for (int i = 0; aValue != null && aPossibleValues != null && i < aPossibleValues.length; i++) {
      if (aValue.equalsIgnoreCase(aPossibleValues[i])) {
        return true;
      }
    }
    return false;
  }

  protected static void errorIllegalAttributeValue(Class aClass, String aMethod, String aFileName,
      String anElementName, String anAttributeName, String anAttributeValue, String[] anAllowedValues,
      Locator aLocator) throws IllegalAttributeValueException {
    StringBuffer theAllowed = new StringBuffer();
    // Joins the allowed values with ", ", so {"yes", "no"} gives "yes, no". A null list leaves the
    // text empty.
    for (int i = 0; anAllowedValues != null && i < anAllowedValues.length; i++) {
      theAllowed.append(i == 0 ? "" : ", ").append(anAllowedValues[i]);
    }
    throw new IllegalAttributeValueException("XML file " + aFileName + ",\n\tillegal attribute value: "
        + anAttributeName + " = \"" + anAttributeValue + "\" found in element of type " + anElementName + "."
        + "\n\tAllowed values: " + theAllowed + XmlElement.position(aLocator), aLocator);
  }

  protected static void illegalAttributeValue(Class aClass, String aMethod, String aFileName,
      String anElementName, String anAttributeName, String anAttributeValue, String[] anAllowedValues,
      Locator aLocator) throws IllegalAttributeValueException {
    errorIllegalAttributeValue(aClass, aMethod, aFileName, anElementName, anAttributeName, anAttributeValue,
        anAllowedValues, aLocator);
  }

  /**
   * Accepts a dotted IPv4 address (four numbers 0-255) or the example "a.b.c.d".
   */
  protected static void validateIP_AddressOrExample(Class aClass, String aMethod, String aFileName,
      String anElementName, String anAttributeName, String anAttributeValue, Locator aLocator)
      throws ValidateException {
    // Unlike validate, the example is compared exactly, with case.
    if (IP_ADDRESS_EXAMPLE.equals(anAttributeValue) || isIP_Address(anAttributeValue)) {
      return;
    }
    errorIllegalAttributeValue(aClass, aMethod, aFileName, anElementName, anAttributeName, anAttributeValue,
        new String[] { "n.n.n.n (n = 0-255)", IP_ADDRESS_EXAMPLE }, aLocator);
  }

  private static boolean isIP_Address(String aValue) {
    if (aValue == null) {
      return false;
    }
    // The limit -1 keeps trailing empty parts. "1.2.3.4." therefore splits into five parts and
    // fails, while "1..2.3" gives an empty part that fails the digit pattern below.
    String[] theParts = aValue.split("\\.", -1);
    if (theParts.length != 4) {
      return false;
    }
    for (int i = 0; i < theParts.length; i++) {
      // The pattern is checked first, so parseInt only ever sees one to three digits and cannot
      // overflow. "256" passes the pattern but fails the bound, and "010" is accepted.
      if (!theParts[i].matches("[0-9]{1,3}") || Integer.parseInt(theParts[i]) > 255) {
        return false;
      }
    }
    return true;
  }
}
