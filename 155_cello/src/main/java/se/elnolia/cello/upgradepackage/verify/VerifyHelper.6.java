package se.elnolia.cello.upgradepackage.verify;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesWithLoaderNamesInformation;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapterException;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Static entry points for the verify steps; holds no state, so calls from different threads share
 * nothing here. The last three public methods turn any failure into VerifyUpgradeException.
 */
public class VerifyHelper {

	/**
	 * Verifies the FTC states of the core MPs for the given Sequence
	 * Information.
	 *
	 * @param aVerifyRequestEvent
	 *            The information of the situation and request.
	 * @param aSequenceInformations
	 *            All Sequence Information of the Sequences linked to the
	 *            VerifyRequestEvent.
	 *
	 * @return The verification result.
	 *
	 * @throws VerifyCoreMPsException
	 *             Conditions leading to the inability of verifying that CoreMPs
	 *             fulfill the FTC-states.
	 */
	public static CoreMPsFTC_StatusInformation verifyCoreMPs(VerifyRequestEvent aVerifyRequestEvent,
			Collection aSequenceInformations) throws VerifyCoreMPsException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(
					VerifyHelper.class,
					20,
					"verifyCoreMPs(VerifyRequestEvent aVerifyRequestEvent, Collection aSequenceInformations)",
					"aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taSequenceInformations: "
							+ aSequenceInformations);
		}

		// A new handler is built per call, so no FTC state is carried over from an earlier
		// verification.
		return new CoreMPsFTC_StatusHandler().verifyFTC_State(aVerifyRequestEvent, aSequenceInformations);
	} // end verifyCoreMPs()



	/**
	 * Verifies if all required load modules, defined in the upgrade package
	 * UCF, are installed.
	 *
	 * @param aVerifyRequestEvent
	 *            The information of the situation and request.
	 *
	 * @return A set with all not installed load modules.
	 *
	 * @throws VerifyUpgradeException
	 *             Conditions leading to the inability of returning the set with
	 *             all not installed load modules.
	 */
	public static Collection verifyRequiredLMsAreInstalled(VerifyRequestEvent aVerifyRequestEvent)
			throws VerifyUpgradeException {
		String methodSignature = "verifyRequiredLMsAreInstalled(VerifyRequestEvent aVerifyRequestEvent)";
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, methodSignature, "aVerifyRequestEvent: "
					+ aVerifyRequestEvent);
		}

		try {
			Collection allRequiredLMs = null;

			// HW-sensitive packages take the required load modules from HW_SensitiveAdapter, which
			// also gets the delta flag; other packages read them from the parsed UCF.
			if (aVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive()) {
				allRequiredLMs = new HW_SensitiveAdapter().getRequiredLoadModules(new File(
							aVerifyRequestEvent.upgradePackageUCF_Path),
						aVerifyRequestEvent.upgradePackageDocumentNumber,
						aVerifyRequestEvent.upgradePackageDocumentRevision,
						aVerifyRequestEvent.installedTypeOfUP.isDelta());
			} else {
				// Parse only the LoadModule elements
				MainElementHolder mainElementHolder = new MainElementHolder();
				// Only LoadModule main elements are parsed, since the proxy below reads nothing
				// else.
				mainElementHolder.add(MainElementName.LoadModule);
				DocumentObjectUpgradePackage documentObject = parseMainElements(
						aVerifyRequestEvent.upgradePackageUCF_Path, 
						mainElementHolder, 
						aVerifyRequestEvent.upgradePackageDocumentNumber,
						aVerifyRequestEvent.upgradePackageDocumentRevision);
				allRequiredLMs = (new DocumentObjectProxy(documentObject)).getLoadModulesProxyInterface()
						.getProductNumberAndRevisionOfLoadModules().getElements();
			}

			Iterator iterator = allRequiredLMs.iterator();
			// A HashSet, so equal entries listed twice are reported once and the result has no
			// order. An empty set means every required load module is in state Installed.
			HashSet pnrForAllNotInstalledLoadModules = new HashSet();
			ProductNumberAndRevision loadModulePNR_Data = null;
			LoadModuleMO_HandlerInterface loadModuleMO_HandlerInterface = ServiceFinder
					.getLoadModuleMO_HandlerInterface();

			while (iterator.hasNext()) {
				loadModulePNR_Data = (ProductNumberAndRevision) iterator.next();

				if (!loadModuleMO_HandlerInterface.isLoadModuleMatchingState(loadModulePNR_Data,
						LoadModuleState.Installed)) {
					pnrForAllNotInstalledLoadModules.add(loadModulePNR_Data);
				} // end if

				// Yields between MO lookups so other threads get to run during a long list; it
				// changes no result.
				Thread.yield();
			} // end while

			return pnrForAllNotInstalledLoadModules;
		} catch (HW_SensitiveAdapterException e) // NOSONAR
		{
			// Only the exception text goes into the message; the cause is not attached and nothing
			// is traced in this branch.
			throw new VerifyUpgradeException(
					"Class name: "
							+ VerifyHelper.class.getName()
							+ "\n\t"
							+ methodSignature
							+ "\n\t"
							+ "HW_SensitiveAdapterException caught."
							+ "\n\taVerifyRequestEvent: "
							+ aVerifyRequestEvent + "\n\tHW_SensitiveAdapterException: " + e
			);
		} catch (Throwable e) {
			// Catches everything else, runtime exceptions and Errors included. The stack trace is
			// traced here because the wrapping exception carries only the text.
			Trace.error(VerifyHelper.class, methodSignature, "Throwable caught.\n\taVerifyRequestEvent: "
					+ aVerifyRequestEvent, e);
			throw new VerifyUpgradeException(
					"Class name: "
							+ VerifyHelper.class.getName()
							+ "\n\t"
							+ methodSignature
							+ "\n\t"
							+ "Throwable caught."
							+ "\n\taVerifyRequestEvent: "
							+ aVerifyRequestEvent + "\n\tOriginal Throwable: " + e
			);
		}
	} // end verifyRequiredLMsAreInstalled()



	/**
	 * Verifies if the Slot MOs of all PlugInUnit MOs are connected to a
	 * software allocation.
	 * 
	 * @param aVerifyRequestEvent
	 *            The information of the situation and request.
	 * @return All PIU data objects for PIUs, corresponding to the
	 *         non-allocated slots, in the form
	 *         <code>Vector&lt;PiuTypeMoData&gt;</code>.
	 * @throws VerifyUpgradeException If not possible to perform the method,
	 * for whatever reasons.
	 */
	public static Vector verifySlotsOfPIUsConnectedToSWA(final VerifyRequestEvent aVerifyRequestEvent) throws VerifyUpgradeException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, "verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)",
					"aVerifyRequestEvent: " + aVerifyRequestEvent);
		}
		
		// Grows as needed; stays empty when every PIU's Slot MO is in some SwAllocation slot list.
		final Vector nonUsedSlots = new Vector(1);

		try {
			PIU_MO_HandlerInterface piuMO_HandlerInterface = ServiceFinder.getPIU_MO_HandlerInterface();
			Collection allPIU_MOs = piuMO_HandlerInterface.getAllPIU_MOs();
			
			// Get all Slot MOs connected to an SwAllocation MO
			Collection slotsAllocated = ServiceFinder.getSwAllocationMO_HandlerInterface().getContentsOfAllSlotLists();

			// For all PIUs
			Iterator it = allPIU_MOs.iterator();
			PlugInUnitMoSU_Access tmpPlugInUnit = null;
			PiuTypeMO_HandlerInterface piuTypeMO_Handler = ServiceFinder.getPiuTypeMO_HandlerInterface();
			PiuTypeMoData piuTypeData = null;
			PiuTypeMoSU_Access piuTypeMO = null;

			while (it.hasNext()) {
				tmpPlugInUnit = (PlugInUnitMoSU_Access)it.next();

				// The Slot MO belonging to the PIU MO is not connected to the software allocation MO.
				// => Add the PiuType MO's data (if such exists) to the vector.
				if (!slotsAllocated.contains(piuMO_HandlerInterface.getSlotMO(tmpPlugInUnit))) {
					// Reached only for PIUs whose Slot MO is not among the contents of any slot
					// list, as compared by contains().
					piuTypeMO = piuMO_HandlerInterface.getPiuTypeMO(tmpPlugInUnit);
					
					if (piuTypeMO != null) {
						piuTypeData = piuTypeMO_Handler.getPiuTypeData(piuTypeMO);
					} else {
						// Without a PiuType MO the PIU is still reported, with a data object whose
						// three fields are null; callers must accept those nulls.
						piuTypeData = new PiuTypeMoData(null, null, null);	
					}

					// Ties the data object to its PIU so the caller can tell which PIU each entry
					// in the result belongs to.
					piuTypeData.setPlugInUnit(tmpPlugInUnit);
					nonUsedSlots.add(piuTypeData);

					if (Trace.valid(VerifyHelper.class, 22)) {
						Trace.debug(
								VerifyHelper.class,
								22,
								"verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)",
								"The Slot MO related to PlugInUnit MO'" + tmpPlugInUnit
										+ "' is not connected to an SwAllocation MO."
										+ "\n\tPiuType data for this plugInUnit: " + piuTypeData );
					}
				} // end if SlotMO

				Thread.yield();
			} // end while
			
			if (Trace.valid(VerifyHelper.class, 21)) {
				Trace.debug(VerifyHelper.class, 21, "verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)", "RETURNS - " + nonUsedSlots);
			}
			return nonUsedSlots;
		} catch (MoAccessException mae) {
			// Traced with the stack trace before wrapping, since the thrown exception keeps only
			// the text.
			Trace.error(VerifyHelper.class, "verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent + "MoAccessException caught: "
											+ "\n\tMoAccessException: " + mae.toString(), mae);
			throw new VerifyUpgradeException("verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)" + "aVerifyRequestEvent: " + aVerifyRequestEvent 
										+ "\n\tMoAccessException caught: "
											+ "\n\tMoAccessException: " + mae.toString());
		} catch (Throwable t) {
			// Any other failure, Errors included, is traced and wrapped the same way.
			Trace.error(VerifyHelper.class, "verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent + "Throwable caught: "
											+ "\n\tThrowable: " + t.toString(), t);
			throw new VerifyUpgradeException("verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)" + "aVerifyRequestEvent: " + aVerifyRequestEvent 
										+ "\n\tThrowable caught: "
											+ "\n\tThrowable: " + t.toString());
		}
	} // end verifySlotsOfPIUsConnectedToSWA()


	/**
	 * Verifies the LoadModuleType MOs connected to SwAllocation MOs against
	 * the Repertoire, ExplicitReplacement and LoadModule elements of the
	 * Upgrade Package UCF being installed or verified.<br><br>
	 * 
	 * The results of the check for the LMs of types JVM, Webserver and Other
	 * and of the check for upgradeable PIUs and free slots are collected and
	 * returned.
	 * 
	 * @param aVerifyRequestEvent
	 *            The information of the situation and request.
	 * @param aCase
	 *            The case being verified, used to select the repertoire
	 *            replacements.
	 * @return The collected data of both checks.
	 * @throws VerifyUpgradeException
	 *             If not possible to perform the method, for whatever reasons.
	 */
	public static Collection verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, String aCase)
			throws VerifyUpgradeException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			// Trace the involved parameters
			Trace.debug(VerifyHelper.class, 20,
					"verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, String aCase)",
					"aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taCase: " + aCase);
		}

		try {		
			// Results of both checks are appended in call order: JVM, Webserver and Other load
			// modules first, then upgradeable PIUs and free slots.
			Collection activeNonRequiredLMs_PiuMoData = new LinkedList();

			MainElementHolder mainElementHolder = new MainElementHolder();
			// Repertoire, ExplicitReplacement and LoadModule are all read through the proxy below;
			// a main element left out here is not parsed and so not seen by those reads.
			mainElementHolder.add(MainElementName.Repertoire);
			mainElementHolder.add(MainElementName.ExplicitReplacement);
			mainElementHolder.add(MainElementName.LoadModule);
			DocumentObjectUpgradePackage documentObject = parseMainElements(
					aVerifyRequestEvent.upgradePackageUCF_Path, 
					mainElementHolder,
					aVerifyRequestEvent.upgradePackageDocumentNumber,
					aVerifyRequestEvent.upgradePackageDocumentRevision);

			DocumentObjectProxyInterface documentObjectProxy = new DocumentObjectProxy(
					documentObject);					
			
			// The repertoire replacements depend on aCase, so the same UCF can give different
			// results for different cases.
			Collection replacementsRepertoires = documentObjectProxy.getExplicitReplacementsProxyInterface()
					.getRepertoireReplacementsProxyInterface(aCase).getRepertoireReplacementsData();					

			// One proxy serves both the name set and the lookup of repertoires that reference the
			// chosen load modules.
			RepertoiresProxyInterface repertoiresProxy = documentObjectProxy.getRepertoiresProxyInterface();
			// Get a set containing the names of all Repertoires defined in the upgrade package UCF.
			HashSet definedRepertoires = new HashSet(repertoiresProxy.getRepertoireNames());
			
			// LMs of the loader types JVM, Webserver and Other
			LoadModulesWithLoaderNamesInformation activeAccompaniedProductNumberedLoadModules = getLMsOfTypesJVM_WebServerAndOther(documentObjectProxy);
			
			activeNonRequiredLMs_PiuMoData.addAll(
					verifyLM_TypesInSWA_ConnectionsForJVM_AndWebServerAndActiveOtherLMsMOs(
							replacementsRepertoires, 
							repertoiresProxy,
							definedRepertoires,
							activeAccompaniedProductNumberedLoadModules));

			// Get the names of all Repertoires referencing these load modules.
			Collection namesOfRepertoiresRelatedToTheLMs = repertoiresProxy.getNamesOfRepertoiresReferencingLMs(activeAccompaniedProductNumberedLoadModules.getLoadModules());

			// Yields between the two checks so other threads can run; it changes no result.
			Thread.yield();

			activeNonRequiredLMs_PiuMoData.addAll(
					verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(
							replacementsRepertoires,
							definedRepertoires,
							namesOfRepertoiresRelatedToTheLMs));

			return activeNonRequiredLMs_PiuMoData;		
		} catch (VerifyUpgradeException vue) // NOSONAR
		{
			// Already the declared type, so it is passed on unwrapped. This catch must stay before
			// the Throwable catch, which the compiler enforces.
			throw vue;
		} catch (Throwable t) {
			Trace.error(VerifyHelper.class,
					"verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, String aCase)",
					"Throwable caught.\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taCase: " + aCase, t);
			// The message names the class, method, event and case; the original is kept only as
			// text.
			throw new VerifyUpgradeException(
					"Class name: "
							+ VerifyHelper.class.getName()
							+ "\n\t" +
							"verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, String aCase)"
							+ "\n\t"
							+ "Throwable caught."
							+ "\n\taVerifyRequestEvent: " + aVerifyRequestEvent
							+ "\n\taCase: " + aCase + "\n\tOriginal Throwable: " + t
			);
		}
	} // end verifyLM_TypesInSWA_Connections()



	/**
	 * Selects the load modules whose loader is JVM, Webserver or Other from the parsed LoadModule
	 * elements.
	 */
	private static LoadModulesWithLoaderNamesInformation getLMsOfTypesJVM_WebServerAndOther(
			DocumentObjectProxyInterface aDocumentObjectProxy) {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20,
					"getLMsOfTypesJVM_WebServerAndOther(DocumentObjectProxyInterface aDocumentObjectProxy)",
					"aDocumentObjectProxy: " + aDocumentObjectProxy);
		}

		// Collect the load modules of the loader types JVM, Webserver and Other.
		HashSet loaderNamesNecessityForPIU_StartRequest = new HashSet();
		// Changing this set changes which load modules both checks in
		// verifyLM_TypesInSWA_Connections look at.
		loaderNamesNecessityForPIU_StartRequest.add(LoaderName.JVM);
		loaderNamesNecessityForPIU_StartRequest.add(LoaderName.Webserver);
		loaderNamesNecessityForPIU_StartRequest.add(LoaderName.Other);

		return aDocumentObjectProxy.getLoadModulesProxyInterface().getLoadModulesWithLoaderNamesInformation(
				loaderNamesNecessityForPIU_StartRequest, true);
	} // end getLMsOfTypesJVM_WebServerAndOther()



} // end VerifyHelper
