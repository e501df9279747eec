/*
 * Holds the parsed content of one RebootPiuUpgrade element of an upgrade package: four attribute
 * values kept as strings, plus child elements of type FindPiu, Sequence, AddJavaLM and
 * RemoveJavaLM. The constructor checks the attribute names and reads the values. The parser then
 * calls create once for each nested start tag; create builds the matching child, stores it here
 * and returns it so the child's own content can be routed to it. After parsing, validate checks
 * attribute values, the child collections and then each child in turn. print writes the element
 * back out as indented XML text with its children in a fixed order, and the typed getters and
 * setters convert the numeric attributes between Integer and the stored string form.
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
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Instances of the class RebootPiuUpgrade represents the RebootPiuUpgrade XML
 * element type. The class can be used to hold information collected during
 * parsing of the XML element. It can also be used to recreate the XML element,
 * as well as validation of the held data.
 * <p>
 * Instances of this class are separately created with a call to the constructor
 * and are thereafter filled with content through successive calls to the
 * create method.</p>
 */
public class RebootPiuUpgrade extends ParsedData
        implements DocumentObjectInterface
{

    /**
     * Raw text of the piuStartupDelay attribute, or null when it was absent. It is kept as a
     * string so print writes back exactly what was parsed, and getPiuStartupDelay converts it on
     * demand.
     */
    private String myPiuStartupDelay = null;

    /**
     * Raw text of javaHeapSize, or null when absent; only getJavaHeapSize converts it to an
     * Integer.
     */
    private String myJavaHeapSize = null;

    /**
     * The constructor always overwrites this initial value with the attribute lookup, which yields
     * null when the element has no optional attribute. After construction the field therefore
     * holds either the given text or null.
     */
    private String myOptional = "no";

    /**
     * Raw text of baseClassPath, or null when absent; it is compared with its allowed values only
     * in validate.
     */
    private String myBaseClassPath = null;

    /**
     * FindPiu children in document order. createFindPiu appends to this Vector, and print and
     * validate walk it in that order, casting every element to FindPiu.
     */
    private Vector myFindPiu = new Vector(1);

    /**
     * The single Sequence child, or null until createSequence sees one; a second Sequence in the
     * same element is rejected rather than replacing this one.
     */
    private Sequence mySequence;

    /**
     * AddJavaLM children in document order, appended by createAddJavaLM and cast back to AddJavaLM
     * by print and validate.
     */
    private Vector myAddJavaLM = new Vector(1);

    /**
     * RemoveJavaLM children in document order, appended by createRemoveJavaLM and cast back to
     * RemoveJavaLM by print and validate.
     */
    private Vector myRemoveJavaLM = new Vector(1);

    /**
     * Builds the element from its start tag: the attribute names are checked first, then the four
     * known attribute values are copied from the list. The locator is handed to the base class,
     * whose locator data is later passed along with every validation report.
     */
    public RebootPiuUpgrade(AttributeList anAttributeList, Locator aLocator)
            throws UnexpectedAttributeException
    {
        super( aLocator );

        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                        20,
                        "RebootPiuUpgrade(AttributeList anAttributeList, Locator aLocator)",
                        "anAttributeList: " + anAttributeList
                                + "\n\taLocator: " + aLocator);
        }

        // verifyNames returns the attribute names that are not among the four known ones. Both a
        // null result and a non-empty array are passed to handleUnexpectedAttribute, together with
        // the element name and the locator.
        String[] unexpectedAttributeNames = RebootPiuUpgradeAttributeName.verifyNames( anAttributeList );
        if (   (unexpectedAttributeNames == null)
            || (unexpectedAttributeNames.length > 0))
        {
            super.handleUnexpectedAttribute( "RebootPiuUpgrade(AttributeList anAttributeList, Locator aLocator)",
                                             StepSubElementName.RebootPiuUpgrade.getValue(),
                                             unexpectedAttributeNames,
                                             aLocator );
        }


        // Each lookup returns null when the attribute is not present, which is how the getters and
        // print later tell an absent attribute from a given one. An unexpected attribute reported
        // above is not stored anywhere.
        myPiuStartupDelay = anAttributeList.getValue( RebootPiuUpgradeAttributeName.PiuStartupDelay.getValue() );
        myJavaHeapSize = anAttributeList.getValue( RebootPiuUpgradeAttributeName.JavaHeapSize.getValue() );
        myOptional = anAttributeList.getValue( RebootPiuUpgradeAttributeName.Optional.getValue() );
        myBaseClassPath = anAttributeList.getValue( RebootPiuUpgradeAttributeName.BaseClassPath.getValue() );
    }

    /**
     * Dispatches a nested start tag by exact element name to the matching create helper and
     * returns the new child, so the parser can send that child's own nested elements to it. Any
     * other name goes to handleUnexpectedElement with the reason SubElementNotAllowed, and
     * whatever that call returns is returned here.
     */
    public DocumentObjectInterface create(String aDocumentObjectName,
                                          AttributeList anAttributeList,
                                          Locator aLocator) throws ParseException
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                        20,
                        "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                        "aDocumentObjectName: " + aDocumentObjectName
                                + "\n\tanAttributeList: " + anAttributeList
                                + "\n\taLocator: " + aLocator);
        }

        if (aDocumentObjectName.equals(RebootPiuUpgradeSubElementName.FindPiu.getValue()))
        {
            return createFindPiu( aDocumentObjectName, anAttributeList, aLocator );
        }
        else if (aDocumentObjectName.equals(RebootPiuUpgradeSubElementName.Sequence.getValue()))
        {
            return createSequence( aDocumentObjectName, anAttributeList, aLocator );
        }
        else if (aDocumentObjectName.equals(RebootPiuUpgradeSubElementName.AddJavaLM.getValue()))
        {
            return createAddJavaLM( aDocumentObjectName, anAttributeList, aLocator );
        }
        else if (aDocumentObjectName.equals(RebootPiuUpgradeSubElementName.RemoveJavaLM.getValue()))
        {
            return createRemoveJavaLM( aDocumentObjectName, anAttributeList, aLocator );
        }

        return super.handleUnexpectedElement( UnexpectedElementReason.SubElementNotAllowed,
                                              "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                              StepSubElementName.RebootPiuUpgrade.getValue(),
                                              aDocumentObjectName,
                                              aLocator );
    }

    /**
     * Returns the live Vector, not a copy, so elements the caller adds or removes change what
     * print and validate process.
     */
    public Vector getAddJavaLM()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "getAddJavaLM( )");
        }

        return myAddJavaLM;
    }

    /**
     * Returns the live Vector of RemoveJavaLM children, shared with this object in the same way as
     * getAddJavaLM.
     */
    public Vector getRemoveJavaLM()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "getRemoveJavaLM( )");
        }

        return myRemoveJavaLM;
    }

    /**
     * Returns the live Vector of FindPiu children; changes made through it are seen by print and
     * validate.
     */
    public Vector getFindPiu()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "getFindPiu( )");
        }

        return myFindPiu;
    }

    /**
     * Parses the stored text on every call, so "512" gives Integer 512, and returns null when the
     * attribute was absent. The Integer constructor throws NumberFormatException for text that is
     * not a decimal integer.
     */
    public Integer getJavaHeapSize()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "getJavaHeapSize( )");
        }

        if (myJavaHeapSize != null)
        {
            return new Integer( myJavaHeapSize );
        }

        else
        {
            return null;
        }
    }

    /**
     * Returns the text as parsed or set, or null when absent; no default value is substituted
     * here.
     */
    public String getOptional()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "getOptional( )");
        }

        return myOptional;
    }

    public String getBaseClassPath()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "getBaseClassPath()");
        }

        return myBaseClassPath;
    }

    /**
     * Uses the same conversion as getJavaHeapSize: "30" gives 30, an absent attribute gives null,
     * and non-numeric text throws NumberFormatException.
     */
    public Integer getPiuStartupDelay()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "getPiuStartupDelay( )");
        }

        if (myPiuStartupDelay != null)
        {
            return new Integer( myPiuStartupDelay );
        }

        else
        {
            return null;
        }
    }

    /**
     * Returns null when no Sequence child was parsed or set.
     */
    public Sequence getSequence()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "getSequence( )");
        }

        return mySequence;
    }

    /**
     * Writes the element as indented XML text. The opening tag name comes first; each non-null
     * attribute follows on its own line, indented two spaces further, as name = "value"; then
     * comes the closing bracket of the start tag. Children follow at two more spaces in the order
     * FindPiu, Sequence, AddJavaLM, RemoveJavaLM, whatever their order in the source was, and the
     * end tag returns to the given indentation. For example, with indentation "" and javaHeapSize
     * "512", the attribute line reads   javaHeapSize = "512".
     */
    public void print(PrintStream aPrintStream, String anIndentation)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                        20,
                        "print(PrintStream aPrintStream, String anIndentation)",
                        "aPrintStream: " + aPrintStream
                                + "\n\tanIndentation: " + anIndentation);
        }

        aPrintStream.println(anIndentation + "<" + StepSubElementName.RebootPiuUpgrade.getValue());

        // Absent attributes are skipped entirely, so the printed element carries only the
        // attributes the source had or a setter supplied.
        if (myPiuStartupDelay != null)
        {
            aPrintStream.println("  " + anIndentation
                    + RebootPiuUpgradeAttributeName.PiuStartupDelay.getValue() + " = \""
                    + myPiuStartupDelay + "\"");
        }

        if (myJavaHeapSize != null)
        {
            aPrintStream.println("  " + anIndentation
                    + RebootPiuUpgradeAttributeName.JavaHeapSize.getValue() + " = \"" + myJavaHeapSize
                    + "\"");
        }

        if (myOptional != null)
        {
            aPrintStream.println("  " + anIndentation
                    + RebootPiuUpgradeAttributeName.Optional.getValue() + " = \"" + myOptional
                    + "\"");
        }

        if (myBaseClassPath != null)
        {
            aPrintStream.println("  " + anIndentation
                    + RebootPiuUpgradeAttributeName.BaseClassPath.getValue() + " = \""
                    + myBaseClassPath + "\"");
        }

        aPrintStream.println("  " + anIndentation + ">");

        Enumeration enumeration = myFindPiu.elements();
        while (enumeration.hasMoreElements())
        {
            FindPiu enumerationItem = (FindPiu) enumeration.nextElement();
            enumerationItem.print(aPrintStream, "  " + anIndentation);
        }

        // The Sequence child is optional here, so it is printed only when present.
        if (mySequence != null)
        {
            mySequence.print(aPrintStream, "  " + anIndentation);
        }

        enumeration = myAddJavaLM.elements();
        while (enumeration.hasMoreElements())
        {
            AddJavaLM enumerationItem = (AddJavaLM) enumeration.nextElement();
            enumerationItem.print(aPrintStream, "  " + anIndentation);
        }

        enumeration = myRemoveJavaLM.elements();
        while (enumeration.hasMoreElements())
        {
            RemoveJavaLM enumerationItem = (RemoveJavaLM) enumeration.nextElement();
            enumerationItem.print(aPrintStream, "  " + anIndentation);
        }

        aPrintStream.println(anIndentation + "</" + StepSubElementName.RebootPiuUpgrade.getValue()
                + ">");
    }

    /**
     * Stores the decimal string form, so Integer 512 becomes "512" and print writes it back as is.
     * null clears the attribute, so print omits it and getJavaHeapSize returns null.
     */
    public void setJavaHeapSize(Integer aJavaHeapSize)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                        20,
                        "setJavaHeapSize(Integer aJavaHeapSize)",
                        "aJavaHeapSize: " + aJavaHeapSize);
        }

        if (aJavaHeapSize != null)
        {
            myJavaHeapSize = aJavaHeapSize.toString();
        }

        else
        {
            myJavaHeapSize = null;
        }
    }

    /**
     * Uses the same conversion as setJavaHeapSize, so 30 becomes "30", and null clears the
     * attribute.
     */
    public void setPiuStartupDelay(Integer aPiuStartupDelay)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                        20,
                        "setPiuStartupDelay(Integer aPiuStartupDelay)",
                        "aPiuStartupDelay: " + aPiuStartupDelay);
        }

        if (aPiuStartupDelay != null)
        {
            myPiuStartupDelay = aPiuStartupDelay.toString();
        }

        else
        {
            myPiuStartupDelay = null;
        }
    }

    /**
     * Stores the value without checking it; only validate compares it with the allowed values.
     */
    public void setOptional(String anOptional)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                        20,
                        "setOptional(String anOptional)",
                        "anOptional: " + anOptional);
        }

        myOptional = anOptional;
    }

    /**
     * Stores the value without checking it; validate later tests it against the allowed values old
     * and new.
     */
    public void setBaseClassPath(String aBaseClassPath)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                        20,
                        "setBaseClassPath(String aBaseClassPath)",
                        "aBaseClassPath: " + aBaseClassPath);
        }

        myBaseClassPath = aBaseClassPath;
    }

    /**
     * Replaces the whole list with the caller's Vector, which is then shared, and later
     * createFindPiu calls append to it. The Vector must not be null, because print, validate and
     * createFindPiu call methods on it directly, and each element must be a FindPiu for their
     * casts to succeed.
     */
    public void setFindPiu(Vector aFindPiu)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                        20,
                        "setFindPiu(Vector aFindPiu)",
                        "aFindPiu: " + aFindPiu);
        }

        myFindPiu = aFindPiu;
    }

    /**
     * Replaces any Sequence child, including one parsed from the document. Passing null leaves the
     * element with no Sequence, and a later createSequence will then accept a new one.
     */
    public void setSequence(Sequence aSequence)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                        20,
                        "setSequence(Sequence aSequence)",
                        "aSequence: " + aSequence);
        }

        mySequence = aSequence;
    }

    /**
     * Checks in three stages. First each attribute value is checked against its name constant with
     * warnings off, then each child collection or the Sequence against its sub-element constant,
     * then each child's own validate. Children are validated in the order FindPiu, AddJavaLM,
     * RemoveJavaLM, Sequence, which differs from the print order. A ValidateException from any
     * step stops the remaining checks.
     */
    public void validate() throws ValidateException
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "validate( )");
        }

        // The false argument means an illegal value is reported as an error rather than a warning.
        // The base class locator data goes with any report.
        RebootPiuUpgradeAttributeName.PiuStartupDelay.validate( myPiuStartupDelay,
                                                                super.getLocatorData(),
                                                                false );

        RebootPiuUpgradeAttributeName.JavaHeapSize.validate( myJavaHeapSize,
                                                             super.getLocatorData(),
                                                             false );

        RebootPiuUpgradeAttributeName.Optional.validate( myOptional,
                                                         super.getLocatorData(),
                                                         false );

        RebootPiuUpgradeAttributeName.BaseClassPath.validate( myBaseClassPath,
                                                              super.getLocatorData(),
                                                              false );

        // These calls receive the whole Vector, or the Sequence, which may be null, so rules on
        // the children as a group are applied before any single child is checked.
        RebootPiuUpgradeSubElementName.FindPiu.validate( myFindPiu,
                                                         super.getLocatorData() );

        RebootPiuUpgradeSubElementName.Sequence.validate( mySequence,
                                                          super.getLocatorData() );

        RebootPiuUpgradeSubElementName.AddJavaLM.validate( myAddJavaLM,
                                                           super.getLocatorData() );

        RebootPiuUpgradeSubElementName.RemoveJavaLM.validate( myRemoveJavaLM,
                                                              super.getLocatorData() );

        Enumeration enumeration = myFindPiu.elements();
        while (enumeration.hasMoreElements())
        {
            FindPiu enumerationItem = (FindPiu) enumeration.nextElement();
            enumerationItem.validate();
        }

        enumeration = myAddJavaLM.elements();
        while (enumeration.hasMoreElements())
        {
            AddJavaLM enumerationItem = (AddJavaLM) enumeration.nextElement();
            enumerationItem.validate();
        }

        enumeration = myRemoveJavaLM.elements();
        while (enumeration.hasMoreElements())
        {
            RemoveJavaLM enumerationItem = (RemoveJavaLM) enumeration.nextElement();
            enumerationItem.validate();
        }

        // The Sequence child may be absent, so it is validated only when present.
        if (mySequence != null)
        {
            mySequence.validate();
        }
    }

    /**
     * Accepts at most one Sequence. The first one is created, stored and returned for further
     * parsing. Any later one goes to errorUnexpectedElement with MoreElementsThanExpected, and
     * that call's result is returned while the stored Sequence stays unchanged.
     */
    private DocumentObjectInterface createSequence(String aDocumentObjectName,
                                                   AttributeList anAttributeList,
                                                   Locator aLocator)
            throws ParseException
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug( getClass(),
                         20,
                         "createSequence(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                         "aDocumentObjectName: " + aDocumentObjectName
                                 + "\n\tanAttributeList: " + anAttributeList
                                 + "\n\taLocator: " + aLocator );
        }

        if (mySequence == null)
        {
            mySequence = new Sequence( anAttributeList, aLocator );
            return mySequence;
        }

        else
        {
            return super.errorUnexpectedElement( UnexpectedElementReason.MoreElementsThanExpected,
                                                 "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                                 StepSubElementName.RebootPiuUpgrade.getValue(),
                                                 aDocumentObjectName,
                                                 aLocator );
        }
    }

    /**
     * Each FindPiu start tag adds a new child at the end of the list, so repeated children are all
     * kept in document order. lastElement is the child just added, and it is returned so the
     * parser fills it next.
     */
    private DocumentObjectInterface createFindPiu(String aDocumentObjectName,
                                                  AttributeList anAttributeList,
                                                  Locator aLocator)
            throws ParseException
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug( getClass(),
                         20,
                         "createFindPiu(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                         "aDocumentObjectName: " + aDocumentObjectName
                                 + "\n\tanAttributeList: " + anAttributeList
                                 + "\n\taLocator: " + aLocator );
        }

        myFindPiu.addElement( new FindPiu( anAttributeList, aLocator ) );
        return (FindPiu) myFindPiu.lastElement();
    }

    /**
     * Uses the same append-and-return scheme as createFindPiu, for AddJavaLM children.
     */
    private DocumentObjectInterface createAddJavaLM(String aDocumentObjectName,
                                                    AttributeList anAttributeList,
                                                    Locator aLocator)
            throws ParseException
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug( getClass(),
                         20,
                         "createAddJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                         "aDocumentObjectName: " + aDocumentObjectName
                                 + "\n\tanAttributeList: " + anAttributeList
                                 + "\n\taLocator: " + aLocator );
        }

        myAddJavaLM.addElement( new AddJavaLM( anAttributeList, aLocator ) );
        return (AddJavaLM) myAddJavaLM.lastElement();
    }

    /**
     * Uses the same append-and-return scheme as createFindPiu, for RemoveJavaLM children.
     */
    private DocumentObjectInterface createRemoveJavaLM(String aDocumentObjectName,
                                                       AttributeList anAttributeList,
                                                       Locator aLocator)
            throws ParseException
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug( getClass(),
                         20,
                         "createRemoveJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                         "aDocumentObjectName: " + aDocumentObjectName
                                 + "\n\tanAttributeList: " + anAttributeList
                                 + "\n\taLocator: " + aLocator );
        }

        myRemoveJavaLM.addElement( new RemoveJavaLM( anAttributeList, aLocator ) );
        return (RemoveJavaLM) myRemoveJavaLM.lastElement();
    }
}
