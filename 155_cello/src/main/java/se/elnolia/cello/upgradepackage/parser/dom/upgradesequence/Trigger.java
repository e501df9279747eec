/*
 * Holds the two attributes of a Trigger element inside a step, read once from the SAX attribute
 * list when the parser builds the element. The constructor checks attribute names first, then
 * stores subSpec and supervisionTime as raw strings. validate() later checks them through
 * TriggerAttributeName, and getSupervisionTime() turns the stored text into an Integer. The
 * setters can replace the values before print() writes them back in element form. Trigger takes no
 * child elements, because create() hands every name to handleUnexpectedElement.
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
import se.elnolia.cello.upgradepackage.proxy.installsequence.TriggerInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/** Trigger element of a step, holding its subSpec and supervisionTime attributes.
 */
public class Trigger
extends ParsedData
implements DocumentObjectInterface, TriggerInterface {

  /**
   * Both fields stay null when an attribute is absent, since SAX AttributeList.getValue returns
   * null for a name it does not hold; print() and validate() both branch on that null.
   */
  private String mySubSpec = null;
  private String mySupervisionTime = null;

  public Trigger(final AttributeList anAttributeList, final Locator aLocator)
  throws UnexpectedAttributeException {
    super(aLocator);
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "Trigger(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    // Check used attribute names
    String[] theRemainingAttributeNames = TriggerAttributeName.verifyNames(anAttributeList);
    // A null result or any leftover name counts as unexpected. Names are checked before values are
    // read, so the fields are set only if handleUnexpectedAttribute returns.
    if (theRemainingAttributeNames == null || theRemainingAttributeNames.length > 0) {
      super.handleUnexpectedAttribute("Trigger(AttributeList anAttributeList, Locator aLocator)", StepSubElementName.Trigger.getValue(), theRemainingAttributeNames, aLocator);
    }

    mySubSpec = anAttributeList.getValue(TriggerAttributeName.SubSpec.getValue());
    mySupervisionTime = anAttributeList.getValue(TriggerAttributeName.SupervisionTime.getValue());
  } // End of constructor Trigger( AttributeList, Locator )

  public DocumentObjectInterface create(final String aDocumentObjectName, final AttributeList anAttributeList, final Locator aLocator)
  throws ParseException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }

    return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)"
                                                                                                  , StepSubElementName.Trigger.getValue()
                                                                                                  , aDocumentObjectName
                                                                                                  , aLocator);
  } // End of create( String, AttributeList, Locator )

  public String getSubSpec() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getSubSpec( )");
    }

    return mySubSpec;
  } // End of getSubSpec( )

  /**
   * The text is parsed on each call, so stored "30" gives Integer 30. Text that is not an integer,
   * such as "30s", makes new Integer throw NumberFormatException, and an absent attribute gives
   * null.
   */
  public Integer getSupervisionTime() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getSupervisionTime( )");
    }

    if (mySupervisionTime != null) {
      return new Integer(mySupervisionTime);
    }

    return null;
  } // End of getSupervisionTime( )

  public void print(final PrintStream aPrintStream, final String anIndentation) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
    }

    // Each attribute line is indented two spaces more than the opening and closing lines, and a
    // null attribute is left out, so a Trigger with only subSpec "START" prints three lines.
    aPrintStream.println(anIndentation + "<"+ StepSubElementName.Trigger.getValue());
    if (mySubSpec != null) {
      aPrintStream.println("  " + anIndentation + TriggerAttributeName.SubSpec.getValue()+ " = \""+ mySubSpec + "\"");
    }
    if (mySupervisionTime != null) {
      aPrintStream.println("  " + anIndentation + TriggerAttributeName.SupervisionTime.getValue()+ " = \""+ mySupervisionTime + "\"");
    }
    aPrintStream.println(anIndentation + "/>");
  } // End of print( PrintStream, String )

  public void setSubSpec(final String aSubSpec) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setSubSpec(String aSubSpec)", "aSubSpec: " + aSubSpec);
    }

    mySubSpec = aSubSpec;
  } // End of setSubSpec( String )

  /**
   * Stores the decimal text of the Integer, so 45 becomes "45" and getSupervisionTime() and
   * validate() see the same form as a parsed attribute; null clears the value.
   */
  public void setSupervisionTime(final Integer aSupervisionTime) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setSupervisionTime(String aSupervisionTime)", "aSupervisionTime: " + aSupervisionTime);
    }

    if (aSupervisionTime != null) {
      mySupervisionTime = aSupervisionTime.toString();
    } else {
      mySupervisionTime = null;
    }
  } // End of setSupervisionTime( Integer )

  public void validate()
  throws ValidateException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "validate( )");
    }

    // SubSpec is checked before SupervisionTime, and both checks use the locator data that
    // ParsedData kept from the constructor.
    TriggerAttributeName.SubSpec.validate(mySubSpec, super.getLocatorData());
    TriggerAttributeName.SupervisionTime.validate(mySupervisionTime, super.getLocatorData());
  } // End of validate( )

} // End of class Trigger
