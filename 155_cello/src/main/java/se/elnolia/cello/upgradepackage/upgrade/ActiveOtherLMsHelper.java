/*
 * Works out which load modules of type other must be installed, based on whether the
 * ActiveOtherLMs MO reaches any repertoires through its referenced SwAllocation MO. isConnected
 * reduces to a non-empty check on getConnectedRepertoirNames, which follows ActiveOtherLMs to
 * SwAllocation to repertoires through ServiceFinder handlers. getOtherLMs uses that answer to pick
 * one of two paths. When connected, it parses the Repertoire element of the control file and maps
 * the repertoires' load module product data to load module MOs. When not connected, it filters the
 * package's load modules by a non-empty other loader name. A document object parsed into the
 * parser factory singleton is removed in a finally block, whether getOtherLMs succeeds or fails.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMoData;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/*
 * This class contains methods to retrieve information from the ActiveOtherLMs
 * Mo.
 */
public class ActiveOtherLMsHelper {

	/**
	 * Returns a boolean value indicating whether the ActiveOtherLMs Mo is
	 * connected to repertoires or not.
	 * 
	 * @return <b>true</b> if the ActiveOtherLMs Mo is connected to repertoires,
	 *         otherwise <b>false</b>.
	 */
	public boolean isConnected() throws ActiveOtherLMsHelperException{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "isConnected()");
		}
		boolean returnValue = false;
		
		// An empty vector means not connected. A failed lookup is not read as false; it escapes as
		// ActiveOtherLMsHelperException.
		if(!getConnectedRepertoirNames().isEmpty()) {
			returnValue = true;
		}
		
		if (Trace.valid(getClass(), 21)) {
			Trace.debug(getClass(), 21,
					"boolean isConnected()",
					"RETURNS -" + returnValue);
		}
		return returnValue;
	}

	/**
	 * Returns the repertoir names which are connected to the ActiveOtherLMs Mo.
	 * 
	 * @return a set of repertoir names, e.g. {"rep1", "rep2"} or and empty
	 *         vector if the repertoirs are not connected to an ActiveOtherLMs Mo.
	 */
	public Vector getConnectedRepertoirNames() throws ActiveOtherLMsHelperException{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getConnectedRepertoirNames()");
		}
		try {
			// The set drops duplicate names, so two repertoire entries both named "rep1" yield
			// {"rep1"}. The returned Vector follows HashSet iteration order, so callers get no
			// ordering.
			HashSet<String> returnValueSet = new HashSet<String>();
			SwAllocationMoSU_Access swAllocationMO =
				ServiceFinder.getActiveOtherLMsMO_HandlerInterface().getReferencedSwAllocationMo();
			// With no referenced SwAllocation MO the set stays empty, and isConnected then reports
			// false.
			if(swAllocationMO != null) {
				Collection<RepertoireMoData> repertoireDatas =
					ServiceFinder.getSwAllocationMO_HandlerInterface().getRepertoiresReferencedBySwAllocation(swAllocationMO);
				RepertoireMoData repertoireData = null;
				for(Iterator<RepertoireMoData> iter = repertoireDatas.iterator(); iter.hasNext(); ) {
					repertoireData = iter.next();
					returnValueSet.add(repertoireData.repertoireName);
				}
			}
			if (Trace.valid(getClass(), 21)) {
				Trace.debug(getClass(), 21,
						"getConnectedRepertoirNames()",
						"RETURNS -" + returnValueSet);
			}
			return new Vector<String>(returnValueSet);
		}
		catch (Throwable t) {
			// Every Throwable, errors included, is logged here and rethrown as the checked helper
			// exception. The new exception carries only t's string form, not t itself as a cause.
			Trace.error(
					getClass(),
					"getConnectedRepertoirNames()",
					"Throwable caught.",
					t);
			throw new ActiveOtherLMsHelperException(
					"Class name: " + getClass().getName() +
					"\n\tMethod: getConnectedRepertoirNames()" +
					"\n\tThrowable caught." +
					"\n\tThrowable data: " + t);
		}
	}
	
	/**
	 * Returns a collection of load modules of that MUST be INSTALLED.<br>
	 * If the ActiveOtherLMs Mo is not connected to repertoires all load modules of
	 * type other will be returned.<br>
	 * If the ActiveOtherLMs Mo is connected to repertoires, all load modules of
	 * type other connected to the repertoires referenced wil be returned.
	 * 
	 * @param anUpgradePackageMo
	 * 			the upgrade package MO
	 * @param anUpgradeControlFile 
	 * 			the ucf of interest, i.e. the ucf describing the activation
	 * 
	 * @return a collection of LoadModuleMoSU_Access instances, empty collection will be returned
	 * 		   if no other LMs exist.
	 * 
	 * @throws ActiveOtherLMsHelperException
	 * 			in case any exception was caught
	 */
	public Collection getOtherLMs(
			UpgradeClientInterface anUpgradePackageMo,
			File anUpgradeControlFile)
	throws ActiveOtherLMsHelperException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
			"getOtherLMs(UpgradeClientInterface anUpgradePackageMo, File anUpgradeControlFile)",
				"anUpgradePackageMo: " +
				anUpgradePackageMo +
				"\n\tanUpgradeControlFile: " +
				anUpgradeControlFile);
		}
		// Declared outside the try so the finally block can see it. It stays null unless the
		// connected branch reaches the parse, and removeDocumentObject ignores null.
		DocumentObjectProxyInterface myDocumentObjectProxyInterface = null;
		try {
			Collection returnValue = new LinkedList();
			// This call walks the SwAllocation reference once. The connected branch below then
			// fetches the reference again rather than reusing that result.
			if(isConnected()) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(
							getClass(),
							22,
							"getOtherLMs(UpgradeClientInterface anUpgradePackageMo, File anUpgradeControlFile)",
					"The ActiveOtherLMs Mo is connected i.e. only connected load modules are of interest.");
				}
				SwAllocationMoSU_Access swAllocationMO =
					ServiceFinder.getActiveOtherLMsMO_HandlerInterface().getReferencedSwAllocationMo();
				// If no SwAllocation MO is referenced at this point, the method returns the empty
				// LinkedList created above.
				if(swAllocationMO != null) {
					Collection repertoiresReferencedBySwAllocation =
						ServiceFinder.getSwAllocationMO_HandlerInterface().getRepertoiresReferencedBySwAllocation(swAllocationMO);
					RepertoireMoData repertoirMoData = null;
					Collection repertoirNamesReferencedBySwAllocation = new LinkedList();
					Collection loadModulesData = null;
					for(Iterator iter = repertoiresReferencedBySwAllocation.iterator(); iter.hasNext(); ) {
						repertoirMoData = (RepertoireMoData) iter.next();
						// Names are taken from each repertoire MO via getName(null), not from the
						// repertoireName field used by getConnectedRepertoirNames. This LinkedList
						// keeps duplicates.
						repertoirNamesReferencedBySwAllocation.add(repertoirMoData.repertoireMo.getName(null));
					}
					// The control file is parsed only on this branch, so the not-connected path
					// never registers a document object that needs removal.
					myDocumentObjectProxyInterface =
						getDocumentObjectProxyInterface(anUpgradePackageMo, anUpgradeControlFile);
					loadModulesData = myDocumentObjectProxyInterface.getRepertoiresProxyInterface().
						getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(
								repertoirNamesReferencedBySwAllocation);
					// Replaces the empty list with whatever collection the load module handler
					// builds from the product numbers and revisions.
					returnValue = ServiceFinder.getLoadModuleMO_HandlerInterface().getLoadModules(loadModulesData);

				}
			} else {
				if (Trace.valid(getClass(), 20)) {
					Trace.debug(getClass(), 20,
					"getOtherLMs(UpgradeClientInterface anUpgradePackageMo, File anUpgradeControlFile)",
							"The ActiveOtherLMs Mo is not connected i.e. all load modules of type Other are of interest.");

				}
				// Not-connected branch: every load module listed on the upgrade package MO is a
				// candidate.
				ManagedObject[] loadModules =
					anUpgradePackageMo.getLoadModuleList(null);
				LoadModuleMoSU_Access loadModule = null;
				String gotOtherLoaderName = null;
				for(int i = 0; i < loadModules.length; i++) {
					// A list entry that is not a LoadModuleMoSU_Access throws ClassCastException,
					// which the catch below wraps.
					loadModule = (LoadModuleMoSU_Access) loadModules[i];
					gotOtherLoaderName = loadModule.getOtherLoaderName(null);
					// A module is kept only when its other loader name is neither null nor empty.
					// For example, modules with names null, "" and "x" give a one-element
					// collection.
					if(gotOtherLoaderName != null && !gotOtherLoaderName.equals("")) {
						returnValue.add(loadModules[i]);
					}
				}
			}
			if (Trace.valid(getClass(), 21)) {
				Trace.debug(getClass(), 21,
						"getOtherLMs(UpgradeClientInterface anUpgradePackageMo, File anUpgradeControlFile)",
						"RETURNS - " + returnValue);
			}
			return returnValue;
		}
		catch (Throwable t) {
			Trace.error(
					getClass(),
					"getOtherLMs(UpgradeClientInterface anUpgradePackageMo, File anUpgradeControlFile)",
					"Throwable caught.",
					t);
			throw new ActiveOtherLMsHelperException(
					"Class name: " + getClass().getName() +
					"\n\tMethod: getOtherLMs(UpgradeClientInterface anUpgradePackageMo, File anUpgradeControlFile)" +
					"\n\tThrowable caught." +
					"\n\tThrowable data: " + t);
		}
		finally {
			// Runs on both the return and the throw path, so the parsed document object is not
			// left in the factory.
			removeDocumentObject(myDocumentObjectProxyInterface);
		}
	}
	
	/**
	 * Parses the file at its absolute path with only the Repertoire main element selected and
	 * false as the third argument. It wraps the resulting upgrade package document object in a
	 * proxy. Parser exceptions propagate to getOtherLMs, which wraps them.
	 */
	private DocumentObjectProxyInterface getDocumentObjectProxyInterface(
			UpgradeClientInterface anUpgradePackageMo,
			File anUpgradeControlFile)
	throws
		UpgradeControlFileNotFoundException,
		UpgradeControlFileParserException,
		ParserFactoryException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"getDocumentObjectProxyInterface (UpgradeClientInterface anUpgradePackageMo, File anUpgradeControlFile)",
					"anUpgradePackageMo: " +
					anUpgradePackageMo +
					"\n\tanUpgradeControlFile: " +
					SuLib.toString(anUpgradeControlFile));
		}
		UpgradeControlFileParserFactory myUpgradeControlFileParserFactory =
			UpgradeControlFileParserFactory.instance();
		MainElementHolder myMainElementHolder = new MainElementHolder();
		myMainElementHolder.add(MainElementName.Repertoire);
		return new DocumentObjectProxy(
			myUpgradeControlFileParserFactory.getDocumentObjectForUpgradePackage(
				myUpgradeControlFileParserFactory.parseMainElements(
					anUpgradeControlFile.getAbsolutePath(),
					myMainElementHolder,
					false)));
	}
	
	/**
	 * Removes the factory's document object keyed by the product number and revision read from the
	 * proxy's product data. A null proxy means nothing was parsed, so the call does nothing.
	 */
	private void removeDocumentObject(DocumentObjectProxyInterface aDocumentObjectProxyInterface) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"removeDocumentObject (DocumentObjectProxyInterface aDocumentObjectProxyInterface)",
					"aDocumentObjectProxyInterface: " +
					aDocumentObjectProxyInterface);
		}
		if(aDocumentObjectProxyInterface != null) {
			UpgradeControlFileParserFactory myUpgradeControlFileParserFactory =
				UpgradeControlFileParserFactory.instance();
			myUpgradeControlFileParserFactory.removeDocumentObjectForUpgradePackage(
					aDocumentObjectProxyInterface.getProductDataProxyInterface().getNumber(),
					aDocumentObjectProxyInterface.getProductDataProxyInterface().getRevision());
		}
	}
}
