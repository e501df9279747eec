/*
 * The four attribute names of TransformValue as shared constants, each built as mandatory.
 * validate treats a null value as a missing attribute and reports it with the TransformValue
 * element name and the attribute's own name.
 */
package se.elnolia.cello.upgradepackage.parser.dom.transform;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * The attributes of a TransformValue element.
 */
public class ValueAttributeName extends AttributeProperty
{
    public final static ValueAttributeName ElementPath = new ValueAttributeName("elementPath");
    public final static ValueAttributeName AttributeName = new ValueAttributeName("attributeName");
    public final static ValueAttributeName From = new ValueAttributeName("from");
    public final static ValueAttributeName To = new ValueAttributeName("to");

    private ValueAttributeName(String aName)
    {
        // Every attribute is passed true; the validate below checks for null without reading that
        // flag.
        super(aName, true);
    }

    public void validate(String aValue, Locator aLocator) throws ValidateException
    {
        // Only null counts as missing; an empty string passes this check.
        if (aValue == null) {
            errorAttributeMissing(this.getClass(), "validate(String aValue, Locator aLocator)", Transform.VALUE_ELEMENT_NAME, super.getValue(), aLocator);
        }
    }
}
