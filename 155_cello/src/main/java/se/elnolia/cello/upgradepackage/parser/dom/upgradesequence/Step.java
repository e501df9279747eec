/*
 * Holds one parsed step of an upgrade sequence: its label attribute and up to eight kinds of child
 * objects, built as a SAX-style parser reports each element. The constructor checks attribute
 * names and reads the label. create is then called once per child element name and dispatches to a
 * private factory. That factory either stores a single child (RebootJvmUpgrade, RebootNodeUpgrade,
 * WaitForConfirm) or appends to a Vector (the other five kinds). After parsing, validate checks
 * the label and every child slot through StepAttributeName and StepSubElementName, then validates
 * each stored child, while print writes the whole subtree back out as indented markup.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class Step
  extends ParsedData
  implements DocumentObjectInterface
{
  /**
   * Value of the label attribute; null when the attribute was not supplied, which validate reports
   * because StepAttributeName.Label is built as mandatory.
   */
  private String myLabel;
  /**
   * Children that may repeat are kept in Vectors that start empty with capacity 1 and grow by one
   * per matching element, in document order.
   */
  private Vector myReplaceConfigSupportMOs;
  private Vector myTrigger;
  /**
   * Children that may appear once stay null until their element is seen; a second occurrence is
   * refused by the matching create method instead of overwriting the first.
   */
  private RebootNodeUpgrade myRebootNodeUpgrade;
  private WaitForConfirm myWaitForConfirm;
  private Vector myRebootPiuUpgrade;
  private RebootJvmUpgrade myRebootJvmUpgrade;
  private Vector mySoftPiuUpgrade;
  private Vector myRebootProgramUpgrade;

  public Step(AttributeList anAttributeList, Locator aLocator)
    throws UnexpectedAttributeException
  {
    // Every field is set to an empty list or null before the attribute check, so the object is in
    // a consistent state whatever that check does.
    super(aLocator);
    myLabel = null;
    myReplaceConfigSupportMOs = new Vector(1);
    myTrigger = new Vector(1);
    myRebootNodeUpgrade = null;
    myWaitForConfirm = null;
    myRebootPiuUpgrade = new Vector(1);
    myRebootJvmUpgrade = null;
    mySoftPiuUpgrade = new Vector(1);
    myRebootProgramUpgrade = new Vector(1);

    // The guard keeps the debug message string from being built unless Trace.valid returns true
    // for this class at level 20; every method here uses the same pattern.
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "Step(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    String[] arrayOfString = StepAttributeName.verifyNames(anAttributeList);

    // A null array or one holding any entries counts as unexpected attributes; only an empty array
    // passes silently.
    if ((arrayOfString == null) || (arrayOfString.length > 0)) {
      handleUnexpectedAttribute("Step(AttributeList anAttributeList, Locator aLocator)", UpgradeSequenceSubElementName.Step.getValue(), arrayOfString, aLocator);
    }

    // Read after the check; the SAX getValue yields null when no label attribute is present,
    // leaving the missing value for validate to report.
    myLabel = anAttributeList.getValue(StepAttributeName.Label.getValue());
  }

  /**
   * Routes a child element by exact, case-sensitive comparison with each StepSubElementName value;
   * the first match wins, and its private factory both records the new object in this step and
   * returns it.
   */
  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    if (aDocumentObjectName.equals(StepSubElementName.RebootJvmUpgrade.getValue())) {
      return createRebootJvmUpgrade(aDocumentObjectName, anAttributeList, aLocator);
    }

    if (aDocumentObjectName.equals(StepSubElementName.RebootNodeUpgrade.getValue())) {
      return createRebootNodeUpgrade(aDocumentObjectName, anAttributeList, aLocator);
    }

    if (aDocumentObjectName.equals(StepSubElementName.RebootPiuUpgrade.getValue())) {
      return createRebootPiuUpgrade(aDocumentObjectName, anAttributeList, aLocator);
    }

    if (aDocumentObjectName.equals(StepSubElementName.RebootProgramUpgrade.getValue())) {
      return createRebootProgramUpgrade(aDocumentObjectName, anAttributeList, aLocator);
    }

    if (aDocumentObjectName.equals(StepSubElementName.ReplaceConfigSupportMOs.getValue())) {
      return createReplaceConfigSupportMOs(aDocumentObjectName, anAttributeList, aLocator);
    }

    if (aDocumentObjectName.equals(StepSubElementName.SoftPiuUpgrade.getValue())) {
      return createSoftPiuUpgrade(aDocumentObjectName, anAttributeList, aLocator);
    }

    if (aDocumentObjectName.equals(StepSubElementName.Trigger.getValue())) {
      return createTrigger(aDocumentObjectName, anAttributeList, aLocator);
    }

    if (aDocumentObjectName.equals(StepSubElementName.WaitForConfirm.getValue())) {
      return createWaitForConfirm(aDocumentObjectName, anAttributeList, aLocator);
    }

    // No name matched, so the element is not allowed inside a step; the outcome is left to
    // handleUnexpectedElement with reason SubElementNotAllowed, and whatever it yields is
    // returned.
    return handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", UpgradeSequenceSubElementName.Step.getValue(), aDocumentObjectName, aLocator);
  }

  public String getLabel()
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getLabel( )");
    }

    return myLabel;
  }

  public RebootJvmUpgrade getRebootJvmUpgrade()
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getRebootJvmUpgrade( )");
    }

    return myRebootJvmUpgrade;
  }

  public RebootNodeUpgrade getRebootNodeUpgrade()
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getRebootNodeUpgrade( )");
    }

    return myRebootNodeUpgrade;
  }

  /**
   * Returns the live Vector rather than a copy, so elements the caller adds or removes are seen by
   * print and validate; the other list getters behave the same way.
   */
  public Vector getRebootPiuUpgrade()
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getRebootPiuUpgrade( )");
    }

    return myRebootPiuUpgrade;
  }

  public Vector getRebootProgramUpgrade()
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getRebootProgramUpgrade( )");
    }

    return myRebootProgramUpgrade;
  }

  public Vector getReplaceConfigSupportMOs()
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getReplaceConfigSupportMOs( )");
    }

    return myReplaceConfigSupportMOs;
  }

  public Vector getSoftPiuUpgrade()
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getSoftPiuUpgrade( )");
    }

    return mySoftPiuUpgrade;
  }

  public Vector getTrigger()
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getTrigger( )");
    }

    return myTrigger;
  }

  public WaitForConfirm getWaitForConfirm()
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getWaitForConfirm( )");
    }

    return myWaitForConfirm;
  }

  /**
   * Writes this step as markup, with children indented two spaces deeper than the step itself.
   * Example: with indentation of two spaces and label "a", it prints a blank line, then the
   * opening tag at two spaces, then the label line and the closing bracket at four spaces. The
   * children follow at four spaces, and the end tag comes last at two spaces.
   */
  public void print(PrintStream aPrintStream, String anIndentation)
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
    }

    // The leading newline puts a blank line before every step, and the tag is left open so the
    // label attribute can follow on its own line.
    aPrintStream.println("\n" + anIndentation + "<" + UpgradeSequenceSubElementName.Step.getValue());

    // The label line is omitted entirely when no label was parsed, rather than printed with a null
    // value.
    if (myLabel != null) {
      aPrintStream.println("  " + anIndentation + StepAttributeName.Label.getValue() + " = \"" + myLabel + "\"");
    }

    aPrintStream.println("  " + anIndentation + ">");
    // Children are printed by kind in a fixed order: ReplaceConfigSupportMOs, Trigger,
    // RebootNodeUpgrade, WaitForConfirm, RebootPiuUpgrade, RebootJvmUpgrade, RebootProgramUpgrade,
    // SoftPiuUpgrade. This order does not follow the order in which they appeared in the input.
    Enumeration anEnumeration = myReplaceConfigSupportMOs.elements();
    while (anEnumeration.hasMoreElements()) {
      ReplaceConfigSupportMOs aReplaceConfigSupportMOs = (ReplaceConfigSupportMOs)anEnumeration.nextElement();
      aReplaceConfigSupportMOs.print(aPrintStream, "  " + anIndentation);
    }

    anEnumeration = myTrigger.elements();
    while (anEnumeration.hasMoreElements()) {
      Trigger aTrigger = (Trigger)anEnumeration.nextElement();
      aTrigger.print(aPrintStream, "  " + anIndentation);
    }

    // Single children are printed only when present; a null field produces no output.
    if (myRebootNodeUpgrade != null) {
      myRebootNodeUpgrade.print(aPrintStream, "  " + anIndentation);
    }

    if (myWaitForConfirm != null) {
      myWaitForConfirm.print(aPrintStream, "  " + anIndentation);
    }

    anEnumeration = myRebootPiuUpgrade.elements();
    while (anEnumeration.hasMoreElements()) {
      RebootPiuUpgrade aRebootPiuUpgrade = (RebootPiuUpgrade)anEnumeration.nextElement();
      aRebootPiuUpgrade.print(aPrintStream, "  " + anIndentation);
    }

    if (myRebootJvmUpgrade != null) {
      myRebootJvmUpgrade.print(aPrintStream, "  " + anIndentation);
    }

    anEnumeration = myRebootProgramUpgrade.elements();
    while (anEnumeration.hasMoreElements()) {
      RebootProgramUpgrade aRebootProgramUpgrade = (RebootProgramUpgrade)anEnumeration.nextElement();
      aRebootProgramUpgrade.print(aPrintStream, "  " + anIndentation);
    }

    anEnumeration = mySoftPiuUpgrade.elements();
    while (anEnumeration.hasMoreElements()) {
      SoftPiuUpgrade aSoftPiuUpgrade = (SoftPiuUpgrade)anEnumeration.nextElement();
      aSoftPiuUpgrade.print(aPrintStream, "  " + anIndentation);
    }

    // The closing tag uses the step's own indentation, lining up with the opening tag.
    aPrintStream.println(anIndentation + "</" + UpgradeSequenceSubElementName.Step.getValue() + ">");
  }

  public void setLabel(String aLabel)
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setLabel(String aLabel)", "aLabel: " + aLabel);
    }

    myLabel = aLabel;
  }

  public void setRebootJvmUpgrade(RebootJvmUpgrade aRebootJvmUpgrade)
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setRebootJvmUpgrade(RebootJvmUpgrade aRebootJvmUpgrade)", "aRebootJvmUpgrade: " + aRebootJvmUpgrade);
    }

    myRebootJvmUpgrade = aRebootJvmUpgrade;
  }

  public void setRebootNodeUpgrade(RebootNodeUpgrade aRebootNodeUpgrade)
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setRebootNodeUpgrade(RebootNodeUpgrade aRebootNodeUpgrade)", "aRebootNodeUpgrade: " + aRebootNodeUpgrade);
    }

    myRebootNodeUpgrade = aRebootNodeUpgrade;
  }

  /**
   * Replaces the list reference itself, so the Vector passed in must not be null: print and
   * validate call elements() on it. The same holds for the other Vector setters.
   */
  public void setRebootPiuUpgrade(Vector aRebootPiuUpgrade)
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setRebootPiuUpgrade(Vector aRebootPiuUpgrade)", "aRebootPiuUpgrade: " + aRebootPiuUpgrade);
    }

    myRebootPiuUpgrade = aRebootPiuUpgrade;
  }

  public void setRebootProgramUpgrade(Vector aRebootProgramUpgrade)
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setRebootProgramUpgrade(Vector aRebootProgramUpgrade)", "aRebootProgramUpgrade: " + aRebootProgramUpgrade);
    }

    myRebootProgramUpgrade = aRebootProgramUpgrade;
  }

  public void setReplaceConfigSupportMOs(Vector aReplaceConfigSupportMOs)
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setReplaceConfigSupportMOs(Vector aReplaceConfigSupportMOs)", "aReplaceConfigSupportMOs: " + aReplaceConfigSupportMOs);
    }

    myReplaceConfigSupportMOs = aReplaceConfigSupportMOs;
  }

  public void setSoftPiuUpgrade(Vector aSoftPiuUpgrade)
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setSoftPiuUpgrade(Vector aSoftPiuUpgrade)", "aSoftPiuUpgrade: " + aSoftPiuUpgrade);
    }

    mySoftPiuUpgrade = aSoftPiuUpgrade;
  }

  public void setTrigger(Vector aTrigger)
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setTrigger(Vector aTrigger)", "aTrigger: " + aTrigger);
    }

    myTrigger = aTrigger;
  }

  public void setWaitForConfirm(WaitForConfirm aWaitForConfirm)
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setWaitForConfirm(Vector aWaitForConfirm)", "aWaitForConfirm: " + aWaitForConfirm);
    }

    myWaitForConfirm = aWaitForConfirm;
  }

  /**
   * Checks this step first and then descends into each child, so the whole subtree under the step
   * is validated by one call.
   */
  public void validate()
    throws ValidateException
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "validate( )");
    }

    // The label and all eight child slots are checked first; a ValidateException from any of them
    // ends the method before any child below is visited.
    StepAttributeName.Label.validate(myLabel, getLocatorData());
    StepSubElementName.ReplaceConfigSupportMOs.validate(myReplaceConfigSupportMOs, getLocatorData());
    StepSubElementName.Trigger.validate(myTrigger, getLocatorData());
    StepSubElementName.RebootPiuUpgrade.validate(myRebootPiuUpgrade, getLocatorData());
    StepSubElementName.SoftPiuUpgrade.validate(mySoftPiuUpgrade, getLocatorData());
    StepSubElementName.RebootProgramUpgrade.validate(myRebootProgramUpgrade, getLocatorData());
    StepSubElementName.RebootNodeUpgrade.validate(myRebootNodeUpgrade, getLocatorData());
    StepSubElementName.WaitForConfirm.validate(myWaitForConfirm, getLocatorData());
    StepSubElementName.RebootJvmUpgrade.validate(myRebootJvmUpgrade, getLocatorData());

    // Each repeating child validates itself in list order; an empty list simply skips its loop.
    Enumeration anEnumeration = myReplaceConfigSupportMOs.elements();
    while (anEnumeration.hasMoreElements()) {
      ReplaceConfigSupportMOs aReplaceConfigSupportMOs = (ReplaceConfigSupportMOs)anEnumeration.nextElement();
      aReplaceConfigSupportMOs.validate();
    }

    anEnumeration = myTrigger.elements();
    while (anEnumeration.hasMoreElements()) {
      Trigger aTrigger = (Trigger)anEnumeration.nextElement();
      aTrigger.validate();
    }

    anEnumeration = myRebootPiuUpgrade.elements();
    while (anEnumeration.hasMoreElements()) {
      RebootPiuUpgrade aRebootPiuUpgrade = (RebootPiuUpgrade)anEnumeration.nextElement();
      aRebootPiuUpgrade.validate();
    }

    anEnumeration = mySoftPiuUpgrade.elements();
    while (anEnumeration.hasMoreElements()) {
      SoftPiuUpgrade aSoftPiuUpgrade = (SoftPiuUpgrade)anEnumeration.nextElement();
      aSoftPiuUpgrade.validate();
    }

    anEnumeration = myRebootProgramUpgrade.elements();
    while (anEnumeration.hasMoreElements()) {
      RebootProgramUpgrade aRebootProgramUpgrade = (RebootProgramUpgrade)anEnumeration.nextElement();
      aRebootProgramUpgrade.validate();
    }

    // Single children are validated only when present, because a null field has no object to call;
    // whether its absence is allowed is decided by the StepSubElementName checks above.
    if (myRebootNodeUpgrade != null) {
      myRebootNodeUpgrade.validate();
    }

    if (myWaitForConfirm != null) {
      myWaitForConfirm.validate();
    }

    if (myRebootJvmUpgrade != null)
      myRebootJvmUpgrade.validate();
  }

  /**
   * Stores at most one RebootJvmUpgrade. Example: the first such element finds the field null,
   * builds the object, keeps it and returns it. A second such element finds the field already set
   * and goes to errorUnexpectedElement with reason MoreElementsThanExpected, leaving the first
   * object in place.
   */
  private DocumentObjectInterface createRebootJvmUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createRebootJvmUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    if (myRebootJvmUpgrade == null)
    {
      myRebootJvmUpgrade = new RebootJvmUpgrade(anAttributeList, aLocator);
      return myRebootJvmUpgrade;
    }

    return errorUnexpectedElement(UnexpectedElementReason.MoreElementsThanExpected, "createRebootJvmUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", UpgradeSequenceSubElementName.Step.getValue(), aDocumentObjectName, aLocator);
  }

  private DocumentObjectInterface createRebootNodeUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createRebootNodeUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    // Same once-only rule as for RebootJvmUpgrade: only a null field accepts a new
    // RebootNodeUpgrade.
    if (myRebootNodeUpgrade == null)
    {
      myRebootNodeUpgrade = new RebootNodeUpgrade(anAttributeList, aLocator);
      return myRebootNodeUpgrade;
    }

    return errorUnexpectedElement(UnexpectedElementReason.MoreElementsThanExpected, "createRebootNodeUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", UpgradeSequenceSubElementName.Step.getValue(), aDocumentObjectName, aLocator);
  }

  private DocumentObjectInterface createRebootPiuUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createRebootPiuUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    // Appends the new child and then reads it back with lastElement, so the object returned is the
    // same instance now held in the list. The other repeating kinds follow this pattern and place
    // no upper limit on their count.
    myRebootPiuUpgrade.addElement(new RebootPiuUpgrade(anAttributeList, aLocator));

    return (RebootPiuUpgrade)myRebootPiuUpgrade.lastElement();
  }

  private DocumentObjectInterface createRebootProgramUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createRebootProgramUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    myRebootProgramUpgrade.addElement(new RebootProgramUpgrade(anAttributeList, aLocator));

    return (RebootProgramUpgrade)myRebootProgramUpgrade.lastElement();
  }

  private DocumentObjectInterface createReplaceConfigSupportMOs(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createReplaceConfigSupportMOs(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    myReplaceConfigSupportMOs.addElement(new ReplaceConfigSupportMOs(anAttributeList, aLocator));

    return (ReplaceConfigSupportMOs)myReplaceConfigSupportMOs.lastElement();
  }

  private DocumentObjectInterface createSoftPiuUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createSoftPiuUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    mySoftPiuUpgrade.addElement(new SoftPiuUpgrade(anAttributeList, aLocator));

    return (SoftPiuUpgrade)mySoftPiuUpgrade.lastElement();
  }

  private DocumentObjectInterface createTrigger(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createTrigger(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    myTrigger.addElement(new Trigger(anAttributeList, aLocator));

    return (Trigger)myTrigger.lastElement();
  }

  private DocumentObjectInterface createWaitForConfirm(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createWaitForConfirm(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    // Same once-only rule: a WaitForConfirm is created only while the field is still null.
    if (myWaitForConfirm == null)
    {
      myWaitForConfirm = new WaitForConfirm(anAttributeList, aLocator);
      return myWaitForConfirm;
    }

    return errorUnexpectedElement(UnexpectedElementReason.MoreElementsThanExpected, "createWaitForConfirm(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", UpgradeSequenceSubElementName.Step.getValue(), aDocumentObjectName, aLocator);
  }

  /**
   * Reports only the label, with an ellipsis in place of the children, so it is much shorter than
   * print.
   */
  public String toString()
  {
    String myStr;
    myStr = "\n\tStep element:" + "\n\tmyLabel: " + myLabel
            + "\n\t...";

    return myStr;
  }
}
