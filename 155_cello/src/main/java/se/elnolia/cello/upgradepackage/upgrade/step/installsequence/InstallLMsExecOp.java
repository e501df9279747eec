/*
 * Runs the install step of an upgrade package: it verifies the request, prepares the control file
 * once, picks the load modules to install, installs them and then records the result. execute()
 * drives everything. verifyInstall returns the identifiers of mismatched load modules, and
 * prepareControlFile fills the shared InitUP_Information. Then either the master path inside
 * execute() or installDeltaUP_LoadModules builds the list: determineTheLoadModulesToBeInstalled
 * for soft installs, or the full or hardware-required list for forced installs. After
 * installLoadModules, allLoadModulesInstalled copies the transformed UCF to the package's UCF
 * path, creates shadow load module MOs, reserves the MOs and fires type-of-UP property changes.
 * Each outcome, success or failure, is reported to UpgradeCoordinator through an ActionEvent, and
 * failures are then rethrown as ExecuteableOperationException.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.installsequence;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationInterface;
import se.elnolia.cello.upgradepackage.install.InitUP_Information;
import se.elnolia.cello.upgradepackage.install.InstallBaseHandler;
import se.elnolia.cello.upgradepackage.install.InstallCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallException;
import se.elnolia.cello.upgradepackage.install.InstallOfLoadModulesCancelledException;
import se.elnolia.cello.upgradepackage.install.InstallOfLoadModulesRejectedException;
import se.elnolia.cello.upgradepackage.install.InstallRejectedFTP_ServerNotAccessibleException;
import se.elnolia.cello.upgradepackage.install.InstallRejectedGetLoadModuleFileException;
import se.elnolia.cello.upgradepackage.install.InstallRejectedIP_AddressException;
import se.elnolia.cello.upgradepackage.install.InstallRejectedInsufficientDiskSpaceException;
import se.elnolia.cello.upgradepackage.install.InstallRejectedLoadListFileException;
import se.elnolia.cello.upgradepackage.install.LM_ExistenceInformation;
import se.elnolia.cello.upgradepackage.install.MergeControlFileException;
import se.elnolia.cello.upgradepackage.install.UP_AndLM_Information;
import se.elnolia.cello.upgradepackage.install.UP_LM_InstallInformation;
import se.elnolia.cello.upgradepackage.install.UP_LoadModulesRelationInformation;
import se.elnolia.cello.upgradepackage.install.UpgradePackageControlFileTransformer;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.install.event.InstalledTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.verify.InstallVerifier;
import se.elnolia.cello.upgradepackage.install.verify.InstallVerifyException;
import se.elnolia.cello.upgradepackage.install.verify.event.ConfigurationMissmatchForLM;
import se.elnolia.cello.upgradepackage.install.verify.event.VerifyRejectedEvent;
import se.elnolia.cello.upgradepackage.install.verify.event.VerifyResponseEvent;
import se.elnolia.cello.upgradepackage.main.exception.FtpServerNotAccessibleException;
import se.elnolia.cello.upgradepackage.main.exception.GetFileException;
import se.elnolia.cello.upgradepackage.main.exception.InsufficientDiskspaceException;
import se.elnolia.cello.upgradepackage.main.exception.IpAddressException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.event.ActivatedTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.CalculationOfLMsToBeInstalled;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.file.FileCopyException;
import se.elnolia.cello.upgradepackage.util.file.FileHandler;
import se.elnolia.cello.upgradepackage.util.file.FileNotExistException;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapterException;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.ReserveLoadModulesException;
import se.elnolia.cello.upgradepackage.util.nsi.NSI_AdapterNoNodeTypeListFoundException;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Installs the load modules of an upgrade package, reserves the load module MO's
 * and notifies concerned subsystems about the installed/activated type of UP.
 * On success and failure the UpgradeCoordinator is informed.
 * Handles both master (complete) and delta upgrade packages.
 */
