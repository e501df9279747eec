/*
 * Defines the two mandatory SuLmRef attributes, productNumber and revision, each with its own
 * minimum and maximum length. verifyNames lists the attributes an element carries that are not
 * these two. validate runs the inherited check first, then a type check, then a length check
 * through AttributeValueValidator, in that order. The checks after the inherited one are skipped
 * when the value is null.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradelogic;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

public class SuLmRefAttributeName extends AttributeProperty
{
  //============================================================================
  // Static constants
  //============================================================================
  public static final SuLmRefAttributeName ProductNumber = new SuLmRefAttributeName ( "productNumber",true,Type.String,8, 24 );
  /**
   * These bounds go to validateLength: 8 and 24 for productNumber, 1 and 7 for revision. For
   * example, a three-character revision such as "R1A" falls between 1 and 7.
   */
  public static final SuLmRefAttributeName Revision      = new SuLmRefAttributeName ( "revision",true,Type.String,1, 7 );

  //============================================================================
  // Member variables
  //============================================================================
  private Type typeOfValue = Type.String;

  //----------------------------------------------------------------------------

  private int minLength = 0;

  //----------------------------------------------------------------------------

  private int maxLength = 0;

  //============================================================================
  //  Methods
  //============================================================================
  private SuLmRefAttributeName(String aValue, boolean aMandatory , Type aType, int minLength,  int maxLength )
  {
    super( aValue,aMandatory);
    // Only the bounds are stored. typeOfValue keeps its initial Type.String.
    this.minLength = minLength;
    this.maxLength = maxLength;
  }
//----------------------------------------------------------------------------

public static String[] verifyNames( AttributeList  anAttributeList )
{
// The allowed list holds exactly these two names. Any other attribute on the element is returned
// to the caller as not parsed.
return verifyNames(anAttributeList, new String[]{ ProductNumber.getValue(), Revision.getValue() });

}
  //----------------------------------------------------------------------------

public void validate
 (
   String aValue,
   Locator aLocator
 )
 throws ValidateException
 {
   if ( Trace.valid(this.getClass(), 20) )
   {
      Trace.debug(this.getClass(), 20,
                  "validate(String aValue, Locator aLocator)", "aValue: " + aValue);
   }

   // The inherited check is given the SuLmRef element name as context. It runs for every value,
   // null included, before the type and length checks below.
   super.validate(UpgradeLogicSubElementName.SuLmRef.getValue(), aValue,aLocator);
   // A null value gets only the inherited check above and never reaches the format or length
   // checks.
   if( aValue != null )
   {
     // The format test uses typeOfValue, which is Type.String for both constants.
     if(!this.typeOfValue.isValid(aValue))
     {
       super.errorUnexpectedAttributeFormat(this.getClass(),
                                            "validate(String aValue, Locator aLocator)",
                                            UpgradeLogicSubElementName.SuLmRef.getValue(),
                                            super.getValue(),
                                            aValue,
                                            this.typeOfValue.getValue(),
                                            aLocator );
     }
     else if
       (
         super.getValue().equals(ProductNumber.getValue()) ||
         super.getValue().equals(Revision.getValue())
       )
      {
      // Both constants match one of the two names, so each of them has its length checked whenever
      // the format check passes. The bounds used are the ones given to that constant's
      // constructor.
      AttributeValueValidator.validateLength(this.getClass(),
                                             "validate(String aValue, Locator aLocator)",
                                             UpgradeLogicSubElementName.SuLmRef.getValue(),
                                             super.getValue(),
                                             aValue,
                                             aLocator,
                                             minLength,
                                             maxLength);
  }
}
}

}
