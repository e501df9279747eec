package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.configurationversion.file.subrackinformation.create.SubrackInformationDataFileCreatorException;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.SubrackDataContainer;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class SubrackList extends BackupRestoreXmlElement {
	/**
	 * Raw list that holds only Subrack objects, in the order they were parsed or added. The casts
	 * in getSubracks, print and validate depend on this.
	 */
	private LinkedList mySubracks = new LinkedList();

	public SubrackList() {
		super();
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "SubrackList( )");
		}
	} // SubrackList

	/**
	 * Constructor
	 * 
	 * @param anAttributeList
	 *            - the current attribute list
	 * @exception UnknownXML_AttributeException
	 */
	public SubrackList(AttributeList anAttributeList, final Locator aLocator)
	        throws UnknownXML_AttributeException {
		super(aLocator);
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "SubrackList(AttributeList "
			        + "anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList
			        + "\n\taLocator: " + SuLib.toString(aLocator));
		}
		// check for unknown attributes
		final String aString[] = BackupRestoreXmlProperty.verifyNoNames(anAttributeList);
		if (aString == null || aString.length > 0) {
			reportUnknownAttribute(getClass(), "SubrackList(AttributeList anAttributeList, "
			        + "Locator aLocator)", BackupRestoreDataHandler.instance().getCurrentFileName(),
			        SubrackInformationSubElementName.SubrackList.getValue(), aString, aLocator);
		}

	} // SubrackList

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

		// Check for Subrack sub elements
		if (anElementName.equals(SubrackListSubElementName.Subrack.getValue())) {
			return createSubrack(anAttributeList, aLocator);
		} else {
			return reportUnknownElement(getClass(), "createChild(String anElementName, "
			        + "AttributeList anAttributeList, Locator aLocator)",
			        BackupRestoreDataHandler.instance().getCurrentFileName(),
			        SubrackInformationSubElementName.SubrackList.getValue(), anElementName,
			        aLocator);
		}
	} // createChild

	/**
	 * This method returns the subrack data of all Subrack elements in this list
	 * 
	 * @return collection of subrack data
	 */
	public Collection getSubracks() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getSubracks( )");
		}

		// A new list of each Subrack's data, in list order. Changing it does not affect
		// mySubracks, and an empty list gives an empty collection.
		final Collection subracklistdata = new LinkedList();

		for (final Iterator iterator = mySubracks.iterator(); iterator.hasNext();) {
			final Subrack currentSubrack = (Subrack) iterator.next();
			subracklistdata.add(currentSubrack.getSubrackData());
		}

		return subracklistdata;
	} // getSubracks

	public void print(PrintStream aPrintStream, String anIndentation) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, "
			        + "String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: "
			        + anIndentation);
		}
		super.print(aPrintStream, anIndentation);

		aPrintStream.println(anIndentation + "<"
		        + SubrackInformationSubElementName.SubrackList.getValue() + ">");

		// print sub elements
		if (!mySubracks.isEmpty()) {
			aPrintStream.println();

			for (final Iterator iterator = mySubracks.iterator(); iterator.hasNext();) {
				final Subrack currentSubrack = (Subrack) iterator.next();
				currentSubrack.print(aPrintStream, anIndentation + "  ");
			}
		}

		aPrintStream.println();
		aPrintStream.println(anIndentation + "</"
		        + SubrackInformationSubElementName.SubrackList.getValue() + ">");
	} // print

	/**
	 * Appends to the existing subracks and does not clear them, so calling this twice duplicates
	 * entries. Every element must be a SubrackDataContainer, or the cast throws
	 * ClassCastException.
	 */
	public void setSubracks(Collection aSubrackList)
	        throws SubrackInformationDataFileCreatorException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setSubracks(Collection aSubracks) ", "aSubracks: "
			        + aSubrackList);
		}

		SubrackDataContainer aSubrackDataContainer = null;
		Subrack aSubrack = null;
		for (final Iterator iterator = aSubrackList.iterator(); iterator.hasNext();) {
			aSubrackDataContainer = (SubrackDataContainer) iterator.next();
			aSubrack = new Subrack(aSubrackDataContainer);
			mySubracks.add(aSubrack);
		}
	} // setSubracks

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

		// Validate sub elements
		SubrackListSubElementName.Subrack.validate(mySubracks, super.getLocator());
		if (!mySubracks.isEmpty()) {
			for (final Iterator iterator = mySubracks.iterator(); iterator.hasNext();) {
				final Subrack currentSubrack = (Subrack) iterator.next();
				currentSubrack.validate();
			}
		}
	} // validate

	/**
	 * Add a subrack element to the list of subracks
	 * 
	 * @param anAttributeList
	 *            The current attribute list
	 * @param aLocator
	 *            The document locator
	 * @return Created subrack element
	 * @exception XML_Exception
	 *                Thrown when an error found while parsing
	 */
	private XML_ElementInterface createSubrack(final AttributeList anAttributeList,
	        final Locator aLocator) throws XML_Exception {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createSubrack(AttributeList anAttributeList, "
			        + "Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: "
			        + SuLib.toString(aLocator));
		}

		// Add the subrack
		mySubracks.add(new Subrack(anAttributeList, aLocator));
		// getLast is the Subrack just added, so the parser receives the new child.
		return (Subrack) mySubracks.getLast();
	} // createSubrack

} // SubrackList
