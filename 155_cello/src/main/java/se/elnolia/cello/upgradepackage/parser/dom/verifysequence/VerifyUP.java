/*
 * Represents a VerifyUP element, a leaf inside a VerifyStep that carries no attributes and no
 * children. The constructor passes every attribute to the unexpected-attribute handler, and create
 * passes every nested element to the unexpected-element handler. print writes it as a self-closing
 * tag, and validate has nothing to check. VerifyStep stores an instance as its child and can
 * return it from getOperation through VerifyUP_Interface.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifysequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifyUP_Interface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class VerifyUP extends ParsedData implements DocumentObjectInterface,
	VerifyUP_Interface
{

    public VerifyUP( final AttributeList anAttributeList, final Locator aLocator ) throws UnexpectedAttributeException
    {
	super( aLocator );

	if( Trace.valid( getClass(), 20 ) )
	{
	    Trace.debug( getClass(), 20, "VerifyUP(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
	}

	// verifyNoNames is called without any allowed names, so an attribute such as id="1" is
	// returned here and reaches the handler. A null result is treated like a non-empty one.
	final String unExpectedAttributeNames[] = AttributeProperty.verifyNoNames( anAttributeList );
	if( unExpectedAttributeNames == null || unExpectedAttributeNames.length > 0 )
	{
	    super.handleUnexpectedAttribute( "VerifyUP(AttributeList anAttributeList, Locator aLocator)", VerifyStepSubElementName.VerifyUP.getValue(), unExpectedAttributeNames, aLocator );
	}
    }

    public DocumentObjectInterface create( final String aDocumentObjectName, final AttributeList anAttributeList, final Locator aLocator ) throws ParseException
    {
	final String methodName = "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)";
	if( Trace.valid( getClass(), 20 ) )
	{
	    Trace.debug( getClass(), 20, methodName, "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
	}
	// Every child name goes to the inherited handler, using the overload without an explicit
	// reason argument.
	return super.handleUnexpectedElement( methodName, VerifyStepSubElementName.VerifyUP.getValue(), aDocumentObjectName, aLocator );
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface#print
     * (java.io.PrintStream, java.lang.String)
     */
    public void print( final PrintStream aPrintStream, final String anIndentation )
    {
	final String methodName = "print(PrintStream aPrintStream, String anIndentation)";
	if( Trace.valid( getClass(), 20 ) )
	{
	    Trace.debug( getClass(), 20, methodName, "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation );
	}
	// With indentation "    " this prints "    <VerifyUP/>" on a single line.
	aPrintStream.println( anIndentation + "<" + VerifyStepSubElementName.VerifyUP.getValue() + "/>" );
    }

    /**
     * Empty because the element stores no attributes or children that could be checked.
     */
    public void validate() throws ValidateException
    {
    }
}
