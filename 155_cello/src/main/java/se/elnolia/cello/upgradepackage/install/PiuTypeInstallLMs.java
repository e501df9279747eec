/*
 * Installs the load modules a PIU type needs and reports the result to the upgrade coordinator.
 * handleInstallLMsForPiuTypeRequest checks that the request names the current UP and gathers the
 * LMs referenced through repertoires: all of them when forced, otherwise only those in
 * NotInstalled state. It installs them from the request's UCF, or, for a delta UP, from the delta
 * UP first and then from the UPs it is based on. Each UP's batch goes to a new InstallCoordinator.
 * Helpers wrap unexpected failures in InstallException, and the entry method turns every failure
 * into a progress event plus an InstallRejectedEvent.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.LMsForPiuTypeInstallStateInformationEvent;
import se.elnolia.cello.upgradepackage.install.event.PiuTypeInstallRequestEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.GetFileException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.CalculationOfLMsToBeInstalled;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleInstalledState;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.PiuTypeNotReferencedException;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Handles the request sent when the operator wishes to install load modules
 * connected to the piuType moSU.
 *
 * The flow is the following:
 *
 * 1. Verify that it is allowed to install load modules for the PIU type (i.e.
 * the request concerns the current UP). 2. Get all LMs connected to the PIU
 * type object. 3. If delta UP, separate the LMs described in the delta UP from
 * those that must be installed from the UPs it is based on. 4. Execute the
 * installations of the LMs. 5. Set the LMInstallState attribute. 6. Send
 * confirmation for the incoming action.
 */
public class PiuTypeInstallLMs extends InstallBaseHandler {

	/**
	 * Method is called for installation of all LMs referred from a given
	 * RepertoirMO moSU that is connected to the given PiuType MO. It is
	 * possible to perform a forced installation of all LMs or install only LMs
	 * that not yet are installed.
	 */
	public void handleInstallLMsForPiuTypeRequest(
			PiuTypeInstallRequestEvent aPiuTypeInstallRequestEvent,
			boolean aForcedInstall) throws InstallException,
			ActionNotAllowedException {
		// Method signature text, used only as the label of trace and exception messages.
		String theMethodText = "handleInstallLMsForPiuTypeRequest(PiuTypeInstallRequestEvent aPiuTypeInstallRequestEvent, boolean aForcedInstall)";

		// The debug message is built only when level 20 tracing is enabled for this class, so the
		// StringBuffer work is skipped otherwise.
		if (
				Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, theMethodText,
					new StringBuffer().append("aPiuTypeInstallRequestEvent: ")
							.append(aPiuTypeInstallRequestEvent).append(
									"\n\taForcedInstall: ").append(
									aForcedInstall).toString());
		}

