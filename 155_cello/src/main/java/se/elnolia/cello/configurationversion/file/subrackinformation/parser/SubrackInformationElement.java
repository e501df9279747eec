/*
 * Builds, checks and prints the root SubrackInformation element of a subrack XML file, either from
 * a requested version string or from the parser's attribute list. Both constructors lower the
 * version to SubrackInformationVersionValue.HighestKnownVersion when the version check flags it as
 * too high. The resulting version is not kept in this object: it is written to the shared
 * BackupRestoreDataHandler singleton. print and validate read it back through getCurrentVersion.
 * Parsing reaches the single SubrackList child through createChild and createSubracks, and
 * validate and print then walk down from this element into that list.
 */
package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.BackupRestoreXML_RootElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * 
 * This class represents element SubrackInformation.
 * 
 */
public class SubrackInformationElement extends BackupRestoreXML_RootElement {
	// The SubrackList sub element
	private SubrackList mySubrackList = null;

	/**
	 * Creates the element without parsing. When greaterThanVersion, given HighestKnownVersion
	 * ("1") and the requested value, returns true, an error is traced and "1" is used in place of
	 * the requested value.
	 */
	public SubrackInformationElement(final String aVersionValue) {
		super("<!DOCTYPE SubrackInformation>",
		        "<!--DOCTYPE SubrackInformation SYSTEM \"file:///..\\subrackinformation.dtd\"-->");

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "SubrackInformation( int aVersionValue )",
			        "aVersionValue: " + aVersionValue);
		}

		// Works on a copy so the trace messages above and below still show the caller's original
		// value.
		String versionValuetoUse = aVersionValue;
		if (BackupRestoreDataHandler.greaterThanVersion(
		        SubrackInformationVersionValue.HighestKnownVersion, aVersionValue)) {
			final String versionDetails = new StringBuffer()
			        .append("\n\taVersion: ").append(aVersionValue)
			        .append("\n\tHighest supported version ").append(SubrackInformationVersionValue.HighestKnownVersion)
			        .append(" will be used.").toString();
			Trace.error(getClass(), "SubrackInformationElement(String aVersion)", "Version used when "
			        + "creating SubrackInformationElement is larger than handled by " + "the system."
			        + versionDetails);

			versionValuetoUse = SubrackInformationVersionValue.HighestKnownVersion;
		}

		// Records the version through setCurrentSubrackInformationInfo, whereas the parsing
		// constructor uses setCurrentVersion; print and validate read getCurrentVersion.
		BackupRestoreDataHandler.instance().setCurrentSubrackInformationInfo(versionValuetoUse);
	}

	/**
	 * Constructor
	 * 
	 * @param anAttributeList
	 *            - the current attribute list
	 * @exception UnknownXML_AttributeException
	 */
	public SubrackInformationElement(final AttributeList anAttributeList, final Locator aLocator)
	        throws UnknownXML_AttributeException {
		// Parser constructor: the locator is passed to the base class so that later validate calls
		// can report the element's position through getLocator.
		super("<!DOCTYPE SubrackInformation>",
		        "<!--DOCTYPE SubrackInformation SYSTEM \"file:///..\\subrackinformation.dtd\"-->", aLocator);
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "SubrackInformation("
			        + "AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "
			        + anAttributeList + "\n\taLocator: " + SuLib.toString(aLocator));
		}

		boolean tooHighVersion = false;
		// A SAX AttributeList returns null when the Version attribute is absent, so versionValue
		// may be null from here on.
		String versionValue = anAttributeList.getValue(SubrackInformationAttributeName.Version
		        .getValue());
		// Same check as the other constructor, but this path only warns, because parsing goes on
		// and unknown content is ignored rather than rejected.
		if (BackupRestoreDataHandler.greaterThanVersion(
		        SubrackInformationVersionValue.HighestKnownVersion, versionValue)) {
			final StringBuffer sb = new StringBuffer();
			sb.append("XML file ");
			sb.append(BackupRestoreDataHandler.instance().getCurrentFileName());
			sb.append(".");
			sb.append("\n\tThe attribute '");
			sb.append(SubrackInformationAttributeName.Version.getValue());
			sb.append("'");
			sb.append(" in element '");
			sb.append(SubrackInformationRootElementName.SubrackInformation);
			sb.append("'");
			sb.append(" has a value that is not supported: '");
			sb.append(versionValue);
			sb.append("'.");
			sb.append("\n\tHighest supported version '");
			sb.append(SubrackInformationVersionValue.HighestKnownVersion);
			sb.append("' will be used.");
			sb.append("\n\tUnknown XML elements and attributes will be "
			        + "ignored.");

			Trace.warning(getClass(), "SubrackInformationElement(AttributeList anAttributeList, Locator aLocator)",
			        sb.toString());

			// The value is replaced only after the message is built, so the warning shows both the
			// rejected value and the one that will be used.
			versionValue = SubrackInformationVersionValue.HighestKnownVersion;
			tooHighVersion = true;
		}
		// The flag tells the shared handler that the file claims a newer version than this code
		// knows.
		BackupRestoreDataHandler.instance().setCurrentVersion(versionValue, tooHighVersion);

		// check for unknown attributes
		final String aString[] = SubrackInformationAttributeName.verifyNames(anAttributeList);
		// Both a null result and a non-empty array of names go to reportUnknownAttribute; only an
		// empty array is accepted without a report.
		if (aString == null || aString.length > 0) {
			reportUnknownAttribute(getClass(), "SubrackInformation(AttributeList "
			        + "anAttributeList, Locator aLocator)", BackupRestoreDataHandler.instance()
			        .getCurrentFileName(), SubrackInformationRootElementName.SubrackInformation
			        .getValue(), aString, aLocator);
		}
	}

	/**
	 * Creates a child with given name.
	 * 
	 * @param anElementName
	 *            - name of the element to be created
	 * @param anAttributeList
	 *            - the current attribute list
	 * @return XML_ElementInterface
	 * @exception XML_Exception
	 *                Throws exceptions related to XML
	 */
	public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList,
	        Locator aLocator) throws XML_Exception {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createChild(String anElementName, "
			        + "AttributeList anAttributeList, Locator aLocator)", "anElementName: "
			        + anElementName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: "
			        + SuLib.toString(aLocator));
		}

		// Check for the SubrackList sub element
		if (anElementName.equals(SubrackInformationSubElementName.SubrackList.getValue())) {
			// A name match hands the attributes to createSubracks, which decides whether this is
			// the first SubrackList.
			return createSubracks(anAttributeList, aLocator);
		} else {
			// Any other name goes to reportUnknownElement, and whatever it returns is given back
			// to the parser as the child.
			return reportUnknownElement(getClass(), "createChild(String anElementName, "
			        + "AttributeList anAttributeList, Locator aLocator)",
			        BackupRestoreDataHandler.instance().getCurrentFileName(),
			        SubrackInformationRootElementName.SubrackInformation.getValue(), anElementName,
			        aLocator);
		}
	}

	/**
	 * This method returns the SubrackList existing in this element.
	 * 
	 * @return SubrackList
	 */
	public SubrackList getSubrackList() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getSubracks( )");
		}
		return mySubrackList;
	} // getSubrackList

	/**
	 * The method is called to print all the data for this element and its sub elements
	 * 
	 * @param aPrintStream
	 *            - print stream
	 */
	public void print(PrintStream aPrintStream) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "print(PrintStream aPrintStream)", "aPrintStream: "
			        + aPrintStream);
		}

		// The top-level print starts with no indentation; nested elements add two spaces per
		// level.
		print(aPrintStream, "");
	} // print

	public void print(PrintStream aPrintStream, String anIndentation) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, "
			        + "String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: "
			        + anIndentation);
		}
		// The base class output comes before the opening tag.
		super.print(aPrintStream);

		aPrintStream.println(anIndentation + "<"
		        + SubrackInformationRootElementName.SubrackInformation.getValue());
		// The printed version is the value stored in the shared handler, so a clamped version
		// prints as "1" rather than as the value read from the file.
		aPrintStream.println("  " + anIndentation
		        + SubrackInformationAttributeName.Version.getValue() + " = \""
		        + BackupRestoreDataHandler.instance().getCurrentVersion() + "\"");
		aPrintStream.println("  " + anIndentation + ">");

		// print sub elements
		if (mySubrackList != null) {

			aPrintStream.println();
			// The list gets this element's indentation plus two spaces, so its tags nest visibly
			// inside SubrackInformation.
			mySubrackList.print(aPrintStream, "  " + anIndentation);
		}
		aPrintStream.println();
		aPrintStream.println(anIndentation + "</"
		        + SubrackInformationRootElementName.SubrackInformation.getValue() + ">");

	} // print

	/**
	 * This method sets the SubrackList
	 * 
	 * @param aSubracklist
	 *            - the SubrackList element
	 */
	public void setSubrackList(SubrackList aSubracklist) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setSubrackList(SubrackList aSubrackList)",
			        "aSubracklist: " + aSubracklist);
		}
		// Lets code that builds a file without parsing attach a list; it replaces any existing
		// one, unlike createSubracks.
		mySubrackList = aSubracklist;
	} // setSubrackList

	/**
	 * All data in the element is validated
	 * 
	 * @exception ValidateException
	 *                Thrown if an invalid element has been found
	 */
	public void validate() throws ValidateException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "validate( )");
		}

		/** Validate version */
		SubrackInformationAttributeName.Version.validate(
		        BackupRestoreDataHandler.instance().getCurrentVersion(), super.getLocator());

		// Validate sub elements
		SubrackInformationSubElementName.SubrackList.validate(mySubrackList, super.getLocator());
		// The check against SubrackInformationSubElementName runs first with a possibly null list;
		// the list's own validate can only run when one exists.
		if (mySubrackList != null) {
			mySubrackList.validate();
		}
	} // validate

	/**
	 * Creates the SubrackList element
	 * 
	 * @param anAttributeList
	 *            The current attribute list
	 * @param aLocator
	 *            The document locator
	 * @return Created SubrackList element
	 * @exception XML_Exception
	 *                Thrown when an error found while parsing
	 */
	private XML_ElementInterface createSubracks(final AttributeList anAttributeList,
	        final Locator aLocator) throws XML_Exception {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createSubracks(AttributeList "
			        + "anAttributeList, Locator aLocator)", "anAttributeList: "
			        + anAttributeList + "\n\taLocator: " + SuLib.toString(aLocator));
		}

		/** Check if a SubrackList element exists already. Only one may exist. */
		if (mySubrackList == null) {
			// Only the first SubrackList is stored; the parser then hands its nested Subrack
			// elements to this new object.
			mySubrackList = new SubrackList(anAttributeList, aLocator);
			return mySubrackList;
		} else {
			// A second SubrackList is not stored; the result of errorMoreElementsThanExpected is
			// returned in its place and the first list is kept.
			return errorMoreElementsThanExpected(getClass(), "createSubracks(AttributeList "
			        + "anAttributeList, Locator aLocator)",
			        BackupRestoreDataHandler.instance().getCurrentFileName(),
			        SubrackInformationRootElementName.SubrackInformation.getValue(),
			        SubrackInformationSubElementName.SubrackList.getValue(), aLocator);
		}
	} // createSubracks

} // SubrackInformationElement
