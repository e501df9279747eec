package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * Type safe enumeration: All attributes of the OldSubrackProdType element
 *
 */
public class OldSubrackProdTypeAttributeName extends AttributeProperty {


 /*
 * Only the instances declared here exist, since the constructor is private.
 */

 /**
  * The ProductNumber attribute of the OldSubrackProdType element
  */
 public static final OldSubrackProdTypeAttributeName ProductNumber = new OldSubrackProdTypeAttributeName( "productNumber", true );

 /**
  * The Revision attribute of the OldSubrackProdType element
  */
 public static final OldSubrackProdTypeAttributeName Revision = new OldSubrackProdTypeAttributeName( "revision", true );


 /**
  * Private constructor to ensure only one instance of this class exists
  */
 private OldSubrackProdTypeAttributeName( String aValue, boolean anIsMandatory ){


  // super - save value
  super( aValue, anIsMandatory );

 } // != OldSubrackProdTypeAttributeName(String aValue, boolean anIsMandatory)


 /**
  * Compares the object with another instance of the same OldSubrackProdTypeAttributeName class.
  * 
  * @return true if both instances have the same value - otherwise false
  */
 public boolean equals( OldSubrackProdTypeAttributeName anOldSubrackProdTypeAttributeName ){

  // Compares by attribute name string, not by identity. The argument is dereferenced, so it must
  // not be null.
  return super.equals( anOldSubrackProdTypeAttributeName.getValue() );

 } // != equals( OldSubrackProdTypeAttributeName anOldSubrackProdTypeAttributeName )


 /**
  * Validate the value of the OldSubrackProdType Attribute
  * 
  * @param aValue Value of the attribute
  * @param aLocator the Locator object, contains data about current parse status
  * @throws ValidateException upon a validate error
  */
 public void validate( String aValue, Locator aLocator )throws ValidateException{

  // check mandatory attributes
  if( aValue == null ){

   // Both declared attributes are mandatory, so null always reaches errorAttributeMissing. A
   // non-mandatory null would pass with no further check.
   if( isMandatory ){

    super.errorAttributeMissing( OldSubrackProdTypeAttributeName.class, "validate(String aValue, Locator aLocator)", SubrackProdTypeReplacementSubElementName.OldSubrackProdType.getValue(), super.getValue(), aLocator );

   } // if attribute is mandatory

  } // if attribute is not given
  else{

   // check specific attribute
   if( this.getValue().equals( ProductNumber.getValue() ) ){

    // Dispatch is by name string. A new attribute needs its own branch here, or its non-null
    // values pass unchecked.
    OldSubrackProdTypeProductNumberValue.validate( aValue, aLocator );

   } // if productNumber
   else if( this.getValue().equals( Revision.getValue() ) ){

    // Null never reaches the value validators, because that case is handled above.
    OldSubrackProdTypeRevisionValue.validate( aValue, aLocator );

   } // if revision

  } // else attribute is given

 } // != validate( String aValue, Locator aLocator )


 /**
  * Verify received attribute list
  *
  * @param anAttributeList Attribute list to check
  */
 public static String[] verifyNames( AttributeList anAttributeList ){

  // Both names must be listed, or the constructor rejects the missing one as unexpected.
  String[] someAttributeNames = { ProductNumber.getValue(),  Revision.getValue() };

  return verifyNames( anAttributeList, someAttributeNames );

 } // != verifyNames( AttributeList anAttributeList )

} // != OldSubrackProdTypeAttributeName
