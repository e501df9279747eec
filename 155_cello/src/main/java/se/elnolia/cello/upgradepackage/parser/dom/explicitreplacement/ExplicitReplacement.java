/*
 * Holds one parsed ExplicitReplacement element. It is built by the constructor that rejects
 * attributes, and then create is called once for each child element name. Each call builds a child
 * object, appends it to one of six per-kind lists and returns it, so the caller can pass that
 * child its own nested content. Once parsing is done, validate checks each list against its rule
 * in ExplicitReplacementSubElementName, then has every child validate itself, then runs two
 * validators over whole lists. print writes the tree back out as indented tags. The getters and
 * setters share the lists by reference with callers.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Children are grouped by kind rather than kept in one sequence, so the source order between
 * different kinds is lost; print and validate always walk the kinds in the same fixed order.
 */
public class ExplicitReplacement extends ParsedData implements DocumentObjectInterface
{

   /**
    * Each list starts with room for one element and grows as create appends. UpgradeCaseRef is the
    * only kind whose name constant is built with the mandatory flag set to true, and that flag is
    * only checked in validate, not while children are added.
    */
   private Vector myUpgradeCaseRefs = new Vector(1); // UpgradeCaseRefs. Mandatory
   private Vector myRepertoireReplacements = new Vector(1); // RepertoireReplacement
   private Vector myRpuAdditions = new Vector(1); // RpuAddition
   private Vector myLoadModuleReplacements = new Vector(1); // LoadModuleReplacements
   private Vector myPiuTypeReplacements = new Vector(1); // PiuTypeReplacements
   private Vector mySubrackProdTypeReplacements = new Vector(1); // SubrackProdTypeReplacements

