/*
 * Descriptor for the index attribute of UP_CompatibilityIndex. It holds one shared mandatory
 * constant, a verifyNames that checks an attribute list against the single allowed name, and a
 * validate that reports a missing value when the attribute is mandatory.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upcompatibilityindex;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;

/**
 * The attributes of the <b>UP_CompatibilityIndex</b> element.
 */
public class UP_CompatibilityIndexAttributeName extends AttributeProperty implements AttributeValidationInterface {

  /**
   * Mandatory, so validate reports a null index as a missing attribute.
   */
  public static final UP_CompatibilityIndexAttributeName Index = new UP_CompatibilityIndexAttributeName("index", true);

  private UP_CompatibilityIndexAttributeName(String aValue, boolean isMandatory) {
    super(aValue, isMandatory);
  }

  public static String[] verifyNames(AttributeList anAttributeList) {
    // Built on each call; index is the only allowed name, handed to the inherited two-argument
    // verifyNames.
    String[] validAttributeNames = { Index.getValue() };
    return verifyNames(anAttributeList, validAttributeNames);
  }

  /**
   * anIsTransform is not read in this method, and an empty string counts as present; only a null
   * value can trigger the report.
   */
  public void validate(String aValue, Locator aLocator, boolean anIsTransform) throws ValidateException {
    // A null value means the attribute was absent; only a mandatory one is reported.
    if (aValue == null && this.isMandatory) {
      super.errorAttributeMissing(this.getClass(),
                                  "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                                  MainElementName.UP_CompatibilityIndex.getValue(),
                                  super.getValue(),
                                  aLocator);
    }
  }
}
