/*
 * Defines the two attributes a VerifyUpdateSequence element may carry, as shared constants: label,
 * which is mandatory, and information, which is optional. VerifyUpdateSequence uses verifyNames
 * during construction to reject unknown attribute names. It calls validate afterwards to check
 * presence and, for the label, its value.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequenceLabelValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class VerifyUpdateSequenceAttributeName extends AttributeProperty 
{
 public static final VerifyUpdateSequenceAttributeName Label = new VerifyUpdateSequenceAttributeName("label", true);
 public static final VerifyUpdateSequenceAttributeName Information = new VerifyUpdateSequenceAttributeName("information");

  
  private VerifyUpdateSequenceAttributeName(String aName)
  {
    super(aName);
  } // end constructor

  private VerifyUpdateSequenceAttributeName(String aName, boolean aMandatory)
  {
    super(aName, aMandatory);
  } // end constructor
  
  public void validate(String aValue, Locator aLocator)
          throws ValidateException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "validate(String aValue, Locator aLocator) ", "aValue: "+aValue+"aLocator: "+aLocator);
    } // end if
    
    // Only a mandatory attribute with a null value is reported as missing; a null Information
    // value passes.
    if (aValue == null && this.isMandatory)
    {
      this.errorAttributeMissing(VerifyUpdateSequenceAttributeName.class,"validate(String aValue, Locator aLocator)", MainElementName.VerifyUpdateSequence.getValue(), this.getValue(), aLocator);
    } // end if
    
    // The attribute is identified by comparing names, so only the label value also goes through
    // UpgradeSequenceLabelValue, with this element's name given for reporting.
    if (this.getValue().equals(Label.getValue()))
    {
      UpgradeSequenceLabelValue.validate(aValue, MainElementName.VerifyUpdateSequence.getValue(), aLocator);
    } // end if

  } // end method
  
  /**
   * Hands the inherited check the full set of permitted names, label and information; any other
   * attribute name on the element is flagged.
   */
  public static String[] verifyNames(AttributeList anAttributeList)
  {
    return (verifyNames(anAttributeList, new String[] {
      Label.getValue(), 
      Information.getValue()
    } // end of array elements
    )); // end of array declaration statement
                         
  } // end method

} // end class
