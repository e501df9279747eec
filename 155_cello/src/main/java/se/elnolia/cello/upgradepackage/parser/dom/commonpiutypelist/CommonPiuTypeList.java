/*
 * Models the CommonPiuTypeList element as an ordered list of PiuTypeRef children. The parser path
 * uses the Locator constructor, which accepts no attributes, and create, which appends one
 * PiuTypeRef per sub-element in document order; code can instead fill the list from
 * ProductNumbersAndRevisions with addPiuTypes, which appends, or setPiuTypes, which replaces.
 * validate checks the list as a mandatory sub-element and then each entry, and print writes the
 * list out, or nothing when it is empty. Both getters hand out the same Vector, so changes made
 * through either are seen here.
 */
package se.elnolia.cello.upgradepackage.parser.dom.commonpiutypelist;

import java.io.PrintStream;
import java.util.Collection;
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
import se.elnolia.cello.upgradepackage.proxy.commonpiutypelist.CommonPiuTypeListInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class CommonPiuTypeList
extends ParsedData
implements DocumentObjectInterface,
    CommonPiuTypeListInterface
{
       // the references to the PIU Types
    private Vector myPiuTypeRefs = new Vector(1);

    
    public CommonPiuTypeList(
            Locator aLocator,
            AttributeList anAttributeList )
    throws UnexpectedAttributeException
    {
        super(aLocator);
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "CommonPiuTypeList(Locator aLocator, AttributeList anAttributeList)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator );
        }

        // verifyNoNames allows no attribute at all, so any attribute on the element, or a null
        // result, goes to handleUnexpectedAttribute.
        String[] unexpectedAttributes =
                AttributeProperty.verifyNoNames( anAttributeList );

        if(unexpectedAttributes == null || unexpectedAttributes.length > 0)
        {            
            super.handleUnexpectedAttribute(
                    "CommonPiuTypeList(Locator aLocator, AttributeList anAttributeList)" ,
                    MainElementName.CommonPiuTypeList.getValue( ),
                    unexpectedAttributes,
                    aLocator );
        }
    }
    

    
    /**
     * Builds an empty list for code paths; unlike the parsing constructor it passes no locator to
     * the superclass.
     */
    public CommonPiuTypeList()
    {
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "CommonPiuTypeList()" );
        }
    }
    
    /**
     * Appends without checking for null or duplicates, so the same reference can appear more than
     * once.
     */
    public void addPiuTypeRef(PiuTypeRef aPiuTypeRef)
    {
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "addPiuTypeRef(PiuTypeRef aPiuTypeRef)" );
        }
        myPiuTypeRefs.addElement(aPiuTypeRef);
    }

    /**
     * Returns the internal Vector itself, not a copy; adding or removing through it changes this
     * list.
     */
    public Vector getPiuTypeRefs()
    {
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "getPiuTypeRefs( )" );
        }

        return myPiuTypeRefs;
    }
    

    /**
     * Returns the same Vector as getPiuTypeRefs, seen as a Collection whose elements are the
     * PiuTypeRef entries.
     */
    public Collection getProductNumberAndRevisionInterfacesForPiuTypes()
    {
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "getProductNumberAndRevisionInterfacesForPiuTypes( )" );
        }
        return myPiuTypeRefs;
    }
    
    
    public DocumentObjectInterface create(
            String aDocumentObjectName,
            AttributeList anAttributeList,
            Locator aLocator)
    throws ParseException
    {
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                  "aDocumentObjectName: " + aDocumentObjectName +
                  "\n\tanAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator );
        }

       // Any number of PiuTypeRef sub-elements is accepted; every other name is passed to
       // handleUnexpectedElement and its result returned.
       if(aDocumentObjectName.equals(
                CommonPiuTypeListSubElementName.PiuTypeRef.getValue()))
        {
            return createPiuTypeRef( anAttributeList, aLocator );
        }
        else
        {
            return super.handleUnexpectedElement(
                "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)" ,
                MainElementName.CommonPiuTypeList.getValue(),
                aDocumentObjectName,
                aLocator );
        }
    }
    
    public void print(PrintStream aPrintStream, String anIndentation)
    {
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "print(PrintStream aPrintStream, String anIndentation)",
                  "aPrintStream: " + aPrintStream +
                  "\n\tanIndentation: " + anIndentation );
        }

        // An empty list prints nothing, so the element is left out rather than written as an empty
        // tag; with two refs and indentation "" the output is <CommonPiuTypeList, then   >, the
        // two refs at two spaces, then </CommonPiuTypeList>.
        if(!myPiuTypeRefs.isEmpty())
        {
            aPrintStream.println(anIndentation + "<"
                            + MainElementName.CommonPiuTypeList.getValue());
            aPrintStream.println(anIndentation + "  " + ">");
            for(Enumeration listenerEnum = myPiuTypeRefs.elements();
                listenerEnum.hasMoreElements();)
            {
                ((PiuTypeRef)listenerEnum.nextElement()).print(aPrintStream,
                        anIndentation + "  ");
            }
            aPrintStream.println(anIndentation + "</"
                        + MainElementName.CommonPiuTypeList.getValue() + ">");
        }

    }

    public void validate() throws ValidateException
    {
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "validate( )");
        }

        // The list is first checked as a whole against the mandatory PiuTypeRef sub-element, then
        // each entry validates its own data in list order; a throw stops the loop at that entry.
        CommonPiuTypeListSubElementName.PiuTypeRef.validate(
                myPiuTypeRefs,
                super.getLocatorData());
 
        for(Enumeration listenerEnum = myPiuTypeRefs.elements();
        listenerEnum.hasMoreElements();)
        {
            ((PiuTypeRef)listenerEnum.nextElement()).validate();
        }
    }
    
    
    private PiuTypeRef createPiuTypeRef(
            AttributeList anAttributeList,
            Locator aLocator)
    throws ParseException
    {
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "createPiuTypeRef(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator );
        }
        // The new ref is appended and then fetched back as the last element, which is the one just
        // added, so the object handed to the parser is the one held in the list.
        myPiuTypeRefs.addElement(new PiuTypeRef(anAttributeList, aLocator));
        return (PiuTypeRef)myPiuTypeRefs.lastElement();

    }
    
    
    /**
     * Each ProductNumberAndRevision is wrapped in a new PiuTypeRef and appended after the existing
     * entries, in the order of the source's element Vector.
     */
    public void addPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)
    {
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                 "addPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)",
                 "aProductNumbersAndRevisions: " + aProductNumbersAndRevisions );
        }

        //
        // One PiuTypeRef has the exact same structure as ProductNumberAndRevision,
        // So the PiuTypes ProductNumbersAndRevisions can be copied to PiuTypeRef.
        //
        PiuTypeRef piuTypeRef = null;
        for(Enumeration en = aProductNumbersAndRevisions.
                getElements().elements(); en.hasMoreElements();)
        {
            ProductNumberAndRevision
                productNumberAndRevision =
                    (ProductNumberAndRevision)en.nextElement();
            
            addPiuTypeRef(new PiuTypeRef(productNumberAndRevision));
        }        
    }

    
    /**
     * Same conversion as addPiuTypes, but the list is cleared first, so afterwards it holds
     * exactly one ref per source entry.
     */
    public void setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)
    {
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                 "setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)",
                 "aProductNumbersAndRevisions: " + aProductNumbersAndRevisions );
        }

        //
        // One PiuTypeRef has the exact same structure as ProductNumberAndRevision,
        // So the PiuTypes ProductNumbersAndRevisions can be copied to PiuTypeRef.
        //
        myPiuTypeRefs.clear();
        PiuTypeRef piuTypeRef = null;
        for(Enumeration en = aProductNumbersAndRevisions.
                getElements().elements(); en.hasMoreElements();)
        {
            ProductNumberAndRevision
                productNumberAndRevision =
                    (ProductNumberAndRevision)en.nextElement();
            
            addPiuTypeRef(new PiuTypeRef(productNumberAndRevision));
        }        
    }
    
    /**
     * Shows only the list, using Vector's own string form of its entries.
     */
    public String toString( )
    {
        String str = "";

        str += "\n\tmyPiuTypeRefs: " + myPiuTypeRefs;

        return str;
    }
}
