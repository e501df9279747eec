/*
 * Represents a ReliableProgramSelect element, which has a reliableProgramLabel attribute and no
 * children. The constructor checks attribute names against ReliableProgramSelectAttributeName and
 * then stores the label. create reports every child element as unexpected. validate reports a
 * missing label, because that attribute is declared mandatory. print writes the element back as a
 * self-closing tag, and errors and output use the element name from SoftPiuUpgradeSubElementName.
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
import se.elnolia.cello.upgradepackage.trace.Trace;

public class ReliableProgramSelect extends ParsedData implements DocumentObjectInterface {

    /**
     * Stays null when the attribute is absent, since SAX AttributeList.getValue returns null for a
     * name that is not present.
     */
    private String myReliableProgramLabel = null;

    public ReliableProgramSelect(AttributeList anAttributeList, org.xml.sax.Locator aLocator)
            throws UnexpectedAttributeException {
        super(aLocator);

        // Standard code for trace
        String methodName = "ReliableProgramSelect(AttributeList anAttributeList, Locator aLocator)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        // Only the single label name is allowed. A null result, or any name returned as not
        // allowed, goes to handleUnexpectedAttribute.
        String[] invalidAttributeName = ReliableProgramSelectAttributeName.verifyNames(anAttributeList);
        if ((invalidAttributeName == null) || (invalidAttributeName.length > 0)) {
            super.handleUnexpectedAttribute(methodName, SoftPiuUpgradeSubElementName.ReliableProgramSelect.getValue(),
                    invalidAttributeName, aLocator);
        }

        // A missing label is not reported here; it stays null until validate rejects it.
        myReliableProgramLabel = anAttributeList.getValue(ReliableProgramSelectAttributeName.ReliableProgramLabel
                .getValue());
    }

    /**
     * No children are allowed, so every call goes to handleUnexpectedElement (the overload without
     * a reason argument), whatever the name.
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

        return super.handleUnexpectedElement(methodName, SoftPiuUpgradeSubElementName.ReliableProgramSelect.getValue(),
                aDocumentObjectName, aLocator);
    }

    public String getReliableProgramLabel() {

        // Standard code for trace
        String methodName = "getReliableProgramLabel( )";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodName);
        }

        return myReliableProgramLabel;
    }

    /**
     * Output is the opening "<" plus the element name, then an optional indented attribute line,
     * then "/>" on its own line. With label "A" and no indentation, the middle line is '
     * reliableProgramLabel = "A"'.
     */
    public void print(PrintStream aPrintStream, String anIndentation) {

        // Standard code for trace
        String methodName = "print(PrintStream aPrintStream, String anIndentation)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        aPrintStream.println(anIndentation + "<" + SoftPiuUpgradeSubElementName.ReliableProgramSelect.getValue());

        // The attribute line is skipped when the label is null, so an element that had no label
        // prints with no attributes.
        if (myReliableProgramLabel != null) {
            aPrintStream.println("  "
                    + anIndentation
                    + ReliableProgramSelectAttributeName.ReliableProgramLabel.getValue()
                    + " = "
                    + "\""
                    + myReliableProgramLabel
                    + "\"");
        }

        aPrintStream.println(anIndentation + "/>");
    }

    public void setReliableProgramLabel(String aReliableProgramLabel) {

        // Standard code for trace
        String methodName = "setReliableProgramLabel(String aReliableProgramLabel)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aReliableProgramLabel: " + aReliableProgramLabel;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        this.myReliableProgramLabel = aReliableProgramLabel;
    }

    /**
     * Only the label is checked. It fails only if the label is null, because the constant is
     * mandatory.
     */
    public void validate() throws ValidateException {

        // Standard code for trace
        String methodName = "validate( )";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodName);
        }

        ReliableProgramSelectAttributeName.ReliableProgramLabel.validate(myReliableProgramLabel, super.getLocatorData());
    }
}
