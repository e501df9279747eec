/*
 * Gives the upgrade code one shared proxy for configuration version (CV) requests to the OSA CV
 * FRO. Each send method packs its string arguments into fixed-size byte arrays and builds a
 * request signal. It then waits synchronously for the matching response through
 * SignalHelper.sendAndReceive, using the FRO process that the PVSession provides. Most methods
 * return only the integer result code, or -1 when no answer comes or it cannot be read, and
 * getResultMsg turns such codes into text. The list and armament requests return the whole
 * response and throw FroNotAccessibleException instead.
 */
package se.elnolia.cello.su.froproxy.cv;

import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.session.ServiceSubscriber;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Proxy towards the OSA configuration version management FRO, OSA_CV_SERVICE_NAME. Requests are
 * sent as signals to the FRO process that the PVSession resolves and answered in the same call.
 */
public class OsaCVMgmntProxy extends FroProxy implements ServiceSubscriber, OsaCvMgmntProxyAccess {

    /**
     * The same service name is used for the name server subscription and for the PVSession, and it
     * is given in FroNotAccessibleException messages.
     */
    private static final String OSA_CV_PROC_NAME = "OSA_CV_SERVICE_NAME";

    /** Size of the fixed-length string fields of the CV signals. */
    public static final int CV_MAX_STRING_SIZE = 256;

    /** Timeout when waiting for the answer of a short request (delete, list, copy, rollback list). */
    private static final int CV_REQUEST_TIMEOUT = 5 * 60000;

    /**
     * Indexed by result code. Empty entries are codes with no text of their own, and getResultMsg
     * shows them as a number.
     */
    private static final String[] RESULT_MESSAGES = { "OK", "", "file system error", "", "LLP error", "",
            "the CV does not exist", "", "a CV with that name exists", "", "the maximum number of CVs would be exceeded", "", "insufficient disk space" };

    /**
     * Created lazily by instance(), which is synchronized so that two threads cannot create two
     * proxies.
     */
    private static OsaCVMgmntProxy instance = null;

    private PVSession session = null;

    private NameServerWrapper nameServerWrapper = null;

