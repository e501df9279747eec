package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 *  ==========[CC_BLOCK_2_BEGIN_EL:BlockCmnt]==========
 *  This class represents allowed values for attribute MaxPowerDissipation in
 *  element SubrackProdTypeData in document SubrackProdType.xml
 *  ==========[CC_BLOCK_2_END_EL:BlockCmnt]==========
 */
public class SubrackProdTypeData_MaxPowerDissipationValue extends AttributeValue {
  //Constants
  private static final int MIN_VALUE = 0;

  /**
   * Upper bound for MaxPowerDissipation; the lower bound is 0.
   */
  private static final int MAX_VALUE = 100000; 
 
  //Operation
  public static void validate(String aValue, Locator aLocator)
      throws ValidateException {
    // The element name comes from SubrackProdTypeSubElementName and the attribute name from
    // SubrackProdTypeDataAttributeName. Out-of-range values surface as ValidateException from
    // validateInRange.
    AttributeValueValidator.validateInRange(SubrackProdTypeData_MaxPowerDissipationValue.class, "validate(String aValue, Locator aLocator)",
                                  SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(), SubrackProdTypeDataAttributeName.MaxPowerDissipation.getValue(),
                                  aValue, aLocator, MIN_VALUE, MAX_VALUE);
  }
  
}
