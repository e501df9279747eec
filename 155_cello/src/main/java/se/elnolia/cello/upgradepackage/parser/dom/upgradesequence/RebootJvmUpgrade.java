/*
 * Models a rebootJvmUpgrade step element. The constructor reads the baseClassPath and javaHeapSize
 * attributes, and create appends each nested AddJavaLM or RemoveJavaLM child to its own list,
 * sending any other child name to the unexpected-element handler. print writes the element back
 * with its attributes, followed by every added child and then every removed child. validate checks
 * the attributes, then both child lists through RebootJvmUpgradeSubElementName, then each child in
 * the same order. The heap size is kept as raw attribute text and only turned into an Integer by
 * its getter.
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

public class RebootJvmUpgrade extends ParsedData implements DocumentObjectInterface
{
	/* Instance values */
	private Vector myAddJavaLM = null;
	private Vector myRemoveJavaLM = null;
	private String myBaseClassPath = null;
	/**
	 * Held as the text read from the attribute, not as a number; getJavaHeapSize converts it on
	 * each call, and setJavaHeapSize converts a number back to text.
	 */
	private String myJavaHeapSize = null;


	/**
	 * RebootJvmUpgrade
	 * @param anAttributeList
	 * @param aLocator
	 * @throws UnexpectedAttributeException
	 */
	public RebootJvmUpgrade(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
	{
		super(aLocator);


		/* Initialize values */
		myAddJavaLM = new Vector(1); 
		// Both lists exist before any child element arrives, because create appends to them
		// directly and print and validate enumerate them without null checks.
		myRemoveJavaLM = new Vector(1); 

		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "RebootJvmUpgrade(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n" + "\taLocator: " + aLocator);

		// A null result is reported just like a non-empty array of unexpected names.
		String[] aUnexpectedNames = RebootJvmUpgradeAttributeName.verifyNames(anAttributeList);

		/* Add unexpected names (if any) to list */
		if ( aUnexpectedNames == null  ||  aUnexpectedNames.length > 0 )
		{
			// Unexpected names are reported against the RebootJvmUpgrade step name; the two
			// attributes below are read only if this call returns.
			super.handleUnexpectedAttribute(
					"RebootJvmUpgrade(AttributeList anAttributeList, Locator aLocator)",
				StepSubElementName.RebootJvmUpgrade.getValue(), 
				aUnexpectedNames,
				aLocator);
		}

		// Absent attributes give null, which print skips and validate treats as missing only for a
		// mandatory attribute.
		myBaseClassPath = anAttributeList.getValue(RebootJvmUpgradeAttributeName.BaseClassPath.getValue());
		myJavaHeapSize = anAttributeList.getValue(RebootJvmUpgradeAttributeName.JavaHeapSize.getValue());
	}


	/**
	 * create
	 * @param aDocumentObjectName
	 * @param anAttributeList
	 * @param aLocator
	 * @return
	 * @throws ParseException
	 */
	public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n" + "\tanAttributeList: " + anAttributeList + "\n" + "\taLocator: " + aLocator);


		// Child names must match exactly through equals, and AddJavaLM is tested before
		// RemoveJavaLM; aDocumentObjectName must not be null, since equals is called on it.
		if (aDocumentObjectName.equals (RebootJvmUpgradeSubElementName.AddJavaLM.getValue( ) ))
			return createAddJavaLM(aDocumentObjectName, anAttributeList, aLocator);

		if (aDocumentObjectName.equals (RebootJvmUpgradeSubElementName.RemoveJavaLM.getValue( ) ))
			return createRemoveJavaLM(aDocumentObjectName, anAttributeList, aLocator);

		// Any other child name is passed on with SubElementNotAllowed as the reason, and the
		// handler's result becomes the return value.
		return super.handleUnexpectedElement(
			UnexpectedElementReason.SubElementNotAllowed,
			"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", 
			StepSubElementName.RebootJvmUpgrade.getValue(), 
			aDocumentObjectName,
			aLocator);
	}

	/**
	 * getAddJavaLM
	 * @return Returns the addJavaLM.
	 */
	public Vector getAddJavaLM()
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "getAddJavaLM( )");


		// The list itself is returned, not a copy, so changes made by the caller show up in print
		// and validate.
		return myAddJavaLM;
	}

	/**
	 * getBaseClassPath
	 * @return Returns the baseClassPath.
	 */
	public String getBaseClassPath()
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "getBaseClassPath( )");


		return myBaseClassPath;
	}

	/**
	 * getJavaHeapSize
	 * @return Returns the javaHeapSize.
	 */
	public Integer getJavaHeapSize()
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "getJavaHeapSize( )");


		// The text is parsed on every call with the Integer constructor: for javaHeapSize "64" the
		// result is 64, while text that is not a decimal integer makes this throw
		// NumberFormatException. The type check in validate guards against that.
		if (myJavaHeapSize != null)
			return new Integer(myJavaHeapSize);

		// An absent attribute gives null rather than a default size.
		return null;
	}

	/**
	 * getRemoveJavaLM
	 * @return Returns the removeJavaLM.
	 */
	public Vector getRemoveJavaLM()
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "getRemoveJavaLM( )");


		return myRemoveJavaLM;
	}

	/**
	 * print
	 * @param aPrinter
	 * @param anIndentation
	 */
	public void print(PrintStream aPrinter, String anIndentation)
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrinter + "\n" + "\tanIndentation: " + anIndentation);


		// Unlike a childless element, this opening tag is closed by its own > line; children
		// follow two spaces deeper, and the closing tag returns to anIndentation.
		aPrinter.println(anIndentation + "<" + StepSubElementName.RebootJvmUpgrade.getValue()); 
		if (myBaseClassPath != null)
			aPrinter.println("  " + anIndentation + RebootJvmUpgradeAttributeName.BaseClassPath.getValue() + " = \""  + myBaseClassPath  + "\""); 
		if (myJavaHeapSize != null)
			aPrinter.println("  " + anIndentation + RebootJvmUpgradeAttributeName.JavaHeapSize.getValue() + " = \""  + myJavaHeapSize  + "\""); 
		aPrinter.println("  " + anIndentation + ">"); 

		/* AddJavaLM(s) */
		Enumeration anEnumeration = myAddJavaLM.elements();

		// All AddJavaLM children print before any RemoveJavaLM child, whatever order they had in
		// the document, because each kind is held in its own list.
		while (anEnumeration.hasMoreElements())
		{
			AddJavaLM anAddJavaLM = (AddJavaLM) anEnumeration.nextElement();
			anAddJavaLM.print(aPrinter, "  " + anIndentation);
		}

		/* RemoveJavaLM(s) */
		anEnumeration = myRemoveJavaLM.elements();

		while (anEnumeration.hasMoreElements())
		{
			RemoveJavaLM aRemoveJavaLM = (RemoveJavaLM) anEnumeration.nextElement();
			aRemoveJavaLM.print(aPrinter, "  " + anIndentation);
		}

		aPrinter.println(anIndentation + "</" + StepSubElementName.RebootJvmUpgrade.getValue() + ">"); 
	}

	/**
	 * @param anAddJavaLM The addJavaLM to set.
	 */
	public void setAddJavaLM(Vector anAddJavaLM)
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "setAddJavaLM(Vector aAddJavaLM)", "aAddJavaLM: " + anAddJavaLM);


		// The given vector replaces the list that create appends to. print and validate cast its
		// elements to AddJavaLM, so it must hold only those, and it must not be null.
		myAddJavaLM = anAddJavaLM;
	}

	/**
	 * @param aBaseClassPath The baseClassPath to set.
	 */
	public void setBaseClassPath(String aBaseClassPath)
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "setBaseClassPath(String aBaseClassPath)", "aBaseClassPath: " + aBaseClassPath);


		myBaseClassPath = aBaseClassPath;
	}

	/**
	 * @param aJavaHeapSize The javaHeapSize to set.
	 */
	public void setJavaHeapSize(Integer aJavaHeapSize)
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "setJavaHeapSize(int aJavaHeapSize)", "aJavaHeapSize: " + aJavaHeapSize);


		// The number is stored back as decimal text, so print and validate see the same form as a
		// parsed attribute; the argument must not be null, since toString is called on it.
		myJavaHeapSize = aJavaHeapSize.toString();
	}

	/**
	 * @param aRemoveJavaLM The removeJavaLM to set.
	 */
	public void setRemoveJavaLM(Vector aRemoveJavaLM)
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "setRemoveJavaLM(Vector aRemoveJavaLM)", "aRemoveJavaLM: " + aRemoveJavaLM);


		// The same rule applies as for the add list: only RemoveJavaLM objects, and never null,
		// because print and validate enumerate the list and cast its elements.
		myRemoveJavaLM = aRemoveJavaLM;
	}

	/**
	 * validate
	 * @throws ValidateException
	 */
	public void validate() throws ValidateException
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "validate( )");


		// Attributes are checked with anIsStrictlyValidated set to false, and that flag is what
		// accompanies a report of an illegal baseClassPath value.
		RebootJvmUpgradeAttributeName.BaseClassPath.validate(myBaseClassPath, super.getLocatorData(), false);
		RebootJvmUpgradeAttributeName.JavaHeapSize.validate(myJavaHeapSize, super.getLocatorData(), false);

		// The two child lists are checked as wholes before each child validates itself.
		RebootJvmUpgradeSubElementName.AddJavaLM.validate(myAddJavaLM, super.getLocatorData());
		RebootJvmUpgradeSubElementName.RemoveJavaLM.validate(myRemoveJavaLM, super.getLocatorData());

		/* AddJavaLM(s) */
		Enumeration anEnumeration = myAddJavaLM.elements();

		// Children validate in list order, added ones first; the first child whose validate throws
		// stops the loop.
		while (anEnumeration.hasMoreElements())
		{
			AddJavaLM anAddJavaLM = (AddJavaLM) anEnumeration.nextElement();
			anAddJavaLM.validate( );
		}

		/* RemoveJavaLM(s) */
		anEnumeration = myRemoveJavaLM.elements();

		while (anEnumeration.hasMoreElements())
		{
			RemoveJavaLM aRemoveJavaLM = (RemoveJavaLM) anEnumeration.nextElement();
			aRemoveJavaLM.validate( );
		}

	}

