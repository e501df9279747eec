package se.elnolia.cello.su.xmlparser.base;

import java.io.PrintStream;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Base of the elements of a parsed SU XML file: keeps the position of the element in the file and
 * reports unknown attributes, unknown elements and elements that occur more often than allowed.
 */
public abstract class XmlElement implements XML_ElementInterface {

  private Locator myLocator = null;

  protected XmlElement() {
  }

  protected XmlElement(Locator aLocator) {
    // The parser reuses its locator, so the position at creation is copied.
    myLocator = aLocator == null ? null : new LocatorImpl(aLocator);
  }

  public Locator getLocator() {
    return myLocator;
  }

  public void validate() throws ValidateException {
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
  }

  protected static String position(Locator aLocator) {
    return aLocator == null ? "" : "\n\tline: " + aLocator.getLineNumber() + ", column: " + aLocator.getColumnNumber();
  }

  /**
   * Throws an UnknownXML_AttributeException naming the attributes that the element does not know.
   */
  protected static void reportUnknownAttribute(Class aClass, String aMethod, String aFileName, String anElementName,
      String[] anUnknownAttributes, Locator aLocator) throws UnknownXML_AttributeException {
    StringBuffer theNames = new StringBuffer();
    for (int i = 0; anUnknownAttributes != null && i < anUnknownAttributes.length; i++) {
      theNames.append(i == 0 ? "" : ", ").append(anUnknownAttributes[i]);
    }
    throw new UnknownXML_AttributeException("XML file " + aFileName + ",\n\tunknown attribute(s): " + theNames
        + " found in element of type " + anElementName + "." + position(aLocator), aLocator);
  }

  /**
   * Throws a ValidateException for an element that is not allowed in the parent element.
   */
  protected static XML_ElementInterface reportUnknownElement(Class aClass, String aMethod, String aFileName,
      String aParentElementName, String anElementName, Locator aLocator) throws XML_Exception {
    throw new ValidateException("XML file " + aFileName + ",\n\tunexpected element: " + anElementName
        + " found in element of type " + aParentElementName + "." + position(aLocator), aLocator);
  }

  /**
   * Reports an element that is not allowed in the parent element, without naming the method.
   */
  protected static XML_ElementInterface reportUnknownElement(Class aClass, String aFileName,
      String aParentElementName, String anElementName, Locator aLocator) throws XML_Exception {
    return reportUnknownElement(aClass, "", aFileName, aParentElementName, anElementName, aLocator);
  }

  /**
   * Throws a ValidateException for an element that occurs more often than allowed.
   */
  protected static XML_ElementInterface errorMoreElementsThanExpected(Class aClass, String aMethod, String aFileName,
      String aParentElementName, String anElementName, Locator aLocator) throws ValidateException {
    throw new ValidateException("XML file " + aFileName + ",\n\tmore elements of type " + anElementName
        + " than expected found in element of type " + aParentElementName + "." + position(aLocator), aLocator);
  }
}
