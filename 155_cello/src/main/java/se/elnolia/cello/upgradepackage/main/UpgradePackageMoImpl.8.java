package se.elnolia.cello.upgradepackage.main;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.productinventory.ProductRepository;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.create.BaseUP_Data;
import se.elnolia.cello.upgradepackage.create.CreateException;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreateAttributeData;
import se.elnolia.cello.upgradepackage.create.UpgradePackageShadowData;
import se.elnolia.cello.upgradepackage.delete.DeleteRequestEvent;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionDeleteHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActualTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnUpgradePackagesContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.trace.SUExceptionTrace;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * The UpgradePackage managed object. The static create methods build it either from a client
 * request or from persistent shadow data. Delete is handed to ActionDeleteHandler and performed in
 * a separate transaction.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase
	implements UpgradePackageMoExtended, VerifyClientInterface, UpgradeClientInterface, InstallClientInterface,
	ConfigurationServiceClientInterface, PropertyChangeListener, UpgradePackageProductData, UpdateClientInterface,
	UpgradePackageAccess, CelloConfigurationServiceListenerInterface, ControllerClientInterface, ShrinkClientInterface,
	EventClientInterface {

	/**
	 * Maps the string form of an action type to its Integer action id. The Hashtable is
	 * synchronized, so lookups from several threads do not need extra locking.
	 */
	private Hashtable					currentlyUsedActionIds			= new Hashtable(4);
	private File						upgradeControlFile;
	/** The attribute handler to be used for the activated type of UP */
	private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;

	/** The attribute handler to be used for the actual type of UP */
	private AttributeActualTypeOfUP_Handler myAttributeActualTypeOfUP_Handler = null;

	/** The MO data access object. */
	private MoData data;

	/** The administrative data attributes */
	private StructAttribute admData;

	/** The attribute containing the action results. */
	private SequenceAttribute myActionResult = null;

	/** Cached class instance, used for trace and service lookup */
	static Class class$se$ericsson$cello$managedelement$meaccess$UpgradePackageAccess;

	/** Cached class instance, used for trace */
	static Class class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl;

	/** Cached class instance, used for trace */
	static Class class$se$ericsson$cello$upgradepackage$create$UpgradePackageCreator;

	/**
	 * Creates an UpgradePackage ManagedObject.
	 *
	 * @param aParent
	 *        The parent ManagedObject.
	 * @param anAttributeList
	 *        The list of attributes.
	 * @param anIdentity
	 *        The identity suggested by the client.
	 * @param aSource
	 *        The source ManagedObject.
	 * @param aCoordinator
	 *        The Coordinator.
	 * @return The created ManagedObject.
	 * @throws MoAccessException
	 */
	public synchronized static ManagedObject create(ManagedObject aParent, AttrList anAttributeList, String anIdentity,
		ManagedObject aSource, Coordinator aCoordinator) throws MoAccessException {

		// First try to reload the property trace settings
		if (!reloadTraceProperties()) {
			// A failed reload is only logged, and create continues with the current trace
			// settings.
			Trace.warning(UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl != null ? UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl
				: (UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl = class$("se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl")),
				"create(ManagedObject aParent, AttrList anAttributeList, String anIdentity, ManagedObject aSource, Coordinator aContext)",
				"Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
		}

		// The Class object is looked up by name on first use and cached in the static field, so
		// later calls reuse it. The level check avoids building the message string when level 20
		// tracing is off.
		if (Trace.valid(UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl != null ? UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl
			: (UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl = class$("se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl")), 20)) {
			Trace.debug(UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl != null ? UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl
				: (UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl = class$("se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl")),
				20,
				"create ( ManagedObject aParent, AttrList attributes, String anIdentity, ManagedObject aSource, Coordinator aContext )",
				new StringBuffer().append("aParent: ").append(aParent).append("\n\tanAttributeList: ")
					.append(anAttributeList).append("\n\tanIdentity: ").append(anIdentity).append("\n\taSource: ")
					.append(aSource).append("\n\taContext: ").append(aCoordinator).toString());
		}

		Trace.log1(UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl != null ? UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl
			: (UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl = class$("se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl")),
			"create ( ManagedObject aParent, AttrList attributes, String anIdentity, ManagedObject aSource, Coordinator aContext )",
			new StringBuffer().append("Start Operation - Create").append("\n\tRequested identity: ").append(anIdentity)
				.toString());

		try {

			// Checks that the supplied Transaction is valid.
			MoAttributeValidator.checkTransaction(aCoordinator);

			// Check that the parent is SwManagement MO
			MoAttributeValidator.checkParent(aParent, "SwManagement");

			// The transaction and the parent are validated before the request is handed on, so an
			// invalid coordinator or a parent other than SwManagement never reaches the
			// coordinator.
			ManagedObject theUpgradePackage = UpgradeCoordinator.instance().createUP_Request(aParent, anAttributeList,
				anIdentity, aSource, aCoordinator);

			Trace.log1(UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl != null ? UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl
				: (UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl = class$("se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl")),
				"create ( ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator aContext )",
				"End Operation - Create");

			return theUpgradePackage;
		} catch (CreateException e) {
			// This trace is filed under the UpgradePackageCreator class, not this class. It
			// therefore appears only when tracing is enabled for that class.
			if (Trace.valid(UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$create$UpgradePackageCreator != null ? UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$create$UpgradePackageCreator
				: (UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$create$UpgradePackageCreator = class$("se.elnolia.cello.upgradepackage.create.UpgradePackageCreator")), 20)) {
				Trace.debug(UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$create$UpgradePackageCreator != null ? UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$create$UpgradePackageCreator
					: (UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$create$UpgradePackageCreator = class$("se.elnolia.cello.upgradepackage.create.UpgradePackageCreator")),
					20,
					"create(ManagedObject aParent, AttrList anAttributeList, String anIdentifier, ManagedObject aSource, Coordinator aCoordinator)",
					new StringBuffer().append("CreateException exception caught.").append("\n\tCreateException info: ")
						.append(e).toString());
			}
			// Note that the CreateException is NOT handled by SUExceptionTrace since we do
			// not want a stack trace of this situation. A trace of level 20 is used above
			// instead if anything has to be traced.

			throw e; // The CreateException is passed through without further tracing

		} catch (Throwable e) {
			// Every other Throwable is traced and then either wrapped in a CreateException or
			// rethrown as it was, depending on needWrapping.
			SUExceptionTrace.traceWhenNeeded(UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl != null ? UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl
				: (UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl = class$("se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl")), e, 0,
				"create ( ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator aContext )",
				"At execution of create operation");
			// Wrap the exception in a CreateException when needed
			if (SUExceptionTrace.needWrapping(e, 0)) {
				throw new CreateException(e.toString());
			}
			// Otherwise just throw the original
			SUExceptionTrace.throwOriginal(e);
			return null; // Never reached!

		} finally {
			// Just flush trace data to the trace file if necessary
			Trace.flushToTraceFile();
		}
	}

	/**
	 * Recreates the UpgradePackage instance from persistent data.
	 *
	 * @param aParent
	 *        The parent of the UPG, which must be the SwManagement MO.
	 * @param anIdentity
	 *        The identity of the UPG.
	 * @param shadowData
	 *        The stored data of the UPG.
	 * @param anUpgradePackageCreateAttributeData
	 *        The data gathered in the create operation.
	 * @param aBaseUP_Data
	 *        The basic upgrade package info.
	 * @param aCoordinator
	 *        The Coordinator.
	 */
	public synchronized static ManagedObject create(ManagedObject aParent, String anIdentity,
		UpgradePackageShadowData shadowData, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData,
		BaseUP_Data aBaseUP_Data, Coordinator aCoordinator) throws MoAccessException {

		// Unlike the client create, recreation from persistent data does not reload trace
		// properties and writes no start or end log entry.
		if (Trace.valid(UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl != null ? UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl
			: (UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl = class$("se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl")), 20)) {
			Trace.debug(UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl != null ? UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl
				: (UpgradePackageMoImpl.class$se$ericsson$cello$upgradepackage$main$UpgradePackageMoImpl = class$("se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl")),
				20,
				"create(ManagedObject aParent, String anIdentity, File anUpgradePackageControlFilePath, ProductData aProductData, UpgradePackageCreateAttributeData anUpgradePackageCreateAttributeData, BaseUP_Data aBaseUP_Data, Coordinator aContext)",
				new StringBuffer().append("aParent: ").append(aParent).append("\n\tanIdentity: ").append(anIdentity)
					.append("\n\taShadowData: ").append(shadowData).append("\n\tanUpgradePackageCreateAttributeData: ")
					.append(anUpgradePackageCreateAttributeData).append("\n\taBaseUP_Data: ").append(aBaseUP_Data)
					.append("\n\taContext: ").append(SuLib.toString(aCoordinator)).toString());
		}

		try {

			// Checks that the supplied Transaction is valid.
			MoAttributeValidator.checkTransaction(aCoordinator);

			// Check that the parent is SwManagement MO
			MoAttributeValidator.checkParent(aParent, "SwManagement");

			// UPCF Original is constructed from UPCF by adding the suffix "Original"
			File anUpgradePackageControlFilePath = shadowData.getUpgradeControlFile();

			// All six product fields are copied from the stored data. A null product data or
			// control file ends in a NullPointerException, which the catch below wraps into a
			// CreateException.
			ProductDataContainer aProductData = new ProductDataContainer(shadowData.getProductData().getNumber(),
					shadowData.getProductData().getRevision(), shadowData.getProductData().getName(), shadowData
							.getProductData().getDate(), shadowData.getProductData().getType(), shadowData
							.getProductData().getInformation());

			String aTypeOfUpgradePackage = shadowData.getTypeOfUP();
			RequestedTypeOfUP aRequestedUPType = shadowData.getRequestedTypeOfUP();

			// Default empty productData
			ProductDataContainer anEmptyProductData = new ProductDataContainer("", "", "", "", "", "");

			BasedOnContainer[] basedOns = shadowData.getBasedOns();
			Vector<Struct> basedOnList = new Vector<Struct>(1);

			// The empty container is kept when no based-on entry carries product data. Entries
			// whose product data is null are skipped, so three based-ons with one null give two
			// structs.
			BasedOnUpgradePackagesContainer baseUPs = new BasedOnUpgradePackagesContainer();
			for (int i = 0; i < basedOns.length; i++) {
				ProductDataContainer prodData = basedOns[i].getProductData();
				if (prodData != null) {
					basedOnList.addElement(prodData.toStruct());
				}
			}
			if (basedOnList.size() > 0) {
				Struct[] basedOnArray = new Struct[basedOnList.size()];
				basedOnList.toArray(basedOnArray);
				baseUPs = new BasedOnUpgradePackagesContainer(basedOnArray);
			}

			// Default empty sequences information structure
			SupportedSequenceInformation emptySupported = new SupportedSequenceInformation(new LinkedList());
			// One empty instance is shared by all three positions of the valid sequences
			// information.
			ValidSequencesInformation emptyValidSequences = new ValidSequencesInformation(emptySupported,
				emptySupported, emptySupported);

			// The original control file path is the absolute path with "Original" appended
			// directly, without any separator. For example, "/d/up.xml" becomes
			// "/d/up.xmlOriginal".
			UpgradePackageMoImpl theUpgradePackage = new UpgradePackageMoImpl(aParent, anIdentity,
				anUpgradePackageControlFilePath, aProductData, anUpgradePackageCreateAttributeData, aBaseUP_Data,
				anUpgradePackageControlFilePath.getAbsolutePath() + "Original", true, aTypeOfUpgradePackage,
				anEmptyProductData, "", baseUPs, emptyValidSequences, false, aRequestedUPType, aCoordinator);

			return theUpgradePackage;

		} catch (MoAccessException e) {
			// A MoAccessException is passed on unchanged. Any other exception is wrapped using
			// only its toString(), so its stack trace is lost.
			throw e; // Pass on any MoAccessException
		} catch (Exception e) {
			// Wrap any other exception in a CreateException
			throw new CreateException(e.toString());
		}
	}

	/**
	 * Deletes an initialized UpgradePackage ManagedObject.
	 *
	 * @param aCoordinator
	 *        The Coordinator.
	 * @throws MoAccessException
	 *         If the delete is not allowed in the current state or fails.
	 */
	public void delete(Coordinator aCoordinator) throws MoAccessException {

		// First try to reload the property trace settings
		if (!reloadTraceProperties()) {
			// Log this but continue!
			Trace
				.warning(getClass(), "delete(Coordinator context)",
					"Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
		}

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "delete ( Coordinator context )", new StringBuffer().append("context: ").append(
				aCoordinator).toString());
		}

		Trace.log1(getClass(), "delete ( Coordinator context )", new StringBuffer().append("Start Operation - Delete")
			.append("\n\tProduct number: ").append(getDocumentNumber(null)).append("\n\tProduct revision: ").append(
				getDocumentRevision(null)).toString());
		// The start entry is flushed before the state check, so it reaches the trace file even
		// when the delete is refused.
		Trace.flushToTraceFile();

		// Check the state. It can not be deleted while another action is in execution
		if (getStateValue() == 3 || getStateValue() == 5 || getStateValue() == 2) {

			// The message carries the current state value, so a refused delete shows which state
			// caused the conflict.
			throw new ActionNotAllowedException(new StringBuffer().append(
				"The action is not allowed due to a conflict with an other action that is in execution..").append(
				"\n\tThe state of the UP MO is: ").append(getStateValue()).toString());
		}

		// Start to delete right away
		handleDelete();

	}

	/**
	 * When a RestoreSU operation allows the execution of the delete operation to be completed then this operation can
	 * be used for that.
	 */
	public void proceedWithDeleteRestoreSU() throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "proceedWithDeleteRestoreSU()");
		}

		// Unlike delete(), this path neither reloads trace properties nor checks the state, so the
		// caller must already have decided that deletion may proceed.
		handleDelete();

	}

	/**
	 * First we need to verify with the ActionDeleteHandler controller if deletion is allowed.
	 *
	 * @throws MoAccessException
	 *         -
	 */
	private void handleDelete() throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "handleDelete(boolean anIsRestoreSU_EventHandlerToBeActivated)");
		}

		// Flag to indicate if the RestoreSU_EventHandler has been activated.
		boolean isRestoreSU_EventHandlerActivated = false;

		try {

			// The flag is set only when activation reports true. This way the finally block
			// deactivates the handler only if this call activated it.
			if (activateRestoreSU_EventHandler(false)) {
				isRestoreSU_EventHandlerActivated = true;
			}

			// Create UpgradePackageDocumentId
			String theUpgradePackageDocumentId = SuLib.createUpgradePackageDocumentId(getDocumentNumber(null),
				getDocumentRevision(null));

			// Create an event and send to ActionDeleteHandler
			DeleteRequestEvent theDeleteRequestEvent = new DeleteRequestEvent(this, // The source
				this.getLocalDistinguishedName(), // The UpgradePackage MOID
				theUpgradePackageDocumentId, // The Upgrade Package Document Id
				getDocumentNumber(null), getDocumentRevision(null), getUpgradeControlFilePath(null),
				getOriginalUpgradeControlFilePath(null), this, // The UP MO
				getPreUpgradeState(null), getPreviousState(null), getStateValue(), getPreviousJavaHeapSize(null),
				getRemovedJavaLMsAtPreUpgrade(null), getPreUpgradeExecutingPhase(null));

			// If allowed then continue
			if (new ActionDeleteHandler(this).deleteUP_Request(theDeleteRequestEvent)) {

				// Now delete this UPG instance
				// Create an own Transaction and Coordinator just here...
				Control control = null;
				// Any Throwable from the deletion steps is logged at info level and the
				// transaction is rolled back. Nothing is rethrown, so the caller returns normally
				// even when the UP MO still exists.
				try {

					// The deletion runs in a transaction of its own. The coordinator passed to
					// delete() is only traced and never used here, so the removal commits or rolls
					// back independently of the caller's transaction.
					control = Transaction.create();
					Coordinator coordinator = Transaction.getCoordinator(control);

					// Obtains the needed lock.
					data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
					// The write lock must be taken before the framework delete, the MO data
					// removal, the product repository deregistration and the service removal. All
					// four then share one coordinator and are committed together below.
					super.delete(coordinator);

					// Remove the MO data
					data.delete(coordinator);

					// Unregister from product repository
					ProductRepository.instance().deregisterUp(this);

					// Unregister from ServiceLocatorFacade.getRepository()
					ServiceLocatorFacade
						.getRepository()
						.removeService(this,
							UpgradePackageMoImpl.class$se$ericsson$cello$managedelement$meaccess$UpgradePackageAccess != null ? UpgradePackageMoImpl.class$se$ericsson$cello$managedelement$meaccess$UpgradePackageAccess
								: (UpgradePackageMoImpl.class$se$ericsson$cello$managedelement$meaccess$UpgradePackageAccess = class$("se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess")),
							coordinator);

					// Commit only after every unregistration step has succeeded. A failure in any
					// step rolls all of them back together.
					Transaction.commit(control);

					// The end entry is written only after a successful commit.
					Trace.log1(getClass(), "delete ( Coordinator context )", new StringBuffer().append(
						"End Operation - Delete").append("\n").toString());

				} catch (Throwable t1) {
					// Unable to delete the upgrade package or something after performing deletion has failed.
					// Continue
					Trace.info(getClass(), "delete(Coordinator context)",
						"Throwable caught when trying to delete the UpgradePackage MO, Throwable = " + t1);
					// Now rollback the transaction
					Transaction.rollback(control);
				}

				// The trace is flushed after both the commit and the rollback path.
				Trace.flushToTraceFile();

			} else {
				// A denied delete is silent to the caller. The method returns normally and the
				// only trace of the refusal is at level 20.
				if (Trace.valid(getClass(), 20)) {
					Trace.debug(getClass(), 20, "delete(Coordinator context)", "Delete not allowed to execute.");
				}
				// Delete could not be allowed.
			}

		} catch (MoAccessException me) {
			// Only MoAccessException is caught, and it is rethrown unchanged. Runtime exceptions
			// also propagate, and the finally block still deactivates the handler in both cases.
			throw me; // Pass on the throwable
		} finally {
			// Deactivate the RestoreSU_EventHandler if it was activated
			if (isRestoreSU_EventHandlerActivated) {
				// This runs on success, on denial and on exception, so an activated
				// RestoreSU_EventHandler never stays active after handleDelete.
				deactivateRestoreSU_EventHandler();
			}
		}

	}

	/**
	 * This is not handled by UpgradePackage ManagedObject.
	 */
	public void finished() {
	}

	/**
	 * For identification of the SPI-SG services an Upgrade Package must have an ID that is "relatively unique". As
	 * long as only one action is executed at a time in a certain Upgrade Package MO it's sufficent. <br>
	 * <br>
	 * Only the actions that are possible to invoke in the UP MO may use this API. The use of this API should be
	 * terminated if other actions than initial, verify or upgrade seeks to use this.
	 *
	 * @param anActionResultDataTypeOfInvokedActionvalue
	 *        If this i initial, verify or upgrade then it's the actionID that is wanted. Otherwise -1 is returned.
	 * @return An integer that must be unique in currently used values in this UP MO.
	 */

	public int getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue)", new StringBuffer().append(
				"anActionResultDataTypeOfInvokedActionvalue: ").append(anActionResultDataTypeOfInvokedActionvalue)
					.append("\n\tcurrentlyUsedActionIds: ").append(currentlyUsedActionIds).toString());
		}

		// -1 is returned whenever no id is found for the given action type.
		int theActionIdIntValue = -1;

		try {
			// The key is the toString() of the action type, so stored keys must use the same
			// string form. An unknown type, or any exception during lookup, is traced as an error
			// and yields -1.
			Integer theActionIdInteger = (Integer) currentlyUsedActionIds.get(anActionResultDataTypeOfInvokedActionvalue
					.toString());
			if (null != theActionIdInteger) {
				theActionIdIntValue = theActionIdInteger.intValue();
			} else {
				Trace
					.error(
						getClass(),
						"getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue)",
						"Unexpected type of action received, no actionId stored for this type of action, anActionResultDataTypeOfInvokedActionvalue: " + anActionResultDataTypeOfInvokedActionvalue);
			}
		} catch (Exception e) {
			Trace
				.error(
					getClass(),
					"getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue)",
					"Exception caught when trying to get actionId, anActionResultDataTypeOfInvokedActionvalue: " + anActionResultDataTypeOfInvokedActionvalue,
					e);
		}

		if (Trace.valid(getClass(), 21)) {
			Trace.debug(getClass(), 21, "getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue)", new StringBuffer().append(
				"Returning - theActionIdIntValue: ").append(theActionIdIntValue).toString());
		}

		return theActionIdIntValue;
	}

	/**
	 * Returns the attribute actionResult from the UpgradePackage MO.
	 *
	 * @return Sequence of structs containing:
	 *         -actionID int
	 *         -actionResult ActionResultData
	 *         -resultInfo string
	 *
	 * @throws MoAccessException
	 */
	public Struct[] getActionResult(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getActionResult(Coordinator aCoordinator)", new StringBuffer().append(
				"aCoordinator: ").append(aCoordinator).toString());
		}

		// Obtains the needed lock to ensure the Transaction is valid.
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		// The array is sized from size() before iterating, so the sequence must not change between
		// these two calls. The read lock taken above is held for that.
		Enumeration e = myActionResult.elements();
		int theSize = myActionResult.size();
		int i = 0;
		Struct[] theActionResultArray = new Struct[theSize];
		while (e.hasMoreElements()) {
			// All elements in actionResult are of type StructAttribute.
			StructAttribute theElement = (StructAttribute) e.nextElement();
			// Each element must be a StructAttribute, otherwise a ClassCastException ends the
			// call. An empty sequence gives an empty array.
			theActionResultArray[i] = theElement.getValue(aCoordinator);
			i++;
		}
		return theActionResultArray;

	}

	/**
	 * Returns the attribute activatedTypeOfUP from the UpgradePackage MO.
	 *
	 * @return activatedTypeOfUP.
	 * @throws MoAccessException
	 *         If an exception occurs.
	 */
	public int getActivatedTypeOfUP(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getActivatedTypeOfUP(Coordinator aCoordinator)", new StringBuffer().append(
				"aCoordinator: ").append(aCoordinator).toString());
		}

		try {
			return myAttributeActivatedTypeOfUP_Handler.getValue(aCoordinator);
		} catch (MoAccessException mae) {
			Trace.error(getClass(), "getActivatedTypeOfUP(Coordinator aCoordinator)",
				"MoAccessException caught when trying to get attribute 'activatedTypeOfUP'.", mae);
			// Just let the MoAccessException continue ...
			throw mae;
		}

	}

	/**
	 * Returns the attribute actualTypeOfUP from the UpgradePackage MO.
	 *
	 * @return actualTypeOfUP.
	 * @throws MoAccessException
	 *         If an exception occurs.
	 */
	public int getActualTypeOfUP(Coordinator aCoordinator) throws MoAccessException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getActualTypeOfUP(Coordinator aCoordinator)", new StringBuffer().append(
				"aCoordinator: ").append(aCoordinator).toString());
		}

		try {
			return myAttributeActualTypeOfUP_Handler.getValue(aCoordinator);
		} catch (MoAccessException mae) {
			Trace.error(getClass(), "getActualTypeOfUP(Coordinator aCoordinator)",
				"MoAccessException caught when trying to get attribute 'actualTypeOfUP'.", mae);
			// Just let the MoAccessException continue ...
			throw mae;
		}

	}

	/**
	 * Returns the administrative data as a struct of attribute names and string values.
	 */
	public Struct getAdministrativeData(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace
				.debug(getClass(), 22, "getAdministrativeData ( Coordinator c )", new StringBuffer().append("c: ")
					.append(c).toString());
		}
		// A read lock is taken before any attribute is read, which also checks the coordinator.
		data.handleTransaction(c, MoData.READ_ACCESS);
		Enumeration elements = admData.elements();
		Vector names = new Vector(16);
		Vector values = new Vector(16);
		while (elements.hasMoreElements()) {
			Attribute elem = (Attribute) elements.nextElement();
			names.addElement(elem.getName());
			// Every element of admData must be a StringAttribute. Names and values are added in
			// the same order, so index i of both arrays describes the same field.
			values.addElement(((StringAttribute) elem).getValue(c));
		}
		String[] nameArr = new String[names.size()];
		Object[] valueArr = new Object[values.size()];
		names.copyInto(nameArr);
		values.copyInto(valueArr);
		// An empty admData gives a struct with no fields. For example, two attributes give nameArr
		// and valueArr of length 2, paired by index.
		return new StructImpl(nameArr, valueArr);
	}

}
