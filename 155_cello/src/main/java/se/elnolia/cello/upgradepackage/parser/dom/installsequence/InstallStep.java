/*
 * Models one install step element of an upgrade package, built from SAX callbacks. The constructor
 * takes the step's attributes, and create is called with each sub element name; create builds the
 * matching child and stores it in one of five fields. The verifyThatNoSubElementExists check in
 * each create helper keeps a parsed step to at most one child across all five types. After
 * parsing, getOperation hands out the stored child as an operation, print writes the step back as
 * indented XML-like text, and validate checks the label and child slots before asking each present
 * child to validate itself. The setters change the same fields directly, without that check.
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
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RebootProgramUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.Trigger;
import se.elnolia.cello.upgradepackage.proxy.OperationInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallStepInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class InstallStep extends ParsedData implements DocumentObjectInterface, InstallStepInterface {

    /**
     * Value of the label attribute as read by the constructor. It is null when the attribute is
     * absent; the constructor accepts this, and validate reports it later because the label is
     * declared mandatory.
     */
    private String myLabel = null;
    /**
     * The create helpers fill the five child fields below. After parsing through create at most
     * one of them is non-null, but the setters can leave several set at once.
     */
    private PreUpgradeSu myPreUpgradeSu = null;
    private InstallLMs myInstallLMs = null;
    private SoftJvmUpgrade mySoftJvmUpgrade = null;
    private Trigger myTrigger = null;
    private RebootProgramUpgrade myRebootProgramUpgrade = null;

    public InstallStep(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {
        super(aLocator);

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "InstallStep(AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("anAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        // verifyNames checks the attribute names against the single allowed name, label. A null
        // result and a non-empty array of leftover names are both passed on as unexpected
        // attributes.
        String[] unexpectedAttributeNames = InstallStepAttributeName.verifyNames(anAttributeList);

        if ((unexpectedAttributeNames == null) || (unexpectedAttributeNames.length > 0)) {
            super.handleUnexpectedAttribute("InstallStep(AttributeList anAttributeList, Locator aLocator)", InstallSequenceSubElementName.InstallStep.getValue(), unexpectedAttributeNames, aLocator);
        }

        // SAX AttributeList.getValue returns null for a missing attribute, so a step without a
        // label still constructs; the missing value only surfaces in validate.
        myLabel = anAttributeList.getValue(InstallStepAttributeName.Label.getValue());
    }

    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        // Only these five names are built here. Any other name goes to handleUnexpectedElement,
        // including a name that differs only in case, since equals is case sensitive. A null name
        // throws NullPointerException.
        if (aDocumentObjectName.equals(InstallStepSubElementName.PreUpgradeSu.getValue())) {
            return createPreUpgradeSu(aDocumentObjectName, anAttributeList, aLocator);
        } else if (aDocumentObjectName.equals(InstallStepSubElementName.InstallLMs.getValue())) {
            return createInstallLMs(aDocumentObjectName, anAttributeList, aLocator);
        } else if (aDocumentObjectName.equals(InstallStepSubElementName.SoftJvmUpgrade.getValue())) {
            return createSoftJvmUpgrade(aDocumentObjectName, anAttributeList, aLocator);
        } else if (aDocumentObjectName.equals(InstallStepSubElementName.Trigger.getValue())) {
            return createTrigger(aDocumentObjectName, anAttributeList, aLocator);
        } else if (aDocumentObjectName.equals(InstallStepSubElementName.RebootProgramUpgrade.getValue())) {
            return createRebootProgramUpgrade(aDocumentObjectName, anAttributeList, aLocator);
        }

        // Reached for any name not matched above, with the reason SubElementNotAllowed. Whatever
        // handleUnexpectedElement returns becomes the result of create.
        return super.handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", InstallSequenceSubElementName.InstallStep.getValue(), aDocumentObjectName, aLocator);
    }

    /**
     * Returns the first non-null child in the fixed order PreUpgradeSu, InstallLMs,
     * SoftJvmUpgrade, Trigger, RebootProgramUpgrade. After parsing only one can be set, so the
     * order matters only when setters have filled several. For example, with both myInstallLMs and
     * myTrigger set, the InstallLMs child is returned.
     */
    public OperationInterface getOperation() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getLabel( )");
        }

        OperationInterface result = null;

        if (myPreUpgradeSu != null) {
            result = myPreUpgradeSu;
        } else if (myInstallLMs != null) {
            result = myInstallLMs;
        } else if (mySoftJvmUpgrade != null) {
            result = mySoftJvmUpgrade;
        } else if (myTrigger != null) {
            result = myTrigger;
        } else if (myRebootProgramUpgrade != null) {
            result = myRebootProgramUpgrade;
        } else {
            // No child is stored, as for a step element that had no sub element. An error is
            // traced and null is returned, so callers must handle a null operation.
            Trace.error(getClass(), "getOperation()", "Unexpected operation - returning 'null'.");
        }

        return result;
    }

    public String getLabel() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getLabel( )");
        }
        return myLabel;
    }

    public InstallLMs getInstallLMs() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getInstallLMs( )");
        }
        return myInstallLMs;
    }

    public PreUpgradeSu getPreUpgradeSu() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreUpgradeSu( )");
        }
        return myPreUpgradeSu;
    }

    public SoftJvmUpgrade getSoftJvmUpgrade() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSoftJvmUpgrade()");
        }
        return mySoftJvmUpgrade;
    }

    public Trigger getTrigger() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getTrigger()");
        }
        return myTrigger;
    }

    public RebootProgramUpgrade getRebootProgramUpgrade() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getRebootProgramUpgrade()");
        }
        return myRebootProgramUpgrade;
    }

    public void setLabel(String aLabel) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setLabel(String aLabel)", new StringBuffer().append("aLabel: ").append(aLabel).toString());
        }
        myLabel = aLabel;
    }

    /**
     * Like the other setters, this assigns without the one-child check that create applies.
     * Calling it on a step that already holds another child leaves both set; print and validate
     * then handle both, and getOperation picks one by its fixed order.
     */
    public void setInstallLMs(InstallLMs anInstallLMs) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setInstallLMs(InstallLMs anInstallLMs)", new StringBuffer().append("anInstallLMs: ").append(anInstallLMs).toString());
        }
        myInstallLMs = anInstallLMs;
    }

    public void setPreUpgradeSu(PreUpgradeSu aPreUpgradeSu) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setPreUpgradeSu(PreUpgradeSu aPreUpgradeSu)", new StringBuffer().append("aPreUpgradeSu: ").append(aPreUpgradeSu).toString());
        }
        myPreUpgradeSu = aPreUpgradeSu;
    }

    public void setSoftJvmUpgrade(SoftJvmUpgrade aSoftJvmUpgrade) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setSoftJvmUpgrade(SoftJvmUpgrade aSoftJvmUpgrade)", new StringBuffer().append("aSoftJvmUpgrade: ").append(aSoftJvmUpgrade).toString());
        }
        mySoftJvmUpgrade = aSoftJvmUpgrade;
    }

    public void setTrigger(Trigger aTrigger) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setTrigger(Trigger aSoftJvmUpgrade)", new StringBuffer().append("aTrigger: ").append(aTrigger).toString());
        }
        myTrigger = aTrigger;
    }

    /**
     * Writes the step in an XML-like layout: a blank line, then the indentation and "<" with the
     * element name, a label line, a ">" line, the children, and the closing tag at the original
     * indentation. The label and ">" lines get two extra spaces, so with anIndentation of two
     * spaces they start after four.
     */
    public void print(java.io.PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", new StringBuffer().append("aPrintStream: ").append(aPrintStream).append("\n\tanIndentation: ").append(anIndentation).toString());
        }

        // The string starts with "\n" and println adds another line end, so a blank line separates
        // this step from whatever was printed before.
        aPrintStream.println(new StringBuffer().append("\n").append(anIndentation).append("<").append(InstallSequenceSubElementName.InstallStep.getValue()).toString());

        // A null label is left out entirely rather than printed as null.
        if (myLabel != null) {
            aPrintStream.println(new StringBuffer().append("  ").append(anIndentation).append(InstallStepAttributeName.Label.getValue()).append(" = \"").append(myLabel).append("\"").toString());
        }

        aPrintStream.println(new StringBuffer().append("  ").append(anIndentation).append(">").toString());

        // Children print in the same fixed order that getOperation uses. Every non-null child is
        // printed, not only the first, each after an empty line and with two more spaces of
        // indentation than the step.
        if (myPreUpgradeSu != null) {
            aPrintStream.println();
            myPreUpgradeSu.print(aPrintStream, new StringBuffer().append("  ").append(anIndentation).toString());
        }

        if (myInstallLMs != null) {
            aPrintStream.println();
            myInstallLMs.print(aPrintStream, new StringBuffer().append("  ").append(anIndentation).toString());
        }

        if (mySoftJvmUpgrade != null) {
            aPrintStream.println();
            mySoftJvmUpgrade.print(aPrintStream, new StringBuffer().append("  ").append(anIndentation).toString());
        }

        if (myTrigger != null) {
            aPrintStream.println();
            myTrigger.print(aPrintStream, new StringBuffer().append("  ").append(anIndentation).toString());
        }

        if (myRebootProgramUpgrade != null) {
            aPrintStream.println();
            myRebootProgramUpgrade.print(aPrintStream, new StringBuffer().append("  ").append(anIndentation).toString());
        }

        aPrintStream.println(new StringBuffer().append(anIndentation).append("</").append(InstallSequenceSubElementName.InstallStep.getValue()).append(">").toString());
    }

    /**
     * The step's own attribute and child slots are checked first, then each present child
     * recursively. The first ValidateException thrown stops the remaining checks, so later
     * children are not validated.
     */
    public void validate() throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate()");
        }

        // Label is created as mandatory, so a null myLabel is reported here, using the locator
        // data stored at construction.
        InstallStepAttributeName.Label.validate(myLabel, super.getLocatorData());

        // Each of the five sub element names is declared optional. ElementProperty.validate
        // receives InstallStep as the parent element name for its messages.
        InstallStepSubElementName.PreUpgradeSu.validate(myPreUpgradeSu, super.getLocatorData());
        InstallStepSubElementName.InstallLMs.validate(myInstallLMs, super.getLocatorData());
        InstallStepSubElementName.SoftJvmUpgrade.validate(mySoftJvmUpgrade, super.getLocatorData());
        InstallStepSubElementName.Trigger.validate(myTrigger, super.getLocatorData());
        InstallStepSubElementName.RebootProgramUpgrade.validate(myRebootProgramUpgrade, super.getLocatorData());

        // Recursion into a child happens only for a non-null field, since all five are optional.
        if (myPreUpgradeSu != null) {
            myPreUpgradeSu.validate();
        }

        if (myInstallLMs != null) {
            myInstallLMs.validate();
        }

        if (mySoftJvmUpgrade != null) {
            mySoftJvmUpgrade.validate();
        }

        if (myTrigger != null) {
            myTrigger.validate();
        }

        if (myRebootProgramUpgrade != null) {
            myRebootProgramUpgrade.validate();
        }
    }

    /**
     * The check runs before the field is assigned, so it still sees the state left by earlier sub
     * elements. When it returns normally, the new child replaces the field and is returned to
     * create as the object for this sub element.
     */
    private DocumentObjectInterface createPreUpgradeSu(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createPreUPgradeSu(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        // Passing myPreUpgradeSu lets the check tell a repeated PreUpgradeSu apart from a step
        // that already holds a child of another type.
        verifyThatNoSubElementExists(aDocumentObjectName, myPreUpgradeSu, aLocator);

        myPreUpgradeSu = new PreUpgradeSu(anAttributeList, aLocator);

        return myPreUpgradeSu;
    }

    /**
     * Same pattern as createPreUpgradeSu: check against the current InstallLMs field, then build
     * the child from the same attribute list and locator, store it and return it.
     */
    private DocumentObjectInterface createInstallLMs(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createInstallLMs(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        verifyThatNoSubElementExists(aDocumentObjectName, myInstallLMs, aLocator);

        myInstallLMs = new InstallLMs(anAttributeList, aLocator);

        return myInstallLMs;
    }

    /**
     * Same check-then-store pattern, keyed on mySoftJvmUpgrade.
     */
    private DocumentObjectInterface createSoftJvmUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createSoftJvmUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        verifyThatNoSubElementExists(aDocumentObjectName, mySoftJvmUpgrade, aLocator);

        mySoftJvmUpgrade = new SoftJvmUpgrade(anAttributeList, aLocator);

        return mySoftJvmUpgrade;
    }

    /**
     * Same check-then-store pattern, keyed on myTrigger.
     */
    private DocumentObjectInterface createTrigger(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createTrigger(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        verifyThatNoSubElementExists(aDocumentObjectName, myTrigger, aLocator);

        myTrigger = new Trigger(anAttributeList, aLocator);

        return myTrigger;
    }

    /**
     * Same check-then-store pattern, keyed on myRebootProgramUpgrade.
     */
    private DocumentObjectInterface createRebootProgramUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createRebootProgramUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(aLocator).toString());
        }

        verifyThatNoSubElementExists(aDocumentObjectName, myRebootProgramUpgrade, aLocator);

        myRebootProgramUpgrade = new RebootProgramUpgrade(anAttributeList, aLocator);

        return myRebootProgramUpgrade;
    }

    /**
     * An install step holds at most one sub element: reports a repeated element
     * of the same type, or a second element of another type.
     */
    private void verifyThatNoSubElementExists(String aDocumentObjectName, ParsedData aSubElement, Locator aLocator) throws ParseException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "verifyThatNoSubElementExists(String aDocumentObjectName, ParsedData aSubElement, Locator aLocator)", new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName).append("\n\taLocator: ").append(aLocator).toString());
        }

        // Nothing is reported while all five fields are null, which is the case for the first sub
        // element of a step.
        if ((myPreUpgradeSu != null) || (myInstallLMs != null) || (mySoftJvmUpgrade != null) ||
                (myTrigger != null) || (myRebootProgramUpgrade != null)) {
            // A non-null aSubElement means the same type is already stored. For example, a second
            // InstallLMs after a first one is reported as MoreElementsThanExpected.
            if (aSubElement != null) {
                super.errorUnexpectedElement(UnexpectedElementReason.MoreElementsThanExpected, 
                        "verifyThatNoSubElementExists(String aDocumentObjectName, Locator aLocator)", 
                        InstallSequenceSubElementName.InstallStep.getValue(), 
                        aDocumentObjectName, 
                        aLocator);
            } else {
                // Otherwise a child of another type is stored, for example a Trigger arriving
                // after InstallLMs. This is reported as SubElementNotAllowed, with a message
                // explaining that mixing types on the first sub element level is not allowed.
                String aReason = new StringBuffer().append("\n\tAn ").append(InstallSequenceSubElementName.InstallStep.getValue()).append(" element is not allowed to contain several types of sub elements at the same time (on the first sub element level).").toString();

                super.errorUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed, 
                        "verifyThatNoSubElementExists(String aDocumentObjectName, Locator aLocator)", 
                        InstallSequenceSubElementName.InstallStep.getValue(), 
                        aDocumentObjectName, 
                        aReason, 
                        aLocator);
            }
        }
    }
}
