package se.elnolia.cello.upgradepackage.parser.dom.installup;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeCaseAttributeName;

/**
 * Class for holding InstallUp attribute names.
 * 
 */
public class InstallUpAttributeName extends AttributeProperty {
	/**
	 * Both attributes are mandatory. verifyNames accepts exactly these two names.
	 */
	public static final InstallUpAttributeName SrcRootPath = new InstallUpAttributeName( "srcRootPath" ,true);
	public static final InstallUpAttributeName SrcDefaultLmPath = new InstallUpAttributeName( "srcDefaultLmPath" ,true);

		
	private InstallUpAttributeName( String aValue, boolean aMandatory ) {
		super( aValue, aMandatory );
	}

	
	/**
	 * This overloads equals and does not override it. It compares this name's text with the text
	 * of the given UpgradeCaseAttributeName.
	 */
	public boolean equals( UpgradeCaseAttributeName anUpdateCaseAttributeName ) {
		return super.equals( anUpdateCaseAttributeName.getValue() );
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
			SrcRootPath.getValue(),
			SrcDefaultLmPath.getValue()
		} );
	}

	
	/**
	 * The checks are independent. For example, "lm\dir" fails both the trailing-slash check and
	 * the backslash check, while "a/b/" passes both.
	 */
	public void validate( String aValue, Locator aLocator ) throws ValidateException {
		if ( aValue == null && isMandatory ) {
			errorAttributeMissing( getClass(), "validate(String aValue, Locator aLocator)", MainElementName.InstallUp.getValue(), super.getValue(), aLocator );			
		}
		
		// Only the last character is checked, so "/" on its own passes.
		if ( aValue != null && !aValue.endsWith("/")) {
			errorIllegalAttributeValue( getClass(), "validate(String aValue, Locator aLocator)", MainElementName.InstallUp.getValue(), super.getValue(), aValue, " Has to end with forward slash, (/) ", aLocator );
		}
		// back slashes and spaces are not allowed in the path
		if ( aValue != null && ( aValue.indexOf("\\") != -1 || aValue.indexOf(" ") != -1 ) ) {
			errorIllegalAttributeValue( getClass(), "validate(String aValue, Locator aLocator)", MainElementName.InstallUp.getValue(), super.getValue(), aValue, " Back slash, (\\) is not supported. ", aLocator );
		}
		
	}
	
	
}
