package se.elnolia.cello.su.xmlparser.base;

import org.xml.sax.Locator;

/**
 * An element or attribute of an SU XML file does not pass its validation.
 */
public class ValidateException extends XML_Exception {

  public ValidateException(String aMessage, Locator aLocator) {
    super(aMessage, aLocator);
  }

  public ValidateException(String aMessage) {
    super(aMessage);
  }
}
