/*
 * Defines the single sub-element name allowed inside PiuTypeNodeTypeAddition,
 * NodeTypeSpecificPiuTypeList, as a constant built with the required flag set to true. The private
 * constructors keep that constant the only instance. Its validate methods pass the parent name to
 * ElementProperty, so failures name PiuTypeNodeTypeAddition.
 */
package se.elnolia.cello.upgradepackage.parser.dom.deltaaddition;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class PiuTypeNodeTypeAdditionSubElementName extends ElementProperty
{
  public static final PiuTypeNodeTypeAdditionSubElementName NodeTypeSpecificPiuTypeList = new PiuTypeNodeTypeAdditionSubElementName("NodeTypeSpecificPiuTypeList", true);

  private PiuTypeNodeTypeAdditionSubElementName(String anElementProperty)
  {
    super(anElementProperty);
  }

  private PiuTypeNodeTypeAdditionSubElementName(String anElementProperty, boolean aRequired)
  {
    super(anElementProperty, aRequired);
  }

  /**
   * Compare this object to the specified <code>Object</code>
   * @param obj the object to compare with.
   * @return true if the objects are the same, otherwise false.
   */
  public boolean equals(PiuTypeNodeTypeAdditionSubElementName obj)
  {
    // This overloads rather than overrides equals(Object), so it is chosen only when the
    // argument's static type is this class. A null argument throws NullPointerException at
    // getValue.
    return (super.equals(obj.getValue()));
  }

  public void validate(Collection aDocumentObjects, Locator aLocatorData) throws ValidateException
  {
    super.validate(DeltaAdditionSubElementName.PiuTypeNodeTypeAddition.getValue(), aDocumentObjects, aLocatorData);
  }

  public void validate(ParsedData aDocumentObjectInterface, Locator aLocatorData) throws ValidateException
  {
    super.validate(DeltaAdditionSubElementName.PiuTypeNodeTypeAddition.getValue(), aDocumentObjectInterface, aLocatorData);
  }
}
