/*
 * Defines the two child element names allowed inside PiuTypeReplacement as fixed constants and
 * forwards their validation to ElementProperty, adding the parent element's name. Because both
 * constructors are private, OldPiuType and NewPiuType are the only instances.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class PiuTypeReplacementSubElementName
  extends ElementProperty
{
  /**
   * OldPiuType passes true as aRequired, while NewPiuType uses the one-argument constructor and so
   * leaves that setting to whatever ElementProperty uses by default.
   */
  public final static PiuTypeReplacementSubElementName  OldPiuType = new PiuTypeReplacementSubElementName("OldPiuType", true);
  public final static PiuTypeReplacementSubElementName  NewPiuType = new PiuTypeReplacementSubElementName("NewPiuType");

  private PiuTypeReplacementSubElementName(String aValue)
  {
    super(aValue);
  }

	private PiuTypeReplacementSubElementName(String aValue, boolean aRequired)
  {
    super(aValue, aRequired);
  }

  /**
   * This overloads rather than overrides Object.equals and compares by name string; it is chosen
   * only when the argument's static type is this class, and a null argument throws
   * NullPointerException.
   */
  public boolean equals(PiuTypeReplacementSubElementName anElement)
  {
    return super.equals(anElement.getValue());
  }
  
  public void validate(Collection aCollection, Locator aLocator)
    throws ValidateException
  {
		// Both validate overloads pass the PiuTypeReplacement element name as the parent, so the
		// collection and the single-value checks are made for that element.
		super.validate(ExplicitReplacementSubElementName.PiuTypeReplacement.getValue(),
                   aCollection,
                   aLocator);
  }
  
  public void validate(ParsedData   aValue,
                       Locator      aLocator)
    throws ValidateException
  {
    super.validate(ExplicitReplacementSubElementName.PiuTypeReplacement.getValue(),
                   aValue,
                   aLocator);
  }
}
