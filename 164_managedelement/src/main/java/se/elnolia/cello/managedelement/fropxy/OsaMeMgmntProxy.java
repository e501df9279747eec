package se.elnolia.cello.managedelement.fropxy;

import enea.ose.system.InSignal;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.managedelement.SU_ME_HealthCheckCoordinator;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Singleton proxy towards the ManagedElement FRO process: sends request signals over the session
 * and passes each file system health check indication on to the registered observers.
 */
public class OsaMeMgmntProxy extends FroProxy implements ServiceSubscriber,
        FroHealthCheckResultProvider {
    private static final String PROTOCOL_VERSION_CELLO_4300_R1A = "R1A";
    private static final String PROTOCOL_VERSION_CELLO_4300_R2A = "R2A";
    private static final String PROTOCOL_VERSION_CELLO_5100_R3A = "R3A";
    private static final String PROTOCOL_VERSION_ME_FRO_PV6 = "R5B";
    /**
     * Latest protocol version, used for the session.
     */
    private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_ME_FRO_PV6;

    /**
     * Result codes 1 to 8 from the FRO; getResultMsg turns each into its constant name.
     */
    public static final int CELLO_ME_OK = 1;
    public static final int CELLO_ME_NODISK = 2;
    public static final int CELLO_ME_GENERAL_ERROR = 3;
    public static final int CELLO_ME_ALREADY_EXISTS = 4;
    public static final int CELLO_ME_SYS_PAR_UNDEF = 5;
    public static final int CELLO_ME_DB_ERROR = 6;
    public static final int CELLO_ME_GET_NOT_ALLOWED = 7;
    public static final int CELLO_ME_SET_NOT_ALLOWED = 8;

    private static String CELLO_ME_CLASS_NAME = "CelloMeResource";

    private CmaSignalPort cmaSignalPort;
    private PVSession session = null;
    private NameServerWrapper nameServerWrapper = null;
    private Set observers = new HashSet();

    private OsaMeMgmntProxy() {
        cmaSignalPort = CmaPortManager.instance();
        // Registers for the fault, fault ceased and file system health check indications on the
        // shared CMA port.
        cmaSignalPort.addSignalObserver(this, OsaMeFaultInd.class);
        cmaSignalPort.addSignalObserver(this, OsaMeFaultCeasedInd.class);
        cmaSignalPort.addSignalObserver(this, OsaMeFsHealthCheckInd.class);
    }

    /**
     * Get the single instance of OsaMeMgmntProxy
     * 
     * @return The instance
     */
    public static OsaMeMgmntProxy instance() {
        // Only the first call builds the proxy, so the port registration in the constructor is
        // done once.
        if (null == instance) {
            instance = new OsaMeMgmntProxy();
        }

        return instance;
    }

    /**
     * Send a OSA_ME_RESTART_REQ signal
     * 
     * @throws FroNotAccessibleException
     */
    public void sendOsaMeRestartReq() throws FroNotAccessibleException {
        FroEmptySignal sig = new FroEmptySignal(ManagedElementSigNo.OSA_ME_RESTART_REQ);
        // session is set only by subscribeService, so that method must run before any send method.
        SignalHelper.send(session.obtainSession().getFroProcess(), sig);
    }

    /**
     * Send a OSA_ME2_RESTART_REQ signal
     * 
     * @throws FroNotAccessibleException
     */
    public void sendOsaMe2RestartReq(int userIdentity)
            throws FroNotAccessibleException {
        FroReqU32 sig = new FroReqU32(ManagedElementSigNo.OSA_ME2_RESTART_REQ, userIdentity);
        SignalHelper.send(session.obtainSession().getFroProcess(), sig);
    }

    /**
     * Send a OSA_ME3_RESTART_REQ signal
     * 
     * @throws FroNotAccessibleException
     */
    public void sendOsaMe3RestartReq(int rebootType, int resetReasonId,
            String progSignature) throws FroNotAccessibleException {
        OsaMe3RestartReq sig = new OsaMe3RestartReq(rebootType, resetReasonId,
                progSignature);
        SignalHelper.send(session.obtainSession().getFroProcess(), sig);
    }

    /**
     * Send a OSA_ME_GET_DISK_DATA_REQ signal as a FroEmptySignal.
     * 
     * @return OsaMeGetDiskDataRsp.
     * @throws FroNotAccessibleException
     */
    public OsaMeGetDiskDataRsp sendOsaMeGetDiskDataReq()
            throws FroNotAccessibleException {
        FroEmptySignal sig = new FroEmptySignal(ManagedElementSigNo.OSA_ME_GET_DISK_DATA_REQ);
        // The third argument names the reply class that is awaited; the result is cast to that
        // same class.
        return (OsaMeGetDiskDataRsp) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaMeGetDiskDataRsp.class);
    }

    /**
     * Send a OSA_ME_GET_DISK_LIMIT_REQ signal
     * 
     * @param diskId
     * @return OsaMeGetDiskLimitRsp.
     * @throws FroNotAccessibleException
     */
    public OsaMeGetDiskLimitRsp sendOsaMeGetDiskLimitReq(int diskId)
            throws FroNotAccessibleException {
        OsaMeGetDiskLimitReq sig = new OsaMeGetDiskLimitReq(diskId);
        return (OsaMeGetDiskLimitRsp) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaMeGetDiskLimitRsp.class);
    }

    /**
     * Send a OSA_ME_GET_PIU_GROUP_ESC_TYPE_REQ signal
     * 
     * @param group
     * @return OsaMeGetPiuGroupEscTypeRsp.
     * @throws FroNotAccessibleException
     */
    public OsaMeGetPiuGroupEscTypeRsp sendOsaMeGetPiuGroupEscTypeReq(int group)
            throws FroNotAccessibleException {
        FroReqU32 sig = new FroReqU32(ManagedElementSigNo.OSA_ME_GET_PIU_GROUP_ESC_TYPE_REQ,
                group);
        return (OsaMeGetPiuGroupEscTypeRsp) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaMeGetPiuGroupEscTypeRsp.class);
    }

    /**
     * Send a OSA_ME_SET_PIU_GROUP_ESC_TYPE_REQ signal
     * 
     * @param group
     * @param escType
     * @return OsaMeSetPiuGroupEscTypeRsp.
     * @throws FroNotAccessibleException
     */
    public OsaMeSetPiuGroupEscTypeRsp sendOsaMeSetPiuGroupEscTypeReq(int group,
            int escType) throws FroNotAccessibleException {
        OsaMeSetPiuGroupEscTypeReq sig = new OsaMeSetPiuGroupEscTypeReq(group,
                escType);
        return (OsaMeSetPiuGroupEscTypeRsp) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaMeSetPiuGroupEscTypeRsp.class);
    }

    /**
     * Send a OSA_ME_SET_DISK_LIMIT_REQ signal
     * 
     * @param diskId
     * @param limit
     * @return OsaMeSetDiskLimitRsp.
     * @throws FroNotAccessibleException
     */
    public OsaMeSetDiskLimitRsp sendOsaMeSetDiskLimitReq(int diskId, int limit)
            throws FroNotAccessibleException {
        OsaMeSetDiskLimitReq sig = new OsaMeSetDiskLimitReq(diskId, limit);
        return (OsaMeSetDiskLimitRsp) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaMeSetDiskLimitRsp.class);
    }

    /**
     * Send a OSA_ME_GET_NODE_ID_REQ signal
     * 
     * @param id
     * @return OsaMeGetNodeIdRsp.
     * @throws FroNotAccessibleException
     */
    public OsaMeGetNodeIdRsp sendOsaMeGetNodeIdReq(int id)
            throws FroNotAccessibleException {
        FroReqU32 sig = new FroReqU32(ManagedElementSigNo.OSA_ME_GET_NODE_ID_REQ, id);
        return (OsaMeGetNodeIdRsp) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaMeGetNodeIdRsp.class);
    }

    /**
     * Send a OSA_ME_SET_NODE_ID_REQ signal
     * 
     * @param id
     * @param pAppLabel
     * @param pTechLabel
     * @param pAssemblyArticleNumber
     * @param pAssemblyRevision
     * @param pTimeCreatedTopology
     * @return OsaMeSetNodeIdRsp.
     * @throws FroNotAccessibleException
     */
    public OsaMeSetNodeIdRsp sendOsaMeSetNodeIdReq(int id, String pAppLabel,
            String pTechLabel, String pAssemblyArticleNumber,
            String pAssemblyRevision, String pTimeCreatedTopology)
            throws FroNotAccessibleException {
        OsaMeSetNodeIdReq sig = new OsaMeSetNodeIdReq(id, pAppLabel,
                pTechLabel, pAssemblyArticleNumber, pAssemblyRevision,
                pTimeCreatedTopology);
        return (OsaMeSetNodeIdRsp) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaMeSetNodeIdRsp.class);
    }

    /**
     * Send a OSA_ME_GET_FTC_STATE_REQ signal
     * 
     * @return OsaMeGetFtcRsp.
     * @throws FroNotAccessibleException
     */
    public OsaMeGetFtcRsp sendOsaMeGetFtcStateReq(int omcSupress)
            throws FroNotAccessibleException {
        FroEmptySignal sig = new FroEmptySignal(ManagedElementSigNo.OSA_ME_GET_FTC_STATE_REQ);
        return (OsaMeGetFtcRsp) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaMeGetFtcRsp.class);
    }

    public void addFroHealthCheckResultObserver(
            FroHealthCheckResultObserver observer) {
        // observers is a HashSet, so adding the same observer twice still gives one callback per
        // indication.
        observers.add(observer);
    }

    public void removeFroHealthCheckResultObserver(
            FroHealthCheckResultObserver observer) {
        // Removing an observer that is not registered does nothing.
        observers.remove(observer);
    }

    /**
     * Send a OSA_ME_FS_HEALTH_CHECK_REQ signal
     * 
     * @param requestId
     * @return the result of the OsaMeFsHealthCheckCfm
     * @throws FroNotAccessibleException
     * 
     */
    public int sendOsaMeFsHealthCheckReq(long requestId)
            throws FroNotAccessibleException {
        OsaMeFsHealthCheckReq sig = new OsaMeFsHealthCheckReq(requestId);
        OsaMeFsHealthCheckCfm cfm = (OsaMeFsHealthCheckCfm) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaMeFsHealthCheckCfm.class);
        // Only the result code of the confirm is returned; the rest of the confirm is dropped.
        return cfm.getResult();
    }

    /**
     * Send a OSA_ME_GET_TOPOLOGY_VERSION_REQ signal
     * 
     * @return OsaMeGetTopologyVersionRsp
     * @throws FroNotAccessibleException
     */
    public OsaMeGetTopologyVersionRsp sendOsaMeGetTopologyVersionReq(
            int starTime) throws FroNotAccessibleException {
        FroEmptySignal sig = new FroEmptySignal(
                ManagedElementSigNo.OSA_ME_GET_TOPOLOGY_VERSION_REQ);
        return (OsaMeGetTopologyVersionRsp) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaMeGetTopologyVersionRsp.class);
    }

    /**
     * Subscribe the framework Session for dealing with FRO Signal Port
     * Communication
     */
    public void subscribeService() {
        // Only the first call creates the session and the name server listener; later calls leave
        // both in place.
        if (session == null) {
            // The same latest protocol version is passed for all three version arguments.
            session = new PVSession(CELLO_ME_CLASS_NAME,
                    PROTOCOL_VERSION_LATEST, PROTOCOL_VERSION_LATEST,
                    PROTOCOL_VERSION_LATEST, "ManagedElement",
                    ManagedElementSigNo.FRO_TYPE_ME);
            // Start listening to NameServer for the FRO service.
            nameServerWrapper = new NameServerWrapper(CELLO_ME_CLASS_NAME, this);
        }
    }

    /**
     * OsaMeFsHealthCheckInd Signal Receiver
     * 
     * @param signal
     *            InSignal
     * 
     */
    public void signalReceived(InSignal signal) {

        if (signal instanceof OsaMeFsHealthCheckInd) {
            OsaMeFsHealthCheckInd sig = (OsaMeFsHealthCheckInd) signal;
            long requestId = sig.getRequestId();
            int resultCode = sig.getResultCode();
            String message = sig.getMessage();
            // With no observers the indication is logged as an error and then dropped, because the
            // loop below has nothing to visit.
            if (observers.isEmpty()) {

                MessageLog.traceError(getClass(),
                        "Received health check result for request id "
                                + requestId + " (Result code is " + resultCode
                                + "), but noone subscribed to it.");
            }

            // Iterates over a copy because observers are removed inside the loop; changing the
            // HashSet while iterating it directly would throw ConcurrentModificationException.
            Set observersCopy = new HashSet(observers);
            for (Iterator iterator = observersCopy.iterator(); iterator.hasNext();) {
                FroHealthCheckResultObserver observer = (FroHealthCheckResultObserver) iterator.next();
                observer.froHealthCheckResultUpdated(requestId,
                		resultCode, message);
                // SU_ME_HealthCheckCoordinator observers hear only one result and are then
                // removed; all other observers stay registered for later indications.
                if (observer instanceof SU_ME_HealthCheckCoordinator) {
                    removeFroHealthCheckResultObserver(observer);
                }
            }

        } else {
            // Fault and fault ceased indications go to FroSignalHandling with the inherited
            // subscriptions.
            FroSignalHandling.run(signal, subscriptions, getClass());
        }
    }

    /**
     * Called when a new service is added; nothing is done here.
     * 
     * @param serviceLocation
     *            String
     */
    public void serviceAdded(String serviceLocation) {

    }

    /**
     * Called when a service is removed; nothing is done here.
     * 
     * @param serviceLocation
     *            String
     */
    public void serviceRemoved(String serviceLocation) {

    }

    /**
     * Called when a new service is added; nothing is done here.
     */
    public void serviceAdded() {

    }

    /**
     * Remove the existing FRO service Discovered
     */
    public void serviceRemoved() {
        // The parameterless variant passes this proxy's resource class name on to the superclass.
        super.serviceRemoved(CELLO_ME_CLASS_NAME);
    }

    /**
     * Get message for sending in case error
     * 
     * @param resultCode
     * 
     */
    public String getResultMsg(int resultCode) {
        String msg = "";
        switch (resultCode) {
        case CELLO_ME_OK:
            msg = "CELLO_ME_OK";
            break;
        case CELLO_ME_NODISK:
            msg = "CELLO_ME_NODISK";
            break;
        case CELLO_ME_GENERAL_ERROR:
            msg = "CELLO_ME_GENERAL_ERROR";
            break;
        case CELLO_ME_ALREADY_EXISTS:
            msg = "CELLO_ME_ALREADY_EXISTS";
            break;
        case CELLO_ME_SYS_PAR_UNDEF:
            msg = "CELLO_ME_SYS_PAR_UNDEF";
            break;
        case CELLO_ME_DB_ERROR:
            msg = "CELLO_ME_DB_ERROR";
            break;
        case CELLO_ME_GET_NOT_ALLOWED:
            msg = "CELLO_ME_GET_NOT_ALLOWED";
            break;
        case CELLO_ME_SET_NOT_ALLOWED:
            msg = "CELLO_ME_SET_NOT_ALLOWED";
            break;
        default:
            // Codes outside 1 to 8 keep their number in the text, for example 9 gives "UNKNOWN
            // RESULT CODE: 9".
            msg = "UNKNOWN RESULT CODE: " + resultCode;
            break;
        }

        return msg;
    }

    private static OsaMeMgmntProxy instance = null;

}
