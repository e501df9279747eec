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

/**
 * The <b><i>SubrackProdTypeReplacement</i></b> element holds subelements of
 * type <b><i>OldSubrackProdType</i></b> and <b><i>NewSubrackProdType</i></b>;
 * the <b><i>SubrackProdTypeReplacement</i></b> element supports no attributes.
 */
public class SubrackProdTypeReplacement extends ParsedData implements DocumentObjectInterface
{


   /**
    * The <b><i>SubrackProdTypeReplacement</i></b> constructor
    * @param anAttributeList The attributes to parse
    * @param aLocator Information about the current position in the document to parse
    * @throws UnexpectedAttributeException If the element has attributes
    */
   public SubrackProdTypeReplacement(
									 AttributeList anAttributeList,
									 Locator aLocator
									 ) throws
	      UnexpectedAttributeException
   {
      // validate() later reads the position back through getLocatorData() to report errors at this
      // element.
      super(aLocator);

      if(Trace.valid(this.getClass(), 0x14))
      {
         Trace.debug(this.getClass(),
            0x14,
            "SubrackProdTypeReplacement(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList +
            "\n\taLocator: " + aLocator
            );
      }

      String[] unexpectedNames =
         AttributeProperty.verifyNoNames(anAttributeList);

      // A null result is treated like a non-empty one, so unexpectedNames can reach
      // handleUnexpectedAttribute as null.
      if(
         unexpectedNames == null ||
         unexpectedNames.length > 0
         )
      {
         super.handleUnexpectedAttribute(
                   "SubrackProdTypeReplacement(AttributeList anAttributeList, Locator aLocator)",
            ExplicitReplacementSubElementName.SubrackProdTypeReplacement.getValue(),
            unexpectedNames,
            aLocator
            );
      }
   }



   /**
    * Accept new subelements.
    * @param aDocumentObjectName The name of the document element to parse
    * @param anAttributeList The attributes for the document element to parse
    * @param aLocator Information about the current position in the document to parse
    * @return DocumentObjectInterface The newly parsed element
    * @exception ParseException
    * @throws ParseException
    */
   public DocumentObjectInterface create(
                                         String aDocumentObjectName,
                                         AttributeList anAttributeList,
                                         Locator aLocator
                                         ) throws
	      ParseException
   {
      // aDocumentObjectName must be non-null, because equals is called on it below.
      if(Trace.valid(this.getClass(), 0x14))
      {
         Trace.debug(this.getClass(),
            0x14,
            "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
            "aDocumentObjectName: " + aDocumentObjectName +
            "\n\tanAttributeList: " + anAttributeList +
            "\n\taLocator: " + aLocator
            );
      }

      // Objects with this name can be accepted at this depth
      if(aDocumentObjectName.equals(SubrackProdTypeReplacementSubElementName.OldSubrackProdType.getValue()))
      {
         // Every call appends a new child, so repeated OldSubrackProdType tags pile up in document
         // order.
         return createOldSubrackProdType(anAttributeList, aLocator);
      }
      else if(aDocumentObjectName.equals(SubrackProdTypeReplacementSubElementName.NewSubrackProdType.getValue()))
      {
         return createNewSubrackProdType(anAttributeList, aLocator);
      }

      // Names are matched case-sensitively. Any other name goes to handleUnexpectedElement, and
      // its result is returned.
      return
            super.handleUnexpectedElement(
               "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
               ExplicitReplacementSubElementName.SubrackProdTypeReplacement.getValue(),
               aDocumentObjectName,
               aLocator
               );
   }



   /**
    * Print the SubrackProdTypeReplacement element and its subelements with
    * given indenation.
    * @param aPrintStream The PrintStream to print to
    * @param anIndentation The indentation to use in the printed element and its
    * subelements
    */
   public void print(
                     PrintStream aPrintStream,
                     String anIndentation
                     )
   {
      if(Trace.valid(this.getClass(), 0x14))
      {
         Trace.debug(this.getClass(),
            0x14,
            "print(PrintStream aPrintStream, String anIndentation)",
            "aPrintStream: " + aPrintStream +
            "\n\tanIndentation: " + anIndentation
            );
      }

      // All Old subelements print before all New ones, whatever their order in the parsed
      // document, because the two kinds are kept in separate vectors. Children are indented two
      // spaces deeper than this tag.
      aPrintStream.println(
         anIndentation +
            "<" + ExplicitReplacementSubElementName.SubrackProdTypeReplacement.getValue() + ">");

         // Print optional Array
         Enumeration oldVector = myOldSubrackProdTypes.elements();
         while(oldVector.hasMoreElements())
         {
            ((OldSubrackProdType)oldVector.nextElement()).print(
               aPrintStream,
               anIndentation + "  "
               );
         }

         // Print optional Array
         Enumeration newVector = myNewSubrackProdTypes.elements();
         while(newVector.hasMoreElements())
         {
            ((NewSubrackProdType)newVector.nextElement()).print(
               aPrintStream,
               anIndentation + "  "
               );
         }

      aPrintStream.println(
         anIndentation +
            "</" + ExplicitReplacementSubElementName.SubrackProdTypeReplacement.getValue() + ">");

   }



