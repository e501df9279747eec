/*
 * Holds one parsed RebootProgramUpgrade step element and builds its children as the parser reaches
 * them. The constructor rejects every attribute. create sends each child element name to a private
 * factory, which appends a new FindPiu, RunPrograms or RemovePrograms to its list and returns it
 * so the parser can pass it the nested content. A RunPrograms child also has its repertoire name
 * recorded in a parallel list. After parsing, validate hands each list to its sub-element name
 * constant and then validates every child; print writes the element back as indented markup.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.proxy.installsequence.RebootProgramUpgradeInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RebootProgramUpgrade extends ParsedData implements DocumentObjectInterface, RebootProgramUpgradeInterface {

    /**
     * The child lists keep document order. They start with capacity 1 and grow as elements are
     * added.
     */
    private Vector myFindPius = new Vector(1);
    private Vector myRunPrograms = new Vector(1);
    private Vector myRemovePrograms = new Vector(1);
    /**
     * This list is filled in step with myRunPrograms by createRunPrograms, so entry i is the
     * repertoire name of the i-th RunPrograms child, or null if that child had no such attribute.
     * setRunPrograms replaces the other list without touching this one.
     */
    private Vector myRunProgramsRepertoireNames = new Vector(1);

    public RebootProgramUpgrade(AttributeList anAttributeList, org.xml.sax.Locator aLocator)
            throws UnexpectedAttributeException {
        super(aLocator);

        // Standard code for trace
        String methodName = "RebootProgramUpgrade(AttributeList anAttributeList, Locator aLocator)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        // verifyNoNames is given no allowed names. A null result, or any returned name, goes to
        // handleUnexpectedAttribute with this element's name and the locator for the error
        // position.
        String[] invalidAttributeName = AttributeProperty.verifyNoNames(anAttributeList);
        if ((invalidAttributeName == null) || (invalidAttributeName.length > 0)) {
            super.handleUnexpectedAttribute(methodName, StepSubElementName.RebootProgramUpgrade.getValue(),
                    invalidAttributeName, aLocator);
        }
    }

    /**
     * The parser calls this for each child start tag. Matching uses case-sensitive String.equals,
     * and a null name throws NullPointerException. Any other name is passed to
     * handleUnexpectedElement with the SubElementNotAllowed reason, and its result is returned
     * unchanged.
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

        // The three names are distinct, so the order of these tests does not change which factory
        // runs.
        if (aDocumentObjectName.equals(RebootProgramUpgradeSubElementName.FindPiu.getValue())) {
            return createFindPiu(aDocumentObjectName, anAttributeList, aLocator);
        }
        if (aDocumentObjectName.equals(RebootProgramUpgradeSubElementName.RemovePrograms.getValue())) {
            return createRemovePrograms(aDocumentObjectName, anAttributeList, aLocator);
        }
        if (aDocumentObjectName.equals(RebootProgramUpgradeSubElementName.RunPrograms.getValue())) {
            return createRunPrograms(aDocumentObjectName, anAttributeList, aLocator);
        }

        return super.handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed, methodName,
                StepSubElementName.RebootProgramUpgrade.getValue(), aDocumentObjectName, aLocator);
    }

    /**
     * The getters return the live Vector and not a copy, so changes made by a caller show up in
     * print and validate.
     */
    public Vector getFindPius() {

        // Standard code for trace
        String methodName = "getFindPius( )";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodName);
        }

        return myFindPius;
    }

    public Vector getRemovePrograms() {

        // Standard code for trace
        String methodName = "getRemovePrograms( )";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodName);
        }

        return myRemovePrograms;
    }

    public Vector getRunPrograms() {

        // Standard code for trace
        String methodName = "getRunPrograms( )";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodName);
        }

        return myRunPrograms;
    }

    /**
     * Entries line up by index with getRunPrograms only for children added through create.
     */
    public Vector getRunProgramsRepertoireName() {

        // Standard code for trace
        String methodName = "getRunProgramsRepertoireName( )";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodName);
        }

        return myRunProgramsRepertoireNames;
    }

    /**
     * Children are printed grouped by type in a fixed order (FindPiu, then RunPrograms, then
     * RemovePrograms), whatever their order in the source. Each child gets two more spaces of
     * indentation: with anIndentation "  ", children are printed at "    ".
     */
    public void print(PrintStream aPrintStream, String anIndentation) {

        // Standard code for trace
        String methodName = "print(PrintStream aPrintStream, String anIndentation)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        aPrintStream.println(anIndentation + "<" + StepSubElementName.RebootProgramUpgrade.getValue() + ">");

        Enumeration enFindPiu = myFindPius.elements();
        while (enFindPiu.hasMoreElements()) {
            // The cast assumes the list holds only FindPiu objects. A Vector passed to setFindPius
            // holding other types would throw ClassCastException here and in validate.
            FindPiu findPiu = (FindPiu) enFindPiu.nextElement();
            findPiu.print(aPrintStream, "  " + anIndentation);
        }

        Enumeration enuRunPrograms = myRunPrograms.elements();
        while (enuRunPrograms.hasMoreElements()) {
            RunPrograms runPrograms = (RunPrograms) enuRunPrograms.nextElement();
            runPrograms.print(aPrintStream, "  " + anIndentation);
        }

        Enumeration enuRemovePrograms = myRemovePrograms.elements();
        while (enuRemovePrograms.hasMoreElements()) {
            RemovePrograms removePrograms = (RemovePrograms) enuRemovePrograms.nextElement();
            removePrograms.print(aPrintStream, "  " + anIndentation);
        }

        aPrintStream.println(anIndentation + "</" + StepSubElementName.RebootProgramUpgrade.getValue() + ">");
    }

    /**
     * The setters replace the stored reference with the caller's Vector; they do not copy it.
     */
    public void setFindPius(Vector aFindPius) {
        // Standard code for trace
        String methodName = "setFindPius(Vector aFindPius)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aFindPius: " + aFindPius;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        this.myFindPius = aFindPius;
    }

    public void setRemovePrograms(Vector aRemovePrograms) {

        // Standard code for trace
        String methodName = "setRemovePrograms(Vector aRemovePrograms)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aRemovePrograms: " + aRemovePrograms;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        this.myRemovePrograms = aRemovePrograms;
    }

    public void setRunPrograms(Vector aRunPrograms) {
        // Standard code for trace
        String methodName = "setRunPrograms(Vector aRunPrograms)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aRunPrograms: " + aRunPrograms;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        this.myRunPrograms = aRunPrograms;
    }

    /**
     * The list-level checks run first, then each child's own validate, in the same FindPiu,
     * RunPrograms, RemovePrograms order. The first ValidateException stops the rest.
     */
    public void validate() throws ValidateException {

        // Standard code for trace
        String methodName = "validate( )";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, methodName);
        }

        // FindPiu is the only constant here built with the mandatory flag set to true; the other
        // two use the one-argument constructor.
        RebootProgramUpgradeSubElementName.FindPiu.validate(myFindPius, super.getLocatorData());
        RebootProgramUpgradeSubElementName.RunPrograms.validate(myRunPrograms, super.getLocatorData());
        RebootProgramUpgradeSubElementName.RemovePrograms.validate(myRemovePrograms, super.getLocatorData());

        Enumeration enFp = myFindPius.elements();
        while (enFp.hasMoreElements()) {
            FindPiu j = (FindPiu) enFp.nextElement();
            j.validate();
        }

        Enumeration enRp = myRunPrograms.elements();
        while (enRp.hasMoreElements()) {
            RunPrograms j = (RunPrograms) enRp.nextElement();
            j.validate();
        }

        Enumeration enDp = myRemovePrograms.elements();
        while (enDp.hasMoreElements()) {
            RemovePrograms j = (RemovePrograms) enDp.nextElement();
            j.validate();
        }
    }

    private DocumentObjectInterface createFindPiu(String aDocumentObjectName, AttributeList anAttributeList,
            org.xml.sax.Locator aLocator) throws ParseException {

        // Standard code for trace
        String methodName = "createFindPiu(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList
                    + "\n\taLocator: " + aLocator;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        // The object is added first and then read back with lastElement, so the returned object is
        // the one just appended.
        myFindPius.addElement(new FindPiu(anAttributeList, aLocator));

        return (FindPiu) myFindPius.lastElement();
    }

    private DocumentObjectInterface createRemovePrograms(String aDocumentObjectName, AttributeList anAttributeList,
            org.xml.sax.Locator aLocator) throws ParseException {

        // Standard code for trace
        String methodName = "createRemovePrograms(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList
                    + "\n\taLocator: " + aLocator;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        myRemovePrograms.addElement(new RemovePrograms(anAttributeList, aLocator));

        return (RemovePrograms) myRemovePrograms.lastElement();
    }

    private DocumentObjectInterface createRunPrograms(String aDocumentObjectName, AttributeList anAttributeList,
            org.xml.sax.Locator aLocator) throws ParseException {

        // Standard code for trace
        String methodName = "createRunPrograms(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)";
        if (Trace.valid(this.getClass(), 20)) {
            String text = "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList
                    + "\n\taLocator: " + aLocator;
            Trace.debug(this.getClass(), 20, methodName, text);
        }

        // If the RunPrograms constructor throws, addElement is never reached and neither is the
        // next line, so both lists stay the same length.
        myRunPrograms.addElement(new RunPrograms(anAttributeList, aLocator));
        // Keep the RepertoireName attribute for easy access
        myRunProgramsRepertoireNames.add(anAttributeList.getValue(RunProgramsAttributeName.RepertoireName.getValue()));

        // The result is returned so the parser sends this child's nested elements to the new
        // RunPrograms.
        return (RunPrograms) myRunPrograms.lastElement();
    }
}
