/*
 * Gathers the product numbers and revisions of every load module that an upgrade package document
 * requires on this node. getRequiredLoadModules pulls four sets from the document proxy in a fixed
 * order. These are the load modules connected to PIU types in the node-type-specific list chosen
 * by NSI_Selector, then those in the common list, then those in the mandatory list, and finally
 * all load modules whose loader is JVM, Webserver or Other. Each set is merged into one
 * ProductNumbersAndRevisions accumulator, whose elements are returned. The adapter has no fields,
 * so one instance can serve repeated calls.
 */
package se.elnolia.cello.upgradepackage.util.nsi;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.commonpiutypelist.CommonPiuTypeListInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.mandatorypiutypelist.MandatoryPiuTypeListProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;

public class NSI_Adapter {

	/**
	 * Only traces its construction, since there is no state to set up.
	 */
	public NSI_Adapter() {
		// Each trace message is built only after Trace.valid confirms the level for this class;
		// level 20 is used on entry and level 22 for returned values throughout.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "NSI_Adapter( )");
		}
	}

	public Collection getRequiredLoadModules(
			DocumentObjectProxyInterface aDocumentObjectProxy)
			throws NSI_AdapterException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"getRequiredLoadModules(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer("aDocumentObjectProxy: ").append(
									aDocumentObjectProxy).toString());
		}

		// Reused: it first holds the JVM, Webserver and Other load modules, which are merged like
		// the other sets, and is then replaced by the merged result.
		Collection theRequiredLoadModules = null;
		try {
			ProductNumbersAndRevisions thePnars = new ProductNumbersAndRevisions();
			// Get all products referenced by the PIU Types in the
			// NodeSpecificPiuTypeList
			Collection thePiuTypes = getLoadModulesReferencedByNodeTypeSpecificPiuTypes(aDocumentObjectProxy);
			// The node-type-specific lookup just above runs first, so when no list matches, its
			// exception ends the method before the other lists are read. Each set is copied into a
			// new Vector. A null set would make the Vector constructor throw NullPointerException,
			// which the Throwable handler below wraps.
			thePnars.addElements(new ProductNumbersAndRevisions(new Vector(
					thePiuTypes)));
			// Get all references from the common piu type list
			thePiuTypes = getLoadModulesReferencedByCommonPiuTypes(aDocumentObjectProxy);
			// When the document has no common PIU type list, this set is empty, so the step adds
			// nothing rather than failing.
			thePnars.addElements(new ProductNumbersAndRevisions(new Vector(
					thePiuTypes)));
			// Get all references from the mandatory piu type list
			thePiuTypes = getLoadModulesReferencedByMandatoryPiuTypes(aDocumentObjectProxy);
			thePnars.addElements(new ProductNumbersAndRevisions(new Vector(
					thePiuTypes)));
			// Get all loadmodules of type JVM, Webserver and other.
			theRequiredLoadModules = getAllLoadModulesOfTypesJVM_OtherAndWebserver(aDocumentObjectProxy);
			// Example: if the node list yields {A}, the common list {} and the mandatory list {B},
			// and the loader names yield {C}, thePnars is given A, then nothing, then B, then C
			// before getElements returns its contents.
			thePnars.addElements(new ProductNumbersAndRevisions(new Vector(
					theRequiredLoadModules)));
			theRequiredLoadModules = thePnars.getElements();
		} catch (NSI_AdapterException e) {
			// An NSI_AdapterException and its subclasses pass through unchanged, so the caller
			// sees the original type and message.
			throw (e);
		} catch (Throwable t) {
			// Any other Throwable, errors included, is logged with the argument and rethrown as a
			// new NSI_AdapterException. Its text names this class, the method, the argument and
			// the original Throwable, which travels only in string form.
			Trace
					.error(
							getClass(),
							"getRequiredLoadModules(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer(
									"Throwable caught.\n\taDocumentObjectProxy: ")
									.append(aDocumentObjectProxy).toString(), t);
			StringBuffer text = new StringBuffer().append("Class name: ")
					.append(getClass().getName()).append("\n\t").append(
							"getRequiredLoadModules(DocumentObjectProxyInterface aDocumentObjectProxy)");
			text.append("\n\tThrowable caught.");
			text.append("\n\taDocumentObjectProxy: ").append(
					aDocumentObjectProxy);
			text.append("\n\tOriginal Throwable: ").append(t);
			throw (new NSI_AdapterException(text.toString()));
		}

		return theRequiredLoadModules;
	}

	/**
	 * Fetch load modules referenced by piu types connected to piu types in the
	 * NodeTypeSpecific piu type list.
	 * 
	 * @param aDocumentObjectProxy
	 * @return Collection (load module productNumberAndRevision-interfaces,
	 *         representing the references)
	 * @throws NSI_AdapterException
	 */
	private Collection getLoadModulesReferencedByNodeTypeSpecificPiuTypes(
			DocumentObjectProxyInterface aDocumentObjectProxy)
			throws NSI_AdapterException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"getLoadModulesReferencedByPiuTypesInNodeTypeSpecificPiuTypeList(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer("aDocumentObjectProxy: ").append(
									aDocumentObjectProxy).toString());
		}

		// Throws when no node-type-specific list matches, so the repertoires proxy is queried only
		// for the PIU types of a selected list.
		Collection theProductNumberAndRevisionInterfaceForPiuTypes = getNodeTypeSpecificPiuTypes(aDocumentObjectProxy);
		Collection theLoadModules = aDocumentObjectProxy
				.getRepertoiresProxyInterface().getLoadModulesConnectedToPiuTypes(
						theProductNumberAndRevisionInterfaceForPiuTypes);

		if (Trace.valid(getClass(), 22)) {
			Trace
					.debug(
							getClass(),
							22,
							"getLoadModulesReferencedByPiuTypesInNodeTypeSpecificPiuTypeList(DocumentObjectProxyInterface aDocumentObjectProxy, String aNodeTypeSpecificPiuTypeListName)",
							new StringBuffer("RETURNS - theLoadModules: ")
									.append(theLoadModules).toString());
		}

		return theLoadModules;
	}

	/**
	 * Fetch node type specific piu types
	 * 
	 * @param aDocumentObjectProxy
	 * @return Collection (productNumberAndRevision-interfaces, representing the
	 *         piu types)
	 * @throws NSI_AdapterException
	 */
	private Collection getNodeTypeSpecificPiuTypes(
			DocumentObjectProxyInterface aDocumentObjectProxy)
			throws NSI_AdapterException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"getNodeTypeSpecificPiuTypes(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer("aDocumentObjectProxy: ").append(
									aDocumentObjectProxy).toString());
		}

		// A fresh NSI_Selector picks the list for this document. The result carries the chosen
		// name, or a null name together with the configured and actual PIUs that failed to match.
		SelectedNodeTypeListInformation theSelectedNodeTypeListInformation = new NSI_Selector()
				.getNodeTypeSpecificListName(aDocumentObjectProxy);
		if (theSelectedNodeTypeListInformation.isMatchingNodeTypeListFound()) {
			// The chosen name fetches that list, whose PIU types are read as product number and
			// revision interfaces.
			Collection theNodeTypeSpecificPiuTypes = aDocumentObjectProxy
					.getNodeTypeSpecificPiuTypeListsProxyInterface()
					.getNodeTypeSpecificPiuTypeList(
							theSelectedNodeTypeListInformation.getName())
					.getProductNumberAndRevisionInterfacesForPiuTypes();
			if (Trace.valid(getClass(), 22)) {
				Trace
						.debug(
								getClass(),
								22,
								"getNodeTypeSpecificPiuTypes(DocumentObjectProxyInterface aDocumentObjectProxy)",
								new StringBuffer("RETURNS - theNodeTypeSpecificPiuTypes: ")
										.append(theNodeTypeSpecificPiuTypes)
										.toString());
			}

			return theNodeTypeSpecificPiuTypes;
		} else // throw
		{
			// The selection info travels inside the exception, so the caller can report which
			// configured or actual PIUs did not match any list.
			Trace
					.log1(
							getClass(),
							"getNodeTypeSpecificPiuTypes(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer(
									"No matching NodeTypeSpecificPiuTypeList was found, aborting the installation attempt\n\ttheSelectedNodeTypeListInformation: ")
									.append(theSelectedNodeTypeListInformation)
									.toString());
			throw (new NSI_AdapterNoNodeTypeListFoundException(
					"No matching NodeTypeSpecificPiuTypeList was found",
					theSelectedNodeTypeListInformation));
		}
	}

	/**
	 * Fetch referenced load modules from piu types referenced by the common piu
	 * type list
	 * 
	 * @param aDocumentObjectProxy
	 * @return Collection (load module productNumberAndRevision-interfaces,
	 *         representing the references)
	 */
	private Collection getLoadModulesReferencedByCommonPiuTypes(
			DocumentObjectProxyInterface aDocumentObjectProxy) {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"getLoadModulesReferencedByCommonPiuTypes(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer("aDocumentObjectProxy: ").append(
									aDocumentObjectProxy).toString());
		}

		// Starts as an empty HashSet so that a document with no common PIU type list yields an
		// empty set rather than null, which keeps the Vector copy in getRequiredLoadModules
		// working.
		Collection theLoadModules = new HashSet();
		CommonPiuTypeListInterface theCommonPiuTypeListInterface = aDocumentObjectProxy
				.getCommonPiuTypeListProxyInterface().getCommonPiuTypeList();

		// Without this check, a missing common list would throw NullPointerException when its PIU
		// types are read.
		if (theCommonPiuTypeListInterface != null) /*
													 * INFO - Don't remove this
													 * check
													 */
		{
			theLoadModules = aDocumentObjectProxy.getRepertoiresProxyInterface()
					.getLoadModulesConnectedToPiuTypes(
							theCommonPiuTypeListInterface
									.getProductNumberAndRevisionInterfacesForPiuTypes());
		}

		if (Trace.valid(getClass(), 22)) {
			Trace
					.debug(
							getClass(),
							22,
							"getLoadModulesReferencedByCommonPiuTypes(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer("RETURNS - theLoadModules: ")
									.append(theLoadModules).toString());
		}

		return theLoadModules;
	}

	/**
	 * Fetch referenced load modules from the mandatory piu type list.
	 * 
	 * @param aDocumentObjectProxy
	 * @return Collection (load module productNumberAndRevision-interfaces,
	 *         representing the references)
	 */
	private Collection getLoadModulesReferencedByMandatoryPiuTypes(
			DocumentObjectProxyInterface aDocumentObjectProxy) {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"getLoadModulesReferencedByMandatoryPiuTypes(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer("aDocumentObjectProxy: ").append(
									aDocumentObjectProxy).toString());
		}

		// The mandatory list's PIU types are read with getProductNumberAndRevisionsForPiuTypes,
		// and the repertoires proxy then maps them to their connected load modules.
		MandatoryPiuTypeListProxyInterface mandatoryPiuTypeListProxyInterface = aDocumentObjectProxy
				.getMandatoryPiuTypeListProxyInterface();
		Collection theLoadModules = aDocumentObjectProxy
				.getRepertoiresProxyInterface().getLoadModulesConnectedToPiuTypes(
						mandatoryPiuTypeListProxyInterface
								.getProductNumberAndRevisionsForPiuTypes());

		if (Trace.valid(getClass(), 22)) {
			Trace
					.debug(
							getClass(),
							22,
							"getLoadModulesReferencedByMandatoryPiuTypes(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer("RETURNS - theLoadModules: ")
									.append(theLoadModules).toString());
		}

		return theLoadModules;
	}

	/**
	 * Fetch all load modules of types JVM, Other and Webserver, from the
	 * loadModules section.
	 * 
	 * @param aDocumentObjectProxy
	 * @return Collection (load module productNumberAndRevision-interfaces)
	 */
	private Collection getAllLoadModulesOfTypesJVM_OtherAndWebserver(
			DocumentObjectProxyInterface aDocumentObjectProxy) {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"getAllLoadModulesOfTypesJVM_OtherAndWebserver(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer("aDocumentObjectProxy: ").append(
									aDocumentObjectProxy).toString());
		}

		LoadModulesProxyInterface theLoadModulesProxyInterface = aDocumentObjectProxy
				.getLoadModulesProxyInterface();
		// The filter names JVM, Webserver and Other. Load modules with any other loader name are
		// left out of this set and reach the required set only through a PIU type list that
		// references them.
		Collection theLoaderNames = new LinkedList();
		theLoaderNames.add(LoaderName.JVM);
		theLoaderNames.add(LoaderName.Webserver);
		theLoaderNames.add(LoaderName.Other);
		Collection theLoadModules = theLoadModulesProxyInterface
				.getLoadModulesWithLoaderNames(theLoaderNames);

		if (Trace.valid(getClass(), 22)) {
			Trace
					.debug(
							getClass(),
							22,
							"getAllLoadModulesOfTypesJVM_OtherAndWebserver(DocumentObjectProxyInterface aDocumentObjectProxy)",
							new StringBuffer("RETURNS - theLoadModules: ")
									.append(theLoadModules).toString());
		}

		return theLoadModules;
	}
}
