/*
 * Accepts any text as a string value, so a StringAttribute fails validation only when its value
 * attribute is missing. An empty value passes.
 */
package se.elnolia.cello.su.convert.file.parser.attribute;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.file.parser.action.AttributeParentSubElementName;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;

/** A string MO attribute value. */
public class StringAttributeElement extends AttributeElement {

    public StringAttributeElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(anAttributeList, aLocator);
    }

    protected String getElementName() {
        return AttributeParentSubElementName.StringAttribute.getValue();
    }

    protected boolean isValueOfType(String aValue) {
        return true;
    }
}