   //Constructor
   public ExplicitReplacement()
   {

      // Trace.valid is checked first so the debug message is only built when level 20 tracing is
      // on for this class; every method below uses the same guard.
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "ExplicitReplacement()");
      }
   }

   /**
    * Used by the parser for a start tag; the element may carry no attributes at all.
    */
   public ExplicitReplacement(AttributeList anAttributeList, Locator aLocator)
      throws UnexpectedAttributeException
   {

      // The source position goes to ParsedData first, as Java requires; validate later reads a
      // locator back through getLocatorData for its checks.
      super(aLocator);

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "ExplicitReplacement(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      // Verify that there are no attributes, at all
      String[] theFaultyAttributeNames = AttributeProperty.verifyNoNames(anAttributeList);

      // Only an empty array passes; a null result is handled the same way as a list of faulty
      // names, and both go to handleUnexpectedAttribute with this element's name.
      if (theFaultyAttributeNames == null || theFaultyAttributeNames.length > 0)
      {
         // There were some faulty attributes
         super.handleUnexpectedAttribute(
            "ExplicitReplacement(AttributeList anAttributeList, Locator aLocator)",
            MainElementName.ExplicitReplacement.getValue(), theFaultyAttributeNames, aLocator);
      }
   }

   /**
    * Create DocumentObjectInterface part of ExplicitReplacement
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

      // Check the existence of the 'aDocumentObjectName' in ExplicitReplacementSubElementName class.

      if (aDocumentObjectName.equals(ExplicitReplacementSubElementName.UpgradeCaseRef.getValue()))
      {
         // Names are matched exactly and case-sensitively with String.equals. A null
         // aDocumentObjectName would throw NullPointerException on the first comparison, before
         // any fallback handling runs.
         return createUpgradeCaseRef(anAttributeList, aLocator);
      }

      if (aDocumentObjectName.equals(ExplicitReplacementSubElementName.RepertoireReplacement.getValue()))
      {
         return createRepertoireReplacement(anAttributeList, aLocator);
      }

      if (aDocumentObjectName.equals(ExplicitReplacementSubElementName.RpuAddition.getValue()))
      {
         return createRpuAddition(anAttributeList, aLocator);
      }

      if (aDocumentObjectName.equals(ExplicitReplacementSubElementName.LoadModuleReplacement.getValue()))
      {
         return createLoadModuleReplacement(anAttributeList, aLocator);
      }

      if (aDocumentObjectName.equals(ExplicitReplacementSubElementName.PiuTypeReplacement.getValue()))
      {
         return createPiuTypeReplacement(anAttributeList, aLocator);
      }

      // If none of the six names match, control falls through to handleUnexpectedElement, and
      // whatever that base method returns is handed back as the child.
      if (aDocumentObjectName.equals(ExplicitReplacementSubElementName.SubrackProdTypeReplacement
         .getValue()))
      {
         return createSubrackProdTypeReplacement(anAttributeList, aLocator);
      }

      // Ok, it was a unexpected element name. Handle It!

      return super.handleUnexpectedElement(
         "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
         MainElementName.ExplicitReplacement.getValue(), aDocumentObjectName, aLocator);
   }

   /**
    * @return Returns the LoadModuleReplacements.
    */
   public Vector getLoadModuleReplacements( )
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "getLoadModuleReplacements( )");
      }

      // Returns the field itself, not a copy, as every getter here does, so elements a caller adds
      // or removes show up in later print and validate calls.
      return myLoadModuleReplacements;
   }

   public Vector getPiuTypeReplacements( )
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "getPiuTypeReplacements( )");
      }

      return myPiuTypeReplacements;
   }

   public Vector getSubrackProdTypeReplacements( )
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "getSubrackProdTypeReplacements( )");
      }

      return mySubrackProdTypeReplacements;
   }

   /*
    * Returns the Vector myRepertoireReplacements.
    */
   public Vector getRepertoireReplacements( )
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "getRepertoireReplacements( )");
      }

      return myRepertoireReplacements;
   }

   /*
    * Returns the Vector myRpuAdditions.
    */
   public Vector getRpuAdditions( )
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "getRpuAdditions( )");
      }

      return myRpuAdditions;
   }

   /*
    * Returns the Vector myUpgradeCaseRefs.
    */
   public Vector getUpgradeCaseRefs( )
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "getUpgradeCaseRefs( )");
      }

      return myUpgradeCaseRefs;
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

      // Children are printed two spaces deeper than this tag. For example, with anIndentation of
      // two spaces, the opening and closing tags start at column 2 and each child's own print is
      // called with four spaces.
      aPrintStream.println(anIndentation + "<"
         + MainElementName.ExplicitReplacement.getValue() + ">");

      // Kinds are printed in a fixed order: UpgradeCaseRefs, RepertoireReplacements, RpuAdditions,
      // LoadModuleReplacements, PiuTypeReplacements, then SubrackProdTypeReplacements. Within a
      // kind, elements keep the order in which create appended them.
      Enumeration theUpgradeCaseRefs = myUpgradeCaseRefs.elements();

      while (theUpgradeCaseRefs.hasMoreElements())
      {
         UpgradeCaseRef theUpgradeCaseRef = (UpgradeCaseRef) theUpgradeCaseRefs.nextElement();

         theUpgradeCaseRef.print(aPrintStream, anIndentation + "  ");
      }

      Enumeration theRepertoireReplacements = myRepertoireReplacements.elements();

      while (theRepertoireReplacements.hasMoreElements())
      {
         RepertoireReplacement theRepertoireReplacement = (RepertoireReplacement)
            theRepertoireReplacements.nextElement();

         theRepertoireReplacement.print(aPrintStream, anIndentation + "  ");
      }

      Enumeration theRpuAdditions = myRpuAdditions.elements();

      while (theRpuAdditions.hasMoreElements())
      {
         RpuAddition theRpuAddition = (RpuAddition) theRpuAdditions.nextElement();

         theRpuAddition.print(aPrintStream, anIndentation + "  ");
      }

      Enumeration theLoadModuleReplacements = myLoadModuleReplacements.elements();

      while (theLoadModuleReplacements.hasMoreElements())
      {
         LoadModuleReplacement theLoadModuleReplacement = (LoadModuleReplacement)
            theLoadModuleReplacements.nextElement();

         theLoadModuleReplacement.print(aPrintStream, anIndentation + "  ");
      }

      Enumeration thePiuTypeReplacements = myPiuTypeReplacements.elements();

      while (thePiuTypeReplacements.hasMoreElements())
      {
         PiuTypeReplacement thePiuTypeReplacement = (PiuTypeReplacement) thePiuTypeReplacements
            .nextElement();

         thePiuTypeReplacement.print(aPrintStream, anIndentation + "  ");
      }

      Enumeration theSubrackProdTypeReplacements = mySubrackProdTypeReplacements.elements();

      while (theSubrackProdTypeReplacements.hasMoreElements())
      {
         SubrackProdTypeReplacement theSubrackProdTypeReplacement = (SubrackProdTypeReplacement)
            theSubrackProdTypeReplacements.nextElement();

         theSubrackProdTypeReplacement.print(aPrintStream, anIndentation + "  ");
      }

      // The closing tag uses the same indentation as the opening tag, so nested output lines up.
      aPrintStream.println(anIndentation + "</"
         + MainElementName.ExplicitReplacement.getValue() + ">");
   }

   public void setPiuTypeReplacements(Vector aPiuTypeReplacements)
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "setPiuTypeReplacements(Vector aPiuTypeReplacements)",
            "aPiuTypeReplacements: " + aPiuTypeReplacements);

      }

      // The field is replaced with the given Vector. The old list is no longer touched, and later
      // create calls append to the new one. The argument must not be null, because create, print
      // and validate all call methods on it directly.
      myPiuTypeReplacements = aPiuTypeReplacements;
   }

   public void setSubrackPordTypeReplacements(Vector aSubrackProdTypeReplacements)
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "setSubrackPordTypeReplacements(Vector aPiuTypeReplacements)",
            "aSubrackProdTypeReplacements: " + aSubrackProdTypeReplacements);

      }

      // Sets the list that getSubrackProdTypeReplacements, print and validate read; the same rules
      // as the other setters apply.
      mySubrackProdTypeReplacements = aSubrackProdTypeReplacements;
   }

   /**
    * Set methods
    */
   public void setRepertoireReplacements(Vector aRepertoireReplacements)
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "setRepertoireReplacements(Vector aRepertoireReplacements)",
            "aRepertoireReplacements: " + aRepertoireReplacements);

      }

      // After this call, createRepertoireReplacement appends to the caller's Vector, so the caller
      // sees elements parsed afterwards.
      myRepertoireReplacements = aRepertoireReplacements;
   }

   public void setRpuAdditions(Vector aRpuAdditions)
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "setRpuAdditions(Vector aRpuAdditions)", "aRpuAdditions: "
            + aRpuAdditions);
      }

      myRpuAdditions = aRpuAdditions;
   }

   public void setUpgradeCaseRefs(Vector anUpgradeCaseRefs)
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "setUpgradeCaseRefs(Vector anUpgradeCaseRefs)",
            "anUpgradeCaseRefs: " + anUpgradeCaseRefs);
      }

      // UpgradeCaseRef is the mandatory kind, so replacing this list with an empty one can make
      // validate fail even if references were parsed earlier.
      myUpgradeCaseRefs = anUpgradeCaseRefs;
   }

   /**
    * Validate element data.
    */
   public void validate( ) throws ValidateException
   {
      // Runs in three stages: each list is first checked against its sub-element rule, then each
      // child validates itself, then two validators run over whole lists. A ValidateException from
      // any step ends the method, so the steps after it do not run.
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "validate( )");
      }

      // validate
      ExplicitReplacementSubElementName.UpgradeCaseRef.validate(myUpgradeCaseRefs, super
         .getLocatorData());
      // Each count check passes the parent name ExplicitReplacement and this element's locator, so
      // failures point at this element's place in the source.
      ExplicitReplacementSubElementName.RepertoireReplacement.validate(myRepertoireReplacements,
         super.getLocatorData());
      ExplicitReplacementSubElementName.RpuAddition.validate(myRpuAdditions, super.getLocatorData());
      ExplicitReplacementSubElementName.LoadModuleReplacement.validate(myLoadModuleReplacements,
         super.getLocatorData());
      ExplicitReplacementSubElementName.PiuTypeReplacement.validate(myPiuTypeReplacements, super
         .getLocatorData());
      ExplicitReplacementSubElementName.SubrackProdTypeReplacement.validate(
         mySubrackProdTypeReplacements, super.getLocatorData());

      // Validate the child elements
      Enumeration theUpgradeCaseRefs = myUpgradeCaseRefs.elements();

      // Children are only reached after every count check above has passed.
      while (theUpgradeCaseRefs.hasMoreElements())
      {
         UpgradeCaseRef theUpgradeCaseRef = (UpgradeCaseRef) theUpgradeCaseRefs.nextElement();

         theUpgradeCaseRef.validate();
      }

      Enumeration theRepertoireReplacements = myRepertoireReplacements.elements();

      while (theRepertoireReplacements.hasMoreElements())
      {
         RepertoireReplacement theRepertoireReplacement = (RepertoireReplacement) theRepertoireReplacements
            .nextElement();

         theRepertoireReplacement.validate();
      }

      Enumeration theRpuAdditions = myRpuAdditions.elements();

      while (theRpuAdditions.hasMoreElements())
      {
         RpuAddition theRpuAddition = (RpuAddition) theRpuAdditions.nextElement();

         theRpuAddition.validate();
      }
      // Runs over the whole RpuAddition list only after each RpuAddition has passed its own
      // validate, and before any LoadModuleReplacement is looked at.
      RpuAdditionValidator.validate(myRpuAdditions);

      Enumeration theLoadModuleReplacements = myLoadModuleReplacements.elements();

      while (theLoadModuleReplacements.hasMoreElements())
      {
         LoadModuleReplacement theLoadModuleReplacement = (LoadModuleReplacement)
            theLoadModuleReplacements.nextElement();

         theLoadModuleReplacement.validate();
      }

      Enumeration thePiuTypeReplacements = myPiuTypeReplacements.elements();

      while (thePiuTypeReplacements.hasMoreElements())
      {
         PiuTypeReplacement thePiuTypeReplacement = (PiuTypeReplacement) thePiuTypeReplacements
            .nextElement();

         thePiuTypeReplacement.validate();
      }

      Enumeration theSubrackProdTypeReplacements = mySubrackProdTypeReplacements.elements();

      while (theSubrackProdTypeReplacements.hasMoreElements())
      {
         SubrackProdTypeReplacement theSubrackProdTypeReplacement = (SubrackProdTypeReplacement)
            theSubrackProdTypeReplacements.nextElement();

         theSubrackProdTypeReplacement.validate();
      }

      // Runs last, after every SubrackProdTypeReplacement has validated itself; it is the only
      // check that comes after all six kinds.
      SubrackProdTypeReplacementValidator.validate(mySubrackProdTypeReplacements);
   }

   /**
    * The child is built before addElement runs, so if its constructor throws ParseException the
    * list is left unchanged. There is no limit on how many are added; count rules are left to
    * validate.
    */
   private LoadModuleReplacement createLoadModuleReplacement(AttributeList anAttributeList, Locator aLocator)
      throws ParseException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "createLoadModuleReplacement(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      myLoadModuleReplacements.addElement(new LoadModuleReplacement(anAttributeList, aLocator));

      // lastElement is the object added on the line above, because nothing else in this method
      // appends between the two calls.
      return (LoadModuleReplacement) myLoadModuleReplacements.lastElement();
   }

   /**
    * Follows the same pattern as createLoadModuleReplacement: the object is built first, then
    * appended and returned.
    */
   private PiuTypeReplacement createPiuTypeReplacement(AttributeList anAttributeList, Locator aLocator)
      throws ParseException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "createPiuTypeReplacement(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      myPiuTypeReplacements.addElement(new PiuTypeReplacement(anAttributeList, aLocator));

      return (PiuTypeReplacement) myPiuTypeReplacements.lastElement();
   }

   /**
    * Any number may be added here; the list is checked later by
    * SubrackProdTypeReplacementValidator in validate.
    */
   private SubrackProdTypeReplacement createSubrackProdTypeReplacement(AttributeList anAttributeList,
      Locator aLocator) throws ParseException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
            "createSubrackProdTypeReplacement(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

      }

      mySubrackProdTypeReplacements.addElement(new SubrackProdTypeReplacement(anAttributeList,
         aLocator));

      return (SubrackProdTypeReplacement) mySubrackProdTypeReplacements.lastElement();
   }

   /**
    * Appends one RepertoireReplacement for each matching start tag and returns it, so its nested
    * content can be routed to it.
    */
   private RepertoireReplacement createRepertoireReplacement(AttributeList anAttributeList, Locator aLocator)
      throws ParseException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "createRepertoireReplacement(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      myRepertoireReplacements.addElement(new RepertoireReplacement(anAttributeList, aLocator));

      return (RepertoireReplacement) myRepertoireReplacements.lastElement();
   }

   /**
    * Elements added here are checked one by one in validate and then together by
    * RpuAdditionValidator.
    */
   private RpuAddition createRpuAddition(AttributeList anAttributeList, Locator aLocator)
      throws ParseException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "createRpuAddition(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      myRpuAdditions.addElement(new RpuAddition(anAttributeList, aLocator));

      return (RpuAddition) myRpuAdditions.lastElement();
   }

   /**
    * Duplicates are not rejected here; whether the mandatory UpgradeCaseRef kind is present is
    * only decided in validate.
    */
   private UpgradeCaseRef createUpgradeCaseRef(AttributeList anAttributeList, Locator aLocator)
      throws ParseException
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20, "createUpgradeCaseRef(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      myUpgradeCaseRefs.addElement(new UpgradeCaseRef(anAttributeList, aLocator));

      return (UpgradeCaseRef) myUpgradeCaseRefs.lastElement();
   }
}
