/*
 * Holds one findPiuToTolerate element read from an upgrade sequence document. The constructor
 * takes its two optional attribute values from a SAX attribute list, create refuses any nested
 * element, print writes it back as an XML-like tag, and validate checks it after parsing. The two
 * values live in fields that the setters may replace between parsing and validation. Validation
 * allows at most one of the two attributes: when both are set, the conflict is reported before
 * each attribute is checked on its own.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class FindPiuToTolerate extends ParsedData implements DocumentObjectInterface
{
	/* Instance values */
	private String myMatchRepertoireName = null;
	/**
	 * Each field stays null when its attribute is absent from the element; print skips a null
	 * value, and validate sees a conflict only when neither is null.
	 */
	private String myUpgradeGroupTypeName = null;


	/**
	 * FindPiuToTolerate
	 * @param anAttributeList
	 * @param aLocator
	 * @throws UnexpectedAttributeException
	 */
	public FindPiuToTolerate(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
	{
		// The superclass keeps the locator, and validate later passes the position data from
		// getLocatorData to its error calls.
		super(aLocator);


		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "FindPiuToTolerate(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n" + "\taLocator: " + aLocator);

		// Names are checked against the list held by FindPiuAttributeName, and the constructor
		// reports whatever that check returns; a null result is handled the same way as a
		// non-empty array.
		String[] aUnexpectedNames = FindPiuAttributeName.verifyNames(anAttributeList);

		/* Add unexpected names (if any) to list */
		if ( aUnexpectedNames == null  ||  aUnexpectedNames.length > 0 )
		{
			// Unexpected names are reported against this element's name with this element's
			// locator; the attribute values below are still read if this call returns rather than
			// throws.
			super.handleUnexpectedAttribute(
				"FindPiuToTolerate(AttributeList anAttributeList, Locator aLocator)",
				UpgradeSequenceSubElementName.FindPiuToTolerate.getValue(), 
				aUnexpectedNames,
				aLocator);
		}

		// AttributeList.getValue gives null for an attribute that is not in the list, so each
		// field stays null when its attribute is not given.
		myMatchRepertoireName = anAttributeList.getValue(FindPiuAttributeName.MatchRepertoireName.getValue());
		myUpgradeGroupTypeName = anAttributeList.getValue(FindPiuAttributeName.UpgradeGroupTypeName.getValue());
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

		// No nested element is accepted here: every child name goes to handleUnexpectedElement,
		// and whatever that returns is handed back to the caller as the child object.
		return super.handleUnexpectedElement(
			"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
			UpgradeSequenceSubElementName.FindPiuToTolerate.getValue(), 
			aDocumentObjectName,
			aLocator);
	}

	/**
	 * getMatchRepertoireName
	 * @return Returns the matchRepertoireName.
	 */
	public String getMatchRepertoireName()
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "getMatchRepertoireName( )");


		return myMatchRepertoireName;
	}

	/**
	 * getUpgradeGroupTypeName
	 * @return Returns the upgradeGroupTypeName.
	 */
	public String getUpgradeGroupTypeName()
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "getUpgradeGroupTypeName( )");


		return myUpgradeGroupTypeName;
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


		// The tag is opened without being closed so each present attribute can follow on its own
		// line, two spaces deeper; with anIndentation "" and only matchRepertoireName set to x,
		// the lines are <name, then   matchRepertoireName = "x", then />.
		aPrinter.println(anIndentation + "<" + UpgradeSequenceSubElementName.FindPiuToTolerate.getValue()); 
		if (myMatchRepertoireName != null)
			aPrinter.println("  " + anIndentation + FindPiuToTolerateAttributeName.MatchRepertoireName.getValue() + " = \""  + myMatchRepertoireName  + "\""); 
		if (myUpgradeGroupTypeName != null)
			aPrinter.println("  " + anIndentation + FindPiuToTolerateAttributeName.UpgradeGroupTypeName.getValue() + " = \""  + myUpgradeGroupTypeName  + "\""); 

		// The tag closes as an empty element, since this element has no children to print.
		aPrinter.println(anIndentation + "/>"); 
	}

	/**
	 * @param aMatchRepertoireName The matchRepertoireName to set.
	 */
	public void setMatchRepertoireName(String aMatchRepertoireName)
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "setMatchRepertoireName(String aMatchRepertoireName)", "aMatchRepertoireName: " + aMatchRepertoireName);


		myMatchRepertoireName = aMatchRepertoireName;
	}

	/**
	 * @param aUpgradeGroupTypeName The upgradeGroupTypeName to set.
	 */
	public void setUpgradeGroupTypeName(String aUpgradeGroupTypeName)
	{
		/* Trace entry */
        if( Trace.valid(getClass(), 20) )
			Trace.debug(getClass(), 20, "setUpgradeGroupTypeName(String aUpgradeGroupTypeName)", "aUpgradeGroupTypeName: " + aUpgradeGroupTypeName);


		myUpgradeGroupTypeName = aUpgradeGroupTypeName;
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


		/* Both Present */
		if (myMatchRepertoireName != null  &&   
			myUpgradeGroupTypeName != null)
		{
			// The message lists both given values so the report shows exactly what clashed.
			String aMessage = "None or one and only one of these two attributes may be present." + "\n" + 
							  "\t" + FindPiuToTolerateAttributeName.MatchRepertoireName.getValue() + ": " + myMatchRepertoireName + "\n" + 
							  "\t" + FindPiuToTolerateAttributeName.UpgradeGroupTypeName.getValue() + ": " + myUpgradeGroupTypeName;

			String[] aNameArray = 
			{
				FindPiuToTolerateAttributeName.MatchRepertoireName.getValue(),
				FindPiuToTolerateAttributeName.UpgradeGroupTypeName.getValue()
			};

			// The conflict is reported with the upgrade sequence main element and this sub-element
			// as context, plus both attribute names; the per-attribute checks below run only if
			// this call returns.
			super.errorUnexpectedAttribute(
					getClass(),
					"validate( )",
					MainElementName.UpgradeSequence.getValue(),
					UpgradeSequenceSubElementName.FindPiuToTolerate.getValue(),
					aNameArray,
					aMessage,
					super.getLocatorData());
		}

		// Each attribute is then checked alone; FindPiuToTolerateAttributeName.validate reports a
		// missing value only when that attribute is flagged mandatory.
		FindPiuToTolerateAttributeName.MatchRepertoireName.validate(myMatchRepertoireName, super.getLocatorData());
		FindPiuToTolerateAttributeName.UpgradeGroupTypeName.validate(myUpgradeGroupTypeName, super.getLocatorData());
	}
}
