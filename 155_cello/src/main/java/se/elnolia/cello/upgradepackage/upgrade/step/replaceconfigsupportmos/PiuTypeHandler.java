/*
 * Creates one PiuType MO for each PiuType element found in the UCF at a given path.
 * createPiuTypeMos turns the path into a File and has getDocumentObjectProxyInterface ask the
 * parser factory singleton for a document proxy, with only the PiuType main element registered. It
 * then walks the proxy's PiuType collection and passes each entry, together with the caller's data
 * vector, to the MO handler obtained from ServiceFinder. Any failure reaches the caller as a
 * ReplaceConfigSupportMOsOpException built from the cause's toString text. The class keeps no
 * fields, so one instance can serve any number of calls.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.replaceconfigsupportmos;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypeProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypesProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

public class PiuTypeHandler {
	//**************************************************************************
	// Public method(s)
	//**************************************************************************

	/**
	 * Creates a MO according to the PiuTypes specified in the UCF.
	 */
	public void createPiuTypeMos(String anUCF, Vector aPiuTypeMOsData)
	throws ReplaceConfigSupportMOsOpException {
		// The level check comes first so that the StringBuffer text is built only when level 20
		// tracing is on.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
						"createPiuTypeMos(String anUCF, Vector aPiuTypeMOsData)",
					new StringBuffer()
							.append("\n\tanUCF: ")
							.append(anUCF)
							.append("\n\taPiuTypeMOsData: ")
							.append(aPiuTypeMOsData)
							.toString());
		}
		// Get the PiuTypes from the UCF
		PiuTypesProxyInterface piuTypes = null;
		PiuTypeProxyInterface piuType = null;
		PiuTypeMO_HandlerInterface piuTypeMOHandler = null;
		DocumentObjectProxyInterface uCFProxy = null;
		try {
			// The path may be relative; the helper resolves it with getAbsolutePath before handing
			// it to the parser factory.
			uCFProxy = getDocumentObjectProxyInterface(new File(anUCF));
			piuTypes = uCFProxy.getPiuTypesProxyInterface();

			Collection piuTypeCol = piuTypes.getPiuTypeProxyInterfaces();

			// For all PiuTypes in the UCF use the PiuTypeMO_HandlerInterface to
			// create a PiuType MO.
			piuTypeMOHandler = ServiceFinder.getPiuTypeMO_HandlerInterface();
			// The handler is fetched once and reused for every PiuType, and each call receives the
			// same aPiuTypeMOsData vector. The first failing createPiuTypeMO call ends the loop,
			// and this method does not undo the MOs already created for earlier entries.
			Iterator itr = piuTypeCol.iterator();
			while (itr.hasNext()){
				piuType = (PiuTypeProxyInterface)itr.next();
	
				// Create the PiuType MO.
				piuTypeMOHandler.createPiuTypeMO(piuType, aPiuTypeMOsData);
			}
		}
		catch (ParserFactoryException ex_1) {
			// Only the cause's toString text is carried over, so its stack trace is not part of
			// the new exception.
			throw new ReplaceConfigSupportMOsOpException(ex_1.toString());
		}
		catch (UpgradeControlFileNotFoundException ex_2) {
			throw new ReplaceConfigSupportMOsOpException(ex_2.toString());
		}
		catch (Throwable t) {
			// This branch receives every other Throwable, including the
			// UpgradeControlFileParserException into which the helper wraps its parser failures,
			// and runtime errors from the handler. The cause is traced with its stack before it is
			// wrapped.
			Trace.error(getClass(),
						"updateLoadModuleMOs( )",
						"Throwable caught when trying to update LoadModule MOs.",
						t);
			throw new ReplaceConfigSupportMOsOpException(t.toString());
		}
	} // createPiuTypeMos


	//**************************************************************************
	// Private method(s)
	//**************************************************************************

	/**
	 * Retrieves the instance of the DocuemntObjectProxyInterface, according to
	 * parameter values.
	 */
	private DocumentObjectProxyInterface getDocumentObjectProxyInterface(File anUCF)
	throws
			ParserFactoryException,
			UpgradeControlFileNotFoundException,
			UpgradeControlFileParserException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getDocumentObjectProxyInterface()");
		}
		DocumentObjectProxyInterface proxy = null;
		try {
			// Only the PiuType main element is added to the holder that goes to the factory.
			MainElementHolder mainElemHolder = new MainElementHolder();
			mainElemHolder.add(MainElementName.PiuType);
			UpgradeControlFileParserFactory factory = UpgradeControlFileParserFactory
					.instance();
			proxy = factory.getDocumentObjectProxyInterface(
					anUCF.getAbsolutePath(), mainElemHolder, false);
		} // try
		catch (ParserFactoryException e1) {
			// Both checked factory failures are turned into one UpgradeControlFileParserException
			// type, so in createPiuTypeMos they reach the Throwable branch, not the first two
			// catches.
			throw new UpgradeControlFileParserException(e1.toString());
		}
		catch (UpgradeControlFileNotFoundException ex) {
			throw new UpgradeControlFileParserException(ex.toString());
		}
		return proxy;
	} // getDocumentObjectProxyInterface()

} // Class: PiuTypeHandler
