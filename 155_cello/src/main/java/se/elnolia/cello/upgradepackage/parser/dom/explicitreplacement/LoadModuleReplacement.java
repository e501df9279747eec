/*
 * Holds a LoadModuleReplacement element found inside ExplicitReplacement. It accepts no attributes
 * and keeps any number of OldLM children plus at most one NewLM. The parser calls create for each
 * child tag. OldLM tags are appended to a list; a second NewLM tag goes to
 * errorMoreElementsThanExpected instead of replacing the first. validate first runs the count
 * checks from LoadModuleReplacementSubElementName, then each child's own validate. print writes
 * all OldLMs before the NewLM, whatever their order in the source.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class LoadModuleReplacement extends ParsedData implements DocumentObjectInterface
{

   /**
    * Grows by one for each OldLM start tag; its order is the order of the tags in the source.
    */
   private Vector myOldLMs = new Vector(1); // OldLMs
   /**
    * Stays null until the first NewLM tag, and is never reset afterwards, so its null state tells
    * createNewLM whether one has been seen.
    */
   private NewLM myNewLM = null; // NewLM

   //Constructor
   public LoadModuleReplacement(AttributeList anAttributeList, Locator aLocator)
      throws UnexpectedAttributeException
   {

      // Stores the source position in ParsedData; validate reads a locator back through
      // getLocatorData.
      super(aLocator);

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "LoadModuleReplacement(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      // Verify that there are no attributes, at all
      String[] theFaultyAttributeNames = AttributeProperty.verifyNoNames(anAttributeList);

      // Only an empty array passes. Null is treated like a list of faulty names, and errors are
      // reported under the LoadModuleReplacement element name.
      if (theFaultyAttributeNames == null || theFaultyAttributeNames.length > 0)
      {
         // There were some faulty attributes
         super.handleUnexpectedAttribute(
            "LoadModuleReplacement(AttributeList anAttributeList, Locator aLocator)",
            ExplicitReplacementSubElementName.LoadModuleReplacement.getValue(), theFaultyAttributeNames,
            aLocator);
      }
   }

   /**
    * Create DocumentObjectInterface part of LoadModuleReplacement
    */
   public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList,
      Locator aLocator) throws ParseException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
            "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
            "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList
               + "\n\taLocator: " + aLocator);
      }

      // Check the existence of the 'aDocumentObjectName' in LoadModuleReplacementSubElementName class
      // in ExplicitReplacement packet.

      if (aDocumentObjectName.equals(LoadModuleReplacementSubElementName.OldLM.getValue()))
      {
         // Each OldLM tag adds a new entry and returns it so its nested content can be routed to
         // it.
         return createOldLM(anAttributeList, aLocator);
      }

      // As in ExplicitReplacement.create, matching uses exact String.equals, and a null name
      // throws NullPointerException at the first comparison.
      if (aDocumentObjectName.equals(LoadModuleReplacementSubElementName.NewLM.getValue()))
      {
         return createNewLM(anAttributeList, aLocator);
      }

      // Ok, it was a unexpected element name. Handle It!

      return super.handleUnexpectedElement(
         "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
         ExplicitReplacementSubElementName.LoadModuleReplacement.getValue(), aDocumentObjectName, aLocator);
   }

   /**
    * Print element data.
    */
   public void print(PrintStream aPrintStream, String anIndentation)
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)",
            "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
      }

      // Children are indented two spaces beyond this tag; the closing tag repeats the opening
      // indentation.
      aPrintStream.println(anIndentation + "<"
         + ExplicitReplacementSubElementName.LoadModuleReplacement.getValue() + ">");

      Enumeration theOldLMs = myOldLMs.elements();

      while (theOldLMs.hasMoreElements())
      {
         OldLM theOldLM = (OldLM) theOldLMs.nextElement();

         theOldLM.print(aPrintStream, anIndentation + "  ");
      }

      // A missing NewLM is simply left out of the output.
      if (myNewLM != null)
      {
         myNewLM.print(aPrintStream, anIndentation + "  ");
      }

      aPrintStream.println(anIndentation + "</"
         + ExplicitReplacementSubElementName.LoadModuleReplacement.getValue() + ">");
   }

   /**
    * Validate element data.
    */
   public void validate( ) throws ValidateException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "validate( )");
      }

      // validate
      LoadModuleReplacementSubElementName.OldLM.validate(myOldLMs, super.getLocatorData());
      // The single-element form is given myNewLM even when it is null, so this check decides
      // whether a missing NewLM is accepted.
      LoadModuleReplacementSubElementName.NewLM.validate(myNewLM, super.getLocatorData());

      // Validate OldLMs
      Enumeration theUseCaseDefs = myOldLMs.elements();

      // Runs only after both count checks have passed; a failing OldLM stops the method before
      // NewLM is validated.
      while (theUseCaseDefs.hasMoreElements())
      {
         OldLM theOldLM = (OldLM) theUseCaseDefs.nextElement();

         theOldLM.validate();
      }

      // The null check is needed because the count check above may allow NewLM to be absent.
      if (myNewLM != null)
      {
         myNewLM.validate();
      }
   }

   /**
    * @return Returns the NewLM.
    */
   public NewLM getNewLM( )
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "getNewLM( )");
      }
      // Returns null when no NewLM tag was parsed.
      return myNewLM;
   }

   /**
    * @return Returns the OldLMs.
    */
   public Vector getOldLMs( )
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "getOldLMs( )");
      }
      // Returns the field itself, not a copy, so changes made by the caller affect print and
      // validate.
      return myOldLMs;
   }

   /**
    * Accepts one NewLM only. The first call stores and returns a new object; any later call keeps
    * the first one and returns the result of errorMoreElementsThanExpected, cast to NewLM.
    */
   private NewLM createNewLM(AttributeList anAttributeList, Locator aLocator) throws ParseException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "createNewLM(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      if (myNewLM == null)
      {

         // The constructor runs before the assignment, so if it throws, myNewLM stays null and a
         // later NewLM tag can still be accepted.
         myNewLM = new NewLM(anAttributeList, aLocator);

         return myNewLM;
      }

      // Child element(s) found with same identity. Handle it!

      return (NewLM) super.errorMoreElementsThanExpected(
         "createNewLM(AttributeList anAttributeList, Locator aLocator)",
         ExplicitReplacementSubElementName.LoadModuleReplacement.getValue(),
         LoadModuleReplacementSubElementName.NewLM.getValue(), aLocator);
   }

   private OldLM createOldLM(AttributeList anAttributeList, Locator aLocator) throws ParseException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "createOldLM(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      // The object is built before it is appended, so a failing OldLM constructor leaves the list
      // unchanged; lastElement below is the object just added.
      myOldLMs.addElement(new OldLM(anAttributeList, aLocator));

      return (OldLM) myOldLMs.lastElement();
   }
}
