/*
 * Leaf parse-tree node for one TransformValue element; the constructor copies its four attributes
 * into final fields. Any child element goes to the unexpected-element handler. Absent attributes
 * are not rejected at parse time: they stay null until validate checks each one through its
 * ValueAttributeName. print writes the element back as one self-closing XML line, and toString
 * gives a compact form.
 */
package se.elnolia.cello.upgradepackage.parser.dom.transform;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * One TransformValue of the UCF's Transform element: in the elements at elementPath, the value
 * "from" of attribute attributeName becomes "to".
 */
public class Value extends ParsedData implements DocumentObjectInterface
{
    private final String myElementPath;

    private final String myAttributeName;

    private final String myFrom;

    private final String myTo;

    public Value(AttributeList anAttributeList, Locator aLocator)
    {
        super(aLocator);
        // AttributeList.getValue returns null for an absent attribute; that null is kept here and
        // only reported by validate.
        myElementPath = anAttributeList.getValue(ValueAttributeName.ElementPath.getValue());
        myAttributeName = anAttributeList.getValue(ValueAttributeName.AttributeName.getValue());
        myFrom = anAttributeList.getValue(ValueAttributeName.From.getValue());
        myTo = anAttributeList.getValue(ValueAttributeName.To.getValue());
    }

    public DocumentObjectInterface create(String anElementName, AttributeList anAttributeList, Locator aLocator) throws ParseException
    {
        return super.handleUnexpectedElement("create(String anElementName, AttributeList anAttributeList, Locator aLocator)",
            Transform.VALUE_ELEMENT_NAME, anElementName, aLocator);
    }

    public void print(PrintStream aPrintStream, String anIndentation)
    {
        aPrintStream.println(anIndentation + "<" + Transform.VALUE_ELEMENT_NAME + " elementPath=\"" + myElementPath + "\" attributeName=\""
            + myAttributeName + "\" from=\"" + myFrom + "\" to=\"" + myTo + "\"/>");
    }

    public void validate() throws ValidateException
    {
        // Each check reports its own attribute as missing when the stored value is null; the
        // checks run in the order the constructor reads the attributes.
        ValueAttributeName.ElementPath.validate(myElementPath, super.getLocatorData());
        ValueAttributeName.AttributeName.validate(myAttributeName, super.getLocatorData());
        ValueAttributeName.From.validate(myFrom, super.getLocatorData());
        ValueAttributeName.To.validate(myTo, super.getLocatorData());
    }

    public String getElementPath()
    {
        return myElementPath;
    }

    public String getAttributeName()
    {
        return myAttributeName;
    }

    public String getFrom()
    {
        return myFrom;
    }

    public String getTo()
    {
        return myTo;
    }

    public String toString()
    {
        // For example, elementPath a/b, attributeName x, from 1 and to 2 give
        // TransformValue[a/b@x: 1 -> 2].
        return Transform.VALUE_ELEMENT_NAME + "[" + myElementPath + "@" + myAttributeName + ": " + myFrom + " -> " + myTo + "]";
    }
}