    public static synchronized OsaCVMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaCVMgmntProxy();
        }
        return instance;
    }

    private OsaCVMgmntProxy() {
        subscribeService();
    }

    public void subscribeService() {
        nameServerWrapper = new NameServerWrapper(OSA_CV_PROC_NAME, this);
        // Every request later asks this session for the FRO process, so the session must exist
        // before any send method runs. The constructor ensures this by calling subscribeService.
        session = new PVSession(OSA_CV_PROC_NAME, "R1A", "R1A", "R1A", "cv", 1552);
    }

    public void signalReceived(final InSignal theSignal) {
    }

    public void serviceAdded(final String theServiceName) {
    }

    public void serviceAdded() {
    }

    /**
     * Only service removal is passed on to FroProxy, with the service name. The other subscriber
     * callbacks do nothing.
     */
    public void serviceRemoved() {
        super.serviceRemoved(OSA_CV_PROC_NAME);
    }

    public String getResultMsg(int aResult) {
        // Example: 6 gives "the CV does not exist". 1 has an empty entry and gives "result code
        // 1". 13 is past the end of the table and also gives a number. -1 from request gives the
        // "no answer" text.
        if (aResult >= 0 && aResult < RESULT_MESSAGES.length && RESULT_MESSAGES[aResult].length() > 0) {
            return RESULT_MESSAGES[aResult];
        }
        return aResult == -1 ? "no answer from the CV FRO" : "result code " + aResult;
    }

    public int sendOsaCvCopyFilesFromCvReq(String aCV_Name, String aToDirectory) {
        return request(new OsaCvCopyFilesFromCvReq(bytes(aCV_Name), bytes(aToDirectory)), OsaCvCopyFilesFromCvRsp.class,
                CV_REQUEST_TIMEOUT);
    }

    public int sendOsaCvCreateCvReq(String aCV_Name, String anIdentity, int aType, String anUpgradePackageId,
            String anOperatorName, String aComment, Collection aFilePaths, int aTimeout) {
        // A null collection gives an empty path array, and the iterator is fetched only when there
        // are paths, so a null collection is never dereferenced. For example, two paths fill
        // paths[0] and paths[1] in iteration order.
        byte[][] paths = new byte[aFilePaths == null ? 0 : aFilePaths.size()][];
        int i = 0;
        for (Iterator it = paths.length == 0 ? null : aFilePaths.iterator(); it != null && it.hasNext(); i++) {
            paths[i] = bytes((String) it.next());
        }
        // Unlike the short requests, create and set startable take their timeout from the caller
        // instead of CV_REQUEST_TIMEOUT (300000).
        return request(new OsaCvCreateCvReq(bytes(aCV_Name), bytes(anIdentity), aType, bytes(anUpgradePackageId),
                bytes(anOperatorName), bytes(aComment), paths), OsaCvCreateCvRsp.class, aTimeout);
    }

    public int sendOsaCvDeleteCvReq(String aCV_Name) {
        return request(new OsaCvDeleteCvReq(bytes(aCV_Name)), OsaCvDeleteCvRsp.class, CV_REQUEST_TIMEOUT);
    }

    public int sendOsaCvSetStartableReq(String aCV_Name, int aTimeout) {
        return request(new OsaCvSetStartableReq(bytes(aCV_Name)), OsaCvSetStartableRsp.class, aTimeout);
    }

    public int sendOsaCvRollbackListReq(int anOperation, String aCV_Name) {
        return request(new OsaCvRollbackListReq(anOperation, bytes(aCV_Name)), OsaCvRollbackListRsp.class,
                CV_REQUEST_TIMEOUT);
    }

    public int sendOsaCvCapacityReq(int aNumberOfCVs) {
        return request(new OsaCvCapacityReq(aNumberOfCVs), OsaCvCapacityRsp.class, CV_REQUEST_TIMEOUT);
    }

    public OsaCvListRsp sendOsaCvListReq() throws FroNotAccessibleException {
        // A null response means no answer arrived, and it is turned into
        // FroNotAccessibleException. A FroNotAccessibleException from obtaining the session
        // propagates here instead of being caught.
        OsaCvListRsp rsp = (OsaCvListRsp) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(),
                new OsaCvListReq(), OsaCvListRsp.class, CV_REQUEST_TIMEOUT);
        if (rsp == null) {
            throw new FroNotAccessibleException(OSA_CV_PROC_NAME);
        }
        return rsp;
    }

    public OsaCvArmamentRsp sendOsaCvArmamentReq(String aCV_Name) throws FroNotAccessibleException {
        // Handled the same way as the list request: the caller gets the full response or an
        // exception, never a null.
        OsaCvArmamentRsp rsp = (OsaCvArmamentRsp) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(),
                new OsaCvArmamentReq(bytes(aCV_Name)), OsaCvArmamentRsp.class, CV_REQUEST_TIMEOUT);
        if (rsp == null) {
            throw new FroNotAccessibleException(OSA_CV_PROC_NAME);
        }
        return rsp;
    }

    /** Sends the request and gives the result code of the answer, -1 when there is none. */
    private int request(Signal aRequest, Class aResponseClass, int aTimeout) {
        try {
            Signal rsp = SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), aRequest, aResponseClass,
                    aTimeout);
            if (rsp != null) {
                // The response class is read by reflection, so it must have a public getResult
                // method that returns an int. If it does not, or if the call fails, the general
                // catch logs the problem and -1 is returned.
                return ((Integer) aResponseClass.getMethod("getResult").invoke(rsp)).intValue();
            }
        } catch (FroNotAccessibleException e) {
            Trace.error(getClass(), "request(Signal, Class, int)", "The CV FRO is not accessible.", e);
        } catch (Exception e) {
            Trace.error(getClass(), "request(Signal, Class, int)", "Could not read the answer of the CV FRO.", e);
        }
        // -1 covers no answer, an inaccessible FRO and an unreadable answer alike, so callers
        // cannot tell these cases apart from the code.
        return -1;
    }

    private static byte[] bytes(String aValue) {
        // Null becomes an empty string, so every string field is sent. Each is converted with
        // CV_MAX_STRING_SIZE (256) as the field size.
        return MaoFroTypeConverter.string2byteArray(aValue == null ? "" : aValue, CV_MAX_STRING_SIZE);
    }
}
