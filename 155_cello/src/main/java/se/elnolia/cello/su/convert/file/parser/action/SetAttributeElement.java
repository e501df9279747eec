/*
 * Models one SetAttribute step of an un-convert file: the LDN of a managed object, an optional
 * updateMoDataRevision flag kept as its text, and an ordered list of typed attribute elements. It
 * is built either directly in code or from SAX attributes. The attribute list of a parsed element
 * is filled only by createChild, which appends one attribute element per recognised child tag.
 * validate checks the two XML attributes through SetAttributeAttributeName and then each child in
 * list order. print writes the whole element back as indented XML-like text.
 */
package se.elnolia.cello.su.convert.file.parser.action;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.base.UpgradeConvertFileInfoContainer;
import se.elnolia.cello.su.convert.file.parser.UnConvertStepSubElementName;
import se.elnolia.cello.su.convert.file.parser.attribute.BooleanAttributeElement;
import se.elnolia.cello.su.convert.file.parser.attribute.FloatAttributeElement;
import se.elnolia.cello.su.convert.file.parser.attribute.IntegerAttributeElement;
import se.elnolia.cello.su.convert.file.parser.attribute.LongAttributeElement;
import se.elnolia.cello.su.convert.file.parser.attribute.ReferenceAttributeElement;
import se.elnolia.cello.su.convert.file.parser.attribute.SequenceAttributeElement;
import se.elnolia.cello.su.convert.file.parser.attribute.StringAttributeElement;
import se.elnolia.cello.su.convert.file.parser.attribute.StructAttributeElement;
import se.elnolia.cello.su.convert.file.parser.attribute.UnConvertAttributeInterface;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.su.xmlparser.base.XmlElement;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * SetAttribute element of an un-convert file: an MO LDN, an optional
 * updateMoDataRevision flag and the attribute elements to set.
 */
public class SetAttributeElement extends XmlElement implements UnConvertActionInterface {

    // Attributes
    private LinkedList myAttributeElements = new LinkedList();

    /**
     * Null when the moLdn attribute is absent from the parsed list; validate and print both
     * receive that null.
     */
    private String myMoLdn = null;

    /**
     * Holds the attribute text as given and getUpdateMoDataRevision interprets it; null means
     * absent and reads as false.
     */
    private String myUpdateMoDataRevision = null;

