/*
 * Marks a sequence attribute as an attribute parent, so its items are nested attribute elements
 * that AttributeElement collects, validates and prints.
 */
package se.elnolia.cello.su.convert.file.parser.attribute;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.file.parser.action.AttributeParentSubElementName;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;

/** A sequence MO attribute value: its items are attribute elements. */
public class SequenceAttributeElement extends AttributeElement {

    public SequenceAttributeElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(anAttributeList, aLocator);
    }

    protected String getElementName() {
        return AttributeParentSubElementName.SequenceAttribute.getValue();
    }

    /**
     * Returning true makes createChild accept item elements and makes validate skip this element's
     * own value.
     */
    protected boolean isAttributeParent() {
        return true;
    }

    /**
     * validate does not call this for parents, and returning false means no value text counts as a
     * valid sequence value.
     */
    protected boolean isValueOfType(String aValue) {
        return false;
    }
}
