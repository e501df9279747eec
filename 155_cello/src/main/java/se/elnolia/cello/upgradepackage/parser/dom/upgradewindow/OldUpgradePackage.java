/*
 * Represents one OldUpgradePackage element of a parsed upgrade window document. The SAX-based
 * parser builds it with the attribute constructor, then calls create for each child element it
 * meets. create dispatches on the element name and stores the new child: single ProductData,
 * UP_CompatibilityIndex and OtherUpgradePackages fields, plus two Vectors that collect UpgradeCase
 * and PreUpgradeCase entries. validate checks how often each child occurs, then validates each
 * child, then runs OldUpgradePackageValidator on the whole object. print writes the tree back as
 * indented tags. The second constructor and the setters let other code assemble an instance
 * without parsing.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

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
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.parser.dom.upcompatibilityindex.UP_CompatibilityIndex;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class OldUpgradePackage extends ParsedData implements DocumentObjectInterface{

    /**
     * Single-occurrence children stay null until their element is parsed or a setter fills them,
     * so print and validate null-check each one.
     */
    private ProductData             myProductData             = null;
    private UP_CompatibilityIndex   myUP_CompatibilityIndex   = null;
    private OtherUpgradePackages    myOtherUpgradePackages    = null;
    /**
     * Start empty with capacity 1; print and validate iterate these without null checks, so any
     * Vector passed in by the constructor or a setter must be non-null and hold only UpgradeCase
     * or PreUpgradeCase objects respectively.
     */
    private Vector                  myUpgradeCases            = new Vector(1);
    private Vector                  myPreUpgradeCases         = new Vector(1);


    /**
     * The element takes no attributes: verifyNoNames yields the attribute names found, and both a
     * null result and a non-empty one are handed to handleUnexpectedAttribute along with the
     * Locator for error position.
     */
    public OldUpgradePackage( final AttributeList anAttributeList, final Locator aLocator  ) throws UnexpectedAttributeException {

        super( aLocator );

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "OldUpgradePackage(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
        }

        String[] unexpectedAttributes = AttributeProperty.verifyNoNames(anAttributeList);
        if( unexpectedAttributes==null || unexpectedAttributes.length>0 ){
            super.handleUnexpectedAttribute("OldUpgradePackage(AttributeList anAttributeList, Locator aLocator)", UpgradeWindowSubElementName.OldUpgradePackage.getValue(), unexpectedAttributes, aLocator);
        }


    }


    /**
     * ParsedData's no-argument constructor runs implicitly here, so no Locator is passed to the
     * base class, and myOtherUpgradePackages stays null. The Vectors are stored by reference, so
     * later appends or changes through either side are shared.
     */
    public OldUpgradePackage( final ProductData aProductData, final UP_CompatibilityIndex anUP_CompatibilityIndex, final Vector anUpgradeCases, final Vector aPreUpgradeCases ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "OldUpgradePackage(ProductData aProductData, UP_CompatibilityIndex anUP_CompatibilityIndex, Vector anUpgradeCases, Vector aPreUpgradeCases )",
                         "aProductData: " + aProductData + "\n\tanUP_CompatibilityIndex: " + anUP_CompatibilityIndex + "\n\tanUpgradeCases: " + anUpgradeCases + "\n\taPreUpgradeCases: " + aPreUpgradeCases );
        }

        myProductData = aProductData;
        myUP_CompatibilityIndex = anUP_CompatibilityIndex;
        myUpgradeCases = anUpgradeCases;
        myPreUpgradeCases = aPreUpgradeCases;
    }

    /**
     * Names are matched by exact string equality against the sub-element constants. For example, a
     * child named "UpCompatibilityIndex" reaches createUP_CompatibilityIndex. The returned object
     * is the new child, which the caller can use to receive that child's own content; any other
     * name goes to handleUnexpectedElement and its result is returned.
     */
    public DocumentObjectInterface create( final String aDocumentObjectName, final AttributeList anAttributeList, final Locator aLocator  )  throws ParseException{

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                         "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
        }

        if( aDocumentObjectName.equals( OldUpgradePackageSubElementName.ProductData.getValue() ) ){
            return createProductData(anAttributeList, aLocator);
        } else
        if( aDocumentObjectName.equals( OldUpgradePackageSubElementName.UP_CompatibilityIndex.getValue() ) ){
            return createUP_CompatibilityIndex(anAttributeList, aLocator);
        } else
        if( aDocumentObjectName.equals( OldUpgradePackageSubElementName.OtherUpgradePackages.getValue() ) ){
            return createOtherUpgradePackages(anAttributeList, aLocator);
        } else
        if( aDocumentObjectName.equals( OldUpgradePackageSubElementName.UpgradeCase.getValue() ) ){
            return createUpgradeCase(anAttributeList, aLocator);
        } else
        if( aDocumentObjectName.equals( OldUpgradePackageSubElementName.PreUpgradeCase.getValue() ) ){
            return createPreUpgradeCase(anAttributeList, aLocator);
        } else {
            return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", UpgradeWindowSubElementName.OldUpgradePackage.getValue(), aDocumentObjectName, aLocator );
        }

    }

    /**
     * Children are printed two spaces deeper than the enclosing tags, in a fixed order. That order
     * is ProductData, compatibility index, other packages, then every upgrade case and every
     * pre-upgrade case in insertion order; absent single children are skipped.
     */
    public void print( final PrintStream aPrintStream, final String anIndentation  ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation );
        }

        aPrintStream.println( anIndentation + "<" + UpgradeWindowSubElementName.OldUpgradePackage.getValue() + ">" );

        if( myProductData!=null ){
            myProductData.print( aPrintStream, anIndentation+"  " );
        }

        if( myUP_CompatibilityIndex!=null ){
            myUP_CompatibilityIndex.print( aPrintStream, anIndentation+"  "  );
        }

        if( myOtherUpgradePackages!=null ){
            myOtherUpgradePackages.print( aPrintStream, anIndentation+"  "  );
        }

        for( Enumeration e=myUpgradeCases.elements(); e.hasMoreElements(); ){
            ((UpgradeCase) e.nextElement() ).print( aPrintStream, anIndentation+"  "  );
        }


        for( Enumeration e=myPreUpgradeCases.elements(); e.hasMoreElements(); ){
            ((PreUpgradeCase) e.nextElement() ).print( aPrintStream, anIndentation+"  "  );
        }

        aPrintStream.println( anIndentation + "</" + UpgradeWindowSubElementName.OldUpgradePackage.getValue() + ">" );

    }

    /**
     * Occurrence rules are checked before any child is validated, so a missing or surplus element
     * is reported before errors inside children. The cross-element check runs last, after every
     * child has passed its own validation.
     */
    public void validate( ) throws ValidateException {

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "validate( )");
        }

        // Each call applies that sub-element's ElementProperty rules to the stored value, with
        // this element's LocatorData used for the error position; single children may be null
        // here.
        OldUpgradePackageSubElementName.OtherUpgradePackages.validate( myOtherUpgradePackages, super.getLocatorData());

        OldUpgradePackageSubElementName.ProductData.validate( myProductData, super.getLocatorData());

        OldUpgradePackageSubElementName.UP_CompatibilityIndex.validate( myUP_CompatibilityIndex, super.getLocatorData());

        OldUpgradePackageSubElementName.UpgradeCase.validate( myUpgradeCases, super.getLocatorData());

        OldUpgradePackageSubElementName.PreUpgradeCase.validate( myPreUpgradeCases, super.getLocatorData());

        // Optional children may be absent, so only present ones are validated.
        if( myProductData!=null )          { myProductData.validate();}
        if( myOtherUpgradePackages!=null ) { myOtherUpgradePackages.validate();}
        if( myUP_CompatibilityIndex!=null ){ myUP_CompatibilityIndex.validate();}

        for( Enumeration e=myUpgradeCases.elements(); e.hasMoreElements(); ){
            ((UpgradeCase) e.nextElement()).validate();
        }

        for( Enumeration e=myPreUpgradeCases.elements(); e.hasMoreElements(); ){
            ((PreUpgradeCase) e.nextElement()).validate();
        }

        // Receives the whole object through its getters, so it can check relations between
        // children that the per-child validation cannot see.
        OldUpgradePackageValidator.validate( this , getLocatorData() );

    }

    public ProductData getProductData( ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "getProductData( )");
        }
        return myProductData;
    }

    public UP_CompatibilityIndex getUP_CompatibilityIndex( ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "getUP_CompatibilityIndex( )");
        }
        return myUP_CompatibilityIndex;
    }

    public OtherUpgradePackages getOtherUpgradePackages( ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "getOtherUpgradePackages( )");
        }
        return myOtherUpgradePackages;
    }

    /**
     * Returns the live Vector, not a copy; adding or removing through it changes this element's
     * contents and what validate and print see.
     */
    public Vector getUpgradeCases( ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "getUpgradeCases( )");
        }
        return myUpgradeCases;
    }

    /**
     * Also the live Vector, with the same sharing as getUpgradeCases.
     */
    public Vector getPreUpgradeCases( ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "getPreUpgradeCases( )");
        }
        return myPreUpgradeCases;
    }

    /**
     * Overwrites any parsed ProductData; passing null makes createProductData accept a later
     * ProductData element again.
     */
    public void setProductData( final ProductData aProductData ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "setProductData(ProductData aProductData)", "aProductData: " + aProductData );
        }

        myProductData = aProductData;
    }

    public void setUP_CompatibilityIndex( final UP_CompatibilityIndex anUP_CompatibilityIndex ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "setUP_CompatibilityIndex(UP_CompatibilityIndex anUP_CompatibilityIndex)", "anUP_CompatibilityIndex: " + anUP_CompatibilityIndex );
        }

        myUP_CompatibilityIndex = anUP_CompatibilityIndex;
    }

    public void setOtherUpgradePackages( final OtherUpgradePackages anOtherUpgradePackages ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "setOtherUpgradePackages(OtherUpgradePackages anOtherUpgradePackages)", "anOtherUpgradePackages: " + anOtherUpgradePackages );
        }

        myOtherUpgradePackages = anOtherUpgradePackages;
    }

    /**
     * Replaces the Vector reference, so later calls to createUpgradeCase append to the new Vector.
     */
    public void setUpgradeCases( final Vector anUpgradeCases ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "setUpgradeCases(Vector anUpgradeCases)", "anUpgradeCases: " + anUpgradeCases );
        }

        myUpgradeCases = anUpgradeCases;
    }

    /**
     * Replaces the Vector reference, so later calls to createPreUpgradeCase append to the new
     * Vector.
     */
    public void setPreUpgradeCases( final Vector aPreUpgradeCases ){

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "setPreUpgradeCases(Vector aPreUpgradeCases)", "aPreUpgradeCases: " + aPreUpgradeCases );
        }

        myPreUpgradeCases = aPreUpgradeCases;
    }

    private ProductData createProductData( final AttributeList anAttributeList, final Locator aLocator ) throws ParseException {

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "createProductData(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
        }

        // Enforces at most one ProductData during parsing: the first occurrence is stored and
        // returned, and a second is routed to errorMoreElementsThanExpected, whose result is cast
        // and returned.
        if( myProductData==null ){
            myProductData = new ProductData( anAttributeList, aLocator );
            return myProductData;
        } else {
            return (ProductData) super.errorMoreElementsThanExpected("createProductData(AttributeList anAttributeList, Locator aLocator)", UpgradeWindowSubElementName.OldUpgradePackage.getValue(), OldUpgradePackageSubElementName.ProductData.getValue(), aLocator );
        }

    }

    private UP_CompatibilityIndex createUP_CompatibilityIndex( final AttributeList anAttributeList, final Locator aLocator ) throws ParseException {

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "createUP_CompatibilityIndex(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
        }

        // Same single-occurrence rule as ProductData, for the compatibility index.
        if( myUP_CompatibilityIndex==null ){
            myUP_CompatibilityIndex = new UP_CompatibilityIndex( anAttributeList, aLocator );
            return myUP_CompatibilityIndex;
        } else {
            return (UP_CompatibilityIndex) super.errorMoreElementsThanExpected("createUP_CompatibilityIndex(AttributeList anAttributeList, Locator aLocator)", UpgradeWindowSubElementName.OldUpgradePackage.getValue(), OldUpgradePackageSubElementName.UP_CompatibilityIndex.getValue(), aLocator );
        }

    }

    private OtherUpgradePackages createOtherUpgradePackages( final AttributeList anAttributeList, final Locator aLocator ) throws ParseException {

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "createOtherUpgradePackages(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
        }

        // Same single-occurrence rule as ProductData, for OtherUpgradePackages.
        if( myOtherUpgradePackages==null ){
            myOtherUpgradePackages = new OtherUpgradePackages( anAttributeList, aLocator );
            return myOtherUpgradePackages;
        } else {
            return (OtherUpgradePackages) super.errorMoreElementsThanExpected("createOtherUpgradePackages(AttributeList anAttributeList, Locator aLocator)", UpgradeWindowSubElementName.OldUpgradePackage.getValue(), OldUpgradePackageSubElementName.OtherUpgradePackages.getValue(), aLocator );
        }

    }

    private UpgradeCase createUpgradeCase( final AttributeList anAttributeList, final Locator aLocator )throws ParseException {

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "createUpgradeCase(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
        }

        // No count limit is applied while parsing; the number of upgrade cases is checked only
        // later in validate. lastElement returns the entry just appended.
        myUpgradeCases.addElement( new UpgradeCase( anAttributeList, aLocator ) );
        return (UpgradeCase) myUpgradeCases.lastElement();

    }

    private PreUpgradeCase createPreUpgradeCase( final AttributeList anAttributeList, final Locator aLocator )throws ParseException {

        if( Trace.valid( getClass(), 20 ) ){
            Trace.debug( getClass(), 20, "createPreUpgradeCase(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
        }

        // Appended without limit; its occurrence and syntax-version constraint are checked in
        // validate.
        myPreUpgradeCases.addElement( new PreUpgradeCase( anAttributeList, aLocator ) );
        return (PreUpgradeCase) myPreUpgradeCases.lastElement();

    }

}
