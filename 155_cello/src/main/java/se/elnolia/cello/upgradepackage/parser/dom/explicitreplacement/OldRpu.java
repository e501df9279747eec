package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 *  Class representing the static structure of the element OldRpu
 *
 */
public class OldRpu extends ParsedData implements DocumentObjectInterface {


 /**
  * Attribute rpLabel of this element
  */
 private String myRpLabel = null;


 /**
  * Creates a new OldRpu object handling the AttributeList received
  * 
  * @throws UnexpectedAttributeException
  *             upon receiving any unexpected Attribute
  */
 public OldRpu( AttributeList anAttributeList, Locator aLocator )throws UnexpectedAttributeException{


  // save the locator data
  super( aLocator );
  // Level 20 guards the trace, so the debug string is only built when tracing at that level is on.
  if( Trace.valid( this.getClass(), 20 ) ){

   Trace.debug( this.getClass(), 20, "OldRpu(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );

  }

  // check for unexpected Attribute
  String[] anUnexpectedAttributeNames = OldRpuAttributeName.verifyNames( anAttributeList );
  // An empty array means every name is allowed, and null is also treated as a failure. Only
  // unknown names are checked here. A missing mandatory rpLabel still passes until validate()
  // runs.
  if( ( anUnexpectedAttributeNames == null )
   || ( anUnexpectedAttributeNames.length > 0 ) ){

   // raise exception upon any unexpected Attribute
    super.handleUnexpectedAttribute(  "OldRpu(AttributeList anAttributeList, Locator aLocator)", RpuAdditionSubElementName.OldRpu.getValue(), anUnexpectedAttributeNames, aLocator );

  } // if unexpected attributes

  // assign the value of the rpLabel Attribute
  myRpLabel = anAttributeList.getValue( OldRpuAttributeName.RpLabel.getValue() );

 } // != OldRpu(AttributeList anAttributeList, Locator aLocator)


  /**
   * Factory method to create object of DocumentObjectInterface child
   * classes
   * 
   * @throws ParseException
   *             upon receiving any unexpected element
   */
  public DocumentObjectInterface create( String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator )throws ParseException{

   // OldRpu has no child elements. Every name, even a known one, goes to handleUnexpectedElement,
   // so no child is accepted here.
   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );

   }

   // raise exception upon any unexpected element
   return super.handleUnexpectedElement( "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", RpuAdditionSubElementName.OldRpu.getValue(), aDocumentObjectName, aLocator );

  } // != create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)


  /**
  * Prints this object on the PrintStream.
  *
  * @param aPrintStream the PrintStream to print this object on
  * @param anIndentation the beginning indentation to use for this object
  */
  public void print( PrintStream aPrintStream, String anIndentation ){

   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation );

   }

   // print element name
   aPrintStream.println( anIndentation + "<" + RpuAdditionSubElementName.OldRpu.getValue() );

   // print attribute rpLabel if exists
   if( myRpLabel != null ){

    // The label is printed as stored. With anIndentation "  ", this line starts with four spaces,
    // two more than the element line. When rpLabel is null, only the opening and closing lines
    // appear.
    aPrintStream.println( anIndentation + "  " + OldRpuAttributeName.RpLabel.getValue() + " = \"" + myRpLabel + "\"" );

   } // if attribute rpLabel exists

   // close the element
   aPrintStream.println( anIndentation + "/>" );

  } // != print( PrintStream aPrintStream, String anIndentation )


  /**
   * Validates this OldRpu
   * 
   * @throws ValidateException
   *             upon a validate error
   */
  public void validate()throws ValidateException{

   // Only presence is checked, so any non-null rpLabel of any length passes. Neither the
   // constructor nor setRpLabel checks the value, so this must be called after either.
   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "validate( )" );

   }

   // check value of the rpLabel Attribute
   OldRpuAttributeName.RpLabel.validate( myRpLabel, super.getLocatorData() );

  } // != validate()


  /**
   * Gets the value of the RpLabel Attribute
   */
  public String getRpLabel(){

   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "getRpLabel( )" );

   }

   // Null when the attribute was absent from the parsed list and setRpLabel has not supplied a
   // value.
   return myRpLabel;

  } // != getRpLabel()


  /**
   * Sets the value of the RpLabel Attribute
   */
  public void setRpLabel( String anRpLabel ){

   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "setRpLabel(String anRpLabel)", "anRpLabel: " + anRpLabel );

   }

   // The value is stored without checks. Passing null makes a later validate() report the
   // mandatory rpLabel as missing.
   myRpLabel = anRpLabel;

  } // != setRpLabel( String anRpLabel )

 } // != OldRpu
