/*
 * Base of the eight typed attribute elements that a SetAttribute action, a struct or a sequence
 * may hold. The constructor reads the name and value XML attributes. Subclasses supply only their
 * element name, whether they hold nested elements, and a type check for the value text. Leaf
 * elements must carry a value that passes that check. Struct and sequence elements instead collect
 * child attribute elements, to any depth, through createChild and the static create factory.
 * validate, print and toString all recurse through these children in file order.
 */
package se.elnolia.cello.su.convert.file.parser.attribute;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedList;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.base.UpgradeConvertFileInfoContainer;
import se.elnolia.cello.su.convert.file.parser.action.AttributeParentSubElementName;
import se.elnolia.cello.su.xmlparser.base.IllegalAttributeValueException;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.su.xmlparser.base.XmlElement;

/**
 * An attribute element: the MO attribute's name and value (the value as text, checked against the
 * element's type). The struct and sequence elements hold attribute elements instead of a value.
 */
public abstract class AttributeElement extends XmlElement implements UnConvertAttributeInterface {

    /**
     * Null when the name attribute is absent, and print then leaves it out.
     */
    private final String myName;

    /**
     * Text of the value attribute, or null when it is absent. It is checked only for leaf
     * elements.
     */
    private final String myValue;

    /**
     * Filled only when isAttributeParent is true, because createChild adds nothing otherwise.
     */
    private final LinkedList myMembers = new LinkedList();

    protected AttributeElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(aLocator);
        // Only name and value are accepted. Any other attribute names are reported, with the
        // subclass's element name in the message.
        String[] theUnknownAttributes = AttributeElementAttributeName.verifyNames(anAttributeList);
        if (theUnknownAttributes.length > 0) {
            reportUnknownAttribute(getClass(), "AttributeElement(AttributeList anAttributeList, Locator aLocator)",
                UpgradeConvertFileInfoContainer.getUnConvertFilePath(), getElementName(), theUnknownAttributes, aLocator);
        }
        // Both attributes are read even for struct and sequence elements, so a value given on
        // those is kept and printed although it is never checked.
        myName = anAttributeList.getValue(AttributeElementAttributeName.Name.getValue());
        myValue = anAttributeList.getValue(AttributeElementAttributeName.Value.getValue());
    }

    /** @return the element's name (one of AttributeParentSubElementName) */
    protected abstract String getElementName();

    /** @return true when the element holds attribute elements (struct members, sequence items) */
    protected boolean isAttributeParent() {
        // Leaf types keep this false. SequenceAttributeElement and StructAttributeElement return
        // true, which lets createChild accept children and makes validate skip the value check.
        return false;
    }

    /** @return whether aValue is a value of the element's type */
    protected abstract boolean isValueOfType(String aValue);

    public String getName() {
        return myName;
    }

    public String getValue() {
        return myValue;
    }

    /** @return the struct members or sequence items, in file order */
    public LinkedList getMembers() {
        return myMembers;
    }

    public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        // A leaf element takes no children, so every child name it receives reaches the
        // unknown-element report. A parent accepts any of the eight attribute names, such as an
        // IntegerAttribute inside a StructAttribute, and reports only names that create does not
        // know.
        if (isAttributeParent()) {
            AttributeElement theMember = create(anElementName, anAttributeList, aLocator);
            if (theMember != null) {
                myMembers.add(theMember);
                return theMember;
            }
        }
        return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
            UpgradeConvertFileInfoContainer.getUnConvertFilePath(), getElementName(), anElementName, aLocator);
    }

    /** @return the attribute element named anElementName, or null for any other name */
    static AttributeElement create(String anElementName, AttributeList anAttributeList, Locator aLocator)
        throws UnknownXML_AttributeException {
        // Names are matched exactly and case-sensitively against the AttributeParentSubElementName
        // values. A new attribute type needs both a constant there and a branch here.
        if (anElementName.equals(AttributeParentSubElementName.BooleanAttribute.getValue())) {
            return new BooleanAttributeElement(anAttributeList, aLocator);
        } else if (anElementName.equals(AttributeParentSubElementName.FloatAttribute.getValue())) {
            return new FloatAttributeElement(anAttributeList, aLocator);
        } else if (anElementName.equals(AttributeParentSubElementName.IntegerAttribute.getValue())) {
            return new IntegerAttributeElement(anAttributeList, aLocator);
        } else if (anElementName.equals(AttributeParentSubElementName.LongAttribute.getValue())) {
            return new LongAttributeElement(anAttributeList, aLocator);
        } else if (anElementName.equals(AttributeParentSubElementName.ReferenceAttribute.getValue())) {
            return new ReferenceAttributeElement(anAttributeList, aLocator);
        } else if (anElementName.equals(AttributeParentSubElementName.SequenceAttribute.getValue())) {
            return new SequenceAttributeElement(anAttributeList, aLocator);
        } else if (anElementName.equals(AttributeParentSubElementName.StringAttribute.getValue())) {
            return new StringAttributeElement(anAttributeList, aLocator);
        } else if (anElementName.equals(AttributeParentSubElementName.StructAttribute.getValue())) {
            return new StructAttributeElement(anAttributeList, aLocator);
        }
        // Returning null lets createChild report the unknown name with the parent's own element
        // name and location.
        return null;
    }

    public void validate() throws ValidateException {
        // The value check runs only for leaf elements, and it fails on a missing value as well as
        // on a value the subclass rejects. For example, value=" 42 " on an IntegerAttribute passes
        // because that subclass trims the text. value="4.2" fails, and the message shows the
        // quoted value, the element type and the position.
        if (!isAttributeParent() && (myValue == null || !isValueOfType(myValue))) {
            throw new IllegalAttributeValueException("XML file " + UpgradeConvertFileInfoContainer.getUnConvertFilePath()
                + ",\n\tillegal attribute value: " + AttributeElementAttributeName.Value.getValue() + " = \"" + myValue
                + "\" found in element of type " + getElementName() + "." + position(getLocator()), getLocator());
        }
        // Members are validated after their parent, depth first, so the first bad member anywhere
        // below stops validation.
        for (Iterator i = myMembers.iterator(); i.hasNext();) {
            ((AttributeElement) i.next()).validate();
        }
    }

    public void print(PrintStream aPrintStream, String anIndentation) {
        // Absent attributes are left out of the output. A leaf prints, for example,
        // <IntegerAttribute name="x" value="1"/>.
        aPrintStream.print(anIndentation + "<" + getElementName());
        if (myName != null) {
            aPrintStream.print(" " + AttributeElementAttributeName.Name.getValue() + "=\"" + myName + "\"");
        }
        if (myValue != null) {
            aPrintStream.print(" " + AttributeElementAttributeName.Value.getValue() + "=\"" + myValue + "\"");
        }
        // An element with no members closes itself on the same line. This also applies to a struct
        // or sequence that has no members.
        if (myMembers.isEmpty()) {
            aPrintStream.println("/>");
            return;
        }
        aPrintStream.println(">");
        for (Iterator i = myMembers.iterator(); i.hasNext();) {
            ((AttributeElement) i.next()).print(aPrintStream, anIndentation + "  ");
        }
        aPrintStream.println(anIndentation + "</" + getElementName() + ">");
    }

    public String toString() {
        // Parents show their member list and leaves show their value, for example IntegerAttribute
        // x = 1.
        return getElementName() + " " + myName + " = " + (isAttributeParent() ? myMembers.toString() : myValue);
    }
}
