package se.elnolia.cello.upgradepackage.main;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Vector;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRequestEvent;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.UpdateFTPServerDataException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionReadReferringCvInformationHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionUpdateFTP_ServerDataHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataName;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramCollector;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeException;

public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended, VerifyClientInterface, UpgradeClientInterface,
InstallClientInterface, ConfigurationServiceClientInterface, PropertyChangeListener, UpgradePackageProductData, UpdateClientInterface,
UpgradePackageAccess, CelloConfigurationServiceListenerInterface, ControllerClientInterface, ShrinkClientInterface, EventClientInterface{

    private SequenceAttribute myActionResult = null;

    private PropertyChangeSupport myPropertyChangeSupport = null;

    private MoData data;

    /**
     * ------------------- Action - Update FTP Server Data ------------------- <br>
     *
     * @param anFTP_ServerIP_Address
     *            The FTP_ServerIP_Address attribute
     * @param anUP_FilePathOnFTP_Server
     *            The UP_FilePathOnFTP_Server attribute
     * @param anFTP_ServerUserID
     *            The FTP_ServerUserID attribute
     * @param anFTP_ServerPassword
     *            The FTP_ServerPassword attribute
     * @param aCoordinator
     *            Transaction coordinator
     * @exception UpdateFTPServerDataException
     *                Raised if the FTP server data update is unsuccessful.
     */
    public void actionUpdateFTPServerData(String anFTP_ServerIP_Address,
            String anUP_FilePathOnFTP_Server,
            String anFTP_ServerUserID,
            String anFTP_ServerPassword,
            Coordinator aCoordinator) throws UpdateFTPServerDataException, MoAccessException {

        if (!reloadTraceProperties())
            Trace.warning(getClass(), "actionUpdateFTPServerData(String anFTP_ServerIP_Address, " +
                    "String anUP_FilePathOnFTP_Server, " +
                    "String anFTP_ServerUserID, " +
                    "String anFTP_ServerPassword, " +
                    "Coordinator aCoordinator)", "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "actionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)",
                    "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator)
            );
        }

        Trace.log1(getClass(), "actionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)",
                "Start Action - Update FTP Server Data"
                + "\n\tProduct number: " + getDocumentNumber(null)
                + "\n\tProduct revision: " + getDocumentRevision(null)
        );
        Trace.flushToTraceFile();

        try {
            // Set read/write lock
            data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

            ActionUpdateFTP_ServerDataHandler anActionUpdateFTP_ServerDataHandler = new ActionUpdateFTP_ServerDataHandler(this);
            anActionUpdateFTP_ServerDataHandler.updateFTP_ServerData(anFTP_ServerIP_Address, anUP_FilePathOnFTP_Server, anFTP_ServerUserID, anFTP_ServerPassword, aCoordinator);

            Trace.log1(getClass(), "actionUpdateFTPServerData ( String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator )",
                    "End Action - Update FTP Server Data\n");

        } catch (ActionNotAllowedException e) {
            throw e;

        } catch (TransactionRequiredException e) {
            Trace.error(getClass(),
                    "actionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)",
                    "TransactionRequiredException caught when trying to update the FTP server data." +
                    "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator), e
            );

            UpdateFTPServerDataException updateFTPServerDataException = new UpdateFTPServerDataException(
                    "Class name: " + getClass().getName()
                    + "\n\tactionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator"
                    + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator)
                    + "\n\tTransactionRequiredException caught."
                    + "\n\tTransactionRequiredException: " + e
                    + "\n\tTransactionRequiredException data: " + e.toString()
            );
            throw updateFTPServerDataException;

        } catch (MoAccessException e) {
            Trace.error(getClass(),
                    "actionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)",
                    "MoAccessException caught when trying to update the FTP server data." +
                    "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator), e
            );

            UpdateFTPServerDataException updateFTPServerDataException = new UpdateFTPServerDataException(
                    "Class name: " + getClass().getName()
                    + "\n\tactionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator"
                    + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator)
                    + "\n\tMoAccessException caught."
                    + "\n\tMoAccessException: " + e
                    + "\n\tMoAccessException data: " + e.toString()
            );
            throw updateFTPServerDataException;

        } catch (Throwable e) {
            Trace.error(getClass(),
                    "actionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator)",
                    "Throwable caught when trying to update the FTP server data." +
                    "anFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator), e
            );

            UpdateFTPServerDataException updateFTPServerDataException = new UpdateFTPServerDataException(
                    "Class name: " + getClass().getName()
                    + "\n\tactionUpdateFTPServerData(String anFTP_ServerIP_Address, String anUP_FilePathOnFTP_Server, String anFTP_ServerUserID, String anFTP_ServerPassword, Coordinator aCoordinator"
                    + "\n\tanFTP_ServerIP_Address: " + anFTP_ServerIP_Address
                    + "\n\tanUP_FilePathOnFTP_Server: " + anUP_FilePathOnFTP_Server
                    + "\n\tanFTP_ServerUserID: " + anFTP_ServerUserID
                    + "\n\tanFTP_ServerPassword: " + "*****"
                    + "\n\taCoordinator: " + SuLib.toString(aCoordinator)
                    + "\n\tThrowable caught."
                    + "\n\tThrowable: " + e
                    + "\n\tThrowable data: " + e.toString()
            );
            throw updateFTPServerDataException;

        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * ------------------- Action - Upgrade ------------------- <br>
     *
     * @param c
     *            Transaction coordinator
     * @return int
     *         Action id of the initiated upgrade
     * @exception MoAccessException
     *                Raised if access control or the upgrade initiation fails.
     */
    public int actionUpgrade(Coordinator c) throws MoAccessException {

        if (!reloadTraceProperties())
            Trace.warning(getClass(), "actionUpgrade(Coordinator c)", "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "actionUpgrade ( Coordinator c )", "c: " + c);

        Trace.log1(getClass(), "actionUpgrade ( Coordinator c )",
                "Start Action - Upgrade"
                + "\n\tOn UP with Product number: " + getDocumentNumber(null)
                + "\n\tOn UP with Product revision: " + getDocumentRevision(null)
                + "\n\n\tCurrent active UP information - " + SuLib.getActiveUP_Information()
        );

        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            initiateUpgrade(TypeOfUpgrade.Upgrade);
            int anActionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Upgrade);

            Trace.log1(getClass(), "actionUpgrade ( Coordinator c )",
                    "End Action - Upgrade, upgrade initiated (Action ID: " + anActionId + ")\n"
            );
            return anActionId;

        } catch (MoAccessException e) {
            throw e;

        } finally {
            Trace.flushToTraceFile();
        }

    }

    /**
     * ------------------- Action - Verify Upgrade ------------------- <br>
     *
     * @param c
     *            Transaction coordinator
     * @return int
     *         Unique identifier for action group
     * @exception MoAccessException
     *                Raised if access control or the verification fails.
     */
    public int actionVerifyUpgrade(Coordinator c) throws MoAccessException {

        if (!reloadTraceProperties())
            Trace.warning(getClass(), "actionVerifyUpgrade(Coordinator c)", "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "actionVerifyUpgrade ( Coordinator c )", "c: " + c);

        Trace.log1(getClass(), "actionVerifyUpgrade ( Coordinator c )",
                "Start Action - Verify Upgrade"
                + "\n\tOn UP with Product number: " + getDocumentNumber(null)
                + "\n\tOn UP with Product revision: " + getDocumentRevision(null)
                + "\n\tCurrent active UP information - " + SuLib.getActiveUP_Information()
        );
        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            int anActionId = createActionId(ActionResultDataTypeOfInvokedActionValue.VerifyUpgrade);

            initiateVerify(anActionId);
            Trace.log1(getClass(), "actionVerifyUpgrade ( Coordinator c )",
                    "Action - Verify Upgrade - Initiated (Action ID: " + anActionId + ")\n"
            );
            return anActionId;

        } catch (NoPermissionException e) {
            Trace.log1(getClass(), "actionVerifyUpgrade ( Coordinator c )",
                    "NoPermissionException caught when performing access control,NoPermissionException info: " + e
            );
            throw e;

        } catch (ActionNotAllowedException e) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "actionVerifyUpgrade ( Coordinator c  )",
                        "ActionNotAllowedException caught when trying to verify if upgrade is possible, Reason: " + e.toString()
                );
            }
            throw e;

        } catch (Exception e) {
            Trace.error(getClass(), "actionVerifyUpgrade ( Coordinator c  )",
                    "Exception caught when trying to verify if upgrade is possible, Reason: " + e.toString(), e
            );

            throw new VerifyUpgradeException("Exception caught when trying to verify if upgrade is possible, Reason: " + e.toString());

        } catch (Error e) {
            Trace.error(getClass(), "actionVerifyUpgrade ( Coordinator c  )",
                    "Error caught when trying to verify if upgrade is possible, Reason: " + e.toString(), e
            );

            throw new VerifyUpgradeException("Exception caught when trying to verify if upgrade is possible, Reason: " + e.toString());

        } finally {
            Trace.flushToTraceFile();
        }
    }

    public void actionCollectLMRefs(Coordinator aCoordinator) throws Throwable {
        if (Trace.valid(getClass(), 4)) {
            Trace.debug(
                    "actionCollectLMRefs(Coordinator aCoordinator)",
                    "aCoordinator: " + aCoordinator);
        }

        try {
            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Invoking the method collectFTC_OaM_PiuTypeLoadModuleRefInformatios() in ProgramCollector");
            ProgramCollector pc = new ProgramCollector();

            LinkedList loadLists = new LinkedList(
                    pc.collectFTC_OaM_PiuTypeLoadModuleRefInformatios());

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Method collectFTC_OaM_PiuTypeLoadModuleRefInformatios() returned");

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Requests for filtering of LMs for load class 100");
            LinkedList filteredLoadlists = pc.filterLMsWithHigherLoadClassThan(
                    loadLists, 100L);

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Filtered");

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Requests for sorting into common load lists");

            LinkedList commonLoadLists = pc.sortLoadLists(filteredLoadlists);

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Sorted");

            Trace.log1(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Load lists per PIU: " + commonLoadLists);

        } catch (Throwable e) {
            Trace.error(
                    getClass(),
                    "actionCollect(Coordinator aCoordinator)",
                    "Throwable caught", e);
        }
    }

    /**
     * ------------------- Action - Read Referring CV Information ------------------- <br>
     *
     * @param aCoordinator
     *            Transaction coordinator object
     * @return int
     *         Result of the read referring CV information handler
     */
    public int actionReadReferringCvInformation(Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "actionReadReferringCvInformation(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        if (!reloadTraceProperties()) {
            Trace.warning(
                    getClass(),
                    "actionReadReferringCvInformation(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        resetForcedPreUpgrade();

        return new ActionReadReferringCvInformationHandler(this)
        .readReferringCvInformation(new ReadRefCV_InfoRequestEvent(this, getDocumentNumber(null), getDocumentRevision(null)));
    }

    public void addActionResult(Vector anActionResultDataContainers) {
        if (Trace.valid(getClass(), 20))
            Trace.debug(getClass(), 20, "addActionResult(Vector anActionResultDataContainers)", "anActionResultDataContainers: " + anActionResultDataContainers);

        Control transactionControl = null;

        StructAttribute[] actionResultsAsArray = null;

        try {
            if ((anActionResultDataContainers != null) && (!anActionResultDataContainers.isEmpty())) {
                transactionControl = TransactionServiceImpl.instance().getTransactionFactory().create(60 * 60);
                Coordinator coord = transactionControl.getCoordinator();

                // Set read/write lock
                data.handleTransaction(coord, MoData.WRITE_ACCESS);

                Enumeration theExistingActionResultDataElements = myActionResult.elements();
                StructAttribute theExistingStructAttr = null;
                int lastActionId = 0;
                int theGroupsNumber = 0;
                int theGroupActionId = 0;
                int theElementsInGroup = 0;
                Vector theArrayBuilder = new Vector();
                int theActionId = 0;

                // Copy the existing results, counting the groups and the size of the first group
                while (theExistingActionResultDataElements.hasMoreElements()) {
                    theExistingStructAttr = (StructAttribute) theExistingActionResultDataElements.nextElement();
                    theActionId = ((Integer) theExistingStructAttr.getValue(coord).getValue(ActionResultDataName.ActionId.getValue())).intValue();
                    // Counting number of groups and number of elements in the group
                    if (theGroupActionId == 0) {
                        theGroupActionId = theActionId;
                        lastActionId = theActionId;
                        theElementsInGroup++;
                        theGroupsNumber++;
                    } else if (theActionId == theGroupActionId) {
                        theElementsInGroup++;
                    } else if (theActionId != lastActionId) {
                        lastActionId = theActionId;
                        theGroupsNumber++;
                    }

                    // Building the array
                    theArrayBuilder.addElement(theExistingStructAttr);
                }

                // if too many groups, remove the first group
                if (theGroupsNumber == 4) {
                    theArrayBuilder.subList(0, theElementsInGroup).clear();
                }

                Enumeration theAdditionalActionResultDataContainerElements = anActionResultDataContainers.elements();

                while (theAdditionalActionResultDataContainerElements.hasMoreElements()) {
                    theArrayBuilder.addElement(createActionResultDataStruct((ActionResultDataContainer) theAdditionalActionResultDataContainerElements.nextElement()));
                }

                actionResultsAsArray = new StructAttribute[theArrayBuilder.size()];
                theArrayBuilder.copyInto(actionResultsAsArray);

                myActionResult.setValue(actionResultsAsArray);

                transactionControl.getTerminator().commit();
            }

        } catch (Exception e) {
            Trace.error(getClass(), "addActionResult(Vector anActionResultDataContainers)",
                    "Exception caught when trying to update attribute 'actionResultData', anActionResultDataContainers: " + anActionResultDataContainers, e
            );

            rollbackIfNeeded(transactionControl);
        }
    }

    public void addPropertyChangeListener(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, PropertyChangeListener aPropertyChangeListener) {

        if (Trace.valid(UpgradePackageMoImpl.class, 20)) {
            Trace.debug(
                    UpgradePackageMoImpl.class,
                    20,
                    "addPropertyChangeListener(NotifyingUpgradePackagePropertyName aNotifyingUpgradePackagePropertyName, PropertyChangeListener aPropertyChangeListener)",
                    "\n\taNotifyingUpgradePackagePropertyName: " + aNotifyingUpgradePackagePropertyName
                    + "\n\taPropertyChangeListener: " + aPropertyChangeListener
            );
        }

        myPropertyChangeSupport.addPropertyChangeListener(aNotifyingUpgradePackagePropertyName.getValue(), aPropertyChangeListener);
    }
}
