package se.elnolia.cello.upgradepackage.verify;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceInformationException;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Static helpers for the upgrade package verification. They check whether the Repertoires to be
 * connected to SW_Allocations are allowed on the upgradeable PIUs or Free Slots those
 * SW_Allocations are connected to, and they start the multiple SWA configuration validation.
 * Failures reach callers as VerifyUpgradeException.
 */
public class VerifyHelper {
	/**
	 * getSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap method Gets all
	 * SW_Allocations connected to upgradeable PIUs or Free Slots, by making
	 * use of the UpgradeablePIU_Handler and the SlotMO_Handler, and then
	 * merges the resulting maps into one.
	 *
	 * @return HashMap from the SW_Allocations to the sets of upgradeable PIUs
	 *         or Free Slots they are connected to
	 * @throws VerifyUpgradeException
	 */
	private static HashMap getSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap()
			throws VerifyUpgradeException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace
					.debug(
							VerifyHelper.class,
							20,
							"getSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap( )");
		}

		try {
			HashMap theSWA_MOsConnectedToUpgradeablePIUsMap = ServiceFinder
					.getUpgradeablePIU_HandlerInterface()
					.getSWA_MOsConnectedToUpgradeablePIUsMap();

			HashMap theSWA_MOsConnectedToFreeSlotsMap = ServiceFinder
					.getSlotMO_HandlerInterface()
					.getSWA_MOsConnectedToFreeSlotsMap();

			Iterator theIterator = theSWA_MOsConnectedToFreeSlotsMap.keySet()
					.iterator();

			SwAllocationMoSU_Access theLicensedSW_Allocation = null;
			HashSet theFreeSlots = null;

			HashSet theUpgradeablePIUs = null;

			while (theIterator.hasNext()) {
				theLicensedSW_Allocation = (SwAllocationMoSU_Access) theIterator
						.next();
				// The casts need SwAllocationMoSU_Access keys and HashSet values. Any other type
				// throws ClassCastException, which is wrapped below.
				theFreeSlots = (HashSet) theSWA_MOsConnectedToFreeSlotsMap
						.get(theLicensedSW_Allocation);

				theUpgradeablePIUs = (HashSet) theSWA_MOsConnectedToUpgradeablePIUsMap
						.get(theLicensedSW_Allocation);
				// An SW_Allocation connected only to Free Slots has no entry in the PIU map, so it
				// starts from an empty set.
				if (theUpgradeablePIUs == null) {
					theUpgradeablePIUs = new HashSet();
				}

				// Free Slots are merged into the PIU set, and the PIU map itself is updated and
				// returned rather than a new map being built. If an SW_Allocation maps to a null
				// Free Slot set, addAll throws, and the caller gets a VerifyUpgradeException.
				theUpgradeablePIUs.addAll(theFreeSlots);
				theSWA_MOsConnectedToUpgradeablePIUsMap.put(
						theLicensedSW_Allocation, theUpgradeablePIUs);
			}

			return theSWA_MOsConnectedToUpgradeablePIUsMap;
		} catch (Throwable aThrowable) {
			Trace
					.error(
							VerifyHelper.class,
							"getSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap( )",
							"Throwable caught.", aThrowable);
			// Every failure, runtime errors included, becomes a VerifyUpgradeException. The
			// original Throwable goes in only as text, so its stack trace is found only in the
			// error trace above.
			throw new VerifyUpgradeException("Class name: "
					+ VerifyHelper.class.getName()
					+ "\n\tgetSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap( )"
					+ "\n\tThrowable caught.\n\tOriginal Throwable: "
					+ aThrowable + "");
		}
	}

	/**
	 * verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots method
	 * collects, for a SW_Allocation Managed Object, the Repertoires to be
	 * connected that reference Load Modules of type JVM, Web Server or Other,
	 * together with the upgradeable PIUs or Free Slots the SW_Allocation is
	 * connected to.
	 *
	 * @param anSwAllocationMo
	 *            a SwAllocationMoSU_Access instance to check
	 * @param anSwAllocationMO_Handler
	 *            a SwAllocationMO_HandlerInterface instance from which
	 *            Repertoires to be connected to this SW_Allocation can be
	 *            retrieved
	 * @param aRepertoireReplacementData
	 *            a Collection instance with the Repertoire replacement data
	 * @param aRepertoireNamesInUCF
	 *            a Collection instance containing the Repertoire names available
	 *            in the UCF
	 * @param aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther
	 *            a Collection instance containing the Repertoire names
	 *            referencing LMs of type JVM, Web Server or Other
	 * @param anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap
	 *            a HashMap instance containing all SW_Allocation MOs connected
	 *            to a Free Slot or an upgradeable PIU
	 * @return a NotAllowedLM_TypesInSWA_ConnectionsInformation instance, or
	 *         null if none of the Repertoires to be connected references LMs of
	 *         type JVM, Web Server or Other
	 * @throws VerifyUpgradeException
	 */
	private static NotAllowedLM_TypesInSWA_ConnectionsInformation verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(
			SwAllocationMoSU_Access anSwAllocationMo,
			SwAllocationMO_HandlerInterface anSwAllocationMO_Handler,
			Collection aRepertoireReplacementData,
			Collection aRepertoireNamesInUCF,
			Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther,
			HashMap anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap)
			throws VerifyUpgradeException {
		// The guard keeps the long argument string from being built when trace level 20 is off.
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20,
					"verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots"
							+ "(SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther, HashMap anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap)",
					"anSwAllocationMo: " + anSwAllocationMo
							+ "\n\tanSwAllocationMO_Handler: "
							+ anSwAllocationMO_Handler
							+ "\n\taRepertoireReplacementData: "
							+ aRepertoireReplacementData
							+ "\n\taRepertoiresInTheUCF: "
							+ aRepertoireNamesInUCF
							+ "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: "
							+ aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther
							+ "\n\tanSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap: "
							+ anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap
							+ "");
		}

		try {
			// Retrieves the Repertoires to be connected to anSwAllocationMo
			Collection theRepertoiresToBeConnectedToAnSwAllocationMO = anSwAllocationMO_Handler
					.getRepertoiresToBeConnected(anSwAllocationMo,
							aRepertoireReplacementData, aRepertoireNamesInUCF);

			Iterator theIterator = theRepertoiresToBeConnectedToAnSwAllocationMO
					.iterator();

			// This set will contain all Repertoires to be connected to
			// anSwAllocationMo that references LMs of type JVM, Web Server or
			// Other
			HashSet theRepertoiresToBeConnectedReferencingLMsOfTypesJVM_WebServerOrOther = new HashSet();

			String theRepertoire = null;

			// This loop compares all the Repertoires to be connected to
			// anSwAllocationMo with the Repertoires referencing LMs of type
			// JVM, Web Server or Other
			while (theIterator.hasNext()) {
				theRepertoire = (String) theIterator.next();

				// Matching is by equals on the Repertoire name strings, so only exact names count.
				if (aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther
						.contains(theRepertoire)) {
					// This Repertoire is to be connected to anSwAllocationMo
					// and it references an LM of type JVM, Web Server or Other
					theRepertoiresToBeConnectedReferencingLMsOfTypesJVM_WebServerOrOther
							.add(theRepertoire);
				}
			}

			// Callers must handle null. It means this SW_Allocation has no Repertoire of the
			// restricted LM types to be connected, whatever it is connected to.
			if (theRepertoiresToBeConnectedReferencingLMsOfTypesJVM_WebServerOrOther
					.isEmpty()) {
				// anSwAllocationMo doesn't have any Repertoires to be connected
				// referencing LMs of type JVM, Web Server or Other
				return null;
			}

			// If anSwAllocationMo is not a key of the map, this is null and the iterator call
			// below throws. That ends as a VerifyUpgradeException, not an empty result.
			Collection theSwAllocationMOs = (Collection) anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap
					.get(anSwAllocationMo);

			theIterator = theSwAllocationMOs.iterator();
			// This set will contain the resources anSwAllocationMo is
			// connected to
			HashSet theSW_Allocations_InNotAllowedSW_Families = new HashSet();

			Object theNextObject = null;
			ManagedObject theMo = null;

			while (theIterator.hasNext()) {
				theNextObject = theIterator.next();

				// Slots are reported as they are. An MO held by a Slot is reported as that Slot,
				// so the set names the hardware position. Several MOs under one Slot collapse into
				// one entry.
				if (theNextObject instanceof SlotMoSU_Access) {
					theSW_Allocations_InNotAllowedSW_Families
							.add(theNextObject);
				} else if (theNextObject instanceof ManagedObject) {
					theMo = (ManagedObject) theNextObject;

					ManagedObject theParent = theMo.getParent();
					if (theParent != null
							&& theParent instanceof SlotMoSU_Access) {
						// Use the Slot holding this MO
						theSW_Allocations_InNotAllowedSW_Families
								.add(theParent);
					} else {
						theSW_Allocations_InNotAllowedSW_Families.add(theMo);
					}
				} else {
					// Objects that are neither Slots nor ManagedObjects are kept unchanged so that
					// no connection is lost from the report.
					theSW_Allocations_InNotAllowedSW_Families
							.add(theNextObject);
				}
			}

			// Holds the checked SW_Allocation, the connected resources and the offending
			// Repertoire names.
			return new NotAllowedLM_TypesInSWA_ConnectionsInformation(
					anSwAllocationMo,
					theSW_Allocations_InNotAllowedSW_Families,
					theRepertoiresToBeConnectedReferencingLMsOfTypesJVM_WebServerOrOther);
		} catch (Throwable aThrowable) {
			Trace
					.error(
							VerifyHelper.class,
							"verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots"
									+ "(SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, Collection aRepertoiresInTheUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther, HashMap anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap)",
							"Throwable caught."
									+ "\n\tanSwAllocationMo: "
									+ anSwAllocationMo
									+ "\n\tanSwAllocationMO_Handler: "
									+ anSwAllocationMO_Handler
									+ "\n\taRepertoireReplacementData: "
									+ aRepertoireReplacementData
									+ "\n\taRepertoiresInTheUCF: "
									+ aRepertoireNamesInUCF
									+ "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: "
									+ aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther
									+ "\n\tanSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap: "
									+ anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap,
							aThrowable);
			throw new VerifyUpgradeException("Class name: "
					+ VerifyHelper.class.getName()
					+ "\n\tverifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots"
					+ "(SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther, HashMap anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap)"
					+ "\n\tThrowable caught."
					+ "\n\tanSwAllocationMo: "
					+ anSwAllocationMo
					+ "\n\tanSwAllocationMO_Handler: "
					+ anSwAllocationMO_Handler
					+ "\n\taRepertoireReplacementData: "
					+ aRepertoireReplacementData
					+ "\n\taRepertoiresInTheUCF: "
					+ aRepertoireNamesInUCF
					+ "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: "
					+ aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther
					+ "\n\tanSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap: "
					+ anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap
					+ "\n\tOriginal Throwable: " + aThrowable);
		}
	}

	/**
	 * verifyLM_TypesInSWA_Connections method picks the first sequence of the
	 * first supported variant of upgrade (reboot node upgrade, upgrade or
	 * update, in that order) and verifies the SWA connections for its case.
	 *
	 * @param aVerifyRequestEvent
	 *            a VerifyRequestEvent instance
	 * @param aValidSequencesInformation
	 *            a ValidSequencesInformation instance telling which variants
	 *            of upgrade are supported
	 * @return a Collection instance of
	 *         NotAllowedLM_TypesInSWA_ConnectionsInformation instances, empty
	 *         if no variant of upgrade is supported
	 * @throws VerifyUpgradeException
	 */
	public static Collection verifyLM_TypesInSWA_Connections(
			VerifyRequestEvent aVerifyRequestEvent,
			ValidSequencesInformation aValidSequencesInformation)
			throws VerifyUpgradeException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace
					.debug(
							VerifyHelper.class,
							20,
							"verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation aValidSequencesInformation)",
							"aVerifyRequestEvent: " + aVerifyRequestEvent
									+ "\n\taValidSequencesInformation: "
									+ aValidSequencesInformation);
		}

		try {
			// Only the first supported variant is checked, in the order reboot node upgrade,
			// upgrade, update. Only the current case of its first sequence is passed on, so later
			// variants and sequences are never verified here.
			if (aValidSequencesInformation
					.isSupported(TypeOfUpgrade.RebootNodeUpgrade)) {
				return verifyLM_TypesInSWA_Connections(aVerifyRequestEvent,
						aValidSequencesInformation.getSupportedSequenceInformation(
								TypeOfUpgrade.RebootNodeUpgrade)
								.getFirstSequenceInformation().currentCase);
			}
			if (aValidSequencesInformation.isSupported(TypeOfUpgrade.Upgrade)) {
				return verifyLM_TypesInSWA_Connections(aVerifyRequestEvent,
						aValidSequencesInformation.getSupportedSequenceInformation(
								TypeOfUpgrade.Upgrade)
								.getFirstSequenceInformation().currentCase);
			}
			if (aValidSequencesInformation.isSupported(TypeOfUpgrade.Update)) {
				return verifyLM_TypesInSWA_Connections(aVerifyRequestEvent,
						aValidSequencesInformation.getSupportedSequenceInformation(
								TypeOfUpgrade.Update)
								.getFirstSequenceInformation().currentCase);
			}

			Trace
					.info(
							VerifyHelper.class,
							"verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation aValidSequencesInformation)",
							"No variant of upgrade is supported and therefor no check is done to verify that the SWA connections are allowed at the execution of an upgrade.\n\taVerifyRequestEvent: "
									+ aVerifyRequestEvent
									+ "\n\taValidSequencesInformation: "
									+ aValidSequencesInformation);
			// An empty set rather than null, so callers can iterate the result without a null
			// check.
			return new HashSet();
		} catch (SequenceInformationException aSequenceInformationException) {
			// A failure to read sequence information is wrapped. Runtime exceptions are not caught
			// in this method and propagate unwrapped.
			throw new VerifyUpgradeException("Class name: "
					+ VerifyHelper.class.getName()
					+ "\n\tverifyLM_TypesInSWA_Connections"
					+ "(VerifyRequestEvent aVerifyRequestEvent, String aCase)"
					+ "\n\tThrowable caught."
					+ "\n\taVerifyRequestEvent: "
					+ aVerifyRequestEvent
					+ "\n\taValidSequencesInformation: "
					+ aValidSequencesInformation
					+ "\n\tOriginal Throwable: "
					+ aSequenceInformationException);
		} catch (VerifyUpgradeException aVerifyUpgradeException) {
			// Rethrown unchanged so the message built where the error was raised is kept.
			throw aVerifyUpgradeException;
		}
	}

	/**
	 * Parses the Repertoire, ExplicitReplacement and LoadModule elements of the UCF named by the
	 * request. It then hands the Repertoire replacement data for aCase, the Repertoire names and
	 * the Repertoires proxy to MultipleSwaVerifier. Returns whatever container that verifier
	 * produces.
	 */
	public static UcfDataContainer initMultipleSwaConfigValidation(
			VerifyRequestEvent aVerifyRequestEvent, String aCase)
			throws VerifyUpgradeException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace
					.debug(
							VerifyHelper.class,
							20,
							"initMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, String aCase)",
							"verifyRequestEvent: " + aVerifyRequestEvent
									+ "\n\taCase: " + aCase + "");
		}

		try {
			// The holder names the main elements passed to parseMainElements. The replacement data
			// and Repertoire names read below come from the resulting document.
			MainElementHolder elemHolder = new MainElementHolder();
			elemHolder.add(MainElementName.Repertoire);
			elemHolder.add(MainElementName.ExplicitReplacement);
			elemHolder.add(MainElementName.LoadModule);

			DocumentObjectUpgradePackage docObjUpgradePackage = parseMainElements(
					aVerifyRequestEvent.upgradePackageUCF_Path, elemHolder,
					aVerifyRequestEvent.upgradePackageDocumentNumber,
					aVerifyRequestEvent.upgradePackageDocumentRevision);
			DocumentObjectProxyInterface docObjProxyInterface = new DocumentObjectProxy(
					docObjUpgradePackage);

			// aCase selects which replacement data is read from the document.
			Collection unfilterRepExpdata = getRepertoireReplacementData(
					docObjProxyInterface, aCase);
			Collection rep_Name = getRepertoireNamesInUCF(docObjProxyInterface);

			MultipleSwaVerifier multi_Verifier = new MultipleSwaVerifier();
			UcfDataContainer ufc = multi_Verifier.initiateValidation(
					unfilterRepExpdata, rep_Name, docObjProxyInterface
							.getRepertoiresProxyInterface());

			if (Trace.valid(VerifyHelper.class, 21)) {
				Trace.debug(VerifyHelper.class, 21,
						"initMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, String aCase)",
						"RETURNS - " + ufc);
			}

			return ufc;
		} catch (VerifyUpgradeException e) {
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace.debug(VerifyHelper.class, 22,
						"initMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, String aCase)",
						"VerifyUpgradeException caught: " + e);
			}
			throw e;
		} catch (Throwable aThrowable) {
			Trace.error(VerifyHelper.class,
					"initMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, String aCase)",
					"Throwable caught.\n\tverifyRequestEvent: "
							+ aVerifyRequestEvent + "\n\taCase: " + aCase,
					aThrowable);
			// Any other failure is wrapped with the request and case in the message. The original
			// Throwable is kept only as text.
			throw new VerifyUpgradeException("Class name: "
					+ VerifyHelper.class.getName()
					+ "\n\tinitMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, String aCase)"
					+ "\n\tThrowable caught.\n\tVerifyRequestEvent: "
					+ aVerifyRequestEvent + "\n\taCase: " + aCase
					+ "\n\tOriginal Throwable: " + aThrowable);
		}
	}
}
