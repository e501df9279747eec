package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * SoftJvmUpgradeSubElementName is a a property class containing element names
 * for elements nested inside the SoftJvmUpgrade element.
 * 
 */
public class SoftJvmUpgradeSubElementName extends ElementProperty {

  /**
   * The LoadJavaLM SoftJvmUpgradeSubElementName.
   */
  public static final SoftJvmUpgradeSubElementName LoadJavaLM =
    new SoftJvmUpgradeSubElementName(
      "LoadJavaLM", false
    );

  /**
   * The UnloadJavaLM SoftJvmUpgradeSubElementName.
   */
  public static final SoftJvmUpgradeSubElementName UnloadJavaLM =
      new SoftJvmUpgradeSubElementName(
        "UnloadJavaLM", false
      );

  /**
   * Construct an SoftJvmUpgradeSubElementName.
   * 
   * This constructor is private to ensure that instances can only be created
   * internally by this class.  This means that other classes have to 
   * use this class's static read-only property data items when they want
   * a SoftJvmUpgradeSubElementName instance - and this enables direct 
   * equality comparison.  (This is why there's no accessor for this constructor!)
   * 
   * @param aValue          the value of the element name.
   * @param aMandatory      true if mandatory, false if not.
   */
  private SoftJvmUpgradeSubElementName(String aValue, boolean aMandatory) {
    // Because the constructor is private, LoadJavaLM and UnloadJavaLM are the only instances. Both
    // pass false for mandatory, so neither child element is required.
    super(aValue, aMandatory);
  }
  
  /**
   * Check if this SoftJvmUpgradeSubElementName is equal to another.
   * 
   * @param anElementName
   *  an instance of a SoftJvmUpgradeSubElementName to compare with this
   *  SoftJvmUpgradeSubElementName.
   *  
   * @return true if equal, false if not.
   */
  public boolean equals(SoftJvmUpgradeSubElementName anElementName) {
    // This is an overload, not Object.equals. It compares by name value, and a null argument
    // throws NullPointerException.
    return super.equals(anElementName.getValue());
  }

  /**
   * Validate that a collection of instances of "sub-elements" that 
   * may be nested inside an element of this name are valid.
   * 
   * The method receives a collection, and counts the number of elements found
   * therein.
   * 
   * Validation of objects in the collection is NOT performed, this is done 
   * using other methods.
   * 
   * @param aCollection
   * A collection containing instances to be validated.
   * 
   * @param aLocatorData
   * The locator: where an exception occurred.
   * 
   * @throws ValidateException
   * An exception indicating which validation failed
   */
  public void validate(Collection aCollection, Locator aLocatorData) throws ValidateException {
    // Counts are checked with SoftJvmUpgrade as the parent element name. The contents of each
    // child are validated by the child itself.
    super.validate(InstallStepSubElementName.SoftJvmUpgrade.getValue(), aCollection, aLocatorData);
  }

  /**
   * Validate that a single instance of a "sub-element" that 
   * may be nested inside an element of this name is valid.
   * 
   * Validation of the object's contents is NOT performed, this is done 
   * using other methods.
   * 
   * @param aParsedData
   * The instance to be validated.
   * 
   * @param aLocatorData
   * The locator: where an exception occurred.
   * 
   * @throws ValidateException
   * An exception indicating which validation failed
   */
  public void validate(ParsedData aParsedData, Locator aLocatorData) throws ValidateException {
    // A single instance is checked under the same SoftJvmUpgrade parent name as the collection
    // check.
    super.validate(InstallStepSubElementName.SoftJvmUpgrade.getValue(), aParsedData, aLocatorData);
  }

}
