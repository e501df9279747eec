/*
 * Fixed set of attribute names allowed on UpdateStep, which here is only the mandatory label.
 * verifyNames supplies that single name to the shared unexpected-attribute check, so any other
 * attribute is returned. validate reports a missing label and passes a present label to
 * UpgradeSequenceLabelValue for its format check.
 */
package se.elnolia.cello.upgradepackage.parser.dom.updatesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequenceLabelValue;

public class UpdateStepAttributeName extends AttributeProperty {

   /**
    * The only attribute name defined for UpdateStep, and it is required.
    */
   public static final UpdateStepAttributeName Label = new UpdateStepAttributeName(
         "label", true);

   private UpdateStepAttributeName(String anUpdateStepAttributeName,
         boolean anIsMandatory) {

      super(anUpdateStepAttributeName, anIsMandatory);
   }

   public static String[] verifyNames(AttributeList anAttributeList) {
      // Because this array holds only the label, every other attribute name on an UpdateStep is
      // returned as unexpected.
      String[] sa = {UpdateStepAttributeName.Label.getValue()};

      return AttributeProperty.verifyNames(anAttributeList, sa);
   }

   public void validate(String aValue, Locator aLocator)
         throws ValidateException {
      // If errorAttributeMissing returns rather than throws, the label check below still runs,
      // with a null value.
      if ((aValue == null) && (isMandatory))
         super.errorAttributeMissing(UpdateStepAttributeName.class,
               "validate(String aValue, Locator aLocator)",
               UpdateSequenceSubElementName.UpdateStep.getValue(),
               super.getValue(), aLocator);

      // Always true for the only instance, Label, so every value passed here also goes through the
      // label format check.
      if(getValue().equals(Label.getValue())) {
         UpgradeSequenceLabelValue.validate(aValue,
               UpdateSequenceSubElementName.UpdateStep.getValue(),
               aLocator);
      }

   }
}
