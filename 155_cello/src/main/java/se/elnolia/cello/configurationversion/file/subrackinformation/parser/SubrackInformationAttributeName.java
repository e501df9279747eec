package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Class for handling names of the attributes belonging to SubrackInformation XML tag. 
 *
 */
public class SubrackInformationAttributeName extends BackupRestoreXmlProperty {
  /** The attribute key version. */
  public static final SubrackInformationAttributeName Version = new SubrackInformationAttributeName( "version", true );
  
  /**
   * Class constructor.
   * @param aValue The String value identifying the attribute.
   * @param isValueOf Passed on to the base class.
   */
  private SubrackInformationAttributeName( final String aValue, final boolean isValueOf ) {
    // The constructor is private, so Version is the only instance there will ever be.
    super(aValue, isValueOf);
  }
  
  /**
   * Validation of the attribute value.<br>
   * If the value is not valid then a ValidateException will
   * be thrown and the parsing of the file will be stopped!!!<br>
   * <pre>
   * The current file name and the parent element SubrackInformation are also
   * reported to the user if a validation error occurs.
   * </pre>
   * 
   * @see se.elnolia.cello.su.xmlparser.base.ValidateException
   * @param anAttributeValue The value to examine.
   * @param aLocator locator Used for getting positional information.
   */
  public void validate( final String anAttributeValue, final Locator aLocator ) throws ValidateException {
	  if ( Trace.valid( getClass( ), 20 ) ) {
  			Trace.debug( getClass( ), 20,
  						 "validate(String anAttributeValue, Locator aLocator",
  						 "anAttributeValue: " + anAttributeValue + "\n\taLocator: " + SuLib.toString( aLocator ) );
  	  }
    //First check that value is available
    super.validate(BackupRestoreDataHandler.instance().getCurrentFileName(), 
                   SubrackInformationRootElementName.SubrackInformation.getValue(),
                   anAttributeValue, 
                   aLocator);
    //Then if necessary validate that a special syntax is followed
    if ( this.getValue().equals( Version.getValue() ) ) {
      SubrackInformationVersionValue.validate(anAttributeValue, aLocator);
    }
  }
  
  /**
   * Get all registered XML attribute names and compare with the supplied
   * attribute names. An array of the names that could not be found in the
   * supplied attribute names are returned.
   * 
   * @param anAttributeList The parsed attribute names
   * 
   * @return the result of the comparison made by the base class
   */
  public static String[] verifyNames( final AttributeList anAttributeList ) {
    // Only "version" is accepted on the root element. Any other attribute there is reported as
    // unknown.
    return verifyNames(anAttributeList, new String[] {SubrackInformationAttributeName.Version.getValue()});
  }
}
