package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.configurationversion.file.subrackinformation.create.SubrackInformationDataFileCreatorException;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.SubrackDataContainer;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * <p>
 * Here we manage all the information in the XML element Subrack in file 
 * SubrackInformation.xml<br>
 * 
 * <h3>The XML element</h3>
 * <pre>
 * <p>{@code
 * <Subrack smn="SMN-0" fanconfiguration="FAN-2"/>
 * }</p>
 * </pre>
 * 
 * There is many Subrack elements in the list SubrackList.<br>
 *
 */
public class Subrack extends BackupRestoreXmlElement {
  /**
   * Both fields stay null until a constructor sets them. The parse constructor leaves a field null
   * when its attribute is absent.
   */
  private String mySmn = null;
  private String myFanConfiguration = null;
  
	/**
	 * Creates an instance of the class.
	 * 
	 * @param aSubrackDataContainer
	 * The data container that contains the Subrack data stored on the node.
	 * 
	 * @throws SubrackInformationDataFileCreatorException In case the fanConfiguration could not be read.
	 * In case the smn could not be read.
	 */
  public Subrack(final SubrackDataContainer aSubrackDataContainer) throws SubrackInformationDataFileCreatorException {
	  if ( Trace.valid( getClass( ), 20 ) ) {
		  Trace.debug( getClass( ),
					   20,
					   "Subrack(SubrackDataContainer aSubrackDataContainer)",
					   "aSubrackDataContainer: " + aSubrackDataContainer );
	  }
    // A missing fan configuration stops creation of the whole element rather than producing a
    // Subrack without that attribute.
    if ( aSubrackDataContainer.getFanConfiguration() == null ) {
      throw new SubrackInformationDataFileCreatorException( "Class name: " + getClass( ).getName( ) + 
                                                            "\n\tSubrack(SubrackDataContainer aSubrackDataContainer)" + 
                                                            "\n\tCould not generate Element Subrack at create of file " + BackupRestoreDataHandler.instance().getCurrentFileName() + 
                                                            "\n\tdue to that the attribute fanConfiguration could not be read." +
                                                            "\n\tThe reason for this is probably that the Subrack on the node does not refer to any SubrackProdType MO." + 
                                                            "\n\taSubrackDataContainer: " + aSubrackDataContainer );
    }
    // Whatever type the container returns is stored as its toString() text.
    myFanConfiguration = aSubrackDataContainer.getFanConfiguration().toString();
    
    if ( aSubrackDataContainer.getSwitchModuleNumber() == null ) {
      throw new SubrackInformationDataFileCreatorException( "Class name: " + getClass( ).getName( ) + 
                                                            "\n\tSubrack(SubrackDataContainer aSubrackDataContainer)" + 
                                                            "\n\tCould not generate Element Subrack at create of file " + BackupRestoreDataHandler.instance().getCurrentFileName() + 
                                                            "\n\tdue to that the attribute switchModuleNumber could not be read." +
                                                            "\n\taSubrackDataContainer: " + aSubrackDataContainer );
    }
    mySmn = aSubrackDataContainer.getSwitchModuleNumber().toString();
  }
	
	/**
	 * Parses the XML element Subrack in the file SubrackInformation.xml. 
	 * 
	 * @param anAttributeList The attributes belonging to the Subrack element.
	 * @param aLocator An object used to reference the XML document parsing object (SAX parser) you are currently using.
	 * 
	 * @throws UnknownXML_AttributeException Could not find all mandatory attributes.
	 */
	public Subrack(final AttributeList anAttributeList, final Locator aLocator) throws UnknownXML_AttributeException {
		super(aLocator);
	  if ( Trace.valid( getClass( ), 20 ) ) {
			Trace.debug( getClass( ),
						 20,
						 "Subrack(AttributeList anAttributeList, Locator aLocator)",
						 "anAttributeList: " + anAttributeList + "\n\taLocator: " + SuLib.toString( aLocator ) );
		}
	  // Verify all attribute names are correct in anAttributeList
	  final String[] anUnknownAttributeArray = SubrackAttributeName.verifyNames( anAttributeList );
	  // A null result from verifyNames is reported as an unknown-attribute error, just like a
	  // non-empty array.
	  if ( ( anUnknownAttributeArray == null ) || ( anUnknownAttributeArray.length > 0 ) ) {
	    reportUnknownAttribute( getClass( ), 
															"ProductData(AttributeList anAttributeList, Locator aLocator)",
															BackupRestoreDataHandler.instance().getCurrentFileName(),
															SubrackListSubElementName.Subrack.getValue(), 
														    anUnknownAttributeArray,
														    aLocator );
	  }
	  
	  // AttributeList.getValue returns null for an absent attribute. A missing smn or
	  // fanconfiguration is only caught later, by validate().
	  mySmn = anAttributeList.getValue(SubrackAttributeName.Smn.getValue());
	  myFanConfiguration = anAttributeList.getValue(SubrackAttributeName.FanConfiguration.getValue());
	  //No mandatory elements, no need to check etc
	}

