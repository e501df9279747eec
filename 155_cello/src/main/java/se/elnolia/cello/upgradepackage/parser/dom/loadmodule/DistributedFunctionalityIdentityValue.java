/*
 * Checks the value of the DistributedFunctionality identity attribute. Its length must lie within
 * MinLength and MaxLength, and it must not contain the Separator. Each check is done by
 * AttributeValueValidator, with this element and attribute named for error messages.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * DistributedFunctionalityIdentityValue 
 * 
 */
public class DistributedFunctionalityIdentityValue extends AttributeValue {
	/**
	 * A comma inside an identity, as in "a,b", is rejected by the second check.
	 */
	public static final String Separator = ",";
	public static final int MinLength = 1;
	/**
	 * A 41-character identity exceeds this bound, and an empty string falls below the MinLength of
	 * 1.
	 */
	public static final int MaxLength = 40;

	public static void validate( String aValue, Locator aLocator ) 
		throws ValidateException {

		// check length
		AttributeValueValidator.validateLength( DistributedFunctionalityIdentityValue.class, "validate(String aValue, Locator aLocator)", MoDataLM_SubElementName.DistributedFunctionality.getValue(), DistributedFunctionalityAttributeName.Identity.getValue(), aValue, aLocator, MinLength, MaxLength);

		AttributeValueValidator.validateNotContainsCharacters( DistributedFunctionalityIdentityValue.class, "validate(String aValue, Locator aLocator)", MoDataLM_SubElementName.DistributedFunctionality.getValue(), DistributedFunctionalityAttributeName.Identity.getValue(), aValue, new String[] { Separator }, aLocator );

	}

}
