package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeFormatException;
import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.LoadModuleRef;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.ProgramInstanceRecordException;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.ProgramInstancesValue;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.Repertoire;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleHeapAndPoolSizeContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleReplacementContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeLoadListsAdditionContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeLoadListsContentsAdditionContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeReplacementContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstanceException;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstances;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;
import se.elnolia.cello.upgradepackage.verify.LoadModuleRefInformationData;
import se.elnolia.cello.upgradepackage.verify.TagAndLoadModuleRefInformation;

/**
 * This class has the responsibility to store in one object a Vector of the
 * Repertoire objects belonging to a UCF. In this class the Repertoire objects
 * in the Vector are modified if needed.
 * <p>
 * 
 */

public class RepertoiresProxy implements RepertoiresProxyInterface,
		OptimizeInterface {

	/**
	 * The constructor replaces this with its argument, so this initial Vector is never used.
	 */
	protected Vector myRepertoires = new Vector(1);
	/**
	 * Each instance has its own optimized proxy, which most lookups and changes on the
	 * repertoires' load lists go through.
	 */
	protected OptimizedPiuTypeLoadListsProxyInterface myOptimizedPiuTypeLoadListsProxyInterface = new OptimizedPiuTypeLoadListsProxy();

	/**
	 * RepertoiresProxy constructor.
	 * 
	 * @param aRepertoires
	 *            Vector of Repertoire objects.
	 */
	public RepertoiresProxy(Vector aRepertoires) {
		super();
		// The valid check avoids building the trace text when this trace level is off. The same
		// guard comes before every debug call in this class.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"RepertoiresProxy(Vector aRepertoires)",
					"aRepertoires: " + aRepertoires);
		}
		// The caller's Vector is kept, not copied. Later adds, replacements and removals in this
		// object therefore also show up in the caller's Vector, and changes the caller makes show
		// up here.
		this.myRepertoires = aRepertoires;
	}

	/**
	 * Adds or replaces one or more Repertoire objects in this class's Vector of
	 * Repertoire objects.
	 * <p>
	 * 
	 * @param aRepertoires
	 *            Vector of Repertoire objects. No Repertoire objects are added
	 *            if aRepertoires is empty or null.
	 */
	public void addOrReplaceRepertoires(Vector aRepertoires) {
		Repertoire theRepertoire;
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"addOrReplaceRepertoires(Vector aRepertoires)",
					"aRepertoires: " + aRepertoires);
		}
		for (Iterator aRepertoiresIt = aRepertoires.iterator(); aRepertoiresIt
				.hasNext();) {
			theRepertoire = (Repertoire) aRepertoiresIt.next();
			// Matching is by name. A repertoire with a known name takes the old one's position,
			// and a new name is appended at the end. If aRepertoires holds two with the same name,
			// the later one replaces the earlier.
			int theIndex = getIndexOfRepertoire(theRepertoire.getName(),
					myRepertoires);
			if (theIndex < 0) {
				this.myRepertoires.addElement(theRepertoire);
			} else {
				this.myRepertoires.setElementAt(theRepertoire, theIndex);
			}
		}
	}

	/**
	 * Adds PIU type refs if not already existing and changes the contained
	 * parts of the aPiuTypeLoadListsAdditionContainers in this object's
	 * repertoires. Note: If the RepertoireName in
	 * aPiuTypeLoadListsAdditionContainer is blank ("") then ALL repertoires are
	 * updated for this PRxRy. If the RepertoireName is NOT blank ("") the
	 * repertoire with that name is updated for this PRxRy. If there are no
	 * repertoires with the name for this PRxRy; the
	 * aPiuTypeLoadListsAdditionContainer is ignored.
	 * <p>
	 * 
	 * @param aPiuTypeLoadListsAdditionContainers
	 *            A Vector of PiuTypeLoadListsAdditionContainer objects.
	 */
	public void addPiuTypeLoadLists(Vector aPiuTypeLoadListsAdditionContainers) {
		PiuTypeLoadListsAdditionContainer theContainer = null;
		Vector theRepertoires = null;
		String theRepertoireName;
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"addPiuTypeLoadLists(Vector aPiuTypeLoadListsAdditionContainers)",
							"aPiuTypeLoadListsAdditionContainers: "
									+ aPiuTypeLoadListsAdditionContainers);
		}
		// Containers are applied in order. A later container works on the load lists as already
		// changed by the earlier ones.
		for (Iterator containers = aPiuTypeLoadListsAdditionContainers
				.iterator(); containers.hasNext();) {
			theContainer = (PiuTypeLoadListsAdditionContainer) containers.next();
			theRepertoires = null;
			theRepertoireName = theContainer.getRepertoireName();
			// ALL repertoires on PRxRy or Repertoires with specific name?
			boolean bRepertoiresFound = false;
			// An empty repertoire name selects every repertoire. Because equals is called on the
			// name, the name must not be null.
			if (theRepertoireName.equals("")) {
				// The live Vector is iterated rather than a copy, so the repertoire list must not
				// change while the containers are being applied.
				theRepertoires = this.myRepertoires;
				bRepertoiresFound = true;
			} else {
				int theIndex = this.getIndexOfRepertoire(theRepertoireName, this.myRepertoires);
				// A name with no matching repertoire leaves bRepertoiresFound false, and the
				// container is skipped without any trace.
				if (theIndex >= 0) {
					theRepertoires = new Vector(1);
					theRepertoires.addElement(this.myRepertoires
							.elementAt(theIndex));
					bRepertoiresFound = true;
				}
			}
			if (bRepertoiresFound) {
				for (Iterator aRepertoiresIt = theRepertoires.iterator(); aRepertoiresIt
						.hasNext();) {
					Repertoire theRepertoire = (Repertoire) aRepertoiresIt
							.next();
					// Each selected repertoire's own PiuTypeLoadLists is changed, using the same
					// container values for every repertoire.
					this.myOptimizedPiuTypeLoadListsProxyInterface
							.addPiuTypeLoadLists(theContainer
									.getKeyPiuTypeRef(), theContainer
									.getPiuTypeLoadLists(), theRepertoire
									.getPiuTypeLoadLists());
				}
			}
		}
		return;
	}

	/**
	 * Adds referenced LMs and PIU types if not already referenced and changes
	 * the contained parts of the
	 * PiuTypeLoadListsContentsAdditionContainer-objects in this object's
	 * repertoires. Note: If the RepertoireName in
	 * aPiuTypeLoadListsContentsAdditionContainer is blank ("") then ALL
	 * repertoires are updated for this PRxRy. If the RepertoireName is NOT
	 * blank ("") the repertoire with that name is updated for this PRxRy. If
	 * there are no repertoires with the name for this PRxRy; the
	 * aPiuTypeLoadListsContentsAdditionContainer is ignored.
	 * <p>
	 * 
	 * @param aPiuTypeLoadListsContentsAdditionContainers
	 *            A Vector of PiuTypeLoadListsContentsAdditionContainer objects.
	 */
	public void addReferencesInPiuTypeLoadLists(
			Vector aPiuTypeLoadListsContentsAdditionContainers) {
		PiuTypeLoadListsContentsAdditionContainer theContainer = null;
		Vector theRepertoires = null;
		String theRepertoireName;
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"addReferencesInPiuTypeLoadLists(Vector aPiuTypeLoadListsContentsAdditionContainers)",
							"aPiuTypeLoadListsContentsAdditionContainers: "
									+ aPiuTypeLoadListsContentsAdditionContainers);
		}
		for (Iterator containers = aPiuTypeLoadListsContentsAdditionContainers
				.iterator(); containers.hasNext();) {
			theContainer = (PiuTypeLoadListsContentsAdditionContainer) containers
					.next();
			theRepertoires = null;
			theRepertoireName = theContainer.getRepertoireName();
			// ALL repertoires on PRxRy or Repertoires with specific name?
			boolean bRepertoiresFound = false;
			// This uses the same selection rule as addPiuTypeLoadLists: an empty name means every
			// repertoire, and an unknown name skips the container silently.
			if (theRepertoireName.equals("")) {
				theRepertoires = this.myRepertoires;
				bRepertoiresFound = true;
			} else {
				int theIndex = this.getIndexOfRepertoire(theRepertoireName,
						this.myRepertoires);
				if (theIndex >= 0) {
					theRepertoires = new Vector(1);
					theRepertoires.addElement(this.myRepertoires
							.elementAt(theIndex));
					bRepertoiresFound = true;
				}
			}
			if (bRepertoiresFound) {
				for (Iterator aRepertoiresIt = theRepertoires.iterator(); aRepertoiresIt
						.hasNext();) {
					Repertoire theRepertoire = (Repertoire) aRepertoiresIt
							.next();
					this.myOptimizedPiuTypeLoadListsProxyInterface
							.addReferencesInPiuTypeLoadLists(theContainer
									.getKeyPiuTypeRef(), theContainer
									.getPiuTypeRefs(), theContainer
									.getLoadModuleRefs(), theRepertoire
									.getPiuTypeLoadLists());
				}
			}
		}
		return;
	}

	/**
	 * Extracts the names of repertoires that refers to Load modules that are
	 * not expected (not referred to in the UCS to the PRxRy). For this method
	 * the UCF is not used. A Collection of repertoire names are sent to this
	 * method and the repertoires in this object with those names are used for
	 * searching. The given ProductNumbersAndRevisions object contains the
	 * product numbers of Load Modules that are expected (or blank LMs). All
	 * other Load Modules are not expected.
	 * <p>
	 * 
	 * @param aRepertoireNames
	 *            Collection of repertoire names.
	 * @param aProductNumbersAndRevisionsOfExpectedLMs
	 *            ProductNumberAndRevision objects of Load Modules that are
	 *            expected in the system.
	 * @return Collection of repertoire names of repertoires that refers to Load
	 *         modules that are not expected.
	 */
	public Collection extractRepertoiresReferencingNotExpectedLMs(
			Collection aRepertoireNames,
			ProductNumbersAndRevisions aProductNumbersAndRevisionsOfExpectedLMs) {
		// Variables
		String theRepertoireName = null;
		Iterator theRepertoireNamesIterator = null;
		PiuTypeLoadListsProxyInterface theLoadListsProxyInterface = null;
		Collection theNamesOfRepertoiresContainingNotExpectedLMs = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"extractRepertoiresReferencingNotExpectedLMs(Collection aRepertoireNames, ProductNumbersAndRevisions aProductNumbersAndRevisionsOfExpectedLMs)",
							"aRepertoireNames: "
									+ aRepertoireNames
									+ "\n\taProductNumbersAndRevisionsOfExpectedLMs: "
									+ aProductNumbersAndRevisionsOfExpectedLMs);
		}

		//
		// Get repertoire names.
		//

		theRepertoireNamesIterator = aRepertoireNames.iterator();

		//
		// Search in repertoires for references to "not-expected" LMs.
		//

		theRepertoireName = null;
		// This search uses a fresh PiuTypeLoadListsProxy rather than the optimized proxy field
		// that most other methods use.
		theLoadListsProxyInterface = new PiuTypeLoadListsProxy();
		// A HashSet is used, so each repertoire name appears once and the order of
		// aRepertoireNames is not kept.
		theNamesOfRepertoiresContainingNotExpectedLMs = new HashSet();
		while (theRepertoireNamesIterator.hasNext()) {
			theRepertoireName = (String) theRepertoireNamesIterator.next();
			// Each name is resolved with getRepertoire, which gives null for an unknown name.
			// A name that matches no repertoire held here is skipped.
			Repertoire theRepertoire = this.getRepertoire(theRepertoireName);
			if (theRepertoire != null
					&& theLoadListsProxyInterface.containsNotExpectedLoadModuleRef(
					aProductNumbersAndRevisionsOfExpectedLMs, theRepertoire
							.getPiuTypeLoadLists())) {
				theNamesOfRepertoiresContainingNotExpectedLMs
						.add(theRepertoireName);
			}
		}
		if (Trace.valid(this.getClass(), 21)) {
			Trace
					.debug(
							this.getClass(),
							21,
							"extractRepertoiresReferencingNotExpectedLMs(Collection aRepertoireNames, ProductNumbersAndRevisions aProductNumbersAndRevisionsOfExpectedLMs)",
							"RETURNS - "
									+ theNamesOfRepertoiresContainingNotExpectedLMs);
		}
		return theNamesOfRepertoiresContainingNotExpectedLMs;
	}

	/**
	 * Returns heap and pool size for the given arguments.
	 * <p>
	 * 
	 * @param aRepertoireName
	 *            Name of the repertoire.
	 * @param aPiuTypeProductNumberAndRevision
	 *            ProductNumberAndRevision object for the PIU type of interest.
	 * @param aLoadModuleProductNumberAndRevision
	 *            ProductNumberAndRevision object for the LM of interest.
	 * @param aTag
	 *            The tag of the interesting LM.
	 * @return LoadModuleHeapAndPoolSizeContainer object for the given LM.
	 */
	public LoadModuleHeapAndPoolSizeContainer getHeapAndPoolSizeForLoadModule(
			String aRepertoireName,
			ProductNumberAndRevision aPiuTypeProductNumberAndRevision,
			ProductNumberAndRevision aLoadModuleProductNumberAndRevision,
			int aTag) {
		// Variables
		Repertoire theRepertoire = null;
		int theIndex = -1;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getHeapAndPoolSizeForLoadModule(String aRepertoireName, ProductNumberAndRevision aPiuTypeProductNumberAndRevision, ProductNumberAndRevision aLoadModuleProductNumberAndRevision, int aTag)",
							"aRepertoireName: "
									+ aRepertoireName
									+ "\n\taPiuTypeProductNumberAndRevision: "
									+ aPiuTypeProductNumberAndRevision
									+ "\n\taLoadModuleProductNumberAndRevision: "
									+ aLoadModuleProductNumberAndRevision
									+ "\n\taTag: " + aTag);
		}

		//
		// Get the interesting repertoire
		//

		theIndex = getIndexOfRepertoire(aRepertoireName, myRepertoires);
		// When no repertoire has the name, an error is traced and null is returned, so callers
		// have to handle a null result.
		if (theIndex > -1) {
			theRepertoire = (Repertoire) myRepertoires.elementAt(theIndex);

			//
			// Get the values from the repertoire object
			//

			return this.myOptimizedPiuTypeLoadListsProxyInterface
					.getHeapAndPoolSizeForLoadModule(theRepertoire
							.getPiuTypeLoadLists(),
							aPiuTypeProductNumberAndRevision,
							aLoadModuleProductNumberAndRevision, aTag);
		} else {// Generate error if repertoire not found
			Trace
					.error(
							this.getClass(),
							"getHeapAndPoolSizeForLoadModule(String aRepertoireName, ProductNumberAndRevision aPiuTypeProductNumberAndRevision, ProductNumberAndRevision aLoadModuleProductNumberAndRevision, int aTag)",
							"No Repertoire with requested name found,\n\trequested name: "
									+ aRepertoireName);
		}
		return null;
	}

	/**
	 * Gets the ProductNumberAndRevision object of all the Load Modules
	 * connected to given Repertoires.
	 * <p>
	 * 
	 * @param aRepertoireNames
	 *            Collection of Strings representing the repertoire names.
	 * @return Collection of ProductNumberAndRevision objects for all load
	 *         modules connected to Repertoires.
	 */
	public Collection getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(
			Collection aRepertoireNames) {
		// Variables
		Iterator theRepertoireIterator = null; // Iterates over repertoire names
		Repertoire theRepertoire = null;
		// This initial set is replaced by each repertoire's own result; it only serves as a
		// holder.
		Collection theConnectedLoadModules = new HashSet(); // Connected Load
															// Modules for one
															// Repertoire
		Iterator theConnectedLoadModulesIterator = null; // Iterates over
															// connected Load
															// Modules
		ProductNumbersAndRevisions theProductNumbersAndRevisionsOfAllLoadModulesConnectedToRepertoires = new ProductNumbersAndRevisions();
		String theRepertoireName = null;
		PiuTypeLoadListsProxyInterface theProxy = new PiuTypeLoadListsProxy();

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(Collection aRepertoireNames)",
							"aRepertoireNames: " + aRepertoireNames);
		}

		//
		// Find and store all the Load Modules connected to Repertoires.
		//

		theRepertoireIterator = aRepertoireNames.iterator();

		while (theRepertoireIterator.hasNext()) {
			theRepertoireName = (String) theRepertoireIterator.next();
			if (Trace.valid(this.getClass(), 20)) {
				Trace
						.debug(
								this.getClass(),
								20,
								"getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(Collection aRepertoireNames)",
								"theRepertoireName: " + theRepertoireName);
			}

			// An unknown name is reported at info level and skipped here, so the rest of the names
			// are still processed.
			theRepertoire = getRepertoire(theRepertoireName);
			if (theRepertoire != null) {

				//
				// Get all ProductNumberAndRevisions objects for the LM
				// Connected to a repertoire
				//
				theConnectedLoadModules = theProxy
						.getProductNumberAndRevisionsForLoadModulesInRepertoire(theRepertoire
								.getPiuTypeLoadLists());
				if (Trace.valid(this.getClass(), 20)) {
					Trace
							.debug(
									this.getClass(),
									20,
									"getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(Collection aRepertoireNames)",
									"theProdNoAndRevsForLoadModulesInRepertoire: "
											+ theConnectedLoadModules);
				}
				theConnectedLoadModulesIterator = null;

				//
				// Store all the Load Modules.
				//

				theConnectedLoadModulesIterator = theConnectedLoadModules
						.iterator();

				while (theConnectedLoadModulesIterator.hasNext()) {
					ProductNumberAndRevision theProductNumberAndRevision = (ProductNumberAndRevision) theConnectedLoadModulesIterator
							.next();
					// The contains check keeps each load module once in the result, in the order
					// it is first met across the given names.
					if (!theProductNumbersAndRevisionsOfAllLoadModulesConnectedToRepertoires
							.contains(theProductNumberAndRevision)) {
						theProductNumbersAndRevisionsOfAllLoadModulesConnectedToRepertoires
								.addElement(theProductNumberAndRevision);
					}
				}
			} else {
				Trace
						.info(
								this.getClass(),
								"getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(Collection aRepertoireNames)",
								"A given repertoire name does not exist in the UCF (ignored)."
										+ "\n\ttheRepertoireName: "
										+ theRepertoireName);
			}
		}
		if (Trace.valid(this.getClass(), 21)) {
			Trace
					.debug(
							this.getClass(),
							21,
							"getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(Collection aRepertoireNames)",
							"RETURNS - "
									+ theProductNumbersAndRevisionsOfAllLoadModulesConnectedToRepertoires);
		}
		return theProductNumbersAndRevisionsOfAllLoadModulesConnectedToRepertoires
				.getElements();
	}

	/**
	 * Returns the Repertoire object with the given name.
	 * <p>
	 * 
	 * @param aName
	 *            The Name of the Repertoire.
	 * @return Repertoire Repertoire object. If no Repertoire object is found,
	 *         null is returned.
	 */
	public Repertoire getRepertoire(String aName) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRepertoire (String aName)",
					"aName: " + aName);
		}
		Repertoire theRepertoire = null;
		for (Iterator theRepertoires = this.myRepertoires.iterator(); theRepertoires
				.hasNext();) {
			theRepertoire = (Repertoire) theRepertoires.next();
			if (theRepertoire.getName().equals(aName)) {
				return theRepertoire;
			}
		}
		return null;
	}

	/**
	 * Gets the ProductNumberAndRevision object of all the Load Modules
	 * connected to the given PIU Types in all repertoires of this object.
	 * <p>
	 * 
	 * @param aProductNumbersAndRevisionsOfPiuTypes
	 *            Collection of PIU Type ProductNumberAndRevision
	 * @return Collection of ProductNumberAndRevision objects representing the
	 *         Load Modules.
	 */
	public Collection getLoadModulesConnectedToPiuTypes(Collection aProductNumbersAndRevisionsOfPiuTypes) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getLoadModulesConnectedToPiuTypes(Collection aProductNumbersAndRevisionsOfPiuTypes)",
							"aProductNumbersAndRevisionsOfPiuTypes: "
									+ aProductNumbersAndRevisionsOfPiuTypes);
		}

		// Find all Load Modules connected to the given PIU Types in all
		// repertoires.
		return this.getLoadModulesConnectedToPiuTypes(
				aProductNumbersAndRevisionsOfPiuTypes, this.myRepertoires);
	}

	/**
	 * Gets the connected load module ProductNumberAndRevision objects for the given PIU
	 * Type.
	 * <p>
	 * 
	 * @param aProductNumber
	 *            PIU Types product number.
	 * @param aProductRevision
	 *            PIU Types product revision.
	 * @return Collection of found load modules ProductNumberAndRevision objects
	 *         for the given PIU Type.
	 */
	public Collection getLoadModulesConnectedToPiuType(String aProductNumber, String aProductRevision) {

		// Variables
		Collection thePiuTypes = null;
		Collection theConnectedLoadModulesForPiuType = null;
		ProductNumberAndRevision thePiuType = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getLoadModulesConnectedToPiuType(String aProductNumber, String aProductRevision)",
					"aProductNumber: " + aProductNumber
							+ "\n\taProductRevision: " + aProductRevision);
		}

		// The single PIU type is wrapped in a one-element list so that the multi-type search over
		// all repertoires can be reused.
		thePiuTypes = new LinkedList();
		thePiuType = new ProductNumberAndRevision(aProductNumber, aProductRevision);
		thePiuTypes.add(thePiuType);
		theConnectedLoadModulesForPiuType = this
				.getLoadModulesConnectedToPiuTypes(thePiuTypes, this.myRepertoires);

		return theConnectedLoadModulesForPiuType;
	}

	/**
	 * Gets the connected Load Modules ProductNumberAndRevision objects for the given PIU 
	 * Type in the given repertoires.
	 * <p>
	 * 
	 * @param aProductNumber
	 *            PIU Types product number.
	 * @param aProductRevision
	 *            PIU Types product revision.
	 * @param aRepertoireNames
	 *            Repertoire names to be searched for the PIU Type.
	 * @return Collection of found Load Modules for the given PIU Type.
	 */
	public Collection getLoadModulesConnectedToPiuType(String aProductNumber,
			String aProductRevision, Collection aRepertoireNames) {

		// Variables
		Collection thePiuTypes = null;
		Collection theConnectedLoadModulesForPiuType = null;
		ProductNumberAndRevision thePiuType = null;
		Vector theRepertoires = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getLoadModulesConnectedToPiuType(String aProductNumber, String aProductRevision, Collection aRepertoireNames)",
							"aProductNumber: " + aProductNumber
									+ "\n\taProductRevision: " + aProductRevision
									+ "\n\taRepertoireNames: "
									+ aRepertoireNames);
		}

		//
		// Use all connected repertoires when searching for Load Modules.
		//

		thePiuTypes = new LinkedList();
		thePiuType = new ProductNumberAndRevision(aProductNumber,
				aProductRevision);
		thePiuTypes.add(thePiuType);
		// Repertoires come back in this object's order, whatever the order of the names. Names
		// with no repertoire add nothing.
		theRepertoires = new Vector(aRepertoireNames);
		theConnectedLoadModulesForPiuType = this
				.getLoadModulesConnectedToPiuTypes(thePiuTypes, getRepertoires(
						theRepertoires, this.myRepertoires));

		return theConnectedLoadModulesForPiuType;
	}

	/**
	 * Gets the ProductNumberAndRevision object of all the Load Modules
	 * connected to the given PIU Types in the given repertoires.
	 * <p>
	 * 
	 * @param aProductNumbersAndRevisionsOfPiuTypes
	 *            Collection of PIU Type ProductNumberAndRevision objects.
	 * @param aRepertoires
	 *            Repertoire objects to be searched for the PIU Types.
	 * @return Collection of ProductNumberAndRevision objects of all found Load
	 *         Modules for the given PIU Types.
	 */
	private Collection getLoadModulesConnectedToPiuTypes(
			Collection aProductNumbersAndRevisionsOfPiuTypes,
			Collection aRepertoires) {
		// Variables
		HashMap theProductNumbersAndRevisionsOfPiuTypes = null;
		ProductNumberAndRevision thePiuType = null;
		Iterator thePiuTypes = null;
		Repertoire theRepertoire = null;
		HashMap theTotalConnectedLoadModules = new HashMap();
		Iterator theRepertoires = null;
		Collection theConnectedLoadModulesForOneRepertoire = null;
		ProductNumbersAndRevisions theRetval = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getLoadModulesConnectedToPiuTypes(Collection aProductNumbersAndRevisionsOfPiuTypes, Collection aRepertoires)",
							"aProductNumbersAndRevisionsOfPiuTypes: "
									+ aProductNumbersAndRevisionsOfPiuTypes
									+ "\n\taRepertoires: "
									+ aRepertoires);
		}
		//
		// Convert Product numbers and revisions of the PIU Types to a HashMap.
		//
		theProductNumbersAndRevisionsOfPiuTypes = this
				.convertProductNumbersAndRevisionsToHashMap(aProductNumbersAndRevisionsOfPiuTypes);

		//
		// Get connected Load Modules for each repertoire
		//
		theRepertoires = aRepertoires.iterator();
		while (theRepertoires.hasNext()) {
			theRepertoire = (Repertoire) theRepertoires.next();
			theConnectedLoadModulesForOneRepertoire = this.myOptimizedPiuTypeLoadListsProxyInterface
					.getLoadModulesConnectedToPiuTypes(
							theProductNumbersAndRevisionsOfPiuTypes,
							theRepertoire.getPiuTypeLoadLists());
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"getLoadModulesConnectedToPiuTypes(Collection aProductNumbersAndRevisionsOfPiuTypes)",
						"Repertoire name: " + theRepertoire.getName()
								+ "\n\ttheConnectedLoadModulesForOneRepertoire: "
								+ theConnectedLoadModulesForOneRepertoire);
			}
			// Results from all repertoires are merged into one map. A load module found in several
			// repertoires is therefore listed once per revision.
			theTotalConnectedLoadModules = addConnectedLoadModulesForOneRepertoire(
					theConnectedLoadModulesForOneRepertoire,
					theTotalConnectedLoadModules);
		}

		//
		// Convert the HashMap to a set of ProductNumberAndRevision objects for
		// the Load Modules.
		//
		theRetval = this
				.convertHashMapToProductNumbersAndRevisions(theTotalConnectedLoadModules);
		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(this.getClass(), 22,
					"getLoadModulesConnectedToPiuTypes(Collection aProductNumbersAndRevisionsOfPiuTypes)",
					"returns theTotalConnectedLoadModules: \n\t"
							+ theRetval);
		}

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getLoadModulesConnectedToPiuTypes(Collection aProductNumbersAndRevisionsOfPiuTypes)",
					"Returns - theTotalConnectedLoadModules: " + theRetval);
		}

		return theRetval.getElements();
	}

	/**
	 * Gets a data container with tag and LoadModuleRef information for the
	 * given PIU Type and repertoires.
	 * <p>
	 * 
	 * @return TagAndLoadModuleRefInformation object with Collection of tags and
	 *         Vector of collections of LoadModulePty objects.
	 * @param aPiuTypeProductNumber
	 *            PIU Type product number.
	 * @param aPiuTypeProductRevision
	 *            PIU Type product revision.
	 * @param aRepertoireNames
	 *            Collection of repertoire names.
	 * @throws RepertoiresProxyException
	 *             Thrown if any error occurs
	 */
	public TagAndLoadModuleRefInformation getLoadModuleRefsConnectedToPiuType(
			String aPiuTypeProductNumber, String aPiuTypeProductRevision,
			Collection aRepertoireNames) throws RepertoiresProxyException  {
		// Variables
		TagAndLoadModuleRefInformation theRetval = null;
		Collection theRepertoires = null;
		Iterator theRepertoiresIterator = null;
		Repertoire theRepertoire = null;
		Collection theConnectedLoadModuleRefs = null;
		String theShortProductRevision = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getLoadModuleRefsConnectedToPiuType(String aPiuTypeProductNumber, String aPiuTypeProductRevision, Collection aRepertoireNames)",
							"aPiuTypeProductNumber: " + aPiuTypeProductNumber
									+ "\n\taProductRevision: "
									+ aPiuTypeProductRevision
									+ "\n\taRepertoireNames: "
									+ aRepertoireNames);
		}

		try {
			// Create internal variables for product number and product revision.

			String theProductNumber = StringHandler.removeWhiteSpaces(
					aPiuTypeProductNumber).toUpperCase();
			String theProductRevision = StringHandler.removeWhiteSpaces(
					aPiuTypeProductRevision).toUpperCase();
			//
			// Get all ProductNumberAndRevisions objects for the LM connected to a
			// piu type
			//
			theRepertoires = getRepertoires(new HashSet(aRepertoireNames),
					myRepertoires);
			theRepertoiresIterator = theRepertoires.iterator();
			theConnectedLoadModuleRefs = new LinkedList();
			while (theRepertoiresIterator.hasNext()) {
				theRepertoire = (Repertoire) theRepertoiresIterator.next();
				// The LinkedList keeps every ref, duplicates included, in repertoire order. The
				// same list is both merged by tag and stored whole in the result.
				theConnectedLoadModuleRefs.addAll(this.myOptimizedPiuTypeLoadListsProxyInterface
						.getLoadModulesConnectedToPiuTypes(theProductNumber,
								theProductRevision, theRepertoire
										.getPiuTypeLoadLists()));
			}
			// The merge creates the result object, so the PIU type and repertoire fields can only
			// be set after it.
			theRetval = convertAndMergeLoadModuleRefs(theConnectedLoadModuleRefs);
			// set the PNAR
			theRetval.setPiuTypeProductNumber(aPiuTypeProductNumber);
			theRetval.setPiuTypeProductRevision(aPiuTypeProductRevision);
			theRetval.setConnectedRepertoires(aRepertoireNames);
			theRetval.setConnectedLM_Refs(theConnectedLoadModuleRefs);
		} catch (Throwable e) {
			Trace
					.error(
							this.getClass(),
							"getLoadModuleRefsConnectedToPiuType(String aPiuTypeProductNumber, String aPiuTypeProductRevision, Collection aRepertoireNames)",
							"aPiuTypeProductNumber: "
									+ aPiuTypeProductNumber
									+ "\n\taPiuTypeProductRevision: "
									+ aPiuTypeProductRevision
									+ "\n\taRepertoireNames: "
									+ aRepertoireNames, e);
			throw new RepertoiresProxyException(e.toString());
		}
		return theRetval;
	}
	
	
	/**
	 * Searches the repertoires in this proxy after optional attributes in the LMrefs, in the form of override 'attributes',
	 * and returns the found repertoire names in a Collection.
	 * @return Collection of the repertoire names in this proxy that holds optional LM ref attributes.
	 */
	
	public Collection collectRepertoireNamesContainingOverrideAttributes() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, 
					"collectRepertoireNamesContainingOverrideAttributes()");
		}			

		Iterator theRepertoires = this.myRepertoires.iterator();
		Collection theLoadModuleRefs = null;
		Repertoire theRepertoire = null;
		Collection theRepertoiresContainingOverrideAttributes = 
			new HashSet();
		
		while (theRepertoires.hasNext()){
			theRepertoire = (Repertoire) theRepertoires.next();
			theLoadModuleRefs = this.myOptimizedPiuTypeLoadListsProxyInterface.getLoadModuleRefs(theRepertoire.getPiuTypeLoadLists());
			Iterator theIterator = theLoadModuleRefs.iterator();
			LoadModuleRef theLM = null;
			while(theIterator.hasNext()){
				theLM = (LoadModuleRef)theIterator.next();
				// One ref with an optional attribute is enough to list the repertoire. The break
				// skips the rest of that repertoire's refs, so each name is added at most once.
				if(theLM.isContainingAnyOptionalAttribute()){
					theRepertoiresContainingOverrideAttributes.add(theRepertoire.getName());
					break;
				}
			}
		}
		if (Trace.valid(this.getClass(), 21)) {
			Trace.debug(this.getClass(), 21, 
					"collectRepertoireNamesContainingOverrideAttributes()",
					"RETURNS - "+"theRepertoiresContainingOverrideAttributes:"+theRepertoiresContainingOverrideAttributes);
		}
		return 	theRepertoiresContainingOverrideAttributes;
		}

	/**
	 * Converts a collection of LoadModuleRefs to a
	 * TagAndLoadModuleRefInformation object. The LoadModuleRef information is
	 * merged for the same tag.
	 * <p>
	 * 
	 * @param anAllConnectedLoadModuleRefs
	 *            Collection of LoadModuleRef objects.
	 * @return TagAndLoadModuleRefInformation object with a Collection of tags
	 *         and a Vector of Collections of LoadModulePty objects
	 * @throws ProgramInstanceRecordException
	 *             Thrown if any program instance record exception occurs
	 * @throws ProgramInstanceException
	 *             Thrown if any program instance exception occurs
	 */
	protected TagAndLoadModuleRefInformation convertAndMergeLoadModuleRefs(
			Collection anAllConnectedLoadModuleRefs)
			throws ProgramInstanceRecordException, ProgramInstanceException {
		// Variables
		TagAndLoadModuleRefInformation theRetval = null;
		Iterator theIterator = null;
		LoadModuleRef theLoadModuleRef = null;
		LoadModuleRefInformationData theLoadModuleRefInformationData = null;
		LoadModuleRefInformation theLoadModuleRefInformation = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"convertAndMergeLoadModuleRefs(Collection anAllConnectedLoadModuleRefs)",
					"anAllConnectedLoadModuleRefs: "
							+ anAllConnectedLoadModuleRefs);
		}

		theRetval = new TagAndLoadModuleRefInformation();
		theIterator = anAllConnectedLoadModuleRefs.iterator();

		while (theIterator.hasNext()) {
			theLoadModuleRef = (LoadModuleRef) theIterator.next();
			// Get LoadModuleRefInformationData for this tag (if existing)
			theLoadModuleRefInformationData = theRetval
					.getLoadModuleRefInformationData(theLoadModuleRef.getTag());
			if (theLoadModuleRefInformationData == null) {
				theLoadModuleRefInformationData = new LoadModuleRefInformationData();
			}
			// Create a LoadModuleRefInformation for this LoadModuleRef
			theLoadModuleRefInformation = new LoadModuleRefInformation(
					theLoadModuleRef.getTag(), theLoadModuleRef
							.getProductNumber(), theLoadModuleRef
							.getRevision(), theLoadModuleRef
							.getProgramMemoryPoolSize(), theLoadModuleRef
							.getProgramMemoryHeapSize(),
					this
							.getProgramInstancesExpandedFormat(theLoadModuleRef
									.getProgramInstances()),
					theLoadModuleRef.getLoaderName(),
					(theLoadModuleRef).getDeviceLoaderName(),
					(theLoadModuleRef).getDeviceLoaderInformation());
			// Add this new LoadModuleRefInformation to theLoadModuleRefInformationData
			theLoadModuleRefInformationData.addLoadModuleRefInformation(theLoadModuleRefInformation);
			// Add theLoadModuleRefInformationData to the map in the
			// TagAndLoadModuleRefInformation object
			theRetval.set(theLoadModuleRef.getTag(),
					theLoadModuleRefInformationData);
		}
		if (Trace.valid(this.getClass(), 21)) {
			Trace
					.debug(
							this.getClass(),
							21,
							"convertAndMergeLoadModuleRefs(Collection anAllConnectedLoadModuleRefs)",
							"RETURNS - theTagAndLoadModuleRefInformation: "
									+ theRetval);
		}
		return theRetval;
	}

	/**
	 * Returns the "Program instances numeric value" expanded format of the
	 * given program instances value as a string where each program instance is
	 * separated by a comma (no blanks needed before or after the comma).
	 * <p>
	 * 
	 * @param aRawProgramInstances
	 *            Raw program instances value from the loader file.
	 * @return Expanded program instances as a string.
	 * @throws ProgramInstanceRecordException
	 *             Thrown if any program instance format error exists
	 */
	private String getProgramInstancesExpandedFormat(String aRawProgramInstances)
			throws ProgramInstanceRecordException {
		// Variables
		Collection theProgramInstancesExpandedFormat = null;
		String theProgramInstances = null;
		Iterator theIterator = null;
		Object theObject = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getProgramInstancesExpandedFormat(String aRawProgramInstances)",
							"aRawProgramInstances: " + aRawProgramInstances);
		}
		// A null raw value yields null, not an empty string. That null is what ends up as the
		// program instances of the LoadModuleRefInformation built during the merge.
		if (aRawProgramInstances != null) {
			theProgramInstancesExpandedFormat = ProgramInstancesValue
					.getProgramInstancesExpandedFormat(aRawProgramInstances);
			theIterator = theProgramInstancesExpandedFormat.iterator();
			theProgramInstances = "";
			// The expanded values are joined with commas and no spaces. Values 1, 2 and 5 give
			// "1,2,5", a single value gives no comma, and an empty expansion gives "".
			while (theIterator.hasNext()) {
				theObject = theIterator.next();
				theProgramInstances = theProgramInstances + theObject;
				if (theIterator.hasNext()) {
					theProgramInstances = theProgramInstances + ",";
				}
			}
		}
		if (Trace.valid(this.getClass(), 21)) {
			Trace
					.debug(
							this.getClass(),
							21,
							"getProgramInstancesExpandedFormat(String aRawProgramInstances)",
							"RETURNS - theProgramInstances: "
									+ theProgramInstances);
		}
		return theProgramInstances;
	}

	/**
	 * Gets a data object containing information of all LoadModuleRef objects
	 * (both to part and general LM_Refs) with loader names in the Repertoires.
	 * The information in this object is destroyed if the Repertoires are
	 * removed or changed (i.e. the part objects).
	 * <p>
	 * 
	 * @return LoadModuleRefsWithLoaderNamesInformation object containing
	 *         LoadModuleRefs with loader names.
	 */

	public LoadModuleRefsWithLoaderNamesInformation getLoadModuleRefsWithLoaderNamesInformation() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getLoadModuleRefsWithLoaderNamesInformation()");
		}
		// The result is built fresh on each call from the current repertoires' load lists.
		return getLoadModuleRefsWithLoaderNamesInformation(this.myRepertoires);
	}

	/**
	 * Returns the names of Repertoires which uses the given Load Modules.
	 * <p>
	 * 
	 * @param aProductNumbersAndRevisionsOfLMs
	 *            Set of ProductNumberAndRevision objects for the Load Modules
	 * @return Collection of all Repertoire names referencing the given Load
	 *         Modules.
	 */
	public Collection getNamesOfRepertoiresReferencingLMs(
			ProductNumbersAndRevisions aProductNumbersAndRevisionsOfLMs) {
		// Variables
		Collection theRetval = null; // Return value
		Repertoire theRepertoire = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getNamesOfRepertoiresReferencingLMs(ProductNumbersAndRevisions aProductNumbersAndRevisionsOfLMs)",
							"aProductNumbersAndRevisionsOfLMs: "
									+ aProductNumbersAndRevisionsOfLMs);
		}

		//
		// Check each repertoire in this proxy if it referencing given LMs.
		//

		theRetval = new HashSet();

		for (Iterator theRepertoires = this.myRepertoires.iterator(); theRepertoires
				.hasNext();) {
			theRepertoire = (Repertoire) theRepertoires.next();
			// Each repertoire is tested once. Because the result is a HashSet, repeated repertoire
			// names collapse into one.
			if (this.myOptimizedPiuTypeLoadListsProxyInterface
					.containsLoadModuleRef(aProductNumbersAndRevisionsOfLMs,
							theRepertoire.getPiuTypeLoadLists())) {
				theRetval.add(theRepertoire.getName());
			}
		}
		return theRetval;
	}

	/**
	 * Gets the ProductNumberAndRevision objects of all LoadModuleRefs (both
	 * part and general references) in all repertoires.
	 * <p>
	 * 
	 * @return ProductNumbersAndRevisions object with unique
	 *         ProductNumberAndRevision objects.
	 */
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsOfLoadModuleRefs() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getProductNumbersAndRevisionsOfLoadModuleRefs()");
		}
		// This covers every repertoire; the overload that takes names covers only the repertoires
		// that match.
		return getTheProductNumbersAndRevisionsOfLoadModuleRefs(this.myRepertoires);
	}

	/**
	 * Gets the ProductNumberAndRevision objects of all LoadModuleRefs (both
	 * part and general references) in the requested repertoires.
	 * <p>
	 * 
	 * @param aRepertoireNames
	 *            Collection of String objects representing the repertoire names.
	 * @return ProductNumbersAndRevisions object with unique
	 *         ProductNumberAndRevision objects.
	 */
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsOfLoadModuleRefs(
			Collection aRepertoireNames) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getProductNumbersAndRevisionsOfLoadModuleRefs(Collection aRepertoireNames)",
							"aRepertoireNames: " + aRepertoireNames);
		}
		// Names without a repertoire are ignored, and the order follows this object's repertoires.
		return this.getTheProductNumbersAndRevisionsOfLoadModuleRefs(getRepertoires(
				aRepertoireNames, this.myRepertoires));
	}

	/**
	 * Gets the ProductNumberAndRevision objects of all PiuTypeRefs (both part
	 * and general references) in all repertoires.
	 * <p>
	 * 
	 * @return ProductNumbersAndRevisions object with unique
	 *         ProductNumberAndRevision objects.
	 */
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsOfPiuTypeRefs() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getProductNumbersAndRevisionsOfPiuTypeRefs()");
		}
		return this.getTheProductNumbersAndRevisionsOfPiuTypeRefs(this.myRepertoires);
	}

	/**
	 * Gets the ProductNumberAndRevision objects of all PiuTypeRefs (both part
	 * and general references) in the requested repertoires.
	 * <p>
	 * 
	 * @param aRepertoireNames
	 *            Collection String objects representing the repertoire names.
	 * @return ProductNumbersAndRevisions object with unique
	 *         ProductNumberAndRevision objects.
	 */
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsOfPiuTypeRefs(
			Collection aRepertoireNames) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getProductNumbersAndRevisionsOfPiuTypeRefs(Collection aRepertoireNames)",
							"aRepertoireNames: " + aRepertoireNames);
		}
		return this.getTheProductNumbersAndRevisionsOfPiuTypeRefs(getRepertoires(
				aRepertoireNames, this.myRepertoires));
	}

	/**
	 * Returns the Program Instances value for the given arguments.
	 * <p>
	 * 
	 * @param aRepertoireName
	 *            Name of the repertoire.
	 * @param aPiuTypeProductNumberAndRevision
	 *            ProductNumberAndRevision object for the PIU type of interest.
	 * @param aLoadModuleProductNumberAndRevision
	 *            ProductNumberAndRevision object for the LM of interest.
	 * @param aTag
	 *            The tag of the interesting LM.
	 * @return ProgramInstances object holding the Program Instances value of
	 *         the found LM.
	 * @throws ProgramInstanceRecordException
	 *             Thrown if the Program Instances record is impropper.
	 */
	public ProgramInstances getProgramInstancesForLoadModule(
			String aRepertoireName,
			ProductNumberAndRevision aPiuTypeProductNumberAndRevision,
			ProductNumberAndRevision aLoadModuleProductNumberAndRevision,
			int aTag) throws ProgramInstanceRecordException {

		// Variables
		Repertoire theRepertoire = null;
		int theIndex = -1;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getProgramInstancesForLoadModule(String aRepertoireName, ProductNumberAndRevision aPiuTypeProductNumberAndRevision, ProductNumberAndRevision aLoadModuleProductNumberAndRevision, int aTag)",
							"aRepertoireName: "
									+ aRepertoireName
									+ "\n\taPiuTypeProductNumberAndRevision: "
									+ aPiuTypeProductNumberAndRevision
									+ "\n\taLoadModuleProductNumberAndRevision: "
									+ aLoadModuleProductNumberAndRevision
									+ "\n\taTag: " + aTag);
		}

		//
		// Get the interesting repertoire
		//

		theIndex = getIndexOfRepertoire(aRepertoireName, this.myRepertoires);
		// As with heap and pool size, an unknown repertoire name gives a traced error and a null
		// result.
		if (theIndex > -1) {
			theRepertoire = (Repertoire) this.myRepertoires.elementAt(theIndex);
			//
			// Get the values from the repertoire object
			//
			return this.myOptimizedPiuTypeLoadListsProxyInterface
					.getProgramInstancesForLoadModule(theRepertoire
							.getPiuTypeLoadLists(),
							aPiuTypeProductNumberAndRevision,
							aLoadModuleProductNumberAndRevision, aTag);
		} else {
			//
			// Generate error if repertoire not found
			//
			Trace
					.error(
							this.getClass(),
							"getHeapAndPoolSizeForLoadModule(String aRepertoireName, ProductNumberAndRevision aPiuTypeProductNumberAndRevision, ProductNumberAndRevision aLoadModuleProductNumberAndRevision, int aTag)",
							"No Repertoire with requested name found,\n\trequested name: "
									+ aRepertoireName);
		}
		return null;
	}

	/**
	 * Returns a Vector of the names of the Repertoires in this object.
	 * <p>
	 * 
	 * @return Vector of the Strings representing the repertoire names.
	 */
	public Vector getRepertoireNames() {
		// This is a new Vector of names in repertoire order; changing it does not affect this
		// object.
		Vector theRepertoireNames = new Vector(1);
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRepertoireNames()");
		}
		for (Iterator theRepertoires = this.myRepertoires.iterator(); theRepertoires
				.hasNext();) {
			theRepertoireNames
					.addElement(((Repertoire) theRepertoires.next()).getName());
		}
		return theRepertoireNames;
	}

	/**
	 * Returns a Vector holding all the repertoires in this object.
	 * <p>
	 * 
	 * @return Vector containing Repertoire objects.
	 */
	public Vector getRepertoires() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRepertoires()");
		}
		// This is the internal Vector itself, not a copy. Anything a caller adds to or removes
		// from it changes this object's repertoires directly.
		return this.myRepertoires;
	}

	/**
	 * Optimizes the sorting of the data.
	 * <p>
	 */
	public void optimize() {
		// Currently no sorting
		return;
	}

	/**
	 * Removes all the Repertoire objects in this class's Vector of Repertoire
	 * objects, which have names given by a Collection of String objects
	 * representing a certain set of repertoire names.
	 * <p>
	 * 
	 * @param aRepertoireNames
	 *            Collection of String objects representing the repertoire names.
	 */
	public void removeRepertoires(Collection aRepertoireNames) {
		int theIndex = -1;
		String theRepertoireName = null;
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"removeRepertoires(Vector aRepertoireNames)",
					"aRepertoireNames: " + aRepertoireNames);
		}
		for (Iterator aRepertoireNamesIt = aRepertoireNames.iterator(); aRepertoireNamesIt
				.hasNext();) {
			theRepertoireName = (String) aRepertoireNamesIt.next();
			// Only the first repertoire with the name is removed for each listed name. A name
			// listed twice removes two same-named repertoires, if two exist. Unknown names are
			// ignored.
			theIndex = this.getIndexOfRepertoire(theRepertoireName,
					this.myRepertoires);
			if (theIndex >= 0) {
				this.myRepertoires.removeElementAt(theIndex);
			}
		}
		return;
	}

	/**
	 * Replaces Load Module references from lists in repertoires, adds missing
	 * new Load Module references.
	 * <p>
	 * 
	 * @param aLoadModuleReplacementContainers
	 *            Vector of LoadModuleReplacementContainer objects.
	 */
	public void replaceLoadModuleRefs(Vector aLoadModuleReplacementContainers) {
		// Variables
		LoadModuleReplacementContainer theLMContainer = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"replaceLoadModuleRefs(Vector aLoadModuleReplacementContainers)",
					"aLoadModuleReplacementContainers: "
							+ aLoadModuleReplacementContainers);
		}

		//
		// Replace the LM in all repertoires for each LoadModuleReplacementContainer.
		//

		for (Iterator aLoadModuleReplacementContainersIt = aLoadModuleReplacementContainers
				.iterator(); aLoadModuleReplacementContainersIt.hasNext();) {
			theLMContainer = (LoadModuleReplacementContainer) aLoadModuleReplacementContainersIt
					.next();
			// Every replacement is tried on every repertoire. Containers run in order, each one on
			// the load lists as the previous one left them.
			for (Iterator aRepertoiresIt = this.myRepertoires.iterator(); aRepertoiresIt
					.hasNext();) {
				Repertoire theRepertoire = (Repertoire) aRepertoiresIt.next();
				this.myOptimizedPiuTypeLoadListsProxyInterface.replaceLoadModuleRefs(theLMContainer.getOldLMs(), theLMContainer.getNewLM(), theRepertoire.getPiuTypeLoadLists());
			}
		}
		return;
	}

	/**
	 * Replaces PIU type references from lists in repertoires.
	 * <p>
	 * 
	 * @param aPiuTypeReplacementContainers
	 *            Vector of PiuTypeReplacementContainer objects.
	 */
	public void replacePiuTypeRefs(Vector aPiuTypeReplacementContainers) {
		PiuTypeReplacementContainer thePiuTypeContainer = null;
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"replacePiuTypeRefs(Vector aPiuTypeReplacementContainers)",
					"aPiuTypeReplacementContainers: "
							+ aPiuTypeReplacementContainers);
		}
		for (Iterator aPiuTypeReplacementContainersIt = aPiuTypeReplacementContainers
				.iterator(); aPiuTypeReplacementContainersIt.hasNext();) {
			thePiuTypeContainer = (PiuTypeReplacementContainer) aPiuTypeReplacementContainersIt
					.next();
			// PIU type containers run in order over every repertoire, each one on the load lists
			// as the previous one left them.
			for (Iterator aRepertoiresIt = this.myRepertoires.iterator(); aRepertoiresIt
					.hasNext();) {
				Repertoire theRepertoire = (Repertoire) aRepertoiresIt.next();
				this.myOptimizedPiuTypeLoadListsProxyInterface.replacePiuTypeRefs(
						thePiuTypeContainer.getOldPiuTypes(),
						thePiuTypeContainer.getNewPiuTypes(), theRepertoire
								.getPiuTypeLoadLists());
			}
		}
		return;
	}

	/**
	 * Adds given Load Module entries to all the Load Modules already present in
	 * the given totalConnectedLoadModules HashMap.
	 * <p>
	 * 
	 * @param aConnectedLoadModulesForOneRepertoire
	 *            Collection with Load Module entries.
	 * @param aTotalConnectedLoadModules
	 *            HashMap with Load Module entries.
	 * @return HashMap including the given Load Module entries.
	 */
	private HashMap addConnectedLoadModulesForOneRepertoire(
			Collection aConnectedLoadModulesForOneRepertoire,
			HashMap aTotalConnectedLoadModules) {
		// Variables
		Iterator theConnectedLoadModuleRefsIterator = null;
		LoadModuleRef theConnectedLoadModuleRef = null;
		String theTotalProductNumber = null;
		String theTotalRevision = null;
		HashSet theTotalRevisionsForLoadModule = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"addConnectedLoadModulesForOneRepertoire(Collection aConnectedLoadModulesForOneRepertoire, HashMap aTotalConnectedLoadModules)",
							"aConnectedLoadModulesForOneRepertoire: "
									+ aConnectedLoadModulesForOneRepertoire);
		}

		//
		// Iterate over all the Load Modules for one repertoire
		//

		theConnectedLoadModuleRefsIterator = aConnectedLoadModulesForOneRepertoire
				.iterator();
		while (theConnectedLoadModuleRefsIterator.hasNext()) {
			theConnectedLoadModuleRef = (LoadModuleRef) theConnectedLoadModuleRefsIterator
					.next();
			// Normalizing before the lookup lets refs that differ only in letter case share one
			// entry. For example, revisions r1a and R1A of the same product number are both stored
			// once, as R1A.
			theTotalProductNumber = StringHandler
					.removeWhiteSpaces(
							theConnectedLoadModuleRef.getProductNumber())
					.toUpperCase();
			theTotalRevision = StringHandler.removeWhiteSpaces(
					theConnectedLoadModuleRef.getRevision()).toUpperCase();

			//
			// Get HashSet for a certain Load Module.
			//
			theTotalRevisionsForLoadModule = (HashSet) aTotalConnectedLoadModules
					.get(theTotalProductNumber);

			//
			// If HashSet not found, create it and add the revision.
			// If HashSet found, add the revision (if not already present).
			//
			if (theTotalRevisionsForLoadModule == null) {
				theTotalRevisionsForLoadModule = new HashSet();
				theTotalRevisionsForLoadModule.add(theTotalRevision);
				aTotalConnectedLoadModules.put(theTotalProductNumber,
						theTotalRevisionsForLoadModule);
			} else {
				theTotalRevisionsForLoadModule.add(theTotalRevision);
			}
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"addConnectedLoadModulesForOneRepertoire(Collection aConnectedLoadModulesForOneRepertoire, HashMap aTotalConnectedLoadModules)",
						"LoadModule: " + theTotalProductNumber + "_"
								+ theTotalRevision
								+ " has been added (if it not already present).");
			}

		}
		// The given map is modified in place and returned, so the caller's variable and the
		// returned value are the same object.
		return aTotalConnectedLoadModules;
	}

	/**
	 * Converts the HashMap aConnectedLoadModules into a
	 * ProductNumbersAndRevisions object.
	 * <p>
	 * 
	 * @param aConnectedLoadModules
	 *            HashMap with Load Module entries.
	 * @return ProductNumbersAndRevisions object for given Load Module entries.
	 */
	private ProductNumbersAndRevisions convertHashMapToProductNumbersAndRevisions(
			HashMap aConnectedLoadModules) {
		Iterator theIterator = null;
		String theProductNumber = null;
		HashSet theRevisions = null;
		Iterator theRevisionIterator = null;
		String theRevision = null;
		ProductNumbersAndRevisions theRetval = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"convertHashMapToProductNumbersAndRevisions(HashMap aConnectedLoadModules)",
							"aConnectedLoadModules: "
									+ aConnectedLoadModules);
		}

		// The output order follows HashMap and HashSet iteration, so it is unspecified.
		theIterator = aConnectedLoadModules.keySet().iterator();
		theRetval = new ProductNumbersAndRevisions();
		while (theIterator.hasNext()) {
			theProductNumber = (String) theIterator.next();
			//
			// Get revisions for a certain Load Module.
			//
			theRevisions = (HashSet) aConnectedLoadModules.get(theProductNumber);
			theRevisionIterator = theRevisions.iterator();

			while (theRevisionIterator.hasNext()) {
				theRevision = (String) theRevisionIterator.next();

				//
				// Add a new ProductNumberAndRevision object
				//
				theRetval.addElement(theProductNumber, theRevision, null);
			}
		}
		return theRetval;
	}

	/**
	 * Converts the given ProductNumbersAndRevisions to a HashMap but splits the
	 * revision information in two representations, upper case and short
	 * revision upper case. Also adds the * character to the set.
	 * <p>
	 * 
	 * @param aProductNumbersAndRevisionsOfPiuTypes
	 *            Collection of ProductNumbersAndRevisions objects.
	 * @return HashMap with all data held in the ProductNumbersAndRevisions, but
	 *         the revision information is split into: upper case and short
	 *         revision upper case apart from * char.
	 */
	private HashMap convertProductNumbersAndRevisionsToHashMap(
			Collection aProductNumbersAndRevisionsOfPiuTypes) {
		Iterator theIterator = null;
		ProductNumberAndRevisionInterface theProductNumberAndRevision = null;
		String theProductNumber = null;
		String theRevision = null;
		String theModifiedRevision = null;
		HashSet theRevisions = null;
		HashMap theRetval = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"convertProductNumbersAndRevisionsToHashMap(Collection aProductNumbersAndRevisionsOfPiuTypes)",
					"aProductNumbersAndRevisionsOfPiuTypes: "
							+ aProductNumbersAndRevisionsOfPiuTypes);
		}

		theIterator = aProductNumbersAndRevisionsOfPiuTypes.iterator();
		theRetval = new HashMap();
		while (theIterator.hasNext()) {
			theProductNumberAndRevision = (ProductNumberAndRevisionInterface) theIterator
					.next();
			// Product number and revision get the same treatment (removeWhiteSpaces, then upper
			// case) as the load module refs in addConnectedLoadModulesForOneRepertoire.
			theProductNumber = StringHandler.removeWhiteSpaces(
					theProductNumberAndRevision.getProductNumber())
					.toUpperCase();
			theRevision = StringHandler.removeWhiteSpaces(
					theProductNumberAndRevision.getRevision()).toUpperCase();
			try {
				// The short revision is computed before the map is touched. A revision that SuLib
				// rejects therefore leaves nothing behind for that PIU type, not even its full
				// revision. Other PIU types with the same product number keep their entries.
				theModifiedRevision = SuLib.getShortProductRevision(theRevision);
				theRevisions = (HashSet) theRetval.get(theProductNumber);
				if (theRevisions == null) {
					theRevisions = new HashSet();
					theRevisions.add(theRevision);
					theRevisions.add(theModifiedRevision);
					// "*" goes into every revision set, but only when the set is first created.
					// Later PIU types with the same product number share that set, so they need
					// not add it again.
					theRevisions.add("*");
					theRetval.put(theProductNumber, theRevisions);
				} else {
					theRevisions.add(theRevision);
					theRevisions.add(theModifiedRevision);
				}
			} catch (UnexpectedAttributeFormatException anException) {
				Trace
						.warning(
								this.getClass(),
								"convertProductNumbersAndRevisionsToHashMap(Collection aProductNumbersAndRevisionsOfPiuTypes)",
								"The revision of PiuType: "
										+ theProductNumberAndRevision
										+ "\n\tis not allowed, this PiuType is ignored (i.e. removed from the list).");
			}
		}
		return theRetval;
	}

	/**
	 * Returns the index of a certain Repertoire in a certain Vector of
	 * Repertoire objects.
	 * <p>
	 * 
	 * @param aRepertoireName
	 *            The name of the Repertoire.
	 * @param aRepertoires
	 *            Vector of Repertoire objects.
	 * @return int Index of the Repertoire in the Vector. If the Repertoire is
	 *         not found, a negative value is returned.
	 */
	private int getIndexOfRepertoire(String aRepertoireName,
			Vector aRepertoires) {
		int theCounter = 0;
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getIndexOfRepertoire(String aRepertoireName, Vector aRepertoires)",
							"aRepertoireName: " + aRepertoireName
									+ "\n\taRepertoires: " + aRepertoires);
		}
		for (Iterator aRepertoiresIt = aRepertoires.iterator(); aRepertoiresIt
				.hasNext();) {
			// Names are compared with equals, so matching is exact and case-sensitive. The first
			// match wins, and a null name never matches.
			if (((Repertoire) aRepertoiresIt.next()).getName().equals(
					aRepertoireName)) {
				return theCounter;
			}
			theCounter++;
		}
		return -1;
	}

	/**
	 * Gets a data object containing information of all LoadModuleRef objects
	 * (both to part and general LM_Refs) with loader names for the Collection
	 * of Repertoires.
	 * <p>
	 * 
	 * @param aRepertoires
	 *            Collection of Repertoire objects in which LoadModuleRef are
	 *            searched for.
	 * @return LoadModuleRefsWithLoaderNamesInformation object containing
	 *         LoadModuleRefs with loader names.
	 */
	private LoadModuleRefsWithLoaderNamesInformation getLoadModuleRefsWithLoaderNamesInformation(
			Collection aRepertoires) {
		// Variables
		LoadModuleRefsWithLoaderNamesInformation theRetval = null;
		Iterator theRepertoireIterator = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getLoadModuleRefsWithLoaderNamesInformation(Collection aRepertoires)",
							"aRepertoires: " + aRepertoires);
		}

		theRetval = new LoadModuleRefsWithLoaderNamesInformation();

		//
		// Search all repertoires for LoadModuleRef objects with loader names.
		//

		theRepertoireIterator = aRepertoires.iterator();

		while (theRepertoireIterator.hasNext()) {
			// The callee receives the accumulated object and returns the one to use next, so
			// information from all repertoires builds up in a single result.
			theRetval = this.myOptimizedPiuTypeLoadListsProxyInterface
					.getLoadModuleRefsWithLoaderNamesInformation(theRetval,
							((Repertoire) theRepertoireIterator.next())
									.getPiuTypeLoadLists());
		}
		return theRetval;
	}

	/**
	 * Gets the repertoires from a Collection of Repertoire objects that
	 * satisfies the Collection of repertoire names.
	 * <p>
	 * 
	 * @param aRepertoireNames
	 *            Collection of Repertoire names.
	 * @param aRepertoires
	 *            Collection of Repertoire objects.
	 * @return Collection of Repertoire objects that matched the
	 *         repertoires names.
	 */
	protected Collection getRepertoires(Collection aRepertoireNames,
			Collection aRepertoires) {
		// Variables
		Vector theRepertoires = null;
		Repertoire theRepertoire = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getRepertoires(Collection aRepertoireNames, Collection aRepertoires)",
							"aRepertoireNames: " + aRepertoireNames
									+ "\n\taRepertoires: " + aRepertoires);
		}

		theRepertoires = new Vector(1);
		// The repertoires are scanned rather than the names, so a name that matches no repertoire
		// simply contributes nothing.
		for (Iterator theRepertoireIterator = aRepertoires.iterator(); theRepertoireIterator
				.hasNext();) {
			theRepertoire = (Repertoire) theRepertoireIterator.next();
			// The output keeps the order of aRepertoires and holds each repertoire at most once,
			// however often its name is listed. The cost of contains depends on the names
			// collection: a Vector is searched linearly.
			if (aRepertoireNames.contains(theRepertoire.getName())) {
				theRepertoires.addElement(theRepertoire);
			}
		}
		if (Trace.valid(this.getClass(), 21)) {
			Trace
					.debug(
							this.getClass(),
							21,
							"getRepertoires(Collection aRepertoireNames, Collection aRepertoires)",
							"RETURNS - theRequestedRepertoires: "
									+ theRepertoires);

		}
		return theRepertoires;
	}

	/**
	 * Gets the ProductNumberAndRevision objects of all LoadModuleRefs (both
	 * part and general references) in the given Repertoire objects.
	 * <p>
	 * 
	 * @param aRepertoires
	 *            Collection of Repertoire objects.
	 * @return ProductNumbersAndRevisions object with unique
	 *         ProductNumberAndRevision objects.
	 */
	private ProductNumbersAndRevisions getTheProductNumbersAndRevisionsOfLoadModuleRefs(
			Collection aRepertoires) {
		// Variables

		ProductNumbersAndRevisions theProductNumbersAndRevisionsOfOneRepertoire = null;
		Iterator theElementsIterator = null;
		ProductNumberAndRevision theProductNumberAndRevision = null;
		ProductNumbersAndRevisions theResult = null;
		Iterator theRepertoireIterator = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getTheProductNumbersAndRevisionsOfLoadModuleRefs(Collection aRepertoires)",
							"aRepertoires: " + aRepertoires);

		}

		theResult = new ProductNumbersAndRevisions();
		theRepertoireIterator = aRepertoires.iterator();

		while (theRepertoireIterator.hasNext()) {
			theProductNumbersAndRevisionsOfOneRepertoire = this.myOptimizedPiuTypeLoadListsProxyInterface
					.getProductNumbersAndRevisionsOfLoadModuleRefs(((Repertoire) theRepertoireIterator
							.next()).getPiuTypeLoadLists());

			theElementsIterator = theProductNumbersAndRevisionsOfOneRepertoire
					.getElements().iterator();

			while (theElementsIterator.hasNext()) {
				theProductNumberAndRevision = (ProductNumberAndRevision) theElementsIterator
						.next();
				// The contains check keeps the result free of repeats, in the order first seen
				// across the repertoires.
				if (!theResult.contains(theProductNumberAndRevision)) {
					theResult.addElement(theProductNumberAndRevision);
				}
			}
		}

		return theResult;
	}

	/**
	 * Gets the ProductNumberAndRevision objects of all PiuTypeRefs (both part
	 * and general references) in the given Repertoire objects.
	 * <p>
	 * 
	 * @param aRepertoires
	 *            Collection of Repertoire objects.
	 * @return ProductNumbersAndRevisions object with unique
	 *         ProductNumberAndRevision objects.
	 */
	private ProductNumbersAndRevisions getTheProductNumbersAndRevisionsOfPiuTypeRefs(
			Collection aRepertoires) {
		// Variables

		ProductNumbersAndRevisions theProductNumbersAndRevisionsOfOneRepertoire = null;
		Iterator theElementsIterator = null;
		ProductNumberAndRevision theProductNumberAndRevision = null;
		ProductNumbersAndRevisions theResult = null;
		Iterator theRepertoireIterator = null;

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"getTheProductNumbersAndRevisionsOfPiuTypeRefs(Collection aRepertoires)",
							"aRepertoires: " + aRepertoires);
		}

		theResult = new ProductNumbersAndRevisions();
		theRepertoireIterator = aRepertoires.iterator();

		while (theRepertoireIterator.hasNext()) {
			theProductNumbersAndRevisionsOfOneRepertoire = this.myOptimizedPiuTypeLoadListsProxyInterface
					.getProductNumbersAndRevisionsOfPiuTypeRefs(((Repertoire) theRepertoireIterator
							.next()).getPiuTypeLoadLists());
			theElementsIterator = theProductNumbersAndRevisionsOfOneRepertoire
					.getElements().iterator();
			while (theElementsIterator.hasNext()) {
				theProductNumberAndRevision = (ProductNumberAndRevision) theElementsIterator
						.next();
				// The contains check keeps the PIU type result free of repeats, in the order first
				// seen across the repertoires.
				if (!theResult.contains(theProductNumberAndRevision)) {
					theResult.addElement(theProductNumberAndRevision);
				}
			}
		}

		return theResult;
	}

	/**
	 * Gets the ProductNumberAndRevision objects representing all the PIU type
	 * references in a repertoires
	 * <p>
	 * 
	 * @param aRepertoireName
	 *            The repertoire name.
	 * @return ProductNumbersAndRevisions ProductNumbersAndRevisions object
	 *         representing all the PIU type references in a repertoires
	 */
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsOfPiuTypeRefs(
			String aRepertoireName) {
		// Variables
		Vector theRepertoires = null;

		theRepertoires = new Vector();
		// getRepertoire gives null for an unknown name; such a name yields an empty result.
		Repertoire theRepertoire = this.getRepertoire(aRepertoireName);
		if (theRepertoire != null) {
			theRepertoires.add(theRepertoire);
		}
		return getTheProductNumbersAndRevisionsOfPiuTypeRefs(theRepertoires);
	}
}
