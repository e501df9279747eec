/*
 * Fixed set of the attribute names allowed on UpdateSequence, each instance knowing whether it is
 * mandatory. verifyNames supplies these names to the shared AttributeProperty check for unexpected
 * attributes. validate checks one stored value: a missing mandatory value is reported, and a label
 * value is additionally checked by UpgradeSequenceLabelValue.
 */
package se.elnolia.cello.upgradepackage.parser.dom.updatesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequenceLabelValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpdateSequenceAttributeName extends AttributeProperty {

   /**
    * Created without a mandatory flag, so whether it is required depends on the one-argument
    * AttributeProperty constructor.
    */
   public static final UpdateSequenceAttributeName Information = new UpdateSequenceAttributeName(
         "information");

   /**
    * The label attribute is required.
    */
   public static final UpdateSequenceAttributeName Label = new UpdateSequenceAttributeName(
         "label", true);

   private UpdateSequenceAttributeName(
         String anUpdateSequenceAttributeName) {
      super(anUpdateSequenceAttributeName);
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "UpdateSequenceAttributeName(String anUpdateSequenceAttributeName) ",
               "anUpdateSequenceAttributeName: "
                     + anUpdateSequenceAttributeName);
      }
   }

   private UpdateSequenceAttributeName(
         String anUpdateSequenceAttributeName, boolean anIsMandatory) {
      super(anUpdateSequenceAttributeName, anIsMandatory);
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "UpdateSequenceAttributeName(String anUpdateSequenceAttributeName) ",
               "anUpdateSequenceAttributeName: "
                     + anUpdateSequenceAttributeName + "anIsMandatory: "
                     + anIsMandatory);
      }
   }

   public void validate(String aValue, Locator aLocator)
         throws ValidateException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
               "validate(String aValue, Locator aLocator) ",
               "aValue: " + aValue + "aLocator: " + aLocator);
      }

      // isMandatory is inherited from AttributeProperty. If errorAttributeMissing returns rather
      // than throws, the label check below still runs, with a null value.
      if ((aValue == null) && (isMandatory)) {
         super.errorAttributeMissing(UpdateSequenceAttributeName.class,
               "validate(String aValue, Locator aLocator)",
               MainElementName.UpdateSequence.getValue(),
               super.getValue(), aLocator);
      }

      // Compares by attribute name, so only the Label instance applies the label format check;
      // information values get no check beyond presence.
      if(getValue().equals(Label.getValue())) {
         UpgradeSequenceLabelValue.validate(aValue,
               MainElementName.UpdateSequence.getValue(), aLocator);
      }

   }

   public static String[] verifyNames(AttributeList anAttributeList) {
      // The complete list of allowed names; any attribute on the element that is not in this array
      // is returned by verifyNames.
      String[] sa = {UpdateSequenceAttributeName.Information.getValue(),
            UpdateSequenceAttributeName.Label.getValue()};

      return AttributeProperty.verifyNames(anAttributeList, sa);
   }

}
