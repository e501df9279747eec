/*
 * Parse-tree node for the Transform element, built by the parser from the element's attributes.
 * Transform allows no attributes. The parser then calls create for each child, and only
 * TransformValue children are accepted; they are kept in myValues in document order. validate
 * requires at least one value and then validates each one in turn. print writes the element back
 * as indented XML, and getValues exposes the collected values.
 */
package se.elnolia.cello.upgradepackage.parser.dom.transform;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * The UCF's Transform element: the TransformValue changes (element path, attribute, from, to)
 * that are applied to the parsed package before it is used.
 */
public class Transform extends ParsedData implements DocumentObjectInterface
{
    public static final String VALUE_ELEMENT_NAME = "TransformValue";

    /**
     * Raw Vector holding only Value objects, in the order their elements were parsed.
     */
    private final Vector myValues = new Vector();

    public Transform(AttributeList anAttributeList, Locator aLocator) throws ParseException
    {
        super(aLocator);
        // Transform allows no attributes, so any name in the returned array, or a null result,
        // goes to the unexpected-attribute handler.
        String[] aList = AttributeProperty.verifyNoNames(anAttributeList);
        if ((aList == null) || (aList.length > 0)) {
            super.handleUnexpectedAttribute("Transform(AttributeList anAttributeList, Locator aLocator)",
                MainElementName.Transform.getValue(), aList, aLocator);
        }
    }

    public DocumentObjectInterface create(String anElementName, AttributeList anAttributeList, Locator aLocator) throws ParseException
    {
        // The name comparison is case-sensitive; any other child name goes to the
        // unexpected-element handler instead of being stored.
        if (anElementName.equals(VALUE_ELEMENT_NAME)) {
            Value value = new Value(anAttributeList, aLocator);
            // Stored before it is returned, so later print and validate calls reach this value.
            myValues.addElement(value);
            return value;
        }
        return super.handleUnexpectedElement("create(String anElementName, AttributeList anAttributeList, Locator aLocator)",
            MainElementName.Transform.getValue(), anElementName, aLocator);
    }

    public void print(PrintStream aPrintStream, String anIndentation)
    {
        aPrintStream.println(anIndentation + "<" + MainElementName.Transform.getValue() + ">");
        for (Iterator it = myValues.iterator(); it.hasNext();) {
            ((Value) it.next()).print(aPrintStream, anIndentation + "  ");
        }
        aPrintStream.println(anIndentation + "</" + MainElementName.Transform.getValue() + ">");
    }

    public void validate() throws ValidateException
    {
        // An empty Transform is reported as a lacking sub-element before any value is checked.
        if (myValues.isEmpty()) {
            super.errorLackingSubElementException(getClass(), "validate()", MainElementName.Transform.getValue(), super.getLocatorData());
        }
        for (Iterator it = myValues.iterator(); it.hasNext();) {
            ((Value) it.next()).validate();
        }
    }

    /**
     * Returns the live Vector itself, not a copy, so changes made through the collection change
     * this element's values.
     */
    public Collection getValues()
    {
        return myValues;
    }
}
