/*
 * Describes the single attribute allowed on the list element, "name", and marks it mandatory.
 * verifyNames checks a SAX attribute list against that one allowed name, and validate reports a
 * null value as a missing attribute of this element.
 */
package se.elnolia.cello.upgradepackage.parser.dom.nodetypespecificpiutypelist;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class NodeTypeSpecificPiuTypeListAttributeName extends AttributeProperty {

  public static final NodeTypeSpecificPiuTypeListAttributeName Name = new NodeTypeSpecificPiuTypeListAttributeName("name", true);  
  
  private NodeTypeSpecificPiuTypeListAttributeName(String anAttributeName, boolean anIsMandatory) {
    super(anAttributeName, anIsMandatory);
  }
  
  /**
   * This is an overload, not an override of Object.equals. It compares against the other
   * constant's string value, and a null argument throws NullPointerException.
   */
  public boolean equals( NodeTypeSpecificPiuTypeListAttributeName anAttributeName ) {
    return super.equals(anAttributeName.getValue());
  }
  
  public static String[] verifyNames(AttributeList anAttributeList) {
    return verifyNames(anAttributeList, new String[]{Name.getValue()});
  }
  
  public void validate(String aValue, Locator aLocator)
    throws ValidateException
  {
    // Only null counts as missing, so an empty string passes this check.
    if (aValue == null && isMandatory) {
      errorAttributeMissing(this.getClass(), "validate(String aValue, Locator aLocator)", MainElementName.NodeTypeSpecificPiuTypeList.getValue(), super.getValue(), aLocator);
    }
  }

}