   /**
    * Validate <b><i>SubrackProdTypeReplacement</i></b> element.
    */
   public void validate() throws
	      ValidateException
   {
      if(Trace.valid(this.getClass(), 0x14))
      {
         Trace.debug(this.getClass(),
            0x14,
            "validate( )"
            );
      }

      // Validate the list of OldSubrackProdType subelements
      SubrackProdTypeReplacementSubElementName.OldSubrackProdType.validate(
         myOldSubrackProdTypes,
         super.getLocatorData()
         );

      // Validate the list of NewSubrackProdType subelements
      SubrackProdTypeReplacementSubElementName.NewSubrackProdType.validate(
         myNewSubrackProdTypes,
         super.getLocatorData()
         );


      // OldSubrackProdType
      Enumeration oldVector = myOldSubrackProdTypes.elements();
      // The count rules for both lists are checked before any child's own validate() runs.
      // OldSubrackProdType is declared mandatory and NewSubrackProdType is not.
      while(oldVector.hasMoreElements())
      {
         ((OldSubrackProdType)oldVector.nextElement()).validate();
      }


      // NewSubrackProdType
      Enumeration newVector = myNewSubrackProdTypes.elements();
      while(newVector.hasMoreElements())
      {
         ((NewSubrackProdType)newVector.nextElement()).validate();
      }
   }



   /**
    * Returns the internal vector itself, never null and not a copy, so changes made by a caller
    * alter this element.
    */
   public Vector getNewSubrackProdTypes()
   {
      if(Trace.valid(this.getClass(), 0x14))
      {
         Trace.debug(this.getClass(),
            0x14,
            "getNewSubrackProdTypes( )"
            );
      }

      return myNewSubrackProdTypes;
   }



   /**
    * Returns the live internal vector. SubrackProdTypeReplacementValidator reads it to check
    * productNumber and revision uniqueness.
    */
   public Vector getOldSubrackProdTypes()
   {
      if(Trace.valid(this.getClass(), 0x14))
      {
         Trace.debug(this.getClass(),
            0x14,
            "getOldSubrackProdTypes( )"
            );
      }

      return myOldSubrackProdTypes;
   }



   /////////////////////////////////////////
   // Methods for instantiating subelements
   /////////////////////////////////////////

   /**
    * Creates and returns a new NewSubrackProdType element and adds it to the
    * myNewSubrackProdTypes vector
    * @param anAttributeList The new element attributes to parse
    * @param aLocator The element locator
    * @return NewSubrackProdType The new element
    * @throws ParseException
    */
   private NewSubrackProdType createNewSubrackProdType(AttributeList anAttributeList, Locator aLocator) throws
	      ParseException
   {
      if(Trace.valid(this.getClass(), 0x14))
      {
         Trace.debug(this.getClass(),
            0x14,
            "createNewSubrackProdType(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList +
            "\n\taLocator: " + aLocator
            );
      }

      // If the NewSubrackProdType constructor throws ParseException, nothing is added to the
      // vector.
      myNewSubrackProdTypes.addElement(
         new NewSubrackProdType(anAttributeList, aLocator));

      // lastElement is the child just added above.
      return (NewSubrackProdType)myNewSubrackProdTypes.lastElement();
   }



   /**
    * Creates and returns a new OldSubrackProdType element and adds it to the
    * myOldSubrackProdTypes vector
    * @param anAttributeList The new element attributes to parse
    * @param aLocator The element locator
    * @return OldSubrackProdType The new element
    * @throws ParseException
    */
   private OldSubrackProdType createOldSubrackProdType(AttributeList anAttributeList, Locator aLocator) throws
	      ParseException
   {
      if(Trace.valid(this.getClass(), 0x14))
      {
         Trace.debug(this.getClass(),
            0x14,
            "createOldSubrackProdType(AttributeList anAttributeList, Locator aLocator)",
            "anAttributeList: " + anAttributeList +
            "\n\taLocator: " + aLocator
            );
      }

      // If the OldSubrackProdType constructor throws ParseException, nothing is added to the
      // vector.
      myOldSubrackProdTypes.addElement(
         new OldSubrackProdType(anAttributeList, aLocator));

      return (OldSubrackProdType)myOldSubrackProdTypes.lastElement();
   }



   /////////////////////////////////////////////
   // Member variables for all subelement types
   /////////////////////////////////////////////

   // List to keep the NewSubrackProdType elements.
   private Vector myNewSubrackProdTypes = new Vector(1);

   // List to keep the OldSubrackProdType elements.
   private Vector myOldSubrackProdTypes = new Vector(1);
}