    /**
     * Builds a step in code with exactly one attribute element; any later createChild calls append
     * after it.
     */
    public SetAttributeElement(String aMoLdn, UnConvertAttributeInterface anAttributeElement, boolean anUpdateMoDataRevision) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "SetAttributeElement(String aMoLdn, UnConvertAttributeInterface anAttributeElement, boolean anUpdateMoDataRevision)",
                    "aMoLdn: " + aMoLdn + "\n\tanAttributeElement: " + anAttributeElement);
        }

        myMoLdn = aMoLdn;
        myAttributeElements.add(anAttributeElement);
        // A false flag leaves the field null rather than storing False, so print omits the
        // attribute and the getter still returns false.
        if (anUpdateMoDataRevision) {
            myUpdateMoDataRevision = UpdateMoDataRevisionValue.True;
        }
    }

    /**
     * Builds the element from parser attributes; the attribute list starts empty here and is
     * filled only by createChild.
     */
    public SetAttributeElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super();

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "SetAttributeElement(AttributeList anAttributeList, Locator aLocator)",
                    "anAttributeList: " + anAttributeList + "\n\taLocator: " + SuLib.toString(aLocator));
        }

        // Check that all attributes are valid ones
        String[] theUnknownAttributes = SetAttributeAttributeName.verifyNames(anAttributeList);

        // A null result is handled like a non-empty one; only an empty array skips
        // reportUnknownAttribute.
        if ((theUnknownAttributes == null) || (theUnknownAttributes.length > 0)) {

            reportUnknownAttribute(getClass(), "SetAttributeElement(AttributeList anAttributeList, Locator aLocator)", UpgradeConvertFileInfoContainer
            .getUnConvertFilePath(), UnConvertStepSubElementName.SetAttribute.getValue(), theUnknownAttributes, aLocator);
        }

        // SAX AttributeList.getValue returns null for a missing name, so each field stays null
        // when its attribute is absent. Values are not checked here but in validate.
        myMoLdn = anAttributeList.getValue(SetAttributeAttributeName.MoLdn.getValue());
        myUpdateMoDataRevision = anAttributeList.getValue(SetAttributeAttributeName.UpdateMoDataRevision.getValue());
    }

    /**
     * Maps a child tag name to its attribute element type, appends the new element to the end of
     * the list and returns that same instance, so the list keeps document order. Names are
     * compared exactly, case included.
     */
    public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator) throws XML_Exception {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                    "anElementName: " + anElementName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: "
                    + SuLib.toString(aLocator));
        }

        if (anElementName.equals(AttributeParentSubElementName.BooleanAttribute.getValue())) {
            myAttributeElements.add(new BooleanAttributeElement(anAttributeList, aLocator));
            return (BooleanAttributeElement)myAttributeElements.getLast();
        }
        else if (anElementName.equals(AttributeParentSubElementName.FloatAttribute.getValue())) {
            myAttributeElements.add(new FloatAttributeElement(anAttributeList, aLocator));
            return (FloatAttributeElement)myAttributeElements.getLast();
        }
        else if (anElementName.equals(AttributeParentSubElementName.IntegerAttribute.getValue())) {
            myAttributeElements.add(new IntegerAttributeElement(anAttributeList, aLocator));
            return (IntegerAttributeElement)myAttributeElements.getLast();
        }
        else if (anElementName.equals(AttributeParentSubElementName.LongAttribute.getValue())) {
            myAttributeElements.add(new LongAttributeElement(anAttributeList, aLocator));
            return (LongAttributeElement)myAttributeElements.getLast();
        }
        else if (anElementName.equals(AttributeParentSubElementName.ReferenceAttribute.getValue())) {
            myAttributeElements.add(new ReferenceAttributeElement(anAttributeList, aLocator));
            return (ReferenceAttributeElement)myAttributeElements.getLast();
        }
        else if (anElementName.equals(AttributeParentSubElementName.SequenceAttribute.getValue())) {
            myAttributeElements.add(new SequenceAttributeElement(anAttributeList, aLocator));
            return (SequenceAttributeElement)myAttributeElements.getLast();
        }
        else if (anElementName.equals(AttributeParentSubElementName.StringAttribute.getValue())) {
            myAttributeElements.add(new StringAttributeElement(anAttributeList, aLocator));
            return (StringAttributeElement)myAttributeElements.getLast();
        }
        else if (anElementName.equals(AttributeParentSubElementName.StructAttribute.getValue())) {
            myAttributeElements.add(new StructAttributeElement(anAttributeList, aLocator));
            return (StructAttributeElement)myAttributeElements.getLast();
        }

        // Any other tag name falls through to reportUnknownElement, and nothing is appended.
        return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                UpgradeConvertFileInfoContainer.getUnConvertFilePath(), UnConvertStepSubElementName.SetAttribute.getValue(), anElementName, aLocator);
    }

    public String getMoLdn() {
        return myMoLdn;
    }

    /**
     * Returns true only when the stored text equals "true"; null, "false" or any other text gives
     * false, so an absent attribute reads as false.
     */
    public boolean getUpdateMoDataRevision() {

        if ((myUpdateMoDataRevision != null) && myUpdateMoDataRevision.equals(UpdateMoDataRevisionValue.True)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns the live list itself, so changes made by a caller change this element's children and
     * what validate and print see.
     */
    public Collection getAttributeElements() {
        return myAttributeElements;
    }

    public void validate() throws ValidateException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate( )");
        }

        // Both values are validated even when null; the updateMoDataRevision instance also runs
        // the true/false check in UpdateMoDataRevisionValue.
        SetAttributeAttributeName.MoLdn.validate(myMoLdn, super.getLocator());
        SetAttributeAttributeName.UpdateMoDataRevision.validate(myUpdateMoDataRevision, super.getLocator());

        UnConvertAttributeInterface e = null;

        // Children are validated in list order, and the first ValidateException stops the loop,
        // leaving later children unchecked.
        for (Iterator j = myAttributeElements.iterator(); j.hasNext();) {
            e = (UnConvertAttributeInterface)j.next();

            e.validate();
        }
    }

    public void print(PrintStream aPrintStream) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream)", "aPrintStream: " + aPrintStream);
        }

        print(aPrintStream, "");
    }

    /**
     * Writes an opening tag with the non-null attributes, then each child one step (two spaces)
     * deeper, then a closing tag.
     */
    public void print(PrintStream aPrintStream, String anIndentation) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)",
                    "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
        }

        aPrintStream.print(anIndentation + "<" + UnConvertStepSubElementName.SetAttribute.getValue());

        if (myMoLdn != null) {
            // The full indentation is repeated before each attribute's two-space gap. With an
            // empty indentation and moLdn ME=1, this adds   moLdn = "ME=1" to the opening tag.
            aPrintStream.print(anIndentation + "  " + SetAttributeAttributeName.MoLdn.getValue() + " = \"" + myMoLdn + "\"");
        }

        if (myUpdateMoDataRevision != null) {
            aPrintStream.print(anIndentation + "  " + SetAttributeAttributeName.UpdateMoDataRevision.getValue() + " = \"" + myUpdateMoDataRevision + "\"");
        }

        // The tag is closed only after the attributes, so all of them stay on the tag's line.
        aPrintStream.println(">");

        if (!myAttributeElements.isEmpty()) {

            Iterator iterator = myAttributeElements.iterator();

            UnConvertAttributeInterface e = null;

            while (iterator.hasNext()) {
                e = (UnConvertAttributeInterface)iterator.next();
                e.print(aPrintStream, anIndentation + "  ");
            }
        }

        // The embedded newline plus println leave a blank line after each SetAttribute block.
        aPrintStream.println(anIndentation + "</" + UnConvertStepSubElementName.SetAttribute.getValue() + ">\n");
    }

    /**
     * Covers the LDN and the children but not the updateMoDataRevision flag.
     */
    public String toString() {
        return "\n\tSetAttribute:\n\tMoLdn: " + myMoLdn + "\n\tAttributeElements: " + myAttributeElements;
    }
}
