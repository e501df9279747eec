/*
 * Defines the two mandatory UpgradeLogic attributes, name and compatibilityIndex. verifyNames
 * returns any other attribute found on the element. validate reports only a missing value, so
 * whatever a non-null value holds is accepted here.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradelogic;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class UpgradeLogicAttributeName extends AttributeProperty
{
  //============================================================================
  // Static constants
  //============================================================================
  public static final UpgradeLogicAttributeName Name               = new UpgradeLogicAttributeName("name",true);
  public static final UpgradeLogicAttributeName CompatibilityIndex = new UpgradeLogicAttributeName("compatibilityIndex",true);

  //============================================================================
  // Methods
  //============================================================================
  private UpgradeLogicAttributeName(String aValue,boolean aMandatory)
  {
    super( aValue,aMandatory);
  }

  //----------------------------------------------------------------------------

  public boolean equals(UpgradeLogicAttributeName aName )
  {
   // This is an overload of equals, not an override, and it compares by attribute name string. A
   // null argument throws NullPointerException.
   return super.equals(aName.getValue() );
  }

  //----------------------------------------------------------------------------
   public void validate
    (
      String aValue,
      Locator aLocator
    )
    throws ValidateException
    {
      // Only null counts as missing; an empty string passes. Since both constants are mandatory, a
      // null value always produces the missing-attribute error.
      if( (aValue == null ) && (isMandatory) )
      {
        super.errorAttributeMissing(this.getClass(),"validate(String aValue, Locator aLocator)",MainElementName.UpgradeLogic.getValue(),super.getValue(),aLocator );
      }
  }

  //----------------------------------------------------------------------------

public static String[] verifyNames( AttributeList  anAttributeList )
{
// The allowed list holds exactly name and compatibilityIndex.
return verifyNames(anAttributeList, new String[]{ Name.getValue(), CompatibilityIndex.getValue()  });

}
  //----------------------------------------------------------------------------
}
