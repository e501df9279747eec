package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * SubrackProdTypeDataSubElementName.java
 * 
 * Enum class that will store possible child element names for the
 * <code><SubrackProdTypeData></code> element. To add additional sub elements, add a line, as in
 * the example below.
 * 
 */

public class SubrackProdTypeDataSubElementName extends ElementProperty {

	/**
	 * The name is matched case-sensitively in SubrackProdTypeData.create, so the child element
	 * must be spelled "BoardPositions". It is mandatory, and one occurrence is expected.
	 */
	public static final SubrackProdTypeDataSubElementName BoardPositions =
           new SubrackProdTypeDataSubElementName("BoardPositions", true);

   /*
    * Constructor with parameters
    */
   private SubrackProdTypeDataSubElementName(String aValue, boolean aIsMandatory) {
      super(aValue, aIsMandatory);
   }

   /**
    * Compares two objects
    * 
    * @param anObjectToCompare
    *           : A SubrackProdTypeDataSubElementName object.
    * @return True or false.
    */
   public boolean equals(SubrackProdTypeDataSubElementName anObjectToCompare) {
      return super.equals(anObjectToCompare.getValue());
   }

   /**
    * This and isElementOfInterest() return the same inherited field.
    */
   public boolean getIsElementOfInterest() {
      return isElementOfInterest;
   }

   public boolean isElementOfInterest() {
      return isElementOfInterest;
   }

   public void setIsElementOfInterest(boolean isElementOfInterest) {
      this.isElementOfInterest = isElementOfInterest;
   }

   /**
    * Validates a collection of objects.
    * 
    * @param anElementCollection
    *           : Collection that hold a set of parsed data.
    * @param aLocator
    *           : SAX Locator.
    * @throws ValidateException
    */
   public void validate(Collection anElementCollection, Locator aLocator) throws ValidateException {
      // The parent name SubrackProdTypeData is passed so that errors name the element that holds
      // this child.
      super.validate(SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(), anElementCollection, aLocator);
   }

   /**
    * Validate the single parsed data object.
    * 
    * @param aParsedData
    *           : ParsedData object.
    * @param aLocator
    *           : SAX Locator.
    * @throws ValidateException
    */
   public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
	       // This is the single-object form used by SubrackProdTypeData.validate. A null
	       // aParsedData is passed through so the mandatory check can report it.
	       super.validate(SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(), aParsedData, aLocator);
	   }
}
