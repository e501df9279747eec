package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * The <b><i>SubrackProdTypeReplacementSubElementName</i></b> class represents
 * the element name property of subelements of the
 * <b><i>SubrackProdTypeReplacement</i></b> element.
 */
public class SubrackProdTypeReplacementSubElementName extends ElementProperty
{
   /**
    * Both constructors are private, so the two constants below are the only instances.
    */
   private SubrackProdTypeReplacementSubElementName(String aName)
   {
      super(aName);
   }



   /**
    * aMandatory is given only for OldSubrackProdType. NewSubrackProdType uses the one-argument
    * form.
    */
   private SubrackProdTypeReplacementSubElementName(String aName, boolean aMandatory)
   {
      super(aName, aMandatory);
   }



   /**
    * This overloads rather than overrides equals(Object), so it is chosen only when the argument's
    * static type is this class. A null argument throws NullPointerException.
    */
   public boolean equals(SubrackProdTypeReplacementSubElementName the)
   {
		 return super.equals(the.getValue());
   }



   /**
    * Validate <b><i>SubrackProdTypeReplacement</i></b> subelement list of type
    * collection.
    */
   public void validate(Collection aVector, Locator aLocator) throws
	      ValidateException
   {
      // Both constants report SubrackProdTypeReplacement as the parent element name.
      super.validate(
         ExplicitReplacementSubElementName.SubrackProdTypeReplacement.getValue(),
         aVector,
         aLocator
         );
   }



   /**
    * Validate <b><i>SubrackProdTypeReplacement</i></b> subelement of type
    * <b><i>ParsedData</i></b>.
    */
   public void validate(ParsedData anElement, Locator aLocator) throws
	      ValidateException
   {
      super.validate(
         ExplicitReplacementSubElementName.SubrackProdTypeReplacement.getValue(),
         anElement,
         aLocator
         );
   }



   ////////////////////////////////////
   // Member variables for subelements
   ////////////////////////////////////

   // The OldSubrackProdType subelement name of the
   // SubrackProdTypeReplacement element.
   public static final
      SubrackProdTypeReplacementSubElementName OldSubrackProdType =
         new SubrackProdTypeReplacementSubElementName("OldSubrackProdType", true);

   // The NewSubrackProdType subelement name of the
   // SubrackProdTypeReplacement element.
   public static final
      SubrackProdTypeReplacementSubElementName NewSubrackProdType =
         new SubrackProdTypeReplacementSubElementName("NewSubrackProdType");
}
