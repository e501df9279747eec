/*
 * Checks the ProgramCodeSize attribute of a MoDataLM element by passing it to the shared validator
 * for values equal to or greater than zero.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * LoadModule ( LM ) MoData ProgramCodeSize attribute value.
 */
public class MoDataLM_ProgramCodeSizeValue extends AttributeValue {
    
    public static void validate( String aValue, Locator aLocator ) throws ValidateException {
        // The class, method text, element name and attribute name go with the value and locator so
        // that any failure identifies this attribute.
        AttributeValueValidator.validateEqualsToOrGreaterThanZero( 
                MoDataLM_ProgramCodeSizeValue.class, 
                        "validate(String aValue, Locator aLocator)", 
                        LoadModuleSubElementName.MoDataLM.getValue(),
                        MoDataLM_AttributeName.ProgramCodeSize.getValue(), aValue, aLocator );
    }
}
