/*
 * Models a NewRep element of the parsed document, which carries one name attribute and no
 * children. The constructor checks the attribute names through NewRepAttributeName.verifyNames and
 * then stores the name. validate defers every check on the name's presence and form to
 * NewRepAttributeName.Name. print writes the element back out as indented markup. setName can
 * replace the name at any time, and validate checks whatever is stored when it runs.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class NewRep
           extends ParsedData
           implements DocumentObjectInterface
{

    // Member Variables
    private String myName;

    // Constructors
    public NewRep(final AttributeList anAttributeList, final Locator aLocator)
           throws UnexpectedAttributeException
    {
        super(aLocator);
        myName = null;

        // The debug text is concatenated only inside this guard, so no strings are built when
        // trace level 20 is off.
        if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"NewRep(AttributeList anAttributeList, Locator aLocator)",
                                         "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

        String aReturnedIncorrectName[] = null;
        aReturnedIncorrectName = NewRepAttributeName.verifyNames(anAttributeList);

        // Both a null result and a non-empty array of names go to the inherited
        // unexpected-attribute handler, before the name is read.
        if (aReturnedIncorrectName == null || aReturnedIncorrectName.length > 0)
        {
            super.handleUnexpectedAttribute("NewRep(AttributeList anAttributeList, Locator aLocator)",
                                            RepertoireReplacementSubElementName.NewRep.getValue(),
                                            aReturnedIncorrectName,
                                            aLocator);
        }

        // SAX AttributeList.getValue returns null for an attribute that is not in the list, so a
        // missing name is not an error at this point.
        myName = anAttributeList.getValue(NewRepAttributeName.Name.getValue());
    }

    // Public Functions
    public DocumentObjectInterface create(String aDocumentObjectName,
                                          AttributeList anAttributeList,
                                          Locator aLocator)
           throws ParseException
    {
        if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                         "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

        // This element accepts no nested elements, so any name given here goes to the
        // unexpected-element handler, and that handler's result is returned.
        return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                             RepertoireReplacementSubElementName.NewRep.getValue(),
                                             aDocumentObjectName,
                                             aLocator);
    }

    public void print(PrintStream aPrintStream,
                      String anIndentation)
    {
        if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"print(PrintStream aPrintStream, String anIndentation)",
                                         "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);

        // Example: indentation "  " and name "a1" print three lines: the opening tag, then `
        // name = "a1"`, then `  />`. When the name is null the middle line is left out.
        aPrintStream.println(anIndentation + "<" + RepertoireReplacementSubElementName.NewRep.getValue());
        if (myName != null)
            aPrintStream.println(anIndentation + "  " + NewRepAttributeName.Name.getValue() + " = " + "\"" + myName + "\"");
        aPrintStream.println(anIndentation + "/>");
    }

    public void validate()
           throws ValidateException
    {
        if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"validate( )");

        // The missing-name check and the value check both happen in this one call, with the
        // superclass's locator data passed along for the error report.
        NewRepAttributeName.Name.validate(myName, super.getLocatorData());
    }

    public String getName()
    {
        if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"getName( )");

        return myName;
    }

    public void setName(String aName)
    {
        if (Trace.valid(getClass(),20))
            Trace.debug(getClass(),20,"setName(String aName)",
                                         "aName: " + aName);

        myName = aName;
    }

}
