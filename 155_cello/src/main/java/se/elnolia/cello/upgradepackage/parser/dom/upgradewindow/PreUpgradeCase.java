/*
 * Holds one parsed element with two string attributes, case and type, read from a SAX attribute
 * list. The constructor first checks the attribute names with
 * PreUpgradeCaseAttributeName.verifyNames and then copies both values into fields. Checking the
 * values waits until validate, which hands each field to its PreUpgradeCaseAttributeName constant,
 * so values stored later through the setters are checked as well. print writes the element back
 * with one attribute per line and leaves out null fields.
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

public class PreUpgradeCase extends ParsedData implements DocumentObjectInterface {

    public PreUpgradeCase(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {

        super(aLocator);

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "PreUpgradeCase(AttributeList anAttributeList, Locator aLocator)",
                            new StringBuffer().append("anAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        String[] anUnexpectedAttribute = PreUpgradeCaseAttributeName.verifyNames(anAttributeList);
        // A null result or a non-empty array of names goes to the handler. Only an empty array
        // passes silently.
        if (anUnexpectedAttribute == null || anUnexpectedAttribute.length > 0) {
            super.handleUnexpectedAttribute("PreUpgradeCase(AttributeList anAttributeList, Locator aLocator)", OldUpgradePackageSubElementName.PreUpgradeCase.getValue(), anUnexpectedAttribute,
                            aLocator);
        }

        // If the handler returns normally, the values are read even after an unexpected attribute
        // was reported. SAX AttributeList.getValue gives null for an absent name, and validate
        // later reports that as missing because both attributes are mandatory.
        myCase = anAttributeList.getValue(PreUpgradeCaseAttributeName.Case.getValue());
        myType = anAttributeList.getValue(PreUpgradeCaseAttributeName.Type.getValue());
    }

    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                            new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator)
                                            .toString());
        }

        // This element accepts no children, so any nested element name is reported as unexpected
        // and the handler's result is returned.
        return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", OldUpgradePackageSubElementName.PreUpgradeCase.getValue(),
                        aDocumentObjectName, aLocator);
    }

    public void print(PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", new StringBuffer().append("aPrintStream: ").append(aPrintStream).append("\n\tanIndentation: ")
                            .append(anIndentation).toString());
        }

        // Example: with indentation "", case "a" and type "install", this prints "<" plus the
        // element name, then "  case = "a"", then "  type = "install"", then "/>", each on its own
        // line.
        aPrintStream.println(new StringBuffer().append(anIndentation).append("<").append(OldUpgradePackageSubElementName.PreUpgradeCase.getValue()).toString());
        if (myCase != null)
            aPrintStream.println(new StringBuffer().append(anIndentation).append("  ").append(PreUpgradeCaseAttributeName.Case.getValue()).append(" = \"").append(myCase).append("\"").toString());
        if (myType != null)
            aPrintStream.println(new StringBuffer().append(anIndentation).append("  ").append(PreUpgradeCaseAttributeName.Type.getValue()).append(" = \"").append(myType).append("\"").toString());
        aPrintStream.println(new StringBuffer().append(anIndentation).append("/>").toString());
    }

    public void validate() throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate( )");
        }

        // The locator saved at construction ties any error to the element's place in the source,
        // and false is passed as the transform flag. The case check is called before the type
        // check.
        PreUpgradeCaseAttributeName.Case.validate(myCase, super.getLocatorData(), false);
        PreUpgradeCaseAttributeName.Type.validate(myType, super.getLocatorData(), false);
    }

    /**
     * Returns the raw value, which is null if the attribute was absent and no setter has run.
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
     * The setters store values without checking them; call validate afterwards to apply the
     * attribute rules.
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
     * These stay null when the attribute list had no such attribute.
     */
    private String myCase = null;
    private String myType = null;
}
