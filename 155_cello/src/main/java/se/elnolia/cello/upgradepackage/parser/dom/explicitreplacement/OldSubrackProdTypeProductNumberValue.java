package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * This class is used to validate the value of the productNumber attribute
 * of the OldSubrackProdType element
 *
 */
public class OldSubrackProdTypeProductNumberValue extends AttributeValue {


 /**
  * Validates the value of the ProductNumber
  *
  * @param aValue the value to validate
  * @param aLocator the Locator interface describing a location within the document
  *
  * @throws ValidateException upon any validation failure
  */
 public static void validate( String aValue, Locator aLocator )throws ValidateException{

  // Length bounds 8 and 24 go to validateLength. A 10-character value lies inside them and a
  // 7-character one falls below. OldSubrackProdTypeAttributeName.validate calls this only with
  // non-null values.
  AttributeValueValidator.validateLength( OldSubrackProdTypeProductNumberValue.class, "validate(String aValue, Locator aLocator)", SubrackProdTypeReplacementSubElementName.OldSubrackProdType.getValue(), OldSubrackProdTypeAttributeName.ProductNumber.getValue(), aValue, aLocator, 8, 24 );

 } // != validate( String aValue, Locator aLocator )

} // != OldSubrackProdTypeProductNumberValue
