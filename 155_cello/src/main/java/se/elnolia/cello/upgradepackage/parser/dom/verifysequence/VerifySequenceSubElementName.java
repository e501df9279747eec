/*
 * Declares the two child element kinds a VerifySequence holds, both flagged mandatory. It ties
 * ElementProperty's collection and single-item checks to the VerifySequence parent name.
 * VerifySequence.validate calls the collection form once for each kind, passing that kind's child
 * vector.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifysequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class VerifySequenceSubElementName extends ElementProperty {

  public final static VerifySequenceSubElementName UpgradeCaseRef =
  new VerifySequenceSubElementName("UpgradeCaseRef", true);
  public final static VerifySequenceSubElementName VerifyStep =
  new VerifySequenceSubElementName("VerifyStep", true);


  private VerifySequenceSubElementName(String aValue, boolean aMandatory) {
    super(aValue, aMandatory);
  }

  public void validate(Collection aValues, Locator aLocator) throws ValidateException {
    // The parent name passed here is the one that appears in any error raised for these children.
    super.validate(MainElementName.VerifySequence.getValue(), aValues, aLocator);
  }

  public void validate(ParsedData aData, Locator aLocator) throws ValidateException {
    super.validate(MainElementName.VerifySequence.getValue(), aData, aLocator);
  }
}
