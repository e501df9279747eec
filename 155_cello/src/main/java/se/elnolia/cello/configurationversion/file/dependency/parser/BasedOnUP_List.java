/*
 * Holds a BasedOnUP_List element: an ordered list of ProductData children with no attributes of
 * its own. createChild appends a new ProductData for each matching child name, keeping document
 * order and duplicates, and reports any other name. print writes the list between its tags with
 * each entry two spaces deeper. validate checks the list as a whole through the ProductData name
 * constant before validating each entry in order. getProductDatas and setProductDatas hand out and
 * replace the list object itself rather than a copy.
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
 * A class to handle the BasedOnUP_List element, a list of ProductData elements.
 */
public class BasedOnUP_List extends BackupRestoreXmlElement {
    /**
     * Raw LinkedList whose entries print and validate cast to ProductData, so only ProductData
     * objects may be placed in it through getProductDatas or setProductDatas.
     */
    private LinkedList myProductDatas = new LinkedList();

    /** BasedOnUP_List( ) */
    public BasedOnUP_List() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "BasedOnUP_List( )");
    }

    /**
    * BasedOnUP_List
    *
    * @param anAttributeList
    *            - The attributes
    * @param aLocator
    *            - The locator
    * @throws UnknownXML_AttributeException
    *             - If unknown attributes are found
    */
    public BasedOnUP_List(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        super(aLocator);
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "BasedOnUP_List(AttributeList anAttributeList, Locator aLocator)",
                    "anAttributeList: " + anAttributeList + "\n\t" + "aLocator: " + SuLib.toString(aLocator));
        // No attributes are allowed; a null or non-empty unknownAttributeNames array is reported
        // under the BasedOnUP_List name in the current file.
        String[] unknownAttributeNames = BackupRestoreXmlProperty.verifyNoNames(anAttributeList);
        if (unknownAttributeNames == null || unknownAttributeNames.length > 0) {
            reportUnknownAttribute(this.getClass(), "BasedOnUP_List(AttributeList anAttributeList, Locator aLocator)", BackupRestoreDataHandler
                    .instance().getCurrentFileName(),
                                   UP_ListSubElementName.BasedOnUP_List.getValue(), unknownAttributeNames, aLocator);
        }
    }

    /**
    * Creates a child in the list and returns it
    *
    * @param anElementName
    *            - The name of the child
    * @param anAttributeList
    *            - The child's attributes
    * @param aLocator
    *            - The locator
    * @throws XML_Exception
    *             - If it couldnt be created
    */
    public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                    "anElementName: " + anElementName + "\n\t" + "anAttributeList: " + anAttributeList + "\n\t"
                            + "aLocator: " + SuLib.toString(aLocator));
        // Only the exact, case-sensitive ProductData name creates a child. Every other name,
        // including one differing only in case, goes to reportUnknownElement with BasedOnUP_List
        // as the parent.
        if (anElementName.equals(BasedOnUP_ListSubElementName.ProductData.getValue())) {
            return createProductData(anAttributeList, aLocator);
        } else {
            return reportUnknownElement(this.getClass(),
                                        "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                                        BackupRestoreDataHandler.instance().getCurrentFileName(),
                                        UP_ListSubElementName.BasedOnUP_List.getValue(), anElementName, aLocator);
        }
    }

    /**
    * Gets the ProductDatas
    *
    * @return LinkedList - The linkedlist
    */
    public LinkedList getProductDatas() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "getProductDatas( )");
        // Returns the live list, so adding or removing entries through it changes what print and
        // validate see.
        return myProductDatas;
    }

    /**
    * Print out the classes
    *
    * @param aPrintStream
    *            - The printstream
    * @param anIndentation
    *            - The indentation
    */
    public void print(PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)",
                    "aPrintStream: " + aPrintStream + "\n\t" + "anIndentation: " + anIndentation);
        super.print(aPrintStream, anIndentation);
        aPrintStream.println(anIndentation + "<" + UP_ListSubElementName.BasedOnUP_List.getValue() + ">");
        // The blank line before the entries is written only for a non-empty list, but the one
        // before the closing tag always is. So an empty list prints as opening tag, empty line,
        // closing tag.
        if (!myProductDatas.isEmpty()) {
            aPrintStream.println();
            Iterator iter = myProductDatas.iterator();
            while (iter.hasNext()) {
                ProductData element = (ProductData) iter.next();
                // Entries print two spaces deeper than the tags; with anIndentation "" the tags
                // start at column zero and each ProductData at two spaces.
                element.print(aPrintStream, anIndentation + "  ");
            }
        }
        aPrintStream.println();
        aPrintStream.println(anIndentation + "</" + UP_ListSubElementName.BasedOnUP_List.getValue() + ">");
    }

    /**
    * Sets the Product datas
    *
    * @param aProductDatas
    *            - The product data list
    */
    public void setProductDatas(LinkedList aProductDatas) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "setProductDatas(LinkedList aProductDatas)", "aProductDatas: " + aProductDatas);
        // The list is taken as given, not copied. It must not be null, since print and validate
        // call isEmpty on it.
        myProductDatas = aProductDatas;
    }

    /**
    * Validate the attributes
    *
    * @throws ValidateException
    *             - If they couldnt be validated
    */
    public void validate() throws ValidateException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "validate( )");
        // The list-level check runs first, so if it throws, no entry is validated. After that, the
        // first entry whose validate throws stops the loop and later entries are not checked.
        BasedOnUP_ListSubElementName.ProductData.validate(myProductDatas, super.getLocator());
        if (!myProductDatas.isEmpty()) {
            Iterator iter = myProductDatas.iterator();
            while (iter.hasNext()) {
                ProductData element = (ProductData) iter.next();
                element.validate();
            }
        }
    }

    private XML_ElementInterface createProductData(AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "createProductData(AttributeList anAttributeList, Locator aLocator)",
                    "anAttributeList: " + anAttributeList + "\n\t" + "aLocator: " + SuLib.toString(aLocator));
        // The new ProductData is appended, so with two earlier entries it becomes the third, and
        // getLast returns that same object as the child.
        myProductDatas.add(new ProductData(anAttributeList, aLocator));
        return (ProductData) myProductDatas.getLast();
    }

}
