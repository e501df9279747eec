/*
 * Defines the fixed set of child element names allowed under a Step element of an upgrade
 * sequence, as constants that compare and validate with Step as the parent element. Trigger uses
 * the Trigger constant for its element name in error reports and printed output, and the other
 * constants name the remaining kinds of step children.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/** Content objects are specifications of what shall happen when (timing) in the different steps.
 */
public class StepSubElementName
extends ElementProperty {

  public static final StepSubElementName ReplaceConfigSupportMOs = new StepSubElementName("ReplaceConfigSupportMOs");
  public static final StepSubElementName Trigger = new StepSubElementName("Trigger");
  public static final StepSubElementName RebootNodeUpgrade = new StepSubElementName("RebootNodeUpgrade");
  public static final StepSubElementName WaitForConfirm = new StepSubElementName("WaitForConfirm");
  public static final StepSubElementName RebootPiuUpgrade = new StepSubElementName("RebootPiuUpgrade");
  public static final StepSubElementName RebootJvmUpgrade = new StepSubElementName("RebootJvmUpgrade");
  public static final StepSubElementName RebootProgramUpgrade = new StepSubElementName("RebootProgramUpgrade");
  public static final StepSubElementName SoftPiuUpgrade = new StepSubElementName("SoftPiuUpgrade");

  /**
   * Private, so the eight constants above are the only instances this code creates.
   */
  private StepSubElementName(final String aValue) {
    super(aValue);
  } // End of constructor StepSubElementName( String )

  /**
   * Overloads rather than overrides equals(Object), so it is picked only when the argument's
   * static type is StepSubElementName; a null argument throws NullPointerException at getValue().
   */
  public boolean equals(final StepSubElementName theCompared) {
    return super.equals(theCompared.getValue());
  } // End of equals( StepSubElementName )

  /**
   * Both validate overloads pass the Step element name as the parent to ElementProperty's checks.
   */
  public void validate(final Collection theOtherStepSubElementNames, final Locator aLocator) throws ValidateException {
    super.validate(UpgradeSequenceSubElementName.Step.getValue(), theOtherStepSubElementNames, aLocator);
  } // End of validate( Collection, Locator )

  public void validate(final ParsedData theStepParsedDatas, final Locator aLocator) throws ValidateException {
    super.validate(UpgradeSequenceSubElementName.Step.getValue(), theStepParsedDatas, aLocator);
  } // End of validate( ParsedData, Locator )

} // End of class StepSubElementName
