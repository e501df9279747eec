package se.elnolia.cello.upgradepackage.parser.dom.cpp_up_version;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * Enumeration class for holding the sub-element name of the <b>CPP _UP _Version</b> element.
 *
 * <br>
 * <br>
 */
public class CPP_UP_VersionSubElementName extends ElementProperty
{
  /**
   * The only instance of this class. Required is true, which marks ProductData as mandatory under
   * CPP_UP_Version.
   */
  public static final CPP_UP_VersionSubElementName ProductData = new CPP_UP_VersionSubElementName("ProductData", true);

  /**
   * Constructor.
   * @param anElementProperty the sub-element name.
   * @param aRequired true if this element is mandatory, otherwise false.
   */
  private CPP_UP_VersionSubElementName(String anElementProperty, boolean aRequired)
  {
    // The constructor is private, so no names beyond the declared constant can be made.
    super(anElementProperty, aRequired);
  }

  /**
   * Compare this object to the specified <code>Object</code>
   * @param obj the object to compare with.
   * @return true if the objects are the same, otherwise false.
   */
  public boolean equals(CPP_UP_VersionSubElementName obj)
  {
    // This overload takes the subclass type, so it is chosen only when the argument's static type
    // is CPP_UP_VersionSubElementName. A null argument throws NullPointerException.
    return (super.equals(obj.getValue()));
  }

  /**
   * Validate a <code>Collection</code> containing <code>DocumentObjectInterface</code> objects.
   * @param aDocumentObjects the Collection to be validated.
   * @param aLocatorData the locator data to be used, if a ValidateException has to be thrown.
   * @throws ValidateException if the validation fails.
   */
  public void validate(Collection aDocumentObjects, Locator aLocatorData) throws ValidateException
  {
    // Both validate overloads pass CPP_UP_Version as the parent element name together with the
    // given locator.
    super.validate(MainElementName.CPP_UP_Version.getValue(), aDocumentObjects, aLocatorData);
  }

  /**
   * Validate a single <code>DocumentObjectInterface</code> object.
   * @param aDocumentObjectInterface the object to be validated.
   * @param aLocatorData the locator data to be used, if a ValidateException has to be thrown.
   * @throws ValidateException if the validation fails.
   */
  public void validate(ParsedData aDocumentObjectInterface, Locator aLocatorData) throws ValidateException
  {
    super.validate(MainElementName.CPP_UP_Version.getValue(), aDocumentObjectInterface, aLocatorData);
  }
}
