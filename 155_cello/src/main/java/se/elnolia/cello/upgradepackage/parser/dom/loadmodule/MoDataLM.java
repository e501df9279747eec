/*
 * Holds the attributes and child elements of one load-module data element read from SAX parse
 * events. The constructor captures every attribute as a raw string and reports unknown attribute
 * names through the base class. The parser then calls create for each nested element; only
 * distributed-functionality children are accepted, and they are appended in the order they arrive.
 * Getters return the raw strings, substitute defaults for three attributes, or parse the four size
 * attributes into Integer values, while setters simply overwrite fields. validate checks each
 * attribute, the rules that tie device-loader attributes to the loader name, every child, and the
 * whole object; print writes the element back out as indented XML-like text.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Element object for the load-module data part of the document. Raw attribute text is kept exactly
 * as parsed, so print reproduces what was read and validate sees absent attributes as null rather
 * than as defaults.
 */
public class MoDataLM 
  extends ParsedData implements DocumentObjectInterface {
  
  /**
   * Each attribute field stays null when its attribute is absent from the element. Getters may
   * replace null with a default, but print and validate always work on the stored value.
   */
  private String myDeviceLoaderName = null;
  
  private String myDeviceLoaderInformation = null;
  
  private String myLoaderName = null;
  
  private String myOtherLoaderName = null;
  
  private String myFileFormat = null;
  
  private String myOtherFileFormat = null;
  
  private String myTargetProcessor = null;
  
  private String myPreload = null;
  
  private String myFileSize = null;
  
  private String myOseProgramLoadClass = null;
  
  /**
   * The four program size fields are stored as text even though their getters return Integer, so a
   * malformed number is kept as-is and only fails when a getter parses it.
   */
  private String myProgramCodeSize = null;
  
  private String myProgramDataSize = null;
  
  private String myProgramMemoryPoolSize = null;
  
  private String myProgramMemoryHeapSize = null;
  
  private String myChecksum = null;
  
  private String myReliableProgramLabel = null;
  
  private String myMaxExecInstancesNode = null;
  
  /**
   * Children created by createDistributedFunctionality, kept in the order their elements were met;
   * the Vector is created eagerly, so it is empty rather than null when no child element exists.
   */
  private Vector myDistributedFunctionalities = new Vector( );
  
  /**
   * Builds the object from the start-element attributes: it checks the attribute names first, then
   * copies every known attribute into its field, leaving fields null for attributes that are
   * missing.
   */
  public MoDataLM(AttributeList anAttributeList, Locator aLocator) 
    throws UnexpectedAttributeException {
    
    // The locator goes to the base class; validate later uses getLocatorData from there so that
    // errors can point at this element's position in the input.
    super(aLocator);
    
    // The guard keeps the debug message, with its string concatenation, from being built unless
    // tracing is enabled for this class at level 20; every method here uses the same pattern.
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "MoDataLM(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
    }
    
    // verifyNames returns the names in the list that this element does not define.
    String[ ] unexpectedAttributeNames = MoDataLM_AttributeName.verifyNames(anAttributeList);
    
    // A null result is handled the same way as a non-empty one, so both cases go to the base-class
    // handler, which receives the element name and the offending names.
    if( unexpectedAttributeNames == null || unexpectedAttributeNames.length > 0 ) {
      super.handleUnexpectedAttribute("MoDataLM(AttributeList anAttributeList, Locator aLocator)", LoadModuleSubElementName.MoDataLM.getValue( ), unexpectedAttributeNames, aLocator);
    }
    
    // SAX AttributeList.getValue returns null for a name that is not in the list, which is how an
    // absent attribute ends up as a null field.
    myLoaderName = anAttributeList.getValue(MoDataLM_AttributeName.LoaderName.getValue( ));
    
    myDeviceLoaderName = anAttributeList.getValue(MoDataLM_AttributeName.DeviceLoaderName.getValue( ));
    
    myDeviceLoaderInformation = anAttributeList.getValue(MoDataLM_AttributeName.DeviceLoaderInformation.getValue( ));
    
    myOtherLoaderName = anAttributeList.getValue(MoDataLM_AttributeName.OtherLoaderName.getValue( ));
    
    myFileFormat = anAttributeList.getValue(MoDataLM_AttributeName.FileFormat.getValue( ));
    
    myOtherFileFormat = anAttributeList.getValue(MoDataLM_AttributeName.OtherFileFormat.getValue( ));
    
    myTargetProcessor = anAttributeList.getValue(MoDataLM_AttributeName.TargetProcessor.getValue( ));
    
    myPreload = anAttributeList.getValue(MoDataLM_AttributeName.Preload.getValue( ));
    
    myFileSize = anAttributeList.getValue(MoDataLM_AttributeName.FileSize.getValue( ));
    
    myOseProgramLoadClass = anAttributeList.getValue(MoDataLM_AttributeName.OseProgramLoadClass.getValue( ));
    
    myProgramCodeSize = anAttributeList.getValue(MoDataLM_AttributeName.ProgramCodeSize.getValue( ));
    
    myProgramDataSize = anAttributeList.getValue(MoDataLM_AttributeName.ProgramDataSize.getValue( ));
    
    myProgramMemoryPoolSize = anAttributeList.getValue(MoDataLM_AttributeName.ProgramMemoryPoolSize.getValue( ));
    
    myProgramMemoryHeapSize = anAttributeList.getValue(MoDataLM_AttributeName.ProgramMemoryHeapSize.getValue( ));
    
    myChecksum = anAttributeList.getValue(MoDataLM_AttributeName.Checksum.getValue( ));
    
    myReliableProgramLabel = anAttributeList.getValue(MoDataLM_AttributeName.ReliableProgramLabel.getValue( ));
    
    myMaxExecInstancesNode = anAttributeList.getValue(MoDataLM_AttributeName.MaxExecInstancesNode.getValue( ));
    
  }
  
  /**
   * Called for each element nested inside this one. The returned object is the new child, so the
   * caller can keep passing nested content to it.
   */
  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                    "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
    }
    
    // The match is an exact, case-sensitive String.equals on the sub-element name;
    // aDocumentObjectName must be non-null, since equals is called on it.
    if( aDocumentObjectName.equals(MoDataLM_SubElementName.DistributedFunctionality.getValue( ))) {
      return createDistributedFunctionality(aDocumentObjectName, anAttributeList, aLocator);
    } else {
      // Every other element name goes to the base-class handler, and whatever it returns is passed
      // straight back to the caller.
      return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", LoadModuleSubElementName.MoDataLM.getValue( ), aDocumentObjectName, aLocator);
    }
  }
  
  public String getDeviceLoaderName( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getDeviceLoaderName( )" );
    }
    
    return myDeviceLoaderName;
  }
  
  public String getDeviceLoaderInformation( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getDeviceLoaderInformation( )" );
    }
    
    return myDeviceLoaderInformation;
  }
  
  public String getLoaderName( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getLoaderName( )" );
    }
    
    return myLoaderName;
  }
  
  public String getOtherLoaderName( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getOtherLoaderName( )" );
    }
    
    return myOtherLoaderName;
  }
  
  public String getFileFormat( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getFileFormat( )" );
    }
    
    return myFileFormat;
  }
  
  public String getOtherFileFormat( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getOtherFileFormat( )" );
    }
    
    return myOtherFileFormat;
  }
  
  public String getTargetProcessor( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getTargetProcessor( )" );
    }
    
    return myTargetProcessor;
  }
  
  /**
   * Returns the stored value when the attribute was given, otherwise the default from
   * MoDataLM_PreloadValue, so callers never see null here unless that default is null.
   */
  public String getPreload( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getPreload( )" );
    }
    
    if( myPreload != null ) {
      return myPreload;
    } else {
      return MoDataLM_PreloadValue.getDefaultValue( );
    }
  }
  
  public String getFileSize( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getFileSize( )" );
    }
    
    return myFileSize;
  }
  
  /**
   * Returns the internal Vector itself, without tracing, so changes a caller makes to the
   * collection change this object's children directly.
   */
  public Collection getDistributedFunctionalities( ) {
    return myDistributedFunctionalities;
  }
  
  /**
   * Same fallback rule as getPreload: the stored text if present, otherwise the default from
   * MoDataLM_OseProgramLoadClassValue.
   */
  public String getOseProgramLoadClass( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getOseProgramLoadClass( )" );
    }
    
    if( myOseProgramLoadClass != null ) {
      return myOseProgramLoadClass;
    } else {
      return MoDataLM_OseProgramLoadClassValue.getDefaultValue( );
    }
  }
  
  /**
   * Parses the stored text on every call: "4096" gives Integer 4096, an absent attribute gives
   * null, and text that is not a decimal integer makes the Integer constructor throw
   * NumberFormatException.
   */
  public Integer getProgramCodeSize( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getProgramCodeSize( )" );
    }
    
    if( myProgramCodeSize != null ) {
      // new Integer(String) returns a fresh object on each call, so two calls give equal values
      // but not the same instance.
      return new Integer(myProgramCodeSize);
    } else {
      return null;
    }
  }
  
  /**
   * Same parsing rule as getProgramCodeSize, applied to the data size text.
   */
  public Integer getProgramDataSize( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getProgramDataSize( )" );
    }
    
    if( myProgramDataSize != null ) {
      return new Integer(myProgramDataSize);
    } else {
      return null;
    }
  }
  
  /**
   * Same parsing rule as getProgramCodeSize, applied to the memory pool size text.
   */
  public Integer getProgramMemoryPoolSize( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getProgramMemoryPoolSize( )" );
    }
    
    if( myProgramMemoryPoolSize != null ) {
      return new Integer(myProgramMemoryPoolSize);
    } else {
      return null;
    }
  }
  
  /**
   * Same parsing rule as getProgramCodeSize, applied to the memory heap size text.
   */
  public Integer getProgramMemoryHeapSize( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getProgramMemoryHeapSize( )" );
    }
    
    if( myProgramMemoryHeapSize != null ) {
      return new Integer(myProgramMemoryHeapSize);
    } else {
      return null;
    }
  }
  
  public String getChecksum( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getChecksum( )" );
    }
    
    return myChecksum;
  }
  
  public String getReliableProgramLabel( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getReliableProgramLabel( )" );
    }
    
    return myReliableProgramLabel;
  }
  
  /**
   * Falls back to the default from MoDataLM_MaxExecInstancesNodeValue when the attribute was not
   * given.
   */
  public String getMaxExecInstancesNode( ) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "getMaxExecInstancesNode( )" );
    }
    
    if( myMaxExecInstancesNode != null ) {
      return myMaxExecInstancesNode;
    } else {
      return MoDataLM_MaxExecInstancesNodeValue.getDefaultValue( );
    }
  }
  
  /**
   * Writes the element as an opening tag whose attributes each sit on a line of their own, then
   * the children, then a closing tag. With anIndentation "  ", attribute lines start with four
   * spaces, and each child is printed with four spaces as its indentation.
   */
  public void print(PrintStream aPrintStream, String anIndentation) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "print(PrintStream aPrintStream, String anIndentation)",
                                    "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation );
    }
    
    // The opening tag is left unclosed so that the attribute lines that follow belong to it; the
    // lone ">" line below ends it.
    aPrintStream.println(anIndentation + "<" + LoadModuleSubElementName.MoDataLM.getValue( ));
    
    if( myLoaderName != null ) {
      // Each attribute line has the form name = "value", with the raw text written unescaped, and
      // attributes that are null are skipped entirely.
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.LoaderName.getValue( ) + " = \"" + myLoaderName + "\"");
    }
    
    if( myDeviceLoaderName != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.DeviceLoaderName.getValue( ) + " = \"" + myDeviceLoaderName + "\"");
    }
    
    if( myDeviceLoaderInformation != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.DeviceLoaderInformation.getValue( ) + " = \"" + myDeviceLoaderInformation + "\"");
    }
    
    if( myOtherLoaderName != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.OtherLoaderName.getValue( ) + " = \"" + myOtherLoaderName + "\"");
    }
    
    if( myFileFormat != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.FileFormat.getValue( ) + " = \"" + myFileFormat + "\"");
    }
    
    if( myOtherFileFormat != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.OtherFileFormat.getValue( ) + " = \"" + myOtherFileFormat + "\"");
    }
    
    if( myTargetProcessor != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.TargetProcessor.getValue( ) + " = \"" + myTargetProcessor + "\"");
    }
    
    // Only the stored value is printed, so a default that getPreload would return never shows up
    // in the output; the same holds for the other defaulted attributes.
    if( myPreload != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.Preload.getValue( ) + " = \"" + myPreload + "\"");
    }
    
    if( myFileSize != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.FileSize.getValue( ) + " = \"" + myFileSize + "\"");
    }
    
    if( myOseProgramLoadClass != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.OseProgramLoadClass.getValue( ) + " = \"" + myOseProgramLoadClass + "\"");
    }
    
    if( myProgramCodeSize != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.ProgramCodeSize.getValue( ) + " = \"" + myProgramCodeSize + "\"");
    }
    
    if( myProgramDataSize != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.ProgramDataSize.getValue( ) + " = \"" + myProgramDataSize + "\"");
    }
    
    if( myProgramMemoryPoolSize != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.ProgramMemoryPoolSize.getValue( ) + " = \"" + myProgramMemoryPoolSize + "\"");
    }
    
    if( myProgramMemoryHeapSize != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.ProgramMemoryHeapSize.getValue( ) + " = \"" + myProgramMemoryHeapSize + "\"");
    }
    
    if( myChecksum != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.Checksum.getValue( ) + " = \"" + myChecksum + "\"");
    }
    
    if( myReliableProgramLabel != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.ReliableProgramLabel.getValue( ) + " = \"" + myReliableProgramLabel + "\"");
    }
    
    if( myMaxExecInstancesNode != null ) {
      aPrintStream.println("  " + anIndentation + MoDataLM_AttributeName.MaxExecInstancesNode.getValue( ) + " = \"" + myMaxExecInstancesNode + "\"");
    }
    
    // Ends the opening tag. It is printed even when there are no children, so the output always
    // has separate opening and closing tags.
    aPrintStream.println(anIndentation + ">");
    
    // Each child is cast to DistributedFunctionality, which holds because
    // createDistributedFunctionality is the only code here that adds to the Vector.
    if( myDistributedFunctionalities != null ) {
      Iterator distributedFunctionalities = myDistributedFunctionalities.iterator( );
      
      while( distributedFunctionalities.hasNext( ) ) {
        ((DistributedFunctionality)distributedFunctionalities.next( )).print(aPrintStream, "  " + anIndentation);
      }
    }
    
    // The closing tag uses the same indentation as the opening tag, so nested output lines up.
    aPrintStream.println(anIndentation + "</" + LoadModuleSubElementName.MoDataLM.getValue( ) + ">");
    
  }
  
  /**
   * The setters overwrite fields without any checking, so values set after parsing are only
   * checked when validate runs again.
   */
  public void setDeviceLoaderName(String aDeviceLoaderName) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setDeviceLoaderName(String aDeviceLoaderName)",
                                    "aDeviceLoaderName: " + aDeviceLoaderName );
    }
    
    myDeviceLoaderName = aDeviceLoaderName;
  }
  
  public void setDeviceLoaderInformation(String aDeviceLoaderInformation) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setDeviceLoaderInformation(String aDeviceLoaderInformation)",
                                    "aDeviceLoaderInformation: " + aDeviceLoaderInformation );
    }
    
    myDeviceLoaderInformation = aDeviceLoaderInformation;
  }
  
  public void setLoaderName(String aLoaderName) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setLoaderName(String aLoaderName)",
                                    "aLoaderName: " + aLoaderName );
    }
    
    myLoaderName = aLoaderName;
  }
  
  public void setOtherLoaderName(String anOtherLoaderName) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setOtherLoaderName(String anOtherLoaderName)",
                                    "anOtherLoaderName: " + anOtherLoaderName );
    }
    
    myOtherLoaderName = anOtherLoaderName;
  }
  
  public void setFileFormat(String aFileFormat) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setFileFormat(String aFileFormat)",
                                    "aFileFormat: " + aFileFormat );
    }
    
    myFileFormat = aFileFormat;
  }
  
  public void setOtherFileFormat(String anOtherFileFormat) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setOtherFileFormat(String anOtherFileFormat)",
                                    "anOtherFileFormat: " + anOtherFileFormat );
    }
    
    myOtherFileFormat = anOtherFileFormat;
  }
  
  public void setTargetProcessor(String aTargetProcessor) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setTargetProcessor(String aTargetProcessor)",
                                    "aTargetProcessor: " + aTargetProcessor );
    }
    
    myTargetProcessor = aTargetProcessor;
  }
  
  public void setPreload(String aPreload) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setPreload(String aPreload)",
                                    "aPreload: " + aPreload );
    }
    
    myPreload = aPreload;
  }
  
  public void setOseProgramLoadClass(String anOseProgramLoadClass) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setOseProgramLoadClass(String anOseProgramLoadClass)",
                                    "anOseProgramLoadClass: " + anOseProgramLoadClass );
    }
    
    myOseProgramLoadClass = anOseProgramLoadClass;
  }
  
  /**
   * The argument must be non-null, because toString is called on it; the value is stored as its
   * decimal text, so 512 becomes "512" and getProgramCodeSize later parses it back.
   */
  public void setProgramCodeSize(Integer aProgramCodeSize) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setProgramCodeSize(int aProgramCodeSize)",
                                    "aProgramCodeSize: " + aProgramCodeSize );
    }
    
    myProgramCodeSize = aProgramCodeSize.toString( );
  }
  
  /**
   * Stores the decimal text of a non-null Integer, the same as setProgramCodeSize.
   */
  public void setProgramDataSize(Integer aProgramDataSize) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setProgramDataSize(int aProgramDataSize)",
                                    "aProgramDataSize: " + aProgramDataSize );
    }
    
    myProgramDataSize = aProgramDataSize.toString( );
  }
  
  /**
   * Stores the decimal text of a non-null Integer, the same as setProgramCodeSize.
   */
  public void setProgramMemoryPoolSize(Integer aProgramMemoryPoolSize) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setProgramMemoryPoolSize(int aProgramMemoryPoolSize)",
                                    "aProgramMemoryPoolSize: " + aProgramMemoryPoolSize );
    }
    
    myProgramMemoryPoolSize = aProgramMemoryPoolSize.toString( );
  }
  
  /**
   * Stores the decimal text of a non-null Integer, the same as setProgramCodeSize.
   */
  public void setProgramMemoryHeapSize(Integer aProgramMemoryHeapSize) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setProgramMemoryHeapSize(int aProgramMemoryHeapSize)",
                                    "aProgramMemoryHeapSize: " + aProgramMemoryHeapSize );
    }
    
    myProgramMemoryHeapSize = aProgramMemoryHeapSize.toString( );
  }
  
  public void setReliableProgramLabel(String aReliableProgramLabel) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setReliableProgramLabel(String aReliableProgramLabel)",
                                    "aReliableProgramLabel: " + aReliableProgramLabel );
    }
    
    myReliableProgramLabel = aReliableProgramLabel;
  }
  
  public void setMaxExecInstancesNode(String aMaxExecInstancesNode) {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "setMaxExecInstancesNode(String aMaxExecInstancesNode)",
                                    "aMaxExecInstancesNode: " + aMaxExecInstancesNode );
    }
    
    myMaxExecInstancesNode = aMaxExecInstancesNode;
  }
  
  /**
   * Checks run in a fixed order: each attribute on its own, then the loader-name dependency rules,
   * then the number of children, then each child, and last MoDataLM_Validator on the whole object.
   */
  public void validate( ) throws ValidateException {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "validate( )" );
    }
    
    // Each attribute name constant checks its own raw value, which may be null, and receives this
    // element's locator data for error reporting.
    MoDataLM_AttributeName.LoaderName.validate(myLoaderName, super.getLocatorData( ), false);
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "validate( )", "myDeviceLoaderName: " + myDeviceLoaderName );
    }
    
    MoDataLM_AttributeName.DeviceLoaderName.validate(myDeviceLoaderName, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.DeviceLoaderInformation.validate(myDeviceLoaderInformation, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.OtherLoaderName.validate(myOtherLoaderName, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.FileFormat.validate(myFileFormat, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.OtherFileFormat.validate(myOtherFileFormat, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.TargetProcessor.validate(myTargetProcessor, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.Preload.validate(myPreload, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.OseProgramLoadClass.validate(myOseProgramLoadClass, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.ProgramCodeSize.validate(myProgramCodeSize, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.ProgramDataSize.validate(myProgramDataSize, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.ProgramMemoryPoolSize.validate(myProgramMemoryPoolSize, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.ProgramMemoryHeapSize.validate(myProgramMemoryHeapSize, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.ReliableProgramLabel.validate(myReliableProgramLabel, super.getLocatorData( ), false);
    
    MoDataLM_AttributeName.MaxExecInstancesNode.validate(myMaxExecInstancesNode, super.getLocatorData( ), false);
    
    // A loader name equal to the DeviceLoader value requires a device loader name. A missing
    // device loader name is reported as a missing attribute, with a message explaining the
    // dependency.
    if( myLoaderName.equals(MoDataLM_LoaderNameValue.DeviceLoader) && myDeviceLoaderName == null ) {
      super.errorAdditionalInfoAttributeMissing( getClass( ), "validate(String aValue, Locator aLocator)", 
                                                 LoadModuleSubElementName.MoDataLM.getValue( ),
                                                 MoDataLM_AttributeName.DeviceLoaderName.getValue( ), 
                                                 "\n\tThe attribute " + MoDataLM_AttributeName.DeviceLoaderName.getValue( ) + 
                                                 " is mandatory when attribute " + MoDataLM_AttributeName.LoaderName.getValue( ) +
                                                 " has been assigned value " + MoDataLM_LoaderNameValue.DeviceLoader + ".", 
                                                 getLocatorData( ));
    } 
    
    // The reverse rule: a device loader name is reported as an unexpected attribute whenever the
    // loader name is anything other than the DeviceLoader value.
    if( myDeviceLoaderName != null && ! myLoaderName.equals(MoDataLM_LoaderNameValue.DeviceLoader) ) {
      super.errorUnexpectedAttribute( getClass( ), "validate(String aValue, Locator aLocator)", 
                                                 MainElementName.LoadModule.getValue( ), 
                                                 LoadModuleSubElementName.MoDataLM.getValue( ),
                                                 new String[ ]{MoDataLM_AttributeName.DeviceLoaderName.getValue( )}, 
                                                 "Attribute " + MoDataLM_AttributeName.DeviceLoaderName.getValue( ) + 
                                                 " is not allowed if attribute " + MoDataLM_AttributeName.LoaderName.getValue( ) +
                                                 " not has been assigned the value " + MoDataLM_LoaderNameValue.DeviceLoader + ".", 
                                                 getLocatorData( ));
    } 
    
    // Device loader information is likewise allowed only with the DeviceLoader value, but unlike
    // the device loader name it is never required.
    if( myDeviceLoaderInformation != null && ! myLoaderName.equals(MoDataLM_LoaderNameValue.DeviceLoader) ) {
      super.errorUnexpectedAttribute( getClass( ), "validate(String aValue, Locator aLocator)", 
                                                 MainElementName.LoadModule.getValue( ), 
                                                 LoadModuleSubElementName.MoDataLM.getValue( ),
                                                 new String[ ]{MoDataLM_AttributeName.DeviceLoaderInformation.getValue( )}, 
                                                 "Attribute " + MoDataLM_AttributeName.DeviceLoaderInformation.getValue( ) + 
                                                 " is not allowed if attribute " + MoDataLM_AttributeName.LoaderName.getValue( ) +
                                                 " not has been assigned the value " + MoDataLM_LoaderNameValue.DeviceLoader + ".", 
                                                 getLocatorData( ));
    } 
    
    
    // Checks the collection of children as a whole, with this element's locator data, before any
    // single child is checked.
    MoDataLM_SubElementName.DistributedFunctionality.validate(myDistributedFunctionalities, super.getLocatorData( ));
    
    // Each child runs its own validate, so an error in a nested element comes up through this
    // method.
    Iterator distributedFunctionalities = myDistributedFunctionalities.iterator( );
      
    while( distributedFunctionalities.hasNext( ) ) {
      ((DistributedFunctionality)distributedFunctionalities.next( )).validate( );
    }
    
    // The whole-object check runs last, after every attribute and child has passed its own checks.
    MoDataLM_Validator.validate(this, getLocatorData( ));
    
  }
  
  /**
   * Makes one child from its attributes and locator, appends it, and returns it to create.
   */
  private DocumentObjectInterface createDistributedFunctionality(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException {
    
    if( Trace.valid( getClass( ), 20 ) ) {
      Trace.debug( getClass( ), 20, "createDistributedFunctionality(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                    "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
    }
    
    // addElement appends at the end, which keeps the children in the order their elements appeared
    // and gives print its output order.
    myDistributedFunctionalities.addElement(new DistributedFunctionality(anAttributeList, aLocator));
    
    // lastElement is the child just added, because addElement appends at the end of the Vector.
    return(DistributedFunctionality)myDistributedFunctionalities.lastElement( );
  }
  
}
