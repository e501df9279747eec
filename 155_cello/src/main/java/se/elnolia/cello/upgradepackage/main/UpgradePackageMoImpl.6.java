package se.elnolia.cello.upgradepackage.main;

import java.io.File;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.initiate.InitiateException;
import se.elnolia.cello.upgradepackage.install.InitiateHandler;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionReadSupportedUpgradeTypesStatusHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionRestoreSU_Handler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionSetRequestedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionShrinkHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionUpdateHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActualTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeRequestedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.main.util.SimulatePnP_AutoInstall;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusRequestEvent;
import se.elnolia.cello.upgradepackage.requestedtype.SetRequestedTypeOfUP_RequestEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RequestEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRequestEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequest2_Event;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Implements the Upgrade Package MO.
 */
public class UpgradePackageMoImpl
        extends ManagedObjectBase
        implements
        CelloConfigurationServiceListenerInterface,

        VerifyClientInterface,
        UpgradeClientInterface,
        UpdateClientInterface,
        ControllerClientInterface,
        ConfigurationServiceClientInterface,
        EventClientInterface,
        ShrinkClientInterface,
        InstallClientInterface,
        PropertyChangeListener,
        UpgradePackageMoExtended,
        UpgradePackageProductData,
        UpgradePackageAccess
{

    // ======================================================================
    // Attributes
    // ======================================================================

    private StringAttribute currentSequence;

    /**
     * Has no initializer. actionUpdate reads it directly.
     */
    private StringAttribute currentCase;

    /**
     * Has no initializer. actionUpdate reads it directly.
     */
    private BooleanAttribute autoCreatedCV;

    /**
     * Has no initializer. actionUpdate reads it directly.
     */
    private BooleanAttribute rollbackCV;

    // ======================================================================
    // Transient attributes
    // ======================================================================

    private boolean installExecuting = false;

    /**
     * Starts as an empty array and is only ever replaced by a new empty array here, never by null.
     * The shrink and update actions both clear it, so a list of omitted checks applies to at most
     * one update or shrink.
     */
    private int[] myOmittVerifyUpgradeChecks = new int[0];

    /**
     * This and the other executing flags are plain fields with no persistence.
     * actionResetExecutionFlags clears all four together.
     */
    private boolean shrinkExecuting = false;

    private boolean upgradeExecuting = false;

    private boolean verifyExecuting = false;

    /**
     * Null until actionReadSupportedUpgradeTypesStatus has run once.
     */
    private ValidSequencesInformation mySupportedUpgradeTypesStatus = null;

    /**
     * These handler fields start as null. actionSetRequestedTypeOfUP and actionUpdate call get()
     * on them, so they must be assigned before either action runs.
     */
    private AttributeRequestedTypeOfUP_Handler myAttributeRequestedTypeOfUP_Handler = null;

    private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;

    private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;

    private AttributeActualTypeOfUP_Handler myAttributeActualTypeOfUP_Handler = null;


    // ======================================================================
    // Actions / action support methods
    // ======================================================================


    public Struct actionReadSupportedUpgradeTypesStatus(Coordinator aCoordinator)
            throws MoAccessException
    {
        // A failed trace reload is only logged. The action continues with the trace settings
        // already in effect.
        if (!reloadTraceProperties())
            Trace.warning(this.getClass(), "actionReadSupportedUpgradeTypesStatus(Coordinator aCoordinator)",
                    "Could not find an instance of " + "UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        Trace.log1(this.getClass(), "readSupportedUpgradeTypesStatus(ReadSupportedUpgradeTypesStatusRequestEvent "
                                                 + "aReadSupportedUpgradeTypesStatusRequestEvent)",
                "Start Action - Read Supported Upgrade Types Status\n" + "\tProduct number: " +
                        getDocumentNumber(null) +
                        "\n\tProduct revision: " +
                        getDocumentRevision(null)
        );

        // initialize the UP if needed
        this.initUP();

        // Forced PreUpgrade is reset at the start of this action, as in the restore, shrink and
        // set-requested-type actions. actionUpdate instead passes the current value on.
        this.resetForcedPreUpgrade();

        ActionReadSupportedUpgradeTypesStatusHandler lActionReadSupportedUpgradeTypesStatusHandler =
                new ActionReadSupportedUpgradeTypesStatusHandler();
        // The requested type is read as an int and converted before isDelta() is checked. That
        // value must map to a RequestedTypeOfUP instance.
        ReadSupportedUpgradeTypesStatusRequestEvent lEvent = new ReadSupportedUpgradeTypesStatusRequestEvent(
                this, getTypeOfUpgradePackage(null), getUpgradeControlFilePath(null),
                getUP_CompatibilityIndex(null), getDocumentNumber(null), getDocumentRevision(null),
                RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)).isDelta()
        );
        // Overwritten on every call. The struct returned below therefore always reflects this
        // call's result.
        mySupportedUpgradeTypesStatus =
                lActionReadSupportedUpgradeTypesStatusHandler.readSupportedUpgradeTypesStatus(lEvent)
                        .validSequencesInformation;

        Trace.log1(this.getClass(), "actionReadSupportedUpgradeTypesStatus(Coordinator aCoordinator)",
                "End Action - Read Supported Upgrade Types Status\n");

        // Always return the latest stored supported upgrade types
        // status
        return mySupportedUpgradeTypesStatus.toStruct();
    }



    /**
     * Initiates the UP from the original upgrade control file if no requested type of UP has been set yet.
     *
     * @throws UCF_ValidationException
     * @throws InitiateException
     * @throws ActionNotAllowedException
     */
    private void initUP()
            throws UCF_ValidationException, InitiateException, ActionNotAllowedException
    {
        // The level-20 check keeps the debug call, and in other methods the concatenation of its
        // message, from running when that trace level is off.
        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "initUP()");
        }

        try
        {
            // Initiation happens only while the requested type is still Undefined. Otherwise this
            // method does nothing beyond tracing.
            if (getRequestedTypeOfUP(null) == RequestedTypeOfUP.Undefined.getValue())
            {
                InitiateHandler lISSU1_Handler = new InitiateHandler();
                // Initiation always reads the original upgrade control file, not the path from
                // getUpgradeControlFilePath.
                File lSintedUCF_File = new File(this.getOriginalUpgradeControlFilePath(null));
                lISSU1_Handler.initiateUP(this,
                        lSintedUCF_File,
                        this.getDocumentNumber(null),
                        this.getDocumentRevision(null),
                        this.getUpFilePathOnFtpServer(null)
                );
             }
        }
        catch (UCF_ValidationException e)
        {
            // UCF_ValidationException is rethrown unchanged so that the Throwable clause below
            // does not wrap it.
            throw e;
        }
        catch (InitiateException e)
        {
            // Rethrown unchanged for the same reason.
            throw e;
        }
        catch (Throwable t)
        {
            // Catches null pointers etc.
            Trace.error(this.getClass(), "initUP()",
                    "Throwable caught.", t);
            // Any other Throwable, errors included, becomes an InitiateException carrying only
            // t.toString(). The stack trace is kept only in the error trace above.
            throw new InitiateException(t.toString());
        }
    }

 

    public int actionRebootNodeUpgrade(Coordinator aCoordinator)
            throws MoAccessException
    {
        if (!reloadTraceProperties())
            Trace.warning(this.getClass(), "actionRebootNodeUpgrade(Coordinator c)",
                    "Could not find an instance of " + "UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionRebootNodeUpgrade ( Coordinator c )",
                    "c: " + aCoordinator);
        }

        Trace.log1(this.getClass(), "actionRebootNodeUpgrade ( Coordinator c )",
                "Start Action - Reboot Node Upgrade\n" +
                        "\tOn UP with Product number: " +
                        getDocumentNumber(null) + "\n" +
                        "\tOn UP with Product revision: " +
                        getDocumentRevision(null) + "\n\n" +
                        "\tCurrent active UP information - " +
                        SuLib.getActiveUP_Information()
        );
        // Flushing before access control puts the start entry in the trace file even when the
        // action is refused.
        Trace.flushToTraceFile();

        try
        {
            // Access control runs before initiateUpgrade. A refused caller starts no upgrade and
            // gets no action id.
            AccessControlHelper.performAccessControl();

            initiateUpgrade(TypeOfUpgrade.RebootNodeUpgrade);

            // The action id is created only after initiation succeeded. If initiateUpgrade throws,
            // no id is allocated.
            int lUpgradeActionID = createActionId(ActionResultDataTypeOfInvokedActionValue.Upgrade);

            Trace.log1(this.getClass(), "actionRebootNodeUpgrade ( Coordinator c )",
                    "End Action - Reboot Node Upgrade, upgrade initiated (Action ID: " + lUpgradeActionID + ")\n");
            return lUpgradeActionID;
        }
        catch (MoAccessException e)
        {
            throw e;
        }
        finally
        {
            // Runs on success and on any exception, so the end or failure trace reaches the file
            // either way.
            Trace.flushToTraceFile();
        }
    }

    public void actionRestoreSU(Coordinator aCoordinator)
            throws MoAccessException
    {
        if (!reloadTraceProperties())
        {
            Trace.warning(this.getClass(), "actionRestoreSU(oordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionRestoreSU(Coordinator aCoordinator)",
                    "Coordinator: " + SuLib.toString(aCoordinator));
        }

        this.resetForcedPreUpgrade();

        boolean lCalledRestoreSU = false;
        try
        {
            // The return value records whether the restore event handler was activated. Only then
            // does the failure path below deactivate it.
            lCalledRestoreSU = this.activateRestoreSU_EventHandler(true);

            RestoreSU_RequestEvent lRestoreSU_RequestEvent = new RestoreSU_RequestEvent(
                    this,
                    this.getDocumentNumber(null),
                    this.getDocumentRevision(null),
                    this.getUpgradeControlFilePath(null),
                    this.getOriginalUpgradeControlFilePath(null),
                    this,
                    this.getPreUpgradeState(null),
                    this.getState(null),
                    this.getStateValue(),
                    this.getPreviousJavaHeapSize(null),
                    this.getRemovedJavaLMsAtPreUpgrade(null),
                    this.getPreUpgradeExecutingPhase(null));

            ActionRestoreSU_Handler lActionRestoreSU_Handler = new ActionRestoreSU_Handler();
            lActionRestoreSU_Handler.restoreSU(lRestoreSU_RequestEvent);
        }
        catch (MoAccessException e)
        {
            // On a MoAccessException the handler is deactivated only if this call activated it.
            // Any other exception propagates with no deactivation here.
            if (lCalledRestoreSU)
            {
                this.deactivateRestoreSU_EventHandler();
            }

            throw e;
        }
    }

    public void actionResetExecutionFlags(Coordinator aCoordinator)
            throws MoAccessException
    {
        if (!reloadTraceProperties())
        {
            Trace.warning(this.getClass(), " actionResetExecutionFlags(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionResetExecutionFlags ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        // Access control comes first. A refused caller leaves all execution flags as they were.
        AccessControlHelper.performAccessControl();

        // All four execution flags are cleared unconditionally, whatever operation was marked as
        // running.
        this.verifyExecuting = false;
        this.upgradeExecuting = false;
        this.installExecuting = false;
        this.shrinkExecuting = false;
    }

    public void actionSetRequestedTypeOfUP(int aRequestedTypeOfUP, Coordinator aCoordinator)
            throws MoAccessException
    {
        if (!reloadTraceProperties())
        {
            Trace.warning(this.getClass(), "actionSetRequestedTypeOfUP(int aRequestedTypeOfUP, Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionSetRequestedTypeOfUP(int aRequestedTypeOfUP, Coordinator aCoordinator)",
                    "aRequestedTypeOfUP: " + aRequestedTypeOfUP +
                            "\n\taCoordinator: " + SuLib.toString(aCoordinator)
            );
        }

        // Reset forced PreUpgrade regardless of whether the RTOU attribute changes.
        this.resetForcedPreUpgrade();

        ActionSetRequestedTypeOfUP_Handler lActionSetRequestedTypeOfUP_Handler = new ActionSetRequestedTypeOfUP_Handler();

        // FTP details are read from the attributes when the action is invoked.
        FTP_ServerInformation lFTP_ServerInformation = new FTP_ServerInformation(
                this.getFtpServerIpAddress(null),
                this.getPasswordToFTP_Server(null),
                this.getUser(null),
                this.getUpFilePathOnFtpServer(null));

        // Each attribute handler is passed together with its current value. The handler can then
        // be written through while the value stays a snapshot from this moment. Only the value is
        // passed for the actual type.
        SetRequestedTypeOfUP_RequestEvent lEvent = new SetRequestedTypeOfUP_RequestEvent(
                this,
                this.getDocumentNumber(null),
                this.getDocumentRevision(null),
                aRequestedTypeOfUP,
                this.myAttributeRequestedTypeOfUP_Handler,
                this.myAttributeRequestedTypeOfUP_Handler.get(),
                this.myAttributeInstalledTypeOfUP_Handler,
                this.myAttributeInstalledTypeOfUP_Handler.get(),
                this.myAttributeActivatedTypeOfUP_Handler,
                this.myAttributeActivatedTypeOfUP_Handler.get(),
                this.myAttributeActualTypeOfUP_Handler.get(),
                this.getState(null),
                this.getUpgradeControlFilePath(null),
                this.getOriginalUpgradeControlFilePath(null),
                lFTP_ServerInformation
        );
        lActionSetRequestedTypeOfUP_Handler.setRequestedTypeOfUP(lEvent);
    }

    /**
     * Simulation method: starts a simulated PnP auto installation.
     */
    public void actionStartAutoInstall(
            ManagedObject aPiuTypeMo,
            int aNumberOfInstalls,
            int aDelay,
            Coordinator aCoordinator)
            throws MoAccessException
    {
        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionStartAutoInstall(ManagedObject aPiuTypeMo, int aNumberOfInstalls, int aDelay, Coordinator aCoordinator)",
                    "aPiuTypeMo: " + aPiuTypeMo +
                            "\n\taNumberOfInstalls: " + aNumberOfInstalls +
                            "\n\taDelay: " + aDelay +
                            "\n\taCoordinator: " + SuLib.toString(aCoordinator)
            );
        }

        // Arguments are forwarded unchanged to the simulation. This action neither reloads trace
        // properties nor resets forced PreUpgrade.
        new SimulatePnP_AutoInstall().start(
                aPiuTypeMo,
                aNumberOfInstalls,
                aDelay,
                aCoordinator);
    }

    public int actionShrink(Coordinator aCoordinator)
            throws MoAccessException
    {
        if (!reloadTraceProperties())
            Trace.warning(this.getClass(), "actionShrink(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(this.getClass(), 20, "actionShrink(Coordinator aCoordinator)", "aCoordinator: "
                                                                                                             + SuLib.toString(aCoordinator)
            );
        }

        this.resetForcedPreUpgrade();

        // The handler receives this MO, while the event carries only the values read here.
        ActionShrinkHandler lActionShrink_Handler = new ActionShrinkHandler(this);
        ShrinkRequestEvent lShrinkEvent = new ShrinkRequestEvent(
                this,
                this.getDocumentNumber(null),
                this.getDocumentRevision(null),
                ActualTypeOfUP.getInstance(this.getActualTypeOfUP(null)),
                this.getUpgradeControlFilePath(null),
                this.getPreUpgradeState(null),
                this.getStateValue());

        // Always reset the omitted verify checks before shrinking
        this.myOmittVerifyUpgradeChecks = new int[0];

        return lActionShrink_Handler.shrink(lShrinkEvent);
    }


    public int actionUpdate(Coordinator aCoordinator) throws MoAccessException
    {
        if (!reloadTraceProperties())
        {
            Trace.warning(this.getClass(),
                 "actionUpdate(Coordinator aCoordinator)",
                 "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(this.getClass(), 20))
        {
            // Upgrade Trace: System trace
            Trace.debug(this.getClass(),
                    20,
                    "actionUpdate(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        // Check if the UP is a virtual UP - if it is, the Update action is not allowed.
        if (isVirtualUP())
        {
            Trace.log1(this.getClass(), "actionUpdate(Coordinator aCoordinator)",
                    "Requested Update rejected due to the Upgrade Package Mo is an virtual UP.\n\tThe virtual UP LDN: "
                    + this.getLocalDistinguishedName());
            throw new ActionNotAllowedException("Requested Update rejected due to the Upgrade Package Mo is an " +
                                                "virtual UP.");
        }


        ActionUpdateHandler lUpdateHandler = new ActionUpdateHandler(
                this.myAttributeActivatedTypeOfUP_Handler,
                this,
                this);

        FTP_ServerInformation lFTP_ServerInformation = new FTP_ServerInformation(
                    this.getFtpServerIpAddress(null),
                    this.getPasswordToFTP_Server(null),
                    this.getUser(null),
                    this.getUpFilePathOnFtpServer(null));

        // Most arguments are read from the attributes at call time. Later attribute changes
        // therefore do not reach this update. autoCreatedCV, rollbackCV, currentCase and
        // currentSequence are dereferenced directly, so each must hold an attribute object before
        // this action is invoked.
        final UpdateRequest2_Event lUpdateRequest_Event = new UpdateRequest2_Event(
                this,
                this.getBaseUP_UCF_Path(null),
                this.getPlugAndPlayAutoConfigurationIsAllowed(null),
                this.autoCreatedCV.getValue(null),
                false,
                this.rollbackCV.getValue(null),
                this.getDocumentNumber(null),
                this.getDocumentRevision(null),
                this.getOriginalUpgradeControlFilePath(null),
                this.getStateValue(),
                this.getProductionDate(null),
                this.getProductName(null),
                this.currentCase.getValue(null),
                this.currentSequence.getValue(null),
                this.getStepLabel(null),
                this.getTypeOfUpgradePackage(null),
                TypeOfUpgrade.Update,
                this.getUpgradeControlFilePath(null),
                this.getUP_CompatibilityIndex(null),
                this,
                0,
                this.getProgressCountValue(),
                this.myAttributeInstalledTypeOfUP_Handler.get(),
                this.cloneOmittVerifyChecks(),
                this.getSU_LogicCompatibilityIndex(null),
                this.getStepLabel(null),
                this.getCurrentSequenceLabel(null),
                this.getPreUpgradeState(null),
                RequestedTypeOfUP.getInstance(this.getRequestedTypeOfUP(null)),
                this.getHsiVariantInternal(),
                lFTP_ServerInformation,
                this.myAttributeActivatedTypeOfUP_Handler.get(),
                this.getStateValue(),
                this.getForcedPreUpgrade(null));

        // Always reset the omitted verify checks once they are passed to the update
        this.myOmittVerifyUpgradeChecks = new int[0];

        // The omitted checks were cleared before this call. They stay cleared even if the update
        // throws.
        return lUpdateHandler.update(lUpdateRequest_Event);
    }
}