public class InstallLMsExecOp extends InstallBaseHandler  
implements ExecuteableOperationInterface {

	/**
	 * Information about the upgrade package to be installed.
	 */
	private InitUP_Information myInitUP_Information = null;

	/**
	 * Indicates if a forced install has been requested.
	 */
	private boolean myIsForcedInstallRequest = false;

	/**
	 * Constructor
	 * @param anInitUP_Information
	 * @param anIsForcedInstallRequest
	 */
	public InstallLMsExecOp(InitUP_Information anInitUP_Information,
			boolean anIsForcedInstallRequest) {
		// The base constructor runs first. The two arguments are only stored here and are read
		// later by execute(), so creating the operation does no install work.
		super();
		// execute() both reads and updates this object: it supplies the install request event and
		// receives the prepared UP and load module information for the later steps.
		myInitUP_Information = anInitUP_Information;
		// In both the master and delta paths, true installs every listed or hardware-required load
		// module. False installs only the modules the node lacks or has in a faulty state.
		myIsForcedInstallRequest = anIsForcedInstallRequest;
	}

	/**
	 * Executes installation work steps associated with this operation object.
	 * 
	 * @throws ExecuteableOperationException Execution fails
	 */
	public void execute() throws ExecuteableOperationException {
		// Steps run in a fixed order: progress notice, verification, one-time UCF preparation,
		// load module selection, installation, post-install bookkeeping and the final report to
		// UpgradeCoordinator. Each step reads what earlier steps stored in myInitUP_Information,
		// so reordering them would give later steps missing data.
		Trace.log1(getClass(), "execute()", "Execution of operation InstallLMs");

		// In the master path this variable is overwritten with the selected list. In the delta
		// path it stays this empty Vector, because installDeltaUP_LoadModules keeps its own list,
		// so a handler that prints it shows an empty list for delta packages.
		Collection theLoadModulesToBeInstalled = new Vector(); // Needs to be defined here because it is reused when an exception occurs.

		try	{
			Trace.log1(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", "Verification of the Upgrade package is executed from an installation perspective.");

			/*
			 * Send progress information that the calculation has started.
			 */
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new CalculationOfLMsToBeInstalled(this));

			/*
			 * The verification throws InstallVerifyException in case of problems, which aborts the install.
			 * theFaultyLoadModuleIdentifiers holds the ProductNumberAndRevision objects of load modules for which configuration missmatches were detected.
			 */
			Vector theFaultyLoadModuleIdentifiers = verifyInstall(myInitUP_Information.getUP_InstallRequestEvent());

			// If verification rejected the package for lack of disk space, the resulting
			// InstallVerifyException has already left the try block for its handler below, so
			// reaching here means no such rejection occurred.
			Trace.log1(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", "Find out which load modules that need to be installed.");

			// The control file is prepared only once per InitUP_Information. When an earlier run
			// already prepared it, the stored UP_AndLM_Information is reused and the transformer
			// is not called again.
			if ( ! myInitUP_Information.isUCF_Prepared()) {
				UP_AndLM_Information theUP_AndLM_Information = prepareControlFile(myInitUP_Information.getUP_InstallRequestEvent());				
				// Storing the result here is what makes the getUP_AndLM_Information() calls below
				// read the freshly prepared data, including the delta flag checked next.
				myInitUP_Information.setUP_AndLM_Information(theUP_AndLM_Information);
			}

			/*
			 * Check it's a delta or master UP.
			 */
			if (myInitUP_Information.getUP_AndLM_Information().isDelta) {
				/*
				 * It's a delta.
				 */
				installDeltaUP_LoadModules(myInitUP_Information.getUP_AndLM_Information(), myInitUP_Information.getUP_InstallRequestEvent(), myIsForcedInstallRequest, theFaultyLoadModuleIdentifiers);
			}
			else {
				/*
				 * It's the master.
				 */
				UP_LoadModulesRelationInformation theTransformedUP_LoadModulesRelationInformation = myInitUP_Information.getUP_AndLM_Information().transformedUP;
				// Used only to word the trace message; the choice of modules does not depend on
				// it.
				String theSensitivity = "HW Sensitive";

				// In a forced install the faulty identifiers returned by verifyInstall are not
				// consulted. Every module in the chosen list is handed to the installer, whether
				// or not the node already has it.
				if (myIsForcedInstallRequest) {
					// Hardware-sensitive packages narrow the list to the modules that
					// HW_SensitiveAdapter reports as required for the node configuration. Other
					// packages take the whole transformed list.
					if (myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().isHW_Sensitive()) {
						// The NSI check on the HSI variant only changes the trace wording from HW
						// Sensitive to Node Type Specific.
						if (myInitUP_Information.getUP_InstallRequestEvent().getHSI_Variant().isNSI()) {
							theSensitivity = "Node Type Specific";
						}

						/*
						 * All the load modules of the transformed UCF that are required for the node configuration will be installed.
						 */
						Trace.log1(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", new StringBuffer().append("All load modules in the transformed UCF that are required, from a ").append(theSensitivity).append(" point of view, will be installed (forced install).").append("\n\tUP Type: ").append(myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().getDescription()).toString());

						// The adapter reads the transformed UCF with the UP's product number and
						// revision. The master path passes false as the last argument, while the
						// delta path passes true. The result is used unfiltered, so modules
						// already installed are installed again.
						HW_SensitiveAdapter theHW_SensitiveAdapter = new HW_SensitiveAdapter();
						theLoadModulesToBeInstalled = theHW_SensitiveAdapter.getRequiredLoadModules(
								theTransformedUP_LoadModulesRelationInformation.ucfPath, 
								theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getNumber(), 
								theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getRevision(),
								false
						);
					}
					else { // Normal UP.
						/*
						 * All the LMs of the transformed UCF will be installed.
						 */
						Trace.log1(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", new StringBuffer().append("All load modules in the transformed UCF will be installed (forced install).\n\tUP Type: ").append(myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().getDescription()).toString());
						// The transformed list is a Vector, since the soft branch passes it where
						// a Vector is required, and Vector.clone returns a shallow copy. Later
						// changes to the selection therefore cannot alter the list kept in the
						// transformed UP information, which the post-install steps still need in
						// full.
						theLoadModulesToBeInstalled = (Collection)theTransformedUP_LoadModulesRelationInformation.productNumberAndRevisionForLoadModules.clone();
					}
				} // if (myIsForcedInstallRequest)
				else {
					/*
					 * Normal install.
					 */
					if (myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().isHW_Sensitive()) {
						// As in the forced branch, this check only decides the trace wording.
						if (myInitUP_Information.getUP_InstallRequestEvent().getHSI_Variant().isNSI()) {
							theSensitivity = "Node Type Specific";
						}

						/*
						 * Only the load modules in the complete UCF that are required for the current HW configuration and missing on the node will be installed.
						 */

						Trace.log1(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", new StringBuffer().append(
								"Only load modules in the transformed/complete UCF that are required and missing on the node, from a "
						).append(theSensitivity).append(" point of view, will be installed (soft install).").append("\n\tUP Type: ").append(myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().getDescription()).toString());

						// The soft install starts from the same hardware-required list as the
						// forced branch, then filters it against the node's current state.
						HW_SensitiveAdapter theHW_SensitiveAdapter = new HW_SensitiveAdapter();
						theLoadModulesToBeInstalled = theHW_SensitiveAdapter.getRequiredLoadModules(
								theTransformedUP_LoadModulesRelationInformation.ucfPath, 
								theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getNumber(), 
								theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getRevision(),
								false
						);

						// getRequiredLoadModules returns a Collection, but
						// determineTheLoadModulesToBeInstalled takes a Vector, hence the copy. The
						// result keeps the modules that are missing, not installed or in a wrong
						// file state, plus needed faulty ones from verification.
						theLoadModulesToBeInstalled = determineTheLoadModulesToBeInstalled(new Vector(theLoadModulesToBeInstalled), theFaultyLoadModuleIdentifiers, myInitUP_Information.getUP_AndLM_Information());
					}
					else { // Normal UP.
						/*
						 * Only load modules missing on the node, in the transformed UCF, will be installed.
						 */
						Trace.log1(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", new StringBuffer().append("Only load modules that are missing on the node, in the transformed/complete UCF, will be installed (soft install).\n\tUP Type: ").append(myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().getDescription()).toString());

						// For a normal package the whole transformed list is the needed list, so
						// every module it names is checked against the node. Example: for a list
						// A, B and C where only B lacks an MO, the result is B, plus A or C if
						// verification flagged them and they were not already chosen.
						theLoadModulesToBeInstalled = determineTheLoadModulesToBeInstalled(theTransformedUP_LoadModulesRelationInformation.productNumberAndRevisionForLoadModules, theFaultyLoadModuleIdentifiers, myInitUP_Information.getUP_AndLM_Information());
					}
				}

				// The master path passes an empty HashSet as the second collection, so the
				// announced progress total is built from the selected modules alone. With nothing
				// selected, it is built from an empty list.
				sendProgressTotal(theTransformedUP_LoadModulesRelationInformation.productDataOfUP, theTransformedUP_LoadModulesRelationInformation.ucfPath, theLoadModulesToBeInstalled, new HashSet());

				// An empty selection skips the installer, but the post-install steps below still
				// run. The UCF copy, shadow MOs, reservation and type events therefore happen even
				// when every module was already on the node.
				if (!theLoadModulesToBeInstalled.isEmpty()) {
					// The counter argument is fixed at 1 because the master path installs from one
					// package only; the delta path numbers each package it takes modules from.
					installLoadModules(theTransformedUP_LoadModulesRelationInformation.productDataOfUP, theTransformedUP_LoadModulesRelationInformation.ucfPath, theLoadModulesToBeInstalled, myInitUP_Information.getUP_InstallRequestEvent().ftpServerInformation, 1);
				}

				// This call receives two lists: the complete module list of the transformed UCF,
				// used for shadow MOs and reservation, and the selected list, used as the set
				// installed by this run. Swapping them would shadow or reserve the wrong modules.
				allLoadModulesInstalled(
						new ProductNumberAndRevision(theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getNumber(), theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getRevision()),
						theTransformedUP_LoadModulesRelationInformation.ucfPath, 
						myInitUP_Information.getUP_InstallRequestEvent().upgradePackageUCF_Path, 
						theTransformedUP_LoadModulesRelationInformation.productNumberAndRevisionForLoadModules, 
						myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP(), 
						theLoadModulesToBeInstalled,
						myInitUP_Information.getUP_AndLM_Information().isTranformationFailed,
						myInitUP_Information.getUP_InstallRequestEvent().activatedTypeOfUP
				);

				/*
				 * All required load modules are now installed.
				 * Report to the upgrade coordinator that the installation is completed.
				 */
				int theUpgradeCoordinatorEventCode = 857;

				// MO accesses are looked up for every module of the transformed UCF, not only the
				// installed ones, so the coordinator receives all load modules of the package.
				Collection theLoadModules = ServiceFinder.getLoadModuleMO_HandlerInterface().getLoadModules(theTransformedUP_LoadModulesRelationInformation.productNumberAndRevisionForLoadModules);

				// Passing a presized typed array to toArray yields a LoadModuleMoSU_Access[] with
				// one slot per module. An element of another type would make toArray throw
				// ArrayStoreException, which the Throwable handler below would catch.
				LoadModuleMoSU_Access[] theAllLoadModuleMO_Accesses = (LoadModuleMoSU_Access[])theLoadModules.toArray(new LoadModuleMoSU_Access[theLoadModules.size()]);
				// Success is reported with the MO access array as event source, code 857 and the
				// requested type's selective flag as the string true or false.
				UpgradeCoordinator.instance().installProgressInformation(
						new ActionEvent(
								theAllLoadModuleMO_Accesses, 
								theUpgradeCoordinatorEventCode,
								new Boolean(myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().isSelective()).toString()
						)
				);
			}
		} // try
		catch (InstallRejectedLoadListFileException theInstallRejectedLoadListFileException) {
			// Each handler follows one pattern: an optional debug trace at level 22, a report
			// through installProgressInformation, then a thrown ExecuteableOperationException, so
			// the coordinator learns of the failure before the caller does. Java uses the first
			// matching catch clause and rejects a subclass clause placed after its superclass.
			// Handlers for narrower exception types must therefore stay above wider ones such as
			// InstallException and Throwable.
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has been rejected due to error in the load list or failure during creation of the load list.\n\tThe load modules that were requested to be installed are: \n\tmyInitUP_Information: ").append(myInitUP_Information).
						append("\n\taForcedInstallRequest: ").append(myIsForcedInstallRequest).
						append("\n\tInstallRejectedLoadListFileException message: ").append(theInstallRejectedLoadListFileException).
						append("\n\tErrorInfo: ").append(theInstallRejectedLoadListFileException).toString());

			// A load list failure is reported as a GetFileException with code 890. The exception's
			// error info is both the event detail and the message of the rethrown exception.
			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(new GetFileException("Installation download failed LoadList Error"),890,theInstallRejectedLoadListFileException.getErrorInfo()));
			throw new ExecuteableOperationException(theInstallRejectedLoadListFileException.getErrorInfo());
		} // catch (InstallRejectedLoadListFileException theInstallRejectedLoadListFileException) 
		catch (InstallOfLoadModulesCancelledException theInstallOfLoadModulesCancelledException) {
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has been cancelled (interrupted) due to requested by an operator.\n\tThe load modules that were requested to be installed are: \n\tmyInitUP_Information: ").append(myInitUP_Information).
						append("\n\taForcedInstallRequest: ").append(myIsForcedInstallRequest).
						append("\n\tInstallRejectedLoadListFileException message: ").append(theInstallOfLoadModulesCancelledException).toString());

			// Cancellation is reported with this operation as event source, code 887 and a null
			// detail, while the rejection handlers pass an exception object as source.
			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(this,887, null));
			throw new ExecuteableOperationException(theInstallOfLoadModulesCancelledException.toString());
		} // catch (InstallOfLoadModulesCancelledException theInstallOfLoadModulesCancelledException) 
		catch (InstallRejectedFTP_ServerNotAccessibleException theInstallRejectedFTP_ServerNotAccessibleException) {
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has been rejected due to the FTP server is not accessible.\n\tThe load modules that were requested to be installed are: \n\tmyInitUP_Information: ").append(myInitUP_Information).
						append("\n\taForcedInstallRequest: ").append(myIsForcedInstallRequest).
						append("\n\tInstallRejectedFTP_ServerNotAccessibleException message: ").append(theInstallRejectedFTP_ServerNotAccessibleException).
						append("\n\tErrorInfo: ").append(theInstallRejectedFTP_ServerNotAccessibleException.toString()).toString());

			// The FTP, get-file, IP address and disk space rejections are each mapped to their own
			// exception object and AID constant from UpgradePackageConst, with the caught
			// exception's toString as detail.
			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(new FtpServerNotAccessibleException("Installation download failed Ftp Connect Error"),UpgradePackageConst.AID_FTP_SERVER_ERROR,theInstallRejectedFTP_ServerNotAccessibleException.toString()));
			throw new ExecuteableOperationException(theInstallRejectedFTP_ServerNotAccessibleException.toString());
		} // catch (InstallRejectedFTP_ServerNotAccessibleException theInstallRejectedFTP_ServerNotAccessibleException) 
		catch (InstallRejectedGetLoadModuleFileException theInstallRejectedGetLoadModuleFileException) {
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has been rejected due to error at installation of a specific load module file.\n\tThe load modules that were requested to be installed are: \n\tmyInitUP_Information: ").append(myInitUP_Information).
						append("\n\taForcedInstallRequest: ").append(myIsForcedInstallRequest).
						append("\n\tInstallRejectedGetLoadModuleFileException message: ").append(theInstallRejectedGetLoadModuleFileException).
						append("\n\tErrorInfo: ").append(theInstallRejectedGetLoadModuleFileException.toString()).toString());

			// The GetFileException also carries the load module returned by
			// getFailedToInstallLoadModule, so the coordinator learns which file failed.
			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(new GetFileException("Load module file not found on FTP server",theInstallRejectedGetLoadModuleFileException.getFailedToInstallLoadModule()),UpgradePackageConst.AID_GET_FILE_ERROR, theInstallRejectedGetLoadModuleFileException.toString()));
			throw new ExecuteableOperationException(theInstallRejectedGetLoadModuleFileException.toString());
		} // catch (InstallRejectedGetLoadModuleFileException theInstallRejectedGetLoadModuleFileException) 
		catch (InstallRejectedIP_AddressException theInstallRejectedIP_AddressException) {
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has been rejected due to IP address error.\n\tThe load modules that were requested to be installed are: \n\tmyInitUP_Information: ").append(myInitUP_Information).
						append("\n\taForcedInstallRequest: ").append(myIsForcedInstallRequest).
						append("\n\tInstallRejectedIP_AddressException message: ").append(theInstallRejectedIP_AddressException).
						append("\n\tErrorInfo: ").append(theInstallRejectedIP_AddressException.toString()).toString());

			// A bad FTP server address is reported as an IpAddressException under
			// AID_IP_ADDRESS_ERROR.
			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(new IpAddressException("Invalid format in IP address of FTP server"),UpgradePackageConst.AID_IP_ADDRESS_ERROR,theInstallRejectedIP_AddressException.toString()));
			throw new ExecuteableOperationException(theInstallRejectedIP_AddressException.toString());
		} // catch (InstallRejectedIP_AddressException theInstallRejectedIP_AddressException) 
		catch (InstallRejectedInsufficientDiskSpaceException theInstallRejectedInsufficientDiskSpaceException) {
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has been rejected due to insufficient with disk space.\n\tThe load modules that were requested to be installed are: \n\tmyInitUP_Information: ").append(myInitUP_Information).
						append("\n\taForcedInstallRequest: ").append(myIsForcedInstallRequest).
						append("\n\tInstallRejectedInsufficientDiskSpaceException message: ").append(theInstallRejectedInsufficientDiskSpaceException).
						append("\n\tErrorInfo: ").append(theInstallRejectedInsufficientDiskSpaceException.toString()).toString());

			// This handler covers disk space rejections raised during installation. A lack of disk
			// space found during verification arrives instead as the InstallVerifyException
			// handled further down.
			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(new InsufficientDiskspaceException("Installation download failed Error, Insufficient Diskspace" ),UpgradePackageConst.AID_INSUFFICIENT_DISKSPACE, theInstallRejectedInsufficientDiskSpaceException.toString()));
			throw new ExecuteableOperationException(theInstallRejectedInsufficientDiskSpaceException.toString());
		} // catch (InstallRejectedInsufficientDiskSpaceException theInstallRejectedInsufficientDiskSpaceException) 
		catch (NSI_AdapterNoNodeTypeListFoundException theNSI_AdapterNoNodeTypeListFoundException) {
			// This handler's trace shows only the exception, not myInitUP_Information or the
			// forced flag.
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has been rejected due to no NodeTypeSpecificPiuTypeList was found that matches actual PIU's configured on the node.\n\tThe problems detected are: \n\tNSI_AdapterNoNodeTypeListFoundException: ").append(theNSI_AdapterNoNodeTypeListFoundException).toString());

			// The caught exception itself is the event source, with code 853 and its variables
			// string as detail.
			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(theNSI_AdapterNoNodeTypeListFoundException,853,theNSI_AdapterNoNodeTypeListFoundException.getVariablesAsString()));
			throw new ExecuteableOperationException(theNSI_AdapterNoNodeTypeListFoundException.toString());
		} // catch (NSI_AdapterNoNodeTypeListFoundException theNSI_AdapterNoNodeTypeListFoundException) 
		catch (InstallVerifyException theInstallVerifyException) {
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has been rejected due to the verify phase has detected some problems with the upgrade package and/or node configuration.\n\tThe problems detected are: \n\tconfigurationMissmatchForLMs: ").append(theInstallVerifyException.configurationMissmatchForLMs).toString());

			// A verification rejection is reported with code 872 and the exception's variables as
			// detail; configurationMissmatchForLMs appears only in the trace.
			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(theInstallVerifyException,872,theInstallVerifyException.getVariablesAsString()));
			throw new ExecuteableOperationException(theInstallVerifyException.toString());
		} // catch (InstallVerifyException theInstallVerifyException) 
		catch (InstallOfLoadModulesRejectedException theInstallOfLoadModulesRejectedException) {
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has failed.\n\tThe load modules that were requested to be installed are: \n\tmyInitUP_Information: ").append(myInitUP_Information).
						append("\n\taForcedInstallRequest: ").append(myIsForcedInstallRequest).
						append("\n\tInstallOfLoadModulesRejectedException: ").append(theInstallOfLoadModulesRejectedException).
						append("\n\tErrorInfo: ").append(theInstallOfLoadModulesRejectedException.toString()).toString());

			// Rejections from the installer are reported with their own exception as source and
			// AID_EXCEPTION as code.
			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(theInstallOfLoadModulesRejectedException,UpgradePackageConst.AID_EXCEPTION,theInstallOfLoadModulesRejectedException.toString()));
			throw new ExecuteableOperationException(theInstallOfLoadModulesRejectedException.toString());
		} // catch (InstallOfLoadModulesRejectedException theInstallOfLoadModulesRejectedException)
		catch(FileCopyException theFileCopyException) {

			// A failed copy of the transformed UCF makes the whole install count as failed, even
			// when every load module file is already in place. The reported exception carries a
			// disk cleanup hint plus the copy error, while the rethrown one carries only the copy
			// error text.
			InstallException theInstallException = new InstallException(
					new StringBuffer(300).
					append("The installation of the load modules has been rejected due to failed to save the UCF to be used after the successful install (the install will be treated as failed even if all LMs have been successfully installed).").
					append("\n\tPlease, try to clean up some disk space on C disk. Check the size of the used origin UCF file and from that estimate the amount of disk space that needs to be cleaned up.").
					append("\n\tReason message: ").append(theFileCopyException).toString()
			);

			// The detail string is the placeholder --, as in the other handlers that wrap the
			// cause in a new InstallException.
			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(theInstallException,UpgradePackageConst.AID_EXCEPTION,"--"));
			throw new ExecuteableOperationException(theFileCopyException.toString());
		} // catch(FileCopyException theFileCopyException)
		catch(ReserveLoadModulesException theReserveLoadModulesException) {
			// Unlike the debug-level handlers, this one always logs at error level with the stack
			// trace. Its text shows theLoadModulesToBeInstalled as declared above the try.
			Trace.error(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
					new StringBuffer().
					append("The installation of the load modules has been rejected due to failed to reserve the load module MO's that are part of the upgrade package.\n\tThe load modules that were requested to be installed are: \n\ttheLoadModulesToBeInstalled: ").append(theLoadModulesToBeInstalled).toString(), theReserveLoadModulesException);

			InstallException theInstallException = new InstallException(
					new StringBuffer().
					append("The installation of the load modules has been rejected due to failed to reserve the load module MO's that are part of the upgrade package.\n\tThe load modules that were requested to be installed are: \n\ttheLoadModulesToBeInstalled: ").append(theLoadModulesToBeInstalled).toString()
			);

			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(theInstallException,UpgradePackageConst.AID_EXCEPTION,"--"));
			throw new ExecuteableOperationException(theReserveLoadModulesException.toString());
		} // catch(ReserveLoadModulesException theReserveLoadModulesException)
		catch(InstallException theInstallException) {
			// InstallException is caught after the narrower clauses, so it receives every
			// InstallException no earlier clause matched, including those built by the private
			// helpers when they wrap unexpected failures.
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has failed due to an InstallException was caught.").
						append("\n\tInstallException: ").append(theInstallException).
						append("\n\tInstallException info: ").append(theInstallException.getVariablesAsString()).toString());

			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(theInstallException,UpgradePackageConst.AID_EXCEPTION,theInstallException.toString()));
			throw new ExecuteableOperationException(theInstallException.toString());
		} // catch(InstallException theInstallException)
		catch(HW_SensitiveAdapterException theHW_SensitiveAdapterException) {
			// Failures of HW_SensitiveAdapter.getRequiredLoadModules end here from either path,
			// because installDeltaUP_LoadModules rethrows them unchanged.
			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
						new StringBuffer().
						append("The installation of the load modules has failed due to an HW_SensitiveAdapterException was caught.").
						append("\n\tHW_SensitiveAdapterException: ").append(theHW_SensitiveAdapterException).toString());

			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(theHW_SensitiveAdapterException,UpgradePackageConst.AID_EXCEPTION,theHW_SensitiveAdapterException.toString()));
			throw new ExecuteableOperationException(theHW_SensitiveAdapterException.toString());
		} // catch(HW_SensitiveAdapterException theHW_SensitiveAdapterException)
		catch(MoAccessException theMoAccessException) {
			// MO access failures are logged at error level with their stack trace, and the
			// exception's variables become the event detail.
			Trace.error(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
					new StringBuffer().
					append("The installation of the load modules has failed due to Mo Access exception was caught.\n\tThe load modules that were requested to be installed are: \n\tmyInitUP_Information: ").append(myInitUP_Information).
					append("\n\taForcedInstallRequest: ").append(myIsForcedInstallRequest).
					append("\n\tMoAccessException message: ").append(theMoAccessException).
					append("\n\tErrorInfo: ").append(theMoAccessException.getVariablesAsString()).toString(), theMoAccessException);

			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(theMoAccessException,UpgradePackageConst.AID_EXCEPTION,theMoAccessException.getVariablesAsString()));
			throw new ExecuteableOperationException(theMoAccessException.toString());
		} // catch(MoAccessException theMoAccessException)
		catch(Throwable theThrowable) {
			// Anything not matched above, including runtime exceptions and errors, is wrapped in a
			// new InstallOfLoadModulesRejectedException for the coordinator, so this report also
			// has an exception object as source.
			Trace.error(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", 
					new StringBuffer().
					append("The installation of the load modules has failed due to a Throwable was caught.\n\tThe load modules that were requested to be installed are: \n\tmyInitUP_Information: ").append(myInitUP_Information).
					append("\n\taForcedInstallRequest: ").append(myIsForcedInstallRequest).
					append("\n\tThrowable message: ").append(theThrowable).toString(), theThrowable);

			UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(
					new InstallOfLoadModulesRejectedException(new StringBuffer().append("Throwable caught: ").append(theThrowable.toString()).toString()),
					UpgradePackageConst.AID_EXCEPTION,
					"--"
			));
			// Only the throwable's text survives in the rethrown exception; its stack trace is
			// kept only in the Trace.error entry above.
			throw new ExecuteableOperationException(theThrowable.toString());
		} // catch(Throwable theThrowable)
	}

	/**
	 * Calculates the load modules to be installed.
	 * @param aCompleteListOfNeededLoadModules The load modules that are needed and will be installed if missing, not installed or with incorrect file state.
	 * @param aFaultyLoadModuleIdentifiers The identities of load modules for which configuration missmatches were detected at verification.
	 * @param anAllUP_AndLM_Information
	 * @return
	 * @throws InstallException
	 */
	private Collection determineTheLoadModulesToBeInstalled(
			Vector aCompleteListOfNeededLoadModules, 
			Collection aFaultyLoadModuleIdentifiers, 
			UP_AndLM_Information anAllUP_AndLM_Information
	) throws InstallException {
		// This name string is used only for trace output.
		String theMETHOD_NAME = "determineTheLoadModulesToBeInstalled ( UP_LoadModulesRelationInformation aTransformedUP_LoadModulesRelationInformation, Collection aFaultyLoadModuleIdentifiers, UP_AndLM_Information anAllUP_AndLM_Information )";
		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, theMETHOD_NAME, 
					new StringBuffer().
					append("aCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
					append("\n\taFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
					append("\n\tanAllUP_AndLM_Information: ").append(anAllUP_AndLM_Information).toString());

		try {
			Vector theLoadModulesToBeInstalled = null;

			// The MO handler is obtained once and serves all three queries against the node's load
			// module MOs.
			LoadModuleMO_HandlerInterface theLoadModuleMO_HandlerInterface = ServiceFinder.getLoadModuleMO_HandlerInterface();

			/*
			 * These LMs need to be installed because either the LM MO does not exist, it has the state Not Installed
			 * or its file state is not correct.
			 */
			theLoadModulesToBeInstalled = theLoadModuleMO_HandlerInterface.extractIdentifiersOfNonExistingLoadModules(aCompleteListOfNeededLoadModules);
			// Adds the needed modules whose MO exists but has state NotInstalled.
			theLoadModulesToBeInstalled.addAll(theLoadModuleMO_HandlerInterface.extractIdentifiersOfLoadModulesWithState(aCompleteListOfNeededLoadModules, LoadModuleState.NotInstalled));
			// Adds the needed modules whose file state does not match the Installed value. Nothing
			// here removes duplicates, so a module found by more than one query stays in the list
			// more than once. The faulty modules are added only after these three queries, because
			// selectLMsWithNotMatchingFilePathToBeInstalled skips modules already in the list it
			// is given.
			theLoadModulesToBeInstalled.addAll(theLoadModuleMO_HandlerInterface.getLMsWhereFileStateNotIsCorrect(aCompleteListOfNeededLoadModules, LoadModuleState.Installed.getValue()));

			/*
			 * Add the faulty load modules that are needed and not already selected.
			 */
			theLoadModulesToBeInstalled.addAll(selectLMsWithNotMatchingFilePathToBeInstalled(aFaultyLoadModuleIdentifiers, aCompleteListOfNeededLoadModules, theLoadModulesToBeInstalled, anAllUP_AndLM_Information));

			// Example: needed A, B and C; B has no MO, C has a wrong file state, and verification
			// flagged A and C. The queries give B then C, and the faulty step adds only A, since C
			// is already present, so the result is B, C, A.
			return theLoadModulesToBeInstalled;
		} // try
		catch(InstallException theInstallException) {
			// Rethrown as is so the Throwable clause below does not wrap it a second time.
			throw theInstallException;
		} // catch(InstallException theInstallException)
		catch(Throwable theThrowable) {
			Trace.error(getClass(), theMETHOD_NAME, 
					new StringBuffer().
					append("Throwable caught.\n\taCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
					append("\n\taFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
					append("\n\tanAllUP_AndLM_Information: ").append(anAllUP_AndLM_Information).toString(), theThrowable);
			// Any other failure becomes an InstallException holding the inputs and the original
			// throwable's text; the stack trace is only in the error log above.
			throw(
					new InstallException(
							new StringBuffer().append("Class name: ").append(getClass().getName()).
							append("\n\t").append(theMETHOD_NAME).append("\n\tThrowable caught.").
							append("\n\taCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
							append("\n\taFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
							append("\n\tanAllUP_AndLM_Information: ").append(anAllUP_AndLM_Information).
							append("\n\tOriginal Throwable: ").append(theThrowable).
							toString()
					)
			);
		} // catch(Throwable theThrowable)
	}

	/**
	 * Copies the UCF used at installation to the given path and deletes the copied file.
	 * @param anUpgradePackageControlFileUsedAtInstallation The UCF to be copied.
	 * @param anUpgradePackageControlFilePath The new path and filename.
	 * @throws FileNotExistException 
	 */
	private void copyAndDeleteUCF(File anUpgradePackageControlFileUsedAtInstallation, String anUpgradePackageControlFilePath) throws FileNotExistException, FileCopyException {
		// A null file is not treated as an error: the request is traced, and the method returns
		// without copying, deleting or throwing.
		if (anUpgradePackageControlFileUsedAtInstallation == null) {
			if (Trace.valid(getClass(), 20)) 
				Trace.debug(getClass(), 20, "copyAndDeleteUCF(File anUpgradePackageControlFileUsedAtInstallation, String anUpgradePackageControlFilePath)", "The file to be copied does not exist (i.e. it is null). The copy request is ignored.");	
		}
		else {
			String theOriginUCF_path = "null"; 

			if (anUpgradePackageControlFileUsedAtInstallation != null) {
				theOriginUCF_path = anUpgradePackageControlFileUsedAtInstallation.getAbsolutePath();
			}

			if (Trace.valid(getClass(), 20)) 
				Trace.debug(getClass(), 20, "copyAndDeleteUCF(File anUpgradePackageControlFileUsedAtInstallation, String anUpgradePackageControlFilePath)", 
						new StringBuffer().
						append("anUpgradePackageControlFileUsedAtInstallation: ").append(theOriginUCF_path).
						append("\n\tanUpgradePackageControlFilePath: ").append(anUpgradePackageControlFilePath).toString()
				);

			// Free space is checked before copying. When it is short, nothing is copied or deleted
			// and FileCopyException is thrown, which allLoadModulesInstalled passes up unchanged
			// to execute().
			if (FileHandler.enoughWithDiskSpaceForCopy(anUpgradePackageControlFileUsedAtInstallation)) {
				// The target is the package's working UCF path. Errors from the copy itself
				// propagate as FileCopyException or FileNotExistException, and the source file
				// then stays in place because the delete below is not reached.
				FileHandler.copyFile(anUpgradePackageControlFileUsedAtInstallation, new File(anUpgradePackageControlFilePath));
			}
			else { // Failed to copy the file.
				throw new FileCopyException("Not enough with space on C disk to be able to copy the transformed UCF to the working UCF (....xml).");
			}

			// The source is deleted only after a successful copy. File.delete reports an ordinary
			// failure by returning false, and that result is not used here. Only thrown
			// exceptions, such as SecurityException, reach the info log, and neither case fails
			// the install.
			try {
				/*
				 * A failure to delete the temporary upgrade control file is only logged.
				 */
				if (anUpgradePackageControlFileUsedAtInstallation != null) 
					anUpgradePackageControlFileUsedAtInstallation.delete();
			} // try
			catch(Exception theException) {
				Trace.info(getClass(), "copyAndDeleteUCF(File anUpgradePackageControlFileUsedAtInstallation, String anUpgradePackageControlFilePath)", 
						new StringBuffer().
						append("Failed to delete the temporary upgrade control file after copying it to '").append(anUpgradePackageControlFilePath).
						append("'.").
						append("Exception message: ").append(theException.toString()).toString()
				);
			} // catch(Exception theException)
		} // else if (anUpgradePackageControlFileUsedAtInstallation == null)
	}

	/**
	 * Creates shadow LM MO's for the load modules of a HW sensitive UP that were not installed
	 * by the current installation and have no LM MO.
	 * 
	 * @param anUP_ProductNumberAndRevision
	 * @param anUCF The upgrade package control file
	 * @param aLoadModulesProductNumberAndRevisions
	 * @param theInstalledLoadModulesProductNumberAndRevisions The load modules installed by the current installation.
	 * @param aRequestedTypeOfUP
	 * @throws InstallException
	 */
	private void createShadowLM_MOs(
			ProductNumberAndRevision anUP_ProductNumberAndRevision, 
			String anUCF, 
			Collection aLoadModulesProductNumberAndRevisions, 
			Collection theInstalledLoadModulesProductNumberAndRevisions,
			RequestedTypeOfUP aRequestedTypeOfUP) throws InstallException {
		String theMETHOD_NAME = "createShadowLM_MOs ( ProductNumberAndRevision anUP_ProductNumberAndRevision, String anUCF, Collection aLoadModulesProductNumberAndRevisions, Collection theInstalledLoadModulesProductNumberAndRevisions, RequestedTypeOfUP aRequestedTypeOfUP )";
		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, theMETHOD_NAME, 
					new StringBuffer().
					append("anUP_ProductNumberAndRevision: ").append(anUP_ProductNumberAndRevision).
					append("\n\tanUCF: ").append(anUCF).
					append("\n\tanAllLoadModulesProductNumberAndRevisions: ").append(aLoadModulesProductNumberAndRevisions).
					append("\n\ttheInstalledLoadModulesProductNumberAndRevisions: ").append(theInstalledLoadModulesProductNumberAndRevisions).
					append("\n\taRequestedTypeOfUP: ").append(aRequestedTypeOfUP).toString());

		try {
			// Only hardware-sensitive packages get shadow MOs; for any other requested type the
			// method returns without touching MOs.
			if (aRequestedTypeOfUP.isHW_Sensitive()) {
				// These yields, and the one inside the loop, let other threads run while a
				// possibly long list is processed.
				Thread.yield();
				// Compares the installed list, copied into a new Vector, with the full list
				// through ProductNumbersAndRevisions.getNotIncludedElements, then walks the
				// elements it returns.
				Iterator theAllLoadModulesAndTheInstalledLoadModulesProductNumberAndRevisionsDifferences = (new ProductNumbersAndRevisions(new Vector(theInstalledLoadModulesProductNumberAndRevisions)).getNotIncludedElements(aLoadModulesProductNumberAndRevisions)).iterator();

				LoadModuleMO_HandlerInterface theLoadModuleMO_HandlerInterface = ServiceFinder.getLoadModuleMO_HandlerInterface();
				ProductNumberAndRevision theProductNumberAndRevisionOfLoadModuleToBeInstalled = null;

				/*
				 * The load modules that have no LM MO.
				 */
				Collection theOldLM_MO_ProductNumberAndRevisions = new LinkedList();

				while (theAllLoadModulesAndTheInstalledLoadModulesProductNumberAndRevisionsDifferences.hasNext()) {
					theProductNumberAndRevisionOfLoadModuleToBeInstalled = (ProductNumberAndRevision)theAllLoadModulesAndTheInstalledLoadModulesProductNumberAndRevisionsDifferences.next();

					// Of those, only the modules with no LM MO on the node are kept; a module that
					// already has an MO gets no shadow.
					if (theLoadModuleMO_HandlerInterface.isLoadModulePresent(theProductNumberAndRevisionOfLoadModuleToBeInstalled) == false) {
						theOldLM_MO_ProductNumberAndRevisions.add(theProductNumberAndRevisionOfLoadModuleToBeInstalled);
					}
					Thread.yield();
				} // while (theAllLoadModulesAndTheInstalledLoadModulesProductNumberAndRevisionsDifferences.hasNext())

				// The shadow MOs refer to the package's working UCF path, which
				// allLoadModulesInstalled writes just before this call. The call is made even when
				// no module was kept.
				theLoadModuleMO_HandlerInterface.createShadowLoadModules(anUP_ProductNumberAndRevision, anUCF, theOldLM_MO_ProductNumberAndRevisions);
			} // if (aRequestedTypeOfUP.isHW_Sensitive())
		} // try
		catch(LoadModuleMO_HandlerException theLoadModuleMO_HandlerException) {
			// An MO handler failure keeps only its text in the new InstallException.
			throw new InstallException(theLoadModuleMO_HandlerException.toString());
		} // catch(LoadModuleMO_HandlerException theLoadModuleMO_HandlerException)
		catch(Throwable theThrowable) {
			Trace.error(getClass(), theMETHOD_NAME, 
					new StringBuffer().
					append("Throwable caught.\n\tanUP_ProductNumberAndRevision: ").append(anUP_ProductNumberAndRevision).
					append("\n\tanUCF: ").append(anUCF).
					append("\n\tanAllLoadModulesProductNumberAndRevisions: ").append(aLoadModulesProductNumberAndRevisions).
					append("\n\ttheInstalledLoadModulesProductNumberAndRevisions: ").append(theInstalledLoadModulesProductNumberAndRevisions).
					append("\n\taRequestedTypeOfUP: ").append(aRequestedTypeOfUP).toString(), theThrowable);
			throw(
					new InstallException(
							new StringBuffer().append("Class name: ").append(getClass().getName()).
							append("\n\t").append(theMETHOD_NAME).append("\n\tThrowable caught.").
							append("\n\tanUP_ProductNumberAndRevision: ").append(anUP_ProductNumberAndRevision).
							append("\n\tanUCF: ").append(anUCF).
							append("\n\tanAllLoadModulesProductNumberAndRevisions: ").append(aLoadModulesProductNumberAndRevisions).
							append("\n\ttheInstalledLoadModulesProductNumberAndRevisions: ").append(theInstalledLoadModulesProductNumberAndRevisions).
							append("\n\taRequestedTypeOfUP: ").append(aRequestedTypeOfUP).
							append("\n\tOriginal Throwable: ").append(theThrowable).
							toString()
					)
			);
		} // catch(Throwable theThrowable)
	}

	/**
	 * Decides if the activated type of UP is to be updated.
	 * 	
	 * @param aRequestedTypeOfUP
	 * @param anActivatedTypeOfUP
	 * @return
	 * @throws InstallException
	 */
	private boolean isValueOfActivatedTypeOfUP_ToBeUpdated(RequestedTypeOfUP aRequestedTypeOfUP, ActivatedTypeOfUP anActivatedTypeOfUP, boolean anIsTransformationFailed) throws InstallException {	
		String theMETHOD_NAME = "isValueOfActivatedTypeOfUP_ToBeUpdated(RequestedTypeOfUP aRequestedTypeOfUP, ActivatedTypeOfUP anActivatedTypeOfUP, boolean anIsTransformationFailed)";
		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, theMETHOD_NAME, new StringBuffer().
					append("aRequestedTypeOfUP: ").append(aRequestedTypeOfUP.toString2()).
					append("\n\tanActivatedTypeOfUP: ").append(anActivatedTypeOfUP.toString2()).
					append("\n\tanIsTransformationFailed: ").append(anIsTransformationFailed).toString());

		try {
			// The checks run in order and the first match decides. An Undefined activated type,
			// equal numeric values for the requested and activated types, or a failed
			// transformation each return false; only when none applies is the activated type
			// updated. Example: a defined activated type, differing values and a successful
			// transformation give true.
			if (anActivatedTypeOfUP.equals(ActivatedTypeOfUP.Undefined)) 
				return false;

			/*
			 * No update needed when the requested type already equals the activated type.
			 */
			if (aRequestedTypeOfUP.getValue() == anActivatedTypeOfUP.getValue()) 
				return false;

			if (anIsTransformationFailed) 
				return false;

			return true;
		} // try
		catch(Throwable theThrowable) {
			// Any runtime failure in the checks is logged and turned into an InstallException.
			Trace.error(getClass(), theMETHOD_NAME, new StringBuffer().
					append("Throwable caught.\n\taRequestedTypeOfUP: ").append(aRequestedTypeOfUP.toString2()).
					append("\n\tanActivatedTypeOfUP: ").append(anActivatedTypeOfUP.toString2()).
					append("\n\tanIsTransformationFailed: ").append(anIsTransformationFailed).toString(), theThrowable);
			throw new InstallException(
					new StringBuffer().append("Class: ").append(getClass().getName())
					.append("\n\tMethod: ").append(theMETHOD_NAME)
					.append("\n\taRequestedTypeOfUP: ").append(aRequestedTypeOfUP.toString2())
					.append("\n\tanActivatedTypeOfUP: ").append(anActivatedTypeOfUP.toString2())
					.append("\n\tanIsTransformationFailed: ").append(anIsTransformationFailed)
					.append("\n\tThrowable caught.")
					.append("\n\tThrowable: ").append(theThrowable).toString());
		} // catch(Throwable theThrowable)
	}
	
	/**
	 * The method handles actions when all load modules have been installed.
	 * 
	 * @param anUP_ProductNumberAndRevision
	 * @param aTransformedUCF_Path The transformed UCF to be copied to the UP UCF path.
	 * @param anUP_UCF_Path The UCF path of the UP.
	 * @param aLoadModulesProductNumberAndRevisions
	 * @param aRequestedTypeOfUP
	 * @param anInstalledLoadModules The installed load modules.
	 * @param anIsTransformationFailed Indicates if the transformation failed. 
	 * @param anActivatedTypeOfUP The value of activated type of UP before the installation started.
	 * @throws FileCopyException 
	 * @throws ReserveLoadModulesException 
	 * @throws InstallException 
	 */
	private void allLoadModulesInstalled(
			ProductNumberAndRevision anUP_ProductNumberAndRevision, 
			File aTransformedUCF_Path,
			String anUP_UCF_Path,
			Collection aLoadModulesProductNumberAndRevisions, 
			RequestedTypeOfUP aRequestedTypeOfUP, 
			Collection anInstalledLoadModules,
			boolean anIsTransformationFailed,
			ActivatedTypeOfUP anActivatedTypeOfUP
	) throws FileCopyException, ReserveLoadModulesException, InstallException {
		String theMETHOD_NAME = "allLoadModulesInstalled(ProductNumberAndRevision anUP_ProductNumberAndRevision, File aTransformedUCF_Path, String anUP_UCF_Path, Collection aLoadModulesProductNumberAndRevisions, RequestedTypeOfUP aRequestedTypeOfUP, Collection anInstalledLoadModules, boolean anIsTransformationFailed, ActivatedTypeOfUP anActivatedTypeOfUP)";
		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, theMETHOD_NAME, 
					new StringBuffer().
					append("anUP_ProductNumberAndRevision: ").append(anUP_ProductNumberAndRevision).
					append("\n\taTransformedUCF_Path: ").append(SuLib.toString(aTransformedUCF_Path)).
					append("\n\tanUP_UCF_Path: ").append(anUP_UCF_Path).
					append("\n\taLoadModulesProductNumberAndRevisions: ").append(aLoadModulesProductNumberAndRevisions).
					append("\n\taRequestedTypeOfUP: ").append(aRequestedTypeOfUP).
					append("\n\tanInstalledLoadModules: ").append(anInstalledLoadModules).
					append("\n\tanIsTransformationFailed: ").append(anIsTransformationFailed).
					append("\n\tanActivatedTypeOfUP: ").append(anActivatedTypeOfUP).toString());

		try {
			// The UCF copy comes first because createShadowLM_MOs refers to anUP_UCF_Path, the
			// file this call writes. A copy failure also stops the method before any MO is created
			// or reserved.
			copyAndDeleteUCF(aTransformedUCF_Path, anUP_UCF_Path);

			// anInstalledLoadModules is the list selected for this run, not necessarily every
			// module, so modules of the full list outside it may get shadow MOs.
			createShadowLM_MOs(anUP_ProductNumberAndRevision, anUP_UCF_Path, aLoadModulesProductNumberAndRevisions, anInstalledLoadModules, aRequestedTypeOfUP);

			// Every module of the transformed UCF is reserved, not only the installed ones, and
			// the list is handed over as a new Vector copy.
			ServiceFinder.getLoadModuleMO_HandlerInterface().reserveLoadModules(new Vector(aLoadModulesProductNumberAndRevisions));

			// The installed type is looked up by the requested type's numeric value.
			InstalledTypeOfUP theInstalledTypeOfUP = InstalledTypeOfUP.getInstance(aRequestedTypeOfUP.getValue());

			if (Trace.valid(getClass(), 22)) 
				Trace.debug(getClass(), 22, theMETHOD_NAME, 
						new StringBuffer().append("Invokes firePropertyChange for property: ").append(NotifyingSystemUpgradePropertyName.InstalledTypeOfUP).
						append("Property value: : ").append(theInstalledTypeOfUP.toString2()).toString()); 

			// Listeners of the InstalledTypeOfUP property are notified, with this operation as the
			// event source.
			ProgressInformationHandler.instance().firePropertyChange(
					NotifyingSystemUpgradePropertyName.InstalledTypeOfUP, 
					new InstalledTypeOfUP_InformationEvent(this, theInstalledTypeOfUP)
			);

			/*
			 * Update also the ActivatedTypeOfUP when needed.
			 */
			if (isValueOfActivatedTypeOfUP_ToBeUpdated(aRequestedTypeOfUP, anActivatedTypeOfUP, anIsTransformationFailed)) {
				// The activated type is taken from the same numeric value, but only when
				// isValueOfActivatedTypeOfUP_ToBeUpdated allows it. anActivatedTypeOfUP is the
				// value read from the request event before installation.
				ActivatedTypeOfUP theActivatedTypeOfUP = ActivatedTypeOfUP.getInstance(aRequestedTypeOfUP.getValue());

				if (Trace.valid(getClass(), 22)) 
					Trace.debug(getClass(), 22, theMETHOD_NAME, 
							new StringBuffer().append("Invokes firePropertyChange for property: ").append(NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP).
							append("Property value: : ").append(theActivatedTypeOfUP.toString2()).toString()); 

				ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP, 
						new ActivatedTypeOfUP_InformationEvent(this, theActivatedTypeOfUP)
				);
			}
		} // try
		catch(FileCopyException theFileCopyException) {
			// FileCopyException passes up unchanged so execute() can report it with its disk space
			// hint.
			throw theFileCopyException;
		} // catch(FileCopyException theFileCopyException)
		catch(Throwable theThrowable) {
			Trace.error(getClass(), theMETHOD_NAME, 
					new StringBuffer().
					append("The installation of the load modules has failed due to a Throwable was caught.\n\tThe load modules that were requested to be installed are: \n\taLoadModulesProductNumberAndRevisions: ").append(aLoadModulesProductNumberAndRevisions).toString(), theThrowable);

			// Every other throwable, including ReserveLoadModulesException from the reservation
			// and InstallException from the helpers, becomes a new InstallException carrying only
			// the cause's text.
			throw new InstallException(theThrowable.toString());
		} // catch(Throwable theThrowable)
	}

	/**
	 * Installs a delta package's selected modules, taking them from the delta package itself and,
	 * when it lacks some, from the packages it is based on. It then runs the same post-install
	 * steps and success report as the master path.
	 */
	private void installLoadModuleFilesForTransformedOriginDeltaUP(UP_AndLM_Information anUP_AndLM_Information, Collection aLoadModulesToBeInstalled, UP_InstallRequestEvent anUP_InstallRequestEvent) throws InstallException, InstallOfLoadModulesRejectedException {
		String theMETHOD_NAME = "installLoadModuleFilesForTransformedOriginDeltaUP (UP_AndLM_Information anUP_AndLM_Information, Collection aLoadModulesToBeInstalled, UP_InstallRequestEvent anUP_InstallRequestEvent)";
		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, theMETHOD_NAME, 
					new StringBuffer().
					append("anUP_AndLM_Information: ").append(anUP_AndLM_Information).
					append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
					append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).toString());

		try {
			Trace.log1(getClass(), theMETHOD_NAME, "Collect information of all LMs to be installed from the Delta UP.");

			/*
			 * Separate aLoadModulesToBeInstalled based on if they exist in the delta UP or not.
			 */
			LM_ExistenceInformation theLM_ExistenceInformation = getLM_ExistenceInUP(
					anUP_AndLM_Information.thisUP.productNumberAndRevisionForLoadModules, 
					aLoadModulesToBeInstalled);

			/*
			 * The list contains information about which LMs to install from which UP.
			 */
			Collection theLM_InformationPerUP_Collection = new LinkedList();

			// The delta package is the first entry, holding a copy of the selected modules it
			// contains, so its modules are installed before those from base packages. The entry is
			// added even when that copy is empty.
			theLM_InformationPerUP_Collection.add(new UP_LM_InstallInformation(anUP_AndLM_Information.thisUP.productDataOfUP, anUP_InstallRequestEvent.ftpServerInformation, (Collection)theLM_ExistenceInformation.existingLMs.clone(), anUP_AndLM_Information.thisUP.ucfPath));

			/*
			 * LMs not found in the delta UP are taken from the UPs it is based on.
			 */
			if (theLM_ExistenceInformation.notExistingLMs.isEmpty() == false) {
				// Base packages are consulted only when some selected module is absent from the
				// delta package; otherwise the delta UP MO is not read.
				Trace.log1(getClass(), theMETHOD_NAME, "Collects information of all LMs to be installed from the Delta UP based on UP's.");
				// The delta UP MO is looked up by the delta package's product number and revision.
				UpgradePackageMoExtended theUpgradePackageMoExtended = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(anUP_AndLM_Information.thisUP.productDataOfUP.getNumber(), anUP_AndLM_Information.thisUP.productDataOfUP.getRevision());

				// Without the delta UP MO the base packages cannot be listed, so the install is
				// aborted with an InstallException before any module is installed.
				if (theUpgradePackageMoExtended == null) {
					Trace.info(getClass(), theMETHOD_NAME, 
							new StringBuffer().
							append("The delta UP MO with product data below was not found (aborting the installation).").
							append("\n\tanUP_AndLM_Information: ").append(anUP_AndLM_Information.thisUP.productDataOfUP).
							append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
							append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).toString());

					throw new InstallException(
							new StringBuffer().append("Class name: ").append(getClass().getName()).
							append("\n\t").append(theMETHOD_NAME).
							append("\n\tThe delta UP MO with product data below was not found (aborting the installation).").
							append("\n\tanUP_AndLM_Information: ").append(anUP_AndLM_Information.thisUP.productDataOfUP).
							append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
							append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).toString());
				}
				else {
					// collectUP_LMsInformation distributes the missing modules over the base
					// packages listed by the MO. The resulting install entries follow the delta's
					// own entry.
					theLM_InformationPerUP_Collection.addAll(collectUP_LMsInformation(theUpgradePackageMoExtended.getBasedOnUpgradePackagesAsProductDatas(null), theLM_ExistenceInformation.notExistingLMs));
				} // else if (theUpgradePackageMoExtended == null)
			} // if (theLM_ExistenceInformation.notExistingLMs.isEmpty() == false)

			// The progress total uses the transformed UP's number, revision and UCF together with
			// the full selection, so one total covers the modules from every package.
			sendProgressTotal(anUP_AndLM_Information.transformedUP.productDataOfUP.getNumber(), anUP_AndLM_Information.transformedUP.productDataOfUP.getRevision(), anUP_AndLM_Information.transformedUP.ucfPath, aLoadModulesToBeInstalled);

			Iterator theUP_LM_InstallInformationsW = theLM_InformationPerUP_Collection.iterator();
			UP_LM_InstallInformation theUP_LM_InstallInformation = null;
			// Counts only the packages that actually get modules installed.
			int theUPWithLMsCounter = 0;

			while (theUP_LM_InstallInformationsW.hasNext()) {
				theUP_LM_InstallInformation = (UP_LM_InstallInformation)theUP_LM_InstallInformationsW.next();

				Trace.log1(getClass(), theMETHOD_NAME, new StringBuffer().
						append("Installing load modules from the UP with product data:").
						append("\n\tProduct number: ").append(theUP_LM_InstallInformation.upProductData.getNumber()).
						append("\n\tProduct revision: ").append(theUP_LM_InstallInformation.upProductData.getRevision()).toString());

				// Entries with empty lists are skipped and do not advance the counter. Example: an
				// empty delta entry, base A with three modules and base B with two gives A number
				// 1 and B number 2.
				if (theUP_LM_InstallInformation.lmsToBeInstalled.isEmpty() == false) {
					// Each package is installed with its own UCF path and FTP server information
					// as stored in its entry. A rejection ends the loop, so later packages are not
					// installed.
					installLoadModules(theUP_LM_InstallInformation.upProductData, theUP_LM_InstallInformation.ucfPath, theUP_LM_InstallInformation.lmsToBeInstalled, theUP_LM_InstallInformation.ftpServerInformation, ++theUPWithLMsCounter);
				}
			} // while (theUP_LM_InstallInformationsW.hasNext())

			Trace.log1(getClass(), theMETHOD_NAME, "All required load modules have been installed.");

			// As in the master path, the post-install steps receive the transformed UP's data and
			// full list, with aLoadModulesToBeInstalled as the installed set.
			allLoadModulesInstalled(
					new ProductNumberAndRevision(anUP_AndLM_Information.transformedUP.productDataOfUP.getNumber(), anUP_AndLM_Information.transformedUP.productDataOfUP.getRevision()),
					anUP_AndLM_Information.transformedUP.ucfPath, 
					anUP_InstallRequestEvent.upgradePackageUCF_Path,
					anUP_AndLM_Information.transformedUP.productNumberAndRevisionForLoadModules,
					anUP_InstallRequestEvent.getRequestedTypeOfUP(),
					aLoadModulesToBeInstalled,
					anUP_AndLM_Information.isTranformationFailed,
					anUP_InstallRequestEvent.activatedTypeOfUP
			);

			int theUpgradeCoordinatorEventCode = 857;
			// The master path always reports 857, but a delta install whose transformation failed
			// reports 856.
			if (anUP_AndLM_Information.isTranformationFailed) {
				theUpgradeCoordinatorEventCode = 856;
			}

			// As in the master path, MO accesses for all modules of the transformed UCF become the
			// event source.
			Collection theLoadModules = ServiceFinder.getLoadModuleMO_HandlerInterface().getLoadModules(anUP_AndLM_Information.transformedUP.productNumberAndRevisionForLoadModules);

			LoadModuleMoSU_Access[] theAllLoadModuleMO_Accesses = (LoadModuleMoSU_Access[])theLoadModules.toArray(new LoadModuleMoSU_Access[theLoadModules.size()]);
			UpgradeCoordinator.instance().installProgressInformation(
					new ActionEvent(
							theAllLoadModuleMO_Accesses, 
							theUpgradeCoordinatorEventCode,
							new Boolean(anUP_InstallRequestEvent.getRequestedTypeOfUP().isSelective()).toString()
					)
			);
		} // try
		catch(InstallOfLoadModulesRejectedException theInstallOfLoadModulesRejectedException) {
			// The two known exception types pass through untouched so execute() can tell them
			// apart. Other throwables are logged and wrapped in InstallException.
			throw theInstallOfLoadModulesRejectedException;
		} // catch(InstallOfLoadModulesRejectedException theInstallOfLoadModulesRejectedException)
		catch(InstallException theInstallException) {
			throw theInstallException;
		} // catch(InstallException theInstallException)
		catch(Throwable theThrowable) {
			Trace.error(getClass(), theMETHOD_NAME, 
					new StringBuffer().append("Throwable caught.").append("anUP_AndLM_Information: ").append(anUP_AndLM_Information).
					append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
					append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).toString(), theThrowable);
			throw(
					new InstallException(
							new StringBuffer().append("Class name: ").append(getClass().getName()).
							append("\n\t").append(theMETHOD_NAME).append("\n\tThrowable caught.").
							append("\n\tanUP_AndLM_Information: ").append(anUP_AndLM_Information).
							append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
							append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
							append("\n\tOriginal Throwable: ").append(theThrowable).
							toString()
					)
			);
		} // catch(Throwable theThrowable)
	}

	/**
	 * Installs the load modules needed for a delta UP, taken from the delta UP and the UPs it is based on.
	 * 
	 * @param anUP_AndLM_Information
	 * @param anUP_InstallRequestEvent
	 * @param anIsForcedInstallRequest
	 * @param aFaultyLoadModuleIdentifiers
	 * @throws InstallException
	 * @throws InstallOfLoadModulesRejectedException
	 */
	private void installDeltaUP_LoadModules(UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean anIsForcedInstallRequest, Collection aFaultyLoadModuleIdentifiers) throws InstallException, InstallOfLoadModulesRejectedException, HW_SensitiveAdapterException {
		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, "installDeltaUP_LoadModules ( UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest, Collection aFaultyLoadModuleIdentifiers )",
					new StringBuffer().
					append("\n\tanUP_AndLM_Information: ").append(anUP_AndLM_Information).
					append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
					append("\n\taForcedInstallRequest: ").append(anIsForcedInstallRequest).
					append("\n\taFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).toString());

		try {
			String theSensitivity = "HW Sensitive";
			Collection theLoadModulesToBeInstalled = null;

			// Uses the same four-way choice as the master path in execute(), except that
			// getRequiredLoadModules is called with true. Each branch ends by handing its list to
			// installLoadModuleFilesForTransformedOriginDeltaUP, which also does the post-install
			// work and the success report.
			if (anIsForcedInstallRequest) {
				if (anUP_InstallRequestEvent.getRequestedTypeOfUP().isHW_Sensitive()) {
					// The HSI variant is read from myInitUP_Information's request event rather
					// than the parameter; execute() passes that same event, so both refer to one
					// object.
					if (myInitUP_Information.getUP_InstallRequestEvent().getHSI_Variant().isNSI()) {
						theSensitivity = "Node Type Specific";
					}

					/*
					 * All the load modules in the transformed UCF that are required for the node configuration will be installed.
					 */
					Trace.log1(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", new StringBuffer().
							append("All load modules needed from a ").append(theSensitivity).append(" point of view, in the transformed/complete UCF (origin delta UCF), will be installed (forced install).").
							append("\n\tUP Type: ").append(anUP_InstallRequestEvent.getRequestedTypeOfUP().getDescription()).toString());

					HW_SensitiveAdapter theHW_SensitiveAdapter = new HW_SensitiveAdapter();
					theLoadModulesToBeInstalled = theHW_SensitiveAdapter.getRequiredLoadModules(
							anUP_AndLM_Information.transformedUP.ucfPath, 
							anUP_AndLM_Information.transformedUP.productDataOfUP.getNumber(), 
							anUP_AndLM_Information.transformedUP.productDataOfUP.getRevision(),
							true
					);

					// In the forced hardware-sensitive case the required list goes to installation
					// unfiltered, and the verification results are not used.
					installLoadModuleFilesForTransformedOriginDeltaUP(anUP_AndLM_Information, theLoadModulesToBeInstalled, anUP_InstallRequestEvent);
				} // if (anUP_InstallRequestEvent.getRequestedTypeOfUP().isHW_Sensitive())
				else { // Normal UP.
					/*
					 * All the load modules in the transformed UCF will be installed.
					 */
					Trace.log1(getClass(), "installDeltaUP_LoadModules ( UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest )", new StringBuffer().
							append("All load modules in the transformed/complete UCF (origin delta UCF), will be installed (forced install).").
							append("\n\tUP Type: ").append(anUP_InstallRequestEvent.getRequestedTypeOfUP().getDescription()).toString());

					// The transformed list itself is passed here, not a copy.
					installLoadModuleFilesForTransformedOriginDeltaUP(anUP_AndLM_Information, anUP_AndLM_Information.transformedUP.productNumberAndRevisionForLoadModules, anUP_InstallRequestEvent);
				}
			} // if (anIsForcedInstallRequest)
			else { // Normal install.
				if (anUP_InstallRequestEvent.getRequestedTypeOfUP().isHW_Sensitive()) {
					if (myInitUP_Information.getUP_InstallRequestEvent().getHSI_Variant().isNSI()) {
						theSensitivity = "Node Type Specific";
					}

					/*
					 * Only the load modules in the complete UCF that are required for the current HW configuration and missing on the node will be installed.
					 */
					Trace.log1(getClass(), "handleInstallRequest(InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest)", new StringBuffer().
							append("Only load modules in the transformed/complete UCF (origin delta UCF) that are required and missing on the node, from a ").
							append(theSensitivity).append(" point of view, will be installed (soft install)").
							append("\n\tUP Type: ").append(anUP_InstallRequestEvent.getRequestedTypeOfUP().getDescription()).toString());

					HW_SensitiveAdapter theHW_SensitiveAdapter = new HW_SensitiveAdapter();
					theLoadModulesToBeInstalled = theHW_SensitiveAdapter.getRequiredLoadModules(
							anUP_AndLM_Information.transformedUP.ucfPath, 
							anUP_AndLM_Information.transformedUP.productDataOfUP.getNumber(), 
							anUP_AndLM_Information.transformedUP.productDataOfUP.getRevision(),
							true
					);

					// The soft install filters the hardware-required list against the node's state
					// and the verification results before installing.
					theLoadModulesToBeInstalled = determineTheLoadModulesToBeInstalled(new Vector(theLoadModulesToBeInstalled), aFaultyLoadModuleIdentifiers, anUP_AndLM_Information);

					installLoadModuleFilesForTransformedOriginDeltaUP(anUP_AndLM_Information, theLoadModulesToBeInstalled, anUP_InstallRequestEvent);
				} // if (anUP_InstallRequestEvent.getRequestedTypeOfUP().isHW_Sensitive())
				else { // Normal UP.
					/*
					 * Only load modules missing on the node, in the transformed UCF, will be installed.
					 */
					Trace.log1(getClass(), "installDeltaUP_LoadModules ( UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest )", new StringBuffer().
							append("Only load modules that are missing on the node, in the transformed/complete UCF (origin delta UCF), will be installed (soft install).").
							append("\n\tUP Type: ").append(anUP_InstallRequestEvent.getRequestedTypeOfUP().getDescription()).toString());

					// For a normal delta package the whole transformed list is checked against the
					// node.
					theLoadModulesToBeInstalled = determineTheLoadModulesToBeInstalled(anUP_AndLM_Information.transformedUP.productNumberAndRevisionForLoadModules, aFaultyLoadModuleIdentifiers, anUP_AndLM_Information);

					installLoadModuleFilesForTransformedOriginDeltaUP(anUP_AndLM_Information, theLoadModulesToBeInstalled, anUP_InstallRequestEvent);
				}
			} // else if (anIsForcedInstallRequest)
		} // try
		catch(HW_SensitiveAdapterException theHW_SensitiveAdapterException) {
			// Known exception types are rethrown unchanged; only unexpected throwables are logged
			// here and wrapped.
			throw theHW_SensitiveAdapterException;
		} // catch(HW_SensitiveAdapterException theHW_SensitiveAdapterException)
		catch(InstallOfLoadModulesRejectedException theInstallOfLoadModulesRejectedException) {
			throw theInstallOfLoadModulesRejectedException;
		} // catch(InstallOfLoadModulesRejectedException theInstallOfLoadModulesRejectedException)
		catch(InstallException theInstallException) {
			throw theInstallException;
		} // catch(InstallException theInstallException)
		catch(Throwable theThrowable) {
			Trace.error(getClass(), "installDeltaUP_LoadModules ( UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest )", new StringBuffer().
					append("Throwable caught.").
					append("\n\tanUP_AndLM_Information: ").append(anUP_AndLM_Information).
					append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
					append("\n\taForcedInstallRequest: ").append(anIsForcedInstallRequest).toString(), theThrowable);
			throw(
					new InstallException
					(
							new StringBuffer().append("Class name: ").append(getClass().getName()).
							append("method: installDeltaUP_LoadModules ( UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest )").
							append("\n\tanUP_AndLM_Information: ").append(anUP_AndLM_Information).
							append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
							append("\n\taForcedInstallRequest: ").append(anIsForcedInstallRequest).
							append("\n\tOrigin Throwable data: ").append(theThrowable).toString()
					)
			);
		} // catch(Throwable theThrowable)
	}

	/**
	 * Prepares the UCF of the upgrade package to be installed.
	 * 
	 * @param anUP_InstallRequestEvent
	 * @return
	 * @throws InstallException
	 * @throws MergeControlFileException
	 */
	private UP_AndLM_Information prepareControlFile(UP_InstallRequestEvent anUP_InstallRequestEvent) throws InstallException, MergeControlFileException {
		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, "prepareControlFile(InstallRequestEvent anUP_InstallRequestEvent)", new StringBuffer().
					append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).toString());

		try {
			// The transformer receives the package identity from the request event, the original
			// and working UCF paths, the UP MO, the requested type and the UCF path on the FTP
			// server. It returns the information whose isDelta, transformedUP, thisUP and
			// isTranformationFailed fields the rest of this class reads.
			UP_AndLM_Information theUP_AndLM_Information = (new UpgradePackageControlFileTransformer()).prepareControlFile(
					anUP_InstallRequestEvent.upgradePackageDocumentNumber,
					anUP_InstallRequestEvent.upgradePackageDocumentRevision,
					anUP_InstallRequestEvent.upgradePackageProductName,
					anUP_InstallRequestEvent.upgradePackageProductionDate,
					anUP_InstallRequestEvent.upgradePackageOriginalUCF_Path,
					anUP_InstallRequestEvent.upgradePackageUCF_Path,
					anUP_InstallRequestEvent.upgradePackageMO,
					anUP_InstallRequestEvent.getRequestedTypeOfUP(),
					anUP_InstallRequestEvent.ftpServerInformation.ftpServerUCF_Path
			);

			if (Trace.valid(getClass(), 21)) 
				Trace.debug(getClass(), 21, "prepareControlFile(InstallRequestEvent anUP_InstallRequestEvent)", new StringBuffer().
						append("\n\tRETURNS (theUP_AndLM_Information): ").append(theUP_AndLM_Information).toString());

			return theUP_AndLM_Information;
		} // try
		catch(InstallException theInstallException) {
			// InstallException and MergeControlFileException keep their type; anything else
			// becomes an InstallException holding the event and the throwable's text.
			throw theInstallException;
		} // catch(InstallException theInstallException)
		catch(MergeControlFileException theMergeControlFileException) {
			throw theMergeControlFileException;
		} // catch(MergeControlFileException theMergeControlFileException)
		catch(Throwable theThrowable) {
			Trace.error(getClass(), "prepareControlFile(InstallRequestEvent anUP_InstallRequestEvent)", new StringBuffer().
					append("At preparation of the UCF a Throwable was caught.").
					append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
					append("\n\tThrowable message: ").append(theThrowable).toString(), theThrowable);
			throw(
					new InstallException
					(
							new StringBuffer().append("Class name: ").append(getClass().getName()).
							append("\n\tMethod: prepareControlFile(InstallRequestEvent anUP_InstallRequestEvent").
							append("\n\tAt preparation of the UCF a Throwable was caught.").
							append("\n\tanUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
							append("\n\tThrowable message: ").append(theThrowable).toString()
					)
			);
		} // catch(Throwable theThrowable)
	}

	/**
	 * Sends progress information about the total of load modules to be installed. 
	 * @param anUP_ProductDataContainer
	 * @param anUCF_Path
	 * @param aDeltaLoadModulesToBeInstalled
	 * @param aMasterLoadModulesToBeInstalled
	 * @throws InstallException
	 */
	private void sendProgressTotal(ProductDataContainer anUP_ProductDataContainer, File anUCF_Path, Collection aDeltaLoadModulesToBeInstalled, Collection aMasterLoadModulesToBeInstalled) throws InstallException {
		String theMETHOD_NAME = "sendProgressTotal ( ProductDataContainer anUP_ProductDataContainer, File anUCF_Path, Collection aDeltaLoadModulesToBeInstalled, aMasterLoadModulesToBeInstalled )";
		// With level 20 tracing enabled, size() is called on both collections, so neither may be
		// null then.
		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, theMETHOD_NAME,
					new StringBuffer().
					append("anUP_ProductDataContainer: ").append(anUP_ProductDataContainer).
					append("\n\tanUCF_Path: ").append(SuLib.toString(anUCF_Path)).
					append("\n\taDeltaLoadModulesToBeInstalled: ").append(aDeltaLoadModulesToBeInstalled).
					append("\n\taMasterLoadModulesToBeInstalled: ").append(aMasterLoadModulesToBeInstalled).
					append("\n\taDeltaLoadModulesToBeInstalled size: ").append(aDeltaLoadModulesToBeInstalled.size()).
					append("\n\taMasterLoadModulesToBeInstalled size: ").append(aMasterLoadModulesToBeInstalled.size()).toString());

		// Splits the product data into number and revision and delegates to the inherited
		// five-argument overload.
		sendProgressTotal(anUP_ProductDataContainer.getNumber(), anUP_ProductDataContainer.getRevision(), anUCF_Path, aDeltaLoadModulesToBeInstalled, aMasterLoadModulesToBeInstalled);
	}

	/**
	 * Selects the faulty load modules that are part of the transformed UCF, needed and not already selected for install.
	 * 
	 * @param aFaultyLoadModuleIdentifiers Collection of ProductNumberAndRevisions.
	 * @param aCompleteListOfNeededLoadModules The complete list of load modules that are needed.
	 * @param aLoadModulesToBeInstalled The load modules already selected to be installed.
	 * @param anUP_AndLM_Information
	 * @return The ProductNumberAndRevisions of the load modules which should be installed.
	 * @throws InstallException
	 */
	private Collection selectLMsWithNotMatchingFilePathToBeInstalled(Collection aFaultyLoadModuleIdentifiers, Vector aCompleteListOfNeededLoadModules, Vector aLoadModulesToBeInstalled, UP_AndLM_Information anUP_AndLM_Information) throws InstallException {
		String theMETHOD_NAME = "selectLMsWithNotMatchingFilePathToBeInstalled(Collection aFaultyLoadModuleIdentifiers, Vector aCompleteListOfNeededLoadModules, Vector aLoadModulesToBeInstalled, UP_AndLM_Information anAllUP_AndLM_Information)";
		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, theMETHOD_NAME, 
					new StringBuffer().
					append("aFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
					append("\n\taCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
					append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
					append("\n\tanAllUP_AndLM_Information: ").append(anUP_AndLM_Information).toString());

		// With no faulty modules, the empty input collection itself is returned, so the caller's
		// addAll adds nothing.
		if (aFaultyLoadModuleIdentifiers.isEmpty()) {
			return aFaultyLoadModuleIdentifiers;
		} // if (aFaultyLoadModuleIdentifiers.isEmpty())

		try {
			Iterator theLoadModulesWithNotMatchingFilePathW = aFaultyLoadModuleIdentifiers.iterator();
			ProductNumberAndRevision theLM_WithNotMatchingFilePath = null;

			// The lists are wrapped in ProductNumbersAndRevisions so that membership is tested
			// through its contains method.
			ProductNumbersAndRevisions theCompleteListOfNeededLoadModulesProductNumberAndRevisions = new ProductNumbersAndRevisions(aCompleteListOfNeededLoadModules);
			ProductNumbersAndRevisions theLoadModulesToBeInstalledToBeInstalledProductNumberAndRevisions = new ProductNumbersAndRevisions(aLoadModulesToBeInstalled);

			Collection theSelectedLMs = new LinkedList();

			/*
			 * The load modules of the transformed UCF.
			 */
			ProductNumbersAndRevisions theAllUP_AndLM_ProductNumbersAndRevisions = new ProductNumbersAndRevisions(anUP_AndLM_Information.transformedUP.productNumberAndRevisionForLoadModules);

			while (theLoadModulesWithNotMatchingFilePathW.hasNext()) {
				theLM_WithNotMatchingFilePath = (ProductNumberAndRevision)theLoadModulesWithNotMatchingFilePathW.next();

				// A faulty module is selected only if it appears in the transformed UCF, is in the
				// needed list and is not yet in the selection. Example: with faulty A and D,
				// transformed and needed lists A, B and C, and selection B, A is selected and D is
				// traced as excluded.
				if (theAllUP_AndLM_ProductNumbersAndRevisions.contains(theLM_WithNotMatchingFilePath)) {
					if (theCompleteListOfNeededLoadModulesProductNumberAndRevisions.contains(theLM_WithNotMatchingFilePath) && ! theLoadModulesToBeInstalledToBeInstalledProductNumberAndRevisions.contains(theLM_WithNotMatchingFilePath)) {
						theSelectedLMs.add(theLM_WithNotMatchingFilePath);
					} // if (theCompleteListOfNeededLoadModulesProductNumberAndRevisions.contains ( theLM_WithNotMatchingFilePath ) && ! theLoadModulesToBeInstalledToBeInstalledProductNumberAndRevisions.contains ( theLM_WithNotMatchingFilePath ))
				} // if (theAllUP_AndLM_ProductNumbersAndRevisions.contains ( theLM_WithNotMatchingFilePath ))
				else {
					// Faulty modules outside the transformed UCF are only traced. Modules inside
					// it that are not needed, or are already selected, are dropped without a trace
					// entry.
					if (Trace.valid(getClass(), 20)) 
						Trace.debug(getClass(), 20, theMETHOD_NAME, 
								new StringBuffer().
								append("The LM with not matching file path is excluded from install due to it is not found in the transformed UCF.").
								append("\n\ttheLM_WithNotMatchingFilePath: ").append(theLM_WithNotMatchingFilePath).
								append("\n\ttheAllUP_AndLM_ProductNumbersAndRevisions: ").append(theAllUP_AndLM_ProductNumbersAndRevisions).toString());			
				} // else if (theAllUP_AndLM_ProductNumbersAndRevisions.contains ( theLM_WithNotMatchingFilePath ))
			} // while (theLoadModulesWithNotMatchingFilePathW.hasNext())


			if (Trace.valid(getClass(), 21)) 
				Trace.debug(getClass(), 21, theMETHOD_NAME, new StringBuffer().append("RETURNS - theSelectedLMs: ").append(theSelectedLMs).toString());	

			// Returns a new LinkedList holding the selected modules in the order verification
			// reported them.
			return theSelectedLMs;
		} // try
		catch(Throwable theThrowable) {
			Trace.error(getClass(), theMETHOD_NAME, 
					new StringBuffer().
					append("Throwable caught.").
					append("\n\taFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
					append("\n\taCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
					append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).toString(), theThrowable);
			throw(
					new InstallException
					(
							new StringBuffer().append("Class name: ").append(getClass().getName()).
							append("\n\t").append(theMETHOD_NAME).append("\n\tThrowable caught.").
							append("\n\taFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
							append("\n\taCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
							append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
							append("\n\tOriginal Throwable: ").append(theThrowable).
							toString()
					)
			);
		} // catch(Throwable theThrowable)
	}

	/**
	 * Installs load module files.
	 * 
	 * @param anUP_ProductData
	 * @param anUCF_Path
	 * @param aLoadModulesToBeInstalled The list of load modules that needs to be installed.
	 * @param anFTP_ServerInformation Information about the FTP server.
	 * @throws InstallException
	 * @throws InstallOfLoadModulesRejectedException
	 */
	private void installLoadModules(ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation anFTP_ServerInformation, int anUPWithLMsCouner) throws InstallException, InstallOfLoadModulesRejectedException {
		if (Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, "installLoadModules (ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation",
					new StringBuffer().
					append("\n\tanUP_ProductData: ").append(anUP_ProductData).
					append("\n\tanUCF_Path: ").append(anUCF_Path).
					append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
					append("\n\taFTP_ServerInformation: ").append(anFTP_ServerInformation).
					append("\n\tanUPWithLMsCouner: ").append(anUPWithLMsCouner).toString());

		// A fresh InstallCoordinator is created for each call, and the package counter is passed
		// through to it unchanged.
		try {
			/*
			 * The installation is delegated to the InstallCoordinator.
			 */
			(new InstallCoordinator()).installLoadModules(anUP_ProductData, anUCF_Path, aLoadModulesToBeInstalled, anFTP_ServerInformation, anUPWithLMsCouner);
		} // try
		catch(InstallOfLoadModulesRejectedException theInstallOfLoadModulesRejectedException) {
			// InstallOfLoadModulesRejectedException keeps its type so execute() can report it.
			// Every other throwable is logged and becomes an InstallException with the cause's
			// text.
			throw theInstallOfLoadModulesRejectedException;
		} // catch(InstallOfLoadModulesRejectedException theInstallOfLoadModulesRejectedException)
		catch(Throwable theThrowable) {
			Trace.error(getClass(), "installLoadModules (ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)", new StringBuffer().
					append("Throwable caught.").
					append("\n\tanUP_ProductData: ").append(anUP_ProductData).
					append("\n\tanUCF_Path: ").append(anUCF_Path).
					append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
					append("\n\taFTP_ServerInformation: ").append(anFTP_ServerInformation).toString(), theThrowable);
			throw(
					new InstallException(
							new StringBuffer().append("Class name: ").append(getClass().getName()).
							append("method: installLoadModules (ProductDataContainer anUP_ProductData, File anUCF_Path, Collection aLoadModulesToBeInstalled, FTP_ServerInformation aFTP_ServerInformation)").
							append("\n\tanUP_ProductData: ").append(anUP_ProductData).
							append("\n\tanUCF_Path: ").append(anUCF_Path).
							append("\n\taLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
							append("\n\taFTP_ServerInformation: ").append(anFTP_ServerInformation).
							append("\n\tOrigin Throwable data: ").append(theThrowable).toString()
					)
			);
		}
	}

	/**
	 * Verifies the upgrade package from an installation perspective.
	 * 
	 * @param anInstallRequestEvent
	 * @return Vector of identifiers of the load modules for which configuration missmatches were detected.
	 * @throws InstallVerifyException The verification failed or not enough disk space is available.
	 */
	private Vector verifyInstall(UP_InstallRequestEvent anInstallRequestEvent) throws InstallVerifyException {
		if(Trace.valid(getClass(), 20)) 
			Trace.debug(getClass(), 20, "verifyInstall(InstallRequestEvent anInstallRequestEvent)", 
					new StringBuffer().
					append("anInstallRequestEvent: ").append(anInstallRequestEvent).toString());

		try {
			// The verifier's response decides the outcome. A response that is not a
			// VerifyRejectedEvent returns an empty Vector, while a rejected one is inspected for
			// mismatches and disk space.
			VerifyResponseEvent theVerifyResponseEvent = (new InstallVerifier()).verify(anInstallRequestEvent);

			Iterator theConfigurationMissmatchForLMsW = null;
			ConfigurationMissmatchForLM theNotAvailableLM_Information = null;

			// Starts with capacity 1 and grows as mismatches are added.
			Vector theFaultyLoadModuleIdentifiers = new Vector(1);

			if(theVerifyResponseEvent instanceof VerifyRejectedEvent) {
				VerifyRejectedEvent theVerifyRejectedEvent = (VerifyRejectedEvent)theVerifyResponseEvent;

				Trace.log1(getClass(), "verifyInstall ( InstallRequestEvent anInstallRequestEvent )",
						new StringBuffer().append("The verification phase discovered node configurations or UCF problems related to load modules: ").
						append(theVerifyRejectedEvent).toString());

				// Each configuration mismatch contributes its product number and revision. Soft
				// installs later reinstall these modules when they are needed and part of the
				// transformed UCF.
				if(theVerifyRejectedEvent.configurationMissmatchForLMs.isEmpty() == false) {
					theConfigurationMissmatchForLMsW = ((VerifyRejectedEvent)theVerifyResponseEvent).configurationMissmatchForLMs.iterator();

					while(theConfigurationMissmatchForLMsW.hasNext()) {						
						theNotAvailableLM_Information = (ConfigurationMissmatchForLM)theConfigurationMissmatchForLMsW.next();
						theFaultyLoadModuleIdentifiers.addElement(theNotAvailableLM_Information.productNumberAndRevision);
					} // while(theConfigurationMissmatchForLMsW.hasNext())
				} // if(theVerifyRejectedEvent.configurationMissmatchForLMs.isEmpty() == false)
				// Only a lack of disk space aborts here; mismatches alone are returned to the
				// caller rather than thrown. Example: a rejected response with two mismatches and
				// enough disk space returns those two identifiers.
				if(theVerifyRejectedEvent.diskspaceInformation.isDiskspaceAvailable == false) {
					throw new InstallVerifyException(theVerifyRejectedEvent.configurationMissmatchForLMs, theVerifyRejectedEvent.diskspaceInformation);
				}

			} // if(theVerifyResponseEvent instanceof VerifyRejectedEvent)

			return theFaultyLoadModuleIdentifiers;
		} // try
		catch(InstallVerifyException theInstallVerifyException) {
			// The disk space rejection passes through unchanged. Any other throwable is logged
			// without being handed to Trace.error and becomes an InstallVerifyException that
			// carries only text.
			throw theInstallVerifyException;
		} // catch(InstallVerifyException theInstallVerifyException)
		catch(Throwable theThrowable) {
			Trace.error(getClass(), "verifyInstall(InstallRequestEvent anInstallRequestEvent)", 
					new StringBuffer().
					append("anInstallRequestEvent: ").append(anInstallRequestEvent).
					append("\n\tThrowable caught at verification of the UP.").
					append("\n\tThrowable data: ").append(theThrowable).toString()
			);

			throw new InstallVerifyException(
					new StringBuffer().append("Class: ").append(getClass().getName()).
					append("\n\tMethod: verifyInstall(InstallRequestEvent anInstallRequestEvent)").
					append("\n\tanInstallRequestEvent: ").append(anInstallRequestEvent).
					append("\n\tThrowable caught at verification of the UP.").
					append("\n\tThrowable data: ").append(theThrowable).toString()
			);
		} // catch(Throwable theThrowable)
	}
}
