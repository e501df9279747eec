/*
 * Describes the sub-elements allowed inside an UpdateStep element, with the one mandatory constant
 * for ReplaceConfigSupportMOs. Each validate overload hands the check to ElementProperty with the
 * UpdateStep element's name as the parent.
 */
package se.elnolia.cello.upgradepackage.parser.dom.updatesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class UpdateStepSubElementName extends ElementProperty
{
  //============================================================================
  // Static constants
  //============================================================================  
  public static final UpdateStepSubElementName UpdateReplaceConfigSupportMOs = new UpdateStepSubElementName ( "ReplaceConfigSupportMOs",true);


  //============================================================================
  // Methods
  //============================================================================
  private UpdateStepSubElementName(String aValue, boolean aMandatory )
  {
   super(aValue, aMandatory );
  }

  //----------------------------------------------------------------------------

    private UpdateStepSubElementName(String aValue)
    {
      super(aValue );
    }
  //----------------------------------------------------------------------------

  public boolean equals(UpdateStepSubElementName aName )
  {
    // This overloads rather than overrides equals(Object), so it is chosen only when the
    // argument's static type is this class. It compares by string value, and a null argument
    // throws at aName.getValue().
    return super.equals(aName.getValue() );
  }

  //----------------------------------------------------------------------------

  public void validate
  (
    Collection aSubElements,
    Locator    aLocator
  )
  throws ValidateException
  {
    // The parent passed first is the UpdateStep element's name, so the collection is checked in
    // the context of UpdateStep.
    super.validate(UpdateSequenceSubElementName.UpdateStep.getValue(), aSubElements, aLocator );
  }

  //----------------------------------------------------------------------------

  public void validate
  (
    ParsedData aSubElement,
    Locator    aLocator
  )
  throws ValidateException
  {
    // This is the single-element form of the check above, with the same UpdateStep parent name.
    super.validate(UpdateSequenceSubElementName.UpdateStep.getValue(), aSubElement, aLocator );
  }

  //----------------------------------------------------------------------------
}
