/*
 * Fixed set of child element names allowed inside UpdateSequence, each flagged as mandatory. The
 * two validate overloads pass the parent's element name to the ElementProperty checks, which take
 * a collection for a repeatable child and a single object for a child that appears at most once.
 */
package se.elnolia.cello.upgradepackage.parser.dom.updatesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class UpdateSequenceSubElementName extends ElementProperty {

   /**
    * Both children are created with the mandatory flag set.
    */
   public static final UpdateSequenceSubElementName UpgradeCaseRef = new UpdateSequenceSubElementName(
         "UpgradeCaseRef", true);

   public static final UpdateSequenceSubElementName UpdateStep = new UpdateSequenceSubElementName(
         "UpdateStep", true);

   private UpdateSequenceSubElementName(String anUpdateSequenceSubElementName,
         boolean anIsMandatory) {

      super(anUpdateSequenceSubElementName, anIsMandatory);
   }

   private UpdateSequenceSubElementName(
         String anUpdateSequenceSubElementName) {

      super(anUpdateSequenceSubElementName);
   }

   /**
    * Used for UpgradeCaseRef, whose values are held in a Vector.
    */
   public void validate(Collection aCollection, Locator aLocator)
         throws ValidateException {
      super.validate(MainElementName.UpdateSequence.getValue(),
            aCollection, aLocator);
   }

   /**
    * Used for UpdateStep, which is held as a single object that may be null.
    */
   public void validate(ParsedData aParsedData, Locator aLocator)
         throws ValidateException {
      super.validate(MainElementName.UpdateSequence.getValue(),
            aParsedData, aLocator);
   }

   /**
    * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
    * static type is this class. A null argument throws NullPointerException.
    */
   public boolean equals(UpdateSequenceSubElementName aUpdateSequence) {
      return super.equals(aUpdateSequence.getValue());
   }
}
