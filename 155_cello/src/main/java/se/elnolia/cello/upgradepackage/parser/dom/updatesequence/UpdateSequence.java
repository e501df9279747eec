/*
 * Holds the parsed UpdateSequence element: its information and label attributes, any number of
 * UpgradeCaseRef children and at most one UpdateStep child. The constructor reads the attributes
 * from the SAX attribute list. create is then called once per sub-element; it builds the matching
 * child, stores it here and returns it. Once the element is complete, validate checks this
 * element's own attributes and child counts through UpdateSequenceAttributeName and
 * UpdateSequenceSubElementName, then lets each child validate itself. print writes the whole
 * subtree as indented tag-like text.
 */
package se.elnolia.cello.upgradepackage.parser.dom.updatesequence;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Parsed-data node for one UpdateSequence element; the locator given to the constructor is kept by
 * ParsedData and handed back through getLocatorData when validate reports errors.
 */
public class UpdateSequence extends ParsedData implements
      DocumentObjectInterface {

   /**
    * Value of the information attribute, or null when the attribute was absent.
    */
   private String myInformation = null;
   /**
    * Value of the label attribute, or null when absent; validate reports a null here because Label
    * is mandatory.
    */
   private String myLabel = null;
   /**
    * UpgradeCaseRef children in the order create added them; print and validate walk them in that
    * same order. The initial capacity of 1 only sizes the first allocation, and the Vector grows
    * as more references arrive.
    */
   private Vector myUpgradeCaseRefs = new Vector(1);
   /**
    * The single UpdateStep child; stays null until createUpdateStep runs, and every later use
    * checks for null.
    */
   private UpdateStep myUpdateStep = null;

   public UpdateSequence(AttributeList anAttributeList, Locator aLocator)
         throws UnexpectedAttributeException {
      super(aLocator);

      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "UpdateSequence(AttributeList anAttributeList, Locator aLocator)",
               "anAttributeList: " + anAttributeList + "\n\taLocator: "
                     + aLocator);
      }

      // First check for unexpected Attributes.
      String[] attrs = UpdateSequenceAttributeName
            .verifyNames(anAttributeList);
      // verifyNames returns the attribute names that are not allowed on this element, so a null or
      // non-empty result means something unexpected was present. If the handler returns instead of
      // throwing, the known attributes are still read below.
      if((attrs == null) || (attrs.length > 0)) {
         super
               .handleUnexpectedAttribute(
                     "UpdateSequence(AttributeList anAttributeList, Locator aLocator)",
                     MainElementName.UpdateSequence.getValue(), attrs,
                     aLocator);
      }

      // AttributeList.getValue returns null for an attribute that is not present, so absence is
      // stored as null and only detected later by validate.
      myInformation = anAttributeList
            .getValue(UpdateSequenceAttributeName.Information.getValue());
      myLabel = anAttributeList
            .getValue(UpdateSequenceAttributeName.Label.getValue());

   }

   public DocumentObjectInterface create(String aDocumentObjectName,
         AttributeList anAttributeList, Locator aLocator)
         throws ParseException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
               "aDocumentObjectName: " + aDocumentObjectName
                     + "\n\tanAttributeList: " + anAttributeList
                     + "\n\taLocator: " + aLocator);
      }

      DocumentObjectInterface dObject = null;

      // Dispatches on the element name by exact, case-sensitive string comparison. A null name
      // throws NullPointerException here.
      if (aDocumentObjectName.equals(
            UpdateSequenceSubElementName.UpgradeCaseRef.getValue())) {
         dObject = createUpgradeCaseRef(aDocumentObjectName,
               anAttributeList, aLocator);
      } else if (aDocumentObjectName.equals(
            UpdateSequenceSubElementName.UpdateStep.getValue())) {
         dObject = createUpdateStep(aDocumentObjectName, anAttributeList,
               aLocator);
      } else {
         // Any other name goes to the inherited handler, and whatever it returns becomes the
         // result of create.
         dObject = super
               .handleUnexpectedElement(
                     UnexpectedElementReason.SubElementNotAllowed,
                     "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                     MainElementName.UpdateSequence.getValue(),
                     aDocumentObjectName, aLocator);
      }
      return dObject;
   }

   public void print(PrintStream aPrintStream, String anIndentation) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "print(PrintStream aPrintStream, String anIndentation)",
               "aPrintStream: " + aPrintStream + "\n\tanIndentation: "
                     + anIndentation);
      }

      // The opening tag is left unclosed so each attribute can go on its own line. With an
      // indentation of two spaces, the attributes and the closing ">" are printed at four spaces.
      aPrintStream.println(anIndentation + "<"
            + MainElementName.UpdateSequence.getValue());

      // Absent attributes are omitted rather than printed with an empty value.
      if (myInformation != null) {
         aPrintStream
               .println("  "
                     + anIndentation
                     + UpdateSequenceAttributeName.Information
                           .getValue()
                     + " = \"" + myInformation + "\"");
      }

      if (myLabel != null) {
         aPrintStream.println("  " + anIndentation
               + UpdateSequenceAttributeName.Label.getValue()
               + " = \"" + myLabel + "\"");
      }

      aPrintStream.println("  " + anIndentation + ">");

      // Children are printed two spaces deeper than this element, each using its own print method.
      for(Enumeration e = myUpgradeCaseRefs.elements(); e
            .hasMoreElements();) {
         ((UpgradeCaseRef) e.nextElement()).print(aPrintStream, "  "
               + anIndentation);
      }
      if(myUpdateStep != null) {
         // UpdateStep.print also starts with a newline, so two blank lines come before the step's
         // opening tag.
         aPrintStream.println();
         myUpdateStep.print(aPrintStream, "  " + anIndentation);
      }

      aPrintStream.println(anIndentation + "</"
            + MainElementName.UpdateSequence.getValue() + ">");

   }

   /**
    * Validate(s) the member data.
    */
   public void validate() throws ValidateException {
      // Validation runs top-down: this element's attributes first, then the presence and count
      // rules for its children, and only then each child's own validate. Because the checks run in
      // this order, the first ValidateException thrown reports the problem that is highest in the
      // tree.
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "validate( )");
      }

      // First ourselves.
      UpdateSequenceAttributeName.Information.validate(myInformation,
            super.getLocatorData());
      // Label is mandatory, so a null label fails here. A present label is also checked by
      // UpgradeSequenceLabelValue.
      UpdateSequenceAttributeName.Label
            .validate(myLabel, super.getLocatorData());

      // Now our sub elements.
      UpdateSequenceSubElementName.UpgradeCaseRef.validate(
            myUpgradeCaseRefs, super.getLocatorData());
      UpdateSequenceSubElementName.UpdateStep.validate(myUpdateStep,
            super.getLocatorData());

      // Now validate our information.
      for(Enumeration e = myUpgradeCaseRefs.elements(); e
            .hasMoreElements();) {
         ((UpgradeCaseRef) e.nextElement()).validate();
      }
      // The null guard skips the step's own checks when no step was parsed; whether that absence
      // is an error is decided by the count check above.
      if(myUpdateStep != null) {
         myUpdateStep.validate();
      }

      return;
   }

   /**
    * Handles the creation of an UpgradeCaseRef.
    * 
    * @param aDocumentObjectName
    * @param anAttributeList
    * @param aLocator
    * @throws ParseException
    */
   private DocumentObjectInterface createUpgradeCaseRef(
         String aDocumentObjectName, AttributeList anAttributeList,
         Locator aLocator) throws ParseException {
      if (Trace.valid(getClass(), 20)) {
         Trace
               .debug(
                     getClass(),
                     20,
                     "createUpgradeCaseRef(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                     "aDocumentObjectName: " + aDocumentObjectName
                           + "\n\tanAttributeList: " + anAttributeList
                           + "\n\taLocator: " + aLocator);
      }

      // If the UpgradeCaseRef constructor throws, nothing is added, so the Vector only ever holds
      // fully constructed references. lastElement then returns the object that was just appended.
      myUpgradeCaseRefs.addElement(new UpgradeCaseRef(anAttributeList,
            aLocator));
      return (DocumentObjectInterface) myUpgradeCaseRefs.lastElement();
   }

   /**
    * Handles the creation of a UpdateStep.
    * 
    * @param aName
    * @param anAttributeList
    * @param aLocator
    * @throws ParseException
    */
   private DocumentObjectInterface createUpdateStep(String aName,
         AttributeList anAttributeList, Locator aLocator)
         throws ParseException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "createUpdateStep(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
               "aDocumentObjectName: " + aName + "\n\tanAttributeList: "
                     + anAttributeList + "\n\taLocator: " + aLocator);
      }

      // Only the first UpdateStep is kept. A second one is handed to errorUnexpectedElement with
      // MoreElementsThanExpected, and the stored step stays unchanged.
      if (myUpdateStep == null) {
         myUpdateStep = new UpdateStep(anAttributeList, aLocator);
         return (DocumentObjectInterface) myUpdateStep;
      } else {
         return super
               .errorUnexpectedElement(
                     UnexpectedElementReason.MoreElementsThanExpected,
                     "createUpdateStep(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                     MainElementName.UpdateSequence.getValue(), aName,
                     aLocator);
      }

   }

   public String getInformation() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getInformation( )");
      }

      return this.myInformation;
   }

   public String getLabel() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getLabel( )");
      }

      return this.myLabel;
   }

   public Vector getUpgradeCaseRefs() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getUpgradeCaseRefs( )");
      }

      // Returns the field's own Vector rather than a copy, so changes the caller makes are seen by
      // print and validate.
      return this.myUpgradeCaseRefs;
   }

   public UpdateStep getUpdateStep() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getUpdateStep( )");
      }

      return this.myUpdateStep;
   }

   public Collection getUpdateSteps() {

      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getUpdateSteps( )");
      }
      // Wraps the single step in a list whose size is always 1. When no step was parsed, that one
      // element is null.
      LinkedList ll = new LinkedList();
      ll.add(myUpdateStep);
      return ll;
   }

   public void setInformation(String anInformation) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "setInformation(String anInformation)",
               "anInformation: " + anInformation);
      }
      this.myInformation = anInformation;
   }

   public void setLabel(String aLabel) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "setLabel(String aLabel)", "aLabel: " + aLabel);
      }
      this.myLabel = aLabel;
   }

   public void setUpgradeCaseRefs(Vector anUpgradeCaseRefs) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "setUpgradeCaseRefs(Vector anUpgradeCaseRefs)",
               "anUpgradeCaseRefs: " + anUpgradeCaseRefs);
      }
      // Replaces the list outright; later createUpgradeCaseRef calls append to the Vector supplied
      // here.
      this.myUpgradeCaseRefs = anUpgradeCaseRefs;
   }

   public void setUpdateStep(UpdateStep anUpdateStep) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "setUpdateSteps(UpdateStep anUpdateStep)",
               "anUpdateStep: " + anUpdateStep);
      }
      // Sets the step directly, bypassing the one-step check in createUpdateStep. After this call
      // a parsed UpdateStep element is reported as an extra element.
      this.myUpdateStep = anUpdateStep;
   }

}
