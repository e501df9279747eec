/*
 * Represents a parsed document element that has no attributes, no children and no data of its own.
 * The constructor checks the SAX attribute list with AttributeProperty.verifyNoNames and passes
 * anything it reports to the inherited unexpected-attribute handler. create sends every nested
 * element to the inherited unexpected-element handler. print writes the element back as one
 * self-closing tag, and validate has nothing to check apart from tracing.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class OtherUpgradePackages extends ParsedData implements DocumentObjectInterface {

    public OtherUpgradePackages(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {

        super(aLocator);

        // The debug string is built only when tracing at level 20 is enabled for this class, so
        // the StringBuffer work costs nothing otherwise.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "OtherUpgradePackages(AttributeList anAttributeList, Locator aLocator)",
                            new StringBuffer().append("anAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        String[] anUnexpectedAttribute = AttributeProperty.verifyNoNames(anAttributeList);
        // A null result is handled the same way as a non-empty array and goes to the handler. Only
        // an empty array lets construction finish quietly.
        if (anUnexpectedAttribute == null || anUnexpectedAttribute.length > 0) {
            super.handleUnexpectedAttribute("OtherUpgradePackages(AttributeList anAttributeList, Locator aLocator)", OldUpgradePackageSubElementName.OtherUpgradePackages.getValue(), anUnexpectedAttribute,
                            aLocator);
        }
    }

    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                            new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator)
                                            .toString());
        }

        // Every child name is reported as unexpected, whatever it is, because this element allows
        // no nested content. The handler's return value is passed straight back to the caller.
        return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", OldUpgradePackageSubElementName.OtherUpgradePackages.getValue(),
                        aDocumentObjectName, aLocator);
    }

    public void print(PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", new StringBuffer().append("aPrintStream: ").append(aPrintStream).append("\n\tanIndentation: ")
                            .append(anIndentation).toString());
        }

        // Example: with indentation "  " this prints two spaces, "<", the element name and "/>" on
        // one line. No attribute lines follow because nothing is stored.
        aPrintStream.println(new StringBuffer().append(anIndentation).append("<").append(OldUpgradePackageSubElementName.OtherUpgradePackages.getValue()).append("/>").toString());
    }

    /**
     * Only traces, because there is no stored value to check.
     */
    public void validate() throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate( )");
        }
    }
}