		// Every Throwable raised inside this block is caught below. Despite the throws clause, the
		// caller learns the outcome only through the coordinator's install response: a
		// confirmation at the end of the block or a rejection from an installRequestRejected
		// overload.
		try {
			//Verify that it is allowed to request for install of load modules for given PiuType MO on this UP MO.
			this.verifyAllowedToInvokeThisAction(aPiuTypeInstallRequestEvent);

			//Notify listeners about the progress
			ProgressInformationHandler.instance().firePropertyChange(
					NotifyingSystemUpgradePropertyName.ProgressInformation,
					new CalculationOfLMsToBeInstalled(this));
			// The LM list is computed before the delta check because both paths install from it.
			// When aForcedInstall is false it holds only LMs whose state was NotInstalled, so it
			// may be empty.
			Collection theLM_MosToBeInstalled = this.getLoadModulesNeededToBeInstalled(aPiuTypeInstallRequestEvent,
					aForcedInstall);
			// Delta is judged from the type carried in the request event, while the LM selection
			// above judged HW sensitivity from the current UP read from the configuration version
			// MO.
			if (
					aPiuTypeInstallRequestEvent.actualTypeOfUP.isDelta()) {

				// The delta path sends its own progress total and runs one installation per UP
				// that supplies LMs, so nothing more is done here for that case.
				this.installLMsForPiuTypeRequestWhenDeltaUP(
						theLM_MosToBeInstalled,
						aPiuTypeInstallRequestEvent);
			} else {

				// For a full UP the progress total covers all selected LMs. The empty HashSet is
				// the fifth argument of the overload used here, while the delta path calls the
				// four-argument form.
				this.sendProgressTotal(
						aPiuTypeInstallRequestEvent.upgradePackageDocumentNumber,
						aPiuTypeInstallRequestEvent.upgradePackageDocumentRevision,
						new File(aPiuTypeInstallRequestEvent.upgradePackageUCF_Path),
						theLM_MosToBeInstalled, new HashSet());

				//Install needed LMs for this UP
				ProductDataContainer theUP_ProductData = new ProductDataContainer(
						aPiuTypeInstallRequestEvent.upgradePackageDocumentNumber,
						aPiuTypeInstallRequestEvent.upgradePackageDocumentRevision,
						aPiuTypeInstallRequestEvent.upgradePackageProductName,
						aPiuTypeInstallRequestEvent.upgradePackageProductionDate,
						// The following two attributes is not known at this stage
						"NotKnown", "NotKnown");
				// An empty list skips the installer, but the flow still goes on: the PIU type's
				// lmInstallState is set to Installed and a confirmation is sent. Example: a
				// non-forced request where every referenced LM is already installed installs
				// nothing and is confirmed.
				if (!theLM_MosToBeInstalled.isEmpty()) {
					// The UP index is 1 because in this path the request's own UCF is the only
					// source of LMs, whereas the delta path numbers its UPs 1, 2, 3 in install
					// order.
					this.installLoadModules(theUP_ProductData,
							new File(
									aPiuTypeInstallRequestEvent.upgradePackageUCF_Path),
							theLM_MosToBeInstalled,
							aPiuTypeInstallRequestEvent.ftpServerInformation,
							1);
				}
			}

			//Change attribute lmInstallState on the PiuType MO
			ProgressInformationHandler.instance()
					.firePropertyChange(
							NotifyingSystemUpgradePropertyName.LMsForPiuTypeInstallState,
							new LMsForPiuTypeInstallStateInformationEvent(
									this,
									aPiuTypeInstallRequestEvent.piuTypeMoSU_Access,
									LoadModuleInstalledState.Installed));

		// Real LM installation is finished.
		//Notify the SystemUpgrade (orchestrator) about the progress of upgrade.
			UpgradeCoordinator.instance().installProgressInformation(
					new ActionEvent(
							this,
							871,
							"--"));

			//Send confirmation that the action is accepted
			UpgradeCoordinator.instance().installResponse(new InstallConfirmedEvent(this));

		} catch (InstallRejectedFTP_ServerNotAccessibleException e) {
			// Overloads are chosen at compile time from the static type of e, so each of the four
			// specific catch blocks reaches its own installRequestRejected overload with its own
			// action id.
			this.installRequestRejected(e);

		} catch (InstallRejectedGetLoadModuleFileException e) {
			this.installRequestRejected(e);

		} catch (InstallRejectedInsufficientDiskSpaceException e) {
			this.installRequestRejected(e);

		} catch (InstallRejectedPiuTypeNotReferencedException e) {
			this.installRequestRejected(e);

		} catch (InstallOfLoadModulesRejectedException e) {
			// No overload takes this type, and Java's catch ordering rules out it being a subtype
			// of the four types caught above. So this block, the InstallException block and the
			// ActionNotAllowedException block all reach the Throwable overload with AID_EXCEPTION.
			this.installRequestRejected(e);

		} catch (InstallException e) {
			this.installRequestRejected(e);

		} catch (ActionNotAllowedException e) {
			this.installRequestRejected(e);

		} catch (Throwable e) {
			// Only unexpected throwables are logged at error level here, with the request and the
			// force flag written before the rejection is sent.
			Trace.error(
					this.getClass(),
					theMethodText,
					new StringBuffer().append("Throwable caught.\n\t").append(
							"aPiuTypeInstallRequestEvent: ").append(
							aPiuTypeInstallRequestEvent).append(
							"\n\taForcedInstall: ").append(aForcedInstall)
							.append(e).toString());

			this.installRequestRejected(e);
		}
	}

	/**
	 * Installing of Load Modules based on the information of a delta UPs UCF
	 *
	 * @param aLoadModulesToBeInstalled
	 * @param aPiuTypeInstallRequestEvent
	 * @throws InstallException
	 * @throws InstallOfLoadModulesRejectedException
	 */
	private void installLMsForPiuTypeRequestWhenDeltaUP(
			Collection aLoadModulesToBeInstalled,
			PiuTypeInstallRequestEvent aPiuTypeInstallRequestEvent)
			throws InstallException, InstallOfLoadModulesRejectedException {

		String theMethodText = "installLMsForPiuTypeRequestWhenDeltaUP (Collection aLoadModulesToBeInstalled, PiuTypeInstallRequestEvent aPiuTypeInstallRequestEvent)";

		if (Trace.valid(
				this.getClass(), 20)) {

			Trace.debug(
					this.getClass(),
					20,
					theMethodText,
					new StringBuffer().append("\n\t")
							.append("aLoadModulesToBeInstalled: ").append(
									aLoadModulesToBeInstalled).append("\n\t")
							.append("aPiuTypeInstallRequestEvent: ").append(
									aPiuTypeInstallRequestEvent).toString());
		}

		// InstallOfLoadModulesRejectedException and InstallException leave this block unchanged.
		// Any other Throwable is logged and wrapped in an InstallException, so the entry method
		// rejects it through the generic overload.
		try {
			Trace.log1(this.getClass(),
					theMethodText,
					"Collect information of all LMs to be installed from the Delta UP.");

			// Reads the product numbers and revisions of the LMs listed in the delta UP's original
			// UCF, through its document proxy, and matches them with the requested LMs. Below,
			// existingLMs are installed from the delta UP itself and notExistingLMs are looked up
			// in the UPs it is based on.
			LM_ExistenceInformation theLM_ExistenceInformation = this
					.getLM_ExistenceInUP(
							this
									.getDocumentObjectProxyInterface(
											aPiuTypeInstallRequestEvent.upgradePackageOriginalUCF_Path,
											aPiuTypeInstallRequestEvent.upgradePackageDocumentNumber,
											aPiuTypeInstallRequestEvent.upgradePackageDocumentRevision)
									.getLoadModulesProxyInterface()
									.getProductNumberAndRevisionOfLoadModules()
									.getElements(),
							aLoadModulesToBeInstalled);

			// Ordered list of per-UP install batches: the delta UP's batch is added first and the
			// based-on UPs' batches after it, and the loop below installs in this order.
			Collection theUP_LM_InstallInformations = new LinkedList();
			// The delta UP's product data carries only number and revision, unlike the six-value
			// container built in the non-delta path.
			ProductDataContainer theUP_ProductData = new ProductDataContainer(
					aPiuTypeInstallRequestEvent.upgradePackageDocumentNumber,
					aPiuTypeInstallRequestEvent.upgradePackageDocumentRevision);
			// The delta UP batch points at the original UCF path, the same path the proxy above
			// was obtained for, and carries a clone of existingLMs rather than the field itself.
			theUP_LM_InstallInformations.add(
					new UP_LM_InstallInformation(
							theUP_ProductData,
							aPiuTypeInstallRequestEvent.ftpServerInformation,
							(Collection) theLM_ExistenceInformation.existingLMs
									.clone(),
							new File(
									aPiuTypeInstallRequestEvent.upgradePackageOriginalUCF_Path)));

			//Remove used proxy objects.
			this.removeDocumentObjects(
					aPiuTypeInstallRequestEvent.upgradePackageDocumentNumber,
					aPiuTypeInstallRequestEvent.upgradePackageDocumentRevision);

			//If all LMs are defined within the incoming delta UP's further handling is not needed
			if (!theLM_ExistenceInformation.notExistingLMs.isEmpty()) {
				// Only reached when some requested LMs are missing from the delta UP; otherwise
				// the single delta batch is all that is installed.
				Trace
						.log1(
								this.getClass(),
								theMethodText,
								"Collects information of all LMs to be installed from the Delta UP based on UP's.");

				// The delta UP's own MO is needed to learn which UPs it was built on.
				UpgradePackageMoExtended theUpgradePackageMO_Extended = ServiceFinder
						.getUpgradePackageMO_HandlerInterface()
						.getUpgradePackageMo(
								aPiuTypeInstallRequestEvent.upgradePackageDocumentNumber,
								aPiuTypeInstallRequestEvent.upgradePackageDocumentRevision);

				//If no UP MO was found the installation is aborted
				if (theUpgradePackageMO_Extended == null) {
					Trace
							.info(
									this.getClass(),
									theMethodText,
									new StringBuffer()
											.append(
													"The delta UP MO with product data below was not found (aborting the installation).\n\t")
											.append("Product no: ")
											.append(
													aPiuTypeInstallRequestEvent.upgradePackageDocumentNumber)
											.append("\n\t")
											.append("Product rev: ")
											.append(
													aPiuTypeInstallRequestEvent.upgradePackageDocumentRevision)
											.append("\n\t")
											.append("aLoadModulesToBeInstalled: ")
											.append(aLoadModulesToBeInstalled)
											.append("\n\t")
											.append(
													"aPiuTypeInstallRequestEvent: ")
											.append(
													aPiuTypeInstallRequestEvent)
											.toString());

					// A missing UP MO throws InstallException, which the catch below rethrows
					// unchanged, so the request is rejected with AID_EXCEPTION before any batch is
					// installed.
					throw new InstallException(
							new StringBuffer()
									.append("Class name: ")
									.append(this.getClass().getName())
									.append("\n\t")
									.append(theMethodText)
									.append(
											"\n\tThe delta UP MO with product data below was not found (aborting the installation).")
									.append("\n\t")
									.append("Product no: ")
									.append(
											aPiuTypeInstallRequestEvent.upgradePackageDocumentNumber)
									.append("\n\t").append("Product rev: ")
									.append(
											aPiuTypeInstallRequestEvent.upgradePackageDocumentRevision)
									.append("\n\t").append(
											"aLoadModulesToBeInstalled: ")
									.append(aLoadModulesToBeInstalled).append(
											"\n\t").append(
											"aPiuTypeInstallRequestEvent: ")
									.append(aPiuTypeInstallRequestEvent)
									.toString());
				}

				/**
				 * Determine UPs used to construct delta UP based on theUP_MO_Extended.
				 * Collect information of all LMs to be installed from the all delta UPs in
				 * the chain.
				 */
				Collection theUP_LM_PD_Informations = this
						.collectUP_LMsInformation(theUpgradePackageMO_Extended
								.getBasedOnUpgradePackagesAsProductDatas(null),
								theLM_ExistenceInformation.notExistingLMs);

				// Appended after the delta UP batch, so the delta UP's own LMs are installed
				// before those taken from the based-on UPs, in the order collectUP_LMsInformation
				// returned them.
				theUP_LM_InstallInformations.addAll(theUP_LM_PD_Informations);

				Trace.log1(this.getClass(), theMethodText, new StringBuffer()
						.append("theUP_LMsInformations: ").append(
								theUP_LM_PD_Informations).append("\n\t").append(
								"theUP_LM_InstallInformations: ").append(
								theUP_LM_InstallInformations).toString());

			}

			//Notify listeners about the progress
			this.sendProgressTotal(
					aPiuTypeInstallRequestEvent.upgradePackageDocumentNumber,
					aPiuTypeInstallRequestEvent.upgradePackageDocumentRevision,
					new File(
							aPiuTypeInstallRequestEvent.upgradePackageUCF_Path),
					aLoadModulesToBeInstalled);

			// Batches are installed one after another; an exception from any batch stops the loop,
			// so later batches are not installed.
			Iterator iter = theUP_LM_InstallInformations.iterator();
			UP_LM_InstallInformation theUP_LM_InstallInformation = null;
			// Counts only batches that actually install something, because the increment sits
			// inside the emptiness check. Example: batches delta (empty), A (3 LMs), B (1 LM) are
			// installed as number 1 for A and 2 for B.
			int theUPWithLMsCouter = 0;
			while (iter.hasNext()) {

				// Each entry is a UP_LM_InstallInformation holding the product data, UCF path, FTP
				// server information and the LMs to install from that UP.
				theUP_LM_InstallInformation = (UP_LM_InstallInformation) iter
						.next();

				Trace.log1(this.getClass(), theMethodText, new StringBuffer()
						.append(
								"Installing load modules from the UP with product data:").append(
								"\n\t").append("Product number: ").append(
								theUP_LM_InstallInformation.upProductData
										.getNumber()).append("\n\t").append(
								"Product revision: ").append(
								theUP_LM_InstallInformation.upProductData
										.getRevision()).toString());

				// If no load modules is to be installed from the UCF don't start
				// installing them!
				if (!theUP_LM_InstallInformation.lmsToBeInstalled.isEmpty()) {
					// Prefix increment, so the first non-empty batch passes 1 to
					// InstallCoordinator.
					this.installLoadModules(
							theUP_LM_InstallInformation.upProductData,
							theUP_LM_InstallInformation.ucfPath,
							theUP_LM_InstallInformation.lmsToBeInstalled,
							theUP_LM_InstallInformation.ftpServerInformation,
							//Which UP in the order of delta UPs carrying load modules is this?
							++theUPWithLMsCouter);
				}
			}
			// Reached only when every non-empty batch was installed without an exception.
			Trace.log1(
					this.getClass(),
					theMethodText,
					"All required load modules have been installed.");

		} catch (InstallOfLoadModulesRejectedException e) {
			// Both types are rethrown as they are, so the entry method's catch blocks still see
			// their runtime type. Failures from InstallCoordinator other than
			// InstallOfLoadModulesRejectedException already arrive here wrapped as
			// InstallException by installLoadModules.
			throw e;
		} catch (InstallException e) {
			throw e;
		} catch (Throwable e) {
			Trace
					.error(
							this.getClass(),
							theMethodText,
							new StringBuffer().append("Throwable caught.\n\t")
									.append("aLoadModulesToBeInstalled: ")
									.append(aLoadModulesToBeInstalled).append(
											"\n\t").append(
											"aPiuTypeInstallRequestEvent: ")
									.append(aPiuTypeInstallRequestEvent)
									.toString(), e);

			throw new InstallException(
					new StringBuffer().append("Class name: ").append(
							this.getClass().getName()).append("\n\t").append(
							theMethodText).append("\n\t").append(
							"Throwable caught.").append("\n\t").append(
							"aLoadModulesToBeInstalled: ").append(
							aLoadModulesToBeInstalled).append("\n\t").append(
							"aPiuTypeInstallRequestEvent: ").append(
							aPiuTypeInstallRequestEvent).append("\n\t").append(
							"Original Throwable: ").append(e)
							.toString());
		}
	}

	/**
	 * From the piuType collect all LMs that needs to be installed. The
	 * repertoires are the connected repertoires of the SwAllocation MOs if the
	 * UP is of HW sensitive type, else all Repertoire MOs are used.
	 *
	 * If the aForcedInstalled is set to true all LMs will be initiated for
	 * installation. Else only LMs that not yet are installed will be initiated.
	 *
	 * @param aPiuTypeInstallRequestEvent
	 * @param aForcedInstall
	 * @return Collection containing the product numbers and revisions of the
	 *         load modules selected according to above mentioned rules.
	 * @throws InstallException
	 * @throws InstallRejectedPiuTypeNotReferencedException
	 */
	private Collection getLoadModulesNeededToBeInstalled(
			PiuTypeInstallRequestEvent aPiuTypeInstallRequestEvent,
			boolean aForcedInstall) throws InstallException,
			InstallRejectedPiuTypeNotReferencedException {

		String theMethodText = "getLoadModulesNeededToBeInstalled(PiuTypeInstallRequestEvent aPiuTypeInstallRequestEvent, boolean aForcedInstall)";

		if (
				Trace.valid(this.getClass(), 20)) {

			Trace.debug(this.getClass(), 20, theMethodText,
					new StringBuffer().append("aPiuTypeInstallRequestEvent: ")
							.append(aPiuTypeInstallRequestEvent).append(
									"\n\taForcedInstall: ").append(
									aForcedInstall).toString());
		}

		try {
			// The UP type is taken from the current UP on the configuration version MO, not from
			// the request; the entry method has already checked that the two UPs are the same.
			ActualTypeOfUP theActualTypeOfUP_At_Installation = ActualTypeOfUP
					.getInstance(ServiceFinder
							.getConfigurationVersionMO_HandlerInterface()
							.getCurrentUpgradePackage(null)
							.getActualTypeOfUP(null));

			Collection theRepertoireMoSUs = null;
			RepertoireMO_HandlerInterface theRepertoireMoHandler = ServiceFinder
					.getRepertoireMO_HandlerInterface();
			// For a HW sensitive UP only repertoires connected to SwAllocation MOs are searched;
			// otherwise every Repertoire MO is.
			if (
					theActualTypeOfUP_At_Installation.isHW_Sensitive()) {
				theRepertoireMoSUs = ServiceFinder
						.getSwAllocationMO_HandlerInterface()
						.getConnectedRepertoires(null);
			} else {
				theRepertoireMoSUs = theRepertoireMoHandler
						.getRepertoireMOs();
			}

			LoadModuleMO_HandlerInterface theLoadModuleMO_HandlerInterface = ServiceFinder
					.getLoadModuleMO_HandlerInterface();
			//Collection of LoadModuleMoSUs
			Collection theLMsConnectedToPiuType = theRepertoireMoHandler
					.getReferencedLoadModules(
							theActualTypeOfUP_At_Installation,
							theRepertoireMoSUs,
							aPiuTypeInstallRequestEvent.piuTypeMoSU_Access);

			if (
					aForcedInstall) {
				// A forced install converts every referenced LM to its product number and
				// revision, regardless of its current state.
				Collection theLM_MosToBeInstalled = theLoadModuleMO_HandlerInterface
						.getProductNumberAndRevisionsForLoadModules(theLMsConnectedToPiuType);

				if (
						Trace.valid(this.getClass(), 21)) {

					Trace
							.debug(
									this.getClass(),
									21,
									theMethodText,
									new StringBuffer()
											.append("RETURNS - theLMsConnectedToPiuType (the LMs To Be Installed): ")
											.append(theLM_MosToBeInstalled)
											.toString());
				}

				return theLM_MosToBeInstalled;
			}

			// Only LMs that are not yet installed are collected.
			Collection theLM_MosToBeInstalled = theLoadModuleMO_HandlerInterface
					.getProductNumberAndRevisionsForLoadModules(this
							.getNotInstalledLMs(theLMsConnectedToPiuType));

			if (
					Trace.valid(this.getClass(), 21)) {

				Trace.debug(this.getClass(), 21, theMethodText,
						new StringBuffer().append("RETURNS - theLMsToBeInstalled: ").append(theLM_MosToBeInstalled).toString());
			}

			// Non-forced result: only LMs whose state was NotInstalled, possibly an empty
			// collection.
			return theLM_MosToBeInstalled;

		} catch (PiuTypeNotReferencedException e) {
			// Converted so that the entry method reports it through its own overload, with action
			// id 866, instead of the generic one.
			throw new InstallRejectedPiuTypeNotReferencedException(e.toString());

		} catch (Throwable e) {
			// Anything else, including a NullPointerException from a handler lookup that returned
			// null, is logged and wrapped in InstallException.
			Trace.error(this.getClass(), theMethodText, new StringBuffer().append("Throwable caught.\n\t").append("aPiuTypeInstallRequestEvent: ").append(aPiuTypeInstallRequestEvent).append("\n\t").append("aForcedInstall: ").append(aForcedInstall).toString(), e);
			throw new InstallException(new StringBuffer().append("Class name: ").append(this.getClass().getName()).append("\n\t").append(theMethodText).append("\n\t").append("Throwable caught.").append("\n\t").append("aPiuTypeInstallRequestEvent: ").append(aPiuTypeInstallRequestEvent).append("\n\t").append("aForcedInstall: ").append(aForcedInstall).append("\n\t").append("Original Throwable: ").append(e).toString());
		}
	}

	/**
	 * From the given collection of LoadModuleMoSUS select all that not are
	 * installed and return the result.
	 *
	 * @param aLoadModules
	 * @return Instances of LoadModuleMoSUs having LoadModuleState = NotInstalled
	 * @throws InstallException
	 */
	private Collection getNotInstalledLMs(Collection aLoadModules)
			throws InstallException {
		String theMethodText = "getNotInstalledLMs ( Collection aLoadModules )";

		if (
				Trace.valid(this.getClass(), 20)) {

			Trace.debug(this.getClass(), 20, theMethodText, new StringBuffer().append("aLoadModules: ").append(aLoadModules).toString());
		}

		try {
			// An empty input yields an empty set; a null input throws at this line and ends as an
			// InstallException.
			Iterator iter = aLoadModules.iterator();
			LoadModuleMoSU_Access theLM_MoSU_Access = null;
			// A HashSet, so the result has no defined order and an element equal to one already
			// added is kept only once.
			Collection theLM_MOsNotInstalled = new HashSet();
			LoadModuleMO_HandlerInterface theLoadModuleMO_HandlerInterface = ServiceFinder.getLoadModuleMO_HandlerInterface();

			LoadModuleState theState = null;
			while (iter.hasNext()) {

				// Each element must be a LoadModuleMoSU_Access; any other type fails the cast and
				// the whole call ends as an InstallException.
				theLM_MoSU_Access = (LoadModuleMoSU_Access)iter.next();

				theState = theLoadModuleMO_HandlerInterface.getLoadModuleState(theLM_MoSU_Access, null);
				// Only the NotInstalled state qualifies and every other state is skipped. A null
				// state throws a NullPointerException that is wrapped as InstallException.
				if (theState.equals(LoadModuleState.NotInstalled)) {

					theLM_MOsNotInstalled.add(theLM_MoSU_Access);
				}
			}

			if (
					Trace.valid(this.getClass(), 21)) {

				Trace.debug(this.getClass(), 21, theMethodText, new StringBuffer().append("RETURNS - theLM_MOsNotInstalled: ").append(theLM_MOsNotInstalled).toString());
			}

			// The set holds the access objects themselves; the caller converts them to product
			// numbers and revisions.
			return theLM_MOsNotInstalled;

		} catch (Throwable e) {
			Trace.error(this.getClass(), theMethodText, new StringBuffer().append("Throwable caught.\n\t").append("aLoadModules: ").append(aLoadModules).toString(), e);

			throw new InstallException(new StringBuffer().append("Class name: ").append(this.getClass().getName()).append("\n\t").append(theMethodText).append("\n\t").append("Throwable caught.").append("\n\t").append("aLoadModules: ").append(aLoadModules).append("\n\t").append("Original Throwable: ").append(e).toString());
		}
	}

	/**
	 * Only allowed to invoke the action when receiving a request for install of
	 * an UP being the current UP.
	 *
	 * @throws ActionNotAllowedException
	 * @throws InstallException
	 */
	private void verifyAllowedToInvokeThisAction(
			PiuTypeInstallRequestEvent aPiuTypeInstallRequestEvent)
			throws ActionNotAllowedException, InstallException {

		String theMethodText = "verifyAllowedToInvokeThisAction ( PiuTypeInstallRequestEvent aPiuTypeInstallRequestEvent )";

		if (
				Trace.valid(this.getClass(), 20)) {

			Trace.debug(this.getClass(), 20, theMethodText, new StringBuffer().append("aPiuTypeInstallRequestEvent: ").append(aPiuTypeInstallRequestEvent).toString());
		}

		try {

			Trace.log1(this.getClass(), theMethodText, "Verify that it is allowed to request for install of load modules for given PiuType MO on this UP MO.");

			// Get the current UP MO
			UpgradePackageMoExtended theCurrentUpgradePackageMO_Extended = ServiceFinder
					.getConfigurationVersionMO_HandlerInterface()
					.getCurrentUpgradePackage(null);

			// Both sides are built as ProductNumberAndRevision, so the check rests on that class's
			// equals. A null current UP fails here with a NullPointerException and is reported as
			// InstallException, not as a refusal.
			ProductNumberAndRevision theMainUP_ProductNumberAndRevision = new ProductNumberAndRevision(
					theCurrentUpgradePackageMO_Extended
							.getDocumentNumber(null),
					theCurrentUpgradePackageMO_Extended
							.getDocumentRevision(null));
			ProductNumberAndRevision theReferencedUP_ProductNumberAndRevision = new ProductNumberAndRevision(
					aPiuTypeInstallRequestEvent.upgradePackageDocumentNumber,
					aPiuTypeInstallRequestEvent.upgradePackageDocumentRevision);

			// Verify that received UP is equal to the current UP
			if (!theReferencedUP_ProductNumberAndRevision
					.equals(theMainUP_ProductNumberAndRevision)) {

				Trace
						.log1(
								this.getClass(),
								theMethodText,
								new StringBuffer()
										.append("Not allowed to invoke action 'piuTypeInstall' on an Upgrade Package MO that is not the current active UP.")
										.append("\n\t").append(
												"Current Upgrade Package MO: ")
										.append(
												theMainUP_ProductNumberAndRevision)
										.append("\n\t").append(
												"Installin Upgrade package MO: ")
										.append(
												theReferencedUP_ProductNumberAndRevision)
										.toString());

				// A request for any UP other than the current one is refused with
				// ActionNotAllowedException before any LM is looked up. The catch below rethrows
				// it unwrapped so the entry method reports it.
				throw new ActionNotAllowedException(
						new StringBuffer()
								.append("Not allowed to invoke action 'piuTypeInstall' on an Upgrade Package MO that is not the current active UP.")
								.append("\n\t").append(
										"Current Upgrade Package MO: ").append(
										theMainUP_ProductNumberAndRevision)
								.append("\n\t").append(
										"Installing Upgrade package MO: ")
								.append(
										theReferencedUP_ProductNumberAndRevision)
								.toString());
			}

		} catch (ActionNotAllowedException e) {
			throw e;
		} catch (Throwable e) {
			Trace
					.error(
							this.getClass(),
							theMethodText,
							new StringBuffer()
									.append(
											"Throwable caught.aPiuTypeInstallRequestEvent: ")
									.append(aPiuTypeInstallRequestEvent)
									.toString(), e);

			throw new InstallException(
					new StringBuffer().append("Class name: ").append(
							this.getClass().getName()).append("\n\t").append(
							theMethodText).append("\n\t").append(
							"Throwable caught.").append("\n\t").append(
							"aPiuTypeInstallRequestEvent: ").append(
							aPiuTypeInstallRequestEvent).append("\n\t").append(
							"Original Throwable: ").append(e)
							.toString());
		}
	}

	/**
	 * Perform the installation of load modules situated on one UP.
	 *
	 * @param anUP_ProductData
	 * @param anUCF_Path
	 * @param aLoadModulesToBeInstalled
	 * @param anFTP_ServerInformation
	 * @param anUPWithLMsCouner
	 * @throws InstallException
	 * @throws InstallOfLoadModulesRejectedException
	 */
	private void installLoadModules(ProductDataContainer anUP_ProductData,
			File anUCF_Path, Collection aLoadModulesToBeInstalled,
			FTP_ServerInformation anFTP_ServerInformation,
			int anUPWithLMsCouner) throws InstallException,
			InstallOfLoadModulesRejectedException {

		if (
				Trace.valid(this.getClass(), 20)) {

			Trace
					.debug(
							this.getClass(),
							20,
							"installLoadModules (ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation",
							new StringBuffer().append("\n\t").append(
									"anUP_ProductData: ").append(
									anUP_ProductData).append("\n\t").append(
									"anUCF_Path: ").append(anUCF_Path).append(
									"\n\t").append(
									"aLoadModulesToBeInstalled: ").append(
									aLoadModulesToBeInstalled).append("\n\t")
									.append("aFTP_ServerInformation: ").append(
											anFTP_ServerInformation).append(
											"\n\t").append(
											"anUPWithLMsCouner: ").append(
											anUPWithLMsCouner).toString());
		}

		try {
			// A new InstallCoordinator is created per UP batch, so no coordinator held by this
			// class carries state from one batch to the next.
			InstallCoordinator theInstallCoordinator = new InstallCoordinator();

			theInstallCoordinator.installLoadModules(anUP_ProductData, anUCF_Path,
					aLoadModulesToBeInstalled, anFTP_ServerInformation, anUPWithLMsCouner);

		} catch (InstallOfLoadModulesRejectedException e) {
			// Passed through so callers can tell it apart from other failures, which are logged
			// and wrapped in InstallException below.
			throw e;

		} catch (Throwable e) {
			Trace.error(
					this.getClass(),
					"installLoadModules (ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)",
					new StringBuffer().append("Throwable caught.\n\t").append(
							"anUP_ProductData: ").append(anUP_ProductData)
							.append("\n\t").append("anUCF_Path: ").append(
									anUCF_Path).append("\n\t").append(
									"aLoadModulesToBeInstalled: ").append(
									aLoadModulesToBeInstalled).append("\n\t")
							.append("aFTP_ServerInformation: ").append(
									anFTP_ServerInformation).toString(), e);

			throw new InstallException(
					new StringBuffer()
							.append("Class name: ")
							.append(this.getClass().getName())
							.append(
									"method: installLoadModules (ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)")
							.append("\n\t")
							.append("anUP_ProductData: ")
							.append(anUP_ProductData)
							.append("\n\t")
							.append("anUCF_Path: ")
							.append(anUCF_Path)
							.append("\n\t")
							.append("aLoadModulesToBeInstalled: ")
							.append(aLoadModulesToBeInstalled)
							.append("\n\t")
							.append("aFTP_ServerInformation: ")
							.append(anFTP_ServerInformation)
							.append("\n\t")
							.append("Origin Throwable data: ")
							.append(e)
							.toString());
		}
	}

	/**
	 * Every rejection overload sends the same two messages in the same order. First comes a
	 * progress ActionEvent whose source is an exception carrying the failure text, with an action
	 * id. Then comes an InstallRejectedEvent as the response to the request. This one uses
	 * AID_FTP_SERVER_ERROR.
	 */
	private void installRequestRejected(
			InstallRejectedFTP_ServerNotAccessibleException aThrowable) {

		UpgradeCoordinator.instance().installProgressInformation(
			new ActionEvent(
					new InstallOfLoadModulesRejectedException(aThrowable
							.toString()),
					UpgradePackageConst.AID_FTP_SERVER_ERROR,
					"--"));
		
		//Send rejection for the action
		UpgradeCoordinator.instance().installResponse(new InstallRejectedEvent( this ));
	}

	/**
	 * Unlike the other overloads, the progress source is a GetFileException naming the LM that
	 * failed, and the failure text goes in the event's third argument instead of the "--" the
	 * others pass.
	 */
	private void installRequestRejected(
			InstallRejectedGetLoadModuleFileException aThrowable) {

		UpgradeCoordinator.instance()
				.installProgressInformation(
						new ActionEvent(
							new GetFileException("Load module file not found on FTP server",
									aThrowable.getFailedToInstallLoadModule()),
							UpgradePackageConst.AID_GET_FILE_ERROR,
							aThrowable.toString()));
		
		//Send rejection for the action
		UpgradeCoordinator.instance().installResponse(new InstallRejectedEvent( this ));
	}

	/**
	 * Same two messages as the other overloads, with action id AID_INSUFFICIENT_DISKSPACE.
	 */
	private void installRequestRejected(
			InstallRejectedInsufficientDiskSpaceException aThrowable) {

		UpgradeCoordinator.instance().installProgressInformation(
				new ActionEvent(
					new InstallOfLoadModulesRejectedException(aThrowable
							.toString()),
					UpgradePackageConst.AID_INSUFFICIENT_DISKSPACE,
					"--"));
		
		//Send rejection for the action
		UpgradeCoordinator.instance().installResponse(new InstallRejectedEvent( this ));
	}

	/**
	 * Same two messages, with the action id written as the literal 866 rather than a
	 * UpgradePackageConst constant.
	 */
	private void installRequestRejected(
			InstallRejectedPiuTypeNotReferencedException aThrowable) {

		UpgradeCoordinator.instance().installProgressInformation(
			new ActionEvent(
					new InstallOfLoadModulesRejectedException(aThrowable
							.toString()),
					866,
					"--"));
		
		//Send rejection for the action
		UpgradeCoordinator.instance().installResponse(new InstallRejectedEvent( this ));
	}

	/**
	 * Fallback for every failure without its own overload, including InstallException,
	 * ActionNotAllowedException and unexpected throwables; it reports AID_EXCEPTION.
	 */
	private void installRequestRejected(Throwable aThrowable) {

		UpgradeCoordinator.instance().installProgressInformation(
			new ActionEvent(
					new InstallOfLoadModulesRejectedException(aThrowable
							.toString()),
					UpgradePackageConst.AID_EXCEPTION,
					"--"));
		//Send rejection for the action
		UpgradeCoordinator.instance().installResponse(new InstallRejectedEvent( this ));
	}
}
