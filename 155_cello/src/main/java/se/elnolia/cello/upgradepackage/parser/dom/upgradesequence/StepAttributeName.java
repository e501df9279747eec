/*
 * Describes the attributes a step element may carry, which is just label, marked mandatory. It
 * offers the two checks Step relies on: verifyNames when the object is constructed, and validate
 * for a missing value.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class StepAttributeName extends AttributeProperty
{
  public static final StepAttributeName Label = new StepAttributeName("label", true);

  private StepAttributeName(String aValue, boolean isMandatory)
  {
    super(aValue, isMandatory);
  }

  public void validate(String aValue, Locator aLocator)
    throws ValidateException
  {
    // Only a null value with the mandatory flag set counts as missing; errorAttributeMissing is
    // then given the step element name and this attribute's name for the report.
    if ((aValue == null) && (isMandatory))
      errorAttributeMissing(StepAttributeName.class, "validate(String aValue, Locator aLocator)", UpgradeSequenceSubElementName.Step.getValue(), super.getValue(), aLocator);
  }

  public static String[] verifyNames(AttributeList anAttributeList)
  {
    // The expected list has a single entry, the label attribute name, and the comparison itself is
    // done by the two-argument verifyNames from AttributeProperty.
    String[] anExpectedAttributeList = { Label.getValue() };

    return verifyNames(anAttributeList, anExpectedAttributeList);
  }

}
