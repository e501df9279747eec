package se.elnolia.cello.upgradepackage.main;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.productinventory.UpSwData;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeUP_SW_ListHandler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeUP_StatusHandler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.trace.TraceData;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeSupervisionTimerHandler;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartFailureReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutionFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 *
 * This class is the implementation of the Managed Object (MO) named
 * UpgradePackage.
 *
 * @see ManagedObjectBase ManagedObjectBase
 *
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements
		UpgradePackageMoExtended, VerifyClientInterface, UpgradeClientInterface,
		InstallClientInterface, ConfigurationServiceClientInterface,
		PropertyChangeListener, UpgradePackageProductData, UpdateClientInterface,
		UpgradePackageAccess, CelloConfigurationServiceListenerInterface,
		ControllerClientInterface, ShrinkClientInterface, EventClientInterface {

	private PropertyChangeSupport myPropertyChangeSupport = null;
	private UpgradeCoordinator upCoordinator;

	/**
	 * Object reference kept by this MO for the component 'Upgrade
	 * Supervision Timer Handler'.
	 **/
	private UpgradeSupervisionTimerHandler myUpgradeSupervisionTimerHandler = null;
	private MoData data;
	private StringAttribute userLabel;
	private StringAttribute upgradeControlFilePath;
	private StructAttribute admData;
	private StringAttribute upgradePackageDocumentId;
	private StringAttribute upFilePathOnFtpServerAttr;
	private StringAttribute installUserAttr;
	/**
	 * A non-empty sequence means the upgrade being resumed is a PIU reboot upgrade.
	 */
	private SequenceAttribute myPIUsAffectedByReboot;
	private SequenceAttribute mySU_LMs = null;
	private SequenceAttribute mySU_LMsProductDatas = null;

	public LoadModuleMoSU_Access[] getSU_LMs(Coordinator aCoordinator)
			throws MoAccessException {
		// The Trace.valid() guard keeps the debug text from being built when tracing at this level
		// is off.
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getSU_LMs(Coordinator aCoordinator)", "aCoordinator: "
							+ aCoordinator);
		}
		// Every coordinator-based getter registers read access with the MO data before reading an
		// attribute value under the same coordinator.
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		Attribute[] links = mySU_LMs.getValue(aCoordinator);
		LoadModuleMoSU_Access[] loadSU = new LoadModuleMoSU_Access[links.length];
		// The result keeps the order of the sequence. Every element must be a ReferenceAttribute
		// whose value is a LoadModuleMoSU_Access, or a ClassCastException escapes to the caller.
		for (int i = 0; i < links.length; i++) {
			loadSU[i] = (LoadModuleMoSU_Access) ((ReferenceAttribute) links[i])
					.getValue(aCoordinator);
		}
		return loadSU;
	}

	/**
	 * Returns an array with the product data structs held by this MO.
	 *
	 * @return Array with the product data structs.
	 * @throws MoAccessException
	 * @exception MoAccessException
	 *                Thrown if a data access problem occurs.
	 *
	 */
	public Struct[] getSU_LMsProductDatas(Coordinator aCoordinator)
			throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getSU_LMsProductDatas(Coordinator aCoordinator)",
					"aCoordinator: " + SuLib.toString(aCoordinator));
		}
		data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

		Enumeration enumeration = mySU_LMsProductDatas.elements();
		// The array is sized from size() before iterating, so the sequence must not change between
		// these calls. Every element must be a StructAttribute.
		Struct[] dataVector = new Struct[mySU_LMsProductDatas.size()];
		int i = 0;
		while (enumeration.hasMoreElements()) {
			StructAttribute attr = (StructAttribute) enumeration.nextElement();
			dataVector[i++] = attr.getValue(aCoordinator);
		}
		return dataVector;
	}

	/**
	 * Return a collection of ProductNumberAndRevision instances.
	 *
	 * @param context
	 *            The data context for which the ProductNumberAndRevision
	 *            instances shall be retrieved.
	 *
	 * @return The ProductNumberAndRevision instances that each contains a
	 *         product number and a product revision.
	 * @throws MoAccessException
	 *
	 */
	public Collection getSU_LMsProductDatasAsProductNumberAndRevisions(
			Coordinator context) throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"getSU_LMsProductDatasAsProductNumberAndRevisions(Coordinator aCoordinator)",
							"context: " + SuLib.toString(context));
		}
		try {
			data.handleTransaction(context, MoData.READ_ACCESS);
			final Collection dataCollection = new LinkedList();
			// getSU_LMsProductDatas() calls handleTransaction again with the same context. An
			// empty product data list gives an empty collection, not null.
			Struct productDataStructs[] = getSU_LMsProductDatas(context);
			for (int i = 0; i < productDataStructs.length; i++) {
				// Entries keep the order of the product data sequence. Each struct must hold
				// String values under "productNumber" and "productRevision".
				dataCollection
						.add(new ProductNumberAndRevision(
								(String) productDataStructs[i]
										.getValue("productNumber"),
								(String) productDataStructs[i]
										.getValue("productRevision")));
			}
			return dataCollection;
		} catch (MoAccessException moae) {
			throw moae;
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"getSU_LMsProductDatasAsProductNumberAndRevisions(Coordinator aCoordinator)",
							"Throwable caught.\n\tcontext: "
									+ SuLib.toString(context), t);
			throw new UpgradePackageException(t.toString());
		}
	}

	public String getUpFilePathOnFtpServer(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUpFilePathOnFtpServer ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		return upFilePathOnFtpServerAttr.getValue(c);
	}

	public String getUpgradeControlFilePath(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUpgradeControlFilePath ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		return upgradeControlFilePath.getValue(c);
	}

	public String getUpgradePackageDocumentId(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUpgradePackageDocumentId ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		return upgradePackageDocumentId.getValue(c);
	}

	/**
	 * Same as getUpgradePackageDocumentId(Coordinator).
	 *
	 * @see #getUpgradePackageDocumentId(Coordinator)
	 */
	public String getUpgradePackageDocumentIdForME(Coordinator c)
			throws MoAccessException {
		return getUpgradePackageDocumentId(c);
	}

	public String getUpgradePackageId(Coordinator c)
			throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUpgradePackageId ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		// The upgrade package id is the naming attribute of this MO, read after read access is
		// registered.
		return getNamingAttributeValue();
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended#getUpgradePackageProductNumber()
	 */
	public String getUpgradePackageProductNumber() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpgradePackageProductNumber( )");
		}
		try {
			// This read uses a null coordinator and does not call handleTransaction. Any exception
			// is logged and turned into "", so callers cannot tell a failed read from an empty
			// product number.
			return (String) admData.getValue(null).getValue("productNumber");
		} catch (Exception e) {
			Trace
					.error(
							getClass(),
							"getUpgradePackageProductNumber( )",
							"Exception caught when trying to get 'product number' in attribute 'admData'.",
							e);
			return "";
		}
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended#getUpgradePackageProductRevision()
	 */
	public String getUpgradePackageProductRevision() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpgradePackageProductRevision( )");
		}
		try {
			// Same rules as getUpgradePackageProductNumber(): null coordinator, and "" on any
			// exception.
			return (String) admData.getValue(null).getValue("productRevision");
		} catch (Exception e) {
			Trace
					.error(
							getClass(),
							"getUpgradePackageProductRevision( )",
							"Exception caught when trying to get 'product revision' in attribute 'admData'.",
							e);
			return "";
		}
	}

	/**
	 * Returns an array of 'UpSwData' instances built from the load module
	 * list of this upgrade package.
	 *
	 * @param aCoordinator
	 *          A data access object.
	 * @return an array of UpSwData instances.
	 * @throws MoAccessException
	 *
	 * @see #getSU_LMsProductDatas(Coordinator)
	 */
	public UpSwData[] getUpSwList(Coordinator aCoordinator)
			throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpSwList(Coordinator aCoordinator)", "aCoordinator: "
							+ SuLib.toString(aCoordinator));
		}
		try {
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
			final AttributeUP_SW_ListHandler dataUpSw_SwListHandler = new AttributeUP_SW_ListHandler(
					this);
			return dataUpSw_SwListHandler.getUP_SW_List(
					getLoadModuleList(aCoordinator), aCoordinator);
		} catch (MoAccessException moae) {
			throw moae;
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"getUpSwList(Coordinator context)",
							"Throwable caught when trying to get product inventory data: 'UpSwData[]',"
									+ "\n\taCoordinator: "
									+ SuLib.toString(aCoordinator), t);
			throw new UpgradePackageException(t.toString());
		}
	}

	public UpgradePackageProductData.UpStatus getUpStatus(Coordinator aCoordinator)
			throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpStatus(Coordinator aCoordinator)", "aCoordinator: "
							+ SuLib.toString(aCoordinator));
		}
		try {
			data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
			final AttributeUP_StatusHandler dataUpStatusHandler = new AttributeUP_StatusHandler(
					this);
			// The state is read with the same coordinator as the status, so both come from one
			// data context.
			return dataUpStatusHandler.getUP_Status(getState(aCoordinator),
					aCoordinator);
		} catch (MoAccessException moae) {
			throw moae;
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"getUpStatus(Coordinator context)",
							"Throwable caught when trying to get product inventory data: 'UpgradePackageProductData.UpStatus',"
									+ "\n\taCoordinator: "
									+ SuLib.toString(aCoordinator), t);
			throw new UpgradePackageException(t.toString());
		}
	}

	/**
	 * Returns the upgrade supervision timer handler kept by this MO.
	 *
	 * @return The upgrade supervision timer handler. This reference might be
	 *         null.
	 */
	public UpgradeSupervisionTimerHandler getUpgradeSupervisionTimerHandler() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpgradeSupervisionTimerHandler ()");
		}
		return myUpgradeSupervisionTimerHandler;
	}

	public String getUser(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUser ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		return installUserAttr.getValue(c);
	}

	public String getUserLabel(Coordinator c) throws MoAccessException {
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(getClass(), 22,
					"getUserLabel ( Coordinator c )", "c: " + c);
		}
		data.handleTransaction(c, MoData.READ_ACCESS);
		return userLabel.getValue(c);
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.install.InstallClientInterface#installResponse(se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent)
	 */
	public void installResponse(InstallConfirmedEvent anInstallConfirmedEvent) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"installResponse(InstallConfirmedEvent anInstallConfirmedEvent)",
					"anInstallConfirmedEvent: " + anInstallConfirmedEvent);
		}
		try {
			setInstallNotExecuting();
			Trace
					.log1(
							getClass(),
							"installResponse(InstallConfirmedEvent anInstallConfirmedEvent)",
							"Install successfully executed.\n");
		} catch (Exception e) {
			Trace
					.error(
							getClass(),
							"installResponse(InstallConfirmedEvent anInstallConfirmedEvent)",
							"Exception caught when calling method 'setInstallNotExecuting( )'.",
							e);
			return;
		} finally {
			// Runs even after the early return in the catch, so the install event handler is
			// always deactivated. The argument is true for a confirmed install and false for a
			// rejected one.
			deactivateInstallEventHandler(true);
		}
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.install.InstallClientInterface#installResponse(se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent)
	 */
	public void installResponse(InstallRejectedEvent anInstallRejectedEvent) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"installResponse(InstallRejectedEvent anInstallRejectedEvent)",
					"anInstallRejectedEvent: " + anInstallRejectedEvent);
		}
		try {
			setInstallNotExecuting();
			Trace
					.log1(
							getClass(),
							"installResponse(InstallRejectedEvent anInstallRejectedEvent)",
							"Install failed.\n");
		} catch (Exception e) {
			Trace
					.error(
							getClass(),
							"installResponse(InstallRejectedEvent anInstallRejectedEvent)",
							"Exception caught when calling method 'setInstallNotExecuting( )'.",
							e);
			return;
		} finally {
			// Same rule as for the confirmed response, but with false, which marks the install as
			// not successful.
			deactivateInstallEventHandler(false);
		}
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface#participatorName()
	 */
	public String participatorName() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"participatorName ( )");
		}
		// This fixed name identifies the MO as an event participant, and the same text is returned
		// on every call.
		return "Cello CMA Upgrade Package MO";
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface#csUpAndRunning()
	 */
	public void csUpAndRunning() {

	}

	/**
	 * Resumes an upgrade that is in execution, e.g. after a restart.
	 */
	public void proceedWithUpgrade() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"proceedWithUpgrade ( )");
		}
		// The coordinator is fetched on every proceed and kept in the field, so the busy and free
		// marks go to the same instance.
		upCoordinator = UpgradeCoordinator.instance();
		boolean busyMarkSet = false;
		// The busy mark is freed here only when this call set it, and only on an exception. On the
		// normal path it stays held after proceedWithUpgradeAfterRestart() returns, so any change
		// that frees it here must match whoever releases it later.
		try {
			// Only an upgrade in state 2 is resumed. In any other state nothing is marked, nothing
			// is resumed, and the method returns silently.
			if (getState(null) == 2) {
				/**
				 * Mark the upgrade service as busy.
				 */
				upCoordinator.busyMark(this, ServiceSubType.upgrade);
				busyMarkSet = true;
				/**
				 * Check if this proceed is for upgrade a PIU.
				 */
				if (!myPIUsAffectedByReboot.isEmpty()) {
					proceedRebootPIU_Upgrade();
				}
				/**
				 * Check if node restart was performed i.e. if this proceed/upgrade
				 * is resumed after node restart .
				 */
				else if (getNodeRestartRequested(null)) {
					/**
					 * Look up the JVM MO.
					 */
					final JvmMoSU_Access theJVM_SU_Access = (JvmMoSU_Access) ((SingletonMoFactory) MoFactoryMgr
							.instance().lookup("Jvm")).getMo();
					/** Use the JVM and retrieve its RPU. **/
					final ReliableProgramUniterMoSU_Access theJVM_ReliableProgramUniter = (ReliableProgramUniterMoSU_Access) theJVM_SU_Access
							.getReliableProgramUniter(null);
					/**
					 * If a RPU is found, check its normalisation and operational
					 * mode.
					 */
					if (theJVM_ReliableProgramUniter != null) {
						// The wait happens only when both the normalisation and the operational
						// mode of the RPU read 2. Every other combination, and a missing RPU, only
						// traces and goes on.
						if (theJVM_ReliableProgramUniter.getNormalisation(null) == 2) {
							if (theJVM_ReliableProgramUniter.getOperationalMode(null) == 2) {
								/**
								 * Wait for the normalisation before continuing.
								 */
								waitForNormalisation();
							} else {
								if (Trace.valid(getClass(), 22)) {
									Trace
											.debug(
													getClass(),
													22,
													"proceedWithUpgrade ( )",
													"Node restart has been requested with operation RebootNodeUpgradeOp.\n\t"
															+ "After restart a check was performed to make sure that the JVM still executes on the normal active board and it does.");
								}
							}
						} else {
							if (Trace.valid(getClass(), 22)) {
								Trace
										.debug(
												getClass(),
												22,
												"proceedWithUpgrade ( )",
												"Node restart has been requested with operation RebootNodeUpgradeOp.\n\t"
														+ "After restart a check was performed to make sure that the JVM still executes on the normal active board.\n\t"
														+ "A RPU was found with the normalisation mode set to MANUAL i.e. no switchover will automatically be performed.\n\t"
														+ "theJVM_ReliableProgramUniter: "
														+ theJVM_ReliableProgramUniter);
							}
						}
					} else {
						if (Trace.valid(getClass(), 22)) {
							Trace
									.debug(
											getClass(),
											22,
											"proceedWithUpgrade ( )",
											"Node restart has been requested with operation RebootNodeUpgradeOp.\n\t"
													+ "After restart a check was performed to make sure that the JVM still executes on the normal active board.\n\t"
													+ "The upgrade logic where not able to do this due to no RPU has been defined for the JVM.\n\t"
													+ "The upgrade execution proceeds assuming that no switchover of the JVM has been executed.");
						}
					}
					/**
					 * Mark this node restart to have been handled.
					 **/
					setNodeRestartRequested(false);
				} else {
					if (Trace.valid(getClass(), 22)) {
						Trace
								.debug(
										getClass(),
										22,
										"proceedWithUpgrade ( )",
										"Neither Node restart has been requested nor board restart upgrade is executing.");
					}
				}
				// All three branches (PIU reboot, node restart, neither) end in the same resume
				// step. An exception in any earlier step skips it and goes to the catch below.
				proceedWithUpgradeAfterRestart();
			}
		} catch (Exception e) {
			Trace.error(getClass(), "proceedWithUpgrade ( )",
					"\n\tException caught: " + e.toString(), e);
			if (busyMarkSet) {
				upCoordinator.freeMark(this, ServiceSubType.upgrade);
			}
		}
	}

	/**
	 * Handles a property change by passing its new value on, depending on
	 * whether it is an UpgradeProgressInformation or a TraceData instance.
	 * Other values are ignored.
	 *
	 * @param aPropertyChangeEvent
	 *            The event object containing the new value.
	 *
	 */
	public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {
		if (Trace.valid(getClass(), 23)) {
			Trace
					.debug(
							getClass(),
							23,
							"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
							false);
		}
		// Any throwable from the handlers, including errors, is caught here. The listener never
		// throws back into the notifier.
		try {
			if (aPropertyChangeEvent.getNewValue() instanceof UpgradeProgressInformation) {
				invokeHandlePropertyChange((UpgradeProgressInformation) aPropertyChangeEvent
						.getNewValue());
			} else if (aPropertyChangeEvent.getNewValue() instanceof TraceData) {
				invokeHandleTraceDataPropertyChange((TraceData) aPropertyChangeEvent
						.getNewValue());
			} else {
				Trace
						.info(
								getClass(),
								"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
								"Unknown type of property change value received (ignored)."
										+ "aPropertyChangeEvent: "
										+ aPropertyChangeEvent, false);
			}
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
							"Throwable caught, message: " + t.toString(), t);
			// Failure handling has its own try so that an exception while reporting or requesting
			// the restart is only logged and never escapes propertyChange().
			try {
				/**
				 * If the upgrade is executing, report the failure and request a
				 * node restart (rollback); otherwise the throwable is ignored.
				 */
				if (getState(null) == 2) {
					// Order matters: the restart failure request and the execution failure
					// information are passed on before the node restart is requested. Restart
					// reason 21 is passed with this class.
					handlePropertyChange(new NodeRestartFailureReqInformation(
							this));
					handlePropertyChange(new UpgradeExecutionFailedInformation(
							this,
							"At handling of property change mechanism at execution of an upgrade a throwable was caught."
									+ "\n\tRequesting for rollback i.e. node restart.",
							t));
					nodeRestartRequest(new RestartReasonEnum(21, getClass()));
				} else {
					Trace
							.info(
									getClass(),
									"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
									"At handling of property change mechanism at execution of an upgrade a throwable was caught."
											+ "Execution of upgrade has not yet been started i.e. verification phase is in progress (ignoring)."
											+ "\n\tstate: " + getState(null)
											+ "\n\tException data: " + t.toString());
				}
			} catch (Exception e) {
				Trace
						.error(
								getClass(),
								"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
								"Exception at Exception Handling", e);
			}
			// The trace file is flushed on every caught throwable, whatever the state, so the
			// error trace is written out even if a node restart follows.
			Trace.flushToTraceFile();
		}
	}

	/**
	 * Removes the object specified by aNotifyingUpgradePackagePropertyName from
	 * the list of receivers of the events described by the value of
	 * aNotifyingUpgradePackagePropertyName.
	 *
	 * @param aNotifyingUpgradePackagePropertyName
	 *            The NotifyingUpgradePackagePropertyName instance specifying
	 *            the property to be removed.
	 * @param aPropertyChangeListener
	 *            The PropertyChangeListener to be removed.
	 */
	public void removePropertyChangeListener(
			NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName,
			PropertyChangeListener aPropertyChangeListener) {
		if (Trace.valid(UpgradePackageMoImpl.class, 20)) {
			Trace
					.debug(
							UpgradePackageMoImpl.class,
							20,
							"removePropertyChangeListener("
									+ "NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, "
									+ "PropertyChangeListener aPropertyChangeListener)",
							"\n\taNotifyingUpgradePackagePropertyName: "
									+ aNotifyingUpgradePackagePropertyName
									+ "\n\taPropertyChangeListener: "
									+ aPropertyChangeListener);
		}
		// The listener is removed under the String value of the property name, so
		// aNotifyingUpgradePackagePropertyName must not be null.
		myPropertyChangeSupport.removePropertyChangeListener(
				aNotifyingUpgradePackagePropertyName.getValue(),
				aPropertyChangeListener);
	}
}
