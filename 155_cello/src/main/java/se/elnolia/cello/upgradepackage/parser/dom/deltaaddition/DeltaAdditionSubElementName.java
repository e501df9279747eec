package se.elnolia.cello.upgradepackage.parser.dom.deltaaddition;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * Enumeration class for holding the sub element name of the <b>DeltaAddition</b> element.
 *
 * <br>
 * <br>
 */
public class DeltaAdditionSubElementName extends ElementProperty
{
  /**
   * Required is false, which marks PiuTypeNodeTypeAddition as optional inside DeltaAddition.
   */
  public static final DeltaAdditionSubElementName PiuTypeNodeTypeAddition = new DeltaAdditionSubElementName("PiuTypeNodeTypeAddition", false);

  private DeltaAdditionSubElementName(String anElementProperty)
  {
    super(anElementProperty);
  }

  private DeltaAdditionSubElementName(String anElementProperty, boolean aRequired)
  {
    // The constructors are private, so only the declared constant exists.
    super(anElementProperty, aRequired);
  }

  /**
   * Compare this object to the specified <code>Object</code>
   * @param obj the object to compare with.
   * @return true if the objects are the same, otherwise false.
   */
  public boolean equals(DeltaAdditionSubElementName obj)
  {
    // This overload is chosen only for a DeltaAdditionSubElementName argument. A null argument
    // throws NullPointerException.
    return (super.equals(obj.getValue()));
  }

  public void validate(Collection aDocumentObjects, Locator aLocatorData) throws ValidateException
  {
    // Both validate overloads pass DeltaAddition as the parent element name.
    super.validate(MainElementName.DeltaAddition.getValue(), aDocumentObjects, aLocatorData);
  }

  public void validate(ParsedData aDocumentObjectInterface, Locator aLocatorData) throws ValidateException
  {
    super.validate(MainElementName.DeltaAddition.getValue(), aDocumentObjectInterface, aLocatorData);
  }
}
