package se.elnolia.cello.su.convert.file.parser.attribute;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.file.parser.action.AttributeParentSubElementName;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;

/** A reference MO attribute value: the LDN of the referenced MO. */
public class ReferenceAttributeElement extends AttributeElement {

    public ReferenceAttributeElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(anAttributeList, aLocator);
    }

    protected String getElementName() {
        return AttributeParentSubElementName.ReferenceAttribute.getValue();
    }

    /** The value is the LDN of the referenced MO; empty for no reference. */
    protected boolean isValueOfType(String aValue) {
        return true;
    }
}
