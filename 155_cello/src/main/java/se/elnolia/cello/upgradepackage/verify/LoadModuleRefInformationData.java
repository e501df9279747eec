package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.proxy.repertoire.ExtendedLoadModuleRefInformation;
import se.elnolia.cello.upgradepackage.proxy.repertoire.LoadModuleRefInformation;
import se.elnolia.cello.upgradepackage.proxy.repertoire.LoadModuleRefInformationsContainer;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstance;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstanceException;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInstances;

/**
 * <p>
 * LoadModuleInformationData for a repertoire.
 * </p>
 */
public class LoadModuleRefInformationData {

	/**
	 * Is a HashMap with key product number and revision and value
	 * LoadModuleRefInformationsContainer.
	 */
	private HashMap myLoadModuleRefInformationData = new HashMap();

	/**
	 * Constructor
	 */
	public LoadModuleRefInformationData() {

	}

	/**
	 * <p>
	 * The method adds a new LoadModuleRefInformation instance to the
	 * LoadModuleRefInformationData instance for the product number and
	 * revision specified in the LoadModuleRefInformation instance.
	 * </p>
	 * 
	 * @param aNewLoadModuleRefInformation -
	 *            The LoadModuleRefInformation which are to be added.
	 * @throws ProgramInstanceException
	 */
	public void addLoadModuleRefInformation(
			LoadModuleRefInformation aNewLoadModuleRefInformation)
			throws ProgramInstanceException {

		// Trace levels used in this class: 20 on entry, 21 on return values, and 22 for the whole
		// map after an add. The Trace.valid guard avoids building the message strings when tracing
		// is off.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"addLoadModuleRefInformation(LoadModuleRefInformation aNewLoadModuleRefInformation)",
					"aNewLoadModuleRefInformation: "
							+ aNewLoadModuleRefInformation);
		}

		/** Get the current load module information for this product number and revision. */
		LoadModuleRefInformationsContainer theStoredLoadModuleRefInformationsContainer = (LoadModuleRefInformationsContainer) myLoadModuleRefInformationData
				.get(aNewLoadModuleRefInformation.getProductNumberAndRevision());

		// Refs are grouped by getProductNumberAndRevision(), so every ref with the same key is
		// merged into one container. getLoaderName() must not be null here, because equals is
		// called on it.
		if (theStoredLoadModuleRefInformationsContainer == null) {

			/** Create new LoadModuleRefInformationsContainer. */
			LoadModuleRefInformationsContainer newLoadModuleRefInformationsContainer = new LoadModuleRefInformationsContainer();

			/** Add the LoadModuleRefInformation. */
			if (aNewLoadModuleRefInformation.getLoaderName()
					.equals("")) {

				// An empty loader name puts the ref in the container's separate
				// without-loader-name list. These refs never take part in loader-name matching or
				// size merging; getLoadModuleRefInformationsWithoutLoaderName collects them.
				newLoadModuleRefInformationsContainer
						.addLoadModuleRefInfoWithoutLoaderName(aNewLoadModuleRefInformation);

			} else {

				newLoadModuleRefInformationsContainer
						.addLoadModuleRefInformation(aNewLoadModuleRefInformation);

			}

			/** Add the LoadModuleRefInformationsContainer. */
			myLoadModuleRefInformationData.put(aNewLoadModuleRefInformation
					.getProductNumberAndRevision(),
					newLoadModuleRefInformationsContainer);

		} else {

			/* There are already some LoadModuleRefInformations connected to the
			 * product number and revision. */

			if (aNewLoadModuleRefInformation.getLoaderName().equals("")) {

				theStoredLoadModuleRefInformationsContainer
						.addLoadModuleRefInfoWithoutLoaderName(aNewLoadModuleRefInformation);

			} else {

				// A container first created by a ref without a loader name has no named entries
				// yet. The first named ref is then added as-is, with no merge and no inconsistency
				// checks.
				if (theStoredLoadModuleRefInformationsContainer
						.getNumberOfLoadModuleRefInformations() == 0) {

					/* The LoadModuleRefInformation should be added. */

					theStoredLoadModuleRefInformationsContainer
							.addLoadModuleRefInformation(aNewLoadModuleRefInformation);

				} else {

					/* The loadername should be checked against the loader names
					 * in the stored LoadModuleRefInformationsContainer. */

					LoadModuleRefInformation theAlreadyExistingLoadModuleRefInfo = null;

					/* First check if theNewLoadModuleRefInformation.loaderName
					 * equalsNotIgnoreCase to one of the already stored loader
					 * names in the LoadModuleRefInformationsContainer. */
					int theIndex = theStoredLoadModuleRefInformationsContainer
							.getLoadModuleRefInformationIndex(aNewLoadModuleRefInformation
									.getLoaderName());

					// The branches below are exclusive. An exact loader-name match merges into
					// that entry. A name that can co-exist is added alongside the stored ones. Any
					// other name is merged into the first stored entry, and because the names
					// differ, that merge always records a mandatory loader inconsistency and
					// leaves the stored sizes and program instances unchanged.
					if (theIndex != -1) {

						/* Check and update DeviceLoaderInformationInconsistency
						 * and MandatoryLoaderInformationInconsistency. */
						LoadModuleRefInformation theStoredLoadModuleRefInformation = theStoredLoadModuleRefInformationsContainer
								.getLoadModuleRefInformation(theIndex);

						/* Check the inconsistency and merge the new information
						 * into the stored LoadModuleRefInformation. */
						checkAndSelectLoadModuleInformation(
								theStoredLoadModuleRefInformation,
								aNewLoadModuleRefInformation,
								aNewLoadModuleRefInformation.getLoaderName(),
								aNewLoadModuleRefInformation
										.getDeviceLoaderName(),
								aNewLoadModuleRefInformation
										.getDeviceLoaderInformation(),
								aNewLoadModuleRefInformation
										.getProgramMemoryHeapSize(),
								aNewLoadModuleRefInformation
										.getProgramMemoryPoolSize());

					} else if (loaderNameCanCoExistWithTheStoredLoaderNames(
							theStoredLoadModuleRefInformationsContainer,
							aNewLoadModuleRefInformation.getLoaderName())) {

						/* Just add the new LoadModuleRefInformation. */
						theStoredLoadModuleRefInformationsContainer
								.addLoadModuleRefInformation(aNewLoadModuleRefInformation);

					} else {

						/* The new loader name can not co exist with the stored
						 * loader name ("one stored load module information
						 * contains more than one load module information"
						 * situation). */

						/* Check and update DeviceLoaderInformationInconsistency
						 * and MandatoryLoaderInformationInconsistency. */
						theAlreadyExistingLoadModuleRefInfo = theStoredLoadModuleRefInformationsContainer
								.getFirstLoadModuleRefInformation();

						/* Check the inconsistency and merge the new information
						 * into the stored LoadModuleRefInformation. */
						checkAndSelectLoadModuleInformation(
								theAlreadyExistingLoadModuleRefInfo,
								aNewLoadModuleRefInformation,
								aNewLoadModuleRefInformation.getLoaderName(),
								aNewLoadModuleRefInformation
										.getDeviceLoaderName(),
								aNewLoadModuleRefInformation
										.getDeviceLoaderInformation(),
								aNewLoadModuleRefInformation
										.getProgramMemoryHeapSize(),
								aNewLoadModuleRefInformation
										.getProgramMemoryPoolSize());

					}

				}

			}

		}

		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(this.getClass(), 22,
					"addLoadModuleRefInformation(LoadModuleRefInformation anLoadModuleRefInformation) ",
					"myLoadModuleRefInformationData after add: "
							+ myLoadModuleRefInformationData);
		}

	}

	/**
	 * <p>
	 * The method adds a new ExtendedLoadModuleRefInformation instance to the
	 * LoadModuleRefInformationData instance for the product number and
	 * revision specified in the ExtendedLoadModuleRefInformation instance.
	 * </p>
	 * 
	 * @param anExtendedLoadModuleRefInformation -
	 *            The ExtendedLoadModuleRefInformation which are to be added.
	 * @throws ProgramInstanceException
	 */
	public void addLoadModuleRefInformation(
			ExtendedLoadModuleRefInformation anExtendedLoadModuleRefInformation)
			throws ProgramInstanceException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"addLoadModuleRefInformation(ExtendedLoadModuleRefInformation anExtendedLoadModuleRefInformation) ",
					"anExtendedLoadModuleRefInformation: "
							+ anExtendedLoadModuleRefInformation);
		}

		/** Get the current load module information for this product number and revision. */
		LoadModuleRefInformationsContainer theStoredLoadModuleRefInformationsContainer = (LoadModuleRefInformationsContainer) myLoadModuleRefInformationData
				.get(anExtendedLoadModuleRefInformation
						.getProductNumberAndRevision());

		// Unlike the plain overload, an empty loader name is not checked here. Extended refs
		// always go into the named list and never into the without-loader-name list.
		if (theStoredLoadModuleRefInformationsContainer == null) {

			/** Create new LoadModuleRefInformationsContainer. */
			LoadModuleRefInformationsContainer newLoadModuleRefInformationsContainer = new LoadModuleRefInformationsContainer();

			/** Add the LoadModuleRefInformation. */
			newLoadModuleRefInformationsContainer
					.addLoadModuleRefInformation(anExtendedLoadModuleRefInformation);

			/** Add the LoadModuleRefInformationsContainer. */
			myLoadModuleRefInformationData.put(
					anExtendedLoadModuleRefInformation
							.getProductNumberAndRevision(),
					newLoadModuleRefInformationsContainer);

		} else {

			/*
			 * There are already some LoadModuleRefInformations connected to the
			 * product number and revision.
			 */

			if (theStoredLoadModuleRefInformationsContainer
					.getNumberOfLoadModuleRefInformations() == 0) {

				// As in the plain overload, a container holding only refs without a loader name
				// takes the first named ref directly, with no checks.
				theStoredLoadModuleRefInformationsContainer
						.addLoadModuleRefInformation(anExtendedLoadModuleRefInformation);

			} else {

				/*
				 * The loadername should be checked against the loader names in
				 * the stored LoadModuleRefInformationsContainer.
				 */

				LoadModuleRefInformation theAlreadyExistingLoadModuleRefInfo = null;

				/*
				 * First check if theNewLoadModuleRefInformation.loaderName
				 * equalsNotIgnoreCase to one of the already stored loader names
				 * in the LoadModuleRefInformationsContainer.
				 */
				int theIndex = theStoredLoadModuleRefInformationsContainer
						.getLoadModuleRefInformationIndex(anExtendedLoadModuleRefInformation
								.getLoaderName());

				// Matching order matters. The base loader name is tried first, and a hit there
				// merges the base loader and size values. Only when the base name is not found is
				// the extended loader name tried, and from then on every merge uses the extended
				// values.
				if (theIndex == -1) {

					/*
					 * Check if theNewLoadModuleRefInformation.extendedLoaderName
					 * equalsNotIgnoreCase to one of the already stored loader
					 * names in the LoadModuleRefInformationsContainer.
					 */
					theIndex = theStoredLoadModuleRefInformationsContainer
							.getLoadModuleRefInformationIndex(anExtendedLoadModuleRefInformation
									.getExtendedLoaderName());

					// Neither name is stored yet, so co-existence is judged only on the extended
					// loader name. If it cannot co-exist, the ref is merged into the first stored
					// entry using the extended values.
					if (theIndex == -1) {

						if (loaderNameCanCoExistWithTheStoredLoaderNames(
								theStoredLoadModuleRefInformationsContainer,
								anExtendedLoadModuleRefInformation
										.getExtendedLoaderName())) {

							/*
							 * Just add the new ExtendedLoadModuleRefInformation.
							 */
							theStoredLoadModuleRefInformationsContainer
									.addLoadModuleRefInformation(anExtendedLoadModuleRefInformation);

						} else {

							/*
							 * The new loader name can not co exist with the
							 * stored loader name ("one stored load module
							 * information contains more than one load module
							 * information" situation).
							 */

							/*
							 * Check and update
							 * DeviceLoaderInformationInconsistency and
							 * MandatoryLoaderInformationInconsistency.
							 */
							theAlreadyExistingLoadModuleRefInfo = theStoredLoadModuleRefInformationsContainer
									.getFirstLoadModuleRefInformation();

							/*
							 * Check the inconsistency and merge the new
							 * information into the stored
							 * LoadModuleRefInformation.
							 */
							checkAndSelectLoadModuleInformation(
									theAlreadyExistingLoadModuleRefInfo,
									anExtendedLoadModuleRefInformation,
									anExtendedLoadModuleRefInformation
											.getExtendedLoaderName(),
									anExtendedLoadModuleRefInformation
											.getExtendedDeviceLoaderName(),
									anExtendedLoadModuleRefInformation
											.getExtendedDeviceLoaderInformation(),
									anExtendedLoadModuleRefInformation
											.getExtendedProgramMemoryHeapSize(),
									anExtendedLoadModuleRefInformation
											.getExtendedProgramMemoryPoolSize());
						}

					} else {

						/*
						 * Check and update
						 * DeviceLoaderInformationInconsistency and
						 * MandatoryLoaderInformationInconsistency.
						 */
						LoadModuleRefInformation theStoredLoadModuleRefInformation = theStoredLoadModuleRefInformationsContainer
								.getLoadModuleRefInformation(theIndex);

						/*
						 * Check the inconsistency and merge the new information
						 * into the stored LoadModuleRefInformation.
						 */
						checkAndSelectLoadModuleInformation(
								theStoredLoadModuleRefInformation,
								anExtendedLoadModuleRefInformation,
								anExtendedLoadModuleRefInformation
										.getExtendedLoaderName(),
								anExtendedLoadModuleRefInformation
										.getExtendedDeviceLoaderName(),
								anExtendedLoadModuleRefInformation
										.getExtendedDeviceLoaderInformation(),
								anExtendedLoadModuleRefInformation
										.getExtendedProgramMemoryHeapSize(),
								anExtendedLoadModuleRefInformation
										.getExtendedProgramMemoryPoolSize());

					}

				} else {

					/*
					 * Check and update DeviceLoaderInformationInconsistency and
					 * MandatoryLoaderInformationInconsistency.
					 */
					LoadModuleRefInformation theStoredLoadModuleRefInformation = theStoredLoadModuleRefInformationsContainer
							.getLoadModuleRefInformation(theIndex);

					/*
					 * Check the inconsistency and merge the new information
					 * into the stored LoadModuleRefInformation.
					 */
					checkAndSelectLoadModuleInformation(
							theStoredLoadModuleRefInformation,
							anExtendedLoadModuleRefInformation,
							anExtendedLoadModuleRefInformation
									.getLoaderName(),
							anExtendedLoadModuleRefInformation
									.getDeviceLoaderName(),
							anExtendedLoadModuleRefInformation
									.getDeviceLoaderInformation(),
							anExtendedLoadModuleRefInformation
									.getProgramMemoryHeapSize(),
							anExtendedLoadModuleRefInformation
									.getProgramMemoryPoolSize());

				}

			}

		}

		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(this.getClass(), 22,
					"addLoadModuleRefInformation(ExtendedLoadModuleRefInformation anExtendedLoadModuleRefInformation) ",
					"myLoadModuleRefInformationData after add: "
							+ myLoadModuleRefInformationData);
		}

	}

	/**
	 * <p>
	 * Support method that checks if the new loaderName can co exist with the
	 * stored loader names in the LoadModuleRefInformationsContainer instance.
	 * </p>
	 * 
	 * @param aStoredLoadModuleRefInformationsContainer -
	 *            The LoadModuleRefInformationsContainer that contains at least
	 *            one LoadModuleRefInformation to check against.
	 * @param aNewLoadername -
	 *            The new load name to check.
	 * @return True if the new loadername can co exist, else false.
	 */
	private boolean loaderNameCanCoExistWithTheStoredLoaderNames(
			LoadModuleRefInformationsContainer aStoredLoadModuleRefInformationsContainer,
			String aNewLoadername) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"loaderNameCanCoExistWithTheStoredLoaderNames(LoadModuleRefInformationsContainer aStoredLoadModuleRefInformationsContainer, String aNewLoadername)",
					"aStoredLoadModuleRefInformationsContainer: "
							+ aStoredLoadModuleRefInformationsContainer
							+ "\n\taNewLoadername: " + aNewLoadername);
		}

		// Starts as true, so the result is true only if the new name can co-exist with every
		// stored name. With a DeviceLoader and an OSE_Loader already stored, any new name fails
		// against one of them, so a third name can never be added.
		boolean theLoaderNameCanCoExist = true;

		// One stored entry gives the same answer as the loop below; it is just checked directly.
		// Callers only come here with a non-empty container.
		if (aStoredLoadModuleRefInformationsContainer
				.containsOnlyOneLoadModuleRefInformation()) {

			theLoaderNameCanCoExist = loaderNameCanCoExistWithTheStoredLoaderName(
					aStoredLoadModuleRefInformationsContainer
							.getFirstLoadModuleRefInformation(),
					aNewLoadername);

		} else {

			Iterator theLoadModuleRefInformationIter = aStoredLoadModuleRefInformationsContainer
					.getAllLoadModuleRefInformationsIter();

			while (theLoadModuleRefInformationIter.hasNext()) {

				LoadModuleRefInformation theStoredLoadModuleRefInformation = (LoadModuleRefInformation) theLoadModuleRefInformationIter
						.next();

				if (!loaderNameCanCoExistWithTheStoredLoaderName(
						theStoredLoadModuleRefInformation, aNewLoadername)) {
					theLoaderNameCanCoExist = false;
					break;
				}
			}
		}

		return theLoaderNameCanCoExist;
	}

	/**
	 * <p>
	 * Support method that checks if the new loaderName can co exist with the
	 * stored loader name in the one LoadModuleRefInformation instance. Only a
	 * DeviceLoader and an OSE_Loader can co exist.
	 * </p>
	 * 
	 * @param aStoredLoadModuleRefInformation -
	 *            The LoadModuleRefInformation to check against.
	 * @param aNewLoadername -
	 *            The new load name to check.
	 * @return True if the new loadername can co exist, else false.
	 */
	private boolean loaderNameCanCoExistWithTheStoredLoaderName(
			LoadModuleRefInformation aStoredLoadModuleRefInformation,
			String aNewLoadername) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"loaderNameCanCoExistWithTheStoredLoaderName( LoadModuleRefInformation aStoredLoadModuleRefInformation,  String aNewLoadername)",
					"aStoredLoadModuleRefInformation: "
							+ aStoredLoadModuleRefInformation
							+ "\n\taNewLoadername: " + aNewLoadername);
		}

		// Only the pair DeviceLoader and OSE_Loader, in either order, can co-exist. The same name
		// twice, or any other name, gives false. The comparison is case-sensitive, and the stored
		// loader name must not be null.
		boolean theLoaderNameCanCoExist = false;

		String theStoredLoadername = aStoredLoadModuleRefInformation
				.getLoaderName();

		if (theStoredLoadername.equals(LoaderName.DeviceLoader.getValue())) {

			if (aNewLoadername.equals(LoaderName.OSE_Loader.getValue())) {
				theLoaderNameCanCoExist = true;
			}

		} else if (theStoredLoadername.equals(LoaderName.OSE_Loader.getValue())) {

			if (aNewLoadername.equals(LoaderName.DeviceLoader.getValue())) {
				theLoaderNameCanCoExist = true;
			}

		}

		return theLoaderNameCanCoExist;
	}

	/**
	 * <p>
	 * Support method that checks if the loader information is OK, update
	 * inconsistency. If no inconsistency update HeapSize, PoolSize and add
	 * programinstances.
	 * </p>
	 * 
	 * @param aStoredLoadModuleRefInformation -
	 *            The LoadModuleRefInformation used to save all information from
	 *            both theStoredLoadModuleRefInformation and
	 *            theNewLoadModuleRefInformation.
	 * @param aNewLoadModuleRefInformation -
	 *            The new LoadModuleRefInformation.
	 * @param anActualLoaderName -
	 *            The new load name to check.
	 * @param anActualDeviceLoaderName -
	 *            The new device load name to check.
	 * @param anActualDeviceLoaderInformation -
	 *            The new device load information to check.
	 * @param anActualProgramMemoryHeapSize -
	 *            The new heap size to check.
	 * @param anActualProgramMemoryPoolSize -
	 *            The new pool size to check.
	 * @throws ProgramInstanceException
	 */
	private void checkAndSelectLoadModuleInformation(
			LoadModuleRefInformation aStoredLoadModuleRefInformation,
			LoadModuleRefInformation aNewLoadModuleRefInformation,
			String anActualLoaderName, String anActualDeviceLoaderName,
			String anActualDeviceLoaderInformation,
			Integer anActualProgramMemoryHeapSize,
			Integer anActualProgramMemoryPoolSize) throws ProgramInstanceException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"checkAndSelectLoadModuleInformation(LoadModuleRefInformation aStoredLoadModuleRefInformation, LoadModuleRefInformation aNewLoadModuleRefInformation, String anActualLoaderName, String anActualDeviceLoaderName, String anActualDeviceLoaderInformation,  Integer anActualProgramMemoryHeapSize, Integer anActualProgramMemoryPoolSize)",
					"aStoredLoadModuleRefInformation: "
							+ aStoredLoadModuleRefInformation
							+ "\n\taNewLoadModuleRefInformation: "
							+ aNewLoadModuleRefInformation
							+ "\n\tanActualLoaderName: " + anActualLoaderName
							+ "\n\tanActualDeviceLoaderName: "
							+ anActualDeviceLoaderName
							+ "\n\tanActualDeviceLoaderInformation: "
							+ anActualDeviceLoaderInformation
							+ "\n\tanActualProgramMemoryHeapSize: "
							+ anActualProgramMemoryHeapSize
							+ "\n\tanActualProgramMemoryPoolSize: "
							+ anActualProgramMemoryPoolSize);
		}

		/** Check the inconsistency. */
		boolean theLoaderInfoInconsistency = updateLoaderInformationInconsistency(
				aStoredLoadModuleRefInformation,
				aNewLoadModuleRefInformation, anActualLoaderName,
				anActualDeviceLoaderName, anActualDeviceLoaderInformation);

		// Heap size, pool size and program instances are merged only when the loader name and
		// device loader name match. A difference only in device loader information is recorded,
		// but it does not stop the merge.
		if (!theLoaderInfoInconsistency) {

			/** Update the HeapSize. */
			updateHeapSize(
					aStoredLoadModuleRefInformation,
					anActualProgramMemoryHeapSize);

			// The pool size is merged independently of the heap size, following the same rules in
			// updatePoolSize.
			updatePoolSize(
					aStoredLoadModuleRefInformation,
					anActualProgramMemoryPoolSize);

			/** Add the program instances. */
			aStoredLoadModuleRefInformation = addProgramInstances(
					aStoredLoadModuleRefInformation,
					aNewLoadModuleRefInformation.getProgramInstances());

		}

	}

	/**
	 * <p>
	 * Returns an Iterator over the stored LoadModuleRefInformationsContainer
	 * instances.
	 * </p>
	 * 
	 * @return The Iterator of LoadModuleRefInformationData.
	 */
	public Iterator getLoadModuleRefInformationIterator() {
		// This iterates the map's values, which are the containers, in HashMap order, that is, in
		// no fixed order. Adding refs while iterating fails with ConcurrentModificationException.
		return myLoadModuleRefInformationData.values().iterator();
	}

	/**
	 * <p>
	 * Support method to add new instance(s) to the program information
	 * instances.
	 * </p>
	 * 
	 * @param aStoredLoadModuleRefInformation -
	 *            The current stored LoadModuleRefInformation instance
	 * @param aNewProgramInstances -
	 *            The new program instances.
	 * @return the current stored LoadModuleRefInformation instance.
	 * @throws ProgramInstanceException
	 */
	private LoadModuleRefInformation addProgramInstances(
			LoadModuleRefInformation aStoredLoadModuleRefInformation,
			String aNewProgramInstances) throws ProgramInstanceException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"addProgramInstances (LoadModuleRefInformation aStoredLoadModuleRefInformation, String aNewProgramInstances)",
					"aStoredLoadModuleRefInformation: "
							+ aStoredLoadModuleRefInformation
							+ "\n\taNewProgramInstances: "
							+ aNewProgramInstances);
		}

		/** Create the old program instances. */
		ProgramInstances theStoredProgramInstances = new ProgramInstances(
				aStoredLoadModuleRefInformation.getProgramInstances());

		/** Create the new program instances. */
		ProgramInstances theNewProgramInstances = new ProgramInstances(
				aNewProgramInstances);

		/** Check inconsistency. */
		if (theStoredProgramInstances.size() > 0
				&& theNewProgramInstances.size() == 0) {

			/** Mark that there are load modules both with and without program instances. */
			aStoredLoadModuleRefInformation
					.isLoadModulesBothNonProgramInstanceAndProgramInstance(true);

		} else if (theStoredProgramInstances.size() == 0
				&& theNewProgramInstances.size() > 0) {

			/** Mark that there are load modules both with and without program instances. */
			aStoredLoadModuleRefInformation
					.isLoadModulesBothNonProgramInstanceAndProgramInstance(true);

		}

		/** Add all program instances. */
		ProgramInstance theNewProgramInstance = null;

		// The mixed-instances flag is set when exactly one side has program instances. It is never
		// cleared here, so once set it stays set for the stored entry.
		Iterator theNewProgramInstancesIter = theNewProgramInstances
				.getProgramInstances().iterator();

		while (theNewProgramInstancesIter.hasNext()) {

			theNewProgramInstance = (ProgramInstance) theNewProgramInstancesIter
					.next();

			theStoredProgramInstances.add(theNewProgramInstance);

		}

		// The merged instances are written back as a string, and the stored ref is updated in
		// place. The returned reference is the same object that was passed in.
		aStoredLoadModuleRefInformation.setProgramInstances(theStoredProgramInstances
				.toStringPure());

		if (Trace.valid(this.getClass(), 21)) {
			Trace.debug(this.getClass(), 21,
					"addProgramInstances (LoadModuleInformation aStoredLoadModuleInformation, String aNewProgramInstances)",
					"aRETURN - theStoredProgramInstances: "
							+ theStoredProgramInstances);
		}

		return aStoredLoadModuleRefInformation;
	}

	/**
	 * Returns an Iterator over all keys (product number and revision).
	 */
	public Iterator getLoadModuleLDNs() {
		// The keys are the getProductNumberAndRevision() values used when adding, in no fixed
		// order.
		return myLoadModuleRefInformationData.keySet().iterator();

	}

	/**
	 * <p>
	 * Returns a Collection with all containes of load module ref informations.
	 * </p>
	 * 
	 * @return the load module ref infos containers;
	 */
	public Collection getLoadModuleRefInformationsContainers() {

		// This is the map's live values view, not a copy, so later adds show up in it.
		return myLoadModuleRefInformationData.values();

	}

	/**
	 * <p>
	 * Returns a Collection with LoadModuleRefInformation instances that don't
	 * have any loader name.
	 * </p>
	 * 
	 * @return a Collection with LoadModuleRefInformation instances.
	 */
	public Collection getLoadModuleRefInformationsWithoutLoaderName() {

		// A new Vector is built on each call, combining the without-loader-name refs from all
		// containers. It is empty when there are none.
		Collection theLoadModuleRefInformationsWithoutLoaderName = new Vector();

		Collection theContainers = null;

		Iterator theContainerIter = null;

		LoadModuleRefInformationsContainer theContainer = null;

		theContainers = getLoadModuleRefInformationsContainers();

		theContainerIter = theContainers.iterator();

		while (theContainerIter.hasNext()) {

			theContainer = (LoadModuleRefInformationsContainer) theContainerIter
					.next();

			if (theContainer.existLoadModuleRefInfosWithoutLoaderName())
				theLoadModuleRefInformationsWithoutLoaderName
						.addAll(theContainer
								.getLoadModuleRefInfosWithoutLoaderName());

		}

		return theLoadModuleRefInformationsWithoutLoaderName;
	}

	/**
	 * <p>
	 * Support method that checks if the loaderName information is OK, update
	 * inconsistency in the stored loader name (in aStoredLoadModuleRefInformation).
	 * Return true if the loader information is not ok.
	 * </p>
	 * 
	 * @param aStoredLoadModuleRefInformation -
	 *            The LoadModuleRefInformation used to save all information from
	 *            both theStoredLoadModuleRefInformation and
	 *            theNewLoadModuleRefInformation.
	 * @param aNewLoadModuleRefInformation -
	 *            The new LoadModuleRefInformation.
	 * @param anActualLoaderName -
	 *            The new load name to check.
	 * @param anActualDeviceLoaderName -
	 *            The new device load name to check.
	 * @param anActualDeviceLoaderInformation -
	 *            The new device load information to check.
	 * @return True if the loader information is not ok, else false.
	 */
	private boolean updateLoaderInformationInconsistency(
			LoadModuleRefInformation aStoredLoadModuleRefInformation,
			LoadModuleRefInformation aNewLoadModuleRefInformation,
			String anActualLoaderName, String anActualDeviceLoaderName,
			String anActualDeviceLoaderInformation) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"updateLoaderInformationInconsistency(LoadModuleRefInformation aStoredLoadModuleRefInformation, LoadModuleRefInformation aNewLoadModuleRefInformation, String anActualLoaderName, String anActualDeviceLoaderName, String anActualDeviceLoaderInformation)",
					"aStoredLoadModuleRefInformation: "
							+ aStoredLoadModuleRefInformation
							+ "\n\taNewLoadModuleRefInformation: "
							+ aNewLoadModuleRefInformation
							+ "\n\tanActualLoaderName: " + anActualLoaderName
							+ "\n\tanActualDeviceLoaderName: "
							+ anActualDeviceLoaderName
							+ "\n\tanActualDeviceLoaderInformation: "
							+ anActualDeviceLoaderInformation);
		}

		// Returns true only when the loader name or device loader name differs. The comparisons
		// use the actual names passed in, which may be the extended ones, but every recorded
		// LoaderInformation takes the new ref's base getLoaderName, getDeviceLoaderName and
		// getDeviceLoaderInformation.
		boolean theLoaderInfoInconsistent = false;

		String theStoredLoaderName = aStoredLoadModuleRefInformation
				.getLoaderName();

		// A differing loader name records a mandatory inconsistency, and also a device loader
		// information inconsistency if that information differs too. All stored getters used here
		// must return non-null, because equals is called on them.
		if (theStoredLoaderName.equals(anActualLoaderName)) {

			if (aStoredLoadModuleRefInformation.getDeviceLoaderName().equals(
					anActualDeviceLoaderName)) {

				/** Check the DeviceLoaderInformation. */
				if (!aStoredLoadModuleRefInformation
						.getDeviceLoaderInformation().equals(
								anActualDeviceLoaderInformation)) {

					/** Add a new DeviceLoaderInformationInconsistency. */
					aStoredLoadModuleRefInformation
							.addDeviceLoaderInformationInconsistency(new LoaderInformation(
									aNewLoadModuleRefInformation
											.getLoaderName(),
									aNewLoadModuleRefInformation
											.getDeviceLoaderName(),
									aNewLoadModuleRefInformation
											.getDeviceLoaderInformation()));

				}

			} else {

				/** Inconsistency because the device loader name differs. */
				theLoaderInfoInconsistent = true;

				/** Add a new LoaderInformationInconsistency. */
				aStoredLoadModuleRefInformation
						.addMandatoryLoaderInformationInconsistency(new LoaderInformation(
								aNewLoadModuleRefInformation.getLoaderName(),
								aNewLoadModuleRefInformation
										.getDeviceLoaderName(),
								aNewLoadModuleRefInformation
										.getDeviceLoaderInformation()));

				/* It should only be registred one more inconsistency if the
				 * DeviceLoaderInformation differs from the one in
				 * MandatoryLoaderInformation. */
				if (!aStoredLoadModuleRefInformation
						.getDeviceLoaderInformation().equals(
								anActualDeviceLoaderInformation)) {

					/** Add a new DeviceLoaderInformationInconsistency. */
					aStoredLoadModuleRefInformation
							.addDeviceLoaderInformationInconsistency(new LoaderInformation(
									aNewLoadModuleRefInformation
											.getLoaderName(),
									aNewLoadModuleRefInformation
											.getDeviceLoaderName(),
									aNewLoadModuleRefInformation
											.getDeviceLoaderInformation()));

				}

			}

		} else {

			/** Inconsistency because the Loader name differs. */
			theLoaderInfoInconsistent = true;

			/** Add a new LoaderInformationInconsistency. */
			aStoredLoadModuleRefInformation
					.addMandatoryLoaderInformationInconsistency(new LoaderInformation(
							aNewLoadModuleRefInformation.getLoaderName(),
							aNewLoadModuleRefInformation.getDeviceLoaderName(),
							aNewLoadModuleRefInformation
									.getDeviceLoaderInformation()));

			/* It should only be registred one more inconsistency if the
			 * DeviceLoaderInformation differs from the one in
			 * MandatoryLoaderInformation. */
			if (!aStoredLoadModuleRefInformation.getDeviceLoaderInformation()
					.equals(anActualDeviceLoaderInformation)) {

				/** Add a new DeviceLoaderInformationInconsistency. */
				aStoredLoadModuleRefInformation
						.addDeviceLoaderInformationInconsistency(new LoaderInformation(
								aNewLoadModuleRefInformation.getLoaderName(),
								aNewLoadModuleRefInformation
										.getDeviceLoaderName(),
								aNewLoadModuleRefInformation
										.getDeviceLoaderInformation()));

			}

		}

		if (Trace.valid(this.getClass(), 21)) {
			Trace.debug(this.getClass(), 21,
					"updateLoaderInformationInconsistency(LoadModuleRefInformation aStoredLoadModuleRefInformation, LoadModuleRefInformation aNewLoadModuleRefInformation, String anActualLoaderName, String anActualDeviceLoaderName, String anActualDeviceLoaderInformation)",
					"RETURNS - theLoaderInfoInconsistent: "
							+ theLoaderInfoInconsistent);
		}

		return theLoaderInfoInconsistent;
	}

	/**
	 * <p>
	 * Support method that updates the heap size, the min heap size and the
	 * heap size flags in the stored loader information (in
	 * aStoredLoadModuleRefInformation) with the new heap size.
	 * </p>
	 * 
	 * @param aStoredLoadModuleRefInformation -
	 *            The LoadModuleRefInformation used to save all information from
	 *            both theStoredLoadModuleRefInformation and
	 *            theNewLoadModuleRefInformation.
	 * @param aNewHeapSize -
	 *            The new heap size.
	 * @return The LoadModuleRefInformation instance aStoredLoadModuleRefInformation.
	 */
	private LoadModuleRefInformation updateHeapSize(
			LoadModuleRefInformation aStoredLoadModuleRefInformation,
			Integer aNewHeapSize) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"updateHeapSize(LoadModuleRefInformation aStoredLoadModuleRefInformation, Integer aNewHeapSize)",
					"aStoredLoadModuleRefInformation: "
							+ aStoredLoadModuleRefInformation
							+ "\n\taNewHeapSize: " + aNewHeapSize);
		}

		// The stored heap size keeps the largest value seen, and the min heap size keeps the
		// smallest non-zero value. Example: with stored heap 100 and min 100, a new 200 gives heap
		// 200, min 100; then a new 50 gives heap 200, min 50; then a new 0 leaves both unchanged
		// and sets heapSizeDefault.
		if (aStoredLoadModuleRefInformation.getProgramMemoryHeapSize() != null
				&& aNewHeapSize != null) {

			// getMinHeapSize() is dereferenced without a null check. The branch where the stored
			// heap size is null sets heap and min together.
			if (aStoredLoadModuleRefInformation.getProgramMemoryHeapSize()
					.intValue() < aNewHeapSize.intValue()) {

				aStoredLoadModuleRefInformation.setProgramMemoryHeapSize(aNewHeapSize);

				/* Also save the aMinHeapSize value but only if the current
				 * value in (aStoredLoadModuleRefInformation.getMinHeapSize() is
				 * larger (=a smaller size) or if it is zero. */
				if (aStoredLoadModuleRefInformation.getMinHeapSize().intValue() > aNewHeapSize
						.intValue()
						|| aStoredLoadModuleRefInformation.getMinHeapSize()
								.intValue() == 0) {

					aStoredLoadModuleRefInformation.setMinHeapSize(aNewHeapSize);

				}

			} else if (aNewHeapSize.intValue() == 0) {

				// A zero is flagged as a default only against a non-zero stored size. A stored 0
				// followed by a new 0 changes nothing, while a stored 0 followed by a new 50 takes
				// the branch above and sets both heap and min to 50.
				if (aStoredLoadModuleRefInformation.getProgramMemoryHeapSize()
						.intValue() != 0) {

					if (!aStoredLoadModuleRefInformation.existHeapSizeDefault()) {

						/** Update heapSizeDefault. */
						aStoredLoadModuleRefInformation.existHeapSizeDefault(true);

					}

				}

			} else {

				/* Check the aMinHeapSize value but only if the current value in
				 * (aStoredLoadModuleRefInformation.getMinHeapSize() is larger
				 * (=a smaller size) or if it is zero. */
				if (aStoredLoadModuleRefInformation.getMinHeapSize().intValue() > aNewHeapSize
						.intValue()
						|| aStoredLoadModuleRefInformation.getMinHeapSize()
								.intValue() == 0) {

					aStoredLoadModuleRefInformation.setMinHeapSize(aNewHeapSize);

				}

			}

		} else if (aStoredLoadModuleRefInformation.getProgramMemoryHeapSize() == null
				&& aNewHeapSize != null) {

			/** Save the new heap size . */
			aStoredLoadModuleRefInformation.setProgramMemoryHeapSize(aNewHeapSize);

			/** Save the new min heap size . */
			aStoredLoadModuleRefInformation.setMinHeapSize(aNewHeapSize);

			// The stored entry had no heap size but this one does, so refs both with and without a
			// heap size exist for this entry.
			aStoredLoadModuleRefInformation.setExistLmRefWithoutHeapSize(true);

			if (aNewHeapSize.intValue() == 0) {

				/** Update heapSizeDefault. */
				aStoredLoadModuleRefInformation.existHeapSizeDefault(true);

			}

		} else if (aStoredLoadModuleRefInformation.getProgramMemoryHeapSize() != null
				&& aNewHeapSize == null) {

			// The reverse case of 1146. When both the stored and the new heap size are null,
			// nothing is changed and no flag is set.
			aStoredLoadModuleRefInformation.setExistLmRefWithoutHeapSize(true);

		}

		if (Trace.valid(this.getClass(), 21)) {
			Trace.debug(this.getClass(), 21,
					"updateHeapSize(String aStoredHeapSize, String aNewHeapSize)",
					"RETURNS - aStoredLoadModuleRefInformation: "
							+ aStoredLoadModuleRefInformation);
		}

		return aStoredLoadModuleRefInformation;
	}

	/**
	 * <p>
	 * Support method that updates the pool size, the min pool size and the
	 * pool size flags in the stored loader information (in
	 * aStoredLoadModuleRefInformation) with the new pool size.
	 * </p>
	 * 
	 * @param aStoredLoadModuleRefInformation -
	 *            The LoadModuleRefInformation used to save all information from
	 *            both theStoredLoadModuleRefInformation and
	 *            theNewLoadModuleRefInformation.
	 * @param aNewPoolSize -
	 *            The new pool size.
	 * @return The LoadModuleRefInformation instance aStoredLoadModuleRefInformation.
	 */
	private LoadModuleRefInformation updatePoolSize(
			LoadModuleRefInformation aStoredLoadModuleRefInformation,
			Integer aNewPoolSize) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"updatePoolSize(LoadModuleRefInformation aStoredLoadModuleRefInformation, Integer aNewPoolSize)",
					"aStoredLoadModuleRefInformation: "
							+ aStoredLoadModuleRefInformation
							+ "\n\taNewPoolSize: " + aNewPoolSize);
		}

		// Mirrors updateHeapSize with pool fields: the largest pool size and the smallest non-zero
		// min pool size are kept, and a zero or null size only sets flags. The two methods should
		// be kept in step.
		if (aStoredLoadModuleRefInformation.getProgramMemoryPoolSize() != null
				&& aNewPoolSize != null) {

			if (aStoredLoadModuleRefInformation.getProgramMemoryPoolSize()
					.intValue() < aNewPoolSize.intValue()) {

				aStoredLoadModuleRefInformation.setProgramMemoryPoolSize(aNewPoolSize);

				/* Also save the aMinPoolSize value but only if the current
				 * value in (aStoredLoadModuleRefInformation.getMinPoolSize() is
				 * larger (=a smaller size) or if it is zero. */
				if (aStoredLoadModuleRefInformation.getMinPoolSize().intValue() > aNewPoolSize
						.intValue()
						|| aStoredLoadModuleRefInformation.getMinPoolSize()
								.intValue() == 0) {

					aStoredLoadModuleRefInformation.setMinPoolSize(aNewPoolSize);

				}

			} else if (aNewPoolSize.intValue() == 0) {

				if (aStoredLoadModuleRefInformation.getProgramMemoryPoolSize()
						.intValue() != 0) {

					if (!aStoredLoadModuleRefInformation.existPoolSizeDefault()) {

						/** Update poolSizeDefault. */
						aStoredLoadModuleRefInformation.existPoolSizeDefault(true);

					}

				}

			} else {

				/* Check the aMinPoolSize value but only if the current value in
				 * (aStoredLoadModuleRefInformation.getMinPoolSize() is larger
				 * (=a smaller size) or if it is zero. */
				if (aStoredLoadModuleRefInformation.getMinPoolSize().intValue() > aNewPoolSize
						.intValue()
						|| aStoredLoadModuleRefInformation.getMinPoolSize()
								.intValue() == 0) {

					aStoredLoadModuleRefInformation.setMinPoolSize(aNewPoolSize);

				}

			}

		} else if (aStoredLoadModuleRefInformation.getProgramMemoryPoolSize() == null
				&& aNewPoolSize != null) {

			aStoredLoadModuleRefInformation.setProgramMemoryPoolSize(aNewPoolSize);

			/** Save the new min pool size . */
			aStoredLoadModuleRefInformation.setMinPoolSize(aNewPoolSize);

			// Set when the first pool size arrives after a stored entry that had none. Two null
			// pool sizes set nothing.
			aStoredLoadModuleRefInformation.setExistLmRefWithoutPoolSize(true);

			if (aNewPoolSize.intValue() == 0) {

				/** Update poolSizeDefault. */
				aStoredLoadModuleRefInformation.existPoolSizeDefault(true);

			}

		} else if (aStoredLoadModuleRefInformation.getProgramMemoryPoolSize() != null
				&& aNewPoolSize == null) {

			aStoredLoadModuleRefInformation.setExistLmRefWithoutPoolSize(true);

		}

		if (Trace.valid(this.getClass(), 21)) {
			Trace.debug(this.getClass(), 21,
					"updatePoolSize(String aStoredPoolSize, String aNewPoolSize)",
					"RETURNS - aStoredLoadModuleRefInformation: "
							+ aStoredLoadModuleRefInformation);
		}

		return aStoredLoadModuleRefInformation;
	}

	/**
	 * <p>
	 * Returns a representation of myLoadModuleInformationData;
	 * </p>
	 * 
	 * @return a string representation of myLoadModuleInformationData.
	 */
	public String toString() {

		return "\n\tmyLoadModuleInformationData: "
				+ myLoadModuleRefInformationData;

	}

}
