package se.elnolia.cello.su.xmlparser.backuprestore;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.su.xmlparser.base.XmlElement;

/**
 * Base of the elements of the backup/restore data files of a configuration version. When the
 * BackupRestoreDataHandler is set to ignore the unknown (a file of a later version), unknown
 * attributes are skipped and unknown elements are read and dropped.
 */
public abstract class BackupRestoreXmlElement extends XmlElement {

  protected BackupRestoreXmlElement() {
  }

  protected BackupRestoreXmlElement(Locator aLocator) {
    super(aLocator);
  }

  protected static void reportUnknownAttribute(Class aClass, String aMethod, String aFileName, String anElementName,
      String[] anUnknownAttributes, Locator aLocator) throws UnknownXML_AttributeException {
    if (!BackupRestoreDataHandler.instance().getIgnoreTheUnknown()) {
      XmlElement.reportUnknownAttribute(aClass, aMethod, aFileName, anElementName, anUnknownAttributes, aLocator);
    }
  }

  protected static XML_ElementInterface reportUnknownElement(Class aClass, String aMethod, String aFileName,
      String aParentElementName, String anElementName, Locator aLocator) throws XML_Exception {
    if (!BackupRestoreDataHandler.instance().getIgnoreTheUnknown()) {
      return XmlElement.reportUnknownElement(aClass, aMethod, aFileName, aParentElementName, anElementName, aLocator);
    }
    return new IgnoredElement(aLocator);
  }

  /**
   * Reports an element that is not allowed in the parent element, without naming the method.
   */
  protected static XML_ElementInterface reportUnknownElement(Class aClass, String aFileName,
      String aParentElementName, String anElementName, Locator aLocator) throws XML_Exception {
    return reportUnknownElement(aClass, "", aFileName, aParentElementName, anElementName, aLocator);
  }

  /** An unknown element, with all it holds, that is read and dropped. */
  private static class IgnoredElement extends XmlElement {

    IgnoredElement(Locator aLocator) {
      super(aLocator);
    }

    public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator) {
      return new IgnoredElement(aLocator);
    }

    public void print(PrintStream aPrintStream, String anIndentation) {
    }
  }
}
