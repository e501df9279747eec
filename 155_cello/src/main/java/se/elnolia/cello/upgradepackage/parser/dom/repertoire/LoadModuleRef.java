package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_AttributeName;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * One LoadModuleRef XML element, a leaf with attributes only. It can be built from parsed
 * attributes or from a tag plus product number and revision, then printed back as XML, validated
 * and normalised.
 */
public class LoadModuleRef extends ParsedData implements DocumentObjectInterface, OptimizeInterface
{
	/**
	 * Every attribute, including the numeric Tag and sizes, is held as the text from the XML. Null
	 * means the attribute was not given. The Integer getters convert on each call.
	 */
	private String         myTag                     = null;
	private String         myProductNumber           = null;
	private String         myRevision                = null;
	private String         myProgramMemoryPoolSize   = null;
	private String         myProgramMemoryHeapSize   = null;
	private String         myProgramInstances        = null;
	private String         myLoaderName              = null;
	private String         myDeviceLoaderName        = null;
	private String         myDeviceLoaderInformation = null;
	
	/* Optimization */
	private String         myProductNumberOpt = null;
	/**
	 * Whitespace-free, upper-case copies of ProductNumber and Revision, filled in by optimize.
	 */
	private String         myRevisionOpt      = null;
	
	/**
	 * Constructor that sets only the Tag, the ProductNumber and the Revision.
	 * 
	 * @param aTag 												The Tag.
	 * @param aProductNumberAndRevision	The combination 'ProductNumber' and 'Revision'.
	 */
	public LoadModuleRef (Integer aTag, ProductNumberAndRevision aProductNumberAndRevision)
	{
		// The trace message is built only when tracing is enabled at this level.
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "Integer aTag, ProductNumberAndRevision aProductNumberAndRevision)",
					                    "aTag: "+aTag+"\n\taProductNumberAndRevision: " + aProductNumberAndRevision);
		}
		// First set the necessary attributes Tag, ProductNumber and Revision.
		myTag = aTag.toString( );
		myProductNumber = aProductNumberAndRevision.productNumber;
		myRevision = aProductNumberAndRevision.revision;		
	}
	
	/**
	 * Constructor - creates the object from the parsed XML-attributes.
	 * @param anAttributeList												The list containing attributes.
	 * @param aLocator												Gives the current location (line and column) in the document.
	 * @throws UnexpectedAttributeException	if an unexpected attribute is found.
	 */
	public LoadModuleRef (AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
	{
		// The locator goes to ParsedData before anything else, so that errors raised later through
		// getLocatorData carry the position in the document.
		super (aLocator);
		
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "LoadModuleRef(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}
		
		// Verify that there are no unexpected attributes.
		String[ ] faultyNames = LoadModuleRefAttributeName.verifyNames(anAttributeList);
		// A null result from verifyNames is treated the same as a non-empty list of faulty names,
		// so both go to the unexpected-attribute handler before any attribute value is read.
		if( (faultyNames == null) || (faultyNames.length > 0) )
		{
			super.handleUnexpectedAttribute("LoadModuleRef(AttributeList anAttributeList, Locator aLocator)",
																			PiuTypeLoadListSubElementName.LoadModuleRef.getValue (),
																			faultyNames,
																			aLocator);
		}
    
		// Create the attributes.
		myTag                     = anAttributeList.getValue (LoadModuleRefAttributeName.Tag.getValue( ));
		// SAX AttributeList.getValue returns null for an attribute that is not present, so every
		// attribute left out of the XML stays null. The rest of the class reads null as "not
		// given".
		myProductNumber           = anAttributeList.getValue (LoadModuleRefAttributeName.ProductNumber.getValue( ));
		myRevision                = anAttributeList.getValue (LoadModuleRefAttributeName.Revision.getValue( ));
		myProgramMemoryPoolSize   = anAttributeList.getValue (LoadModuleRefAttributeName.ProgramMemoryPoolSize.getValue( ));
		myProgramMemoryHeapSize   = anAttributeList.getValue (LoadModuleRefAttributeName.ProgramMemoryHeapSize.getValue( ));
		myProgramInstances        = anAttributeList.getValue (LoadModuleRefAttributeName.ProgramInstances.getValue( ));
		myLoaderName              = anAttributeList.getValue (LoadModuleRefAttributeName.LoaderName.getValue( ));
		myDeviceLoaderName        = anAttributeList.getValue (LoadModuleRefAttributeName.DeviceLoaderName.getValue( ));
		myDeviceLoaderInformation = anAttributeList.getValue (LoadModuleRefAttributeName.DeviceLoaderInformation.getValue( ));
	}
	
	// True if any of ProgramInstances, ProgramMemoryHeapSize, ProgramMemoryPoolSize or LoaderName is set.
	public boolean isContainingAnyOptionalAttribute()
	{
		// DeviceLoaderName and DeviceLoaderInformation are not counted, so an object with only
		// those set still returns false.
		if(myProgramInstances        == null &&
			 myProgramMemoryHeapSize   == null &&
			 myProgramMemoryPoolSize   == null &&
			 myLoaderName              == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Create.
	 * 
	 * @param aDocumentObjectName						The name of the new XML-element.
	 * @param anAttributeList								The list with the XML-attributes.
	 * @param aLocator												Gives the current location (line and column) in the DOM-document.
	 * @return DocumentObjectInterface				The new XML-element (in object form).
	 * @throws ParseException
	 */
	public DocumentObjectInterface create (String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
					"aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}
		
		/*
		 * No "sub-DOM-elements" allowed for this object!
		 */
		return super.handleUnexpectedElement ("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
																					PiuTypeLoadListSubElementName.LoadModuleRef.getValue (),
																					aDocumentObjectName,
																					aLocator);
	}
	
	/**
	 * Get the Tag.
	 * 
	 * @return Integer		The Tag.
	 */
	public Integer getTag ( )
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "getTag( )");
		}
		// The tag is kept as text and parsed on every call. A non-numeric value such as "x1"
		// throws NumberFormatException here, not when the XML is read.
		if(myTag != null)
			return new Integer (myTag);
		else
			return null;
	}
	
	/**
	 * Get the Product Number.
	 * 
	 * @return String		The product number.
	 */
	public String getProductNumber ( )
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "getProductNumber( )");
		}
		return myProductNumber;
	}
	
	/**
	 * Get the revision.
	 * 
	 * @return String		The revision.
	 */
	public String getRevision ( )
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "getRevision( )");
		}
		return myRevision;
	}
	
	/**
	 * Get the Program Memory Pool Size.
	 * 
	 * @return Integer		The Program Memory Pool Size.
	 */
	public Integer getProgramMemoryPoolSize ( )
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "getProgramMemoryPoolSize( )");
		}
		
		if(myProgramMemoryPoolSize != null)
		{
			// Parsed on every call, so a non-numeric pool size fails here with
			// NumberFormatException.
			return new Integer (myProgramMemoryPoolSize);
		}
		else
		{
			return null;
		}
		
	}
	
	public String getProgramMemoryPoolSizeForToString()
	{
		if(myProgramMemoryPoolSize != null)
		{
			// The round trip through Integer normalises the text, so "007" is shown as "7". Text
			// that is not a decimal int throws NumberFormatException instead of being shown.
			return (new Integer (myProgramMemoryPoolSize)).toString();
		}
		else
		{
			// An empty string instead of null, so toString shows a blank field for an absent size.
			return "";
		}
	}
	
	/**
	 * Get the Program Memory Heap Size.
	 * 
	 * @return Integer		The Program Memory Heap Size.
	 */
	public Integer getProgramMemoryHeapSize ( )
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "getProgramMemoryHeapSize( )");
		}
		
		if(myProgramMemoryHeapSize != null)
		{
			// Parsed on every call, so a non-numeric heap size fails here with
			// NumberFormatException.
			return new Integer (myProgramMemoryHeapSize);
		}
		else
		{
			return null;
		}
	}
	
	public String getProgramMemoryHeapSizeForToString()
	{
		if(myProgramMemoryHeapSize != null)
		{
			return (new Integer (myProgramMemoryHeapSize)).toString();
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Get the Program Instances.
	 * 
	 * @return String	The Program Instances.
	 */
	public String getProgramInstances ( )
	{
		if(Trace.valid(getClass(), 21))
		{  
			Trace.debug(getClass(), 21, "getProgramInstances()", "RETURNS - myProgramInstances: "+myProgramInstances);
		}
		return myProgramInstances;
	}
	
	public String getProgramInstancesForToString()
	{
		if(myProgramInstances != null)
		{
			return myProgramInstances;
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Get the Loader Name.
	 * 
	 * @return String	The Loader Name.
	 */
	public String getLoaderName ( )
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "getLoaderName( )");
		}
		return myLoaderName;
	}
	
	public String getLoaderNameForToString()
	{
		if(myLoaderName != null)
		{
			return myLoaderName;
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Get the Device Loader Name.
	 * 
	 * @return String	The Device Loader Name.
	 */
	public String getDeviceLoaderName ( )
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "getDeviceLoaderName( )");
		}
		return myDeviceLoaderName;
	}
	
	public String getDeviceLoaderNameForToString()
	{
		if(myDeviceLoaderName != null)
		{
			return myDeviceLoaderName;
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Get the Device Loader Information.
	 * 
	 * @return String	The Device Loader Information.
	 */
	public String getDeviceLoaderInformation ( )
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "getDeviceLoaderInformation( )");
		}
		return myDeviceLoaderInformation;
	}
	
	public String getDeviceLoaderInformationForToString()
	{
		if(myDeviceLoaderInformation != null)
		{
			return myDeviceLoaderInformation;
		}
		else
		{
			return "";
		}
	}
	
	/* (Non-Javadoc)
	 * 
	 * @see se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface#optimize( )
	 */
	public void optimize( )
	{
		// Only do the following if not already any previous values store behind the optimization attributes.
		if(myProductNumberOpt == null || myRevisionOpt == null)
		{
			/*
			 * Remove all white-spaces of the original String and turn the remaining characters to upper case.
			 */
			myProductNumberOpt = StringHandler.removeWhiteSpaces (myProductNumber);
		
			// This block runs only while either optimized value is null. Once both are set, later
			// calls to setProductNumber or setRevision do not refresh them. For example, a product
			// number " ab 1 " becomes "AB1".
			myProductNumberOpt = myProductNumberOpt.toUpperCase( );
		
			myRevisionOpt = StringHandler.removeWhiteSpaces (myRevision);
		
			// toUpperCase without an argument uses the JVM default locale.
			myRevisionOpt = myRevisionOpt.toUpperCase( );
		}
	}
	
	
	
	/**
	 * Prints on a PrintStream.
	 * 
	 * @param aPrintStream		The PrintStream.
	 * @param anIndentation		The indentation.
	 */
	public void print (PrintStream aPrintStream, String anIndentation)
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)",
					"aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
		}
		
		// Print the tag.
		aPrintStream.println (anIndentation + "<" + PiuTypeLoadListSubElementName.LoadModuleRef.getValue( ));
		
		
		// Each attribute goes on its own line as name = "value", and only when non-null. Tag,
		// ProductNumber and Revision are checked too, because an object read from XML may lack
		// them. Example: <LoadModuleRef, then   Tag = "3", then />.
		if(myTag != null)
			aPrintStream.println (anIndentation + "  " +  LoadModuleRefAttributeName.Tag.getValue( )
				+ " = \"" + SuLib.escapeAttribute (myTag) + "\"");
		
		if(myProductNumber != null)
			aPrintStream.println (anIndentation + "  " + LoadModuleRefAttributeName.ProductNumber.getValue( )
				+ " = \"" + SuLib.escapeAttribute (myProductNumber) + "\"");
		
		if(myRevision != null)
			aPrintStream.println (anIndentation + "  " + LoadModuleRefAttributeName.Revision.getValue( )
				+ " = \"" + SuLib.escapeAttribute (myRevision) + "\"");
		
		/* For optional attributes we have to check if the attribute is used at all. */
		if(myProgramMemoryPoolSize   != null)
			aPrintStream.println (anIndentation + "  " +  LoadModuleRefAttributeName.ProgramMemoryPoolSize.getValue( )
				+ " = \"" + SuLib.escapeAttribute (myProgramMemoryPoolSize) + "\"");
		
		if(myProgramMemoryHeapSize   != null)
			aPrintStream.println (anIndentation + "  " +  LoadModuleRefAttributeName.ProgramMemoryHeapSize.getValue( )
				+ " = \"" + SuLib.escapeAttribute (myProgramMemoryHeapSize) + "\"");
		
		if(myProgramInstances        != null)
			aPrintStream.println (anIndentation + "  " +  LoadModuleRefAttributeName.ProgramInstances.getValue( )
				+ " = \"" + SuLib.escapeAttribute (myProgramInstances) + "\"");
		
		if(myLoaderName              != null)
			aPrintStream.println (anIndentation + "  " +  LoadModuleRefAttributeName.LoaderName.getValue( )
				+ " = \"" + SuLib.escapeAttribute (myLoaderName) + "\"");
		
		if(myDeviceLoaderName        != null)
			aPrintStream.println (anIndentation + "  " +  LoadModuleRefAttributeName.DeviceLoaderName.getValue( )
				+ " = \"" + SuLib.escapeAttribute (myDeviceLoaderName) + "\"");
		
		if(myDeviceLoaderInformation != null)
			aPrintStream.println (anIndentation + "  " +  LoadModuleRefAttributeName.DeviceLoaderInformation.getValue( )
				+ " = \"" + SuLib.escapeAttribute (myDeviceLoaderInformation) + "\"");
		
		
		// Print the end.
		aPrintStream.println (anIndentation + "/>");
	}
	
	/**
	 * Set the Tag.
	 * 
	 * @param aTag		The Tag.
	 */
	public void setTag (Integer aTag)
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "setTag(Integer aTag)","aTag: " + aTag);
		}
		// aTag must be non-null, so this setter cannot clear a Tag.
		myTag = aTag.toString();
	}

	/**
	 * Set the Product Number.
	 * 
	 * @param aProductNumber	The product number.
	 */
	public void setProductNumber (String aProductNumber)
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "setProductNumber(String aProductNumber)","aProductNumber: " + aProductNumber);
		}
		// Null is accepted and marks the product number as absent. The optimized copy is not
		// updated.
		myProductNumber = aProductNumber;
	}

	/**
	 * Set the revision.
	 * 
	 * @param aRevision The revision.
	 */
	public void setRevision (String aRevision)
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "setRevision(String aRevision)","aRevision: " + aRevision);
		}
		myRevision = aRevision;
	}

	/**
	 * Set the Program Memory Pool Size.
	 * 
	 * @param aProgramMemoryPoolSize The Program Memory Pool Size.
	 */
	public void setProgramMemoryPoolSize (Integer aProgramMemoryPoolSize)
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "setProgramMemoryPoolSize(Integer aProgramMemoryPoolSize)","aProgramMemoryPoolSize: " + aProgramMemoryPoolSize);
		}
		// The argument must be non-null. The value is stored as text, so 512 is kept as "512".
		myProgramMemoryPoolSize = aProgramMemoryPoolSize.toString( );
	}

	/**
	 * Set the Program Memory Heap Size.
	 * 
	 * @param aProgramMemoryHeapSize The Program Memory Heap Size.
	 */
	public void setProgramMemoryHeapSize (Integer aProgramMemoryHeapSize)
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "setProgramMemoryHeapSize(Integer aProgramMemoryHeapSize)","aProgramMemoryHeapSize: " + aProgramMemoryHeapSize);
		}
		// The argument must be non-null. The value is stored as text, as for the pool size.
		myProgramMemoryHeapSize = aProgramMemoryHeapSize.toString( );
	}

	/**
	 * Set the Program Instances.
	 * 
	 * @param aProgramInstances	The Program Instances.
	 */
	public void setProgramInstances (String aProgramInstances)
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "setProgramInstances(String aProgramInstances)","aProgramInstances: " + aProgramInstances);
		}
		myProgramInstances = aProgramInstances;
	}

	/**
	 * Set the Loader Name.
	 * 
	 * @param aLoaderName	The Loader Name.
	 */
	public void setLoaderName (String aLoaderName)
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "setLoaderName(String aLoaderName)","aLoaderName: " + aLoaderName);
		}
		myLoaderName = aLoaderName;
	}

	/**
	 * Set the Device Loader Name.
	 * 
	 * @param aDeviceLoaderName	The Device Loader Name.
	 */
	public void setDeviceLoaderName (String aDeviceLoaderName)
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "setDeviceLoaderName(String aDeviceLoaderName)","aDeviceLoaderName: " + aDeviceLoaderName);
		}
		myDeviceLoaderName = aDeviceLoaderName;
	}

	/**
	 * Set the Device Loader Information.
	 * 
	 * @param aDeviceLoaderInformation	The Device Loader Information.
	 */
	public void setDeviceLoaderInformation (String aDeviceLoaderInformation)
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "setDeviceLoaderInformation(String aDeviceLoaderInformation)","aDeviceLoaderInformation: " + aDeviceLoaderInformation);
		}
		myDeviceLoaderInformation = aDeviceLoaderInformation;
	}

	/**
	 * Validate the attributes of this LoadModuleRef.
	 *
	 * @throws ValidateException   if an illegal pattern is detected.
	 */
	public void validate( )
	throws ValidateException
	{
		if(Trace.valid(getClass(), 20))
		{  
			Trace.debug(getClass(), 20, "validate( )");
		}
		
		// The attributes
		LoadModuleRefAttributeName.Tag.validate(myTag, super.getLocatorData(), false);

		// Each attribute is checked on its own first. The rules linking the loader attributes
		// follow.
		LoadModuleRefAttributeName.ProductNumber.validate(myProductNumber, super.getLocatorData(), false);
		
		LoadModuleRefAttributeName.Revision.validate(myRevision, super.getLocatorData(), false);
		
		LoadModuleRefAttributeName.ProgramMemoryPoolSize.validate(myProgramMemoryPoolSize, super.getLocatorData(), false);
		
		LoadModuleRefAttributeName.ProgramMemoryHeapSize.validate(myProgramMemoryHeapSize , super.getLocatorData(), false);
		
		LoadModuleRefAttributeName.ProgramInstances.validate(myProgramInstances, super.getLocatorData(), false);
		
		LoadModuleRefAttributeName.LoaderName.validate(myLoaderName, super.getLocatorData(), false);
		
		LoadModuleRefAttributeName.DeviceLoaderName.validate(myDeviceLoaderName, super.getLocatorData(), false);
		
		LoadModuleRefAttributeName.DeviceLoaderInformation.validate(myDeviceLoaderInformation, super.getLocatorData(), false);
		
		/*
		 * myDeviceLoaderName and myDeviceLoaderInformation are allowed to exist only if myLoaderName has been assigned the value DeviceLoader.
		 */
		if(myLoaderName != null && myLoaderName.equals(LoadModuleRefLoaderNameValue.DeviceLoader) )
		{
			// When LoaderName is DeviceLoader, DeviceLoaderName must be present.
			// DeviceLoaderInformation stays optional in that case.
			if(myDeviceLoaderName == null)
			{
				super.errorAdditionalInfoAttributeMissing (this.getClass( ),
																							"validate( )",
																							PiuTypeLoadListSubElementName.LoadModuleRef.getValue (),
																							LoadModuleRefAttributeName.DeviceLoaderName.getValue( ),
																							"\n\tThe attribute " + LoadModuleRefAttributeName.DeviceLoaderName.getValue( )
																							+ " is mandatory when attribute " + LoadModuleRefAttributeName.LoaderName.getValue( )
																							+ " has been assigned value " +
																							LoadModuleRefLoaderNameValue.DeviceLoader
																							+ ".",	super.getLocatorData( ));
			}	
		}
		
		if(myDeviceLoaderName != null)
		{
			// DeviceLoaderName is rejected whenever LoaderName is absent or differs from
			// DeviceLoader. The check above covers the other direction, so DeviceLoaderName is
			// required with DeviceLoader and reported as unexpected otherwise.
			if(myLoaderName == null || !myLoaderName.equals(LoadModuleRefLoaderNameValue.DeviceLoader) )
			{
				String[ ] myNames = {MoDataLM_AttributeName.DeviceLoaderName.getValue( )};
				// The parent element name is passed along with LoadModuleRef so the report can
				// place the attribute.
				super.errorUnexpectedAttribute (this.getClass( ),
																		"validate( )",
																		RepertoireSubElementName.PiuTypeLoadList.getValue( ),
																		PiuTypeLoadListSubElementName.LoadModuleRef.getValue( ),
																		myNames,
																		"\n\tAttribute " + LoadModuleRefAttributeName.DeviceLoaderName.getValue( )
																		+ " is only allowed if attribute " + LoadModuleRefAttributeName.LoaderName.getValue( )
																		+ " has been assigned the value " +
																		LoadModuleRefLoaderNameValue.DeviceLoader
																		+ ".", super.getLocatorData( ));
			}	
		}
		
		// DeviceLoaderInformation is rejected under the same condition as DeviceLoaderName, but no
		// rule ever requires it.
		if(myDeviceLoaderInformation != null)
		{
			if(myLoaderName == null || !myLoaderName.equals(LoadModuleRefLoaderNameValue.DeviceLoader) )
			{
				String[ ] myNames = {LoadModuleRefAttributeName.DeviceLoaderInformation.getValue( )};
				super.errorUnexpectedAttribute (this.getClass( ),
																		"validate( )",
																		RepertoireSubElementName.PiuTypeLoadList.getValue( ),
																		PiuTypeLoadListSubElementName.LoadModuleRef.getValue( ),
																		myNames,
																		"\n\tAttribute " + LoadModuleRefAttributeName.DeviceLoaderInformation.getValue( )
																		+ " is only allowed if attribute " + LoadModuleRefAttributeName.LoaderName.getValue( )
																		+ " has been assigned the value " +
																		LoadModuleRefLoaderNameValue.DeviceLoader
																		+ ".", super.getLocatorData( ));
			}	
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Tag, ProductNumber and Revision show as "null" when unset. The other fields go through
		// the ForToString helpers and show an empty value. The two size helpers parse their text,
		// so a non-numeric size makes toString throw NumberFormatException.
		return   "\n\t\tProductNumber: "            +  myProductNumber
			     + "\n\t\tRevision: "                +  myRevision
					 + "\n\t\tTag: "                     +  myTag
					 + "\n\t\tProgramMemoryPoolSize: "   +  getProgramMemoryPoolSizeForToString()
					 + "\n\t\tProgramMemoryHeapSize: "   +  getProgramMemoryHeapSizeForToString()
					 + "\n\t\tProgramInstances: "        +  getProgramInstancesForToString()
					 + "\n\t\tLoaderName: "              +  getLoaderNameForToString()
					 + "\n\t\tDeviceLoaderName: "        +  getDeviceLoaderNameForToString()
					 + "\n\t\tDeviceLoaderInformation: " +  getDeviceLoaderInformationForToString()
					 + "\n\t";
	}
}
