/*
 * Holds one BasedOnUP element of the backup/restore XML and writes it back out. The constructor
 * taking an AttributeList accepts no attributes. createChild turns each ProductData or
 * UP_Properties child into a new object stored in a field, so only the last child of each kind is
 * kept. print writes the element with its children indented two spaces deeper. validate first
 * checks the children through the sub-element name constants, then validates each present child.
 * The setters and getters expose the same two fields, which stay null until a child is parsed or
 * set.
 */
package se.elnolia.cello.configurationversion.file.dependency.parser;

import java.io.PrintStream;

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
 * A class for the BasedOnUP element
 */
public class BasedOnUP extends BackupRestoreXmlElement {
    /**
     * Null until a ProductData child is created or set; a later ProductData child replaces the
     * earlier one rather than being added.
     */
    private ProductData myProductData = null;
    /**
     * Same rule as myProductData, for the UP_Properties child.
     */
    private UP_Properties myUP_Properties = null;

    /**
     * BasedOnUP( )
     */
    public BasedOnUP() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "BasedOnUP()");
    }

    /**
    *
    * @param anAttributeList
    *            - The attributes
    * @param aLocator
    *            - The locator
    * @throws UnknownXML_AttributeException
    *             - If unknown attributes are found
    */
    public BasedOnUP(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
        // The locator goes to the base class, and validate later reads it back through getLocator.
        super(aLocator);
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "BasedOnUP(AttributeList anAttributeList, Locator aLocator)",
                    "anAttributeList: " + anAttributeList + "\n\t" + "aLocator: " + SuLib.toString(aLocator));
        // This element takes no attributes. The returned unknownAttributeNames array is reported
        // when it is null or has any entry, naming the element as BasedOnUP in the current file.
        String[] unknownAttributeNames = BackupRestoreXmlProperty.verifyNoNames(anAttributeList);
        if (unknownAttributeNames == null || unknownAttributeNames.length > 0) {
            reportUnknownAttribute(this.getClass(), "BasedOnUP(AttributeList anAttributeList, Locator aLocator)", BackupRestoreDataHandler
                    .instance().getCurrentFileName(),
                                   BasedOnUP_ListInfoSubElementName.BasedOnUP.getValue(), unknownAttributeNames, aLocator);
        }
    }

    /**
    * Generates the child and returns it
    *
    * @param anElementName
    *            - The child name
    * @param anAttributeList
    *            - The child attributes
    * @param aLocator
    *            - The locator
    * @throws XML_Exception
    *             - If the element failed creation
    */
    public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                    "anElementName: " + anElementName + "\n\t" + "anAttributeList: " + anAttributeList + "\n\t"
                            + "aLocator: " + SuLib.toString(aLocator));
        // The ProductData name comes from BasedOnUP_ListSubElementName and is compared
        // case-sensitively, while UP_Properties below is compared ignoring case. So
        // "up_properties" is accepted but "productdata" is not.
        if (anElementName.equals(BasedOnUP_ListSubElementName.ProductData.getValue())) {
            return createProductData(anAttributeList, aLocator);
        }

        else if (anElementName.equalsIgnoreCase(BasedOnUPSubElementName.UP_Properties.getValue())) {
            return createUP_Properties(anAttributeList, aLocator);
        }

        else {
            // Any other name goes to reportUnknownElement with BasedOnUP as the parent, and
            // whatever that returns is returned as the child.
            return reportUnknownElement(this.getClass(),
                                        "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                                        BackupRestoreDataHandler.instance().getCurrentFileName(),
                                        BasedOnUP_ListInfoSubElementName.BasedOnUP.getValue(), anElementName, aLocator);
        }
    }

    /**
    * Sets the Product Data attributes
    *
    * @param aProductData
    *            - The product data
    */
    public void setProductData(ProductData aProductData) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "setProductData(ProductData aProductData)", "aProductData: " + aProductData);
        // Replaces any ProductData parsed earlier. Passing null leaves it out of print and skips
        // it in validate.
        myProductData = aProductData;
    }

    /**
    * Sets the UP_Properties attributes
    *
    * @param anUP_Properties
    *            - The UP Data
    */
    public void setUP_Properties(UP_Properties anUP_Properties) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "setProperties(UP_Properties anUP_Properties)",
                    "anUP_Properties: " + anUP_Properties);
        // Replaces any earlier UP_Properties; null leaves it out of print and skips it in
        // validate.
        myUP_Properties = anUP_Properties;
    }

    /**
    * Gets the product data
    *
    * @return the product data class - null if not present
    */
    public ProductData getProductData() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "getProductData( )");
        return myProductData;
    }

    /**
    * Gets the UP_Properties
    *
    * @return the UP_Properties class
    */
    public UP_Properties getUP_Properties() {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "getUP_Properties()");
        return myUP_Properties;
    }

    /**
    * Print out the classes
    *
    * @param aPrintStream
    *            - The printstream
    * @param anIndentation
    *            - The indentiation
    */
    public void print(PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)",
                    "aPrintStream: " + aPrintStream + "\n\t" + "anIndentation: " + anIndentation);
        // The base class prints first, so anything it writes comes before the opening tag.
        super.print(aPrintStream, anIndentation);
        // With anIndentation "  " the tags start at two spaces and each child is printed at four.
        // An empty line precedes each child and also the closing tag.
        aPrintStream.println(anIndentation + "<" + BasedOnUP_ListInfoSubElementName.BasedOnUP.getValue() + ">");
        if (myProductData != null) {
            aPrintStream.println();
            myProductData.print(aPrintStream, anIndentation + "  ");
        }
        if (myUP_Properties != null) {
            aPrintStream.println();
            myUP_Properties.print(aPrintStream, anIndentation + "  ");
        }
        // This empty line is written even when both children are null, so an empty element prints
        // as opening tag, empty line, closing tag.
        aPrintStream.println();
        aPrintStream.println(anIndentation + "</" + BasedOnUP_ListInfoSubElementName.BasedOnUP.getValue() + ">");
    }

    /**
    * Validate the attributes
    */
    public void validate() throws ValidateException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "validate( )");
        // Both name-level checks run before either child validates itself, so if one of these
        // checks throws, neither child's own validate runs.
        BasedOnUPSubElementName.ProductData.validate(myProductData, super.getLocator());
        BasedOnUPSubElementName.UP_Properties.validate(myUP_Properties, super.getLocator());
        // Only present children validate themselves; whether a null child is accepted is left to
        // the checks above.
        if (myProductData != null) {
            myProductData.validate();
        }
        if (myUP_Properties != null) {
            myUP_Properties.validate();
        }
    }

    private XML_ElementInterface createProductData(AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "createProductData(AttributeList anAttributeList, Locator aLocator)",
                    "anAttributeList: " + anAttributeList + "\n\t" + "aLocator: " + SuLib.toString(aLocator));
        // Stores the new ProductData in the field, replacing any earlier one, and returns the same
        // object as the child.
        myProductData = new ProductData(anAttributeList, aLocator);
        return myProductData;
    }

    private XML_ElementInterface createUP_Properties(AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "createUP_Properties(AttributeList anAttributeList, Locator aLocator)",
                    "anAttributeList: " + anAttributeList + "\n\t" + "aLocator: " + SuLib.toString(aLocator));
        // Stores the new UP_Properties in the field, replacing any earlier one, and returns the
        // same object as the child.
        myUP_Properties = new UP_Properties(anAttributeList, aLocator);
        return myUP_Properties;
    }

}
