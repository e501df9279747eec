/*
 * Checks a float value by parsing the trimmed text with Float.parseFloat. Surrounding spaces are
 * allowed, and any text the parser rejects fails validation.
 */
package se.elnolia.cello.su.convert.file.parser.attribute;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.file.parser.action.AttributeParentSubElementName;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;

/** A float MO attribute value. */
public class FloatAttributeElement extends AttributeElement {

    public FloatAttributeElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(anAttributeList, aLocator);
    }

    protected String getElementName() {
        return AttributeParentSubElementName.FloatAttribute.getValue();
    }

    protected boolean isValueOfType(String aValue) {
        try {
            // Float.parseFloat also accepts forms such as 1e3, NaN and a trailing f, so these
            // values pass as well.
            Float.parseFloat(aValue.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
