package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * PreUpgradeSuSubElementName is a a property class containing element names
 * for elements nested inside the PreUpgradeSu element.
 */
public class PreUpgradeSuSubElementName extends ElementProperty {

  /**
   * The AddJavaLM PreUpgradeSuSubElementName.
   */
  public static final PreUpgradeSuSubElementName AddJavaLM =
    new PreUpgradeSuSubElementName("AddJavaLM");
  
  /**
   * The RemoveJavaLM PreUpgradeSuSubElementName.
   */
  public static final PreUpgradeSuSubElementName RemoveJavaLM =
    new PreUpgradeSuSubElementName("RemoveJavaLM");
  
  /**
   * Construct a PreUpgradeSuSubElementName.
   * 
   * @param aValue          the value of the element name.
   */
  public PreUpgradeSuSubElementName(String aValue) {
    // Unlike the sibling name classes, this constructor is public, so instances are not unique.
    // Compare them with equals, never with ==.
    super(aValue);
  }
  
  /**
   * Check if this PreUpgradeSuSubElementName is equal to another.
   * 
   * @param anElementName
   *  an instance of a PreUpgradeSuSubElementName to compare with this
   *  PreUpgradeSuSubElementName.
   *  
   * @return true if equal, false if not.
   */
  public boolean equals(PreUpgradeSuSubElementName anElementName) {
    // This overloads Object.equals rather than overriding it, so it is chosen only when the
    // argument's static type is this class. A null argument throws NullPointerException.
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
    // Counts are checked with PreUpgradeSu as the parent element name. The name held by this
    // constant plays no part in that.
    super.validate(InstallStepSubElementName.PreUpgradeSu.getValue(), aCollection, aLocatorData);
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
    // A single instance is checked under the same PreUpgradeSu parent name as the collection check
    // above.
    super.validate(InstallStepSubElementName.PreUpgradeSu.getValue(), aParsedData, aLocatorData);
  }

}
