/*
 * Describes the two attributes a Trigger element may carry, each with its XML name, whether it is
 * mandatory, and the type its text must have. validate() checks one value at a time. A missing
 * value matters only for a mandatory attribute, while a present value is checked against its type
 * and then against value rules chosen by attribute name. verifyNames() passes both names as the
 * allowed set.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

public class TriggerAttributeName
extends AttributeProperty {

  public static final TriggerAttributeName SubSpec = new TriggerAttributeName("subSpec", true);
  public static final TriggerAttributeName SupervisionTime = new TriggerAttributeName("supervisionTime", false, Type.Int);

  /**
   * Defaults to Type.String, and only the three-argument constructor replaces it, so SubSpec is a
   * String and SupervisionTime an Int.
   */
  private Type typeOfValue = Type.String;

  private TriggerAttributeName(final String anAttributeName, final boolean isMandatory, final Type theTypeOfValue) {
    super(anAttributeName, isMandatory);
    typeOfValue = theTypeOfValue;
  } // End of constructor TriggerAttributeName( String, boolean, Type )

  private TriggerAttributeName(final String anAttributeName, final boolean isMandatory) {
    super(anAttributeName, isMandatory);
  } // End of constructor TriggerAttributeName( String, boolean )

  public void validate(final String aValue, final Locator aLocator)
  throws ValidateException {
    // A missing optional value, such as an absent supervisionTime, passes without any check.
    if (aValue == null) {
      if (isMandatory) {
        super.errorAttributeMissing(TriggerAttributeName.class, "validate(String aValue, Locator aLocator)", StepSubElementName.Trigger.getValue(), super.getValue(), aLocator);
      }
    } else {
      if (typeOfValue.isValid(aValue) == false) {
        super.errorUnexpectedAttributeFormat(getClass(), "validate(String aValue, Locator aLocator)", StepSubElementName.Trigger.getValue(), super.getValue(), aValue, typeOfValue.getValue(), aLocator);
      }

      // The value rule is picked by comparing this attribute's name, so "supervisionTime" leads to
      // TriggerSupervisionTimeValue and "subSpec" to TriggerSubSpecValue.
      if (getValue().equals(TriggerAttributeName.SubSpec.getValue()) == true) {
        TriggerSubSpecValue.validate(aValue, aLocator);
      } else if (getValue().equals(TriggerAttributeName.SupervisionTime.getValue()) == true) {
        TriggerSupervisionTimeValue.validate(aValue, aLocator);
      }
    }
  } // End of validate( String, Locator )

  public static String[] verifyNames(final AttributeList anAttributeList) {
    return verifyNames(anAttributeList
                     , new String[] { TriggerAttributeName.SubSpec.getValue()
                                    , TriggerAttributeName.SupervisionTime.getValue()
                                    }
                      );
  } // End of verifyNames( AttributeList )

} // End of class TriggerAttributeName
