/*
 * Defines the two attribute names allowed on NewSubrackProdType, productNumber and revision, as
 * shared constants, both mandatory. A constant's validate reports a null value as missing;
 * otherwise it picks the value checker by comparing its own name string. verifyNames checks a
 * tag's attribute list against both names.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class NewSubrackProdTypeAttributeName extends AttributeProperty {

  private NewSubrackProdTypeAttributeName(String attributeName, boolean isMandatory) {
    super(attributeName, isMandatory);
  }

  /**
   * Because the parameter has this class's type, this method overloads Object.equals rather than
   * overriding it. It passes the other constant's name string to the superclass equals, and a null
   * argument throws NullPointerException.
   */
  public boolean equals(NewSubrackProdTypeAttributeName aParsedDataName) {
    return super.equals(aParsedDataName.getValue());
  }

  public void validate(String aValue, Locator aLocator) throws ValidateException {
    if (aValue == null) {
      if (isMandatory) {
        errorAttributeMissing(
            NewSubrackProdTypeAttributeName.class,
            "validate(String aValue, Locator aLocator)",
            SubrackProdTypeReplacementSubElementName.NewSubrackProdType.getValue(), super.getValue(),
            aLocator);
      } // end if
    }
    else {
      // The check is chosen by comparing name strings. A value whose name matches neither constant
      // gets no further check, although the private constructor allows only these two constants.
      if (getValue().equals(ProductNumber.getValue())) {
        NewSubrackProdTypeProductNumberValue.validate(aValue, aLocator);
      } else if (getValue().equals(Revision.getValue())) {
        NewSubrackProdTypeRevisionValue.validate(aValue, aLocator);
      }
    }

  } // end validate

  public final static NewSubrackProdTypeAttributeName ProductNumber = new NewSubrackProdTypeAttributeName(
      "productNumber", true);
  public final static NewSubrackProdTypeAttributeName Revision = new NewSubrackProdTypeAttributeName(
      "revision", true);

  /**
   * The allowed-name array is built fresh on each call from the two constants.
   */
  public static String[] verifyNames(AttributeList anAttributeList) {
    return AttributeProperty.verifyNames(anAttributeList, new String[] {
        ProductNumber.getValue(), Revision.getValue()
    });
  } // end verifyNames

} // end NewSubrackProdTypeAttributeName
