/*
 * Represents one sequence element of a reboot upgrade sequence as three attribute strings. The
 * constructor checks the attribute names through SequenceAttributeName.verifyNames, then copies
 * the type, iterations and shutdown values. Any child element is routed to the inherited
 * unexpected-element handler. Setters may replace the values afterwards without checks, so
 * validate() is where SequenceAttributeName applies the per-attribute rules. print() writes the
 * values back in an XML-like form.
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

public class Sequence extends ParsedData implements DocumentObjectInterface {
    /**
     * Holds the raw type attribute text. Like the two fields below, it is null whenever the
     * attribute was absent or cleared by a setter; print skips null fields and validate treats a
     * null type as missing.
     */
    private String myType;

    private String myIterations;

    private String myShutdown;

    /**
     * The debug message built below is only assembled when Trace.valid returns true for this class
     * at level 20; the same guard precedes every trace call in this class.
     */
    public Sequence(final AttributeList anAttributeList,
                    final Locator aLocator) throws UnexpectedAttributeException {
        super(aLocator);

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),
                        20,
                        "Sequence(AttributeList anAttributeList, Locator aLocator)",
                        new StringBuffer().append("anAttributeList: ")
                            .append(anAttributeList).append("\n\taLocator: ")
                            .append(aLocator).toString());
        }

        // Null is the "not given" state for all three attributes, and the getValue calls below
        // restore that state for any attribute missing from the list.
        myType = null;
        myIterations = null;
        myShutdown = null;

        String myValues[] = null;

        // verifyNames compares the supplied attribute names against type, iterations and shutdown,
        // and the result decides whether the inherited handler is called.
        myValues = SequenceAttributeName.verifyNames(anAttributeList);

        // Both a null result and a non-empty array go to handleUnexpectedAttribute together with
        // the element name; only an empty array skips the handler.
        if (myValues == null || myValues.length > 0) {
            super
                .handleUnexpectedAttribute("Sequence(AttributeList anAttributeList, Locator aLocator)",
                                           RebootPiuUpgradeSubElementName.Sequence
                                               .getValue(), myValues,
                                           aLocator);
        }

        // The SAX AttributeList.getValue returns null for a name not in the list, so an omitted
        // optional attribute simply leaves its field null.
        myType = anAttributeList
            .getValue(SequenceAttributeName.Type.getValue());
        myIterations = anAttributeList
            .getValue(SequenceAttributeName.Iterations.getValue());
        myShutdown = anAttributeList
            .getValue(SequenceAttributeName.Shutdown.getValue());
    }

    /**
     * A sequence element may not contain children. Every child name therefore goes to
     * handleUnexpectedElement, whose return value becomes the result.
     */
    public DocumentObjectInterface create(final String aDocumentObjectName,
                                          final AttributeList anAttributeList,
                                          final Locator aLocator)
        throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace
                .debug(getClass(),
                       20,
                       "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                       new StringBuffer().append("aDocumentObjectName: ")
                           .append(aDocumentObjectName).append(
                                                               "\n\tanAttributeList: ")
                           .append(anAttributeList).append("\n\taLocator: ")
                           .append(aLocator).toString());
        }

        return super
            .handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                     RebootPiuUpgradeSubElementName.Sequence
                                         .getValue(), aDocumentObjectName,
                                     aLocator);
    }

    public String getIterations() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getIterations( )");
        }

        return myIterations;
    }

    public String getShutdown() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getShutdown( )");
        }

        return myShutdown;
    }

    public String getType() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getType( )");
        }

        return myType;
    }

    /**
     * Output shape, for indentation "  " and a type of "group" with the other two fields null: "
     * <" plus the element name, then "    type = \"group\"", then "  />". Each attribute line gets
     * two extra spaces in front of the indentation.
     */
    public void print(final PrintStream aPrintStream,
                      final String anIndentation) {
        if (Trace.valid(getClass(), 20)) {
            Trace
                .debug(getClass(),
                       20,
                       "print(PrintStream aPrintStream, String anIndentation)",
                       new StringBuffer().append("aPrintStream: ").append(
                                                                          aPrintStream).append("\n\tanIndentation: ")
                           .append(anIndentation).toString());
        }

        aPrintStream.println(new StringBuffer().append(anIndentation).append(
                                                                             "<").append(
                                                                                         RebootPiuUpgradeSubElementName.Sequence
                                                                                             .getValue())
            .toString());

        // Only non-null attributes are printed, so an element built without iterations or shutdown
        // prints no line for them.
        if (myType != null) {
            aPrintStream.println(new StringBuffer().append("  ").append(
                                                                        anIndentation).append(
                                                                                              SequenceAttributeName.Type
                                                                                                  .getValue()).append(
                                                                                                                      " = \"")
                .append(myType).append("\"").toString());
        }

        if (myIterations != null) {
            aPrintStream.println(new StringBuffer().append("  ").append(
                                                                        anIndentation).append(
                                                                                              SequenceAttributeName.Iterations
                                                                                                  .getValue()).append(
                                                                                                                      " = \"")
                .append(myIterations).append("\"").toString());
        }

        if (myShutdown != null) {
            aPrintStream.println(new StringBuffer().append("  ").append(
                                                                        anIndentation).append(
                                                                                              SequenceAttributeName.Shutdown
                                                                                                  .getValue()).append(
                                                                                                                      " = \"")
                .append(myShutdown).append("\"").toString());
        }

        aPrintStream.println(new StringBuffer().append(anIndentation).append(
                                                                             "/>").toString());
    }

    /**
     * The setters only assign and trace, so an illegal value stays stored until validate() is
     * called.
     */
    public void setIterations(final String aIterations) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),
                        20,
                        "setIterations(String aIterations)",
                        new StringBuffer().append("aIterations: ").append(
                                                                          aIterations).toString());
        }

        myIterations = aIterations;
    }

    public void setShutdown(final String aShutdown) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),
                        20,
                        "setShutdown(String aShutdown)",
                        new StringBuffer().append("aShutdown: ").append(
                                                                        aShutdown).toString());
        }

        myShutdown = aShutdown;
    }

    public void setType(final String aType) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),
                        20,
                        "setType(String aType)",
                        new StringBuffer().append("aType: ").append(aType)
                            .toString());
        }

        myType = aType;
    }

    /**
     * Each attribute is checked by its own SequenceAttributeName constant against this element's
     * locator data. The transform flag is always false here, which means the shutdown check
     * rejects negative numbers.
     */
    public void validate() throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate( )");
        }

        // Type is the only mandatory attribute, so a null type is reported as missing, while a
        // null iterations or shutdown value passes.
        SequenceAttributeName.Type.validate(myType, super.getLocatorData(),
                                            false);
        SequenceAttributeName.Iterations.validate(myIterations,
                                                  super.getLocatorData(),
                                                  false);
        SequenceAttributeName.Shutdown.validate(myShutdown,
                                                super.getLocatorData(), false);
    }
}
