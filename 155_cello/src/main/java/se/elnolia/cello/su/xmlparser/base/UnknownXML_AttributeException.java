package se.elnolia.cello.su.xmlparser.base;

import org.xml.sax.Locator;

/**
 * An element of an SU XML file has an attribute that its type does not know.
 */
public class UnknownXML_AttributeException extends ValidateException {

  public UnknownXML_AttributeException(String aMessage, Locator aLocator) {
    super(aMessage, aLocator);
  }
}
