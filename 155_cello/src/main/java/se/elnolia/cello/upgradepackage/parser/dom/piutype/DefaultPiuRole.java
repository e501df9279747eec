/*
 * Lists the values allowed for a default PIU role: "mp", "bp", "cmxb" and "others". Values created
 * with syntax-version constraints register those constraints in a static map keyed by the value
 * string. isAllowed looks up a string there, and if the value is constrained, it checks the
 * current document's syntax version.
 */
package se.elnolia.cello.upgradepackage.parser.dom.piutype;

import java.util.HashMap;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionValue;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class DefaultPiuRole extends Enumer {

  /**
   * This must be declared before the constants. Static initializers run in textual order, and the
   * constrained constructors put into this map; placed below them, the map would still be null and
   * class initialization would fail.
   */
  private static HashMap myAttributeValueSyntaxVersionConstraints = new HashMap();
  
  public final static DefaultPiuRole MP = new DefaultPiuRole("mp");
  public final static DefaultPiuRole BP = new DefaultPiuRole("bp");
  public final static DefaultPiuRole CMXB = new DefaultPiuRole("cmxb", new UpgradePackageSyntaxVersionConstraints("PU1"));
  public final static DefaultPiuRole OTHERS = new DefaultPiuRole("others", new UpgradePackageSyntaxVersionConstraints("PU1"));
  
  private DefaultPiuRole(String anEnumeratorValue) {
    super(anEnumeratorValue);
  }
  
  private DefaultPiuRole(String anEnumeratorValue, UpgradePackageSyntaxVersionConstraints anUpgradePackageSyntaxVersionConstraints) {
    super(anEnumeratorValue);
    myAttributeValueSyntaxVersionConstraints.put(anEnumeratorValue, anUpgradePackageSyntaxVersionConstraints);
  }
  
  public static boolean isAllowed(String anAttributeValue) throws ValidateException
  {
    // For example, "cmxb" finds its "PU1" constraints and is checked against the version from
    // CommonDocumentObjectInformation. "mp", "bp" and any string that is not one of the four
    // values find no entry and return true.
    UpgradePackageSyntaxVersionConstraints lConstraints = (UpgradePackageSyntaxVersionConstraints)myAttributeValueSyntaxVersionConstraints.get(anAttributeValue);
    if (lConstraints == null)
    {
      return true;
    }
    return UpgradePackageSyntaxVersionValue.isAllowed(CommonDocumentObjectInformation.getInstance().getSyntaxVersion(), lConstraints);
  }

}
