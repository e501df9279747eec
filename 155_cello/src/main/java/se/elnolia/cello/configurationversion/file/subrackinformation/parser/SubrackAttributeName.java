package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

/**
 * Class for handling names of the attributes belonging to 
 * the XML element Subrack in file SubrackInformation.xml.<br>
 * 
 * <h3>The attributes</h3>
 * smn<br>
 * fanconfiguration
 *
 */
public class SubrackAttributeName extends BackupRestoreXmlProperty {

  /** The attribute smn. */
  public static final SubrackAttributeName Smn = new SubrackAttributeName( "smn", true );
  /** The attribute fanconfiguration. */
  public static final SubrackAttributeName FanConfiguration = new SubrackAttributeName( "fanconfiguration", true );
  
  /**
   * Class constructor.
   * @param aValue The String value identifying the attribute.
   * @param isValueOf Passed on to the base class.
   */
  private SubrackAttributeName( final String aValue, final boolean isValueOf ) {
    super(aValue, isValueOf);
  }
  
  /**
   * Validation of the attribute value.<br>
   * If the value is not valid then a ValidateException will
   * be thrown and the parsing of the file will be stopped!!!<br>
   * <pre>
   * The current file name and the element Subrack are also
   * reported to the user if a validation error occurs.
   * </pre>
   * 
   * @see se.elnolia.cello.su.xmlparser.base.ValidateException
   * @param anAttributeValue The value to examine.
   * @param aLocator locator Used for getting positional information.
   */
  public void validate( final String anAttributeValue, final Locator aLocator ) throws ValidateException {
    super.validate(BackupRestoreDataHandler.instance().getCurrentFileName(), 
                   SubrackListSubElementName.Subrack.getValue(), 
                   anAttributeValue, 
                   aLocator);
  }
  
  /**
   * Get all registered XML attribute names and compare with the supplied attribute names.
   * An array of the names that could not be found in the supplied attribute names are returned.
   *
   * @param anAttributeList The parsed attribute names
   *
   * @return the result of the comparison made by the base class
   */
  public static String[] verifyNames( final AttributeList anAttributeList ) {
    // Only these two names are accepted on Subrack. A new attribute must be added to this array,
    // or parsing reports it as unknown.
    return  verifyNames( anAttributeList, new String[] { SubrackAttributeName.Smn.getValue( ), SubrackAttributeName.FanConfiguration.getValue( ) } );
  }
}
