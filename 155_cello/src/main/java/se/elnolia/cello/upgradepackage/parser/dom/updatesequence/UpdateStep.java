/*
 * Holds one parsed UpdateStep element: its label attribute and at most one ReplaceConfigSupportMOs
 * child. The constructor checks for unexpected attributes and stores the label. create accepts
 * only the UpdateReplaceConfigSupportMOs sub-element and stores the first such child. validate
 * checks the label and the child's presence, then the child's own data, and print writes the step
 * as indented tag-like text nested inside its UpdateSequence.
 */
package se.elnolia.cello.upgradepackage.parser.dom.updatesequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.ReplaceConfigSupportMOs;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Purpose : <b>Holds the data of the UpdateStep element of an
 * UpdateSequence</b>
 */
public class UpdateStep extends ParsedData implements
      DocumentObjectInterface {

   /**
    * Value of the label attribute, or null when absent; validate reports a null here because the
    * attribute is mandatory.
    */
   private String myLabel = null;
   /**
    * The only allowed child; null until the first UpdateReplaceConfigSupportMOs sub-element is
    * created.
    */
   private ReplaceConfigSupportMOs myUpdateReplaceConfigSupportMOs = null;

   public UpdateStep(AttributeList anAttributeList, Locator aLocator)
         throws UnexpectedAttributeException {
      super(aLocator);
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "UpdateStep(AttributeList anAttributeList, Locator aLocator)",
               "anAttributeList: " + anAttributeList + "\n\taLocator: "
                     + aLocator);
      }

      // First check for unexpected Attributes.
      String[] attrs = UpdateStepAttributeName
            .verifyNames(anAttributeList);
      // A null or non-empty list of unknown attribute names is reported under the UpdateStep
      // element name. If the handler returns instead of throwing, the label is still read.
      if((attrs == null) || (attrs.length > 0)) {
         super
               .handleUnexpectedAttribute(
                     "UpdateStep(AttributeList anAttributeList, Locator aLocator)",
                     UpdateSequenceSubElementName.UpdateStep
                           .getValue(), attrs, aLocator);
      }

      // AttributeList.getValue returns null when the label is absent, so a missing label is only
      // caught in validate.
      myLabel = anAttributeList.getValue(UpdateStepAttributeName.Label
            .getValue());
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

      DocumentObjectInterface dObject=null;

     // Exact string match on the single allowed child name; a null name throws
     // NullPointerException.
     if (aDocumentObjectName.equals(
            UpdateStepSubElementName.UpdateReplaceConfigSupportMOs
                  .getValue())) {
         dObject = createUpdateReplaceConfigSupportMOs(
               aDocumentObjectName, anAttributeList, aLocator);
      } else {
         // Any other child name is reported as not allowed, and the handler's return value becomes
         // create's result.
         dObject = super
               .handleUnexpectedElement(
                     UnexpectedElementReason.SubElementNotAllowed,
                     "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                     UpdateSequenceSubElementName.UpdateStep
                           .getValue(), aDocumentObjectName,
                     aLocator);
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
      // The leading newline gives each step a blank line before its opening tag.
      aPrintStream.println("\n" + anIndentation + "<"
            + UpdateSequenceSubElementName.UpdateStep.getValue());
      // An absent label is omitted from the output.
      if (myLabel != null) {

         aPrintStream.println("  " + anIndentation
               + UpdateStepAttributeName.Label.getValue() + " = \""
               + myLabel + "\"");
      }

      aPrintStream.println("  " + anIndentation + ">");

      // The child is printed two spaces deeper, after an extra blank line.
      if(myUpdateReplaceConfigSupportMOs != null) {
         aPrintStream.println();
         myUpdateReplaceConfigSupportMOs.print(aPrintStream, "  "
               + anIndentation);
      }

      aPrintStream.println(anIndentation + "</"
            + UpdateSequenceSubElementName.UpdateStep.getValue() + ">");

   }

   /**
    * Validate(s) the member data.
    */
   public void validate() throws ValidateException {
      // Checks run in this order: the label first, then the presence rule for the child, then the
      // child's own validate. The first failure therefore refers to the outermost problem.
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "validate( )");
      }

      // First ourselves.
      UpdateStepAttributeName.Label.validate(myLabel, super
            .getLocatorData());

      // Now our sub elements.

      UpdateStepSubElementName.UpdateReplaceConfigSupportMOs.validate(
            myUpdateReplaceConfigSupportMOs, super.getLocatorData());

      // Now validate our information.
      if(myUpdateReplaceConfigSupportMOs != null) {
         // Skipped when no child was parsed; whether that absence is an error is decided by the
         // presence check above.
         myUpdateReplaceConfigSupportMOs.validate();
      }

   }

   public String getLabel() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getLabel( )");
      }

      return this.myLabel;
   }

   public ReplaceConfigSupportMOs getUpdateReplaceConfigSupportMOs() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "getUpdateReplaceConfigSupportMOs( )");
      }

      // Returns the stored child itself, not a copy.
      return this.myUpdateReplaceConfigSupportMOs;
   }

   public void setLabel(String aLabel) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "setLabel(String aLabel)", "aLabel: " + aLabel);
      }

      this.myLabel = aLabel;
   }

   public void setUpdateReplaceConfigSupportMOs(
         ReplaceConfigSupportMOs aReplaceConfigSupportMOs) {
      if (Trace.valid(getClass(), 20)) {
         Trace
               .debug(
                     getClass(),
                     20,
                     "setUpdateReplaceConfigSupportMOs(Vector aReplaceConfigSupportMOs)",
                     "aReplaceConfigSupportMOs: "
                           + aReplaceConfigSupportMOs);
      }

      // Sets the child directly, bypassing the one-child check. A later parsed child of the same
      // name is then reported as an extra element.
      this.myUpdateReplaceConfigSupportMOs = aReplaceConfigSupportMOs;
   }


   private DocumentObjectInterface createUpdateReplaceConfigSupportMOs(
         String aDocumentObjectName, AttributeList anAttributeList,
         Locator aLocator) throws ParseException {
      if (Trace.valid(getClass(), 20)) {
         Trace
               .debug(
                     getClass(),
                     20,
                     "createUpdateReplaceConfigSupportMOs(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                     "aDocumentObjectName: " + aDocumentObjectName
                           + "\n\tanAttributeList: "
                           + anAttributeList + "\n\taLocator: "
                           + aLocator);
      }


      // The first child is created and returned. Any further one goes to errorUnexpectedElement
      // with MoreElementsThanExpected, leaving the stored child unchanged.
      if (myUpdateReplaceConfigSupportMOs == null) {
         myUpdateReplaceConfigSupportMOs = new ReplaceConfigSupportMOs(
               anAttributeList, aLocator);
         return (DocumentObjectInterface) myUpdateReplaceConfigSupportMOs;
      } else {
         return super
               .errorUnexpectedElement(
                     UnexpectedElementReason.MoreElementsThanExpected,
                     "createUpdateReplaceConfigSupportMOs(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                     UpdateSequenceSubElementName.UpdateStep
                           .getValue(), aDocumentObjectName, aLocator);
      }

   }


}
