package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * Type safe enumeration: All attributes of the OldRpu2 element
 *
 */
public class OldRpu2_AttributeName extends AttributeProperty {


 /*
 * Only the instances declared here exist, since the constructor is private.
 */

 /**
  * The RpLabel attribute of the OldRpu2 element
  */
 public static final OldRpu2_AttributeName RpLabel = new OldRpu2_AttributeName( "rpLabel", true );


 /**
  * Private constructor to ensure only one instance of this class exists
  */
 private OldRpu2_AttributeName( String aValue, boolean anIsMandatory ){


  // super - save value
  super( aValue, anIsMandatory );

 } // != OldRpu2_AttributeName(String aValue, boolean anIsMandatory)


 /**
  * Compares the object with another instance of the same OldRpu2_AttributeName class.
  * 
  * @return true if both instances have the same value - otherwise false
  */
 public boolean equals( OldRpu2_AttributeName anOldRpu2_AttributeName ){

  // Compares by attribute name string, not by identity. The argument is dereferenced, so it must
  // not be null. This overloads equals and does not replace equals(Object).
  return super.equals( anOldRpu2_AttributeName.getValue() );

 } // != equals( OldRpu2_AttributeName anOldRpu2_AttributeName )


 /**
  * Validate the value of the OldRpu2 Attribute
  * 
  * @param aValue Value of the attribute
  * @param aLocator the Locator object, contains data about current parse status
  * @throws ValidateException upon a validate error
  */
 public void validate( String aValue, Locator aLocator )throws ValidateException{

  // The mandatory check is left to AttributeProperty, which gets the OldRpu2 element name together
  // with the value and locator.
  super.validate( RpuAdditionSubElementName.OldRpu2.getValue(), aValue, aLocator );

 } // != validate( String aValue, Locator aLocator )


 /**
  * Verify received attribute list
  *
  * @param anAttributeList Attribute list to check
  */
 public static String[] verifyNames( AttributeList anAttributeList ){

  // rpLabel is the only allowed name, and any other attribute in the list is returned as
  // unexpected. A new constant must be listed here too, or the constructor rejects it.
  String[] someAttributeNames = { RpLabel.getValue() };

  return verifyNames( anAttributeList, someAttributeNames );

 } // != verifyNames( AttributeList anAttributeList )

} // != OldRpu2_AttributeName
