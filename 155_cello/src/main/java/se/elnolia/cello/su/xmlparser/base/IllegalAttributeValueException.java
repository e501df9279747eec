package se.elnolia.cello.su.xmlparser.base;

import org.xml.sax.Locator;

/**
 * An attribute of an SU XML file has a value that is not allowed.
 */
public class IllegalAttributeValueException extends ValidateException {

  public IllegalAttributeValueException(String aMessage, Locator aLocator) {
    super(aMessage, aLocator);
  }
}
