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
 *  Class representing the static structure of the element OldSubrackProdType
 *
 */
public class OldSubrackProdType extends ParsedData implements DocumentObjectInterface {


 /**
  * Attribute productNumber of this element
  */
 private String myProductNumber = null;

 /**
  * Attribute revision of this element
  */
 private String myRevision = null;


 /**
  * Creates a new OldSubrackProdType object handling the AttributeList received
  * 
  * @throws UnexpectedAttributeException
  *             upon receiving any unexpected Attribute
  */
 public OldSubrackProdType( AttributeList anAttributeList, Locator aLocator )throws UnexpectedAttributeException{


  // save the locator data
  super( aLocator );
  // Level 20 guards the trace, so the debug string is only built when tracing at that level is on.
  if( Trace.valid( this.getClass(), 20 ) ){

   Trace.debug( this.getClass(), 20, "OldSubrackProdType(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );

  }

  // check for unexpected Attribute
  String[] anUnexpectedAttributeNames = OldSubrackProdTypeAttributeName.verifyNames( anAttributeList );
  // An empty array means every name was allowed, while null or any entry counts as failure. A
  // missing productNumber or revision is not caught here but in validate().
  if( ( anUnexpectedAttributeNames == null )
   || ( anUnexpectedAttributeNames.length > 0 ) ){

   // raise exception upon any unexpected Attribute
    super.handleUnexpectedAttribute(  "OldSubrackProdType(AttributeList anAttributeList, Locator aLocator)", SubrackProdTypeReplacementSubElementName.OldSubrackProdType.getValue(), anUnexpectedAttributeNames, aLocator );

  } // if unexpected attributes

  // assign the value of the productNumber Attribute
  myProductNumber = anAttributeList.getValue( OldSubrackProdTypeAttributeName.ProductNumber.getValue() );
  // assign the value of the revision Attribute
  myRevision = anAttributeList.getValue( OldSubrackProdTypeAttributeName.Revision.getValue() );

 } // != OldSubrackProdType(AttributeList anAttributeList, Locator aLocator)


  /**
   * Factory method to create object of DocumentObjectInterface child
   * classes
   * 
   * @throws ParseException
   *             upon receiving any unexpected element
   */
  public DocumentObjectInterface create( String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator )throws ParseException{

   // OldSubrackProdType has no child elements. Every name goes to handleUnexpectedElement, so
   // nothing is accepted here.
   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );

   }

   // raise exception upon any unexpected element
   return super.handleUnexpectedElement( "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", SubrackProdTypeReplacementSubElementName.OldSubrackProdType.getValue(), aDocumentObjectName, aLocator );

  } // != create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)


  /**
   * Gets the value of the ProductNumber Attribute
   */
  public String getProductNumber(){

   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "getProductNumber( )" );

   }

   // Null when the attribute was absent and setProductNumber has not supplied a value. A value set
   // directly may not have passed the length check yet.
   return myProductNumber;

  } // != getProductNumber()


  /**
   * Gets the value of the Revision Attribute
   */
  public String getRevision(){

   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "getRevision( )" );

   }

   // Kept as the raw string and null when absent. Its 1 to 7 length bound is only applied by
   // validate().
   return myRevision;

  } // != getRevision()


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
   aPrintStream.println( anIndentation + "<" + SubrackProdTypeReplacementSubElementName.OldSubrackProdType.getValue() );

   // print attribute productNumber if exists
   if( myProductNumber != null ){

    // Each attribute gets its own line only when non-null. For example, with anIndentation "  "
    // and both set, there are four lines: the element line, productNumber and revision indented
    // four spaces, then "  />".
    aPrintStream.println( anIndentation + "  " + OldSubrackProdTypeAttributeName.ProductNumber.getValue() + " = \"" + myProductNumber + "\"" );

   } // if attribute productNumber exists

   // print attribute revision if exists
   if( myRevision != null ){

    aPrintStream.println( anIndentation + "  " + OldSubrackProdTypeAttributeName.Revision.getValue() + " = \"" + myRevision + "\"" );

   } // if attribute revision exists

   // close the element
   aPrintStream.println( anIndentation + "/>" );

  } // != print( PrintStream aPrintStream, String anIndentation )


  /**
   * Sets the value of the ProductNumber Attribute
   */
  public void setProductNumber( String aProductNumber ){

   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "setProductNumber(String aProductNumber)", "aProductNumber: " + aProductNumber );

   }

   // No length check here; validate() applies the 8 to 24 bound later. Null makes validate()
   // report productNumber as missing.
   myProductNumber = aProductNumber;

  } // != setProductNumber( String aProductNumber )


  /**
   * Sets the value of the Revision Attribute
   */
  public void setRevision( String aRevision ){

   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "setRevision(String aRevision)", "aRevision: " + aRevision );

   }

   // No length check here; validate() applies the 1 to 7 bound later. Null makes validate() report
   // revision as missing.
   myRevision = aRevision;

  } // != setRevision( String aRevision )


  /**
   * Validates this OldSubrackProdType
   * 
   * @throws ValidateException
   *             upon a validate error
   */
  public void validate()throws ValidateException{

   // productNumber is checked before revision. If its check throws, revision is never checked, so
   // only the first failure is reported.
   if( Trace.valid( this.getClass(), 20 ) ){

    Trace.debug( this.getClass(), 20, "validate( )" );

   }

   // check value of the productNumber Attribute
   OldSubrackProdTypeAttributeName.ProductNumber.validate( myProductNumber, super.getLocatorData() );

   // check value of the revision Attribute
   OldSubrackProdTypeAttributeName.Revision.validate( myRevision, super.getLocatorData() );

  } // != validate()

 } // != OldSubrackProdType
