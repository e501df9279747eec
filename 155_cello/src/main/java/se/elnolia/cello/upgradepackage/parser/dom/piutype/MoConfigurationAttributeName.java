/*
 * Declares the three attributes allowed on a MoConfiguration element. moTypeName and identity are
 * marked mandatory. subParentLdn takes the default set by AttributeProperty's one-argument
 * constructor. verifyNames checks a SAX attribute list against exactly these three names, and
 * validate reports a null mandatory value as missing.
 */
package se.elnolia.cello.upgradepackage.parser.dom.piutype;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class MoConfigurationAttributeName extends AttributeProperty {

  /**
   * Built without a mandatory flag, so whether a null value fails validation is decided by
   * AttributeProperty's default.
   */
  public static final MoConfigurationAttributeName SubParentLdn = new MoConfigurationAttributeName("subParentLdn");  
  public static final MoConfigurationAttributeName MoTypeName = new MoConfigurationAttributeName("moTypeName", true);  
  public static final MoConfigurationAttributeName Identity = new MoConfigurationAttributeName("identity", true);  
  
  private MoConfigurationAttributeName(String anAttributeName, boolean anIsMandatory) {
    super(anAttributeName, anIsMandatory);
  }
  
  private MoConfigurationAttributeName(String anAttributeName) {
    super(anAttributeName);
  }
  
  /**
   * This is an overload rather than an override of Object.equals. It compares string values, and a
   * null argument throws NullPointerException.
   */
  public boolean equals(MoConfigurationAttributeName anAttributeName ) {
    return super.equals(anAttributeName.getValue());
  }
  
  public void validate(String aValue, Locator aLocator)
             throws ValidateException
  {
    // Only null fails, so an empty string is accepted. The error names the MoConfiguration element
    // and this attribute.
    if (aValue == null && isMandatory) {
      errorAttributeMissing(MoConfigurationAttributeName.class, "validate(String aValue, Locator aLocator)", PiuTypeSubElementName.MoConfiguration.getValue(), super.getValue(), aLocator);
    }
  }
  
  /**
   * A new attribute needs both a constant and an entry in this array. Without the entry, the
   * MoConfiguration constructor treats it as unexpected.
   */
  public static String[] verifyNames(AttributeList anAttributeList) {
    return verifyNames(anAttributeList, new String[]{    SubParentLdn.getValue(),
                                                         MoTypeName.getValue(),
                                                         Identity.getValue()});
  }
}
