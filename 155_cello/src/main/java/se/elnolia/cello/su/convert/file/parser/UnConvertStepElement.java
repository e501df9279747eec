/*
 * Builds one UnConvertStep of a parsed un-convert file while the XML parser walks it. The parent
 * UnConvertStepsElement creates the step, then createChild is called for each nested element and
 * appends a SetAttributeElement for every SetAttribute child. The actions are kept in file order
 * in one list that getActions returns directly, and validate and print walk that list in the same
 * order. Each error report names the file path held in UpgradeConvertFileInfoContainer, so that
 * path should be set before parsing for the reports to name the file.
 */
package se.elnolia.cello.su.convert.file.parser;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.base.UpgradeConvertFileInfoContainer;
import se.elnolia.cello.su.convert.file.parser.action.SetAttributeElement;
import se.elnolia.cello.su.convert.file.parser.action.UnConvertActionInterface;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.su.xmlparser.base.XmlElement;
import se.elnolia.cello.su.xmlparser.base.XmlProperty;

/**
 * One UnConvertStep of an un-convert file: its actions (SetAttribute), in file order.
 */
public class UnConvertStepElement extends XmlElement {

    private final LinkedList myActions = new LinkedList();

    public UnConvertStepElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(aLocator);
        // verifyNoNames returns the names of all attributes present, and the step element takes
        // none, so one or more attributes is reported.
        String[] theUnknownAttributes = XmlProperty.verifyNoNames(anAttributeList);
        if (theUnknownAttributes.length > 0) {
            reportUnknownAttribute(getClass(), "UnConvertStepElement(AttributeList anAttributeList, Locator aLocator)",
                UpgradeConvertFileInfoContainer.getUnConvertFilePath(), UnConvertStepsSubElementName.UnConvertStep.getValue(),
                theUnknownAttributes, aLocator);
        }
    }

    public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        // Only SetAttribute is accepted. The new element is returned so that its own nested
        // elements are passed to it. Any other name goes to reportUnknownElement, and its result
        // is returned instead.
        if (anElementName.equals(UnConvertStepSubElementName.SetAttribute.getValue())) {
            myActions.add(new SetAttributeElement(anAttributeList, aLocator));
            return (SetAttributeElement) myActions.getLast();
        }
        return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
            UpgradeConvertFileInfoContainer.getUnConvertFilePath(), UnConvertStepsSubElementName.UnConvertStep.getValue(), anElementName,
            aLocator);
    }

    /** @return the UnConvertActionInterface elements, in file order */
    public Collection getActions() {
        // The stored list itself is returned, not a copy, so callers see and can change the step's
        // actions.
        return myActions;
    }

    public void validate() throws ValidateException {
        // Actions are validated in file order, and the first ValidateException ends the loop and
        // propagates to the caller.
        for (Iterator i = myActions.iterator(); i.hasNext();) {
            ((UnConvertActionInterface) i.next()).validate();
        }
    }

    public void print(PrintStream aPrintStream, String anIndentation) {
        aPrintStream.println(anIndentation + "<" + UnConvertStepsSubElementName.UnConvertStep.getValue() + ">");
        // Actions are printed two spaces deeper than the step's own opening and closing tags.
        for (Iterator i = myActions.iterator(); i.hasNext();) {
            ((UnConvertActionInterface) i.next()).print(aPrintStream, anIndentation + "  ");
        }
        aPrintStream.println(anIndentation + "</" + UnConvertStepsSubElementName.UnConvertStep.getValue() + ">");
    }

    public String toString() {
        return "\n\tUnConvertStep: " + myActions;
    }
}
