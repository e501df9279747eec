/*
 * One name/value pair of the application configuration. The parsing constructor checks the
 * attributes against name and value and reads both; nested elements are always rejected. Only name
 * is required by validate, so a missing value passes and prints as the text "null".
 */
package se.elnolia.cello.configurationversion.file.nodeinformation.parser;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;

/**
 * One application configuration value (name and value) of the node information file.
 */
public class ApplicationDataElement extends BackupRestoreXmlElement {

  /**
   * Attribute names used both to read the XML and to write it back in print.
   */
  private static final String NAME = "name";
  private static final String VALUE = "value";

  private String myName = null;
  private String myValue = null;

  public ApplicationDataElement(String aName, String aValue) {
    myName = aName;
    myValue = aValue;
  }

  public ApplicationDataElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
    super(aLocator);
    // Only name and value are allowed; anything else is reported as an unknown ApplicationData
    // attribute.
    String[] unknownAttributes = ApplicationConfigurationSubElementName.verifyNames(anAttributeList, new String[] { NAME, VALUE });
    if (unknownAttributes.length > 0) {
      reportUnknownAttribute(getClass(), "ApplicationDataElement(AttributeList anAttributeList, Locator aLocator)",
          BackupRestoreDataHandler.instance().getCurrentFileName(),
          ApplicationConfigurationSubElementName.ApplicationData.getValue(), unknownAttributes, aLocator);
    }
    // SAX AttributeList.getValue returns null for an absent attribute, so a missing name surfaces
    // later in validate and not here.
    myName = anAttributeList.getValue(NAME);
    myValue = anAttributeList.getValue(VALUE);
  }

  public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)
      throws XML_Exception {
    // ApplicationData allows no nested elements.
    return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
        BackupRestoreDataHandler.instance().getCurrentFileName(),
        ApplicationConfigurationSubElementName.ApplicationData.getValue(), anElementName, aLocator);
  }

  public String getName() {
    return myName;
  }

  public String getValue() {
    return myValue;
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    super.print(aPrintStream, anIndentation);
    // Each attribute goes on its own line and the element is self-closed.
    aPrintStream.println(anIndentation + "<" + ApplicationConfigurationSubElementName.ApplicationData.getValue());
    aPrintStream.println("  " + anIndentation + NAME + " = \"" + myName + "\"");
    // A null value is concatenated as the literal text "null".
    aPrintStream.println("  " + anIndentation + VALUE + " = \"" + myValue + "\"");
    aPrintStream.println(anIndentation + "/>");
  }

  public void validate() throws ValidateException {
    // Only the name attribute is mandatory.
    if (myName == null) {
      throw new ValidateException("XML file " + BackupRestoreDataHandler.instance().getCurrentFileName()
          + ",\n\tmandatory attribute " + NAME + " missing in element of type "
          + ApplicationConfigurationSubElementName.ApplicationData.getValue() + ".", getLocator());
    }
  }
}
