/*
 * Checks the product type attribute against a fixed list of allowed values, which holds only
 * "cpi". The inherited boolean check does the matching, and a failure is reported with the
 * transform flag passed through.
 */
package se.elnolia.cello.upgradepackage.parser.dom.productdata;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

//=====================================
// public Class: ProductDataTypeValue
//=====================================
public class ProductDataTypeValue
    extends AttributeValue {

  //-------------------------------------
  // public Enums:
  //-------------------------------------
  public static final String Cpi = "cpi";

  //-------------------------------------
  // public method: getValues
  //-------------------------------------
  public static String[] getValues() {

    // A new array is built on each call, so a caller that changes it does not affect later checks.
    String[] values = {Cpi};

    return values;

  }  // End of public method getValues

  //-------------------------------------
  // public method: validate
  //-------------------------------------
  public static void validate(String aValue,
                              Locator aLocator,
                              boolean anIsTransform) throws ValidateException {

    // Called only with non-null values, from the attribute-name check when the attribute is type.
    if (validate(aValue, getValues()) == false) {

      errorIllegalAttributeValue(ProductDataTypeValue.class,
                                 "validate(String aValue, Locator aLocator)",
                                 MainElementName.ProductData.getValue(),
                                 ProductDataAttributeName.Type.getValue(),
                                 aValue,
                                 aLocator,
                                 anIsTransform);

    }  // End of if

    return;

  }  // End of public method validate

}  // End of public Class: ProductDataTypeValue
//=====================================
