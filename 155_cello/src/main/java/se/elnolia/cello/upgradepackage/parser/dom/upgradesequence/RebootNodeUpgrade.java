/*
 * Holds the parsed contents of a RebootNodeUpgrade step element: its baseClassPath and
 * javaHeapSize attribute strings, and its AddJavaLM and RemoveJavaLM children in the order they
 * were met. The constructor checks the attribute names and captures their values. While parsing,
 * create is called once per child element and routes it to a private factory, which appends a new
 * child to the matching list and returns it. Afterwards, validate checks the attributes, then the
 * child lists, then each child, and print writes the tree back out in an XML-like form.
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
 * The RebootNodeUpgrade class wraps the attributes and sub-elements of the RebootNodeUpgrade element.
 *  Inherits from ParsedData and implements DocumentObjectInterface.
 * @see ParsedData
 * @see DocumentObjectInterface
 */
public class RebootNodeUpgrade
extends ParsedData
implements DocumentObjectInterface
{   //Member Variable(s)
    /**
     * AddJavaLM children in the order create met them, starting with capacity 1 and growing as
     * needed. setAddJavaLM replaces this list as a whole.
     */
    private Vector     myAddJavaLM  = new Vector(1);
    /**
     * Raw baseClassPath text, null when the attribute was absent. validate reports the null
     * because this attribute is marked mandatory.
     */
    private String     myBaseClassPath = null;
    private Vector     myRemoveJavaLM      = new Vector(1);
    /**
     * Kept as the raw attribute string rather than a number, so validate can check its format.
     * getJavaHeapSize converts it when asked.
     */
    private String     myJavaHeapSize      = null;

    //Member Method(s)
    /**
     * Constructor.
     */
    public RebootNodeUpgrade(
        AttributeList anAttributeList,
        Locator aLocator)
        throws
        UnexpectedAttributeException
    {
        super(aLocator);
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(
                getClass( ),
                20,
                "RebootNodeUpgrade(AttributeList anAttributeList, Locator aLocator)",
                "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
        }
        //Verify unexpected attribute(s)
        String[] theAttributeNames =
            RebootNodeUpgradeAttributeName.verifyNames(anAttributeList);
        // The result is treated as the list of unexpected names: an empty array means every name
        // is known, and both null and a non-empty array lead to a report.
        if ((theAttributeNames == null) || (theAttributeNames.length > 0))
        {   //Error, unexpected attribute(s)
            super.handleUnexpectedAttribute(
                "RebootNodeUpgrade(AttributeList anAttributeList, Locator aLocator)",
                StepSubElementName.RebootNodeUpgrade.getValue( ),
                theAttributeNames,
                aLocator);
        }
        // Values are read even after an unexpected-attribute report. AttributeList.getValue gives
        // null for an attribute that is absent.
        myBaseClassPath =
            anAttributeList.getValue(
                RebootNodeUpgradeAttributeName.BaseClassPath.getValue( ));
        myJavaHeapSize =
            anAttributeList.getValue(
                RebootNodeUpgradeAttributeName.JavaHeapSize.getValue( ));
    }

    public DocumentObjectInterface create(
        String aDocumentObjectName,
        AttributeList anAttributeList,
        Locator aLocator)
        throws
        ParseException
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(
                getClass( ),
                20,
                "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                "aDocumentObjectName: " + aDocumentObjectName
                    + "\n\tanAttributeList: " + anAttributeList
                    + "\n\taLocator: " + aLocator);
        }
        // Dispatches on the child element name. Only AddJavaLM and RemoveJavaLM are accepted, in
        // any number and any order.
        if (aDocumentObjectName.equals(
            RebootNodeUpgradeSubElementName.AddJavaLM.getValue( )))
        {	//AddJavaLM
            return createAddJavaLM(
                aDocumentObjectName, anAttributeList, aLocator);
        }
        else if (aDocumentObjectName.equals(
            RebootNodeUpgradeSubElementName.RemoveJavaLM.getValue( )))
        {	//RemoveJavaLM
            return createRemoveJavaLM(
                aDocumentObjectName, anAttributeList, aLocator);
        }
        // Any other name is reported as not allowed under RebootNodeUpgrade, and whatever the
        // handler returns is passed back to the caller.
        return super.handleUnexpectedElement(
            UnexpectedElementReason.SubElementNotAllowed,
            "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
            StepSubElementName.RebootNodeUpgrade.getValue( ),
            aDocumentObjectName,
            aLocator);
    }

    /**
     * getAddJavaLM .
     * @return Vector - AddJavaLM.
     */
    public Vector getAddJavaLM( )
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(getClass( ), 20, "getAddJavaLM( )");
        }
        return myAddJavaLM;
    }

    /**
     * getBaseClassPath .
     * @return String - value of base class path.
     */
    public String getBaseClassPath( )
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(getClass( ), 20, "getBaseClassPath( )");
        }
        return myBaseClassPath;
    }

    /**
     * getJavaHeapSize .
     * @return Integer javaHeapSize.
     */
    public Integer getJavaHeapSize( )
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(getClass( ), 20, "getJavaHeapSize( )");
        }
        // Converts the stored text on each call, so "128" gives 128. An absent attribute gives
        // null, and text that is not a decimal integer throws NumberFormatException.
        if (myJavaHeapSize != null)
        {
            return new Integer(myJavaHeapSize);
        }
        return null;
    }

    /**
     * getRemoveJavaLM .
     * @return Vector - RemoveJavaLM.
     */
    public Vector getRemoveJavaLM( )
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(getClass( ), 20, "getRemoveJavaLM( )");
        }
        return myRemoveJavaLM;
    }

    /**
     * print .
     * @param aPrintStream PrintStream.
     * @param anIndentation String.
     */
    public void print(
        PrintStream aPrintStream,
        String anIndentation)
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(
                getClass( ),
                20,
                "print(PrintStream aPrintStream, String anIndentation)",
                "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
        }
        // Writes the element name after "<", then each attribute that is present on its own line
        // indented two extra spaces, a lone ">" line, the children at two extra spaces, and
        // finally the closing tag. With indentation "" and baseClassPath "new", the second line is
        // baseClassPath = "new".
        aPrintStream.println(anIndentation + "<"
            + StepSubElementName.RebootNodeUpgrade.getValue( ));
        if (myBaseClassPath != null)
        {
            aPrintStream.println("  " + anIndentation
                + RebootNodeUpgradeAttributeName.BaseClassPath.getValue( )
                + " = "
                + "\""
                + myBaseClassPath
                + "\"");
        }
        if (myJavaHeapSize != null)
        {
            aPrintStream.println("  " + anIndentation
                + RebootNodeUpgradeAttributeName.JavaHeapSize.getValue( )
                + " = "
                + "\""
                + myJavaHeapSize
                + "\"");
        }
        aPrintStream.println("  " + anIndentation + ">");
        // All AddJavaLM children print before all RemoveJavaLM children, so an interleaved input
        // order is not reproduced.
        Enumeration theElements = myAddJavaLM.elements( );
        while (theElements.hasMoreElements( ))
        {
            ((AddJavaLM)theElements.nextElement( )).print(
                aPrintStream, "  " + anIndentation);
        }
        theElements = myRemoveJavaLM.elements( );
        while (theElements.hasMoreElements( ))
        {
            ((RemoveJavaLM)theElements.nextElement( )).print(
                aPrintStream, "  " + anIndentation);
        }
        aPrintStream.println(anIndentation + "</"
            + StepSubElementName.RebootNodeUpgrade.getValue( )
            + ">");
    }

    /**
     * setAddJavaLM .
     * @param aAddJavaLM Vector.
     */
    public void setAddJavaLM(
        Vector aAddJavaLM)
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(
                getClass( ),
                20,
                "setAddJavaLM(Vector aAddJavaLM)",
                "aAddJavaLM: " + aAddJavaLM);
        }
        // Stores the given Vector itself, so later changes made through the caller's reference
        // show up here and in print and validate.
        myAddJavaLM = aAddJavaLM;
    }

    /**
     * setBaseClassPath .
     * @param aBaseClassPath String.
     */
    public void setBaseClassPath(
        String aBaseClassPath)
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(
                getClass( ),
                20,
                "setBaseClassPath(String aBaseClassPath)",
                "aBaseClassPath: " + aBaseClassPath);
        }
        myBaseClassPath = aBaseClassPath;
    }

    /**
     * setJavaHeapSize .
     * @param aJavaHeapSize Integer.
     */
    public void setJavaHeapSize(
        Integer aJavaHeapSize)
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(
                getClass( ),
                20,
                "setJavaHeapSize(Integer aJavaHeapSize)",
                "aJavaHeapSize: " + aJavaHeapSize);
        }
        // Stored back as decimal text, so 256 becomes "256". validate and print then see the same
        // form as a parsed attribute.
        myJavaHeapSize = aJavaHeapSize.toString( );
    }

    /**
     * setRemoveJavaLM .
     * @param aRemoveJavaLM Vector.
     */
    public void setRemoveJavaLM(
        Vector aRemoveJavaLM)
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(
                getClass( ),
                20,
                "setRemoveJavaLM(Vector aRemoveJavaLM)",
                "aRemoveJavaLM: " + aRemoveJavaLM);
        }
        myRemoveJavaLM = aRemoveJavaLM;
    }

    public void validate( )
        throws ValidateException
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(getClass( ), 20,"validate( )");
        }
        //Validate all attributes.
        RebootNodeUpgradeAttributeName.BaseClassPath.validate(
            myBaseClassPath,
            super.getLocatorData( ),
            false);
        // Both attribute checks pass false for the transform flag. Only the illegal-value report
        // for baseClassPath makes use of that flag.
        RebootNodeUpgradeAttributeName.JavaHeapSize.validate(
            myJavaHeapSize,
            super.getLocatorData( ),
            false);
        //Validate all sub/user defined elements.
        RebootNodeUpgradeSubElementName.AddJavaLM.validate(
            myAddJavaLM,
            super.getLocatorData( ));
        // The list-level rules for each child kind are applied to the whole list before any child
        // checks its own content.
        RebootNodeUpgradeSubElementName.RemoveJavaLM.validate(
            myRemoveJavaLM,
            super.getLocatorData( ));
        // Each child validates itself only after the list-level checks above, with the AddJavaLM
        // children first, in list order.
        Enumeration theElements = myAddJavaLM.elements( );
        while (theElements.hasMoreElements( ))
        {
            ((AddJavaLM)theElements.nextElement( )).validate( );
        }
        theElements = myRemoveJavaLM.elements( );
        while (theElements.hasMoreElements( ))
        {
            ((RemoveJavaLM)theElements.nextElement( )).validate( );
        }
    }

    private DocumentObjectInterface createAddJavaLM(
        String aDocumentObjectName,
        AttributeList anAttributeList,
        Locator aLocator)
        throws
        ParseException
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(
                getClass( ),
                20,
                "createAddJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                "aDocumentObjectName: " + aDocumentObjectName
                    + "\n\tanAttributeList: " + anAttributeList
                    + "\n\taLocator: " + aLocator);
        }
        // The new child is appended and then fetched back with lastElement. The object returned to
        // the caller is therefore the same one held in the list, and anything the caller later
        // sets on it is seen here.
        myAddJavaLM.addElement(
            new AddJavaLM(anAttributeList, aLocator));
        return (AddJavaLM)myAddJavaLM.lastElement( );
    }

    private DocumentObjectInterface createRemoveJavaLM(
        String aDocumentObjectName,
        AttributeList anAttributeList,
        Locator aLocator)
        throws
        ParseException
    {
        if (Trace.valid(getClass( ), 20))
        {
            Trace.debug(
                getClass( ),
                20,
                "createRemoveJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                "aDocumentObjectName: " + aDocumentObjectName
                    + "\n\tanAttributeList: " + anAttributeList
                    + "\n\taLocator: " + aLocator);
        }
        // Follows the same append-then-return pattern as createAddJavaLM, but for the RemoveJavaLM
        // list.
        myRemoveJavaLM.addElement(
            new RemoveJavaLM(anAttributeList, aLocator));
        return (RemoveJavaLM)myRemoveJavaLM.lastElement( );
    }

}
