/*
 * Declares PiuTypeRef as the one child element of the list element and marks it mandatory. Both
 * validate overloads forward to ElementProperty and add the parent element's name, so failures
 * refer to the list element. One overload checks a whole collection of children and the other
 * checks a single parsed object.
 */
package se.elnolia.cello.upgradepackage.parser.dom.nodetypespecificpiutypelist;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;

public class NodeTypeSpecificPiuTypeListSubElementName extends ElementProperty {

  //Element
  public static final NodeTypeSpecificPiuTypeListSubElementName PiuTypeRef = new NodeTypeSpecificPiuTypeListSubElementName(true, "PiuTypeRef");
  
  /**
   * This public constructor ties the element name to syntax-version constraints instead of a
   * mandatory flag. The shown constant uses the private form.
   */
  public NodeTypeSpecificPiuTypeListSubElementName(UpgradePackageSyntaxVersionConstraints anUpgradePackageSyntaxVersionConstraints, String anElementName) {
    super(anElementName, anUpgradePackageSyntaxVersionConstraints);
  }
  
  /**
   * Used by the PiuTypeRef constant with anIsMandatory true. ElementProperty then applies that
   * rule when validate receives an empty collection.
   */
  private NodeTypeSpecificPiuTypeListSubElementName(boolean anIsMandatory, String anElementName) {
    super(anElementName, anIsMandatory);
  }
  
  public void validate(Collection aDocumentObjectCollection, Locator aLocator)
    throws ValidateException
  {
    super.validate(MainElementName.NodeTypeSpecificPiuTypeList.getValue(), aDocumentObjectCollection, aLocator);
  }
  
  public void validate(ParsedData aDocumentObject, Locator aLocator)
    throws ValidateException
  {
    super.validate(MainElementName.NodeTypeSpecificPiuTypeList.getValue(), aDocumentObject, aLocator);
  }
}
