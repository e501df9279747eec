package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 *  ==========[CC_BLOCK_2_BEGIN_EL:BlockCmnt]==========
 *  This class represents allowed values for attribute TransmissionType in
 *  element SubrackProdTypeData in document SubrackProdType.xml
 *  ==========[CC_BLOCK_2_END_EL:BlockCmnt]==========
 */
public class SubrackProdTypeData_TransmissionTypeValue extends AttributeValue {
  //Constants
  public static final String ATM_TRANSMISSION = TransmissionType.ATM_TRANSMISSION.getValue();
  public static final String ETHERNET10G = TransmissionType.ETHERNET10G.getValue();
  public static final String ETHERNET_CABLE = TransmissionType.ETHERNET_CABLE.getValue();
  /**
   * Taken from TransmissionType, so these strings match the keys that TransmissionType.isAllowed
   * looks up.
   */
  public static final String ETHERNET_1G_10G = TransmissionType.ETHERNET_1G_10G.getValue();
  
  //Operation
  /**
   * This method returns all allowed values for this attribute type.
   */ 
  public static String[] getValues() {
    String[] allowedValues = {ATM_TRANSMISSION, ETHERNET10G, ETHERNET_CABLE, ETHERNET_1G_10G};
    return allowedValues;
  } 

  /**
   * This method validates whether a value exists in enumeration list of allowed values, 
   * and then it checks its availability according to the current syntax version of UP. 
   */
  public static boolean validate(String aValue, Locator aLocator) {
    // TransmissionType.isAllowed returns true for any value it holds no constraint for, unknown
    // strings included, so the list check must come first.
    if(validate(aValue, getValues()))
      return TransmissionType.isAllowed(aValue);    
    else
      return false;
  }
  
}
