package se.elnolia.cello.upgradepackage.delete;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.helpers.ParserFactory;

import se.elnolia.cello.configurationversion.delete.CVsToDelete;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.preupgrade.CV_PreUpgradeRelationHandler;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.InstallRemoveResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.su.mom.EnumSuPreUpgradeState;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.mom.EnumLoadModuleLoaderType;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Status;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageDeleteException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageDeleteNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageFileSystemErrorException;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_ConfirmedEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_Controller;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_Exception;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RejectedInformationEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RequestEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_ResponseEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.parser.findloadmoduledata.FindLMDdataSAXdh;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.DeleteUP_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.StateValueInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpLmDataRemove;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageRelatedCVsDataContainer;
import se.elnolia.cello.upgradepackage.util.file.FilepathHandler;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.AllRelatedCVsAreNotDeleteableException;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * This class represents the interface for all activities involved in the
 * deletion of an Upgrade Package Item. Below follows a list of such
 * items and their relations:
 * <p>
 * 
 * <b>Upgrade Package Item Types</b>
 * <p>
 * <li> Upgrade Package MO (Name: UpgradePackageMO)
 * <li> Upgrade Package File (Name: UpgradePackageFile)
 * <li> Configuration Version MO (Name: ConfigurationVersionMO)
 * <li> CV Relative File (Name: CV_RelativeFileMO)
 * <li> Load Module MO (Name: LoadModuleMO)
 * <li> Load Module File
 * <p>
 * 
 * <b>Item Relations</b>
 * <p>
 * 
 * <ul>
 * <li> Upgrade Package MO - Upgrade Package File, (points to)
 * <li> Upgrade Package File - Upgrade Package MO,
 * <li> Upgrade Package File - CV Relative File, (points to)
 * <li> Upgrade Package File - Load Module File, (lists)
 * <li> CV Relative File - Configuration Version MO
 * <li> Load Module MO - Load Module File
 * <p>
 * 
 * <li> One Upgrade Package can be used for several upgrades, but each upgrade
 * requires a newly created Upgrade Package MO. This means that an Upgrade
 * Package File usually will have several Upgrade Package MO which points to it.
 * <li> One Upgrade Package File can typically be used by an Upgrade Package MO.
 * <li> One Upgrade Package MO is cerated for a specific Upgrade Package File.
 * <li> One CV Relative File is only related to one Upgrade Package File.
 * <li> One CV Relative File is only related to one Configuration Version MO.
 * <li> Only one Configuration Version MO is related to a CV Relative File.
 * <li> One Load Module MO represents just one Load Module File, but several
 * different Load Modules.
 * <li> Not even all Load Modules has its own Load Module MO, some Load Modules
 * are just represented by a Load Module File.
 * </ul>
 */

public final class UpgradePackageRemover {

	/** Indicates if any deletion of an Upgrade Package item is ongoing. */
	private boolean isBusy = false;

	/** Contains the Load Module MO's that only will be deleted. */
	private Vector myLM_MOsOnlyToBeDeleted = new Vector();

	/**
	 * The number of Configuration Versions that is required to downgrade (and
	 * restore) an Upgrade Package.
	 */
	private static final int NUMBER_OF_CVS_REQUIRED_FOR_DOWNGRADE = 2;

	/** Interface for System Upgrade data. */
	private SystemUpgradeConstantsInterface mySystemUpgradeConstantsInterface;

	/** Singleton instance. */
	private static UpgradePackageRemover theInstance;

	/**
	 * Creates the remover and looks up the System Upgrade constants.
	 */
	public UpgradePackageRemover () {
		// The constants are looked up once here. Every node path built in this class comes from
		// this object.
		super ();

		/* Look up by the Service Locator Facade. */
	    mySystemUpgradeConstantsInterface = (SystemUpgradeConstantsInterface) ServiceLocatorFacade.getRepository ().getService (SystemUpgradeConstantsInterface.class);
	}

	/**
	 * Look up the singleton instance.
	 * 
	 * @return The lookup result.
	 */
	public static synchronized UpgradePackageRemover instance () {

		// The method is synchronized, so concurrent first calls create only one instance. The
		// constructor is public, though, and a remover built directly has its own busy flag that
		// this one does not see.
		if (theInstance == null)
			/*
			 * The reference attribute 'theInstance' is not associated.
			 */
			theInstance = new UpgradePackageRemover ();

		return theInstance;
	}

