/*
 * Marks a struct attribute as an attribute parent whose members are nested attribute elements,
 * each carrying its own name attribute. AttributeElement collects, validates and prints them.
 */
package se.elnolia.cello.su.convert.file.parser.attribute;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.file.parser.action.AttributeParentSubElementName;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;

/** A struct MO attribute value: its members are attribute elements, named after the struct members. */
public class StructAttributeElement extends AttributeElement {

    public StructAttributeElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(anAttributeList, aLocator);
    }

    protected String getElementName() {
        return AttributeParentSubElementName.StructAttribute.getValue();
    }

    /**
     * Returning true makes createChild accept member elements and makes validate skip this
     * element's own value.
     */
    protected boolean isAttributeParent() {
        return true;
    }

    /**
     * validate does not call this for parents, and returning false means no text counts as a
     * struct value.
     */
    protected boolean isValueOfType(String aValue) {
        return false;
    }
}
