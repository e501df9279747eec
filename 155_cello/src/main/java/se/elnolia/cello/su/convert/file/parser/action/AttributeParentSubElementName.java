/*
 * Holds the eight element names that AttributeElement.create maps to concrete attribute element
 * classes. Each name here therefore needs a matching branch there, or the element is reported as
 * unknown. The same values are returned by each subclass's getElementName and appear in print and
 * error output.
 */
package se.elnolia.cello.su.convert.file.parser.action;

import se.elnolia.cello.su.xmlparser.base.XmlProperty;

/**
 * The attribute elements that an attribute parent (SetAttribute, and the struct and sequence
 * attribute elements) may hold, one per MO attribute type.
 */
public class AttributeParentSubElementName extends XmlProperty {

    public static final AttributeParentSubElementName BooleanAttribute = new AttributeParentSubElementName("BooleanAttribute");

    public static final AttributeParentSubElementName FloatAttribute = new AttributeParentSubElementName("FloatAttribute");

    public static final AttributeParentSubElementName IntegerAttribute = new AttributeParentSubElementName("IntegerAttribute");

    public static final AttributeParentSubElementName LongAttribute = new AttributeParentSubElementName("LongAttribute");

    public static final AttributeParentSubElementName ReferenceAttribute = new AttributeParentSubElementName("ReferenceAttribute");

    public static final AttributeParentSubElementName SequenceAttribute = new AttributeParentSubElementName("SequenceAttribute");

    public static final AttributeParentSubElementName StringAttribute = new AttributeParentSubElementName("StringAttribute");

    public static final AttributeParentSubElementName StructAttribute = new AttributeParentSubElementName("StructAttribute");

    /**
     * The constructor is private, so these eight constants are the only instances. Like the other
     * sub-element name classes, it passes false to XmlProperty.
     */
    private AttributeParentSubElementName(String aName) {
        super(aName, false);
    }
}
