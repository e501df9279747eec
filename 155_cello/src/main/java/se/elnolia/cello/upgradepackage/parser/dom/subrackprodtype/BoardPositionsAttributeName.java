package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

/**
 * This class contains functionality to handle attribute names for attributes
 * defined for a <code>BoardPositions</code> element.</p>
 */
public class BoardPositionsAttributeName extends AttributeProperty {

    //
    // Class variable(s)
    //

    /**
     * <code>cmxbPositionA</code> attribute name.
     */
    public static final BoardPositionsAttributeName CmxbPositionA = new BoardPositionsAttributeName("cmxbPositionA");

    /**
     * <code>cmxbPositionB</code> attribute name.
     */
    public static final BoardPositionsAttributeName CmxbPositionB = new BoardPositionsAttributeName("cmxbPositionB");

    /**
     * <code>scuPositionA</code> attribute name.
     */
    public static final BoardPositionsAttributeName ScuPositionA = new BoardPositionsAttributeName("scuPositionA");

    /**
     * <code>scuPositionB</code> attribute name.
     */
    public static final BoardPositionsAttributeName ScuPositionB = new BoardPositionsAttributeName("scuPositionB");

    /**
     * <code>tuPositionA</code> attribute name.
     */
    public static final BoardPositionsAttributeName TuPositionA = new BoardPositionsAttributeName("tuPositionA");

    /**
     * <code>tuPositionB</code> attribute name.
     */
    public static final BoardPositionsAttributeName TuPositionB = new BoardPositionsAttributeName("tuPositionB");

    // Type for value space is hard coded, no need for enumerated type.
    private Type typeOfValue = Type.Int;

    //
    // Constructor(s)
    //

    /**
     * Creates an AttributeName object.
     * @param aName The name of the attribute.
     */
    private BoardPositionsAttributeName(final String aName) {
        super(aName, true);
    }

    //
    // Instance method(s)
    //

    /**
     * Compares this object with anAttributeName.
     * @param anAttributeName A <code>AttributeName</code> object.
     * @return <code>true</code> if the associated attribute names are equal, <code>false</code> otherwise.
     */
    public boolean equals(final BoardPositionsAttributeName anAttributeName) {
        // This overloads equals rather than overriding equals(Object), so collections and other
        // code calling equals(Object) do not use it. A null argument causes a
        // NullPointerException. Names are compared by their string value.
        return super.equals(anAttributeName.getValue());
    }

    //
    // Method(s) overriding methods defined in AttributeProperty
    //

    /**
     * Validates the attribute value.
     * @param aValue The attribute value to validate or <code>null</code> if the attribute wasn't specified.
     * @param aLocator A <code>Locator</code> where the parsed attribute is located.
     * @throws ValidateException If there is a validation error.
     */
    public void validate(final String aValue, final Locator aLocator) throws ValidateException {

        // A null value means the attribute was absent. This is an error only when isMandatory is
        // set.
        if (aValue == null) {
            if (isMandatory) {
                super.errorAttributeMissing(getClass(), "validate(String aValue, Locator aLocator)", SubrackProdTypeDataSubElementName.BoardPositions.getValue(), super.getValue(), aLocator);
            }
        } else if (!typeOfValue.isValid(aValue)) {
            super.errorUnexpectedAttributeFormat(getClass(), "validate(String aValue, Locator aLocator)", SubrackProdTypeDataSubElementName.BoardPositions.getValue(), super.getValue(), aValue, typeOfValue.getValue(), aLocator);
        }

        // Extended validation of the position value.
        if (aValue != null) SubrackProdTypeData_BoardPositionsValue.validate(aValue, super.getValue(), aLocator);

    }

    //
    // Class method(s)
    //

    /**
     * Verifies that there are no anExaminedAttributeList contains unexpected attribute names.
     * @param anExaminedAttributeList An attribute list object, containing the attribute names to verify.
     * @return A string array containing unexpected attribute names, or a zero-sized array if unexpected attribute names wasn't found.
     */
    public static String[] verifyNames(final AttributeList anExaminedAttributeList) {
        // This list must contain every name the BoardPositions constructor reads. A name left out
        // here would be reported as an unexpected attribute.
        String[] theExpectedAttributeNames = {
            BoardPositionsAttributeName.CmxbPositionA.getValue(),
            BoardPositionsAttributeName.CmxbPositionB.getValue(),
            BoardPositionsAttributeName.ScuPositionA.getValue(),
            BoardPositionsAttributeName.ScuPositionB.getValue(),
            BoardPositionsAttributeName.TuPositionA.getValue(),
            BoardPositionsAttributeName.TuPositionB.getValue()
        };
        return verifyNames(anExaminedAttributeList, theExpectedAttributeNames);
    }

}
