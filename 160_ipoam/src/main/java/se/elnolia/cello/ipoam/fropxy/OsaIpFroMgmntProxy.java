/*
 * Singleton client that sends IP FRO create, delete, get, set and change-link-state requests to
 * the FRO process of a PV session and waits for the matching reply. subscribeService must run
 * first: it builds the PVSession that each send method reaches through obtainSession. It also
 * registers with a name server wrapper, so service changes come back through the ServiceSubscriber
 * methods. The constructor subscribes to fault, fault-ceased and parameter-changed indications on
 * the shared CMA signal port, and those arrive at signalReceived.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.session.PVSessionException;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class OsaIpFroMgmntProxy extends FroProxy implements ServiceSubscriber
{
    /**
     * Used as the service name for the PVSession, as the NameServerWrapper key and in
     * serviceRemoved.
     */
    private static String CELLO_IP_FRO_CLASS_NAME = "OSA_IP_FRO_SERVICE_NAME";
    /**
     * Created on the first call to instance() and returned on every later call.
     */
    private static OsaIpFroMgmntProxy instance = null;
    private static final String PROTOCOL_VERSION_CELLO_R4A = "R4A";
    /**
     * All three wanted protocol versions passed by instance() resolve to R4A.
     */
    private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_CELLO_R4A;

    /* Return codes for IP methods */
    public final static int IP_RESULT_OK = 0;
    public final static int IP_RESULT_NOK = 1;

    /**
     * Set only by subscribeService; sendIpFroGetReq throws PVSessionException while it is still
     * null.
     */
    private PVSession session = null;
    private NameServerWrapper nameServerWrapper = null;
    private CmaSignalPort cmaSignalPort;


    private String serviceName, pvFirstWanted, pvSecondWanted, pvThirdWanted, moType;

    /**
     * Blocks in SignalHelper.sendAndReceive until the reply arrives, then casts it to the expected
     * class passed in.
     */
    public OsaIpFroCreateRsp sendIpFroCreateReq(int userTxId,
            int[] iplinktable1) throws FroNotAccessibleException
    {
        OsaIpFroCreateReq createReq = new OsaIpFroCreateReq(userTxId,
                iplinktable1);

        return (OsaIpFroCreateRsp)SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), createReq,
                OsaIpFroCreateRsp.class);
    }

    /**
     * Uses the generic two-word request with the delete signal number instead of a dedicated
     * request class.
     */
    public OsaIpFroDeleteRsp sendIpFroDeleteReq(int userTxId, int ipFromId)
                    throws FroNotAccessibleException
    {
        // 66306 is the signal number of the IP FRO delete request
        FroReqU32U32 deleteReq = new FroReqU32U32(
                IpOamSigNo.OSA_IP_FRO_DELETE_REQ, userTxId, ipFromId);

        return (OsaIpFroDeleteRsp)SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), deleteReq,
                OsaIpFroDeleteRsp.class);
    }

    public OsaIpFroGetRsp sendIpFroGetReq(int userTxId, int ipFroId,
            int[] iplinktable) throws MoAccessException
    {
        OsaIpFroGetReq getR3P8KReq = new OsaIpFroGetReq(userTxId, ipFroId,
                iplinktable);

        if (session != null) {
            // Waits at most SignalHelper.getTimeOut() for the reply while attached to the FRO
            // process.
            Signal resp = SignalHelper.sendAndReceiveAttachedClean(
                    session.obtainSession().getFroProcess(), getR3P8KReq,
                    OsaIpFroGetRsp.class, SignalHelper.getTimeOut());
            // An AttachSignal in place of the reply is treated like no reply, so the caller gets
            // null.
            if (resp != null && resp instanceof AttachSignal == false) {
                return (OsaIpFroGetRsp)resp;
            } else
                return null;
        } else {
            throw new PVSessionException(moType, " session is not yet initialized");
        }
    }

    public OsaIpFroSetRsp sendIpFroSetReq(int userTxId, int ipFromId,
            int[] iplinktable) throws FroNotAccessibleException
    {
        OsaIpFroSetReq setR3P8KReq = new OsaIpFroSetReq(userTxId, ipFromId,
                iplinktable);

        return (OsaIpFroSetRsp)SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), setR3P8KReq,
                OsaIpFroSetRsp.class);
    }

    public IpomIpFroChangeLinkStateCfm sendIpFroChangeLinkStateReq(
            byte[] ipConfigurationAlias, int changeLinkState)
                    throws FroNotAccessibleException
    {
        IpomIpFroChangeLinkStateReq linkReq = new IpomIpFroChangeLinkStateReq(
                ipConfigurationAlias, changeLinkState);

        return (IpomIpFroChangeLinkStateCfm)SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), linkReq,
                IpomIpFroChangeLinkStateCfm.class);
    }

    /**
     * Builds the proxy with service name OSA_IP_FRO_SERVICE_NAME, R4A for all three protocol
     * versions and MO type "Ip".
     */
    public static OsaIpFroMgmntProxy instance()
    {
        if (instance == null) {
            instance = new OsaIpFroMgmntProxy(CELLO_IP_FRO_CLASS_NAME,
                    PROTOCOL_VERSION_LATEST, PROTOCOL_VERSION_LATEST,
                    PROTOCOL_VERSION_LATEST, "Ip");
        }

        return instance;
    }

    /**
     * Maps the two known codes to their constant names; any other code, e.g. 7, yields "UNKNOWN
     * RESULT CODE 7".
     */
    public String getResultMsg(int resultCode)
    {
        String name;
        switch (resultCode) {
        case IP_RESULT_OK:
            name = "IP_RESULT_OK";
            break;
        case IP_RESULT_NOK:
            name = "IP_RESULT_NOK";
            break;
        default:
            name = "UNKNOWN RESULT CODE " + resultCode;
            break;
        }
        return name;
    }

    private OsaIpFroMgmntProxy(String host, String pvFirstWanted,
            String pvSecondWanted, String pvThirdWanted, String moType)
    {
        serviceName = host;
        this.pvFirstWanted = pvFirstWanted;
        this.pvSecondWanted = pvSecondWanted;
        this.pvThirdWanted = pvThirdWanted;
        this.moType = moType;
        // Registers this proxy on the shared CMA port for three indication classes; matching
        // signals are delivered to signalReceived.
        cmaSignalPort = CmaPortManager.instance();
        cmaSignalPort.addSignalObserver(this,
                OsaIpFroFaultInd.class);
        cmaSignalPort.addSignalObserver(this,
                OsaIpFroFaultCeasedInd.class);
        cmaSignalPort.addSignalObserver(this,
                IpomIpFroParChd.class);
    }

    public void signalReceived(InSignal signal)
    {
        // Hands dispatch to FroSignalHandling together with the inherited subscriptions and this
        // class.
        FroSignalHandling.run(signal, subscriptions, getClass());

    }

    public void subscribeService()
    {
        // Creating the session here is what makes the send methods usable.
        session = new PVSession(serviceName, pvFirstWanted, pvSecondWanted,
                pvThirdWanted, moType, IpOamSigNo.FRO_TYPE_IP);

        // Passes this object as the ServiceSubscriber that receives service added and removed
        // callbacks.
        nameServerWrapper = new NameServerWrapper(CELLO_IP_FRO_CLASS_NAME, this);
    }

    public void serviceAdded(String service)
    {
    }

    public void serviceAdded()
    {
    }

    public void serviceRemoved()
    {
        // Delegates to FroProxy with the same service name used at subscription.
        super.serviceRemoved(CELLO_IP_FRO_CLASS_NAME);
    }

}
