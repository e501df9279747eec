package se.elnolia.cello.upgradepackage.parser.dom.explicitaddition;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * Fixed set of sub-element names under PiuTypeLoadListDataAddition. The constructors are private,
 * so the two constants below are the only instances.
 */
public class PiuTypeLoadListDataAdditionSubElementName extends ElementProperty {
    /**
     * PiuTypeRef property element
     */
    public static final PiuTypeLoadListDataAdditionSubElementName PiuTypeRef = new PiuTypeLoadListDataAdditionSubElementName("PiuTypeRef");
    /**
     * PiuTypeLoadList property element
     */
    public static final PiuTypeLoadListDataAdditionSubElementName PiuTypeLoadList = new PiuTypeLoadListDataAdditionSubElementName("PiuTypeLoadList", true);

    /**
     * Creates a new <code>PiuTypeLoadListDataAdditionSubElementName</code> instance.
     * @param aValue as Property Name.
     */
    private PiuTypeLoadListDataAdditionSubElementName(final String aValue) {
        super(aValue);
    }

    /**
     * Creates a new <code>PiuTypeLoadListDataAdditionSubElementName</code> instance.
     * @param aElement as Element Name.
     * @param aMandatory as boolean value.
     */
    private PiuTypeLoadListDataAdditionSubElementName(final String aElement, final boolean aMandatory) {
        super(aElement, aMandatory);
    }

    /**
     * equals
     * @param aElement as PiuTypeLoadListDataAdditionSubElementName.
     * @return boolean.
     */
    public boolean equals(final PiuTypeLoadListDataAdditionSubElementName aElement) {
        // This overloads equals rather than overriding Object.equals. It compares by name string,
        // and a null argument throws NullPointerException.
        return super.equals(aElement.getValue());
    }

    /**
     * validate.
     * @param aElements a <code>Collection</code>.
     * @param aLocatorData a <code>Locator</code>
     * @exception ValidateException if an error occurs
     */
    public void validate(final Collection aElements, final Locator aLocatorData) throws ValidateException {
        // The parent element name is passed so this element is checked within
        // PiuTypeLoadListDataAddition.
        super.validate(ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue(), aElements, aLocatorData);
    }

    /**
     * validate.
     * @param aParsedData a <code>ParsedData</code>.
     * @param aLocatorData a <code>Locator</code>
     * @exception ValidateException if an error occurs
     */
    public void validate(final ParsedData aParsedData, final Locator aLocatorData) throws ValidateException {
        super.validate(ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue(), aParsedData, aLocatorData);
    }
}
