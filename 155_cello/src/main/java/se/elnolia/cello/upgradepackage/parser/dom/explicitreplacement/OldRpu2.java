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
 *  Class representing the static structure of the element OldRpu2
 *
 */
public class OldRpu2 extends ParsedData implements DocumentObjectInterface {


 /**
  * Attribute rpLabel of this element
  */
 private String myRpLabel = null;


 /**
  * Creates a new OldRpu2 object handling the AttributeList received
  * 
  * @throws UnexpectedAttributeException
  *             upon receiving any unexpected Attribute
  */
 public OldRpu2( AttributeList anAttributeList, Locator aLocator )throws UnexpectedAttributeException{


  // save the locator data
  super( aLocator );
  // Level 20 guards the trace, so the debug string is only built when tracing at that level is on.
  if( Trace.valid( this.getClass(), 20 ) ){

   Trace.debug( this.getClass(), 20, "OldRpu2(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );

  }

  // check for unexpected Attribute
  String[] anUnexpectedAttributeNames = OldRpu2_AttributeName.verifyNames( anAttributeList );
  // Null or a non-empty array both count as failure; an empty array means every name was allowed.
  // A missing rpLabel is not caught here but in validate().
  if( ( anUnexpectedAttributeNames == null )
   || ( anUnexpectedAttributeNames.length > 0 ) ){

   // raise exception upon any unexpected Attribute
    super.handleUnexpectedAttribute(  "OldRpu2(AttributeList anAttributeList, Locator aLocator)", RpuAdditionSubElementName.OldRpu2.getValue(), anUnexpectedAttributeNames, aLocator );

  } // if unexpected attributes

  // assign the value of the rpLabel Attribute
  myRpLabel = anAttributeList.getValue( OldRpu2_AttributeName.RpLabel.getValue() );

 } // != OldRpu2(AttributeList anAttributeList, Locator aLocator)


  /**
   * Factory method to create object of DocumentObjectInterface child
   * classes
   * 
   * @throws ParseException
   *             upon receiving any unexpected element
   */
  public DocumentObjectInterface create( String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator )throws ParseException{

   // OldRpu2 takes no child elements. Every name goes to handleUnexpectedElement, so nothing is
   // accepted here.
   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );

   }

   // raise exception upon any unexpected element
   return super.handleUnexpectedElement( "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", RpuAdditionSubElementName.OldRpu2.getValue(), aDocumentObjectName, aLocator );

  } // != create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)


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
   aPrintStream.println( anIndentation + "<" + RpuAdditionSubElementName.OldRpu2.getValue() );

   // print attribute rpLabel if exists
   if( myRpLabel != null ){

    // Printed as stored and indented two spaces past the element line. When rpLabel is null, the
    // output is just the opening line and the "/>" line.
    aPrintStream.println( anIndentation + "  " + OldRpu2_AttributeName.RpLabel.getValue() + " = \"" + myRpLabel + "\"" );

   } // if attribute rpLabel exists

   // close the element
   aPrintStream.println( anIndentation + "/>" );

  } // != print( PrintStream aPrintStream, String anIndentation )


  /**
   * Sets the value of the RpLabel Attribute
   */
  public void setRpLabel( String anRpLabel ){

   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "setRpLabel(String anRpLabel)", "anRpLabel: " + anRpLabel );

   }

   // No check happens here. A null or badly formed label is only noticed when validate() runs.
   myRpLabel = anRpLabel;

  } // != setRpLabel( String anRpLabel )


  /**
   * Validates this OldRpu2
   * 
   * @throws ValidateException
   *             upon a validate error
   */
  public void validate()throws ValidateException{

   // Unlike OldRpu, the check runs in AttributeProperty.validate through OldRpu2_AttributeName,
   // using the OldRpu2 element name.
   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "validate( )" );

   }

   // check value of the rpLabel Attribute
   OldRpu2_AttributeName.RpLabel.validate( myRpLabel, super.getLocatorData() );

  } // != validate()

 } // != OldRpu2
