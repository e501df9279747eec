package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * Type safe enumeration: All attributes of the OldRpu element
 *
 */
public class OldRpuAttributeName extends AttributeProperty {


 /*
 * Only the instances declared here exist, since the constructor is private.
 */

 /**
  * The RpLabel attribute of the OldRpu element
  */
 public static final OldRpuAttributeName RpLabel = new OldRpuAttributeName( "rpLabel", true );


 /**
  * Private constructor to ensure only one instance of this class exists
  */
 private OldRpuAttributeName( String aValue, boolean anIsMandatory ){


  // super - save value
  super( aValue, anIsMandatory );

 } // != OldRpuAttributeName(String aValue, boolean anIsMandatory)


 /**
  * Compares the object with another instance of the same OldRpuAttributeName class.
  * 
  * @return true if both instances have the same value - otherwise false
  */
 public boolean equals( OldRpuAttributeName anOldRpuAttributeName ){

  // Compares by attribute name string, not by identity. The argument is dereferenced, so it must
  // not be null.
  return super.equals( anOldRpuAttributeName.getValue() );

 } // != equals( OldRpuAttributeName anOldRpuAttributeName )


 /**
  * Validate the value of the OldRpu Attribute
  * 
  * @param aValue Value of the attribute
  * @param aLocator the Locator object, contains data about current parse status
  * @throws ValidateException upon a validate error
  */
 public void validate( String aValue, Locator aLocator )throws ValidateException{

  // RpLabel, the only instance, is mandatory, so a null value always reaches
  // errorAttributeMissing. A non-null value is accepted with no length or content check.
  if( ( aValue == null )
   && isMandatory ){

   super.errorAttributeMissing( OldRpuAttributeName.class, "validate(String aValue, Locator aLocator)", RpuAdditionSubElementName.OldRpu.getValue(), super.getValue(), aLocator );

  } // if attribute is not given and is mandatory

 } // != validate( String aValue, Locator aLocator )


 /**
  * Verify received attribute list
  *
  * @param anAttributeList Attribute list to check
  */
 public static String[] verifyNames( AttributeList anAttributeList ){

  // rpLabel is the only allowed name. A constant added above but not listed here makes the
  // constructor reject that attribute.
  String[] someAttributeNames = { RpLabel.getValue() };

  return verifyNames( anAttributeList, someAttributeNames );

 } // != verifyNames( AttributeList anAttributeList )

} // != OldRpuAttributeName
