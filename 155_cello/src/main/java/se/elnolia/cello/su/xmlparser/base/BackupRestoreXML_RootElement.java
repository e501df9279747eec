package se.elnolia.cello.su.xmlparser.base;

import java.io.PrintStream;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;

/**
 * The root element of a backup/restore data file of a configuration version. It prints the XML
 * declaration, the document type and the comment naming the DTD before the root element.
 */
public abstract class BackupRestoreXML_RootElement extends BackupRestoreXmlElement implements XML_RootElement {

  private final String myDocType;
  private final String myDtdComment;

  protected BackupRestoreXML_RootElement(String aDocType, String aDtdComment) {
    myDocType = aDocType;
    myDtdComment = aDtdComment;
  }

  protected BackupRestoreXML_RootElement(String aDocType, String aDtdComment, Locator aLocator) {
    super(aLocator);
    myDocType = aDocType;
    myDtdComment = aDtdComment;
  }

  /**
   * Prints the header of the file.
   */
  public void print(PrintStream aPrintStream) {
    aPrintStream.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    aPrintStream.println(myDocType);
    aPrintStream.println(myDtdComment);
  }
}
