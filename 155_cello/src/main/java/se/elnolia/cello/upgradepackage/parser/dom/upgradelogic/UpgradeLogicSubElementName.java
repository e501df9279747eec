/*
 * Declares SuLmRef as the one mandatory child of UpgradeLogic. Both validate overloads delegate to
 * ElementProperty with UpgradeLogic as the parent name; one takes the whole collection of children
 * and the other a single parsed child.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradelogic;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class UpgradeLogicSubElementName extends ElementProperty
{
  //============================================================================
  // Static constants
  //============================================================================
  public static final UpgradeLogicSubElementName SuLmRef = new UpgradeLogicSubElementName("SuLmRef", true);

  //============================================================================
  // Methods
  //============================================================================

    private UpgradeLogicSubElementName(String aValue, boolean aMandatory )
    {
         super(aValue, aMandatory);
    }

  /**
   * UpgradeLogic.validate calls this form with its full SuLmRef Vector, before any child's own
   * attributes are checked.
   */
  public void validate
  (
    Collection aSubElements,
    Locator    aLocator
  )
  throws ValidateException
  {
    super.validate(MainElementName.UpgradeLogic.getValue(), aSubElements, aLocator );
  }

  //----------------------------------------------------------------------------

  public void validate
  (
    ParsedData aSubElement,
    Locator    aLocator
  )
  throws ValidateException
  {
    // This form checks a single parsed child instead of a collection, again with UpgradeLogic as
    // the parent name.
    super.validate(MainElementName.UpgradeLogic.getValue(), aSubElement, aLocator );
  }

  }
