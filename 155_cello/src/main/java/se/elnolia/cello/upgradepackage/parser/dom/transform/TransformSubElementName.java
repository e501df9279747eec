/*
 * Describes TransformValue as a required sub-element of Transform through a single shared
 * constant, since the constructor is private. Both validate overloads pass the Transform element
 * name to the ElementProperty checks: one checks a collection of parsed objects, the other a
 * single one.
 */
package se.elnolia.cello.upgradepackage.parser.dom.transform;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * The sub-element of the UCF's Transform element.
 */
public class TransformSubElementName extends ElementProperty
{
  /**
   * true marks the sub-element as required; the name is taken from Transform so both classes use
   * the same string.
   */
  public static final TransformSubElementName Value = new TransformSubElementName(Transform.VALUE_ELEMENT_NAME, true);

  private TransformSubElementName(String anElementProperty, boolean aRequired)
  {
    super(anElementProperty, aRequired);
  }

  public void validate(Collection aDocumentObjects, Locator aLocatorData) throws ValidateException
  {
    super.validate(MainElementName.Transform.getValue(), aDocumentObjects, aLocatorData);
  }

  public void validate(ParsedData aDocumentObjectInterface, Locator aLocatorData) throws ValidateException
  {
    super.validate(MainElementName.Transform.getValue(), aDocumentObjectInterface, aLocatorData);
  }
}
