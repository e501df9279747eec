package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * Attribute names allowed on a Step element; label is the only one, and it is mandatory.
 */
public class StepAttributeName extends AttributeProperty
{
  public static final StepAttributeName Label = new StepAttributeName("label", true);
  /**
   * Class object for this type, looked up on first use by classForName and cached here.
   */
  static Class class$se$ericsson$cello$upgradepackage$parser$dom$upgradesequence$StepAttributeName;

  private StepAttributeName(String aValue, boolean isMandatory)
  {
    super(aValue, isMandatory);
  }

  public void validate(String aValue, Locator aLocator)
    throws ValidateException
  {
    // Only a null value is reported as missing; an empty label string passes this check.
    if ((aValue == null) && (isMandatory))
      errorAttributeMissing(class$se$ericsson$cello$upgradepackage$parser$dom$upgradesequence$StepAttributeName == null ? (class$se$ericsson$cello$upgradepackage$parser$dom$upgradesequence$StepAttributeName = classForName("se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.StepAttributeName")) : class$se$ericsson$cello$upgradepackage$parser$dom$upgradesequence$StepAttributeName, "validate(String aValue, Locator aLocator)", UpgradeSequenceSubElementName.Step.getValue(), super.getValue(), aLocator);
  }

  public static String[] verifyNames(AttributeList anAttributeList)
  {
    // label is the only expected name passed to the check.
    String[] anExpectedAttributeList = { Label.getValue() };

    return verifyNames(anAttributeList, anExpectedAttributeList);
  }

  static Class classForName(String aClassName)
  {
    try
    {
      return Class.forName(aClassName);
    } catch (ClassNotFoundException anException) {
      // The checked exception is rethrown as NoClassDefFoundError, so callers need not declare it.
      throw new NoClassDefFoundError(anException.getMessage());
    }
  }
}
