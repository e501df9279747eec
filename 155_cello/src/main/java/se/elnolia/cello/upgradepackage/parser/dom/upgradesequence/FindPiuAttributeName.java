package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/** 
 * Handle attributes types for the element.
 */
public class FindPiuAttributeName extends AttributeProperty {
    // The instances of this type.
	// ----------------------------------------------------------------------------------------------------------------------------------------------
    public static final FindPiuAttributeName MatchRepertoireName = new FindPiuAttributeName("matchRepertoireName");
    
    /**
     * No mandatory flag is passed, unlike in AddJavaLM_AttributeName. The requirement that one of
     * the two be present is kept in FindPiu.validate().
     */
    public static final FindPiuAttributeName UpgradeGroupTypeName = new FindPiuAttributeName("upgradeGroupTypeName");
  
	
	/**
	 * Constructor for all enumeration values.
	 * 
	 * @param aValue A string representation of the enumerate value.
	 */
    private FindPiuAttributeName(String aValue) {
    	super(aValue);
	} // FindPiuAttributeName (String)

    
    /**
     * Check that a mandatory attribute exists.
     * 
     * @param aValue The value of the attribue.
     * @param aLocator The locator data for the element with the attribute.
     * 
     * @throws ValidateException An exception is thrown if a mandatory attribute is missing.
     */
    public void validate(String aValue, Locator aLocator) throws ValidateException {
    	// Only presence is checked. A present value is accepted as it is, and an absent one passes
    	// unless the attribute is flagged mandatory.
    	if ((aValue == null) && (this.isMandatory == true)) {
			// The attribute does not exist, but it is mandatory, generate an exception.
			super.errorAttributeMissing(	FindPiuAttributeName.class,
										"validate(String aValue, Locator aLocator)",
										RebootPiuUpgradeSubElementName.FindPiu.getValue(),
										super.getValue(),
										aLocator);
    	} // if
    } // validate (String, Locator)

    
    /**
     * Verify that no unexpected attributes exist, in the receieved attribute list.
     * 
     * @param anAttributeList The attribute list that must be checked.
     * 
     * @return An array with the unexpected attributes on the list, or null if an error occured.
     */
    public static String[] verifyNames(AttributeList anAttributeList) {
    	// These are the only names accepted on FindPiu; any other attribute is returned as
    	// unexpected.
    	String[] anMandatoryAttributes = {  
    			MatchRepertoireName.getValue(),
    			UpgradeGroupTypeName.getValue()	};
    	
    	return verifyNames(anAttributeList, anMandatoryAttributes);
    } // verifyNames (AttributeList)
} // FindPiuAttributeName
