/*
 * Parses and writes the ApplicationConfiguration element of the node information file, keeping its
 * ApplicationData children in document order. While parsing, createChild is called once for each
 * nested element; only ApplicationData is accepted, and any other name goes to
 * reportUnknownElement. print and validate pass down to each child in list order.
 */
package se.elnolia.cello.configurationversion.file.nodeinformation.parser;

import java.io.PrintStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;

/**
 * The application configuration of the node information file: its application data values.
 */
public class ApplicationConfigurationElement extends BackupRestoreXmlElement {

  /**
   * An ArrayList keeps document order, which print reproduces. It starts empty, so an element
   * without children prints just an opening and a closing tag.
   */
  private Collection<ApplicationDataElement> myApplicationDataElements = new ArrayList<ApplicationDataElement>();

  public ApplicationConfigurationElement() {
  }

  public ApplicationConfigurationElement(AttributeList anAttributeList, Locator aLocator)
      throws UnknownXML_AttributeException {
    super(aLocator);
    // Any names returned are reported as unknown attributes of ApplicationConfiguration, with the
    // handler's current file name.
    String[] unknownAttributes = ApplicationConfigurationSubElementName.verifyNoNames(anAttributeList);
    if (unknownAttributes.length > 0) {
      reportUnknownAttribute(getClass(), "ApplicationConfigurationElement(AttributeList anAttributeList, Locator aLocator)",
          BackupRestoreDataHandler.instance().getCurrentFileName(),
          NodeInformationSubElementName.ApplicationConfiguration.getValue(), unknownAttributes, aLocator);
    }
  }

  public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)
      throws XML_Exception {
    if (anElementName.equals(ApplicationConfigurationSubElementName.ApplicationData.getValue())) {
      ApplicationDataElement theElement = new ApplicationDataElement(anAttributeList, aLocator);
      // The child is stored before it is returned, so the attributes and children the parser fills
      // in later are reachable through this list.
      myApplicationDataElements.add(theElement);
      return theElement;
    }
    return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
        BackupRestoreDataHandler.instance().getCurrentFileName(),
        NodeInformationSubElementName.ApplicationConfiguration.getValue(), anElementName, aLocator);
  }

  public Collection<ApplicationDataElement> getApplicationDataElements() {
    return myApplicationDataElements;
  }

  public void setApplicationDataElements(Collection<ApplicationDataElement> anApplicationDataElements) {
    // The caller's collection replaces the list by reference; later changes through either
    // reference affect both.
    myApplicationDataElements = anApplicationDataElements;
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    super.print(aPrintStream, anIndentation);
    aPrintStream.println(anIndentation + "<" + NodeInformationSubElementName.ApplicationConfiguration.getValue() + ">");
    // Children are printed two spaces deeper than the enclosing tags.
    for (Iterator it = myApplicationDataElements.iterator(); it.hasNext();) {
      ((ApplicationDataElement) it.next()).print(aPrintStream, anIndentation + "  ");
    }
    aPrintStream.println(anIndentation + "</" + NodeInformationSubElementName.ApplicationConfiguration.getValue() + ">");
  }

  public void validate() throws ValidateException {
    // An empty list validates without error.
    for (Iterator it = myApplicationDataElements.iterator(); it.hasNext();) {
      ((ApplicationDataElement) it.next()).validate();
    }
  }
}
