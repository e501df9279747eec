package se.elnolia.cello.su.xmlparser.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The name of an attribute or sub-element of an SU XML element, whether it is mandatory, and the
 * default value of an attribute.
 */
public class XmlProperty extends Enumer {

  private final boolean myIsMandatory;
  private final String myDefaultValue;

  protected XmlProperty(String aValue, boolean anIsMandatory) {
    this(aValue, anIsMandatory, null);
  }

  protected XmlProperty(String aValue, boolean anIsMandatory, String aDefaultValue) {
    super(aValue);
    myIsMandatory = anIsMandatory;
    myDefaultValue = aDefaultValue;
  }

  public boolean isMandatory() {
    return myIsMandatory;
  }

  public String getDefaultValue() {
    return myDefaultValue;
  }

  /**
   * Checks that a mandatory attribute is present.
   */
  public void validate(String aFileName, String anElementName, String anAttributeValue, Locator aLocator)
      throws ValidateException {
    if (myIsMandatory && anAttributeValue == null) {
      throw new ValidateException("XML file " + aFileName + ",\n\tmandatory attribute " + getValue()
          + " missing in element of type " + anElementName + "." + XmlElement.position(aLocator), aLocator);
    }
  }

  /**
   * Checks that a mandatory sub-element, or collection of sub-elements, that this name stands for
   * is present. The element validates its sub-elements itself.
   */
  public void validate(Object anElement, Locator aLocator) throws ValidateException {
    if (myIsMandatory
        && (anElement == null || (anElement instanceof Collection && ((Collection) anElement).isEmpty()))) {
      throw new ValidateException("Mandatory element " + getValue() + " missing." + XmlElement.position(aLocator),
          aLocator);
    }
  }

  /**
   * @return the names in the attribute list that are not among the known names.
   */
  public static String[] verifyNames(AttributeList anAttributeList, String[] aKnownNames) {
    ArrayList theUnknown = new ArrayList();
    for (int i = 0; anAttributeList != null && i < anAttributeList.getLength(); i++) {
      if (!Arrays.asList(aKnownNames).contains(anAttributeList.getName(i))) {
        theUnknown.add(anAttributeList.getName(i));
      }
    }
    return (String[]) theUnknown.toArray(new String[theUnknown.size()]);
  }

  /**
   * @return all names in the attribute list, for an element that has no attributes.
   */
  public static String[] verifyNoNames(AttributeList anAttributeList) {
    return verifyNames(anAttributeList, new String[0]);
  }
}
