/*
 * Holds the root of a parsed un-convert file and is the top of the element tree that the XML
 * parser builds. Each UnConvertStep child becomes an UnConvertStepElement appended in file order,
 * and any other child name is reported as unknown. validate runs down the tree step by step and
 * action by action, and print writes the tree back as indented XML. Error reports name the file
 * path set in UpgradeConvertFileInfoContainer.
 */
package se.elnolia.cello.su.convert.file.parser;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.convert.base.UpgradeConvertFileInfoContainer;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.su.xmlparser.base.XML_RootElement;
import se.elnolia.cello.su.xmlparser.base.XmlElement;
import se.elnolia.cello.su.xmlparser.base.XmlProperty;

/**
 * Root element of an un-convert file: the UnConvertStep elements, in file order.
 */
public class UnConvertStepsElement extends XmlElement implements XML_RootElement {

    private final LinkedList mySteps = new LinkedList();

    public UnConvertStepsElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(aLocator);
        // No attributes are allowed on the root. verifyNoNames returns every name it finds, so any
        // attribute is reported.
        String[] theUnknownAttributes = XmlProperty.verifyNoNames(anAttributeList);
        if (theUnknownAttributes.length > 0) {
            reportUnknownAttribute(getClass(), "UnConvertStepsElement(AttributeList anAttributeList, Locator aLocator)",
                UpgradeConvertFileInfoContainer.getUnConvertFilePath(), UnConvertRootElementName.UnConvertSteps.getValue(),
                theUnknownAttributes, aLocator);
        }
    }

    public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        // Only UnConvertStep is accepted. The new step is returned so that the parser passes its
        // SetAttribute children to it. Other names go to reportUnknownElement, whose result is
        // returned.
        if (anElementName.equals(UnConvertStepsSubElementName.UnConvertStep.getValue())) {
            mySteps.add(new UnConvertStepElement(anAttributeList, aLocator));
            return (UnConvertStepElement) mySteps.getLast();
        }
        return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
            UpgradeConvertFileInfoContainer.getUnConvertFilePath(), UnConvertRootElementName.UnConvertSteps.getValue(), anElementName,
            aLocator);
    }

    /** @return the UnConvertStepElements, in file order */
    public Collection getUnConvertSteps() {
        // The stored list itself is returned, so changes made by a caller alter the parsed tree.
        return mySteps;
    }

    public void validate() throws ValidateException {
        // Steps are validated in file order, and each step validates its actions before the next
        // step starts. The first ValidateException ends the whole check.
        for (Iterator i = mySteps.iterator(); i.hasNext();) {
            ((UnConvertStepElement) i.next()).validate();
        }
    }

    public void print(PrintStream aPrintStream, String anIndentation) {
        aPrintStream.println(anIndentation + "<" + UnConvertRootElementName.UnConvertSteps.getValue() + ">");
        // Indentation grows two spaces per level. Called with "", the root tags start at column 0,
        // the steps get "  " and their actions "    ".
        for (Iterator i = mySteps.iterator(); i.hasNext();) {
            ((UnConvertStepElement) i.next()).print(aPrintStream, anIndentation + "  ");
        }
        aPrintStream.println(anIndentation + "</" + UnConvertRootElementName.UnConvertSteps.getValue() + ">");
    }

    public String toString() {
        return "UnConvertSteps: " + mySteps;
    }
}
