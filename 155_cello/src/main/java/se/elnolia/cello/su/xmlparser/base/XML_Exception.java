package se.elnolia.cello.su.xmlparser.base;

import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

/**
 * Base of the errors found when an SU XML file is parsed. The position in the file is taken from
 * the locator when there is one.
 */
public class XML_Exception extends SAXParseException {

  public XML_Exception(String aMessage, Locator aLocator) {
    super(aMessage, aLocator);
  }

  public XML_Exception(String aMessage) {
    super(aMessage, null);
  }
}
