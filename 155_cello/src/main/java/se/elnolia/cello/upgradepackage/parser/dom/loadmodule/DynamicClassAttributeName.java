package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * Class for holding DynamicClass's associative names.
 *
 */
public class DynamicClassAttributeName extends AttributeProperty {
	/**
	 * name is mandatory and is the only attribute verifyNames accepts.
	 */
	public static final DynamicClassAttributeName Name = new DynamicClassAttributeName( "name" ,true);
	
	private DynamicClassAttributeName( String aValue, boolean aMandatory ) {
		super( aValue, aMandatory );
	}
	
	/**
	 * This overloads equals and does not override it. It compares the text of two
	 * DynamicClassAttributeName objects.
	 */
	public boolean equals( DynamicClassAttributeName anAPVersionAttributeName ) {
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
		return verifyNames( anAttributeList, new String [] {
			Name.getValue()
		} );
	}
	
	/**
	 * Only a missing mandatory value is reported. Any non-null value passes, including an empty
	 * string.
	 */
	public void validate( String aValue, Locator aLocator ) throws ValidateException {
		if ( aValue == null && isMandatory ) {
			errorAttributeMissing( getClass(), "validate(String aValue, Locator aLocator)", LoadModuleSubElementName.DynamicClass.getValue(), super.getValue(), aLocator );			
		}
	}
}
