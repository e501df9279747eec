/*
 * Holds the AutoConfig root element of the auto configuration file: the node FDN and the setting
 * mode are fields, while the version lives in the shared BackupRestoreDataHandler singleton. It is
 * built from plain values when a file is to be written, or from SAX attributes while parsing.
 * print writes it back as a self-closing element, and validate checks that the three attributes
 * are present and that the setting mode is an allowed value. Any child element is reported as
 * unknown.
 */
package se.elnolia.cello.configurationversion.file.autoconfiguration.parser;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.BackupRestoreXML_RootElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;

/**
 * The root element of the auto configuration file (autoconfig.xml) of a restore: the FDN of the
 * node and the auto configuration setting mode to use after the restore. It has no children.
 */
public class AutoConfigElement extends BackupRestoreXML_RootElement {

  /**
   * Both strings go to the root element superclass; the SYSTEM reference to the DTD sits inside an
   * XML comment marker rather than a live doctype declaration.
   */
  private static final String DOC_TYPE = "<!DOCTYPE AutoConfig>";
  private static final String DTD_COMMENT = "<!--DOCTYPE AutoConfig SYSTEM \"file:///..\\autoconfig.dtd\"-->";

  private String myFdn = null;
  private String mySettingMode = null;

  public AutoConfigElement(String aVersion, String anFdn, String aSettingMode) {
    super(DOC_TYPE, DTD_COMMENT);
    // The value-based constructor hands the version to setCurrentAutoConfigInfo, while the parsing
    // constructor uses setCurrentVersion; print and validate both read getCurrentVersion.
    BackupRestoreDataHandler.instance().setCurrentAutoConfigInfo(aVersion);
    myFdn = anFdn;
    mySettingMode = aSettingMode;
  }

  public AutoConfigElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
    super(DOC_TYPE, DTD_COMMENT, aLocator);
    // The version is recorded in the shared handler before the attribute names are checked, so it
    // is already set when the unknown-attribute report is made.
    BackupRestoreDataHandler.instance().setCurrentVersion(anAttributeList.getValue(AutoConfigAttributeName.Version.getValue()));
    String[] unknownAttributes = AutoConfigAttributeName.verifyNames(anAttributeList);
    // A null result is handled like a non-empty one, as an unknown-attribute case.
    if (unknownAttributes == null || unknownAttributes.length > 0) {
      reportUnknownAttribute(getClass(), "AutoConfigElement(AttributeList anAttributeList, Locator aLocator)",
          BackupRestoreDataHandler.instance().getCurrentFileName(), AutoConfigRootElementName.AutoConfig.getValue(),
          unknownAttributes, aLocator);
    }
    // SAX AttributeList.getValue returns null for an absent attribute, so a missing fdn or
    // settingMode stays null until validate catches it.
    myFdn = anAttributeList.getValue(AutoConfigAttributeName.Fdn.getValue());
    mySettingMode = anAttributeList.getValue(AutoConfigAttributeName.SettingMode.getValue());
  }

  public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)
      throws XML_Exception {
    // AutoConfig has no children, so every element name, whatever it is, goes to the
    // unknown-element report, and that report's result is returned.
    return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
        BackupRestoreDataHandler.instance().getCurrentFileName(), AutoConfigRootElementName.AutoConfig.getValue(),
        anElementName, aLocator);
  }

  public String getFdn() {
    return myFdn;
  }

  public String getSettingMode() {
    return mySettingMode;
  }

  /**
   * Prints with no indentation.
   */
  public void print(PrintStream aPrintStream) {
    print(aPrintStream, "");
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    // The superclass output comes before the element itself.
    super.print(aPrintStream);
    aPrintStream.println(anIndentation + "<" + AutoConfigRootElementName.AutoConfig.getValue());
    // The version comes from the shared handler, not a field. With empty indentation and an fdn of
    // X, the output lines are `<AutoConfig`, `  version = "..."`, `  fdn = "X"`, the settingMode
    // line, then `/>`.
    aPrintStream.println("  " + anIndentation + AutoConfigAttributeName.Version.getValue() + " = \""
        + BackupRestoreDataHandler.instance().getCurrentVersion() + "\"");
    aPrintStream.println("  " + anIndentation + AutoConfigAttributeName.Fdn.getValue() + " = \"" + myFdn + "\"");
    aPrintStream.println("  " + anIndentation + AutoConfigAttributeName.SettingMode.getValue() + " = \"" + mySettingMode + "\"");
    aPrintStream.println(anIndentation + "/>");
  }

  public void validate() throws ValidateException {
    String theFileName = BackupRestoreDataHandler.instance().getCurrentFileName();
    String theElementName = AutoConfigRootElementName.AutoConfig.getValue();
    // Presence is checked in the order version, fdn, settingMode, all against the current file
    // name from the handler.
    AutoConfigAttributeName.Version.validate(theFileName, theElementName, BackupRestoreDataHandler.instance().getCurrentVersion(), getLocator());
    AutoConfigAttributeName.Fdn.validate(theFileName, theElementName, myFdn, getLocator());
    AutoConfigAttributeName.SettingMode.validate(theFileName, theElementName, mySettingMode, getLocator());
    // This runs only after the presence check, and requires the mode to be one of off, on or
    // asConfigured.
    SettingModeValue.validate(mySettingMode, getLocator());
  }
}
