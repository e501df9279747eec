package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/** 
 * Handle attributes types for the element.
 */
public class AddJavaLM_AttributeName extends AttributeProperty {


    // The instances of this type.
	// ----------------------------------------------------------------------------------------------------------------------------------------------
    
    public static final AddJavaLM_AttributeName ProductNumber = new AddJavaLM_AttributeName("productNumber", true);
    
    /**
     * Both attributes are created with the mandatory flag true, so validate() rejects a null value
     * for either one.
     */
    public static final AddJavaLM_AttributeName Revision = new AddJavaLM_AttributeName("revision", true);

    /**
     * Constructor for all enumeration values.
     * 
     * @param aValue A string representation of the enumerate value.
     * @param isMandantory Set to true, if the attribute is mandatory. Otherwise false.
     */
    private AddJavaLM_AttributeName(String aValue, boolean isMandantory) {
        super(aValue, isMandantory);
    } // AddJavaLM_AttributeName (String, boolean)

    
    /**
     * Check the value with the allowed value set and type. Performed only on existing attributes.
     * 
     * @param aValue The value of the attribue.
     * @param aLocator The locator data for the element with the attribute.
     * 
     * @throws ValidateException An exception is thrown if the attribute value is outside valid set.
     */
    public void validate(String aValue, Locator aLocator) throws ValidateException {
    	// A null value means the attribute was absent. It is an error only when the attribute is
    	// mandatory, and no value check follows.
    	if (aValue == null) {
    		if (isMandatory == true) {
    			// The attribute does not exist, but it is mandatory, generate an exception.
    			super.errorAttributeMissing(	AddJavaLM_AttributeName.class,
											"validate(String aValue, Locator aLocator)",
											RebootJvmUpgradeSubElementName.AddJavaLM.getValue(),
											super.getValue(),
											aLocator);
    		} // if
    	} else if (this.getValue().equals(ProductNumber.getValue()) == true) {
   			// One validate() serves both instances, so the branch is chosen by comparing attribute
   			// names. A new attribute needs its own branch here, or its value goes unchecked.
   			AddJavaLM_ProductNumberValue.validate(aValue, aLocator);
    	} else if (this.getValue().equals(Revision.getValue()) == true) {
   			AddJavaLM_RevisionValue.validate(aValue, aLocator);
    	} // if-else if
    } // validate (String, Locator)

    
    /**
     * Verify that no unexpected attributes exist, in the receieved attribute list.
     * 
     * @param anAttributeList The attribute list that must be checked.
     * 
     * @return An array with the unexpected attributes on the list, or null if an error occured.
     */
    public static String[] verifyNames(AttributeList anAttributeList) {
    	// These are the only names accepted on AddJavaLM; any other name is returned as
    	// unexpected. A new attribute must also be listed here.
    	String[] anMandatoryAttributes = {  
    			ProductNumber.getValue(),
    			Revision.getValue()   		};
    	
    	return verifyNames(anAttributeList, anMandatoryAttributes);
    } // verifyNames (AttributeList)
} // AddJavaLM_AttributeName
