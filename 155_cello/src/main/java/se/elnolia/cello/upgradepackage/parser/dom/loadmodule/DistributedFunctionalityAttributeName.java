/*
 * Describes the one identity attribute of the DistributedFunctionality element: its name, that it
 * is mandatory, and the value type it must match. verifyNames() checks an attribute list against
 * that single allowed name. validate() checks a value in three steps: presence, then conformance
 * to the value type, then the identity-specific length and separator rules in
 * DistributedFunctionalityIdentityValue.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

/**
 * Class for holding DistributedFunctionality's associative names.
 * 
 */
public class DistributedFunctionalityAttributeName extends AttributeProperty {
	/**
	 * Mandatory, so a null identity is reported as missing; it is built with the two-argument
	 * constructor and therefore has type Type.String.
	 */
	public static final DistributedFunctionalityAttributeName Identity = new DistributedFunctionalityAttributeName( "identity" ,true);
	
	/**
	 * Type a non-null value must match in validate(); the constructors that set it use Type.String
	 * unless a type is passed in.
	 */
	private Type typeOfValue = null; 
		
	private DistributedFunctionalityAttributeName( String aValue, boolean aMandatory, AttributeValue aValueRule ) {
		super( aValue, aMandatory );
	}
	
	private DistributedFunctionalityAttributeName( String aValue, boolean aMandatory, Type aTypeOfValue ) {
		super( aValue, aMandatory );
		typeOfValue = aTypeOfValue;
	}
		
	private DistributedFunctionalityAttributeName( String aValue, boolean aMandatory ) {
		super( aValue, aMandatory );
		typeOfValue = Type.String;
	}
	
	private DistributedFunctionalityAttributeName( String aValue ) {
		super( aValue );
		typeOfValue = Type.String;
	}

	/**
	 * Compares by the name string, so any attribute name object whose value equals this constant's
	 * name counts as equal.
	 */
	public boolean equals( MoDataLM_AttributeName anAPVersionAttributeName ) {
		return super.equals( anAPVersionAttributeName.getValue() );
	}
	
	
	/**
	 * Verifies attribute names 
	 * 
	 * @param anAttributeList
	 * @return an empty array if all attributes belong to the xml schema. If not, an 
	 *         array of all wrong attribute names is returned.
	 */
	public static String [] verifyNames( AttributeList anAttributeList ) {
		// Only "identity" is listed, so any other attribute on the element comes back as
		// unexpected.
		return verifyNames( anAttributeList, new String [] {
			Identity.getValue()
		} );
	}
	
	
	public void validate( String aValue, Locator aLocator ) throws ValidateException {
		if ( aValue == null && isMandatory ) {
			errorAttributeMissing( getClass(), "validate(String aValue, Locator aLocator)", MoDataLM_SubElementName.DistributedFunctionality.getValue(), super.getValue(), aLocator );			
		}
		
		// Skipped for null so that a missing value is only reported by the presence check above.
		if ( aValue != null && !typeOfValue.isValid( aValue )) {
			errorUnexpectedAttributeFormat( getClass(), "validate(String aValue, Locator aLocator)", MoDataLM_SubElementName.DistributedFunctionality.getValue(), super.getValue(), aValue, typeOfValue.getValue(), aLocator );			
		}
		
		// checking for attribute values
		if ( aValue != null ) {
			// The extra value rules apply only when this constant is Identity.
			if ( getValue().equals( Identity.getValue() ) ) {
				DistributedFunctionalityIdentityValue.validate( aValue, aLocator );
			}
		}
		
	}

}
