/*
 * Checks an integer value by parsing the trimmed text as a 32-bit int.
 */
package se.elnolia.cello.su.convert.file.parser.attribute;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.file.parser.action.AttributeParentSubElementName;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;

/** An integer MO attribute value. */
public class IntegerAttributeElement extends AttributeElement {

    public IntegerAttributeElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(anAttributeList, aLocator);
    }

    protected String getElementName() {
        return AttributeParentSubElementName.IntegerAttribute.getValue();
    }

    protected boolean isValueOfType(String aValue) {
        try {
            // Values outside the int range, such as 2147483648, and decimals such as 1.0 throw
            // NumberFormatException and so fail. A leading + or - is accepted.
            Integer.parseInt(aValue.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
