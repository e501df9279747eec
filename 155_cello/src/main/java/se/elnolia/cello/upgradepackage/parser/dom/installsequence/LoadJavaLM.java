/*
 * Represents a leaf element, reported as a sub element of SoftJvmUpgrade, that carries a product
 * number and a revision as attributes. The constructor checks the attribute names and then reads
 * both values, and create treats any nested element as unexpected. print writes the element as a
 * self-closing tag with its attribute lines, and validate checks the two values through their
 * attribute name objects. The setters replace the values after parsing.
 */
package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.installsequence.LoadJavaLM_Interface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class LoadJavaLM extends ParsedData implements DocumentObjectInterface, LoadJavaLM_Interface {

    /**
     * Both values come from the attribute list and stay null when an attribute is absent. Whether
     * null is allowed is decided in validate.
     */
    private String myProductNumber = null;
    private String myRevision = null;

    public LoadJavaLM(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {
        super(aLocator);

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "LoadJavaLM(AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("anAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        // A null result or any leftover name is passed to handleUnexpectedAttribute. The report
        // uses the LoadJavaLM name from SoftJvmUpgradeSubElementName as the element name.
        String[] unexpectedAttributeNames = LoadJavaLM_AttributeName.verifyNames(anAttributeList);

        if ((unexpectedAttributeNames == null) || (unexpectedAttributeNames.length > 0)) {
            super.handleUnexpectedAttribute("LoadJavaLM(AttributeList anAttributeList, Locator aLocator)", SoftJvmUpgradeSubElementName.LoadJavaLM.getValue(), unexpectedAttributeNames, aLocator);
        }

        // If handleUnexpectedAttribute returns normally, both values are read even though
        // unexpected attributes were reported.
        myProductNumber = anAttributeList.getValue(LoadJavaLM_AttributeName.ProductNumber.getValue());
        myRevision = anAttributeList.getValue(LoadJavaLM_AttributeName.Revision.getValue());
    }

    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        // No sub element is known here, so every name goes to handleUnexpectedElement. Unlike
        // InstallStep, no reason argument is passed.
        return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", SoftJvmUpgradeSubElementName.LoadJavaLM.getValue(), aDocumentObjectName, aLocator);
    }


    public String getProductNumber() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumber()");
        }
        return myProductNumber;
    }

    public String getRevision() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getRevision()");
        }
        return myRevision;
    }

    /**
     * Prints an opening "<" line at anIndentation, one line per non-null attribute, and a closing
     * "/>" line. Attribute lines get two extra spaces: with anIndentation "  " and only a revision
     * "R1", the middle line is four spaces, the revision attribute name, " = " and "R1" in quotes.
     */
    public void print(java.io.PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", new StringBuffer().append("aPrintStream: ").append(aPrintStream).append("\n\tanIndentation: ").append(anIndentation).toString());
        }

        // Unlike InstallStep, no leading newline is written here; the parent's print emits the
        // blank line before each child.
        aPrintStream.println(new StringBuffer().append(anIndentation).append("<").append(SoftJvmUpgradeSubElementName.LoadJavaLM.getValue()).toString());

        if (myProductNumber != null) {
            aPrintStream.println(new StringBuffer().append("  ").append(anIndentation).append(LoadJavaLM_AttributeName.ProductNumber.getValue()).append(" = \"").append(myProductNumber).append("\"").toString());
        }

        if (myRevision != null) {
            aPrintStream.println(new StringBuffer().append("  ").append(anIndentation).append(LoadJavaLM_AttributeName.Revision.getValue()).append(" = \"").append(myRevision).append("\"").toString());
        }

        aPrintStream.println(new StringBuffer().append(anIndentation).append("/>").toString());
    }

    public void setProductNumber(String aProductNumber) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setProductNumber(String aProductNumber)", new StringBuffer().append("aProductNumber: ").append(aProductNumber).toString());
        }
        myProductNumber = aProductNumber;
    }

    public void setRevision(String aRevision) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setRevision(String aRevision)", new StringBuffer().append("aRevision: ").append(aRevision).toString());
        }
        myRevision = aRevision;
    }

    /**
     * StringBuffer.append writes "null" for an unset field, so both labels always appear. The
     * leading tabs and newlines let the text sit inside multi-line trace messages.
     */
    public String toString() {
        return new StringBuffer().append("\n\t\tProductNumber: ").append(myProductNumber).append("\n\t\tRevision: ").append(myRevision).append("\n\t").toString();
    }

    /**
     * Only the two attributes are validated; there are no children to recurse into.
     */
    public void validate() throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate( )");
        }

        LoadJavaLM_AttributeName.ProductNumber.validate(myProductNumber, super.getLocatorData());
        LoadJavaLM_AttributeName.Revision.validate(myRevision, super.getLocatorData());
    }
}
