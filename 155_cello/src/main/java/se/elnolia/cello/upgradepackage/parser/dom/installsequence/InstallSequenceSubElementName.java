/*
 * Holds constants for the two kinds of child element an install sequence contains, UpgradeCaseRef
 * and InstallStep, both created with the mandatory flag set. Its validate methods forward to
 * ElementProperty with the install-sequence element name as the parent, so checks on a child
 * collection or on a single element are reported against that parent.
 */
package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class InstallSequenceSubElementName extends ElementProperty
{
  public static final InstallSequenceSubElementName UpgradeCaseRef =
      new InstallSequenceSubElementName("UpgradeCaseRef", true);
  
  public static final InstallSequenceSubElementName InstallStep =
      new InstallSequenceSubElementName("InstallStep", true);
  
  /**
   * Init constructor
   */
  private InstallSequenceSubElementName( String  aName,
                                         boolean isMandatory
                                       )
  {
    super(aName, isMandatory);
  }
  
  /**
   * Special equals function only accepting the class InstallSequenceSubElementName
   */
  public boolean equals ( InstallSequenceSubElementName aPropertyObject )
  {
    // Compares by name string only. A null argument throws NullPointerException from getValue.
    return super.equals(aPropertyObject.getValue());
  }
  
  /**
   * Validate the stored elements
   */
  public void validate ( Collection elements, Locator locator ) throws ValidateException
  {
    // InstallSequence calls this with each child vector; ElementProperty decides what the
    // mandatory flag requires of the collection.
    super.validate(MainElementName.InstallSequence.getValue(), 
                   elements, 
                   locator
                  );
  }
  
  /**
   * Validate the stored element
   */
  public void validate ( ParsedData superRootElement, Locator locator ) throws ValidateException
  {
    // Single-element form of the check above, with the same parent name passed along.
    super.validate(MainElementName.InstallSequence.getValue(), 
                   superRootElement, 
                   locator
                  );
  }
}
