/*
 * Holds a BasedOnUP_ListInfo element: an ordered list of BasedOnUP children, each carrying its own
 * ProductData and UP_Properties. The constructor taking an AttributeList accepts no attributes.
 * createChild appends a new BasedOnUP for each BasedOnUP child name in document order, keeping
 * duplicates. print writes the list between its tags by handing each entry to BasedOnUP.print two
 * spaces deeper. validate checks the list through the BasedOnUP name constant before each entry
 * validates itself and its children. The list object itself is shared through getBasedOnUPs and
 * setBasedOnUPs.
 */
package se.elnolia.cello.configurationversion.file.dependency.parser;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedList;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * BasedOnUP_ListInfo
 */
public class BasedOnUP_ListInfo extends BackupRestoreXmlElement {
    /**
     * Entries are cast to BasedOnUP in print and validate, so only BasedOnUP objects may be placed
     * in it.
     */
    private LinkedList myBasedOnUPs = new LinkedList();

    /** BasedOnUP_ListInfo( ) */
    public BasedOnUP_ListInfo() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "BasedOnUP_ListInfo( )");
    }

    /**
    * BasedOnUP_ListInfo
    *
    * @param anAttributeList
    *            - The attributes
    * @param aLocator
    *            - The locator
    * @throws UnknownXML_AttributeException
    *             - If unknown attributes are found
    */
    public BasedOnUP_ListInfo(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(aLocator);
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "BasedOnUP_ListInfo(AttributeList anAttributeList, Locator aLocator)",
                    "anAttributeList: " + anAttributeList + "\n\t" + "aLocator: " + SuLib.toString(aLocator));
        // No attributes are allowed; a null or non-empty unknownAttributeNames array is reported
        // under the BasedOnUP_ListInfo name in the current file.
        final String[] unknownAttributeNames = BackupRestoreXmlProperty.verifyNoNames(anAttributeList);
        if (unknownAttributeNames == null || unknownAttributeNames.length > 0) {
            reportUnknownAttribute(this.getClass(),
                                   "BasedOnUP_ListInfo(AttributeList anAttributeList, Locator aLocator)",
                                   BackupRestoreDataHandler.instance().getCurrentFileName(),
                                   UP_ListSubElementName.BasedOnUP_ListInfo.getValue(), unknownAttributeNames, aLocator);
        }
    }

    /**
    * Returns the newly created class and generates it
    *
    * @param anElementName
    *            - The name of the child
    * @param anAttributeList
    *            - The attributes
    * @param aLocator
    *            - The locator
    * @throws XML_Exception
    *             - If the method cant create the child
    * @return XML_ElementInterface - The child
    */
    public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                    "anElementName: " + anElementName + "\n\t" + "anAttributeList: " + anAttributeList + "\n\t"
                            + "aLocator: " + SuLib.toString(aLocator));
        // The BasedOnUP name is compared case-sensitively. Any other name goes to
        // reportUnknownElement with BasedOnUP_ListInfo as the parent, and its result is returned
        // as the child.
        if (anElementName.equals(BasedOnUP_ListInfoSubElementName.BasedOnUP.getValue())) {
            return createBasedOnUP(anAttributeList, aLocator);
        } else {
            return reportUnknownElement(this.getClass(),
                                               "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                                               BackupRestoreDataHandler.instance().getCurrentFileName(),
                                               UP_ListSubElementName.BasedOnUP_ListInfo.getValue(), anElementName, aLocator);

        }
    }

    /**
    * Gets the BasedOnUP list
    *
    * @return LinkedList - The linkedlist
    */
    public LinkedList getBasedOnUPs() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "getBasedOnUP( )");
        // Returns the live list rather than a copy, so callers that change it change what print
        // and validate see.
        return myBasedOnUPs;
    }

    /**
    * Print out the classes
    *
    * @param aPrintStream
    *            - The Printstream
    * @param anIndentation
    *            - The indentation
    */
    public void print(PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)",
                    "aPrintStream: " + aPrintStream + "\n\t" + "anIndentation: " + anIndentation);
        super.print(aPrintStream, anIndentation);
        aPrintStream.println(anIndentation + "<" + UP_ListSubElementName.BasedOnUP_ListInfo.getValue() + ">");
        // The blank line is written only before a non-empty list; each BasedOnUP then adds its own
        // empty lines around its children.
        if (!myBasedOnUPs.isEmpty()) {
            aPrintStream.println();
            Iterator iter = myBasedOnUPs.iterator();
            while (iter.hasNext()) {
                BasedOnUP element = (BasedOnUP) iter.next();
                // With anIndentation "  " this element's tags sit at two spaces, each BasedOnUP
                // tag at four and its children at six, since BasedOnUP indents its own children a
                // further two spaces.
                element.print(aPrintStream, anIndentation + "  ");
            }
        }
        aPrintStream.println();
        aPrintStream.println(anIndentation + "</" + UP_ListSubElementName.BasedOnUP_ListInfo.getValue() + ">");
    }

    /**
    * Sets the BasedOnUps
    *
    * @param aBasedOnUPs
    *            - A list of BasedOnUPs
    */
    public void setBasedOnUPs(LinkedList aBasedOnUPs) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "setBasedOnUPs(LinkedList aBasedOnUPs)", "aBasedOnUPs: " + aBasedOnUPs);
        // Stored as given without a copy. It must not be null, since print and validate call
        // isEmpty on it.
        myBasedOnUPs = aBasedOnUPs;
    }

    /**
    * Validate the attributes
    *
    * @throws ValidateException
    *             - If the attributes couldn't be validated
    */
    public void validate() throws ValidateException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "validate( )");
        // The list-level check gets the whole list and the locator first; if it throws, no
        // BasedOnUP is validated. After that, the first entry whose validate throws stops the
        // loop, so the entries behind it are not checked.
        BasedOnUP_ListInfoSubElementName.BasedOnUP.validate(myBasedOnUPs, super.getLocator());
        if (!myBasedOnUPs.isEmpty()) {
            Iterator iter = myBasedOnUPs.iterator();
            while (iter.hasNext()) {
                BasedOnUP element = (BasedOnUP) iter.next();
                element.validate();
            }
        }
    }

    private XML_ElementInterface createBasedOnUP(AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "createBasedOnUP(AttributeList anAttributeList, Locator aLocator)",
                    "anAttributeList: " + anAttributeList + "\n\t" + "aLocator: " + SuLib.toString(aLocator));
        // Appends the new BasedOnUP at the end, keeping document order. getLast returns that same
        // object, so it is both stored here and returned as the child.
        myBasedOnUPs.add(new BasedOnUP(anAttributeList, aLocator));
        return (BasedOnUP) myBasedOnUPs.getLast();
    }

}
