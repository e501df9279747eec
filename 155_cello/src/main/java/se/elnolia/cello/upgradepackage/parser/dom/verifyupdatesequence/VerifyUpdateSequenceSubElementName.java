/*
 * Names the two child element kinds of VerifyUpdateSequence, both marked mandatory. Both validate
 * overloads forward to ElementProperty and add the parent element name VerifyUpdateSequence, so
 * checks and reports refer to that element.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class VerifyUpdateSequenceSubElementName extends ElementProperty
{
 public static final VerifyUpdateSequenceSubElementName UpgradeCaseRef = new VerifyUpdateSequenceSubElementName("UpgradeCaseRef", true);
 public static final VerifyUpdateSequenceSubElementName VerifyUpdateStep = new VerifyUpdateSequenceSubElementName("VerifyUpdateStep", true);

  private VerifyUpdateSequenceSubElementName(String aName, boolean aMandatory)
  {
    super(aName, aMandatory);
  } // end constructor
  
  /**
   * Used by VerifyUpdateSequence.validate on each child list; passing the whole collection lets
   * the inherited check judge how many children are present.
   */
  public void validate(Collection aCollection, Locator aLocator)
          throws ValidateException
  {
    super.validate(MainElementName.VerifyUpdateSequence.getValue(), aCollection, aLocator);
  } // end method
  
  /**
   * Overload for a single parsed child rather than a list, with the same parent element name
   * supplied.
   */
  public void validate(ParsedData aParsedData, Locator aLocator)
          throws ValidateException
  {
    super.validate(MainElementName.VerifyUpdateSequence.getValue(), aParsedData, aLocator);
  } // end method

} // end class
