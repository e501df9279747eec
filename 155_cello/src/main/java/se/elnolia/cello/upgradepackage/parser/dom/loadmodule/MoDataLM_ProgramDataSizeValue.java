/*
 * Checks the ProgramDataSize attribute of a MoDataLM element by handing it to the shared validator
 * that accepts zero or any greater value.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * LoadModule ( LM ) MoData ProgramDataSize attribute value.
 */
public class MoDataLM_ProgramDataSizeValue extends AttributeValue {
    
    public static void validate( String aValue, Locator aLocator ) throws ValidateException {
        // The element and attribute names passed here are the MoDataLM and ProgramDataSize
        // strings, so a failure is reported against that attribute.
        AttributeValueValidator.validateEqualsToOrGreaterThanZero( 
                MoDataLM_ProgramDataSizeValue.class, 
                        "validate(String aValue, Locator aLocator)", 
                        LoadModuleSubElementName.MoDataLM.getValue(),
                        MoDataLM_AttributeName.ProgramDataSize.getValue(), aValue, aLocator );
    }
}