	/**
	 * Returns a XML_ElementInterface for each direct child of the Subrack element.
	 * Subrack has no children elements so we always report unknown child.
	 * 
	 * @param anElementName The name of the child element.
	 * @param anAttributeList The list of attributes belonging to this child element.
	 * @param aLocator An object used to reference the XML document parsing object (SAX parser) you are currently using.
	 * 
	 * @return A XML_ElementInterface implementation for each of the direct children found in the Subrack element.
	 * 
	 * @throws XML_Exception from reportUnknownElement().
	 */
	public XML_ElementInterface createChild( final String anElementName, final AttributeList anAttributeList, final Locator aLocator ) throws XML_Exception  {
		if ( Trace.valid( getClass( ), 20 ) ) {
			Trace.debug( getClass( ),
						 20,
						 "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
						 "anElementName: " + anElementName + "\n\tanAttributeList: " + anAttributeList+ "\n\taLocator: " + SuLib.toString( aLocator ) );
		}
    return reportUnknownElement( getClass( ), 
                                 "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                                 BackupRestoreDataHandler.instance().getCurrentFileName(),
                                 SubrackListSubElementName.Subrack.getValue(),
                                 anElementName,
                                 aLocator );
	}
	
	
	/**
	 * Returns a data container holding the smn and fanConfiguration of this XML element.
	 * 
	 * @return a data container holding the smn and fanConfiguration of this XML element.
	 */
	public SubrackDataContainer getSubrackData() {
	  // Returns a new container on each call. After parsing it may hold null values.
	  return new SubrackDataContainer(mySmn, myFanConfiguration);
	}
	
	/**
	 * Returns smn.
	 * 
	 * @return smn.
	 */
	public String getSmn() {
		if ( Trace.valid( getClass( ), 20 ) ){ 
			Trace.debug( getClass( ), 20, "getSmn( )" );
		}
		 return mySmn;
	}
	
	/**
	 * Returns fanConfiguration.
	 * 
	 * @return fanConfiguration.
	 */
	public String getFanConfiguration() {
		if ( Trace.valid( getClass( ), 20 ) ){ 
			Trace.debug( getClass( ), 20, "getFanConfiguration( )" );
		}
		 return myFanConfiguration;
	}
	
	/**
	 * Prints the Subrack element.
	 * 
	 * @param aPrintStream The used PrintStream.
	 * @param anIndentation Used for each line in the element to get the same indentation.
	 */
	public void print( final PrintStream aPrintStream, final String anIndentation ) {
		if ( Trace.valid( getClass( ), 20 ) ) {
			Trace.debug( getClass( ),
						 20,
						 "print(PrintStream aPrintStream, String anIndentation)",
						 "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation );
		}
		// The base class output is written first, so it always comes before the element.
		super.print( aPrintStream, anIndentation );
		aPrintStream.println( anIndentation + "<" + SubrackListSubElementName.Subrack.getValue() );
		if ( mySmn != null ) {
			aPrintStream.println( anIndentation + "  " + SubrackAttributeName.Smn.getValue( ) + " = \"" + mySmn + "\"" );
		}
		if ( myFanConfiguration != null ) {
      aPrintStream.println( anIndentation + "  " + SubrackAttributeName.FanConfiguration.getValue( ) + " = \"" + myFanConfiguration + "\"" );
    }
		aPrintStream.println( anIndentation + "/>" );
	}
	
	/**
	 * Validate this element.
	 *
	 * @throws ValidateException In case any attribute value is not valid
	 */
	public void validate( ) throws ValidateException {
	  if ( Trace.valid( getClass(), 20 ) ) {
	    Trace.debug(getClass() , 20, "validate( )");
	  }
	  SubrackAttributeName.Smn.validate(mySmn, super.getLocator());
    SubrackAttributeName.FanConfiguration.validate(myFanConfiguration, super.getLocator());
	}
}
