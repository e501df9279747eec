/*
 * Checks a present OldLM revision value by passing it to AttributeValueValidator.validateLength
 * with the bounds 1 and 7. The call also receives the element name, the attribute name, a method
 * label and the locator.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class OldLM_RevisionValue extends AttributeValue{

    /**
     * The only caller shown, OldLM_AttributeName.validate, reaches this only for a non-null
     * revision.
     */
    public static void validate( String aValue, Locator aLocator )
    throws ValidateException {
        AttributeValueValidator.validateLength(OldLM_RevisionValue.class, "validate(String aValue, Locator aLocator)",
                LoadModuleReplacementSubElementName.OldLM.getValue(),
                OldLM_AttributeName.Revision.getValue(), aValue,
                aLocator, 1, 7 );

    }
}
