/*
 * Checks a product date value written as eight characters: year, then month, then day. After the
 * length check it parses the first four characters as the year, the next two as the month and the
 * rest as the day. Each part is parsed in its own try block, so a non-numeric part produces a
 * message naming that part. Every failure goes through the inherited errorIllegalAttributeValue
 * with a message stating which part broke which rule.
 */
package se.elnolia.cello.upgradepackage.parser.dom.productdata;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

//=====================================
// public Class: ProductDataDateValue
//=====================================
public class ProductDataDateValue
    extends AttributeValue {

  //-------------------------------------
  // private Var:
  //-------------------------------------
  private static final int allowedLength = 8;
  /**
   * The year only has to be non-negative, so 0000 passes.
   */
  private static final int minYearValue = 0;
  /**
   * Month and day share the lower bound 1; the day upper bound of 31 is applied without regard to
   * the month.
   */
  private static final int minMonthAndDayValue = 1;
  private static final int maxMonthValue = 12;
  private static final int maxDayValue = 31;

  //-------------------------------------
  // public method: validate
  //-------------------------------------
  public static void validate(String aDateValue,
                              Locator aLocator) throws ValidateException {

    // Called only with non-null values from the attribute-name check; a null value here would
    // throw a NullPointerException.
    if (aDateValue.length() != allowedLength) {

      // The length check comes first because the substring positions used below assume exactly
      // eight characters.
      errorIllegalAttributeValue(ProductDataDateValue.class,
                                 "validate(String aValue, Locator aLocator)",
                                 MainElementName.ProductData.getValue(),
                                 ProductDataAttributeName.Date.getValue(),
                                 aDateValue,
                                 "Must contain exactly " + allowedLength + " characters.",
                                 aLocator);

    }  // End of if

    // Assigned before each parse so that the catch blocks can show the part that failed to parse.
    String subString = null;

    try {

      subString = aDateValue.substring(0, 4);
      // Integer.parseInt accepts a leading minus sign, so for a value like "-1230101" the year is
      // -123; it fails this rule rather than the number check.
      if (Integer.parseInt(subString) < minYearValue) {

        errorIllegalAttributeValue(ProductDataDateValue.class,
                                   "validate(String aValue, Locator aLocator)",
                                   MainElementName.ProductData.getValue(),
                                   ProductDataAttributeName.Date.getValue(),
                                   aDateValue,
                                   "The value for year (YYYY = " + subString + ") must be a positive number.",
                                   aLocator);

      }
    }
    catch (NumberFormatException e) {

      errorIllegalAttributeValue(ProductDataDateValue.class,
                                 "validate(String aValue, Locator aLocator)",
                                 MainElementName.ProductData.getValue(),
                                 ProductDataAttributeName.Date.getValue(),
                                 aDateValue,
                                 "The value for year (YYYY = " + subString + ") may only contain numbers.",
                                 aLocator);

    }  // End of try-catch

    try {

      subString = aDateValue.substring(4, 6);
      // For example, month "13" is outside the range 1–12, while "1A" throws a
      // NumberFormatException and is reported as not numeric.
      int monthValue = Integer.parseInt(subString);
      if (monthValue < minMonthAndDayValue ||
          monthValue > maxMonthValue) {

        errorIllegalAttributeValue(ProductDataDateValue.class,
                                   "validate(String aValue, Locator aLocator)",
                                   MainElementName.ProductData.getValue(),
                                   ProductDataAttributeName.Date.getValue(),
                                   aDateValue,
                                   "The value for month (MM = " +
                                   subString +
                                   ") must be within the allowed range: " +
                                   minMonthAndDayValue +
                                   " - " +
                                   maxMonthValue + ".",
                                   aLocator);

      }  // End of if
    }
    catch (NumberFormatException e) {

      errorIllegalAttributeValue(ProductDataDateValue.class,
                                 "validate(String aValue, Locator aLocator)",
                                 MainElementName.ProductData.getValue(),
                                 ProductDataAttributeName.Date.getValue(),
                                 aDateValue,
                                 "The value for month (MM = " + subString + ") may only contain numbers.",
                                 aLocator);

    }  // End of try-catch

    try {

      // Takes everything from index 6 on, which is two characters when the length is exactly
      // eight; a day of "00" or "32" falls outside 1–31.
      subString = aDateValue.substring(6);
      int dayValue = Integer.parseInt(subString);
      if (dayValue < minMonthAndDayValue ||
          dayValue > maxDayValue) {

        errorIllegalAttributeValue(ProductDataDateValue.class,
                                   "validate(String aValue, Locator aLocator)",
                                   MainElementName.ProductData.getValue(),
                                   ProductDataAttributeName.Date.getValue(),
                                   aDateValue,
                                   "The value for day (DD = " +
                                   subString +
                                   ") must be within the allowed range: " +
                                   minMonthAndDayValue +
                                   " - " +
                                   maxDayValue + ".",
                                   aLocator);

      }  // End of if
    }
    catch (NumberFormatException e) {

      errorIllegalAttributeValue(ProductDataDateValue.class,
                                 "validate(String aValue, Locator aLocator)",
                                 MainElementName.ProductData.getValue(),
                                 ProductDataAttributeName.Date.getValue(),
                                 aDateValue,
                                 "The value for day (DD = " + subString + ") may only contain numbers.",
                                 aLocator);

    }  // End of try-catch

    return;

  }  // End of public method validate

}  // End of public Class: ProductDataDateValue
//=====================================
