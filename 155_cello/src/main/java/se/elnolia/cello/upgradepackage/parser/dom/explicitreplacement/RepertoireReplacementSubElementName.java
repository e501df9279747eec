/*
 * Lists the two child element names allowed inside RepertoireReplacement, both built with
 * aRequired set to true, and forwards their validation to ElementProperty along with the parent
 * element's name. Private constructors keep OldRep and NewRep as the only instances.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class RepertoireReplacementSubElementName
  extends ElementProperty
{
  public final static RepertoireReplacementSubElementName  OldRep = new RepertoireReplacementSubElementName("OldRep", true);
  public final static RepertoireReplacementSubElementName  NewRep = new RepertoireReplacementSubElementName("NewRep", true);

  private RepertoireReplacementSubElementName(String aValue, boolean aRequired)
  {
    super(aValue, aRequired);
  }

  /**
   * Overload, not an override of Object.equals, that compares by the argument's name string; a
   * null argument throws NullPointerException.
   */
  public boolean equals(RepertoireReplacementSubElementName anElement)
  {
    return super.equals(anElement.getValue());
  }
  
  public void validate(Collection aCollection, Locator aLocator)
    throws ValidateException
  {
		// The RepertoireReplacement name is supplied as the parent for both validate overloads,
		// one for a collection of children and one for a single parsed value.
		super.validate(ExplicitReplacementSubElementName.RepertoireReplacement.getValue(),
                   aCollection,
                   aLocator);
  }
  
  public void validate(ParsedData   aValue,
                       Locator      aLocator)
    throws ValidateException
  {
    super.validate(ExplicitReplacementSubElementName.RepertoireReplacement.getValue(),
                   aValue,
                   aLocator);
  }
}
