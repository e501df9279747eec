package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 *  ==========[CC_BLOCK_2_BEGIN_EL:BlockCmnt]==========
 *  This class represents allowed values for attribute FanConfiguration in
 *  element SubrackProdTypeData in document SubrackProdType.xml
 *  ==========[CC_BLOCK_2_END_EL:BlockCmnt]==========
 */
public class SubrackProdTypeData_FanConfigurationValue extends AttributeValue {
  //Constants
  public static final String NO_CPP_FAN = FanConfiguration.NO_CPP_FAN.getValue();
  public static final String BFD7422019_ONE = FanConfiguration.BFD7422019_ONE.getValue();
  public static final String BFD528_ONE = FanConfiguration.BFD528_ONE.getValue();
  public static final String BFD528_TWO = FanConfiguration.BFD528_TWO.getValue();
  public static final String EGEM2_TWO = FanConfiguration.EGEM2_TWO.getValue();
  
  //Operation
  /**
   * This method returns all allowed values for this attribute type.
   */ 
  public static String[] getValues() {
    // Builds a new array on each call, so a caller that changes it leaves the constants untouched.
    String[] allowedValues = {NO_CPP_FAN, BFD7422019_ONE, BFD528_ONE, BFD528_TWO, EGEM2_TWO};
    return allowedValues;
  } 

  /**
   * This method validates whether a value exists in enumeration list of allowed values, 
   * and then it checks its availability according to the current syntax version of UP. 
   */
  public static boolean validate(String aValue, Locator aLocator) {
    // Membership in the list is checked first, and only listed values reach the syntax version
    // check. Returns false rather than throwing.
    if(validate(aValue, getValues()))
      return FanConfiguration.isAllowed(aValue);    
    else
      return false;
  }
  
}
