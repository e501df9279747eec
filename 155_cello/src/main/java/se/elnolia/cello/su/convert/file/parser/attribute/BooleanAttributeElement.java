/*
 * Accepts exactly the texts true and false as a boolean value. The comparison is case-sensitive
 * and does not trim, so "True" or " true" fail validation.
 */
package se.elnolia.cello.su.convert.file.parser.attribute;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.file.parser.action.AttributeParentSubElementName;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;

/** A boolean MO attribute value: "true" or "false". */
public class BooleanAttributeElement extends AttributeElement {

    public BooleanAttributeElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(anAttributeList, aLocator);
    }

    protected String getElementName() {
        return AttributeParentSubElementName.BooleanAttribute.getValue();
    }

    /**
     * aValue is not null here, because AttributeElement.validate checks for null before calling
     * this.
     */
    protected boolean isValueOfType(String aValue) {
        return aValue.equals("true") || aValue.equals("false");
    }
}
