/*
 * Models one InstallLM element of an upgrade package's load module. Its six attributes are kept as
 * raw strings, filled either from a SAX AttributeList during parsing or from two paths plus
 * setters. Parsing goes through the attribute-list constructor, which checks names against
 * InstallLM_AttributeName and then reads each value. validate() later applies per-attribute rules
 * through those constants, using the locator held by ParsedData. Getters for checksum, directory
 * and file size substitute defaults from the matching value classes when the attribute was absent,
 * while print() writes back only the attributes actually present.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class InstallLM extends ParsedData implements DocumentObjectInterface
{

    /**
     * Every attribute is held as the text it had in the document, with null meaning absent;
     * defaults are applied only on read, so print and validate see exactly what was given.
     */
    private String myChecksum        = null;
    private String myDestFilePathName = null;
    private String myDirectory       = null;
    private String myFileSize        = null;
    private String myFTP_TransferMode = null;
    private String mySrcFilePathName     = null;
    
    /**
     * Builds an element directly from source and destination paths without passing a Locator to
     * ParsedData; the other four attributes stay null until their setters are called.
     */
    public InstallLM( String aSrcFilePathName, String aDestFilePathName )
    {
        // The debug text is only built when level 20 tracing is enabled for this class, so normal
        // runs skip the string concatenation.
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "InstallLM(String aSrcPath, String aDesPath)"
	        , "aSrcPath: "  + aSrcFilePathName
	        + "\n\taDesPath: " + aDestFilePathName
	    );
	}
	
	myDestFilePathName = aDestFilePathName;
	mySrcFilePathName = aSrcFilePathName;
    }
    
    public InstallLM( AttributeList anAttributeList, Locator aLocator )
    throws UnexpectedAttributeException
    {
	// The locator is stored first so that unexpected-attribute reports and later validation can
	// point at the element's position in the document.
	super( aLocator );
	
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "InstallLM(AttributeList anAttributeList, Locator aLocator)"
	        , "anAttributeList: " + anAttributeList
	        + "\n\taLocator: " + aLocator
	    );
	}
	
	// verifyNames checks the list against the six known attribute names; a null result or any
	// leftover names counts as unexpected and goes to the base-class handler before any value is
	// read.
	String[] unexpectedAttributeName
	= InstallLM_AttributeName.verifyNames( anAttributeList );
	
	 /* either null or more than zero length string array */
	if( unexpectedAttributeName == null
	|| unexpectedAttributeName.length > 0 )
	{
	    super.handleUnexpectedAttribute
	    ( "InstallLM(AttributeList anAttributeList, Locator aLocator)"
	    , LoadModuleSubElementName.InstallLM.getValue()
	    , unexpectedAttributeName
	    , aLocator
	    );
	}
	
	// SAX AttributeList.getValue returns null for an attribute that is not present, so any of
	// these six fields may stay null after parsing.
	myChecksum = anAttributeList
	  .getValue( InstallLM_AttributeName.Checksum.getValue() );
	
	myDestFilePathName = anAttributeList
	  .getValue( InstallLM_AttributeName.DestFilePathName.getValue() );
	
	myDirectory = anAttributeList
	  .getValue( InstallLM_AttributeName.Directory.getValue() );
	
	myFileSize = anAttributeList
	  .getValue( InstallLM_AttributeName.FileSize.getValue() );
	
	myFTP_TransferMode = anAttributeList
	  .getValue( InstallLM_AttributeName.FTP_TransferMode.getValue() );
	
	mySrcFilePathName = anAttributeList
	  .getValue( InstallLM_AttributeName.SrcFilePathName.getValue() );
    }
  
    /**
     * InstallLM takes no child elements, so any nested element name is reported through
     * handleUnexpectedElement, and whatever that returns is handed back to the parser.
     */
    public DocumentObjectInterface create
    ( String aDocumentObjectName
    , AttributeList anAttributeList
    , Locator aLocator
    )
    throws ParseException
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "create"
	          + "(String aDocumentObjectName"
		  + ", AttributeList anAttributeList"
		  + ", Locator aLocator)"
	        , "aDocumentObjectName: " + aDocumentObjectName
	        + "\n\tanAttributeList: " + anAttributeList
	        + "\n\taLocator: "    + aLocator
	    );
	}
	
	return super.handleUnexpectedElement
	( "create"
	  + "(String aDocumentObjectName"
	  + ", AttributeList anAttributeList"
	  + ", Locator aLocator)"
	, LoadModuleSubElementName.InstallLM.getValue()
	, aDocumentObjectName
	, aLocator
	);
    }
    
    public String getChecksum( )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "getChecksum( )"
	    );
	}
	
	// When no checksum was given, the default from InstallLM_ChecksumValue is returned instead of
	// null.
	if( myChecksum != null )
	{
	    return myChecksum;
	}
	else
	{
	    return InstallLM_ChecksumValue.getDefaultValue();
	}
    }
    
    public String getDestFilePathName( )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "getDestFilePathName( )"
	    );
	}
	
	// Returned exactly as stored, with no default, so null here means the attribute was never
	// given or set.
	return myDestFilePathName;
    }
    
    public String getDirectory( )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "getDirectory( )"
	    );
	}
	
	// An absent directory attribute reads as InstallLM_DirectoryValue's default, "no".
	if( myDirectory != null )
	{
	    return myDirectory;
	}
	else
	{
	    return InstallLM_DirectoryValue.getDefaultValue();
	}
    }
    
    public Integer getFileSize( )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "getFileSize( )"
	    );
	}
	  
	// The stored text is converted with Integer(String) on every call. For example, filesize
	// "1024" gives 1024, and an absent attribute gives the default 0.
	if( myFileSize != null )
	{
	    return new Integer( myFileSize );
	}
	else
	{
	    return new Integer( InstallLM_FileSizeValue.getDefaultValue() );
	}
    }
    
   public String getFTP_TransferMode( )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "getFTP_TransferMode( )"
	    );
	}
	
	  // Unlike checksum and directory, no default is substituted here; null means the attribute
	  // was absent.
	  return myFTP_TransferMode;
    }
    
    public Locator getLocator( )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "getLocator( )"
	    );
	}
	
	// The locator comes from ParsedData, where the parsing constructor stored it.
	return super.getLocatorData();
    }
    
     public String getSrcFilePathName( )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "getSrcFilePathName( )"
	    );
	}

	return mySrcFilePathName;
    }
    
    public void print( PrintStream aPrintStream, String anIndentation )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "print(PrintStream aPrintStream, String anIndentation)"
	        , "aPrintStream: " + aPrintStream
	        + "\n\tanIndentation: " + anIndentation
	    );
	}

	// Writes the element as an opening tag at the given indentation, then one line per present
	// attribute indented two more spaces, in the order source, destination, directory, transfer
	// mode, checksum, size. For example, with indentation "" and only srcFilePathName set to
	// "a.bin", the output is the tag line, then `  srcFilePathName = "a.bin"`, then "/>".
	aPrintStream.println
	( anIndentation
	  + "<" 
	  + LoadModuleSubElementName.InstallLM.getValue()
	);
	
	 // The null checks skip absent attributes, so defaults supplied by the getters are never
	 // printed.
	 if( mySrcFilePathName != null )
	{
	    aPrintStream.println
	    ( "  " + anIndentation 
	       + InstallLM_AttributeName.SrcFilePathName.getValue() 
              + " = \"" + mySrcFilePathName + "\""
	    );
	}
	
	if( myDestFilePathName != null )
	{
	    aPrintStream.println
	    ( "  " + anIndentation 
	       + InstallLM_AttributeName.DestFilePathName.getValue() 
               + " = \"" + myDestFilePathName + "\""
	    );
	}
	
	if( myDirectory != null )
	{
	    aPrintStream.println
	    ( "  " + anIndentation 
	       + InstallLM_AttributeName.Directory.getValue() 
              + " = \"" + myDirectory + "\""
	    );
	}
	
	if( myFTP_TransferMode != null )
	{
	    aPrintStream.println
	    ( "  " + anIndentation 
	       + InstallLM_AttributeName.FTP_TransferMode.getValue() 
            + " = \"" + myFTP_TransferMode + "\""
	    );
	}

	if( myChecksum != null )
	{
	    aPrintStream.println
	    ( "  " + anIndentation 
	       + InstallLM_AttributeName.Checksum.getValue() 
            + " = \"" + myChecksum + "\""
	    );
	}

	if( myFileSize != null )
	{
	    aPrintStream.println
	    ( "  " + anIndentation 
	       + InstallLM_AttributeName.FileSize.getValue() 
             + " = \"" + myFileSize + "\""
	    );
	}
	
	aPrintStream.println
	( anIndentation 
	  + "/>"
	);
    }
    
    public void setChecksum( String aChecksum )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "setChecksum(String aChecksum)"
	        , "aChecksum: " + aChecksum
	    );
	}

	myChecksum = aChecksum;
    }
    
    public void setDestFilePathName( String aDestFilePathName )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "setDestFilePathName(String aDestFilePathName)"
	        , "aDestFilePathName: " + aDestFilePathName
	    );
	}
	
	myDestFilePathName = aDestFilePathName;
    }
 
    public void setDirectory( String aDirectory )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "setDirectory(String aDirectory)"
	        , "aDirectory: " + aDirectory
	    );
	}
	  
	myDirectory = aDirectory;
    }
    
    public void setFileSize( Integer aFileSize )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "setFileSize(Integer aFileSize)"
	        , "aFileSize: " + aFileSize
	    );
	}
 
	
	// aFileSize must not be null, since toString is called on it. The size is stored as decimal
	// text, so 2048 becomes "2048"; this matches the form read from an attribute, so print,
	// validate and getFileSize treat both sources alike.
	myFileSize = aFileSize.toString();
    }
 
    public void setSrcFilePathName( String aSrcFilePathName )
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
		this.getClass()
	        , 20
	        , "setSrcFilePathName(String aSrcFilePathName)"
	        , "aSrcFilePathName: " + aSrcFilePathName
	    );
	}
	
	mySrcFilePathName = aSrcFilePathName;
    }

    /**
     * Checks checksum, destination path, directory, file size and source path in that order
     * through their InstallLM_AttributeName constants, passing the stored location and false for
     * the transform flag. Raw field values are passed rather than getter results, so mandatory
     * checks see a missing attribute instead of its default.
     */
    public void validate( ) throws ValidateException
    {
        if( Trace.valid( this.getClass(), 20 ) )
        { 
	    Trace.debug
	    ( 
	      this.getClass()
	      , 20
	      , "validate( )"
	    );
	}

	InstallLM_AttributeName.Checksum.validate
	( myChecksum, super.getLocatorData(), false );
	InstallLM_AttributeName.DestFilePathName.validate
	( myDestFilePathName, super.getLocatorData(), false );
	InstallLM_AttributeName.Directory.validate
	( myDirectory,super.getLocatorData(), false );
	InstallLM_AttributeName.FileSize.validate
	( myFileSize,super.getLocatorData(), false );
	InstallLM_AttributeName.SrcFilePathName.validate
	( mySrcFilePathName, super.getLocatorData(), false );
    }
}// InstallLM
