/*
 * Holds the case attribute of an UpgradeCaseRef element in an upgrade sequence. It is built either
 * from a SAX attribute list during parsing, where attribute names are checked before case is read,
 * or directly from a string. validate() then requires case through UpgradeCaseRefAttributeName,
 * and print() writes the element back with its case. create() rejects every child element.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

/** UpgradeCaseRef element of an upgrade sequence, holding its case attribute.
 */
public class UpgradeCaseRef
extends ParsedData
implements DocumentObjectInterface {

  /**
   * Null when the case attribute is absent or the string constructor got null; validate() passes
   * that case to errorAttributeMissing, while print() just leaves the case line out.
   */
  private String myCase = null;

  /**
   * Unlike the attribute-list constructor, this one gives ParsedData no locator, because it does
   * not call super(aLocator), and it performs no attribute-name check.
   */
  public UpgradeCaseRef(final String aCase) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "UpgradeCaseRef(String aCase)", "aCase: " + aCase);
    }
    myCase = aCase;
  } // End of constructor UpgradeCaseRef( String )

  public UpgradeCaseRef(final AttributeList anAttributeList, final Locator aLocator)
  throws UnexpectedAttributeException {
    super(aLocator);
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "UpgradeCaseRef(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    // Check used attribute names
    String[] theRemainingAttributeNames = UpgradeCaseRefAttributeName.verifyNames(anAttributeList);
    // Any attribute name other than case, or a null result, goes to handleUnexpectedAttribute
    // before case is read.
    if (theRemainingAttributeNames == null || theRemainingAttributeNames.length > 0) {
      super.handleUnexpectedAttribute("UpgradeCaseRef(AttributeList anAttributeList, Locator aLocator)", UpgradeSequenceSubElementName.UpgradeCaseRef.getValue(), theRemainingAttributeNames, aLocator);
    }

    myCase = anAttributeList.getValue(UpgradeCaseRefAttributeName.Case.getValue());
  } // End of constructor UpgradeCaseRef( AttributeList, Locator )

  public DocumentObjectInterface create(final String aDocumentObjectName, final AttributeList anAttributeList, final Locator aLocator)
  throws ParseException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    // Every nested element name, whatever it is, is handed to handleUnexpectedElement, and that
    // call's result is returned as the child object.
    return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)"
                                                                                                  , UpgradeSequenceSubElementName.UpgradeCaseRef.getValue()
                                                                                                  , aDocumentObjectName
                                                                                                  , aLocator);
  } // End of create( String, AttributeList, Locator )

  public String getCase() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getCase( )");
    }

    return myCase;
  } // End of getCase( )

  public void print(final PrintStream aPrintStream, final String anIndentation) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
    }

    // Prints the opening name line, then the case line indented two more spaces when case is set,
    // then the closing "/>" line.
    aPrintStream.println(anIndentation + "<"+ UpgradeSequenceSubElementName.UpgradeCaseRef.getValue());
    if (myCase != null) {
      aPrintStream.println("  " + anIndentation + UpgradeCaseRefAttributeName.Case.getValue()+ " = \""+ myCase + "\"");
    }
    aPrintStream.println(anIndentation + "/>");
  } // End of print( PrintStream, String )

  public void setCase(final String aCase) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setCase(String aCase)", "aCase: " + aCase);
    }

    myCase = aCase;
  } // End of setCase( String )

  public void validate()
  throws ValidateException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "validate( )");
    }

    // Uses the locator data kept by ParsedData, which the attribute-list constructor supplies.
    UpgradeCaseRefAttributeName.Case.validate(myCase, super.getLocatorData());
  } // End of validate( )

} // End of class UpgradeCaseRef
