package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 *  ==========[CC_BLOCK_2_BEGIN_EL:BlockCmnt]==========
 *  This class represents allowed values for attribute BoardPositions in
 *  element SubrackProdTypeData in document SubrackProdType.xml
 *  ==========[CC_BLOCK_2_END_EL:BlockCmnt]==========
 */
public class SubrackProdTypeData_BoardPositionsValue extends AttributeValue {
  //Constants
  private static final int MIN_VALUE = 0;

  private static final int MAX_VALUE = 28; 
 
  //Operation
  public static void validate(String aValue, String anAttrName, Locator aLocator)
      throws ValidateException {
    // The bounds 0 and 28 go to validateInRange, with the element name from
    // SubrackProdTypeDataSubElementName and the attribute name supplied by the caller.
    AttributeValueValidator.validateInRange(SubrackProdTypeData_BoardPositionsValue.class, "validate(String aValue, Locator aLocator)",
                                  SubrackProdTypeDataSubElementName.BoardPositions.getValue(), anAttrName,
                                  aValue, aLocator, MIN_VALUE, MAX_VALUE);
  }

  /**
   * This is the same check, except the caller sets the upper bound and the lower bound stays 0.
   * For example, aMaxval "14" gives the bounds 0 and 14.
   */
  public static void validate(String aValue, String anAttrName, String aMaxval, Locator aLocator) throws ValidateException {
  	// Throws NumberFormatException before any validation if aMaxval is null or not a decimal
  	// integer.
  	Integer max = new Integer(aMaxval);
    AttributeValueValidator.validateInRange(SubrackProdTypeData_BoardPositionsValue.class, "validate(String aValue, Locator aLocator)",
                                  SubrackProdTypeDataSubElementName.BoardPositions.getValue(), anAttrName,
                                  aValue, aLocator, MIN_VALUE, max);
  }

}
