/*
 * Names the one child element ManagedElement accepts, ProductData, and marks it mandatory. Both
 * validate overloads pass the ManagedElement name as the parent to the ElementProperty checks, so
 * ManagedElement only supplies the child data and a Locator.
 */
package se.elnolia.cello.upgradepackage.parser.dom.managedelement;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class ManagedElementSubElementName extends ElementProperty {
    /**
     * Created with the mandatory flag set to true, which is what makes ManagedElement.validate
     * check that a ProductData exists.
     */
    public static final ManagedElementSubElementName ProductData = new ManagedElementSubElementName("ProductData",
                                                                                                    true);

    private ManagedElementSubElementName(String aValue, boolean anIsMandatory) {
        super(aValue, anIsMandatory);
    }

    /**
     * Overloads rather than overrides equals(Object), so it only runs when the argument's static
     * type is this class; it compares the other constant's value through the superclass, and a
     * null argument throws NullPointerException.
     */
    public boolean equals(ManagedElementSubElementName anElement) {
        return super.equals(anElement.getValue( ));
    }

    /**
     * Both overloads fix the parent name to ManagedElement, so callers pass only the children
     * found and the position to report.
     */
    public void validate(Collection anElementDataList, Locator aLocator) throws ValidateException {
        super.validate(MainElementName.ManagedElement.getValue( ), anElementDataList, aLocator);
    }

    public void validate(ParsedData anElementData, Locator aLocator) throws ValidateException {
        super.validate(MainElementName.ManagedElement.getValue( ), anElementData, aLocator);
    }


}
