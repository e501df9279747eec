/*
 * Implements the Licensing managed object on two sources. userLabel, the two key file URLs and the
 * time of the last change live in transactional persistent MoData; the emergency state,
 * integration unlock state and fingerprint are asked of the licensing FRO through the proxy on
 * every read. The first constructor creates and commits new data in its own transaction, and the
 * second takes the attributes from recovered data. Persistent getters and setters go through
 * data.handleTransaction with the caller's coordinator first. FRO requests have their result
 * checked against the matching OK constant and fail with FroRequestFailedException otherwise.
 */
package se.elnolia.cello.licensing;

import java.text.SimpleDateFormat;
import java.util.Date;

import se.elnolia.cello.licensing.fropxy.LicensingConst;
import se.elnolia.cello.licensing.fropxy.OsaLic2FingerPrintCfm;
import se.elnolia.cello.licensing.fropxy.OsaLic7EmergencyStateViewCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicFileUpdateCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicIntegrationUnlockStateViewCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicMgmntProxy;
import se.elnolia.cello.licensing.mom.Licensing;
import se.elnolia.cello.licensing.mom.StructEmergencyInfo;
import se.elnolia.cello.licensing.mom.StructIntegrationUnlockInfo;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The single Licensing MO, ManagedElement=1,SystemFunctions=1,Licensing=1. userLabel and the
 * key file URLs are kept in persistent MoData; the emergency and integration unlock states and the
 * finger print are read from the licensing FRO, which also installs key files and sets the
 * emergency state.
 */
public class LicensingMoImpl extends ManagedObjectBase implements Licensing {

    /**
     * The only instance's id; getLicensingId always returns it.
     */
    private static final String LICENSING_ID_VALUE = "1";
    /**
     * Stored on new data by registerData.
     */
    private static final int MO_DATA_REVISION_LATEST = 1;

    private final OsaLicMgmntProxy proxy;
    /**
     * Set by registerData or by the recovery constructor. If registerData fails, it can stay null.
     */
    private MoData data = null;
    private StringAttribute userLabel;
    private StringAttribute licenseFileUrl;
    private StringAttribute licenseFileUrlIpv6;
    private StringAttribute lastLicensingPiChange;

    /** Creates the MO under SystemFunctions=1 with new persistent data. */
    LicensingMoImpl(OsaLicMgmntProxy proxy) throws MoNameAlreadyTakenException {
        // The parent is the MO returned by nextMo() of the SystemFunctions type, and the id is
        // always "1", so creating a second instance raises MoNameAlreadyTakenException.
        super(MoRepository.instance().lookupType("SystemFunctions").nextMo(), TYPE_NAME, LICENSING_ID_VALUE, null);
        this.proxy = proxy;
        registerData();
    }

