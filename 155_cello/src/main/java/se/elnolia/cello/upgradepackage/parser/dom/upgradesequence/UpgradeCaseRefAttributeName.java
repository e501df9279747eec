package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class UpgradeCaseRefAttributeName
extends AttributeProperty {

  /**
   * This is the only attribute the element allows, and it is mandatory.
   */
  public static final UpgradeCaseRefAttributeName Case = new UpgradeCaseRefAttributeName("case", true);

  private UpgradeCaseRefAttributeName(final String anAttributeName, final boolean isMandatory) {
    super(anAttributeName, isMandatory);
  } // End of constructor UpgradeCaseRefAttributeName( String, boolean )

  /** This method checks that the mandatory "case" attribute is present.
   *
   * @param   aValue      String value to be validated.
   * @param   aLocator    Locator of the current element in the XML file, used in the error output
   *                      to identify the element with the attribute error.
   *
   * @exception   ValidateException    Thrown when a mandatory attribute value is missing.
   */
  public void validate(final String aValue, final Locator aLocator)
  throws ValidateException {
    // No type or value rule follows, unlike the Trigger attributes; any non-null value passes.
    if (aValue == null && isMandatory) {
      errorAttributeMissing(UpgradeCaseRefAttributeName.class, "validate(String aValue, Locator aLocator)", UpgradeSequenceSubElementName.UpgradeCaseRef.getValue(), super.getValue(), aLocator);
    }
  } // End of validate( String, Locator )

  /**
   * Only "case" is allowed, so any other attribute name is left for the caller to report.
   */
  public static String[] verifyNames(final AttributeList anAttributeList) {
    return verifyNames(anAttributeList
                     , new String[] { UpgradeCaseRefAttributeName.Case.getValue()
                                    }
                      );
  } // End of verifyNames( AttributeList )

} // End of class UpgradeCaseRefAttributeName