/******************************************************************************
 ****************************  Private Functions  *****************************
 ******************************************************************************/


	/**
	 * createRemoveJavaLM
	 * @param aDocumentObjectName
	 * @param anAttributeList
	 * @param aLocator
	 * @return
	 * @throws ParseException
	 */
	private DocumentObjectInterface createRemoveJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "createRemoveJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n" + "\tanAttributeList: " + anAttributeList + "\n" + "\taLocator: " + aLocator);


		// addElement appends at the end, so lastElement on the next line is the RemoveJavaLM just
		// built, and it is returned as the object for the nested element.
		myRemoveJavaLM.addElement(new RemoveJavaLM(anAttributeList, aLocator));

		return (DocumentObjectInterface) myRemoveJavaLM.lastElement( );
	}


	/**
	 * createAddJavaLM
	 * @param aDocumentObjectName
	 * @param anAttributeList
	 * @param aLocator
	 * @return
	 * @throws ParseException
	 */
	private DocumentObjectInterface createAddJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "createAddJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n" + "\tanAttributeList: " + anAttributeList + "\n" + "\taLocator: " + aLocator);


		// This follows the same pattern as createRemoveJavaLM: the AddJavaLM is appended, then
		// read back as the last element and returned. If its constructor throws, nothing is
		// appended.
		myAddJavaLM.addElement(new AddJavaLM(anAttributeList, aLocator));

		return (DocumentObjectInterface) myAddJavaLM.lastElement( );
	}

/******************************************************************************
 ***************************  End of Private Functions  ************************
 ******************************************************************************/
}