    /** Recovers the MO from its stored data. */
    LicensingMoImpl(MoData data, OsaLicMgmntProxy proxy) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.proxy = proxy;
        this.data = data;
        // The casts expect the stored data to hold these four names as StringAttribute.
        userLabel = (StringAttribute) data.getAttribute(USER_LABEL);
        licenseFileUrl = (StringAttribute) data.getAttribute(LICENSE_FILE_URL);
        licenseFileUrlIpv6 = (StringAttribute) data.getAttribute(LICENSE_FILE_URL_IPV6);
        lastLicensingPiChange = (StringAttribute) data.getAttribute(LAST_LICENSING_PI_CHANGE);
    }

    private void registerData() {
        try {
            // A transaction of the registration's own, created with the value 3600 and committed
            // before the method returns.
            Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            Coordinator transaction = control.getCoordinator();
            data = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, transaction);
            // New data starts with the default user label and empty strings for both URLs and the
            // change time.
            userLabel = new StringAttribute(USER_LABEL, true, USER_LABEL_DEFAULT);
            licenseFileUrl = new StringAttribute(LICENSE_FILE_URL, true, "");
            licenseFileUrlIpv6 = new StringAttribute(LICENSE_FILE_URL_IPV6, true, "");
            lastLicensingPiChange = new StringAttribute(LAST_LICENSING_PI_CHANGE, true, "");
            data.registerPersistentAttr(userLabel);
            data.registerPersistentAttr(licenseFileUrl);
            data.registerPersistentAttr(licenseFileUrlIpv6);
            data.registerPersistentAttr(lastLicensingPiChange);
            data.setRevision(MO_DATA_REVISION_LATEST);
            // Takes write access for the new transaction before the commit, so the registered
            // attributes are written with it.
            data.handleTransaction(transaction, MoData.WRITE_ACCESS);
            control.getTerminator().commit();
        } catch (Exception e) {
            MessageLog.traceError(getClass(), "start of Licensing failed", e);
        }
    }

    public String getType() {
        return TYPE_NAME;
    }

    public String getLicensingId(Coordinator c) throws MoAccessException {
        return LICENSING_ID_VALUE;
    }

    public void delete(Coordinator c) throws MoAccessException {
        // The MO can never be deleted; every call throws.
        throw new UndeletableMoException(this);
    }

    public String getUserLabel(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return userLabel.getValue(c);
    }

    public void setUserLabel(String newValue, Coordinator c) throws MoAccessException {
        // The length is checked before write access is taken, so a rejected value leaves the data
        // untouched.
        MoGenUtil.checkStringWithLength(newValue, USER_LABEL, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH, TYPE_NAME);
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        userLabel.setValue(newValue);
    }

    public String getLicenseFileUrl(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return licenseFileUrl.getValue(c);
    }

    public String getLicenseFileUrlIpv6(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return licenseFileUrlIpv6.getValue(c);
    }

    public String getLastLicensingPiChange(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return lastLicensingPiChange.getValue(c);
    }

    public Struct getEmergencyStateInfo(Coordinator c) throws MoAccessException {
        // Reads straight from the FRO on each call; the coordinator is not used and nothing is
        // stored.
        OsaLic7EmergencyStateViewCfm cfm = proxy.sendOsaLic7EmergencyStateViewReq();
        check(cfm.getResult(), LicensingConst.OSA_LIC_EMERGENCY_STATE_VIEW_OK, EMERGENCY_STATE_INFO);
        return StructEmergencyInfo.createStruct(cfm.getState(), cfm.getTime(), cfm.getExpiryTime());
    }

    public Struct getIntegrationUnlockStateInfo(Coordinator c) throws MoAccessException {
        OsaLicIntegrationUnlockStateViewCfm cfm = proxy.sendOsaLicIntegrationUnlockStateViewReq();
        check(cfm.getResult(), LicensingConst.OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_OK, INTEGRATION_UNLOCK_STATE_INFO);
        return StructIntegrationUnlockInfo.createStruct(cfm.getState(), cfm.getRemainingTime(), cfm.getExpiryTime());
    }

    public String getFingerprint(Coordinator c) throws MoAccessException {
        OsaLic2FingerPrintCfm cfm = proxy.sendOsaLic2FingerPrintReq();
        check(cfm.getResult(), LicensingConst.OSA_LIC_GET_FINGER_PRINT_OK, FINGERPRINT);
        return cfm.getFingerprint();
    }

    /**
     * Has the licensing FRO fetch and install the key file ipAddress/filePath (user id, password,
     * address, path: the operator's order). Once installed, the file's URL is kept (in
     * licenseFileUrlIpv6 for an IPv6 address) with the time of the change.
     */
    public void actionUpdateLicenseKeyFile(String userId, String password, String ipAddress, String filePath,
            Coordinator c) throws MoAccessException {
        // Write access is taken before the FRO is asked, and the attributes are set only after a
        // successful install. A refused install throws with the FRO's additional info and result,
        // and changes no attribute.
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        OsaLicFileUpdateCfm cfm = proxy.sendOsaLic3FileUpdateReq(userId, password, ipAddress, filePath);
        if (cfm.getResult() != LicensingConst.OSA_LIC_LKF_INSTALL_OK) {
            throw new FroRequestFailedException(TYPE_NAME, "updateLicenseKeyFile", cfm.getAdditionalInfo(), cfm.getResult());
        }
        // Makes sure one slash separates address and path: "lic/k.xml" becomes "/lic/k.xml", and
        // "/lic/k.xml" stays as it is.
        String path = filePath.startsWith("/") ? filePath : "/" + filePath;
        if (Ipv6Address.isIpv6(ipAddress)) {
            licenseFileUrlIpv6.setValue("ftp://[" + ipAddress + "]" + path);
        } else {
            licenseFileUrl.setValue("ftp://" + ipAddress + path);
        }
        // Local time of this JVM in 24-hour form, year-month-day then hours:minutes:seconds.
        lastLicensingPiChange.setValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    public void actionSetEmergencyState(Coordinator c) throws MoAccessException {
        // The request returns its result code directly. Any value other than
        // OSA_LIC_EMERGENCY_STATE_OK throws.
        check(proxy.sendOsaLicEmergencyStateReq(), LicensingConst.OSA_LIC_EMERGENCY_STATE_OK, "setEmergencyState");
    }

    /** A result other than ok fails the request. */
    private static void check(int result, int ok, String request) throws FroRequestFailedException {
        // For example, a result of 5 against an OK value of 0 logs "Licensing FRO refused
        // fingerprint: result 5" at info level, then throws with "refused" and the code 5.
        if (result != ok) {
            MessageLog.info(LicensingMoImpl.class, "Licensing FRO refused " + request + ": result " + result);
            throw new FroRequestFailedException(TYPE_NAME, request, "refused", result);
        }
    }
}