	/**
	 * Deletes all upgrade package items.
	 * <p>
	 * 
	 * The following upgrade package items are deleted: the upgrade package MO,
	 * loadmodules from the C drive, loadmodules from the D drive,
	 * configuration versions
	 * 
	 * @param aDeleteRequestEvent
	 *            Indata event containing all information needed.
	 * 
	 * @exception ActionNotAllowedException
	 *                The action is not allowed due to a conflict with an other
	 *                action that is in execution.
	 * 
	 * @exception UpgradePackageDeleteNotAllowedException
	 *                If the deletion of the upgrade package is not allowed.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                Any unexpected exception that may have occurred during
	 *                deletion.
	 * 
	 * @exception UpgradePackageFileSystemErrorException
	 *                If an unexpected error has occurred when trying to delete
	 *                items related to the upgrade package.
	 * 
	 * @exception MoAccessException
	 *                If any problem when trying to access data in the MOs.
	 */
	public void deleteUpgradePackageItems (DeleteRequestEvent aDeleteRequestEvent) throws ActionNotAllowedException, UpgradePackageDeleteNotAllowedException, UpgradePackageDeleteException, UpgradePackageFileSystemErrorException, MoAccessException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"deleteUpgradePackageItems(DeleteRequestEvent aDeleteRequestEvent)",
							"aDeleteRequestEvent: "
									+ aDeleteRequestEvent);

		// This check runs before lock(). An Upgrade Package in pre upgrade state 3 passes it
		// without looking at CVs or other UPs.
		if (!isUpgradePackageDeleteable (aDeleteRequestEvent.getUpDocumentID (), aDeleteRequestEvent.getUpgradePackageDocumentNumber (), aDeleteRequestEvent.getUpgradePackageDocumentRevision (), aDeleteRequestEvent.getPreUpgradeState ())) {

			Trace
					.log1 (
							getClass (),
							"deleteUpgradePackageItems(String anUpgradePackageMO_LocalDistinguishedName, String anUpgradePackageDocumentId, String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, String anUpgradePackageControlFilePath)",
							"Deletion of this Upgrade Package is NOT allowed,\n\tthe reason is the existance of delete preventing CV(s) and/or delete preventing UP(s)."
									+ "\n\tanUpgradePackageMO_LocalDistinguishedName: "
									+ aDeleteRequestEvent.getUP_MoLdn ()
									+ "\n\tanUpgradePackageDocumentId: "
									+ aDeleteRequestEvent
											.getUpDocumentID ()
									+ "\n\tanUpgradePackageProductNumber"
									+ aDeleteRequestEvent
											.getUpgradePackageDocumentNumber ()
									+ "\n\tanUpgradePackageProductRevision"
									+ aDeleteRequestEvent
											.getUpgradePackageDocumentRevision ()
									+ "\n\tanUpgradePackageControlFilePath"
									+ aDeleteRequestEvent
											.getUpgradePackageUCF_Path ()
									+ "\n\tdeletePreventingCVs: "
									+ SuLib
											.toString (
													aDeleteRequestEvent
															.getUpgradePackageMO()
															.getDeletePreventingCVs (
																	null))
									+ "\n\totherReferingCVs: "
									+ SuLib
											.toString (
													aDeleteRequestEvent
															.getUpgradePackageMO()
															.getOtherReferringCVs (
																	null))
									+ "\n\tdeletePreventingUPs: "
									+ SuLib
											.toString (
													aDeleteRequestEvent
															.getUpgradePackageMO()
															.getDeletePreventingUPs (
																	null)));

			throw new UpgradePackageDeleteNotAllowedException (
					"UpgradePackage",
					"delete(Coordinator context)\n\tDeletion of this Upgrade Package is NOT allowed, the reason is the existance of delete preventing CV(s) and/or delete preventing UP(s).");
		}

		// The busy flag is taken only after the deleteability check, so that check may run while
		// another delete is in progress. The exception below is thrown before the try block, so
		// the finally block cannot clear a flag that is held by that other delete.
		boolean isNotLockedByThePackageRemover = !lock ();

		if (isNotLockedByThePackageRemover) {

			throw new ActionNotAllowedException (
					"The action is not allowed due to a conflict with an other action that is in execution.");
		}

		try {

			/*
			 * If the Upgrade Package that is to be deleted has been pre
			 * upgraded it must be restored prior the delete.
			 */
			doRestoreSU (aDeleteRequestEvent);

			doDeleteUpgradePackageItems (aDeleteRequestEvent);
		} catch (ActionNotAllowedException anActionNotAllowedException) {

			/* No cleanup is needed, since this exception was just thrown. */

			throw anActionNotAllowedException;
		} catch (UpgradePackageDeleteNotAllowedException anUpgradePackageDeleteNotAllowedException) {

			/* No cleanup is needed, since this exception was just thrown. */

			throw anUpgradePackageDeleteNotAllowedException;
		} catch (UpgradePackageDeleteException anUpgradePackageDeleteException) {

			/* No cleanup is needed, since this exception was just thrown. */

			throw anUpgradePackageDeleteException;
		} catch (UpgradePackageFileSystemErrorException anUpgradePackageFileSystemErrorException) {

			/* No cleanup is needed, since this exception was just thrown. */

			throw anUpgradePackageFileSystemErrorException;
		} catch (Exception theException) {

			// Any other exception, including runtime exceptions from the restore or the deletion,
			// is wrapped in UpgradePackageDeleteException with the original as its cause.
			throw new UpgradePackageDeleteException (theException);
		} finally {

			// This clears the busy flag on every path that follows a successful lock(), including
			// when doDeleteUpgradePackageItems has already cleared it.
			unlock ();
		}

	}

	/**
	 * Check if the upgrade package has been pre upgrade and if so then it is
	 * restored (downgraded).
	 * 
	 * @param aDeleteRequestEvent
	 *            A DeleteRequestEvent that holds the needed information.
	 * @throws UpgradePackageDeleteException
	 *             Thrown when the restore was not possible or failed.
	 */
	private void doRestoreSU (DeleteRequestEvent aDeleteRequestEvent) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"deleteUpgradePackageItems(DeleteRequestEvent aDeleteRequestEvent)",
							"aDeleteRequestEvent: "
									+ aDeleteRequestEvent);
		// Pre upgrade states 2 and 3 both run the restore and the CV cleanup below. Any other
		// state leaves the method without an action or notification.
		try {

			/* Pre upgrade state 2: pre upgraded, 3: restored. */
			if (aDeleteRequestEvent.getPreUpgradeState() == EnumSuPreUpgradeState.PRE_UPGRADE_COMPLETED
					|| aDeleteRequestEvent.getPreUpgradeState() == EnumSuPreUpgradeState.RESTORE_SU_EXECUTING) {

				// Only state 2 needs two new CVs, and the check is made before the restore starts
				// so that it is not started when the CVs cannot be created. State 3 skips the
				// check and is only logged.
				if (aDeleteRequestEvent.getPreUpgradeState() == EnumSuPreUpgradeState.PRE_UPGRADE_COMPLETED) {

					Trace
							.log1 (
									getClass (),
									"doRestoreSU(DeleteRequestEvent aDeleteRequestEvent)",
									"The UP to be deleted has been pre upgraded and needs therefor be restored (downgraded) to be able to execute the delete UP."
											+ "\n\tThis will now be done automatically.");

					/* The restore requires that new CVs can be created. */
					VerifyCVsToBeCreatedResult theVerifyResult = ServiceFinder
							.getConfigurationVersionMO_HandlerInterface()
							.verifyNumberOfCVsToBeCreated(NUMBER_OF_CVS_REQUIRED_FOR_DOWNGRADE);

					// A refusal here leaves through one of the catch blocks below, which clear the
					// in-progress flag before the exception propagates.
					if (theVerifyResult.getValue() != VerifyCVsToBeCreatedResult.Confirmed.getValue())

						throw new UpgradePackageDeleteNotAllowedException (
								"UpgradePackage",
								"The UP to be deleted is pre upgrade and needs therefor to be restored (downgraded) prior the delete. At restore of the UP two CVs needs to be created which not is possible due to "
										+ theVerifyResult.getValue());
				}

				else

					Trace
							.log1 (
									getClass (),
									"doRestoreSU(DeleteRequestEvent aDeleteRequestEvent)",
									"The UP to be deleted is restored (downgraded) and the delete UP will soon continue."
											+ "\n\tThis will now be done automatically.");

				/*
				 * The Upgrade Package is first restored (downgraded) thereafter
				 * the ordinary delete of the Upgrade Package is performed.
				 */

				ProgressInformationHandler
						.instance()
						.firePropertyChange(
								NotifyingSystemUpgradePropertyName.IsDeleteUP_InProgress,
								new DeleteUP_Information(
										this,
										true));

				// IsDeleteUP_InProgress has just been set to true. Every path out of this block
				// sets it back to false, either after the restore or in the catch blocks.
				RestoreSU_Controller aRestoreSU_Controller = new RestoreSU_Controller();

				RestoreSU_ResponseEvent returnOfRestoreSU = aRestoreSU_Controller.restoreSU(new RestoreSU_RequestEvent(this, aDeleteRequestEvent.getUpgradePackageDocumentNumber(), aDeleteRequestEvent.getUpgradePackageDocumentRevision(), aDeleteRequestEvent.getUpgradePackageUCF_Path(), aDeleteRequestEvent.getUpgradePackageOriginalUCF_Path(), aDeleteRequestEvent.getUpgradePackageMO(), aDeleteRequestEvent.getPreUpgradeState(), aDeleteRequestEvent.getPreviousState(), aDeleteRequestEvent.getCurrentState(), aDeleteRequestEvent.getPreviousJavaHeapSize(), aDeleteRequestEvent.getRemovedJavaLMsAtPreUpgradeAsArray(), aDeleteRequestEvent.getPreUpgradeExecutingPhase()));

				// Any response other than a confirmation is taken as a rejection and cast to read
				// its reason. A response of some other type fails the cast and is wrapped by the
				// Throwable catch.
				if (!(returnOfRestoreSU instanceof RestoreSU_ConfirmedEvent)) {

					throw new UpgradePackageDeleteException (
							"Not possible to delete the UP due to failed to restore SU when it is pre upgraded"
									+ ((RestoreSU_RejectedInformationEvent) returnOfRestoreSU)
											.getReason());
				}

				ProgressInformationHandler
				.instance()
				.firePropertyChange(
						NotifyingSystemUpgradePropertyName.IsDeleteUP_InProgress,
						new DeleteUP_Information(
								this,
								false));


				// Progress and state notifications come in pairs: OnlyValue before the CV work and
				// OnlyAVC after it. A previous state of -1 sends no state notification at either
				// point.
				ProgressInformationHandler
				.instance()
				.firePropertyChange(
						NotifyingSystemUpgradePropertyName.ProgressInformation,
						new IdleProgressInformation(this, ValueAVC_Property.OnlyValue));
				if (aDeleteRequestEvent.getPreviousState() != -1)
					ProgressInformationHandler
					.instance()
					.firePropertyChange(
							NotifyingSystemUpgradePropertyName.State,
							new StateValueInformation(
									this, aDeleteRequestEvent.getPreviousState(),
									ValueAVC_Property.OnlyValue));

				/* The previous POST CV and the pre upgrade CVs are deleted. */
				ConfigurationVersionMO_HandlerInterface anConfigurationVersionMO_HandlerInterface = ServiceFinder
				.getConfigurationVersionMO_HandlerInterface();
				// The downgrade final CV is created first because its document id is an argument
				// to deleteDowngradeRollbackCVs.
				String theDowngradeFinalCVDocID = anConfigurationVersionMO_HandlerInterface
				.createDowngradeFinalCV_AndSetStartable(
						aDeleteRequestEvent.getUpgradePackageDocumentNumber(),
				aDeleteRequestEvent.getUpgradePackageDocumentRevision());
				anConfigurationVersionMO_HandlerInterface
				.deleteDowngradeRollbackCVs(
				aDeleteRequestEvent.getUpgradePackageDocumentNumber(),
				aDeleteRequestEvent.getUpgradePackageDocumentRevision(),
				theDowngradeFinalCVDocID);
				ProgressInformationHandler
				.instance()
				.firePropertyChange(
						NotifyingSystemUpgradePropertyName.ProgressInformation,
						new IdleProgressInformation(this, ValueAVC_Property.OnlyAVC));
				if (aDeleteRequestEvent.getPreviousState() != -1)
					ProgressInformationHandler
					.instance()
					.firePropertyChange(
							NotifyingSystemUpgradePropertyName.State,
							new StateValueInformation(
									this, aDeleteRequestEvent.getPreviousState(),
									ValueAVC_Property.OnlyAVC));

				Trace
						.log1 (
								getClass (),
								"doRestoreSU(DeleteRequestEvent aDeleteRequestEvent)",
								"Continues with delete of the Upgrade Package Mo after sucessfully executed restoreSU");
			}
		} catch (UpgradePackageDeleteException anUpgradePackageDeleteException) {

			ProgressInformationHandler
			.instance()
			.firePropertyChange(
					NotifyingSystemUpgradePropertyName.IsDeleteUP_InProgress,
					new DeleteUP_Information(
							this,
							false));
			/*
			 * This exception was just thrown, do not catch or wrap it here, just
			 * rethrow it.
			 */
			throw anUpgradePackageDeleteException;

		} catch (RestoreSU_Exception ex) {
			ProgressInformationHandler
			.instance()
			.firePropertyChange(
					NotifyingSystemUpgradePropertyName.IsDeleteUP_InProgress,
					new DeleteUP_Information(
							this,
							false));
			// Only the text of the restore failure is kept; the exception is not chained as a
			// cause.
			throw new UpgradePackageDeleteException (ex.toString());
		} catch (Throwable ex) {
			// Any other Throwable, Errors included, is traced with its stack and turned into
			// UpgradePackageDeleteException after the in-progress flag is cleared.
			Trace.error(getClass(), "doRestoreSU(DeleteRequestEvent aDeleteRequestEvent)", 
				      "aDeleteRequestEvent: " + aDeleteRequestEvent, ex);
			ProgressInformationHandler
			.instance()
			.firePropertyChange(
					NotifyingSystemUpgradePropertyName.IsDeleteUP_InProgress,
					new DeleteUP_Information(
							this,
							false));
			throw new UpgradePackageDeleteException (ex.toString());
		}
	}

	/**
	 * Get all configuration versions that will not prevent the deletion of the
	 * indicated upgrade package MO and the associated upgrade control file.
	 * 
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package document identity.
	 * 
	 * @return A list of configuration versions that may be deleted.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If the retrieval of the deleteable configuration versions
	 *                was not possible.
	 */
	public String[] getCVsNotPreventingDeleteOfUpgradePackage (String anUpgradePackageDocumentId) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace.debug (
					getClass (),
					20,
					"getCVsNotPreventingDeleteOfUpgradePackage ( String anUpgradePackageDocumentId, Coordinator aCoordinator )",
					"anUpgradePackageDocumentId: "
							+ anUpgradePackageDocumentId);

		String[] theAllDeleteableCVs = null;
		try {

			ConfigurationVersionMO_HandlerInterface anConfigurationVersionMO_HandlerInterface = ServiceFinder
			.getConfigurationVersionMO_HandlerInterface();
			UpgradePackageRelatedCVsDataContainer theUpgradePackageRelatedCVsDataContainer =
			anConfigurationVersionMO_HandlerInterface
					.getUpgradePackageRelatedCVsData(
							anUpgradePackageDocumentId);
			theAllDeleteableCVs = theUpgradePackageRelatedCVsDataContainer
					.getDeleteableCVs();

			if (Trace.valid (getClass (), 20))
				Trace.debug (
						getClass (),
						20,
						"getCVsNotPreventingDeleteOfUpgradePackage ( String anUpgradePackageDocumentId, Coordinator aCoordinator )",
						"theAllDeleteableCVs: "
								+ SuLib.toString (theAllDeleteableCVs));

			return theAllDeleteableCVs;

		} catch (Exception ex) {

			// In the trace, the document id is appended to the UP root path with '/' and '\'
			// replaced by '%', so "UP/1" shows as "UP%1". Any failure is wrapped with the original
			// as its cause.
			Trace
					.error (
							getClass (),
							"getCVsNotPreventingDeleteOfUpgradePackage ( String anUpgradePackageDocumentId, Coordinator aCoordinator )",
							"Retrieval of CV data for Upgrade Package failed,"
									+ "\n\tanUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "Upgrade Package Path: "
									+ mySystemUpgradeConstantsInterface
											.getNodeUpRootPath()
									+ anUpgradePackageDocumentId.replace (
															'/',
															'%')
											.replace (
																	'\\',
																	'%'),
							ex);

			throw new UpgradePackageDeleteException (ex);
		}

	}

	/**
	 * Get all configuration versions that will prevent the deletion of the
	 * indicated upgrade package MO and the associated upgrade control file.
	 * 
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package document identity.
	 * 
	 * @return A list of configuration versions that cannot be deleted.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If the retrieval of the non-deleteable configuration
	 *                versions was not possible.
	 */
	public String[] getCVsPreventingDeleteOfUpgradePackage (String anUpgradePackageDocumentId) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"getCVsPreventingDeleteOfUpgradePackage ( String anUpgradePackageDocumentId )",
							"\tanUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId);

		String[] theAllNotDeleteableCVs = null;
		try {

			ConfigurationVersionMO_HandlerInterface anConfigurationVersionMO_HandlerInterface = ServiceFinder
			.getConfigurationVersionMO_HandlerInterface();
			UpgradePackageRelatedCVsDataContainer theUpgradePackageRelatedCVsDataContainer =
			anConfigurationVersionMO_HandlerInterface
					.getUpgradePackageRelatedCVsData( anUpgradePackageDocumentId);

			theAllNotDeleteableCVs = theUpgradePackageRelatedCVsDataContainer.getNotDeleteableCVs();

			if (Trace.valid (getClass (), 20))
				Trace.debug (
						getClass (),
						20,
						"getCVsPreventingDeleteOfUpgradePackage ( String anUpgradePackageDocumentId )",
						"RETURNS - theAllNotDeleteableCVs: "
								+ SuLib.toString (
												theAllNotDeleteableCVs));

			return theAllNotDeleteableCVs;

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"getCVsPreventingDeleteOfUpgradePackage ( String anUpgradePackageDocumentId )",
							"Retrieval of CV data for Upgrade Package failed,"
									+ "\n\tanUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "Upgrade Package Path: "
									+ mySystemUpgradeConstantsInterface
											.getNodeUpRootPath()
									+ anUpgradePackageDocumentId.replace (
																	'/',
																	'%')
											.replace (
																			'\\',
																			'%'),
							ex);

			throw new UpgradePackageDeleteException (ex);
		}

	}

	/**
	 * Get upgrade control file and related configuration data.
	 * 
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package document identity.
	 * 
	 * @return The related configuration data, wrapped in an instance of a class
	 *         specially designed to handle such information.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If an unexpected error occurs.
	 */
	public UpgradePackageRelatedCVsDataContainer getUpgradePackageCV_Information (String anUpgradePackageDocumentId) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace.debug (
					getClass (),
					20,
					"getUpgradePackageCV_Information ( String anUpgradePackageDocumentId )",
					"anUpgradePackageDocumentId: "
							+ anUpgradePackageDocumentId);

		try {

			ConfigurationVersionMO_HandlerInterface anConfigurationVersionMO_HandlerInterface = ServiceFinder
			.getConfigurationVersionMO_HandlerInterface();
			UpgradePackageRelatedCVsDataContainer theUpgradePackageRelatedCVsDataContainer =
			anConfigurationVersionMO_HandlerInterface
					.getUpgradePackageRelatedCVsData(
							anUpgradePackageDocumentId);

			if (Trace.valid (getClass (), 20))
				Trace.debug (
						getClass (),
						20,
						"getUpgradePackageCV_Information ( String anUpgradePackageDocumentId )",
						"RETURNS - theUpgradePackageRelatedCVsDataContainer: "
								+ theUpgradePackageRelatedCVsDataContainer);

			return theUpgradePackageRelatedCVsDataContainer;

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"getUpgradePackageCV_Information ( String anUpgradePackageDocumentId )",
							"Retrieval of CV data for Upgrade Package failed,"
									+ "\n\tanUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId,
							ex);

			throw new UpgradePackageDeleteException (ex);
		}

	}

	/**
	 * Gets any other upgrade packages that prevent deletion of the indicated
	 * upgrade package MO and the associated upgrade control file.
	 * 
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package document identity.
	 * @param anUP_ProductDataNumber
	 *            ProductNumber collected from the file.
	 * @param anUP_ProductDataRevision
	 *            ProductRevision collected from the file.
	 * 
	 * @return UPs that cannot be deleted, containing upgrade package data
	 *         structures.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If an unexpected error occurs.
	 */
	public Struct[] getUPsPreventingDeleteOfUpgradePackage (String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"getUPsPreventingDeleteOfUpgradePackage(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)",
							"anUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\tanUP_ProductDataNumber: "
									+ anUP_ProductDataNumber
									+ "\n\tanUP_ProductDataRevision: "
									+ anUP_ProductDataRevision);

		try {

			/**
			 * Get any other Upgrade Packages that are based on the indicated
			 * UP i.e. these will prevent delete of the indicated UP.
			 */
			return getUPsBasedOnIndicatedUP (anUpgradePackageDocumentId, anUP_ProductDataNumber, anUP_ProductDataRevision);

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"getUPsPreventingDeleteOfUpgradePackage(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)",
							"Exception caught when trying to get UPs based on indicated UP,"
									+ "\n\tanUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\tanUP_ProductDataNumber: "
									+ anUP_ProductDataNumber
									+ "\n\tanUP_ProductDataRevision: "
									+ anUP_ProductDataRevision,
							ex);

			throw new UpgradePackageDeleteException (
					"Class name: "
							+ getClass ().getName ()
							+ "\n\tgetUPsPreventingDeleteOfUpgradePackage(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)"
							+ "\n\tException caught when trying to get UPs based on indicated UP,"
							+ "\n\tanUpgradePackageDocumentId: "
							+ anUpgradePackageDocumentId
							+ "\n\tanUP_ProductDataNumber: "
							+ anUP_ProductDataNumber
							+ "\n\tanUP_ProductDataRevision: "
							+ anUP_ProductDataRevision, ex);

		}
	}

	/**
	 * Check if the upgrade may be deleted.
	 * <p>
	 * An Upgrade Package in pre upgrade state 3 may always be deleted.
	 * Otherwise the following conditions are checked: (1) All related
	 * Configuration Versions are deletable. (2) The UP is deletable with
	 * respect to the pre upgraded CVs. (3) No other Delta UP has the indicated
	 * UP as base UP.
	 * 
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package document identity.
	 * @param anUP_ProductDataNumber
	 *            ProductNumber collected from the file.
	 * @param anUP_ProductDataRevision
	 *            ProductRevision collected from the file.
	 * @param aPreUpgradeState
	 *            An indicator of the specific pre upgrade state of the upgrade
	 *            package.
	 * @return Is the Upgrade Package deleteable
	 * @throws UpgradePackageDeleteException
	 *             If the check could not be done.
	 */
	public boolean isUpgradePackageDeleteable (String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision, int aPreUpgradeState) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"isUpgradePackageDeleteable(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision, int aPreUpgradeState)",
							"anUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\tanUP_ProductDataNumber: "
									+ anUP_ProductDataNumber
									+ "\n\tanUP_ProductDataRevision: "
									+ anUP_ProductDataRevision
									+ "aPreUpgradeState: "
									+ aPreUpgradeState);

		try {

			// A restored UP (state 3) is deleteable without looking at CVs or other UPs.
			if (aPreUpgradeState == EnumSuPreUpgradeState.RESTORE_SU_EXECUTING)
				return true;

			ConfigurationVersionMO_HandlerInterface anConfigurationVersionMO_HandlerInterface =
			ServiceFinder.getConfigurationVersionMO_HandlerInterface();
			UpgradePackageRelatedCVsDataContainer theUpgradePackageRelatedCVsDataContainer =
			anConfigurationVersionMO_HandlerInterface
					.getUpgradePackageRelatedCVsData(anUpgradePackageDocumentId);

			if (Trace.valid (getClass (), 20))
				Trace
						.debug (
								getClass (),
								22,
								"isUpgradePackageDeleteable(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision, int aPreUpgradeState)",
								"theUpgradePackageRelatedCVsDataContainer: "
										+ theUpgradePackageRelatedCVsDataContainer);

			if (!theUpgradePackageRelatedCVsDataContainer
					.allCVsAreDeleteable())

				return false;

			CV_PreUpgradeRelationHandler anCV_PreUpgradeRelationHandler = CV_PreUpgradeRelationHandler
					.getInstance ();

			anCV_PreUpgradeRelationHandler
					.synchExistingCVsWithPreUpgradedCVs ();

			if (!anCV_PreUpgradeRelationHandler
					.isUP_DeleteableWithRespectToPreUpgradeCVs (anUpgradePackageDocumentId))

				return false;

			if (atLeastOneUP_BasedOnIndicatedUP_exists (anUpgradePackageDocumentId, anUP_ProductDataNumber, anUP_ProductDataRevision))

				return false;

		} catch (ConfigurationVersionException ex) {
			// A ConfigurationVersionException keeps only its text and is not traced here.
			throw new UpgradePackageDeleteException (ex.toString());
		} 
		catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"isUpgradePackageDeleteable(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)",
							"Exception caught when trying to check if indicated UP is deleteable,"
									+ "\n\tanUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\tanUP_ProductDataNumber: "
									+ anUP_ProductDataNumber
									+ "\n\tanUP_ProductDataRevision: "
									+ anUP_ProductDataRevision,
							ex);

			throw new UpgradePackageDeleteException (
					"Class name: "
							+ getClass ().getName ()
							+ "\n\tisUpgradePackageDeleteable(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)"
							+ "\n\tException caught when trying to check if indicated UP is deleteable,"
							+ "\n\tanUpgradePackageDocumentId: "
							+ anUpgradePackageDocumentId
							+ "\n\tanUP_ProductDataNumber: "
							+ anUP_ProductDataNumber
							+ "\n\tanUP_ProductDataRevision: "
							+ anUP_ProductDataRevision, ex);

		}

		// This is reached only when all three checks passed.
		return true;

	}

	/**
	 * Adds a load module file to the file holder, only if the defined load
	 * module file exists.
	 * 
	 * @param anUpgradePackageLoadModuleFileHolder
	 *            The load module file holder to add the load module file to.
	 * @param aLoadModuleFilePath
	 *            The path to be added. The path begins with the route to the
	 *            install point.
	 * @return A file holder with the master and or replicated load module file
	 *         paths added.
	 */
	private UpgradePackageLoadModuleFileHolder addLoadModuleFileIfItExists (UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFileHolder, String aLoadModuleFilePath) {

		// A path outside the node default root is only traced, and nothing is added for it. The
		// holder passed in is changed in place and also returned, so the caller's reference and
		// the returned one are the same object.
		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"addLoadModuleFileIfItExists( UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFileHolder, String aLoadModuleFilePath)",
							"anUpgradePackageLoadModuleFileHolder: "
									+ anUpgradePackageLoadModuleFileHolder
									+ "\n\taLoadModuleFilePath: "
									+ aLoadModuleFilePath);

		/**
		 * Load Modules installed in an XB board context are added here as
		 * well.
		 */
		if (aLoadModuleFilePath
				.startsWith (mySystemUpgradeConstantsInterface
						.getNodeDefaultRootPath())) {

			File theFile = new File (
					aLoadModuleFilePath);

			if (theFile.exists ())

				anUpgradePackageLoadModuleFileHolder
						.addMasterLoadModuleFilePath (theFile);

			// The replicated path is added whether or not the master file exists; only the master
			// File object depends on exists(). The default install root is tested before the XB
			// install root, so a path under both gets the default mapping. With default root "L/",
			// default install LM root "L/lm/" and replicated root "R/", the path "L/lm/A_B" gives
			// the replicated path "R/lm/A_B". With XB install root "X/" and XB replicated file
			// path "xb/", "X/a/b.tar" gives "R/xb/a/b.tar". A path under the default root but
			// under neither install root gets a master entry only.
			if (aLoadModuleFilePath
					.startsWith (mySystemUpgradeConstantsInterface
							.getNodeDefaultInstallLmRootPath()))

				anUpgradePackageLoadModuleFileHolder
						.addReplicatedLoadModuleFilePath (
								mySystemUpgradeConstantsInterface
										.getNodeReplicatedRootPath ()
										+ aLoadModuleFilePath
												.substring (mySystemUpgradeConstantsInterface
														.getNodeDefaultRootPath()
														.length ()));
			else if (aLoadModuleFilePath
					.startsWith (mySystemUpgradeConstantsInterface
							.getXbInstallLmRootPath ())) {

				anUpgradePackageLoadModuleFileHolder
						.addReplicatedLoadModuleFilePath (mySystemUpgradeConstantsInterface
								.getNodeReplicatedRootPath ()
								+ mySystemUpgradeConstantsInterface
										.getXbReplicatedFilePath ()
								+ aLoadModuleFilePath
										.substring (mySystemUpgradeConstantsInterface
												.getXbInstallLmRootPath()
												.length ()));
			}

		} else
			Trace
					.error (
							getClass (),
							"addLoadModuleFileIfItExists( UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFileHolder, String aLoadModuleFilePath)",
							"The root path for load module "
									+ aLoadModuleFilePath
									+ " did not start with the path "
									+ mySystemUpgradeConstantsInterface
											.getNodeDefaultRootPath()
									+ ".");

		return anUpgradePackageLoadModuleFileHolder;

	}

	/**
	 * Checks if any other UPs (base on the indicated UP) exists for this upgrade
	 * package. May prevent the deletion of this upgrade package.
	 * 
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package documentId.
	 * @param anUP_ProductDataNumber
	 *            ProductNumber collected from the file.
	 * @param anUP_ProductDataRevision
	 *            ProductRevision collected
	 * @exception UpgradePackageDeleteException
	 *                If unable to check, due to error detection.
	 */
	private synchronized boolean atLeastOneUP_BasedOnIndicatedUP_exists (String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision) throws UpgradePackageDeleteException {

		// This is synchronized on the same monitor as lock(), but it does not test the busy flag,
		// so it can run while a delete is in progress.
		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"atLeastOneUP_BasedOnIndicatedUP_exists(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)",
							"anUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\tanUP_ProductDataNumber: "
									+ anUP_ProductDataNumber
									+ "\n\tanUP_ProductDataRevision: "
									+ anUP_ProductDataRevision);

		try {

			UpgradePackageMoImpl anUpgradePackageMO = null;
			MoIterator theMoIterator = null;

			theMoIterator = MoRepository.instance ().lookupType (
					"UpgradePackage");

			if (theMoIterator != null)

				while (theMoIterator
						.hasMoreElements()) {

					anUpgradePackageMO = (UpgradePackageMoImpl) theMoIterator
							.nextMo();

					// Only Delta UPs other than the indicated one are considered. The first one
					// whose based-on list contains the indicated product number and revision gives
					// true.
					if (anUpgradePackageMO != null

					/* Exclude the UP: */
							&& !(anUpgradePackageMO
									.getUpgradePackageDocumentId (null)
									.equals (anUpgradePackageDocumentId))

							/* Get the UP with the indicated UP as its base UP. */
							&& anUpgradePackageMO
									.getTypeOfUpgradePackage (null)
									.equals (
											"Delta")

							/*
							 * If this UP has no base UP the following method
							 * returns an empty vector.
							 */
							&& !extractUPsBasedOnIndicatedUP_fromMO (
									anUpgradePackageMO,
									anUP_ProductDataNumber,
									anUP_ProductDataRevision).isEmpty ())

						return true;

				}

			return false;

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"atLeastOneUP_BasedOnIndicatedUP_exists(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)",
							"Exception caught when trying to check if at least one UP is based on indicated UP,"
									+ "\n\tanUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\tanUP_ProductDataNumber: "
									+ anUP_ProductDataNumber
									+ "\n\tanUP_ProductDataRevision: "
									+ anUP_ProductDataRevision,
							ex);

			throw new UpgradePackageDeleteException (
					"Class name: "
							+ getClass ().getName ()
							+ "\n\tatLeastOneUP_BasedOnIndicatedUP_exists(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)"
							+ "\n\tException caught when trying to check if at least one UP is based on indicated UP,"
							+ "\n\tanUpgradePackageDocumentId: "
							+ anUpgradePackageDocumentId
							+ "\n\tanUP_ProductDataNumber: "
							+ anUP_ProductDataNumber
							+ "\n\tanUP_ProductDataRevision: "
							+ anUP_ProductDataRevision, ex);

		}
	}

	/**
	 * Collect all data of the loadmodules to be deleted.
	 * <p>
	 * 
	 * @param aControlFileName
	 *            A String containing the name of the upgrade package control
	 *            file, e.g. "initUP.xml".
	 * @param aControlFile
	 *            A File representing the upgrade package control file that
	 *            specifies the upgrade package to delete.
	 * 
	 * @return A Hashtable containing the data of the load modules to be
	 *         deleted.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If an unexpected error occurs.
	 * 
	 * @exception UpgradePackageDeleteNotAllowedException
	 *                If the deletion of the upgrade package is not allowed.
	 * 
	 * @exception UpgradePackageFileSystemErrorException
	 *                If an unexpected error has occurred when trying to delete
	 *                items related to the upgrade package.
	 */
	private Hashtable collectDataOfLoadModulesToBeDeleted (String aControlFileName, File aControlFile) throws UpgradePackageDeleteException, UpgradePackageDeleteNotAllowedException, UpgradePackageFileSystemErrorException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"collectDataOfLoadModulesToBeDeleted ( String aControlFileName, File aControlFile )",
							"aControlFileName: "
									+ aControlFileName
									+ "\n\taControlFile: "
									+ aControlFile.getPath());

		if (aControlFile == null) {
			Trace

			.error (
							getClass (),
							"collectDataOfLoadModulesToBeDeleted(String aControlFileName, File aControlFile)",
							"The input parameter 'aCOntrolFile' was set to 'null'. Couldn't continue"
									+ "\taControlFileName: "
									+ aControlFileName);

			throw new UpgradePackageDeleteException (
					"Illegal input data 'aControlFile' i.e. the upgrade control file to be deleted: "
							+ aControlFile);

		}

		Vector theOtherControlFiles = null;
		File theOtherControlFile = null;
		FindLMDdataSAXdh thefindLMDdataSAXdh = null;
		Hashtable theLoadModulesToBeDeleted = null;

		// Only a name ending in ".xml" is accepted; any other name, including null, is rejected in
		// the else branch. The version is the part before the last dot: "UP_A.xml" gives "UP_A"
		// and "a.b.xml" gives "a.b". This is matched exactly against the directory names under the
		// UP root.
		if (aControlFileName != null
				&& aControlFileName.endsWith (".xml")) {

			/**
			 * The following string field will contain the upgrade package
			 * version by stripping away the filename extension ".xml".
			 */
			String theUpgradePackageVersionString = aControlFileName
					.substring (
							0, aControlFileName.lastIndexOf ('.'));

			/**
			 * Collect all other existing upgrade package control files, to
			 * determine whether the upgrade package will be the only existing
			 * upgrade package or not.
			 */
			theOtherControlFiles = collectUpgradePackageControlFiles (theUpgradePackageVersionString);

			/*
			 * If any other UP control file exist then this one can be deleted.
			 */

			if (Trace.valid (getClass (), 22))
				Trace
						.debug (
								getClass (),
								22,
								"collectDataOfLoadModulesToBeDeleted(String aControlFileName, File aControlFile)",
								"\n\tOther existing Upgrade Package Control Files: "
										+ theOtherControlFiles);

			// The list leaves out the UP's own directory and any directory without a control file.
			// An empty list means that no other UP with a control file exists, and the delete is
			// refused.
			if (theOtherControlFiles.isEmpty()) {

				Trace
						.info (
								getClass (),
								"collectDataOfLoadModulesToBeDeleted(String aControlFileName, File aControlFile)",
								"The upgrade package '"
										+ aControlFileName
										+ "' is the only one that exist. "
										+ "To be able to delete an upgrade package at least two upgrade packages must exist.");

				throw new UpgradePackageDeleteException (
						"The upgrade package '"
								+ aControlFileName
								+ "' is the only one that exist. "
								+ "To be able to delete an upgrade package at least two upgrade packages must exist.");

			}

			Parser theSAX_Parser = null;

			try {

				// The SAX driver is created from its class name. A failure here ends the delete
				// before any control file is read.
				theSAX_Parser = ParserFactory
						.makeParser ("com.microstar.xml.SAXDriver");

				thefindLMDdataSAXdh = FindLMDdataSAXdh.instance ();
				theSAX_Parser
						.setDocumentHandler (thefindLMDdataSAXdh);

			} catch (Exception ex) {

				Trace
						.error (
								getClass (),
								"collectDataOfLoadModulesToBeDeleted(String aControlFileName, File aControlFile)",
								"Failed to Initiate the SAX parser.",
								ex);

				throw new UpgradePackageDeleteException (
						"Failed to initialise the SAX parser for reading of upgrade package control files.",
						ex);
			}

			/**
			 * Collect data from the control file that is about to be deleted.
			 */
			try {

				// The control file being deleted is parsed first with the flag set, then every
				// other control file with the flag cleared. One parser and one handler instance
				// serve all files, so the flag must be set before each parse.
				thefindLMDdataSAXdh.setParseOriginalControlFile(true);
				FileReader theControlFileReader = new FileReader (
						aControlFile);
				try {
					theSAX_Parser.parse (
									new InputSource (
											theControlFileReader));
				} finally {
					theControlFileReader.close ();
				}

			} catch (Exception ex) {

				Trace
						.error (
								getClass (),
								"collectDataOfLoadModulesToBeDeleted(String aControlFileName, File aControlFile)",
								"Error when trying to parse the upgrade package control file '"
										+ aControlFile
										+ "' that shall be deleted.",
								ex);

				throw new UpgradePackageDeleteException (
						"Failed to parse the upgrade package control file '"
								+ aControlFile + "'..", ex);
			}

			/*
			 * The other existing upgrade control files are parsed as well, to
			 * find out which load modules are still used by other Upgrade
			 * Packages.
			 */
			try {

				thefindLMDdataSAXdh.setParseOriginalControlFile(false);

				Enumeration theOtherControlFilesEnumeration = theOtherControlFiles.elements();

				// A parse failure in any other control file aborts the whole collection. Which
				// load modules are still used can only be decided from all of them.
				while ( theOtherControlFilesEnumeration.hasMoreElements() ){

					theOtherControlFile = (File) theOtherControlFilesEnumeration.nextElement();

					FileReader theOtherControlFileReader = new FileReader (theOtherControlFile
							.getAbsolutePath());
					try {
						theSAX_Parser.parse (
								new InputSource (
										theOtherControlFileReader));
					} finally {
						theOtherControlFileReader.close ();
					}
				}


			} catch (Exception ex) {

				Trace
						.error (
								getClass (),
								"collectDataOfLoadModulesToBeDeleted(String aControlFileName, File aControlFile)",
								"Error when trying to parse the upgrade package control file '"
										+ theOtherControlFile + "'.", ex);

				throw new UpgradePackageDeleteException (
						"Failed to parse the upgrade package control file '"
								+ theOtherControlFile + "'..");
			}

			// Both results are read only after every control file has been parsed, so load modules
			// still listed by other UPs have been taken into account. myLM_MOsOnlyToBeDeleted is
			// replaced here and is later read by collectLoadModuleMOsToBeDeleted. That means this
			// method must run first in the same delete.
			theLoadModulesToBeDeleted = thefindLMDdataSAXdh
					.orginalXmlParsingResult ();

			/*
			 * Collect Load Module Mo's which will be deleted from the Load
			 * Module Mo Repository without its file(s) being deleted.
			 */
			myLM_MOsOnlyToBeDeleted = thefindLMDdataSAXdh
					.getLM_MOsOnlyToBeDeleted ();

		}

		else {

			Trace
					.error (
							getClass (),
							"collectDataOfLoadModulesToBeDeleted(String aControlFileName, File aControlFile)",
							"Could not create the upgrade package directory from the input parameter aControlFileName."
									+ "\taControlFileName: "
									+ aControlFileName);

			throw new UpgradePackageDeleteException (
					"Illegal input data 'aControlFileName' i.e. the name of the upgrade control file: "
							+ aControlFileName);
		}

		return theLoadModulesToBeDeleted;

	}

	/**
	 * Collect all load module files (including all associated files) to remove
	 * (C drive) for this upgrade package to be able to be deleted.
	 * 
	 * @param aLoadModulesToBeDeleted
	 *            A Hashtable containing {@link UpLmDataRemove} objects.
	 * @param aControlFileName
	 *            The name of the upgrade package control file.
	 * 
	 * @return A file holder of the master file path, holding file objects, and
	 *         replicated file paths, holding string objects.
	 * 
	 * @throws MoAccessException
	 *             Thrown when there is problem accessing the MO.
	 */
	private UpgradePackageLoadModuleFileHolder collectLoadModuleFilesToDelete (Hashtable aLoadModulesToBeDeleted, String aControlFileName) throws MoAccessException {

		if (Trace.valid (getClass (), 22))
			Trace
					.debug (
							getClass (),
							22,
							"collectLoadModuleFilesToDelete( Hashtable aLoadModulesToBeDeleted )",
							"aLoadModulesToBeDeleted: "
									+ aLoadModulesToBeDeleted
									+ "aControlFileName: "
									+ aControlFileName);

		// Entries are visited in Hashtable order, which is unspecified. The holder is built up
		// through addLoadModuleFileIfItExists for each entry.
		Enumeration theLoadModulesToBeDeletedEnumeration = aLoadModulesToBeDeleted.elements();
		UpgradePackageLoadModuleFileHolder theUpgradePackageLoadModuleFileHolder = new UpgradePackageLoadModuleFileHolder();

		UpLmDataRemove theData = null;
		String theLoadModuleAbsolutePath = "";
		LoadModuleMoSU_Access anLoadModuleMoSU_Access = null;

		while( theLoadModulesToBeDeletedEnumeration.hasMoreElements()){

			theData = (UpLmDataRemove) theLoadModulesToBeDeletedEnumeration.nextElement();
			anLoadModuleMoSU_Access = null;

			anLoadModuleMoSU_Access = getLoadModuleMO (theData.productNumber, theData.productRevision);


			if (anLoadModuleMoSU_Access != null){

				/**
				 * Special handling of initUP, the files of load modules with
				 * loader type 3 (web server) are not deleted.
				 */
				if (aControlFileName.equals("initUP.xml")
						&& anLoadModuleMoSU_Access.getLoaderType (null) == EnumLoadModuleLoaderType.WEB_SERVER) {

					if (Trace.valid (getClass (), 22))
						Trace
								.debug (
										getClass (),
										22,
										"collectLoadModuleFilesToDelete( Hashtable aLoadModulesToBeDeleted )",
										"For initUP, WebServer MO's files can not be deleted"
												+ "\n since serveral layer directory and initUp.xml can not include enough information");
					continue;
				}
			} 

			/**
			 * Inside the load module data there is a list called
			 * 'destinationPaths', which contains path information. If this is
			 * empty the master load module is looked for in the default
			 * install directory. Otherwise each element gives a path relative
			 * to the default root path.
			 */
			if (theData.destinationPaths.isEmpty ()) {

				// For product number "ABC 1/2" and revision "R1A" the name is "ABC 1%2_R1A",
				// looked for directly under the default install LM root. Replacing '/' and '\'
				// keeps the name from adding directory levels.
				theLoadModuleAbsolutePath = theData.productNumber
						+ "_"
						+ theData.productRevision;

				theLoadModuleAbsolutePath = theLoadModuleAbsolutePath
						.replace ('/', '%');

				theLoadModuleAbsolutePath = theLoadModuleAbsolutePath
						.replace ('\\', '%');

				theUpgradePackageLoadModuleFileHolder =
				addLoadModuleFileIfItExists (
						theUpgradePackageLoadModuleFileHolder,
						mySystemUpgradeConstantsInterface
								.getNodeDefaultInstallLmRootPath ()
								+ theLoadModuleAbsolutePath);


			} else {

				/*
				 * All master files in the destination paths are to be deleted.
				 * 
				 * NOTE: For Java files, also the Java Store files are deleted.
				 */
				Enumeration theDestinationPathsEnumeration = theData.destinationPaths.elements ();

				while( theDestinationPathsEnumeration.hasMoreElements() ){

					// Each destination path is relative to the default root and is appended
					// without a separator, so it is expected to start where the root path ends.
					theLoadModuleAbsolutePath = mySystemUpgradeConstantsInterface
							.getNodeDefaultRootPath ()
							+ (String) theDestinationPathsEnumeration.nextElement ();

					theUpgradePackageLoadModuleFileHolder =
					addLoadModuleFileIfItExists (
							theUpgradePackageLoadModuleFileHolder,
							theLoadModuleAbsolutePath);

					// A path under the Java root path also offers the path produced by
					// FilepathHandler.addInstallDirectoryToLoadModulePath. That second path is
					// also kept only if it exists.
					if (theLoadModuleAbsolutePath
							.startsWith (mySystemUpgradeConstantsInterface
									.getNodeJavaRootPath ())) {

						/* Add the Java Store. */

						theUpgradePackageLoadModuleFileHolder =
						addLoadModuleFileIfItExists (
								theUpgradePackageLoadModuleFileHolder,
								FilepathHandler
										.addInstallDirectoryToLoadModulePath (theLoadModuleAbsolutePath));
					}
				}
			}

		}

		return theUpgradePackageLoadModuleFileHolder;

	}
	
	/**
	 * Creates a set of ProductNumberAndRevision of the LMs to delete
	 * 
	 * @param aLoadModulesToBeDeleted An Hashtable of LMs to delete 
	 * 
	 * @return	A set of ProductNumberAndRevision of the LMs to delete
	 * 
	 * @throws MoAccessException
	 */
	private Collection getProductNumberAndRevisionsOfLMsToDelete (Hashtable aLoadModulesToBeDeleted) throws MoAccessException {

		if (Trace.valid (getClass (), 22))
			Trace.debug (
							getClass (),
							22,
							"getProductNumberAndRevisionsOfLMsToDelete(Hashtable aLoadModulesToBeDeleted)",
							"aLoadModulesToBeDeleted: "
									+ aLoadModulesToBeDeleted);

		// The list order follows the Hashtable, which is unspecified.
		Enumeration anEnumeration = aLoadModulesToBeDeleted.elements();

		UpLmDataRemove theData = null;
		Collection result = new LinkedList();
		
		while( anEnumeration.hasMoreElements() ){
			
			theData = (UpLmDataRemove)anEnumeration.nextElement();
			
			result.add(new ProductNumberAndRevision(theData.productNumber, theData.productRevision));
			
		}
		
		if (Trace.valid (getClass (), 22))
			Trace.debug (
							getClass (),
							22,
							"getProductNumberAndRevisionsOfLMsToDelete( Hashtable aLoadModulesToBeDeleted )",
							"aLoadModulesToBeDeleted: "
									+ aLoadModulesToBeDeleted);

		return result;
		
	}

	/**
	 * Collect the Load Module MOs to be deleted from the Load Module MO
	 * Repository.
	 * 
	 * @param aLoadModulesToBeDeleted
	 *            A Hashtable containing {@link UpLmDataRemove} objects.
	 * 
	 * @return The Vector containing Load Module MO objects.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If an unexpected error occurs.
	 */
	private Vector collectLoadModuleMOsToBeDeleted (Hashtable aLoadModulesToBeDeleted) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"collectLoadModuleMOsToBeDeleted ( Hashtable aLoadModulesToBeDeleted )",
							"aLoadModulesToBeDeleted: "
									+ aLoadModulesToBeDeleted);

		LoadModuleMoSU_Access theLoadModuleMO = null;
		Vector theLoadModuleMOs = new Vector ();
		UpLmDataRemove theLoadmoduleToBeDeletedData = null;

		try {
			Enumeration theLoadmoduleToBeDeletedDataEnumeration = aLoadModulesToBeDeleted.elements();

			while( theLoadmoduleToBeDeletedDataEnumeration.hasMoreElements() ){

				theLoadmoduleToBeDeletedData = (UpLmDataRemove)theLoadmoduleToBeDeletedDataEnumeration.nextElement();


				theLoadModuleMO = null;

				theLoadModuleMO = getLoadModuleMO (theLoadmoduleToBeDeletedData.productNumber, theLoadmoduleToBeDeletedData.productRevision);


				// A load module without an MO is only traced; its files may still be in the file
				// holder.
				if (theLoadModuleMO != null)

					theLoadModuleMOs.addElement (theLoadModuleMO);

				else 
					if (Trace.valid (getClass (), 22))
						Trace.debug (
								getClass (),
								22,
								"collectLoadModuleMOsToBeDeleted ( Hashtable aLoadModulesToBeDeleted )",
								"No Load Module MO found for load module information."
										+ "\n\ttheLoadmoduleToBeDeletedData: "
										+ theLoadmoduleToBeDeletedData);

			}

			/*
			 * Collect Load Module Mo's which will be deleted from the Load
			 * Module Mo Repository without its file(s) being deleted.
			 */
			if (myLM_MOsOnlyToBeDeleted != null){

				// Entries here add MOs whose files are not in the file holder. Entries without a
				// matching MO are skipped without a trace.
				Enumeration myLM_MOsOnlyToBeDeletedEnumeration = myLM_MOsOnlyToBeDeleted.elements();

				while( myLM_MOsOnlyToBeDeletedEnumeration.hasMoreElements() ){

					theLoadmoduleToBeDeletedData = (UpLmDataRemove)myLM_MOsOnlyToBeDeletedEnumeration.nextElement();


					theLoadModuleMO = null;

					theLoadModuleMO = getLoadModuleMO (theLoadmoduleToBeDeletedData.productNumber, theLoadmoduleToBeDeletedData.productRevision);


					if (theLoadModuleMO != null) {

						if (Trace.valid (getClass (), 22))
							Trace
									.debug (
											getClass (),
											22,
											"collectLoadModuleMOsToBeDeleted ( Hashtable aLoadModulesToBeDeleted )",
											"Adding the load module for deletion of its LM MO (its file will not be deleted): "
													+ "\n\ttheLoadModuleMo: "
													+ theLoadModuleMO);

						theLoadModuleMOs.addElement (theLoadModuleMO);
					}
				}
			}

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"collectLoadModuleMOsToBeDeleted ( Hashtable aLoadModulesToBeDeleted )",
							"Failed to collect visible load module MOs to be deleted for this upgrade package."
									+ "aLoadModulesToBeDeleted: "
									+ aLoadModulesToBeDeleted
									+ "theLoadModuleMOsToBeDeleted: "
									+ theLoadModuleMOs
									+ "theLoadmoduleToBeDeletedData: "
									+ theLoadmoduleToBeDeletedData
									+ "Exception message: "
									+ ex.getMessage());

			throw new UpgradePackageDeleteException (
					"Failed to collect visible load module MOs to be deleted for this upgrade package",
					ex);

		}

		return theLoadModuleMOs;

	}

	/**
	 * Collects all upgrade control files, besides the one for the upgrade
	 * package that is selected to be deleted.
	 * 
	 * @param anUpgradePackageToBeExcluded
	 *            The name of the upgrade package that is not checked, since
	 *            that is the one that is deleted.
	 * 
	 * @return A Vector of all upgrade control files, besides the one for the
	 *         upgrade package that is selected to be deleted. The Vector may be
	 *         empty.
	 * 
	 * @exception UpgradePackageFileSystemErrorException
	 *                If an unexpected error has occurred when trying to list
	 *                contents of a directory.
	 */
	private Vector collectUpgradePackageControlFiles (String anUpgradePackageToBeExcluded) throws UpgradePackageFileSystemErrorException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"collectUpgradePackageControlFiles (String anUpgradePackageToBeExcluded)",
							"anUpgradePackageToBeExcluded: "
									+ anUpgradePackageToBeExcluded);

		/**
		 * Root directory containing all upgrade packages.
		 */
		File theUpRootDirectory = new File (
				mySystemUpgradeConstantsInterface.getNodeUpRootPath ());

		String[] theFileNames = null;
		Vector theExcludedUPs = null;
		Vector theOtherUpgradePackageControlFiles = null;
		File theUpgradePackageControlFile = null;

		try {

			theFileNames = theUpRootDirectory.list ();

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"collectUpgradePackageControlFiles (String anUpgradePackageToBeExcluded)",
							"Error when trying to list all files (directories) in the directory "
									+ mySystemUpgradeConstantsInterface
											.getNodeUpRootPath ()
									+ " in method collectUpgradePackageControlFiles().",
							ex);

			throw new UpgradePackageFileSystemErrorException (
					"UpgradePackage",
					"Error when trying to list all files in the directory "
							+ mySystemUpgradeConstantsInterface
									.getNodeUpRootPath() + ".");
		}

		/**
		 * Add all files that are directories to a list.
		 */
		theExcludedUPs = new Vector ();

		// Only directory entries count as Upgrade Packages, and plain files in the UP root are
		// ignored. The root path is concatenated without a separator, so it must end with one.
		for (int theCounter = 0; theCounter < theFileNames.length; theCounter++)

			if (new File (
					mySystemUpgradeConstantsInterface.getNodeUpRootPath ()
							+ theFileNames[theCounter]).isDirectory())

				theExcludedUPs.addElement (theFileNames[theCounter]);

		/**
		 * Put the Strings back into a String[].
		 */
		theFileNames = new String [theExcludedUPs
				.size()];

		theExcludedUPs.copyInto (theFileNames);

		/**
		 * Save the existing upgrade control files to a vector.
		 */
		theOtherUpgradePackageControlFiles = new Vector (
				0);

		String theControlFileLocationPath = "";

		for (int iCounter = 0; iCounter < theFileNames.length; iCounter++) {

			// The control file is expected at root + name + "/" + name + ".xml". For directory
			// "UP_B" under root "/up/" that is "/up/UP_B/UP_B.xml". The excluded name is compared
			// exactly, including case.
			if (!theFileNames[iCounter].equals (
					anUpgradePackageToBeExcluded)) {

				/*
				 * The control file is named after its directory, with the
				 * filename extension ".xml".
				 */
				theControlFileLocationPath = (mySystemUpgradeConstantsInterface
						.getNodeUpRootPath()
						+ theFileNames[iCounter]
						+ "/" + theFileNames[iCounter])
						+ ".xml";

				theUpgradePackageControlFile = new File(theControlFileLocationPath);

				/*
				 * A directory without control file is skipped.
				 */
				if (!theUpgradePackageControlFile.exists()) {

					Trace
							.info (
									getClass (),
									"collectUpgradePackageControlFiles (String anUpgradePackageToBeExcluded)",
									"The XML file for Upgrade Package '"
											+ theControlFileLocationPath
											+ "' does not exist.");
				} else
					theOtherUpgradePackageControlFiles
							.addElement (
									theUpgradePackageControlFile);
			}
		}

		return theOtherUpgradePackageControlFiles;
	}

	/**
	 * Delete all given configuration versions.
	 * 
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package document identity.
	 * @param aConfigurationVersionsToDelete
	 *            All CVs to be deleted or freed from the associated upgrade
	 *            package.
	 * 
	 * @exception UpgradePackageDeleteNotAllowedException
	 *                If the upgrade package cannot be deleted.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If the removal of the configuration versions failed.
	 */
	private void deleteConfigurationVersions (String anUpgradePackageDocumentId, CVsToDelete aConfigurationVersionsToDelete) throws UpgradePackageDeleteNotAllowedException, UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"deleteConfigurationVersions(String anUpgradePackageDocumentId, CVsToDelete aConfigurationVersionsToDelete)",
							"anUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\taConfigurationVersionsToDelete: "
									+ aConfigurationVersionsToDelete);

		try {

			ConfigurationVersionMO_HandlerInterface anConfigurationVersionMO_HandlerInterface =
			ServiceFinder.getConfigurationVersionMO_HandlerInterface ();

			// deleteAllCVsRelatedToUpgradePackage is called only when at least one deleteable CV
			// id exists. The pre-upgraded CVs are passed to deleteCVs in every case.
			if (aConfigurationVersionsToDelete.getCVsDocID() != null
					&& aConfigurationVersionsToDelete.getCVsDocID ().length > 0)

				anConfigurationVersionMO_HandlerInterface
						.deleteAllCVsRelatedToUpgradePackage
								(anUpgradePackageDocumentId);

			anConfigurationVersionMO_HandlerInterface
					.deleteCVs (aConfigurationVersionsToDelete
							.getPreUpgradedCVs());

		} catch (AllRelatedCVsAreNotDeleteableException ex) {
			// AllRelatedCVsAreNotDeleteableException is reported as a refusal rather than as a
			// failure of the delete.
			throw new UpgradePackageDeleteNotAllowedException (
					"UpgradePackage", ex.toString ());
		} catch (Exception ex) {
			throw new UpgradePackageDeleteException(ex);
		}

	}

	/**
	 * Delete all items mentioned above. This also include the upgrade control
	 * file.
	 * 
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package document identity.
	 * @param aConfigurationVersionsToDelete
	 *            All CVs to be deleted or freed from the associated upgrade
	 *            package.
	 * @param anUP_Directory
	 *            The complete upgrade package directory to be deleted,
	 *            including root file, if it is not null.
	 * @param anUpgradePackageControlFileToDelete
	 *            The upgrade control file to be deleted.
	 * @param anUpgradePackageLoadModuleFilesToBeDeleted
	 *            Master load module files and replicated load module files to
	 *            be deleted.
	 * @param aLoadModuleMOsToBeDeleted
	 *            Load modules MOs that are directly or indirectly related to the
	 *            upgrade package.
	 * 
	 * @exception UpgradePackageDeleteNotAllowedException
	 *                If the deletion of the upgrade package is not allowed.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If the removal of any item failed.
	 */
	private void deleteItems (String anUpgradePackageDocumentId, CVsToDelete aConfigurationVersionsToDelete, File anUP_Directory, File anUpgradePackageControlFileToDelete, UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFilesToBeDeleted, Vector aLoadModuleMOsToBeDeleted) throws UpgradePackageDeleteNotAllowedException, UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"deleteItems(String anUpgradePackageDocumentId, CVsToDelete aConfigurationVersionsToDelete, File anUP_Directory, UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFilesToBeDeleted, Vector aLoadModuleMOsToBeDeleted)",
							"anUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\taConfigurationVersionsToDelete: "
									+ aConfigurationVersionsToDelete
									+ "\n\tanUP_Directory: "
									+ anUP_Directory.getPath()
									+ "\n\tanUpgradePackageControlFileToDelete: "
									+ anUpgradePackageControlFileToDelete
									+ "\n\tanUpgradePackageLoadModuleFilesToBeDeleted: "
									+ anUpgradePackageLoadModuleFilesToBeDeleted
									+ "\n\taLoadModuleMOsToBeDeleted: "
									+ aLoadModuleMOsToBeDeleted);

		// Configuration versions go first. If they may not be deleted, deleteConfigurationVersions
		// throws before any load module file, load module MO or directory has been touched, and
		// the rest of this method is skipped.
		Trace.log1 (
				getClass (),
				"deleteItems(...)",
				"Deleting the configuraton versions related to this Upgrade Package.");

		/**
		 * At delete of the Upgrade Package first all Configuration Version MOs
		 * are deleted.
		 */
		deleteConfigurationVersions (
				anUpgradePackageDocumentId,
				aConfigurationVersionsToDelete);

		// Replicated files are removed before the master files. deleteTarFileDirectory checks each
		// tar file directory on the local file system and stops as soon as it is gone, and
		// deleteLoadModuleFiles below removes those local directories once they are empty.
		Trace.log1 (
				getClass (),
				"deleteItems(...)",
				"Deleting the replicated load module files that are unique to this Upgrade Package.");

		/**
		 * Delete replicated loadmodule files from the D drive.
		 */
		deleteReplicatedLoadModuleFiles (
				anUpgradePackageLoadModuleFilesToBeDeleted
						.getReplicatedLoadModuleFilePaths());

		Trace.log1 (
				getClass (),
				"deleteItems(...)",
				"Deleting the load module files that are unique to this Upgrade Package.");

		/**
		 * Delete load module files from the C drive.
		 */
		deleteLoadModuleFiles (anUpgradePackageLoadModuleFilesToBeDeleted
				.getMasterLoadModuleFilePaths());

		Trace.log1 (
				getClass (),
				"deleteItems(...)",
				"Deleting the load module MOs that are unique to this Upgrade Package.");

		/**
		 * Delete the loadmodule MOs.
		 */
		deleteLoadModuleMOs (aLoadModuleMOsToBeDeleted);

		Trace.log1 (
				getClass (),
				"deleteItems(...)",
				"Deleting the Upgrade Package data.");

		/**
		 * The upgrade package directory containing the control file is
		 * deleted.
		 */
		deleteUpgradePackageDirectory (
				anUP_Directory,
				anUpgradePackageControlFileToDelete);

	}

	/**
	 * Delete master load module files for the indicated list.
	 * <p>
	 * 
	 * These items represents files on the C-drive.
	 * 
	 * @param aMasterLoadModuleFilePaths
	 *            A Vector containing file objects for master file paths.
	 */
	private void deleteLoadModuleFiles (Vector aMasterLoadModuleFilePaths) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"deleteLoadModuleFiles( Vector aMasterLoadModuleFilePaths )",
							"aMasterLoadModuleFilePaths: "
									+ aMasterLoadModuleFilePaths);

		// A null vector means there is nothing to delete. No exception leaves this method; every
		// failure is only traced.
		if (aMasterLoadModuleFilePaths == null)

			return;

		/*
		 * Determine the directories holding the master load module files.
		 */
		File theFile = null;
		Vector theDirectories = null;
		Vector theSubDirectories = null;
		String theSubDirectoryName = "";
		String theLoadModulePath = "";

		try {

			theSubDirectories = new Vector ();
			theDirectories = new Vector();
			for (int iCounterLoadModules = 0; iCounterLoadModules < aMasterLoadModuleFilePaths
					.size(); iCounterLoadModules++) {

				theLoadModulePath = aMasterLoadModuleFilePaths
						.elementAt(iCounterLoadModules).toString();

				theFile = (File) aMasterLoadModuleFilePaths
						.elementAt(iCounterLoadModules);

				// Directory entries are not deleted here. They are collected and handled only
				// after every plain file in the vector has been processed.
				if (!theFile.isDirectory()) {
					/*
					 * The artifact is not a directory hence the file is deleted.
					 */
					try {

						/* The turn of the delete of the file. */
						if (!theFile.delete ()) {

							Trace
									.info (
											getClass (),
											"deleteLoadModuleFiles( Vector aMasterLoadModuleFilePaths )",
											"Failure when trying to delete the Load Module file '"
													+ theFile.getAbsolutePath()
													+ "'.");
						}

					} catch (Exception ex) {

						Trace
								.error (
										getClass (),
										"deleteLoadModuleFiles( Vector aMasterLoadModuleFilePaths )",
										"Exception caught when trying to delete the file '"
												+ theFile.getAbsolutePath()
												+ "'.",
										ex);

					}
					/* Store the directory path connected to the file. */
					theSubDirectoryName = theLoadModulePath.substring (
							0,
							theLoadModulePath
									.lastIndexOf (
													"/"));
					// Only parent directories strictly below the XB install root are queued, so
					// the root itself and parents elsewhere are never removed here. The parent is
					// cut at the last '/' and has no trailing slash. A file whose delete failed
					// still queues its directory, and deleteDirectoriesIfEmpty leaves that
					// directory in place while it is not empty.
					if (theSubDirectoryName.startsWith(mySystemUpgradeConstantsInterface.getXbInstallLmRootPath()) 
							&& !theSubDirectoryName.equals(mySystemUpgradeConstantsInterface.getXbInstallLmRootPath()))                                   
						/*
						 * For example
						 * "C:/HOME/ldt/BLOCK_1/CXL123360_R123B3/BLOCK_1/LOADMOD7.tar"
						 * become
						 * "C:/HOME/ldt/BLOCK_1/CXL123360_R123B3/BLOCK_1".
						 */
						theDirectories.addElement(new File (theSubDirectoryName));


				}

				else {

					theSubDirectories.addElement (theFile);

				}
			}                                  


			/*
			 * Delete the emptied directories of the files.
			 */

			Enumeration theDirectoriesElement = theDirectories.elements ();
			File theDirectory = null;

			while (theDirectoriesElement.hasMoreElements()) {

				theDirectory = (File) theDirectoriesElement
						.nextElement ();

				// An exception from one directory is not caught inside this loop. It ends all
				// remaining directory and subdirectory handling, and the outer catch only traces
				// it.
				deleteDirectoriesIfEmpty ( theDirectory);
			}

			/*
			 * Delete the directories.
			 */

			Enumeration theSubDirectoriesElement = theSubDirectories.elements ();
			File theSubDirectory = null;

			while (theSubDirectoriesElement.hasMoreElements()) {

				theSubDirectory = (File) theSubDirectoriesElement
						.nextElement ();
				try {

					// A failed subdirectory is traced at debug level only, and the next one is
					// tried. Parts of the failed tree may already be gone.
					deleteSubdirectoriesIfEmpty ( theSubDirectory);
				} catch (Exception ex) {

					if (Trace.valid (getClass (), 20))
						Trace
								.debug (
										getClass (),
										20,
										"Failed to delete a subdirectory from the root directory '"
												+ theSubDirectory
														.getAbsolutePath()
												+ "'. "
												+ "Parts of the subdirectories may have been deleted.");
				}
			}
		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"deleteLoadModuleFiles( Vector aMasterLoadModuleFilePaths )",
							"Exception caught when trying to delete Load Modules (on C: drive).",
							ex);

			/*
			 * No exception is thrown.
			 */
		}
	}

	/**
	 * Delete the load modules MOs defined in the input list.
	 * 
	 * @param aLoadModuleMOsToBeDeleted
	 *            A Vector containing load module MOs that should be deleted.
	 */
	private void deleteLoadModuleMOs (Vector aLoadModuleMOsToBeDeleted) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"deleteLoadModuleMOs(Vector aLoadModuleMOsToBeDeleted)",
							"aLoadModuleMOsToBeDeleted: "
									+ aLoadModuleMOsToBeDeleted);

		// A null vector deletes nothing and opens no transaction.
		if (aLoadModuleMOsToBeDeleted != null) {

			ManagedObject theManagedObject = null;
			Coordinator theCoordinator = null;
			Control control = null;
			try {

				// Request an Transaction Control, including a Coordinator and a
				// Terminator.
				control = TransactionServiceImpl.instance ()
						.getTransactionFactory ().create (3600);

				// Get the Coordinator from the transaction control.
				theCoordinator = control.getCoordinator ();

				/*
				 * Delete the Load Module MO through its own handler.
				 */
				for (int iCounter = 0; iCounter < aLoadModuleMOsToBeDeleted
						.size(); iCounter++) {

					theManagedObject = (ManagedObject) aLoadModuleMOsToBeDeleted
							.elementAt(iCounter);
					try {

						((LoadModuleMoSU_Access) theManagedObject)
								.deleteMO (theCoordinator);

					} catch (Exception ex) {

						/*
						 * A failed delete of one Load Module MO does not stop
						 * the delete of the others.
						 */
						Trace
								.info (
										getClass (),
										"deleteLoadModuleMOs(Vector aLoadModuleMOsToBeDeleted)",
										"Exception caught when trying to delete a Load Module MO, Exception = "
												+ ex);
					}

				}
				// All MO deletes share one transaction that is committed once after the loop. A
				// single failed MO is traced and does not keep the others from being committed.
				control.getTerminator ().commit ();

			} catch (Exception ex) {

				/*
				 * The active transaction is rolled back.
				 */
				Trace
						.info (
								getClass (),
								"deleteLoadModuleMOs(Vector aLoadModuleMOsToBeDeleted)",
								"Exception caught when trying to delete Load Module MO:s, Exception = "
										+ ex.toString ());

				if (control != null)

					try {

						// Rollback is tried only while the transaction is still ACTIVE, for
						// example when commit was never reached. Errors from the rollback are
						// caught as well, so nothing leaves this method.
						if (control.getCoordinator ().getStatus () == Status.ACTIVE) {
							control.getTerminator ().rollback ();
						}

					} catch (Exception anException) {

						Trace
								.error (
										getClass (),
										"deleteLoadModuleMOs(Vector aLoadModuleMOsToBeDeleted)",
										"Exception caught when trying to rollback an active transaction.",
										anException);

					} catch (Error anError) {

						Trace
								.error (
										getClass (),
										"deleteLoadModuleMOs(Vector aLoadModuleMOsToBeDeleted)",
										"Error caught when trying to rollback an active transaction.",
										anError);
					}

			}
		}
	}

	/**
	 * Delete replicated loadmodule files for the indicated list.
	 * <p>
	 * 
	 * These items represents files on the D-drive.
	 * 
	 * @param aReplicatedLoadModuleFilePath
	 *            A Vector containing String objects for replicated file paths.
	 */
	private void deleteReplicatedLoadModuleFiles (Vector aReplicatedLoadModuleFilePath) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"deleteReplicatedLoadModuleFiles( Vector aReplicatedLoadModuleFilePath )",
							"aReplicatedLoadModuleFilePath: "
									+ aReplicatedLoadModuleFilePath);

		if (aReplicatedLoadModuleFilePath == null)

			return;

		/*
		 * Remove the replicated load module files.
		 */
		String theReplicatedPath = "";

		try {

			Enumeration theReplicatedLoadModuleFilePathEnumeration = aReplicatedLoadModuleFilePath.elements();

			while (theReplicatedLoadModuleFilePathEnumeration.hasMoreElements()){

				theReplicatedPath = (String) theReplicatedLoadModuleFilePathEnumeration.nextElement ();
				String theLocalPath = "";

				// For a path starting with the default replicated path, the leading characters, as
				// many as the replicated root path is long, are replaced by the default root path.
				// For a path under the replicated root plus the XB replicated file path, that
				// combined prefix is replaced by the XB install root. With replicated root "R/",
				// XB replicated file path "xb/" and XB install root "X/", "R/xb/a/b.tar" becomes
				// "X/a/b.tar". Any other path is used unchanged.
				if (theReplicatedPath
						.startsWith (mySystemUpgradeConstantsInterface
								.getNodeDefaultReplicatedPath ())) {

					theLocalPath = 
						mySystemUpgradeConstantsInterface
								.getNodeDefaultRootPath ()
								
								+ theReplicatedPath
										.substring (mySystemUpgradeConstantsInterface
												.getNodeReplicatedRootPath()
												.length ());
				}  else if (theReplicatedPath
						.startsWith (mySystemUpgradeConstantsInterface
								.getNodeReplicatedRootPath ()
								+ mySystemUpgradeConstantsInterface
								.getXbReplicatedFilePath())) {

					theLocalPath = 
					mySystemUpgradeConstantsInterface
					.getXbInstallLmRootPath()
					
					+ theReplicatedPath
					.substring((mySystemUpgradeConstantsInterface
							.getNodeReplicatedRootPath()
							+ mySystemUpgradeConstantsInterface
							.getXbReplicatedFilePath())
							.length());
				} else
					theLocalPath = theReplicatedPath;

				/*
				 * The local path is used to delete the replicated files,
				 * identified by this path.
				 */
				try {

					// sendDeleteRequest only traces a rejected removal, so deleteTarFileDirectory
					// still runs. An exception from either call is traced here, and the loop goes
					// on with the next path.
					sendDeleteRequest( theLocalPath);
					deleteTarFileDirectory (theLocalPath);

				} catch (Exception ex) {

					Trace
							.info (
									getClass (),
									"deleteReplicatedLoadModuleFiles( Vector aReplicatedLoadModuleFilePath )",
									"Exception caught when trying to delete the replicated Load Module '"
											+ theLocalPath
											+ "'."
											+ " Exception = " + ex);

				}

			}

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"deleteReplicatedLoadModuleFiles( Vector aReplicatedLoadModuleFilePath )",
							"Exception caught when trying to delete replicated Load Modules (on D: drives).",
							ex);
		}
	}

	/**
	 * Deletes the tar file directory of an XB load module path and its parent
	 * directories, up to the XB install root path.
	 * 
	 * @param theReplicatedLoadModuleFilePathString
	 *            The load module path.
	 */
	private void deleteTarFileDirectory (String theReplicatedLoadModuleFilePathString) {
		String theTarFileDirectoryName = null;
		try

		{
			// Only paths under the XB install root have tar file directories to remove. Every
			// other local path returns here without any request.
			if (theReplicatedLoadModuleFilePathString.startsWith(mySystemUpgradeConstantsInterface.getXbInstallLmRootPath()) == false)
				return;

			theTarFileDirectoryName = theReplicatedLoadModuleFilePathString
			.substring (
							0,
							theReplicatedLoadModuleFilePathString
									.lastIndexOf ("/") + 1);
			/*
			 * For example
			 * "C:/HOME/ldt/BLOCK_1/CXL123360_R123B3/BLOCK_1/LOADMOD7.tar"
			 * become "C:/HOME/ldt/BLOCK_1/CXL123360_R123B3/BLOCK_1/".
			 */

			//can't delete the root directory
			if(theTarFileDirectoryName.equals(mySystemUpgradeConstantsInterface.getXbInstallLmRootPath()))
				return;

			File theFile = new File(theTarFileDirectoryName);
			// The directory is looked up locally. If the master files and their emptied
			// directories were already removed, no remove request would be sent for it or for any
			// parent.
			if(theFile.isDirectory() == false)
				return;

			if (Trace.valid (getClass (), 20))

				Trace
						.debug (
								getClass (),
								20,
								"deleteTarFileDirectory(String theReplicatedLoadModuleFilePathString)",
								"delete the tar file directory: "
										+ theTarFileDirectoryName);

			/*
			 * The replicated path is used to delete the replicated files and directory,
			 * identified by this path.
			 */

			sendDeleteRequest (theTarFileDirectoryName);
			/*
			 * The parent tar file directory from theTarFileDirectoryName
			 */

			theTarFileDirectoryName = theTarFileDirectoryName.substring(0, theTarFileDirectoryName.lastIndexOf(theFile.getName()));            
			// The parent is cut at the last occurrence of the directory name.
			// "C:/HOME/ldt/BLOCK_1/CXL123360_R123B3/BLOCK_1/" has the name "BLOCK_1" twice, and
			// lastIndexOf gives "C:/HOME/ldt/BLOCK_1/CXL123360_R123B3/". The walk stops once the
			// parent equals the XB install root path.
			if(theTarFileDirectoryName.equals(mySystemUpgradeConstantsInterface.getXbInstallLmRootPath()))
				return;

			// The recursive call gets a path ending in '/', so its own lastIndexOf("/") + 1 keeps
			// the whole string. Each call therefore sends one remove request for one level and
			// then moves one level up. The walk stops at the XB install root or at the first level
			// that no longer exists as a local directory.
			deleteTarFileDirectory(theTarFileDirectoryName);                             
		}
		catch (Exception ex) {

			Trace.error (
							getClass(),
							"deleteTarFileDirectory(String theReplicatedLoadModuleFilePathString)",
							"Exception caught when trying to delete tar file directory : "
									+ theTarFileDirectoryName + ex);
		}
	}

	/**
	 * Sends a remove request for the indicated path and traces a failure.
	 * 
	 * @param theReplicatedLoadModuleFilePathString
	 *            The path to remove.
	 * @throws Exception
	 */
	private void sendDeleteRequest (
					String theReplicatedLoadModuleFilePathString)
					throws Exception {
		
		InstallRemoveResultInformation theInstallRemoveResultInfo = 
			sendSignalOsaSwInstallRemoveReq (theReplicatedLoadModuleFilePathString);

		// A result of 1 is the only value taken as success. Every other value is traced, and the
		// method returns normally without an exception.
		if (theInstallRemoveResultInfo.result != 1 ) {
			
			/*
			 * A failed delete is only traced.
			 */
			Trace
					.error (
							getClass (),
							"deleteReplicatedLoadModuleFiles( Vector aReplicatedLoadModuleFilePath )",
							"Failure when trying to delete the replicated Load Module '"
									+ theReplicatedLoadModuleFilePathString
									+ "'.");
		}
		
	}

	/**
	 * Delete the files in the upgrade package directory and the directory
	 * itself, if it is empty afterwards.
	 * 
	 * @param anUP_Directory
	 *            The complete upgrade package directory to be deleted,
	 *            including root file, if it is not null.
	 * @param anUpgradePackageControlFileToDelete
	 *            The upgrade control file to be deleted.
	 */
	private void deleteUpgradePackageDirectory (File anUP_Directory, File anUpgradePackageControlFileToDelete) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"deleteUpgradePackageDirectory(File anUP_Directory)");

		// A null directory, meaning none was found when the items were collected, leaves nothing
		// to remove here.
		if (anUP_Directory != null) {

			if (Trace.valid (getClass (), 20))
				Trace.debug (
						getClass (),
						20,
						"deleteUpgradePackageDirectory(File anUP_Directory)",
						"anUP_Directory: " + anUP_Directory.getPath());

			try {

				File theFile = null;
				String[] theUpgradePackageDirectoryFiles = anUP_Directory
						.list ();

				for (int iCounter = 0; iCounter < theUpgradePackageDirectoryFiles.length; iCounter++) {

					if (anUP_Directory.getAbsolutePath().endsWith("/"))
						theFile = new File (
								anUP_Directory.getAbsolutePath ()
										+ theUpgradePackageDirectoryFiles[iCounter]);
					else
						theFile = new File (
								anUP_Directory
										.getAbsolutePath ()
										+ "/"
										+ theUpgradePackageDirectoryFiles[iCounter]);

					if (Trace.valid (getClass (), 20))
						Trace.debug (
								getClass (),
								20,
								"deleteUpgradePackageDirectory(File anUP_Directory)",
								"OneFilePath:"
										+ theFile.getAbsolutePath());

					if (theFile.getAbsolutePath().endsWith("/"))

						deleteSubdirectoriesIfEmpty (theFile);

					else if (theFile.exists ())

						/*
						 * The file (or directory) is deleted if it exists.
						 */
						if (!theFile.delete ()) {

							Trace
									.error (
											getClass (),
											"deleteUpgradePackageDirectory(File anUP_Directory)",
											"Failure when trying to delete file '"
													+ theFile.getPath()
													+ ".");
						}
				}
				// The UP directory is removed only when the loop left it empty. Otherwise it
				// stays, and the failure is only traced. No exception leaves this method.
				String[] files = anUP_Directory.list();
				if (files.length == 0) {

					if (!anUP_Directory.delete ()) {

						Trace
								.info (
										getClass (),
										"deleteUpgradePackageDirectory(File anUP_Directory)",
										"Not possible to delete the empty directory '"
												+ anUP_Directory
														.getAbsolutePath()
												+ "'. "
												+ "This is a known fault in the Java Virtual Machine. "
												+ "See trouble report 'WRNaa48612' for more information.");
					}

				} else {

					Trace
							.info (
									getClass (),
									"deleteUpgradePackageDirectory(File anUP_Directory)",
									"Failure when trying to delete the Upgrade Package directory '"
											+ anUP_Directory.getAbsolutePath()
											+ "'.");
				}

			} catch (Exception ex) {

				Trace
						.error (
								getClass (),
								"deleteUpgradePackageDirectory(File anUP_Directory)",
								"Exception caught when trying to delete the upgrade package control file in the Upgrade Package directory '"
										+ anUP_Directory
												.getAbsolutePath()
										+ "' or the directory itself.",
								ex);

				// No exception is thrown, the failure is only traced.
			}
		}

	}

	/**
	 * Collects the load module information of the load modules that may be
	 * deleted together with the indicated Upgrade Package.
	 * 
	 * @param aUP_UCF_Path
	 *            The path of the upgrade package control file.
	 * @param aDocumentObjectProxyInterface
	 *            The proxy used to get the load module information.
	 * @return The load module information of the load modules.
	 * @throws UpgradePackageDeleteException
	 *             If the collection failed.
	 */
	public Collection collectLMsDataThatMayBeDeleted ( String aUP_UCF_Path, DocumentObjectProxyInterface aDocumentObjectProxyInterface) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace.debug (
							getClass(),
							20,
							"collectLMsDataThatMayBeDeleted(String anUP_UCF_Path, DocumentObjectProxyInterface aDocumentObjectProxyInterface)",
							"anUP_UCF_Path: " + aUP_UCF_Path);

		try {

			Collection result = null;

			// A path without '/' is taken whole as the file name.
			int filenameStart = aUP_UCF_Path.lastIndexOf('/'); 

			/* get the file name of the UCF */
			String upFileName = aUP_UCF_Path.substring(filenameStart + 1);

			// This also replaces myLM_MOsOnlyToBeDeleted, without taking the busy flag.
			result = getProductNumberAndRevisionsOfLMsToDelete(collectDataOfLoadModulesToBeDeleted( upFileName, new File(aUP_UCF_Path)));

			DocumentObjectProxyInterface theDocumentObjectProxyInterface = aDocumentObjectProxyInterface;
			LoadModulesProxyInterface theLoadModulesProxyInterface = null;

			theLoadModulesProxyInterface = theDocumentObjectProxyInterface.getLoadModulesProxyInterface();

			// The iterator keeps walking the list of product numbers and revisions even after
			// result is replaced by the new list below.
			Iterator anIterator = result.iterator();

			result = new LinkedList();

			while(anIterator.hasNext()){

				result.add(theLoadModulesProxyInterface
						.getLoadModuleProxyInterface((ProductNumberAndRevision)anIterator.next())
						.getLoadModuleInformation());
			}
			if (Trace.valid (getClass(), 20))
				Trace
						.debug (
								getClass(),
								20,
								"collectLMsDataThatMayBeDeleted(String anUP_UCF_Path, DocumentObjectProxyInterface aDocumentObjectProxyInterface)",
								"RETURNS - theNotrequiredLoadModuleInformations: "
										+ result);

			return result;

		} catch (MoAccessException moEx ) {

			Trace.error (getClass(), "collectLMsDataThatMayBeDeleted(String anUP_UCF_Path)", 
					"anUP_UCF_Path: " + aUP_UCF_Path ,   moEx);
			throw new UpgradePackageDeleteException(moEx.toString());

		}catch (Throwable ex) {

			Trace.error (getClass(), "collectLMsDataThatMayBeDeleted(String anUP_UCF_Path)", 
					"anUP_UCF_Path: " + aUP_UCF_Path ,   ex);
			throw new UpgradePackageDeleteException(ex.toString());

		} 
	}

	/**
	 * Delete all upgrade package items.
	 * <p>
	 * 
	 * The following upgrade package items are deleted: the upgrade package MO,
	 * loadmodules from the C drive, loadmodules from the D drive,
	 * configuration versions
	 * 
	 * @param aDeleteRequestEvent
	 *            Indata event containing all information needed.
	 * 
	 * @exception ActionNotAllowedException
	 *                The action is not allowed due to a conflict with an other
	 *                action that is in execution.
	 * 
	 * @exception UpgradePackageDeleteNotAllowedException
	 *                If the deletion of the upgrade package is not allowed.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                Any unexpected exception that may have occurred during
	 *                deletion.
	 * 
	 * @exception UpgradePackageFileSystemErrorException
	 *                If an unexpected error has occurred when trying to delete
	 *                items related to the upgrade package.
	 * @throws MoAccessException
	 *             Thrown when there is problem accessing the Managed Object.
	 */
	private void doDeleteUpgradePackageItems (DeleteRequestEvent aDeleteRequestEvent) throws ActionNotAllowedException, UpgradePackageDeleteNotAllowedException, UpgradePackageDeleteException, UpgradePackageFileSystemErrorException, MoAccessException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"doDeleteUpgradePackageItems(DeleteRequestEvent aDeleteRequestEvent)",
							"aDeleteRequestEvent: "
									+ aDeleteRequestEvent);

		File anUP_Directory = null;
		File anUpgradePackageControlFileToDelete = null;
		CVsToDelete aConfigurationVersionsToDelete = null;
		UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFilesToBeDeleted = new UpgradePackageLoadModuleFileHolder ();
		Vector aLoadModuleMOsToBeDeleted = new Vector ();

		try {

			/*
			 * The upgrade package control file path is used to identify the
			 * Upgrade Package directory. The last slash sign indicates the
			 * location of the upgrade control file. Anything before that
			 * sign indicates the location path of directory itself.
			 */
			int theBackSlashIndex = aDeleteRequestEvent.getUpgradePackageUCF_Path ().lastIndexOf ('/');

			// For "/up/UP_A/UP_A.xml" the directory is "/up/UP_A/", with its trailing slash, and
			// the file name is "UP_A.xml". A path without '/' gives index -1, an empty directory
			// string and the whole path as the file name.
			String theUpgradePackageDirectory = aDeleteRequestEvent.getUpgradePackageUCF_Path().substring (
					0,
					theBackSlashIndex + 1);

			String anUpgradeControlFileName = aDeleteRequestEvent
					.getUpgradePackageUCF_Path ().substring (
							theBackSlashIndex
									+ 1);

			// True when at most one Upgrade Package MO refers to this control file path. When
			// another MO shares the path, only the report is written. The files, CVs, load module
			// files and load module MOs stay in place for the remaining MO.
			boolean isUpgradePackageDirectoryNotUsedByMoreThanOneMO = upgradePackageDirectoryIsUsedByOnlyOneMO (aDeleteRequestEvent
					.getUpgradePackageUCF_Path ());

			/*
			 * The corresponding upgrade control file in the Upgrade Package
			 * Directory shall not be deleted when more than one Upgrade
			 * Package MO is connected to the same Upgrade Package Directory
			 * and thus also the Upgrade Package Control File.
			 */
			if (!isUpgradePackageDirectoryNotUsedByMoreThanOneMO) {

				Trace
						.info (
								getClass (),
								"deleteUpgradePackageItems(String anUpgradePackageMO_LocalDistinguishedName, String anUpgradePackageDocumentId, String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, String anUpgradePackageControlFilePath)",
								"\nMore than one Upgrade Package MO are connected to the same Upgrade Package Control File (UCF). "
										+ "\nOnly the Upgrade Package MO will be deleted."
										+ "\nAny upgrade package files, configuration versions, loadmodule files or load module MO's will be deleted when only one UP MO points to the same UCF.");

				/*
				 * Only the Upgrade Package MO is reported.
				 */
				printItemsToDelete (
						aDeleteRequestEvent
								.getUP_MoLdn (),
						aDeleteRequestEvent.getUpDocumentID (),
						aDeleteRequestEvent
								.getUpgradePackageDocumentNumber (),
						aDeleteRequestEvent
								.getUpgradePackageDocumentRevision (),
						aConfigurationVersionsToDelete,
						anUP_Directory,
						anUpgradePackageControlFileToDelete,
						anUpgradePackageLoadModuleFilesToBeDeleted,
						aLoadModuleMOsToBeDeleted);
				// unlock() only clears the busy flag. The unlock() in the finally block of
				// deleteUpgradePackageItems therefore leaves the same state behind.
				unlock ();
				return;
				
			} else 

				/*
				 * The deletion is allowed i.e. the Upgrade Package and the
				 * data related to it is about to be deleted.
				 */

				/* Collect all CVs that may be deleted. */
				aConfigurationVersionsToDelete = getConfigurationVersionsToDelete (aDeleteRequestEvent
						.getUpDocumentID ());

			/*
			 * Get the Upgrade Package directory i.e. a File object referring to
			 * the directory indicated to be deleted.
			 */
			anUP_Directory = getUpgradePackageDirectory (theUpgradePackageDirectory);

			anUpgradePackageControlFileToDelete = getUpgradePackageControlFile (aDeleteRequestEvent
					.getUpgradePackageUCF_Path ());

			Hashtable theLoadModulesToBeDeleted = null;
			// When the control file does not exist, no load module files or MOs are collected. CVs
			// and the UP directory are still handled.
			if (anUpgradePackageControlFileToDelete != null) {

				theLoadModulesToBeDeleted = collectDataOfLoadModulesToBeDeleted
						(anUpgradeControlFileName, anUpgradePackageControlFileToDelete);

				anUpgradePackageLoadModuleFilesToBeDeleted = collectLoadModuleFilesToDelete
						(theLoadModulesToBeDeleted, anUpgradeControlFileName);

				aLoadModuleMOsToBeDeleted = collectLoadModuleMOsToBeDeleted (theLoadModulesToBeDeleted);
			}

		} catch (MoAccessException moAccessEx) {
			// MoAccessException passes unwrapped. Every other exception is traced and wrapped, and
			// the busy flag is cleared before each rethrow.
			unlock ();
			throw moAccessEx;
		} 
		catch (Exception theException) {

			Trace
					.error (
							getClass (),
							"deleteUpgradePackageItems(String anUpgradePackageMO_LocalDistinguishedName, String anUpgradePackageDocumentId, String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, String anUpgradePackageControlFilePath)",
							" Exception caught when trying to collect items to be deleted",
							theException);

			unlock ();

			throw new UpgradePackageDeleteException (theException);
		}

		/*
		 * Delete all items related to the indicated Upgrade Package.
		 */
		try {

			deleteItems (
					aDeleteRequestEvent.getUpDocumentID (),
					aConfigurationVersionsToDelete,
					anUP_Directory,
					anUpgradePackageControlFileToDelete,
					anUpgradePackageLoadModuleFilesToBeDeleted,
					aLoadModuleMOsToBeDeleted);
		} catch (MoAccessException moAccessEx) {
			unlock ();
			throw moAccessEx;
		} catch (Exception theException) {

			Trace
					.error (
							getClass (),
							"deleteUpgradePackageItems(String anUpgradePackageMO_LocalDistinguishedName, String anUpgradePackageDocumentId, String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, String anUpgradePackageControlFilePath)",
							" Exception caught when trying to delete items to be deleted",
							theException);

			unlock ();

			throw new UpgradePackageDeleteException (theException);
		}

		// The report is written only after deleteItems returned normally. A failed delete leaves
		// the previous report file as it was.
		printItemsToDelete (
				aDeleteRequestEvent.getUP_MoLdn (),
				aDeleteRequestEvent.getUpDocumentID (),
				aDeleteRequestEvent.getUpgradePackageDocumentNumber (),
				aDeleteRequestEvent.getUpgradePackageDocumentRevision (),
				aConfigurationVersionsToDelete,
				anUP_Directory,
				anUpgradePackageControlFileToDelete,
				anUpgradePackageLoadModuleFilesToBeDeleted,
				aLoadModuleMOsToBeDeleted);

		unlock ();

	}

	/**
	 * Extracts from a MO the UPs that follow the indicated UP among its based
	 * on Upgrade Packages, followed by the MO's own data.
	 * <p>
	 * If the indicated UP is not found then an empty collection is returned.
	 * 
	 * @param anUpgradePackageMO
	 *            The UP MO to extract information from
	 * @param anUP_ProductDataNumber
	 *            ProductNumber collected from the file.
	 * @param anUP_ProductDataRevision
	 *            ProductRevision collected from the file.
	 * @return The extracted UPs.
	 */
	private Vector extractUPsBasedOnIndicatedUP_fromMO (UpgradePackageMoImpl anUpgradePackageMO, String anUP_ProductDataNumber, String anUP_ProductDataRevision) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"extractUPsBasedOnIndicatedUP_fromMO(UpgradePackageMoImpl anUpgradePackageMO, String anUP_ProductDataNumber, String anUP_ProductDataRevision)",
							"anUpgradePackageMO: "
									+ anUpgradePackageMO
									+ "\n\tanUP_ProductDataNumber: "
									+ anUP_ProductDataNumber
									+ "\n\tanUP_ProductDataRevision: "
									+ anUP_ProductDataRevision);

		try {

			Struct[] theUpgradePackagesBasedOnIndicatedUP = anUpgradePackageMO
			.getBasedOnUpgradePackages(null);

			boolean theIndicatedUPFound = false;
			Vector theExtractedUPs = new Vector(0);
			// For a based-on list [A, B, C] and indicated UP B, the result is [C, own data].
			// Indicated C gives [own data], indicated A gives [B, C, own data], and an indicated
			// UP that is absent gives an empty vector.
			for (int iCounter = 0; iCounter < theUpgradePackagesBasedOnIndicatedUP.length; iCounter++) {

				if (theIndicatedUPFound){

					theExtractedUPs.addElement (
							theUpgradePackagesBasedOnIndicatedUP[iCounter]);
				}
				else {

					// Product number and revision must both match. The values are cast to String.
					if (((String) theUpgradePackagesBasedOnIndicatedUP[iCounter]
					                                                   .getValue ("productNumber"))
					                                                   .equals (anUP_ProductDataNumber)
					                                                   && ((String) theUpgradePackagesBasedOnIndicatedUP[iCounter]
					                                                                                                     .getValue ("productRevision"))
					                                                                                                     .equals (anUP_ProductDataRevision))

						theIndicatedUPFound = true;
				}
			}

			if (theIndicatedUPFound)

				/*
				 * The MO's own data is added last.
				 */
				theExtractedUPs.addElement (
						anUpgradePackageMO
								.getAdministrativeDataAsBasedOnUpgradePackagesElement(null));

			if (Trace.valid (getClass (), 22))
				Trace.debug (
						getClass (),
						22,
						"extractUPsBasedOnIndicatedUP_fromMO(UpgradePackageMoImpl anUpgradePackageMO, String anUP_ProductDataNumber, String anUP_ProductDataRevision)",
						"Returns theExtractedUPs: "
								+ theExtractedUPs);

			return theExtractedUPs;

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"extractUPsBasedOnIndicatedUP_fromMO(UpgradePackageMoImpl anUpgradePackageMO, String anUP_ProductDataNumber, String anUP_ProductDataRevision)",
							"Exception caught when trying to extract UPs based on indicated UP from an UP MO,"
									+ "\n\tanUpgradePackageMO: "
									+ anUpgradePackageMO
									+ "\n\tanUP_ProductDataNumber: "
									+ anUP_ProductDataNumber
									+ "\n\tanUP_ProductDataRevision: "
									+ anUP_ProductDataRevision,
							ex);

			throw new UpgradePackageDeleteException (
					"Class name: "
							+ getClass ().getName ()
							+ "\n\textractUPsBasedOnIndicatedUP_fromMO(UpgradePackageMoImpl anUpgradePackageMO, String anUP_ProductDataNumber, String anUP_ProductDataRevision)"
							+ "\n\tException caught when trying to extract UPs based on indicated UP from an UCF,"
							+ "\n\tanUpgradePackageMO: "
							+ anUpgradePackageMO
							+ "\n\tanUP_ProductDataNumber: "
							+ anUP_ProductDataNumber
							+ "\n\tanUP_ProductDataRevision: "
							+ anUP_ProductDataRevision, ex);

		}
	}

	/**
	 * Gets the data for all CVs that may be deleted.
	 * 
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package document identity.
	 * 
	 * @return A structure containing the deleteable CVs and the pre upgraded
	 *         CVs of the indicated UP.
	 * 
	 * @exception UpgradePackageDeleteNotAllowedException
	 *                If the CVs of the indicated Upgrade Package may not be
	 *                deleted.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If the retrieval of the CV data failed.
	 */
	private CVsToDelete getConfigurationVersionsToDelete (String anUpgradePackageDocumentId) throws UpgradePackageDeleteNotAllowedException, UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"getConfigurationVersionsToDelete(String anUpgradePackageDocumentId)",
							"anUpgradePackageDocumentId : "
									+ anUpgradePackageDocumentId);

		CVsToDelete theCVsToDelete = null;
		UpgradePackageRelatedCVsDataContainer theUpgradePackageRelatedCVsDataContainer = null;
		Collection thePreUpgradedCVs = null;

		try {

			ConfigurationVersionMO_HandlerInterface anConfigurationVersionMO_HandlerInterface =
			ServiceFinder.getConfigurationVersionMO_HandlerInterface ();

			// A single CV that is not deleteable refuses the whole delete before any CV is
			// touched. That refusal is passed on unwrapped by the first catch block below.
			theUpgradePackageRelatedCVsDataContainer =
						anConfigurationVersionMO_HandlerInterface
							.getUpgradePackageRelatedCVsData (
									anUpgradePackageDocumentId);
				
			/* Avoid deletion of any CV if at least one CV is NOT deletable. */
			
			if (!theUpgradePackageRelatedCVsDataContainer
					.allCVsAreDeleteable())

				throw new UpgradePackageDeleteNotAllowedException (
						"UpgradePackage",
						"getConfigurationVersionsToDelete(String anUpgradePackageDocumentId)"
								+ "\n\tDeletion all CVs related to the Upgrade Package is NOT allowed, at least one CV is NOT deletable."
								+ "\n\tanUpgradePackageDocumentId: "
								+ anUpgradePackageDocumentId);
			
			/* Get the pre upgraded CVs of the UP. */

			thePreUpgradedCVs =
				CV_PreUpgradeRelationHandler
					.getInstance ()
						.getPreUpgradedCVsForUP (anUpgradePackageDocumentId);

			theCVsToDelete = new CVsToDelete (
					theUpgradePackageRelatedCVsDataContainer
							.getDeleteableCVs(),thePreUpgradedCVs);

			if (Trace.valid (getClass (), 20))
				Trace
						.debug (
								getClass (),
								20,
								"getConfigurationVersionsToDelete(String anUpgradePackageDocumentId)",
								"RETURNS - theCVsToDelete: "
										+ theCVsToDelete);

			return theCVsToDelete;

		} catch (UpgradePackageDeleteNotAllowedException ex) {

			/*
			 * It is ok to rethrow this exception, because it is considered as
			 * an expected exception.
			 */

			throw ex;

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"getConfigurationVersionsToDelete(String anUpgradePackageDocumentId)",
							"Retrieval of CV data for Upgrade Package failed,"
									+ "\n\tanUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "Upgrade Package Path: "
									+ mySystemUpgradeConstantsInterface
											.getNodeUpRootPath()
									+ anUpgradePackageDocumentId
											.replace ('/', '%')
											.replace (
																	'\\',
																	'%'),
							ex);

			throw new UpgradePackageDeleteException (ex);

		}
	}

	/**
	 * Identifies the load module MO related to the indicated parameter data
	 * and returns it.
	 * <p>
	 * Upon errors, this method returns 'null'.
	 * 
	 * @param aProductNumber
	 *            The product number of the load module.
	 * @param aProductRevision
	 *            The product revision of the load module.
	 * @return The Load Module MO.
	 */
	private LoadModuleMoSU_Access getLoadModuleMO (String aProductNumber, String aProductRevision) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"getLoadModuleMO(String aProductNumber, String aProductRevision)",
							"aProductNumber: "
									+ aProductNumber
									+ "\n\taProductRevision: "
									+ aProductRevision);

		// This is a linear scan over all LoadModule MOs, and the first MO with equal product
		// number and revision is returned. Any exception also yields null, which callers cannot
		// tell apart from a missing MO.
		try {

			MoIterator anIterator = null;
			LoadModuleMoSU_Access anLoadModuleMoSU_Access = null;
			anIterator = MoRepository.instance ()
					.lookupType ("LoadModule");

			if (anIterator != null){

				String product1 = null;
				String revision1 = null;
				while (anIterator.hasMoreElements()) {

					anLoadModuleMoSU_Access = (LoadModuleMoSU_Access) anIterator
							.nextMo ();

					product1 = anLoadModuleMoSU_Access
							.getProductNumber (null);

					revision1 = anLoadModuleMoSU_Access
							.getProductRevision (null);

					if (product1.equals (aProductNumber)
							&& revision1.equals (aProductRevision))

						return anLoadModuleMoSU_Access;
				}
			}

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"getLoadModuleMO(String aProductNumber, String aProductRevision)",
							"aProductNumber: "
									+ aProductNumber
									+ "\n\taProductRevision: "
									+ aProductRevision
									+ "\n\tException caught."
									+ "\n\tException data: "
									+ ex.toString ());

		}

		return null;

	}

	/**
	 * Get the upgrade package control file.
	 * 
	 * @param aControlFilePath
	 *            The control file path.
	 * 
	 * @return The UP control file. If no such file exists null is returned.
	 */
	private File getUpgradePackageControlFile (String aControlFilePath) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"getUpgradePackageControlFile(String aControlFilePath)",
							"aControlFilePath: "
									+ aControlFilePath);

		File anUpgradePackageDirectory = new File (
				aControlFilePath);

		// Returns null when the path does not exist, and the caller then skips load module
		// collection.
		if (anUpgradePackageDirectory.exists ())
			return anUpgradePackageDirectory;
		return null;
	}

	/**
	 * Get the upgrade package directory containing upgrade package files.
	 * 
	 * @param aDirectoryPath
	 *            The upgrade package directory path.
	 * 
	 * @return The UP directory. If no such directory exists null is returned.
	 */
	private File getUpgradePackageDirectory (String aDirectoryPath) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"getUpgradePackageDirectory(String aDirectoryPath)",
							"aDirectoryPath: "
									+ aDirectoryPath);

		File anUpgradePackageDirectory = new File(aDirectoryPath);

		// Returns null when the path does not exist. deleteUpgradePackageDirectory then removes
		// nothing, and the report leaves out the path.
		if (anUpgradePackageDirectory.exists())
			return anUpgradePackageDirectory;
		return null;
	}

	/**
	 * Gets the largest structure of upgrade packages based on the indicated
	 * UP among the other Delta Upgrade Package MOs.
	 * 
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package document identity.
	 * @param anUP_ProductDataNumber
	 *            ProductNumber collected from the file.
	 * @param anUP_ProductDataRevision
	 *            ProductRevision collected from the file.
	 * 
	 * @return The UPs based on the indicated UP, containing upgrade package
	 *         data structures.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If an unexpected error occurs.
	 */
	private synchronized Struct[] getUPsBasedOnIndicatedUP (String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"getUPsBasedOnIndicatedUP(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)",
							"anUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\tanUP_ProductDataNumber: "
									+ anUP_ProductDataNumber
									+ "\n\tanUP_ProductDataRevision: "
									+ anUP_ProductDataRevision);

		Vector theUPsBasedOnIndicatedUP = new Vector (0);

		try {

			MoIterator theMoIterator = null;
			UpgradePackageMoImpl anUpgradePackageMO = null;
			theMoIterator = MoRepository.instance ().lookupType (
					"UpgradePackage");

			if (theMoIterator != null)

				while (theMoIterator
						.hasMoreElements()) {

					anUpgradePackageMO = (UpgradePackageMoImpl) theMoIterator
							.nextMo();

					if (anUpgradePackageMO != null

					/* Exclude the UP: */
					&& !(anUpgradePackageMO.getUpgradePackageDocumentId (null)
							.equals (anUpgradePackageDocumentId))

							/* Get the UP with the indicated UP as its base UP. */
							&& anUpgradePackageMO
									.getTypeOfUpgradePackage (null)
									.equals (
											"Delta")) {

						// The longest chain wins. On equal length the first MO found is kept,
						// since only a strictly longer chain replaces it. When no Delta UP is
						// based on the indicated UP, the result is an empty array.
						Vector theExtractedUPs = extractUPsBasedOnIndicatedUP_fromMO (
								anUpgradePackageMO,
								anUP_ProductDataNumber,
								anUP_ProductDataRevision);

						/* Find the maximum structure of UPs. */
						if (theExtractedUPs.size () > theUPsBasedOnIndicatedUP
								.size ())

							theUPsBasedOnIndicatedUP = theExtractedUPs;
					}
				}

			Struct[] theUPs = new Struct [theUPsBasedOnIndicatedUP
					.size()];

			theUPsBasedOnIndicatedUP.copyInto (theUPs);

			return theUPs;

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"getUPsBasedOnIndicatedUP(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)",
							"Exception caught when trying get UPs based on indicated UP,"
									+ "\n\tanUpgradePackageDocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\tanUP_ProductDataNumber: "
									+ anUP_ProductDataNumber
									+ "\n\tanUP_ProductDataRevision: "
									+ anUP_ProductDataRevision,
							ex);

			throw new UpgradePackageDeleteException (
					"Class name: "
							+ getClass ().getName ()
							+ "\n\tgetUPsBasedOnIndicatedUP(String anUpgradePackageDocumentId, String anUP_ProductDataNumber, String anUP_ProductDataRevision)"
							+ "\n\tException caught when trying get UPs based on indicated UP,"
							+ "\n\tanUpgradePackageDocumentId: "
							+ anUpgradePackageDocumentId
							+ "\n\tanUP_ProductDataNumber: "
							+ anUP_ProductDataNumber
							+ "\n\tanUP_ProductDataRevision: "
							+ anUP_ProductDataRevision, ex);

		}
	}

	/**
	 * Lock the UPR delete.
	 * 
	 * This only allows one instance of deletion of the Upgrade Package Items.
	 * 
	 * @return <code>true</code> if the lock was successful;
	 *         <code>false</code> otherwise.
	 */
	private synchronized boolean lock () {

		// The monitor is held only inside lock() and unlock(), while the flag stays set across the
		// whole delete. A second caller therefore gets false at once instead of waiting.
		if (isBusy)
			return false;
		isBusy = true;
		return true;

	}

	/**
	 * Prepares the directory of the report file for reporting.
	 * 
	 * @param anItemsRemovedFilePath
	 *            The file path to the XML report file.
	 * @param anUP_DocumentId
	 *            The upgrade package documentId.
	 * 
	 * @return <code>true</code> if the represented file and directory paths
	 *         could be used for reporting; <code>false</code> otherwise.
	 */
	private boolean printable (String anItemsRemovedFilePath, String anUP_DocumentId) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printable ( String anItemsRemovedFilePath, String anUP_DocumentId )",
							"anItemsRemovedFilePath: "
									+ anItemsRemovedFilePath
									+ "\n\tanUP_DocumentId: "
									+ anUP_DocumentId);

		boolean isPrintable = false;

		try {

			// mkdir creates only the last level, so the parent of the tmp root must already exist.
			// A plain file with the tmp root's name blocks the report.
			File theTmpRootDirectory = new File (
					mySystemUpgradeConstantsInterface.getNodeTmpRootPath());
			String theTmpRootPath = mySystemUpgradeConstantsInterface
					.getNodeTmpRootPath ();

			/* If the TMP root directory already exists. */
			if (theTmpRootDirectory.exists()) {

				/* If it is not a directory. */
				if (!theTmpRootDirectory.isDirectory())

					/*
					 * The file which shall represent the directory is not
					 * possible to configure.
					 */

					Trace
							.error (
									getClass (),
									"printable ( String anItemsRemovedFilePath, String anUP_DocumentId )",
									"During removal of items for Upgrade Package '"
											+ anUP_DocumentId
											+ "' it was not possible to report what should have been removed due to existance of a file named '"
											+ theTmpRootPath
											+ "'."
											+ "\nThe report should have been written to file '"
											+ anItemsRemovedFilePath
											+ "'.");

				else

					isPrintable = true;

			} else if (theTmpRootDirectory.mkdir ())

				/* The TMP root directory is just created. */
				isPrintable = true;

			else
				/* The TMP root directory just could not be created. */

				Trace
						.error (
								getClass (),
								"printable ( String anItemsRemovedFilePath, String anUP_DocumentId )",
								"During removal of items for Upgrade Package '"
										+ anUP_DocumentId
										+ "' it was not possible to create the directory '"
										+ theTmpRootPath
										+ "'."
										+ "\nThe report should have been written to file '"
										+ anItemsRemovedFilePath + "'.");

		} catch (Exception ex) {

			Trace
					.error (
							getClass (),
							"printable ( String anItemsRemovedFilePath, String anUP_DocumentId )",
							"During removal of items for Upgrade Package '"
									+ anUP_DocumentId
									+ "' it was not possible to create the directory '"
									+ mySystemUpgradeConstantsInterface
											.getNodeTmpRootPath ()
									+ "'."
									+ "\nThe report should have been written to file '"
									+ anItemsRemovedFilePath + "'.",
							ex);

		}

		return isPrintable;

	}

	/**
	 * Prints all removed configuration versions to the report file.
	 * 
	 * @param aPrintStream
	 *            The print stream to print all list elements to.
	 * @param aOneTab
	 *            The string representing one "tab", i.e. the smallest
	 *            separation sign in the report.
	 * @param aConfigurationVersionsToDelete
	 *            The configuration versions to be deleted and or freed from
	 *            any Upgrade Package.
	 */
	private void printConfigurationVersions (PrintStream aPrintStream, String aOneTab, CVsToDelete aConfigurationVersionsToDelete) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printConfigurationVersions(PrintStream aPrintStream, String aOneTab, CVsToDelete aConfigurationVersionsToDelete)",
							"aPrintStream: "
									+ aPrintStream
									+ "\n\taOneTab: "
									+ aOneTab);

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printConfigurationVersions(PrintStream aPrintStream, String aOneTab, CVsToDelete aConfigurationVersionsToDelete)",
							"aConfigurationVersionsToDelete: "
									+ aConfigurationVersionsToDelete);

		aPrintStream.println (
				aOneTab
						+ "<!-- Deleted Configuration Versions -->");

		// With no CVs, only an empty line follows the section comment.
		if (aConfigurationVersionsToDelete == null
				|| !aConfigurationVersionsToDelete.isAnyCVs()) {

			aPrintStream.println ();
			return;
		}

		String[] theCVs = aConfigurationVersionsToDelete.getCVsDocID ();

		if (theCVs != null && theCVs.length > 0)

			for (int iCounter = 0; iCounter < theCVs.length; iCounter++) {

				aPrintStream.println (aOneTab + "<"
						+ "ConfigurationVersion");

				aPrintStream.println (aOneTab
						+ aOneTab
						+ "name" + "=\""
						+ theCVs[iCounter] + "\"");

				aPrintStream.println (aOneTab + "/>");

				aPrintStream.println ();
			}

		// Pre-upgraded CVs are written in the same element form as the deleted CVs and after them.
		Iterator theAssociatedCPsAndRPs = aConfigurationVersionsToDelete
		.getPreUpgradedCVs().iterator ();

		while (theAssociatedCPsAndRPs.hasNext()) {

			aPrintStream.println (aOneTab + "<"
					+ "ConfigurationVersion");

			aPrintStream.println (aOneTab
					+ aOneTab
					+ "name" + "=\""
					+ (String) theAssociatedCPsAndRPs.next()
					+ "\"");

			aPrintStream.println (aOneTab + "/>");

			aPrintStream.println ();
		}
	}

	/**
	 * Prints header and root element start tag for the report file.
	 * 
	 * @param aPrintStream
	 *            The print stream to print report file text to.
	 */
	private void printHeaderAndRootElementStart (PrintStream aPrintStream) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printHeaderAndRootElementStart(PrintStream aPrintStream)",
							"aPrintStream: "
									+ aPrintStream);

		aPrintStream.println ();
		aPrintStream.println (
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		aPrintStream.println (
				"<!DOCTYPE RemovedUpgradePackageItems>");
		aPrintStream.println ("<!--DOCTYPE RemovedUpgradePackageItems SYSTEM \"file:///c/java/RemovedUpgradePackageItems.dtd\"-->");
		aPrintStream.println ();
		aPrintStream.println ("<"
				+ "RemovedUpgradePackageItems" + ">");
		aPrintStream.println ();

	}

	/**
	 * Prints the indicated Upgrade Package id and the related complete upgrade
	 * package directory (including root file) to the report file.
	 * 
	 * @param aPrintStream
	 *            The print stream to print report file text to.
	 * @param aOneTab
	 *            One tab in the report file.
	 * @param anUpgradePackageDocumentId
	 *            The UP document id connected to the deletion of the Upgrade
	 *            Package items.
	 * @param anUP_Directory
	 *            The complete upgrade package directory (including root file)
	 *            to print. If the upgrade package directory is null indicates
	 *            that no upgrade package connected to the deletion of the
	 *            Upgrade Package items was found.
	 * @param anUpgradePackageControlFileToDelete
	 *            The upgrade control file in the Upgrade Package Directory to
	 *            be deleted.
	 */
	private void printIdAndDirectory (PrintStream aPrintStream, String aOneTab, String anUpgradePackageDocumentId, File anUP_Directory, File anUpgradePackageControlFileToDelete) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printIdAndDirectory(PrintStream aPrintStream, String aOneTab, String anUP_DocumentId, File anUP_Directory)",
							"aPrintStream: "
									+ aPrintStream
									+ "\n\taOneTab: "
									+ aOneTab
									+ "\n\tanUP_DocumentId: "
									+ anUpgradePackageDocumentId);

		if (anUP_Directory != null)

			if (Trace.valid (getClass (), 20))
				Trace.debug (
						getClass (),
						20,
						"printIdAndDirectory(PrintStream aPrintStream, String aOneTab, String anUP_DocumentId, File anUP_Directory)",
						"anUP_Directory: " + anUP_Directory.getPath());

		if (anUpgradePackageControlFileToDelete != null)

			if (Trace.valid (getClass (), 20))
				Trace.debug (
						getClass (),
						20,
						"printIdAndDirectory(PrintStream aPrintStream, String aOneTab, String anUP_DocumentId, File anUP_Directory)",
						"anUpgradePackageControlFileToDelete: "
								+ anUpgradePackageControlFileToDelete
										.getPath());

		aPrintStream.println (
				aOneTab
						+ "<!-- Upgrade Package id and directory with control file -->");
		aPrintStream.println (aOneTab + "<"
				+ "UpgradePackageInformation"
				+ ">");
		aPrintStream.println (aOneTab
				+ aOneTab
				+ "documentId" + "=\""
				+ anUpgradePackageDocumentId + "\"");

		if (anUP_Directory != null) {

			/* Write the UP path name. */
			aPrintStream.println (aOneTab
					+ aOneTab
					+ "pathName" + "=\""
					+ anUP_Directory + "\"");

			/* Write the Upgrade Package file path name. */
			aPrintStream.println ();
			aPrintStream.println (aOneTab
					+ aOneTab
					+ "<"
					+ "UpgradePackageFile"
					+ ">");

			// When the directory exists but the control file does not, "UCF_NotFound" is written
			// in place of a path. With a null directory, neither pathName nor the
			// UpgradePackageFile element appears.
			if (anUpgradePackageControlFileToDelete != null)

				/* The upgrade package file exists. */
				aPrintStream.println (aOneTab
						+ aOneTab
						+ aOneTab
						+ "filePathName"
						+ "=\""
						+ anUpgradePackageControlFileToDelete.getPath()
						+ "\"");

			else

				aPrintStream.println (aOneTab
						+ aOneTab
						+ aOneTab
						+ "filePathName"
						+ "=\""
						+ "UCF_NotFound"
						+ "\"");
			aPrintStream.println (aOneTab
					+ aOneTab
					+ "</"
					+ "UpgradePackageFile"
					+ ">");

		}
		aPrintStream.println ();

		aPrintStream.println (aOneTab + "</"
				+ "UpgradePackageInformation"
				+ ">");
		aPrintStream.println ();

	}

	/**
	 * Writes all items that has been deleted for the indicated Upgrade Package
	 * to a file. This includes the upgrade control file.
	 * 
	 * @param anUpgradePackageMO_LocalDistinguishedName
	 *            The distinguished name of the UpgradePackage MO.
	 * @param anUpgradePackageDocumentId
	 *            The upgrade package document identity.
	 * @param anUpgradePackageProductNumber
	 *            The product number of the product data related to the upgrade
	 *            package.
	 * @param anUpgradePackageProductRevision
	 *            The revision of the product data related to the upgrade
	 *            package.
	 * @param aConfigurationVersionsToDelete
	 *            The configuration versions to be deleted and or freed from
	 *            any Upgrade Package.
	 * @param anUP_Directory
	 *            The complete upgrade package directory including root file to
	 *            be deleted.
	 * @param anUpgradePackageControlFileToDelete
	 *            The upgrade package control file in the Upgrade Package
	 *            directory to be deleted.
	 * @param anUpgradePackageLoadModuleFilesToBeDeleted
	 *            The paths to all files related to load modules that are to be
	 *            deleted.
	 * @param aLoadModuleMOsToBeDeleted
	 *            Load modules MO's to delete related directly or indirectly to
	 *            the upgraded product.
	 */
	private void printItemsToDelete (String anUpgradePackageMO_LocalDistinguishedName, String anUpgradePackageDocumentId, String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, CVsToDelete aConfigurationVersionsToDelete, File anUP_Directory, File anUpgradePackageControlFileToDelete, UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFilesToBeDeleted, Vector aLoadModuleMOsToBeDeleted) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printItemsToDelete(String anUpgradePackageMO_LocalDistinguishedName, String anUP_DocumentId, String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, CVsToDelete aConfigurationVersionsToDelete, File anUP_Directory, UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFilesToBeDeleted, Vector aLoadModuleMOsToBeDeleted )",
							"anUpgradePackageMO_LocalDistinguishedName: "
									+ anUpgradePackageMO_LocalDistinguishedName
									+ "\n\tanUP_DocumentId: "
									+ anUpgradePackageDocumentId
									+ "\n\tanUpgradePackageProductNumber: "
									+ anUpgradePackageProductNumber
									+ "\n\tanUpgradePackageProductRevision: "
									+ anUpgradePackageProductRevision
									+ "\n\taConfigurationVersionsToDelete: "
									+ aConfigurationVersionsToDelete
									+ "\n\tanUP_Directory: "
									+ anUP_Directory
									+ "\n\tanUpgradePackageLoadModuleFilesToBeDeleted: "
									+ anUpgradePackageLoadModuleFilesToBeDeleted
									+ "\n\taLoadModuleMOsToBeDeleted: "
									+ aLoadModuleMOsToBeDeleted);

		/**
		 * The report that shall be written when a Upgrade Package is deleted.
		 */
		String theItemsRemovedFilePath = mySystemUpgradeConstantsInterface
				.getNodeTmpRootPath ()
				+ "RemovedUpgradePackageItems"
				+ ".xml";

		// The report has a fixed name under the tmp root. Opening the stream without append
		// replaces the previous report on each call. Nothing is written when the tmp root cannot
		// be used.
		if (!printable (
				theItemsRemovedFilePath,
				anUpgradePackageDocumentId))

			return;

		PrintStream thePrintStream = null;
		File theItemsRemovedFile = new File (
				theItemsRemovedFilePath);

		String theOneTab = "   ";

		try {

			thePrintStream = new PrintStream (
					new FileOutputStream (
							theItemsRemovedFile));

			printHeaderAndRootElementStart (thePrintStream);

			printIdAndDirectory (
					thePrintStream,
					theOneTab,
					anUpgradePackageDocumentId,
					anUP_Directory,
					anUpgradePackageControlFileToDelete);

			// The sections are written in a fixed order: the UP MO, then CVs, load module MOs,
			// master files and replicated files. A MoAccessException from printLoadModuleMOs ends
			// the report in the catch block below, leaving the file incomplete.
			printUpgradePackageMO (
					thePrintStream,
					theOneTab,
					anUpgradePackageMO_LocalDistinguishedName,
					anUpgradePackageProductNumber,
					anUpgradePackageProductRevision);

			printConfigurationVersions (
					thePrintStream,
					theOneTab,
					aConfigurationVersionsToDelete);

			printLoadModuleMOs (
					thePrintStream,
					theOneTab,
					aLoadModuleMOsToBeDeleted);

			printLoadModuleFiles (
					thePrintStream,
					theOneTab,
					anUpgradePackageLoadModuleFilesToBeDeleted
							.getMasterLoadModuleFilePaths());

			printReplicatedLoadModuleFiles (
					thePrintStream,
					theOneTab,
					anUpgradePackageLoadModuleFilesToBeDeleted
							.getReplicatedLoadModuleFilePaths());

			printRootElementEnd (thePrintStream);

			thePrintStream.flush ();
			thePrintStream.close ();

		} catch (Exception ex) {

			Trace
					.info (
							getClass (),
							"printItemsToDelete(String anUpgradePackageMO_LocalDistinguishedName, String anUP_DocumentId, String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, String[ ] aConfigurationVersionsToDelete, File anUP_Directory, UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFilesToBeDeleted, Vector aLoadModuleMOsToBeDeleted )",
							"Exception caught when trying to write to file: "
									+ theItemsRemovedFilePath
									+ ", "
									+ " Exception = " + ex);

			try {

				if (thePrintStream != null)

					thePrintStream.close ();

			} catch (Exception exIgnore) {
				/* Just close the file. */
			}

		}

	}

	/**
	 * Prints all load module files to be deleted to the report file.
	 * 
	 * @param aPrintStream
	 *            The print stream to print report file text to.
	 * @param aOneTab
	 *            One tab in the report file.
	 * @param aMasterLoadModuleFilePaths
	 *            The master load module file paths.
	 */
	private void printLoadModuleFiles (PrintStream aPrintStream, String aOneTab, Vector aMasterLoadModuleFilePaths) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printLoadModuleFiles(PrintStream aPrintStream, String aOneTab, Vector aMasterLoadModuleFilePaths)",
							"aPrintStream: "
									+ aPrintStream
									+ "\n\taOneTab: "
									+ aOneTab
									+ "\n\taMasterLoadModuleFilePaths: "
									+ aMasterLoadModuleFilePaths);

		aPrintStream.println (
				aOneTab
						+ "<!-- Deleted Load module files (C drive) -->");

		if (aMasterLoadModuleFilePaths != null
				&& aMasterLoadModuleFilePaths.size() > 0) {

			aPrintStream.println (aOneTab + "<"
					+ "LoadModules" + ">");

			for (int iCounter = 0; iCounter < aMasterLoadModuleFilePaths
					.size(); iCounter++) {

				File theFile = (File) aMasterLoadModuleFilePaths
						.elementAt(iCounter);

				aPrintStream.println (aOneTab
						+ aOneTab
						+ "<"
						+ "LoadModule");

				aPrintStream.println (aOneTab
						+ aOneTab
						+ aOneTab
						+ "filePathName"
						+ "=\""
						+ theFile.getAbsolutePath() + "\"");

				aPrintStream.println (aOneTab
						+ aOneTab + "/>");

				aPrintStream.println ();
			}
			aPrintStream.println (aOneTab + "</"
					+ "LoadModules" + ">");

			aPrintStream.println ();

		} else {

			aPrintStream.println ();
		}
	}

	/**
	 * Prints all load module MOs to be deleted.
	 * 
	 * @param aPrintStream
	 *            The print stream to print report file text to.
	 * @param aOneTab
	 *            One tab in the report file.
	 * @param aLoadModuleMOsToBeDeleted
	 *            Load modules MO's to delete related directly or indirectly to
	 *            the upgraded product.
	 * 
	 * @throws MoAccessException
	 *             Thrown when there is problem accessing the Managed Object.
	 */
	private void printLoadModuleMOs (PrintStream aPrintStream, String aOneTab, Vector aLoadModuleMOsToBeDeleted) throws MoAccessException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printLoadModuleMOs(PrintStream aPrintStream, String aOneTab, Vector aLoadModuleMOsToBeDeleted)",
							"aPrintStream: "
									+ aPrintStream
									+ "\n\taOneTab: "
									+ aOneTab
									+ "\n\taLoadModuleMOsToBeDeleted: "
									+ aLoadModuleMOsToBeDeleted);

		aPrintStream.println (
				aOneTab
						+ "<!-- Deleted Load Module MOs -->");

		if (aLoadModuleMOsToBeDeleted != null
				&& aLoadModuleMOsToBeDeleted.size() > 0) {

			for (int iCounter = 0; iCounter < aLoadModuleMOsToBeDeleted
					.size(); iCounter++) {

				/*
				 * Write the element start tag.
				 */
				LoadModuleMoSU_Access theLoadModuleMO = (LoadModuleMoSU_Access) aLoadModuleMOsToBeDeleted
				.elementAt(iCounter);

				aPrintStream.println (aOneTab
						+ "<"
						+ "LoadModuleMO");

				aPrintStream.println (aOneTab
						+ aOneTab
						+ "DistinguishedName"
						+ "=\""
						+ theLoadModuleMO.getLocalDistinguishedName ()
						+ "\"");

				aPrintStream.println (aOneTab
						+ aOneTab
						+ "productNumber"
						+ "=\""
						+ theLoadModuleMO.getProductNumber (null)
						+ "\"");

				aPrintStream.println (aOneTab
						+ aOneTab
						+ "productRevision"
						+ "=\""
						+ theLoadModuleMO.getProductRevision (null)
						+ "\"");

				aPrintStream.println (aOneTab + "/>");

				aPrintStream.println ();
			}

		} else {

			aPrintStream.println ();
		}
	}

	/**
	 * Prints all replicated load module files to be deleted to the report
	 * file.
	 * 
	 * @param aPrintStream
	 *            The print stream to print report file text to.
	 * @param aOneTab
	 *            One tab in the report file.
	 * @param aReplicatedLoadModuleFilePaths
	 *            The replicated file paths.
	 */
	private void printReplicatedLoadModuleFiles (PrintStream aPrintStream, String aOneTab, Vector aReplicatedLoadModuleFilePaths) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printReplicatedLoadModuleFiles(PrintStream aPrintStream, String aOneTab, Vector aReplicatedLoadModuleFilePath)",
							"\taPrintStream: "
									+ aPrintStream
									+ "\n\taOneTab: "
									+ aOneTab
									+ "\n\taReplicatedLoadModuleFilePath: "
									+ aReplicatedLoadModuleFilePaths);

		aPrintStream.println (
				aOneTab
						+ "<!-- Deleted replicated load module files (D drive) -->");

		// On null, the section comment is the last line of this section, without the empty line
		// that the other branches add.
		if( aReplicatedLoadModuleFilePaths == null )

			return;	

		Enumeration theReplicatedLoadModuleFilePathsEnumeration = aReplicatedLoadModuleFilePaths.elements();

		if (aReplicatedLoadModuleFilePaths != null
				&& aReplicatedLoadModuleFilePaths.size() > 0) {

			aPrintStream.println (aOneTab + "<"
					+ "ReplicatedLoadModules" + ">");

			aPrintStream.println ();

			String theReplicatedPath = "";

			while( theReplicatedLoadModuleFilePathsEnumeration.hasMoreElements() ){

				theReplicatedPath = (String) theReplicatedLoadModuleFilePathsEnumeration.nextElement();

				aPrintStream.println (aOneTab + aOneTab + "<"
						+ "LoadModule");

				aPrintStream.println (aOneTab + aOneTab + aOneTab
						+ "filePathName" + "=\""
						+ theReplicatedPath + "\"");

				aPrintStream.println (aOneTab
						+ aOneTab + "/>");

				aPrintStream.println ();
			}

			aPrintStream.println (aOneTab + "</"
					+ "ReplicatedLoadModules" + ">");

			aPrintStream.println ();

		} else {

			aPrintStream.println ();
		}
	}

	/**
	 * Prints root element end tag for the report file.
	 * 
	 * @param aPrintStream
	 *            The print stream to print report file text to.
	 */
	private void printRootElementEnd (PrintStream aPrintStream) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printRootElementEnd(PrintStream aPrintStream)",
							"aPrintStream: "
									+ aPrintStream);

		/*
		 * At the end of the process a root element end tag will be appended
		 * after all the content.
		 */
		aPrintStream.println ("</"
				+ "RemovedUpgradePackageItems" + ">");

	}

	/**
	 * Prints the upgrade package MO to be deleted to the report file.
	 * 
	 * @param aPrintStream
	 *            The print stream to print report file text to.
	 * @param aOneTab
	 *            One tab in the report file.
	 * @param anUpgradePackageMO_LocalDistinguishedName
	 *            The distinguished name of the UpgradePackage MO.
	 * @param anUpgradePackageProductNumber
	 *            The product number of the product data related to the upgrade
	 *            package.
	 * @param anUpgradePackageProductRevision
	 *            The revision of the product data related to the upgrade
	 *            package.
	 */
	private void printUpgradePackageMO (PrintStream aPrintStream, String aOneTab, String anUpgradePackageMO_LocalDistinguishedName, String anUpgradePackageProductNumber, String anUpgradePackageProductRevision) {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"printUpgradePackageMO(PrintStream aPrintStream, String aOneTab, String anUpgradePackageMO_LocalDistinguishedName, String anUpgradePackageProductNumber, String anUpgradePackageProductRevision)",
							"aPrintStream: "
									+ aPrintStream
									+ "\n\taOneTab: "
									+ aOneTab
									+ "\n\tanUpgradePackageMO_LocalDistinguishedName: "
									+ anUpgradePackageMO_LocalDistinguishedName
									+ "\n\tanUpgradePackageProductNumber: "
									+ anUpgradePackageProductNumber
									+ "\n\tanUpgradePackageProductRevision: "
									+ anUpgradePackageProductRevision);

		aPrintStream.println (
				aOneTab + "<!-- Delete Upgrade Package MO -->");
		aPrintStream.println (aOneTab + "<"
				+ "UpgradePackageMO");
		aPrintStream.println (aOneTab
				+ aOneTab
				+ "DistinguishedName"
				+ "=\""
				+ anUpgradePackageMO_LocalDistinguishedName
				+ "\"");
		aPrintStream.println (aOneTab
				+ aOneTab
				+ "productNumber"
				+ "=\""
				+ anUpgradePackageProductNumber + "\"");
		aPrintStream.println (aOneTab
				+ aOneTab
				+ "productRevision"
				+ "=\""
				+ anUpgradePackageProductRevision + "\"");
		aPrintStream.println (aOneTab + "/>");
		aPrintStream.println ();
	}

	/**
	 * Sends the OsaSwInstallRemoveReq signal for the indicated path.
	 * 
	 * @param aReplicatedLoadModuleFilePath
	 *            The path to be removed.
	 * 
	 * @return Returns the object containing the result information for the
	 *         remove request.
	 * @exception FroNotAccessibleException
	 */
	private InstallRemoveResultInformation sendSignalOsaSwInstallRemoveReq (String aReplicatedLoadModuleFilePath) throws FroNotAccessibleException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"sendSignalOsaSwInstallRemoveReq(String aReplicatedLoadModuleFilePath)",
							"aReplicatedLoadModuleFilePath: "
									+ aReplicatedLoadModuleFilePath);

		/* Send signal to FRO. */
		return 
	    ((OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository ().getService (OsaSwInstallProxyAccess.class)).sendOsaSwInstallRemoveReq (
						aReplicatedLoadModuleFilePath);

	}

	/**
	 * Unlock the UPR delete.
	 * 
	 * This only allows one instance of deletion of the Upgrade Package Items.
	 * 
	 * @return Always <code>true</code>.
	 */
	private synchronized boolean unlock () {

		isBusy = false;

		return true;

	}

	/**
	 * Checks if the upgrade control file is not used by any other Upgrade
	 * Package MO.
	 * 
	 * @param anUpgradePackageControlFilePath
	 *            The control file path pointed to by an Upgrade Package MO.
	 * @return <code>true</code> if at most one Upgrade Package MO refers to
	 *         the control file; <code>false</code> otherwise.
	 * @exception UpgradePackageDeleteException
	 *                If unable to check, due to error detection.
	 */
	private boolean upgradePackageDirectoryIsUsedByOnlyOneMO (String anUpgradePackageControlFilePath) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"upgradePackageDirectoryIsUsedByOnlyOneMO(String anUpgradePackageControlFilePath)",
							"anUpgradePackageControlFilePath: "
									+ anUpgradePackageControlFilePath);

		/*
		 * Check if any other Upgrade Package MO is connected to the upgrade
		 * control file in the indicated Upgrade Package Directory.
		 */
		MoIterator theMoIterator = null;
		int theNumberOfReferringUpgradePackageMOs = 0;

		UpgradePackageMoImpl anUP_MO = null;

		try {

			theMoIterator = MoRepository.instance ()
					.lookupType ("UpgradePackage");

			if (theMoIterator != null)

				while (theMoIterator
						.hasMoreElements()) {

					anUP_MO = (UpgradePackageMoImpl) theMoIterator
							.nextMo();

					// The counter only grows when the control file path matches, because && stops
					// at the first false operand. The MO being deleted is expected to be the first
					// match, so the method answers false as soon as a second MO with the same path
					// is seen. With zero or one match it returns true. Paths are compared as exact
					// strings, so one file written in two different spellings counts as two files.
					if (anUP_MO != null

					&& anUP_MO
							.getUpgradeControlFilePath (null)
							.equals (
									anUpgradePackageControlFilePath)

							&& ++theNumberOfReferringUpgradePackageMOs == 2)

						return false;
				}

		} catch (MoAccessException moAccessEx) {

			Trace
					.error (
							getClass (),
							"upgradePackageDirectoryIsUsedByOnlyOneMO(String anUpgradePackageControlFilePath),",
							"Exception caught when trying to retreive the UpgradeControlFilePath attribute for an UP MO"
									+ "theUpgradePackageMO: " + anUP_MO,
							moAccessEx);

			throw new UpgradePackageDeleteException (moAccessEx);
		}

		return true;

	}

	/**
	 * Deletes all empty subdirectories recursively and then the directory
	 * itself, if it is empty. Throws an exception if the directory or any
	 * subdirectory could not be deleted.
	 * 
	 * @param anAbsoluteDirectoryPathName
	 *            The file object representing the directory containing the
	 *            subdirectories of interest.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If unable to delete subdirectories.
	 */
	private void deleteSubdirectoriesIfEmpty (File anAbsoluteDirectoryPathName) throws UpgradePackageDeleteException {

		if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"deleteSubdirectoriesIfEmpty ( File anAbsoluteDirectoryPathName )",
							"anAbsoluteDirectoryPathName: "
									+ SuLib.toString (
													anAbsoluteDirectoryPathName));

		// Every entry is passed to this method again, and a plain file fails this check. The
		// method therefore succeeds only for a tree made entirely of empty directories.
		// Directories emptied before the failing entry stay deleted.
		if (!anAbsoluteDirectoryPathName.isDirectory())

			/*
			 * Trying to delete subdirectories under a file that is not a
			 * directory is a serious error.
			 */
			throw new UpgradePackageDeleteException (
					"The assumed directory '"
							+ anAbsoluteDirectoryPathName.getPath()
							+ "' is not a directory.");

		/*
		 * SUBDIRECTORY PRESENCE HANDLER
		 */
		String[] theFiles = anAbsoluteDirectoryPathName.list ();
		File theFile = null;

		for (int iCounter = 0; iCounter < theFiles.length; iCounter++) {

			if (anAbsoluteDirectoryPathName.getAbsolutePath().endsWith("/"))
				theFile = new File (
						anAbsoluteDirectoryPathName.getAbsolutePath()
								+ theFiles[iCounter]);

			else
				theFile = new File (
						anAbsoluteDirectoryPathName.getAbsolutePath()
								+ "/"
								+ theFiles[iCounter]);

			/*
			 * Every file or subdirectory is handled recursively.
			 */
			deleteSubdirectoriesIfEmpty (theFile);
		}

		// The directory is listed again because the recursive calls above may have removed its
		// entries.
		theFiles = anAbsoluteDirectoryPathName.list ();

		if (theFiles.length == 0) {

			/*
			 * The directory is empty and is deleted.
			 */
			if (!anAbsoluteDirectoryPathName.delete ()) {

				Trace
						.info (
								getClass (),
								"deleteSubdirectoriesIfEmpty ( File anAbsoluteDirectoryPathName )",
								"Not possible to delete the empty directory '"
										+ anAbsoluteDirectoryPathName
												.getAbsolutePath()
										+ "'. "
										+ "This is a known fault in the Java Virtual Machine. "
										+ "See trouble report 'WRNaa48612' for more information.");

				/**
				 * This exception is propagated any farther up, because it
				 * indicates that it was not possible to delete an empty
				 * directory.
				 */
				throw new UpgradePackageDeleteException (
						"Not possible to delete the empty directory '"
								+ anAbsoluteDirectoryPathName
										.getAbsolutePath()
								+ "'. "
								+ "This is a known fault in the Java Virtual Machine. "
								+ "See trouble report 'WRNaa48612' for more information.");

			}
		} else {

			/*
			 * The directory is not empty, so unexpected directories or files is
			 * found. Trace with inclusion of the unexpected directory or file
			 * names.
			 */
			String aFileNameList = "[ ";

			try {

				// This builds "[ a, b ]" from the remaining names. With a single name the loop
				// body is skipped and only the last element is written.
				for (int iCounter = 0; iCounter < theFiles.length - 1; iCounter++)

					aFileNameList += theFiles[iCounter] + ", ";

				aFileNameList += theFiles[theFiles.length - 1] + " ]";

			}

			catch (Exception exc) {

				/**
				 * The listing is only used for tracing.
				 */
			}

			Trace
					.info (
							getClass (),
							"deleteSubdirectoriesIfEmpty ( File anAbsoluteDirectoryPathName )",
							"Failure when trying to delete the directory '"
									+ anAbsoluteDirectoryPathName
											.getAbsolutePath()
									+ "'."
									+ " due to it contains the files/ directories: "
									+ aFileNameList + ".");

			throw new UpgradePackageDeleteException (
					"The directory '"
							+ anAbsoluteDirectoryPathName.getPath()
							+ "' was not possible to delete due to it contains unexpected files or directories.");

		}

	}

	/**
	 * Deletes the directory if it is empty, and then its parent directories
	 * up to the XB install root path, as long as they are empty.
	 * 
	 * @param anAbsoluteDirectoryPathName
	 *            The directory to delete.
	 * 
	 * @exception UpgradePackageDeleteException
	 *                If an empty directory could not be deleted.
	 */
        private void deleteDirectoriesIfEmpty (File anAbsoluteDirectoryPathName) throws UpgradePackageDeleteException {
                  
        	if (Trace.valid (getClass (), 20))
			Trace
					.debug (
							getClass (),
							20,
							"deletedirectoriesIfEmpty ( File anAbsoluteDirectoryPathName )",
							"anAbsoluteDirectoryPathName: "
									+ SuLib.toString (
													anAbsoluteDirectoryPathName));

  		if (anAbsoluteDirectoryPathName.list ().length == 0) {

			/*
			 * The directory is empty and is deleted.
			 */

			 if (!anAbsoluteDirectoryPathName.delete ()) {

				 Trace
						 .info (
								 getClass (),
								 "deleteSubdirectoriesIfEmpty ( File anAbsoluteDirectoryPathName )",
								 "Not possible to delete the empty directory '"
								 + anAbsoluteDirectoryPathName
								 .getAbsolutePath()
								 + "'. "
								 + "This is a known fault in the Java Virtual Machine. "
								 + "See trouble report 'WRNaa48612' for more information.");

				 /**
				  * This exception is propagated any farther up, because it
				  * indicates that it was not possible to delete an empty
				  * directory.
				  */
				 throw new UpgradePackageDeleteException (
						 "Not possible to delete the empty directory '"
						 + anAbsoluteDirectoryPathName
						 .getAbsolutePath()
						 + "'. "
						 + "This is a known fault in the Java Virtual Machine. "
						 + "See trouble report 'WRNaa48612' for more information.");

			 } else {

				 String theTmpName = anAbsoluteDirectoryPathName.getPath();
				 theTmpName = theTmpName.substring(0,
						 (theTmpName.lastIndexOf (anAbsoluteDirectoryPathName.getName())));

				 if (!theTmpName.equals(mySystemUpgradeConstantsInterface.getXbInstallLmRootPath())) {

					 /**
					  * Recursive call for the parent directory.
					  */    
					 deleteDirectoriesIfEmpty (new File (theTmpName));
				 }

			 }

		}

        }

}
