package se.elnolia.cello.su.xmlparser.base;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

/**
 * An element of a parsed SU XML file. The parser asks each element to create its children, then
 * validates the element; an element prints itself back as XML.
 */
public interface XML_ElementInterface {

  public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)
      throws XML_Exception;

  public void validate() throws ValidateException;

  public void print(PrintStream aPrintStream, String anIndentation);

  public Locator getLocator();
}
