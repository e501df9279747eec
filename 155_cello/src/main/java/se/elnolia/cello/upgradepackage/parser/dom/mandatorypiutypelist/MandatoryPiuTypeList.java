/*
 * Models the MandatoryPiuTypeList element, which holds zero or more PiuTypeRef children in the
 * order they were added. Children come either from parsing, where create builds one PiuTypeRef per
 * matching child element, or from code through addPiuTypeRef, addPiuTypes, which appends, and
 * setPiuTypes, which replaces the whole list. validate checks the collection against the mandatory
 * PiuTypeRef rule and then validates each child. print writes nothing at all while the list is
 * empty.
 */
package se.elnolia.cello.upgradepackage.parser.dom.mandatorypiutypelist;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class MandatoryPiuTypeList extends ParsedData implements DocumentObjectInterface {
    // [0..n] objects
    private Vector myPiuTypeRefs = new Vector(1);

    /**
     * Parsing constructor; note that it takes the Locator first, the reverse of ManagedElement's
     * parsing constructor.
     */
    public MandatoryPiuTypeList(Locator aLocator, AttributeList anAttributeList) throws UnexpectedAttributeException {
        super(aLocator);

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "MandatoryPiuTypeList(Locator aLocator, AttributeList anAttributeList)",
                        "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
        } // end if

        String[] anUnexpectedAttributeNamesInError = AttributeProperty.verifyNoNames(anAttributeList);
        // A null result and a non-empty array both go to handleUnexpectedAttribute, so only an
        // empty array lets construction finish without calling it.
        if (anUnexpectedAttributeNamesInError == null || anUnexpectedAttributeNamesInError.length > 0) {
            super.handleUnexpectedAttribute("MandatoryPiuTypeList(Locator aLocator, AttributeList anAttributeList)",
                                            MainElementName.MandatoryPiuTypeList.getValue( ),
                                            anUnexpectedAttributeNamesInError,
                                            aLocator);
        } // end if
    }


    /**
     * Builds an empty list in code; the superclass gets no Locator from this path.
     */
    public MandatoryPiuTypeList(  ) {
        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ), 20, "MandatoryPiuTypeList()");
        } // end if
    }

    public void addPiuTypeRef(PiuTypeRef aPiuTypeRef) {
        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "addPiuTypeRef(PiuTypeRef aPiuTypeRef)");
        } // end if

        myPiuTypeRefs.addElement(aPiuTypeRef);
    } // end method addPiuTypeRef

    /**
     * Returns the live Vector, so elements added or removed through it change this list directly.
     */
    public Vector getPiuTypeRefs(  ) {
        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ), 20, "getPiuTypeRefs( )");
        } // end if

        return this.myPiuTypeRefs;
    }

    /**
     * Only the PiuTypeRef name is accepted; any other child name ends up in
     * handleUnexpectedElement, whose result is returned unchanged.
     */
    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
        throws ParseException {

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                        "aDocumentObjectName: " +
                        aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
        } // end if

        // Unlike ManagedElement's ProductData, there is no upper limit, so every matching child is
        // appended.
        if (aDocumentObjectName.equals(MandatoryPiuTypeListSubElementName.PiuTypeRef.getValue( ))) {
            return createPiuTypeRef(anAttributeList, aLocator);
        }

        return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                             MainElementName.MandatoryPiuTypeList.getValue( ), aDocumentObjectName,
                                             aLocator);
    }

    /**
     * Splits the opening tag over two lines; with an empty indentation this prints the element
     * name after "<", then "  >", then each PiuTypeRef indented by two spaces, then the closing
     * tag.
     */
    public void print(PrintStream out, String anIndentation) {
        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "print(PrintStream aPrintStream, String anIndentation)",
                        "aPrintStream: " + out + "\n\tanIndentation: " + anIndentation);
        } // end if

        // An empty list produces no output, not even an empty element.
        if (!myPiuTypeRefs.isEmpty( )) {
            out.println(anIndentation + "<" + MainElementName.MandatoryPiuTypeList.getValue( ));

            out.println(anIndentation + "  " + ">");

            for (Enumeration e = myPiuTypeRefs.elements( ); e.hasMoreElements( ); ) {
                ((PiuTypeRef) e.nextElement( )).print(out, anIndentation + "  ");
            } // end for

            out.println(anIndentation + "</" + MainElementName.MandatoryPiuTypeList.getValue( ) + ">");
        } // end if
    }

    public void validate(  ) throws ValidateException {
        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ), 20, "validate( )");
        } // end if

        // Subelements
        MandatoryPiuTypeListSubElementName.PiuTypeRef.validate(myPiuTypeRefs, super.getLocatorData( ));
        // Each child is validated in insertion order, after the collection-level check above.
        for (Enumeration e = myPiuTypeRefs.elements( ); e.hasMoreElements( ); ) {
            ((PiuTypeRef) e.nextElement( )).validate( );
        } // end for
    }

    /**
     * Appends a new PiuTypeRef built from the parsed attributes, then returns it; lastElement is
     * the just-added object because addElement always appends at the end.
     */
    private PiuTypeRef createPiuTypeRef(AttributeList anAttributeList, Locator aLocator) throws ParseException {
        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "createPiuTypeRef(AttributeList anAttributeList, Locator aLocator)",
                        "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
        } // end if


        myPiuTypeRefs.addElement(new PiuTypeRef(anAttributeList, aLocator));

        return (PiuTypeRef) myPiuTypeRefs.lastElement( );
    }


    /**
     * Appends one PiuTypeRef per ProductNumberAndRevision, keeping both the existing entries and
     * the source order; calling it twice with the same input duplicates every entry.
     */
    public void addPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions) {

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "addPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)",
                        "aProductNumbersAndRevisions: " + aProductNumbersAndRevisions);
        } // end if

        // Every element of the container is cast to ProductNumberAndRevision, so any other type in
        // it raises ClassCastException partway through the loop, leaving earlier entries already
        // added.
        Enumeration e = aProductNumbersAndRevisions.getElements( ).elements( );
        ProductNumberAndRevision aProductNumberAndRevision = null;
        while (e.hasMoreElements( )) {
            aProductNumberAndRevision = (ProductNumberAndRevision) e.nextElement( );
            addPiuTypeRef(new PiuTypeRef(aProductNumberAndRevision));
        }
    } // end method addPiuTypes

    /**
     * Same loop as addPiuTypes, but the existing entries are cleared first, so the result holds
     * exactly the given entries.
     */
    public void setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions) {

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)",
                        "aProductNumbersAndRevisions: " + aProductNumbersAndRevisions);
        } // end if

        // Clearing happens before the input is read, so an exception while iterating leaves the
        // list empty or only partly filled.
        myPiuTypeRefs.clear( );
        Enumeration e = aProductNumbersAndRevisions.getElements( ).elements( );
        ProductNumberAndRevision aProductNumberAndRevision = null;
        while (e.hasMoreElements( )) {
            aProductNumberAndRevision = (ProductNumberAndRevision) e.nextElement( );
            addPiuTypeRef(new PiuTypeRef(aProductNumberAndRevision));
        }
    } // end method setPiuTypes
}
