/*
 * Holds the single session to the licensing process and turns each licensing request into a signal
 * sent over it. subscribeService must run before any send method, because each send dereferences
 * the session field, which stays null until then. Each send builds its request signal and passes
 * it, with the session's FRO process, to SignalHelper.sendAndReceive. It then casts the reply to
 * the confirm class it named.
 */
package se.elnolia.cello.licensing.fropxy;

import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Singleton proxy towards the licensing FRO process (LicensingConst.OSA_LIC_PROC): sends the
 * Licensing MO's requests over the session and returns their confirms.
 */
public class OsaLicMgmntProxy extends FroProxy {
    private static final String PROTOCOL_VERSION = "R1A";

    /**
     * Created lazily by instance(), which is synchronized so that concurrent first calls get one
     * object.
     */
    private static OsaLicMgmntProxy instance = null;
    private PVSession session = null;

    private OsaLicMgmntProxy() {
    }

    public static synchronized OsaLicMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaLicMgmntProxy();
        }
        return instance;
    }

    /**
     * Creates the session towards the licensing process on the first call; later calls keep it.
     */
    public void subscribeService() {
        if (session == null) {
            session = new PVSession(LicensingConst.OSA_LIC_PROC, PROTOCOL_VERSION, PROTOCOL_VERSION,
                    PROTOCOL_VERSION, "Licensing", LicensingSigNo.FRO_TYPE_LIC);
        }
    }

    /**
     * Sends OSA_LIC3_FILE_UPDATE_REQ: the licence key file is fetched from ipAddress/filePath with
     * userId and password.
     */
    public OsaLicFileUpdateCfm sendOsaLic3FileUpdateReq(String userId, String password, String ipAddress,
            String filePath) throws FroNotAccessibleException {
        OsaLic3FileUpdateReq sig = new OsaLic3FileUpdateReq(userId, password, ipAddress, filePath);
        // The confirm class passed here must match the cast on the result; every other send method
        // follows the same pattern.
        return (OsaLicFileUpdateCfm) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), sig,
                OsaLicFileUpdateCfm.class);
    }

    /** Sends OSA_LIC_EMERGENCY_STATE_REQ and returns the confirm's result. */
    public int sendOsaLicEmergencyStateReq() throws FroNotAccessibleException {
        // The request carries no payload, so an empty signal holding just the signal number is
        // enough; the view and finger print requests are built the same way.
        FroEmptySignal sig = new FroEmptySignal(LicensingSigNo.OSA_LIC_EMERGENCY_STATE_REQ);
        // Unlike the other sends, this returns only the confirm's result code, so callers never
        // see the confirm object itself.
        return ((OsaLicEmergencyStateCfm) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), sig,
                OsaLicEmergencyStateCfm.class)).getResult();
    }

    /** Sends OSA_LIC7_EMERGENCY_STATE_VIEW_REQ. */
    public OsaLic7EmergencyStateViewCfm sendOsaLic7EmergencyStateViewReq() throws FroNotAccessibleException {
        FroEmptySignal sig = new FroEmptySignal(LicensingSigNo.OSA_LIC7_EMERGENCY_STATE_VIEW_REQ);
        return (OsaLic7EmergencyStateViewCfm) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(),
                sig, OsaLic7EmergencyStateViewCfm.class);
    }

    /** Sends OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_REQ. */
    public OsaLicIntegrationUnlockStateViewCfm sendOsaLicIntegrationUnlockStateViewReq()
            throws FroNotAccessibleException {
        FroEmptySignal sig = new FroEmptySignal(LicensingSigNo.OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_REQ);
        return (OsaLicIntegrationUnlockStateViewCfm) SignalHelper.sendAndReceive(
                session.obtainSession().getFroProcess(), sig, OsaLicIntegrationUnlockStateViewCfm.class);
    }

    /** Sends OSA_LIC2_FINGER_PRINT_REQ. */
    public OsaLic2FingerPrintCfm sendOsaLic2FingerPrintReq() throws FroNotAccessibleException {
        FroEmptySignal sig = new FroEmptySignal(LicensingSigNo.OSA_LIC2_FINGER_PRINT_REQ);
        return (OsaLic2FingerPrintCfm) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), sig,
                OsaLic2FingerPrintCfm.class);
    }
}
