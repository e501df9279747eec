/*
 * Represents a RemoveJavaLM element, with productNumber and revision attributes and no children,
 * and exposes the pair through ProductNumberAndRevisionInterface. The constructor checks attribute
 * names against RemoveJavaLM_AttributeName, then reads both values; a missing value stays null
 * until validate checks it. Error messages and print use the element name from
 * RebootJvmUpgradeSubElementName.RemoveJavaLM.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RemoveJavaLM extends ParsedData implements DocumentObjectInterface, ProductNumberAndRevisionInterface {

    /**
     * Both stay null when the matching attribute is absent or until a setter sets them.
     */
    private String myProductNumber = null;
    private String myRevision = null;

    public RemoveJavaLM(AttributeList anAttributeList, org.xml.sax.Locator aLocator)
            throws UnexpectedAttributeException {
        super(aLocator);

        // Standard code for trace
        String methodName = "RemoveJavaLM(AttributeList anAttributeList, Locator aLocator)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        // A null result, or any returned name, means an attribute outside the allowed set and is
        // passed to handleUnexpectedAttribute.
        String[] invalidAttributeName = RemoveJavaLM_AttributeName.verifyNames(anAttributeList);
        if ((invalidAttributeName == null) || (invalidAttributeName.length > 0)) {
            super.handleUnexpectedAttribute(methodName, RebootJvmUpgradeSubElementName.RemoveJavaLM.getValue(),
                    invalidAttributeName, aLocator);
        }

        // Values are read even when the name check found an unexpected attribute, if
        // handleUnexpectedAttribute returns instead of throwing.
        myProductNumber = anAttributeList.getValue(RemoveJavaLM_AttributeName.ProductNumber.getValue());
        myRevision = anAttributeList.getValue(RemoveJavaLM_AttributeName.Revision.getValue());
    }

    /**
     * RemoveJavaLM has no children, so every name goes to handleUnexpectedElement.
     */
    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList,
            org.xml.sax.Locator aLocator) throws ParseException {

        // Standard code for trace
        String methodName = "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList
                    + "\n\taLocator: " + aLocator;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        return super.handleUnexpectedElement(methodName, RebootJvmUpgradeSubElementName.RemoveJavaLM.getValue(),
                aDocumentObjectName, aLocator);
    }

    public String getProductNumber() {

        // Standard code for trace
        String methodName = "getProductNumber( )";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodName);
        }

        return myProductNumber;
    }

    public String getRevision() {

        // Standard code for trace
        String methodName = "getRevision( )";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodName);
        }

        return myRevision;
    }

    /**
     * Prints a self-closing tag with one indented line per non-null attribute, product number
     * first. For product "P" and revision "R" at indentation "", the middle lines are '
     * productNumber = "P"' style pairs built from the attribute name constants.
     */
    public void print(PrintStream aPrintStream, String anIndentation) {

        // Standard code for trace
        String methodName = "print(PrintStream aPrintStream, String anIndentation)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        aPrintStream.println(anIndentation + "<" + RebootJvmUpgradeSubElementName.RemoveJavaLM.getValue());

        // Null attributes are left out, so an element read with neither attribute prints as just
        // the opening and closing lines.
        if (myProductNumber != null) {
            aPrintStream.println("  " + anIndentation + RemoveJavaLM_AttributeName.ProductNumber.getValue() + " = "
                    + "\"" + myProductNumber + "\"");
        }

        if (myRevision != null) {
            aPrintStream.println("  " + anIndentation + RemoveJavaLM_AttributeName.Revision.getValue() + " = " + "\""
                    + myRevision + "\"");
        }

        aPrintStream.println(anIndentation + "/>");
    }

    public void setProductNumber(String aProductNumber) {

        // Standard code for trace
        String methodName = "setProductNumber(String aProductNumber)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aProductNumber: " + aProductNumber;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        this.myProductNumber = aProductNumber;
    }

    public void setRevision(String aRevision) {

        // Standard code for trace
        String methodName = "setRevision(String aRevision)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aRevision: " + aRevision;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        this.myRevision = aRevision;
    }

    /**
     * Null fields appear as "null" through string concatenation. Product "P" and revision "R" give
     * "\n\t\tProductNumber: P\n\t\tRevision: R\n\t".
     */
    public String toString() {
        return "\n\t\tProductNumber: " + myProductNumber + "\n\t\tRevision: " + myRevision + "\n\t";
    }

    /**
     * The product number is checked before the revision. If the first check throws, the revision
     * is not checked, so only one missing attribute is reported per call.
     */
    public void validate() throws ValidateException {

        // Standard code for trace
        String methodName = "validate( )";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodName);
        }

        RemoveJavaLM_AttributeName.ProductNumber.validate(myProductNumber, super.getLocatorData());
        RemoveJavaLM_AttributeName.Revision.validate(myRevision, super.getLocatorData());
    }
}
