package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * This class is used to validate the value of the revision attribute
 * of the OldSubrackProdType element
 *
 */
public class OldSubrackProdTypeRevisionValue extends AttributeValue {


 /**
  * Validates the value of the Revision
  *
  * @param aValue the value to validate
  * @param aLocator the Locator interface describing a location within the document
  *
  * @throws ValidateException upon any validation failure
  */
 public static void validate( String aValue, Locator aLocator )throws ValidateException{

  // Length bounds 1 and 7 go to validateLength. A 3-character revision lies inside them and an
  // 8-character one falls above. OldSubrackProdTypeAttributeName.validate calls this only with
  // non-null values.
  AttributeValueValidator.validateLength( OldSubrackProdTypeRevisionValue.class, "validate(String aValue, Locator aLocator)", SubrackProdTypeReplacementSubElementName.OldSubrackProdType.getValue(), OldSubrackProdTypeAttributeName.Revision.getValue(), aValue, aLocator, 1, 7 );

 } // != validate( String aValue, Locator aLocator )

} // != OldSubrackProdTypeRevisionValue
