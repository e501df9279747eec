/*
 * Looks up the update sequence of one document in an Upgrade Control File. It parses only the
 * UpdateSequence main element at the given path for a document number and revision. It wraps the
 * parsed upgrade package in a DocumentObjectProxy and returns that proxy's update sequence
 * interface. The class holds no state, so each call builds its own parser request from scratch.
 * Every failure reaches the caller as an UpdateException whose message carries the three inputs.
 * Unexpected throwables are also error-traced with their stack before being rethrown.
 */
package se.elnolia.cello.upgradepackage.update;

import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.update.exception.UpdateException;

/**
 * Helper for getting proxy interfaces parsed from an Upgrade Control File.
 */
public class ProxyHelper {

	/**
	 * Creates a new instance of ProxyHelper.
	 */
	public ProxyHelper() {
		// The debug trace is written only when level 20 is enabled for this class, so building the
		// message string costs nothing otherwise.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "ProxyHelper()");
		}
	}

	/**
	 * Used to get the UpdateSequenceProxyInterface for the specified Document
	 * Number (resp. Revision).
	 * 
	 * @param aDocumentNumber
	 *            the document number to use.
	 * 
	 * @param aDocumentRevision
	 *            the document revision to use.
	 * 
	 * @param anOriginalUCF_Path
	 *            the UCF path to use.
	 * 
	 * @return the UpdateSequenceProxyInterface matching the given document
	 *         number (resp. revision).
	 * 
	 * @throws UpdateException
	 *             if anything fails while parsing the UCF.
	 */
	public UpdateSequenceProxyInterface getUpdateSequenceProxyInterface(String aDocumentNumber, String aDocumentRevision, String anOriginalUCF_Path) throws UpdateException {
		// The message text is built inside the level check, so the StringBuffer work is skipped
		// when level 20 tracing is off.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getUpdateSequenceProxyInterface(String aDocumentNumber, String aDocumentRevision, String anOriginalUCF_Path)", new StringBuffer().append("aDocumentNumber: ").append(aDocumentNumber).append("\n\taDocumentRevision: ").append(aDocumentRevision).append("\n\tanOriginalUCF_Path: ").append(anOriginalUCF_Path).toString());
		}

		// Declared outside the try so the value can reach the return. Every catch branch throws,
		// so the method returns only what the proxy supplied, and no null check is made on it
		// here.
		UpdateSequenceProxyInterface updateSequenceProxyInterface = null;
		DocumentObjectUpgradePackage documentObjectForUpgradePackage = null;

		try {
			UpgradeControlFileParserFactory myUpgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
			// Only UpdateSequence is put in the holder, so the parser is asked for that single
			// main element of the UCF.
			MainElementHolder mainElementHolder = new MainElementHolder();
			mainElementHolder.add(MainElementName.UpdateSequence);

			// The number and revision together form the key that selects which document inside the
			// UCF is parsed.
			ParserKeyInformation parserKeyInformation = new ParserKeyInformation(aDocumentNumber, aDocumentRevision);

			boolean uup = false;
			// Parsing and conversion happen in one expression: parseMainElements produces the
			// parsed result, and getDocumentObjectForUpgradePackage turns it into the upgrade
			// package document object.
			documentObjectForUpgradePackage = myUpgradeControlFileParserFactory.getDocumentObjectForUpgradePackage(myUpgradeControlFileParserFactory.parseMainElements(parserKeyInformation, anOriginalUCF_Path, mainElementHolder, uup));
			// The proxy is built over the freshly parsed object, and the update sequence interface
			// is read from it straight away.
			DocumentObjectProxy documentObjectProxy = new DocumentObjectProxy(documentObjectForUpgradePackage);
			updateSequenceProxyInterface = documentObjectProxy.getUpdateSequenceProxyInterface();
		} catch (UpgradeControlFileNotFoundException e) {
			// A missing UCF is rethrown without an error trace; the message holds the inputs and
			// the caught exception's text.
			throw new UpdateException(new StringBuffer().append("Class: ").append(this).append("\n\tClass Name: ").append(getClass().getName()).append("\n\t").append("String aDocumentNumber, String aDocumentRevision, String anOriginalUCF_Path").append("\n\tUpgradeControlFileNotFoundException caught when trying to parse the UCF.").append("\n\taDocumentNumber: ").append(aDocumentNumber).append("\n\taDocumentRevision: ").append(aDocumentRevision).append("\n\tanOriginalUCF_Path: ").append(anOriginalUCF_Path).append("\n\tUpgradeControlFileNotFoundException: ").append(e).append("\n\tUpgradeControlFileNotFoundException data: ").append(e.toString()).toString());
		} catch (ParserFactoryException e) {
			// Parser factory failures are handled like a missing file: rethrown with the same
			// message layout and no error trace.
			throw new UpdateException(new StringBuffer().append("Class: ").append(this).append("\n\tClass Name: ").append(getClass().getName()).append("\n\t").append("String aDocumentNumber, String aDocumentRevision, String anOriginalUCF_Path").append("\n\tParserFactoryException caught when trying to parse the UCF.").append("\n\taDocumentNumber: ").append(aDocumentNumber).append("\n\taDocumentRevision: ").append(aDocumentRevision).append("\n\tanOriginalUCF_Path: ").append(anOriginalUCF_Path).append("\n\tParserFactoryException: ").append(e).append("\n\tParserFactoryException data: ").append(e.toString()).toString());
		} catch (Throwable t) {
			// This catch also covers runtime exceptions and Errors. Unlike the two catches above,
			// it logs the throwable with its stack before converting it.
			Trace.error(this.getClass(), "String aDocumentNumber, String aDocumentRevision, String anOriginalUCF_Path", new StringBuffer().append("Throwable caught while parsing the UCF...\n\taDocumentNumber: ").append(aDocumentNumber).append("\n\taDocumentRevision: ").append(aDocumentRevision).append("\n\tanOriginalUCF_Path: ").append(anOriginalUCF_Path).toString(), t);

			// The UpdateException carries only text, so the original throwable survives only in
			// the trace written just above.
			throw new UpdateException(new StringBuffer().append("Class: ").append(this).append("\n\tClass Name: ").append(getClass().getName()).append("\n\t").append("String aDocumentNumber, String aDocumentRevision, String anOriginalUCF_Path").append("\n\tThrowable caught when trying to parse the UCF.").append("\n\taDocumentNumber: ").append(aDocumentNumber).append("\n\taDocumentRevision: ").append(aDocumentRevision).append("\n\tanOriginalUCF_Path: ").append(anOriginalUCF_Path).append("\n\tThrowable: ").append(t).append("\n\tThrowable data: ").append(t.toString()).toString());
		}

		// This point is reached only when the try block finished without throwing.
		return updateSequenceProxyInterface;
	}
}
