package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 *  ==========[CC_BLOCK_2_BEGIN_EL:BlockCmnt]==========
 *  This class represents allowed values for attribute DefNumberOfSlots in
 *  element SubrackProdTypeData in document SubrackProdType.xml
 *  ==========[CC_BLOCK_2_END_EL:BlockCmnt]==========
 */
public class SubrackProdTypeData_DefNumberOfSlotsValue extends AttributeValue {
  //Constants
  private static final int MIN_VALUE = 1;

  /**
   * The lower bound here is 1, while BoardPositions allows 0.
   */
  private static final int MAX_VALUE = 28; 
 
  //Operation
  public static void validate(String aValue, Locator aLocator)
      throws ValidateException {
    // Element and attribute names are fixed here, so this overload takes no attribute name.
    AttributeValueValidator.validateInRange(SubrackProdTypeData_DefNumberOfSlotsValue.class, "validate(String aValue, Locator aLocator)",
                                  SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(), SubrackProdTypeDataAttributeName.DefNumberOfSlots.getValue(),
                                  aValue, aLocator, MIN_VALUE, MAX_VALUE);
  }

}
