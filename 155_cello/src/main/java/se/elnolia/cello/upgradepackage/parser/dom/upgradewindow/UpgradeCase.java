/*
 * Holds one parsed upgrade case element with two string attributes, case and type, taken from a
 * SAX attribute list. The constructor checks the attribute names with
 * UpgradeCaseAttributeName.verifyNames and then stores both values. Checking the values waits
 * until validate, which hands each field to the matching UpgradeCaseAttributeName constant, so it
 * also covers values changed through the setters. print writes the element back with one attribute
 * per line and leaves out null fields.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpgradeCase extends ParsedData implements DocumentObjectInterface {

    public UpgradeCase(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {

        super(aLocator);

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "UpgradeCase(AttributeList anAttributeList, Locator aLocator)",
                            new StringBuffer().append("anAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        String[] anUnexpectedAttribute = UpgradeCaseAttributeName.verifyNames(anAttributeList);
        // A null result is handled like a non-empty list of unexpected names and goes to the
        // handler. An empty array means every name was allowed.
        if (anUnexpectedAttribute == null || anUnexpectedAttribute.length > 0) {
            super.handleUnexpectedAttribute("UpgradeCase(AttributeList anAttributeList, Locator aLocator)", OldUpgradePackageSubElementName.UpgradeCase.getValue(), anUnexpectedAttribute, aLocator);
        }

        // An attribute that is absent gives null here. validate reports it as missing because both
        // attributes are mandatory.
        myCase = anAttributeList.getValue(UpgradeCaseAttributeName.Case.getValue());
        myType = anAttributeList.getValue(UpgradeCaseAttributeName.Type.getValue());
    }

    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                            new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator)
                                            .toString());
        }

        // No nested element is allowed, so every child name goes to the unexpected-element handler
        // and its result is returned unchanged.
        return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", OldUpgradePackageSubElementName.UpgradeCase.getValue(),
                        aDocumentObjectName, aLocator);
    }

    public void print(PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", new StringBuffer().append("aPrintStream: ").append(aPrintStream).append("\n\tanIndentation: ")
                            .append(anIndentation).toString());
        }

        // The opening line has no ">" because the attributes follow on separate lines. Example:
        // indentation "  " with case "b" and a null type prints "  <" plus the element name, then
        // "    case = "b"", then "  />".
        aPrintStream.println(new StringBuffer().append(anIndentation).append("<").append(OldUpgradePackageSubElementName.UpgradeCase.getValue()).toString());
        if (myCase != null)
            aPrintStream.println(new StringBuffer().append(anIndentation).append("  ").append(UpgradeCaseAttributeName.Case.getValue()).append(" = \"").append(myCase).append("\"").toString());
        if (myType != null)
            aPrintStream.println(new StringBuffer().append(anIndentation).append("  ").append(UpgradeCaseAttributeName.Type.getValue()).append(" = \"").append(myType).append("\"").toString());
        aPrintStream.println(new StringBuffer().append(anIndentation).append("/>").toString());
    }

    public void validate() throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate( )");
        }

        // Both checks use the locator stored at construction so that errors point to the element's
        // source position, and false is passed as the transform flag.
        UpgradeCaseAttributeName.Case.validate(myCase, super.getLocatorData(), false);
        UpgradeCaseAttributeName.Type.validate(myType, super.getLocatorData(), false);
    }

    /**
     * Returns whatever the attribute list or the last setter call stored, which may be null.
     */
    public String getCase() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getCase( )");
        }

        return myCase;
    }

    public String getType() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getType( )");
        }

        return myType;
    }

    /**
     * The setters do no checking; run validate after changing values.
     */
    public void setCase(String aCase) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setCase(String aCase)", new StringBuffer().append("aCase: ").append(aCase).toString());
        }

        myCase = aCase;
    }

    public void setType(String aType) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setType(String aType)", new StringBuffer().append("aType: ").append(aType).toString());
        }

        myType = aType;
    }

    /**
     * These stay null when the attribute was absent and no setter has run.
     */
    private String myCase = null;
    private String myType = null;
}
