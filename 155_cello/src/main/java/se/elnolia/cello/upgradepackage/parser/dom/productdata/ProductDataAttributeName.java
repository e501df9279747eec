/*
 * Defines the known attribute names of the product data element as fixed instances, each with a
 * mandatory flag and optional length limits, and checks attribute values against them. The
 * element's constructor calls verifyNames to find unexpected attribute names, and the element's
 * validate method calls validate on each instance in turn. validate applies the presence and
 * length rules here and hands date and type values to the separate value checkers.
 */
package se.elnolia.cello.upgradepackage.parser.dom.productdata;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;

//=====================================
// public Class: ProductDataAttributeName
//=====================================
public class ProductDataAttributeName
    extends AttributeProperty
    implements AttributeValidationInterface {

  //-------------------------------------
  // public Enums:
  //-------------------------------------
  public static final ProductDataAttributeName Number = new ProductDataAttributeName("number", true);
  /**
   * Number and Revision are the only mandatory names; Name alone has a length limit, at most 12
   * characters.
   */
  public static final ProductDataAttributeName Revision = new ProductDataAttributeName("revision", true);
  public static final ProductDataAttributeName Name = new ProductDataAttributeName("name", false, 12);
  /**
   * The one-argument constructor leaves the mandatory flag to the superclass and sets no length
   * limits.
   */
  public static final ProductDataAttributeName Date = new ProductDataAttributeName("date");
  public static final ProductDataAttributeName Type = new ProductDataAttributeName("type");
  public static final ProductDataAttributeName Information = new ProductDataAttributeName("information");

  //-------------------------------------
  // private Var:
  //-------------------------------------
  private int minLength = -1;
  /**
   * A value of -1 in either limit means no limit, so the matching length check in validate is
   * skipped.
   */
  private int maxLength = -1;

  //-------------------------------------
  // private Constructor: ProductDataAttributeName
  //-------------------------------------
  private ProductDataAttributeName(String aValue,
                                   boolean isMandatory,
                                   int aMaxLength,
                                   int aMinLength) {

    // Note the parameter order: the maximum length comes before the minimum.
    super(aValue, isMandatory);

    this.minLength = aMinLength;
    this.maxLength = aMaxLength;

    return;

  }  // End of private Constructor: ProductDataAttributeName

  //-------------------------------------
  // private Constructor: ProductDataAttributeName
  //-------------------------------------
  private ProductDataAttributeName(String aValue,
                                   boolean isMandatory,
                                   int aMaxLength) {

    super(aValue, isMandatory);

    this.maxLength = aMaxLength;

    return;

  }  // End of private Constructor: ProductDataAttributeName

  //-------------------------------------
  // private Constructor: ProductDataAttributeName
  //-------------------------------------
  private ProductDataAttributeName(String aValue,
                                   boolean isMandatory) {

    super(aValue, isMandatory);

    return;

  }  // End of private Constructor: ProductDataAttributeName

  //-------------------------------------
  // private Constructor: ProductDataAttributeName
  //-------------------------------------
  private ProductDataAttributeName(String aValue) {

    super(aValue);

    return;

  }  // End of private Constructor: ProductDataAttributeName

  //-------------------------------------
  // public method: equals
  //-------------------------------------
  public boolean equals(ProductDataAttributeName aProductDataAttributeName) {

    // Compares by the attribute name string through the superclass; a null argument throws a
    // NullPointerException here. Because the parameter is typed on this class, it overloads rather
    // than overrides Object.equals.
    return super.equals(aProductDataAttributeName.getValue());

  }  // End of public method equals (ProductDataAttributeName)

  //-------------------------------------
  // public method: verifyNames
  //-------------------------------------
  public static String[] verifyNames(AttributeList anAttributeList) {

    // The six names accepted on the element; a new constant must also be added here, or the
    // element constructor will report it as unexpected.
    String[] validAttributeNames = {
                                   Number.getValue(),
                                   Revision.getValue(),
                                   Name.getValue(),
                                   Date.getValue(),
                                   Type.getValue(),
                                   Information.getValue()
    };

    // The inherited check receives the element's attributes and this array of allowed names; the
    // element constructor treats a null or non-empty result as unexpected attributes.
    return verifyNames(anAttributeList, validAttributeNames);

  }  // End of public method verifyNames (AttributeList)

  //-------------------------------------
  // public method: validate
  //-------------------------------------
  public void validate(String aValue,
                       Locator aLocator,
                       boolean anIsTransform) throws ValidateException {

    // An absent attribute is reported only when it is mandatory; an absent optional one passes
    // with no further checks.
    if (aValue == null) {

      if (this.isMandatory == true) {

        super.errorAttributeMissing(this.getClass(),
                                    "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                                    MainElementName.ProductData.getValue(),
                                    super.getValue(),
                                    aLocator);

      }  // End of if

    }
    else {

      // Length limits apply to any present value; for example, a 13-character name exceeds Name's
      // limit of 12 and is reported as out of range.
      if (this.minLength != -1 &&
          aValue.length() < this.minLength) {
        super.errorAttributeValueOutOfRange(this.getClass(),
                                            "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                                            MainElementName.ProductData.getValue(),
                                            super.getValue(),
                                            aValue,
                                            "Min length: " + this.minLength,
                                            aLocator);
      }  // End of if

      if (this.maxLength != -1 &&
          aValue.length() > this.maxLength) {
        super.errorAttributeValueOutOfRange(this.getClass(),
                                            "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                                            MainElementName.ProductData.getValue(),
                                            super.getValue(),
                                            aValue,
                                            "Max length: " + this.maxLength,
                                            aLocator);
      }  // End of if

      // Value content is checked only for date and type, chosen by comparing this instance's name
      // string. The value checkers only ever receive non-null values from here, because this
      // branch runs only when the value is present.
      if (this.getValue().equals(Date.getValue())) {
        ProductDataDateValue.validate(aValue,
                                      aLocator);

      }
      else if (this.getValue().equals(Type.getValue())) {

        // The transform flag is passed on only here; the product data element always passes false.
        ProductDataTypeValue.validate(aValue, aLocator, anIsTransform);

      }  // End of else if

    }  // End of else

    return;

  }  // End of public method validate

}  // End of public Class: ProductDataAttributeName
//=====================================
