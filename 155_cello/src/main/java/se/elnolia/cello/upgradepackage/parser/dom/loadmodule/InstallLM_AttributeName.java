/*
 * Defines the fixed set of InstallLM attribute names as constants, each carrying a mandatory flag
 * held by AttributeProperty and a value type. The constants screen attribute lists for unknown
 * names. They also validate a value by presence, by type format and, for directory, filesize and
 * checksum, by a value-specific rule.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

public class InstallLM_AttributeName
extends AttributeProperty
implements AttributeValidationInterface
{
    /**
     * The type the value text must match; it is Int only for filesize and String for every other
     * constant.
     */
    private Type typeOfValue = null;
    
    public static final InstallLM_AttributeName Checksum
    = new InstallLM_AttributeName( "checksum", false );
	
    public static final InstallLM_AttributeName DestFilePathName
    = new InstallLM_AttributeName( "destFilePathName" );
	
    public static final InstallLM_AttributeName Directory
    = new InstallLM_AttributeName( "directory" );
      
    /**
     * filesize is the only constant built with both a mandatory flag of true and the Int type.
     */
    public static final InstallLM_AttributeName FileSize
    = new InstallLM_AttributeName( "filesize", true, Type.Int );
	  
    public static final InstallLM_AttributeName FTP_TransferMode
    = new InstallLM_AttributeName( "ftpTransferMode" );
	  
    public static final InstallLM_AttributeName SrcFilePathName
    = new InstallLM_AttributeName( "srcFilePathName" );

    /**
     * All constructors are private, so the constants declared above are the only instances.
     */
    private InstallLM_AttributeName( String aName )
    {
	super( aName );
	typeOfValue = Type.String;
	  
    }
    
    private InstallLM_AttributeName( String aName, boolean aMandatory )
    {
	super( aName, aMandatory );
	typeOfValue = Type.String;
    }
    
    private InstallLM_AttributeName
    ( String aName
    , boolean aMandatory
    , Type aTypeOfValue
    )
    {
	super( aName, aMandatory );
	typeOfValue = aTypeOfValue;
    }
    
    /**
     * This overloads rather than overrides Object.equals, so it is chosen only when the argument's
     * static type is InstallLM_AttributeName; it compares against the other constant's name.
     */
    public boolean equals( InstallLM_AttributeName anInstallLM_AttributeName )
    {
	return super.equals( anInstallLM_AttributeName.getValue() );
    }
    
    public static String[] verifyNames( AttributeList anAttributeList )
    {
	// Passes the six accepted names so the base class can report which names in the attribute list
	// fall outside them.
	return verifyNames
	( anAttributeList
	, new String[] 
	  {  Checksum.getValue()
	  	, DestFilePathName.getValue()
	  	, Directory.getValue()
		, FileSize.getValue()
		, FTP_TransferMode.getValue()
		, SrcFilePathName.getValue()
	  }
	);
    }

    public void validate
    ( String aValue, Locator aLocator, boolean anInstallTransform )
    throws ValidateException
    {
	  // Absence is an error only for a mandatory attribute; an optional null value skips all later
	  // checks.
	  if( aValue == null && isMandatory )
	  {
	      errorAttributeMissing
	      ( this.getClass()
		, "validate(String aValue, Locator aLocator, boolean anIsTransform)"
		, LoadModuleSubElementName.InstallLM.getValue()
		, super.getValue()
		, aLocator
	      );
	  }
	
	  // Checks the text against the declared type; for example, filesize "abc" fails here because
	  // its type is Int.
	  if( aValue != null && typeOfValue.isValid( aValue ) == false )
	  {
	      super.errorUnexpectedAttributeFormat
	      ( this.getClass()
	        , "validate(String aValue, Locator aLocator, boolean anIsTransform)"
		, LoadModuleSubElementName.InstallLM.getValue()
		, super.getValue()
		, aValue
	        , typeOfValue.getValue()
		, aLocator
	      );
	  }
	
	  if( aValue != null )
	  {
	    // The extra rule is chosen by comparing this constant's name. Directory must be one of the
	    // listed values, so "maybe" is rejected. Filesize and checksum delegate to their value
	    // classes, and other names have no extra rule.
	    if( getValue().equals( InstallLM_AttributeName.Directory.getValue() ) )
	    {
		if( InstallLM_DirectoryValue.validate( aValue ) == false )
		{
		    super.errorIllegalAttributeValue
		    ( this.getClass()
		      , "validate(String aValue, Locator aLocator, boolean anIsTransform)"
		      , LoadModuleSubElementName.InstallLM.getValue()
		      , super.getValue()
		      , aValue
		      , aLocator
		      , anInstallTransform
		    );
		}
	    } 
	    else if( getValue().equals( InstallLM_AttributeName.FileSize.getValue() ) )
	    {
		InstallLM_FileSizeValue.validate( aValue, aLocator );
	    } 
	    else if( getValue().equals( InstallLM_AttributeName.Checksum.getValue() ) )
	    {
		InstallLM_ChecksumValue.validate( aValue, aLocator );
	    }  
	  }
    }
    
}// InstallLM_AttributeName
