/*
 * Keeps one protocol-version session per FRO service and negotiates it over OSE signals. A
 * NameServerWrapper built in the constructor looks up the service's process and calls serviceAdded
 * and serviceRemoved. serviceAdded and obtainSession both lead to pvNegotiate. pvNegotiate sends
 * an initiate request with the first three supported PVs, waits for the confirm, and maps its
 * result to one of four states. A confirmed or suspended answer stores the client id from the
 * reply and sends a subscribe request. obtainSession hands out the shared PVSessionObject only
 * when confirmed, and retries negotiation while there is no session.
 */
package se.elnolia.cello.session;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import java.util.ArrayList;

import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Used to negotiate protocol version between CMA and FRO. It is also
 * used to keep PV-related information.
 * There is one PVSession instance per service.
 */
public class PVSession implements ServiceSubscriber {

    /**
     * Allows up to 6 negotiation attempts, each able to wait 5 s for a reply and then sleep 10 s.
     * A caller of obtainSession can therefore block for about 90 s before it fails.
     */
    private static final int RETRYCOUNTER = 6;
    private static final int RETRYTIMER = 10000; // 10 seconds

    private static final int TRACEGROUP = 5;

    // Signal revisions
    private static final int SIGREV_1 = 1;

    /**
     * This is sent as the request revision. It is also the lowest confirm revision accepted; a
     * lower one sets SESSION_REJ.
     */
    private static final int SIGREV_2 = 2;

    // Fro types.
    private int froType;

    // States.
    private static final int SESSION_REJ = 3;

    private static final int NO_SESSION = 0;

    private static final int SESSION_CFM = 1;

    private static final int SESSION_SUS = 2;

    // Timeout values.
    private static final int RECEIVE_TIMEOUT = 5000; // ms

    /**
     * Volatile because obtainSession, reTryPvNegotiation and serviceRemoved read or write it
     * without holding the lock that serviceAdded and pvNegotiate hold.
     */
    private volatile int sessionState;

    private String serviceName = "";

    private String moType = ""; // subMoType.

    /**
     * Order matters: only indexes 0 to 2 are sent, and pushPvToFront reorders this array in place.
     */
    private String[] supportedPvs = null;

    /**
     * A single instance lives for the whole session and is returned by obtainSession. Callers
     * therefore see later changes to its process, client id and PV.
     */
    private PVSessionObject pvSessionObject;

    private NameServerWrapper nameServerWrapper = null;

    /**
     * Its setters are private, so only PVSession can change it; outside code can only read.
     */
    public static class PVSessionObject {
        private int clientId;

        private OseProcess froProcess;

        private String protocolVersion;

        private PVSessionObject() {
        }

        private void setFroProcess(OseProcess oseProcess) {
            froProcess = oseProcess;
        }

        private void setClientId(int clientId) {
            this.clientId = clientId;
        }

        public int getClientId() {
            return clientId;
        }

        public OseProcess getFroProcess() {
            return froProcess;
        }

        private void setProtocolVersion(String pv) {
            protocolVersion = pv;
        }

        public String getProtocolVersion() {
            return protocolVersion;
        }
    }

    /**
     * Convenience constructor taking exactly 3 PVs as strings.
     * New code should use {@link #PVSession(String, String[], String, int)}.
     */
    public PVSession(String serviceName, String supportedPv1, String supportedPv2,
            String supportedPv3, String moType, int froType) {

        // Null arguments are kept in the array as they are; padding only adds missing entries.
        this(serviceName, new String[] { supportedPv1, supportedPv2, supportedPv3 }, moType,
                froType);
    }

    public PVSession(String serviceName, String[] supportedPvs, String moType, int fro_type) {
        // versions must be non-null, or reading its length throws.
        this.supportedPvs = this.padVersions(supportedPvs);
        this.serviceName = serviceName;
        this.moType = moType;
        froType = fro_type;

        this.sessionState = NO_SESSION;
        pvSessionObject = new PVSessionObject();
        // The name server may call serviceAdded (synchronized) at once, from its own thread; it
        // waits here until the wrapper it looks up through is set.
        synchronized (this) {
            nameServerWrapper = new NameServerWrapper(serviceName, this);
        }
    }

    /*
     * Always ensure that we have 3 protocol versions.
     * Whenever the supplied versions list has fewer than 3 items, pad it out
     * with empty strings.
     */
    private String[] padVersions(String[] versions) {
        // For example, {"A","B"} becomes {"A","B",""}. An array of 3 or more is returned as is,
        // not copied, so pushPvToFront later reorders the caller's own array.
        if (versions.length < 3) {
            ArrayList paddedVersions = new ArrayList(3);

            // add the old values
            int i;
            for (i = 0; i < versions.length; i++) {
                paddedVersions.add(versions[i]);
            }
            // pad with empty strings
            while (i < 3) {
                paddedVersions.add("");
                i++;
            }
            return (String[]) paddedVersions.toArray(new String[3]);
        }
        // already has 3 or more items
        return versions;
    }

    // Callback method for NameServer.
    public synchronized void serviceAdded() {
        // Runs under the object lock, so it cannot overlap pvNegotiate or the end of the
        // constructor.
        try {
            MessageLog.trace(TRACEGROUP, this.getClass(),
                    "serviceAdded(), sessionState = " + this.sessionState
                            + ", this.serviceName = " + this.serviceName);

            // The callback carries no process, so the current one is looked up again here.
            OseProcess currentFroProcess = nameServerWrapper.lookup();
            MessageLog.trace(TRACEGROUP, this.getClass(),
                    "serviceAdded(): currentFroProcess=" + currentFroProcess);

            // With no process there is nothing to negotiate with; a later obtainSession or
            // serviceAdded retries.
            if (currentFroProcess == null) {
                this.sessionState = NO_SESSION;
                return;
            }

            // First time protocol version negotiation, without any cello fro restart.
            // Check if this process is registered in nameserver.
            if (this.sessionState == NO_SESSION) {
                MessageLog.trace(TRACEGROUP, this.getClass(),
                        "serviceAdded(): this.sessionState == NO_SESSION");
                this.pvSessionObject.setFroProcess(currentFroProcess);
                this.pvNegotiate();
            } else if (this.sessionState == SESSION_REJ) {
                MessageLog.trace(TRACEGROUP, this.getClass(),
                        "serviceAdded(): this.sessionState == SESSION_REJ");
                this.pvSessionObject.setFroProcess(currentFroProcess);
                // The state must be reset first, because pvNegotiate does nothing unless the state
                // is NO_SESSION.
                this.sessionState = NO_SESSION;
                this.pvNegotiate();
            } else { // session established but seems to have lost it.
                // This branch covers SESSION_CFM and SESSION_SUS. The state is reset first so the
                // pvNegotiate below runs.
                this.sessionState = NO_SESSION;

                // For the same process, the terminate request is sent with the old client id
                // before renegotiating. For a new process, only the stored process is replaced and
                // no terminate is sent.
                if (currentFroProcess.equals(this.pvSessionObject.getFroProcess())) {
                    // In this case the fro node has not restarted. Terminate the service
                    // and negotiate again.
                    this.sendMaoFroTerminateServiceReq();
                } else if (!currentFroProcess.equals(this.pvSessionObject.getFroProcess())) {
                    // Fro node has been restarted.
                    this.pvSessionObject.setFroProcess(currentFroProcess);
                }
                this.pvNegotiate();
            }
        } catch (RuntimeException rex) {
            // Runtime failures are logged and not passed back to the caller of the callback.
            MessageLog.traceError(getClass(), "serviceAdded() caught runtime exception!", rex);
        }
    }

    // Callback method for NameServer.
    public void serviceRemoved() {
        try {
            // Only the looked-up process decides the outcome. If it still equals the stored one,
            // state and process stay unchanged.
            OseProcess currentOseProcessForFRO = nameServerWrapper.lookup();

            if (currentOseProcessForFRO == null) {
                // Service is totally removed.
                MessageLog.trace(TRACEGROUP, this.getClass(), "serviceRemoved = " + serviceName
                        + " currentOseProcessForFRO == null");
                this.sessionState = NO_SESSION;
                pvSessionObject.setFroProcess(null);
            } else if (!currentOseProcessForFRO.equals(this.pvSessionObject.getFroProcess())) {
                // Not expected since we should always get serviceAdded() right aftr this one.
                MessageLog
                        .trace(
                                TRACEGROUP,
                                this.getClass(),
                                "serviceRemoved = "
                                        + serviceName
                                        + " currentOseProcessForFRO != this.pvSessionObject.getFroProcess()");
                this.sessionState = NO_SESSION;
                pvSessionObject.setFroProcess(null);
            }
        } catch (RuntimeException rex) {
            MessageLog.traceError(getClass(), "serviceRemoved() caught runtime exception!", rex);
        }
    }

    /**
     * SESSION_CFM returns the shared object. SESSION_REJ or SESSION_SUS throws at once. NO_SESSION
     * tries negotiation again before throwing.
     */
    public PVSessionObject obtainSession() throws FroNotAccessibleException {
        MessageLog.trace(TRACEGROUP, this.getClass(), "obtainSession() sessionState = "
                + sessionState + ", serviceName = " + serviceName + ", supported PVs = "
                + this.printSupportedPvs() + ", froType = " + this.froType);

        if (sessionState == SESSION_CFM) {
            MessageLog.trace(TRACEGROUP, this.getClass(),
                    "obtainSession() session available, serviceName = " + serviceName);
            return this.pvSessionObject;
        } else if (sessionState == SESSION_REJ || sessionState == SESSION_SUS) {
            throw new FroNotAccessibleException(moType, "Session rejected "
                    + "or suspended by FRO, " + serviceName);
        } else {
            if (sessionState == NO_SESSION) {
                // A retry that ends in SESSION_REJ or SESSION_SUS also gives false, so it falls
                // through to the "not available" exception.
                boolean pvAccepted = reTryPvNegotiation();
                if (pvAccepted) {
                    MessageLog.trace(TRACEGROUP, this.getClass(),
                            "obtainSession() session available ");
                    return this.pvSessionObject;
                }
            }
            throw new FroNotAccessibleException(moType,
                    "Session is not available, " + serviceName);
        }
    }

    private boolean reTryPvNegotiation() {
        int i = 0;
        // The loop stops as soon as any reply moves the state off NO_SESSION, or after 6 attempts.
        while (sessionState == NO_SESSION && i < RETRYCOUNTER) {
            try {
                pvNegotiate();
                // The sleep happens only while still without a session, including after the last
                // attempt, so a final failure costs another 10 s.
                if (sessionState == NO_SESSION) {
                    MessageLog.trace(TRACEGROUP, this.getClass(), serviceName
                            + " PV negotiation failed, waiting " + RETRYTIMER / 1000
                            + "Seconds in reTryPvNegotiation()");
                    // An interrupt ends the retries and keeps the thread's interrupt status.
                    Thread.sleep(RETRYTIMER);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            i++;
        }
        // Only a confirmed session counts as success.
        if (sessionState == SESSION_CFM) {
            return true;
        } else {
            return false;
        }
    }

    // Protocol version negotiation and creation of a session related info.
    private synchronized void pvNegotiate() {
        // Synchronized and reentrant, so the recursive call for a suspended reply and the calls
        // from serviceAdded do not block on themselves.
        MessageLog.trace(TRACEGROUP, this.getClass(),
                "pvNegotiate() starts for serviceName: " + this.serviceName);

        // In any other state the call has no effect, so callers must reset the state first to
        // force a new negotiation.
        if (sessionState == NO_SESSION) {
            OseProcess currentFroProcess = nameServerWrapper.lookup();
            if (currentFroProcess == null) {
                MessageLog.trace(TRACEGROUP, this.getClass(), "pvNegotiate(), serviceName: "
                        + this.serviceName + ", currentFroProcess is null!");
                return;
            }
            MessageLog.trace(TRACEGROUP, this.getClass(), "serviceName = " + this.serviceName
                    + ", pvNegotiate() setting fro process");
            // The process is refreshed here, so the request below goes to the one just looked up.
            pvSessionObject.setFroProcess(currentFroProcess);
            MessageLog.trace(TRACEGROUP, this.getClass(), "serviceName = " + this.serviceName
                    + ", pvNegotiate(): About to send FroInitiateServiceReq:");

            // Holds the lock for up to RECEIVE_TIMEOUT while waiting. A null reply leaves
            // NO_SESSION, so negotiation can be tried again.
            final MaoFroInitiateServiceCfm rspSig = this.sendMaoFroInitiateServiceReq(
                    this.supportedPvs[0], this.supportedPvs[1], this.supportedPvs[2]);
            // Check response.
            if (rspSig == null) {
                // Could be because the process receiving this signal is over.

                // Could also be that time out for getting the signal MaoFroInitiateServiceCfm is exceeded.
                // Make a new PV negotiation later on. ServiceSubscriber (NameServer) is
                // Still registered.
                MessageLog
                        .trace(
                                TRACEGROUP,
                                this.getClass(),
                                "No cfm signal sent back, the receiving process have terminated"
                                        + ", or signal MaoFroInitiateServiceCfm timed out."
                                        + "Fro serviceName " + this.serviceName);
            } else if (rspSig.getSignalRevision() < SIGREV_2) {

                MessageLog
                        .trace(
                                TRACEGROUP,
                                this.getClass(),
                                "Unknown signal revision received in CFM from FRO "
                                        + "\n signalRevision = " + rspSig.getSignalRevision()
                                        + "Fro serviceName " + serviceName);

                // A rejection ends retries until serviceAdded resets the state.
                this.sessionState = SESSION_REJ;
            } else {
                // result 1: confirmed
                if (rspSig.getResult() == 1) {

                    // attribute 14: preferred version
                    String preferedVersion = MaoFroAttributeHelper.getStringAttrValue(rspSig
                            .getAttributes(), 14);

                    // The PV the FRO chose must be one of ours; otherwise the confirm is treated
                    // as a rejection.
                    if (isSupportedPv(preferedVersion)) {

                        MessageLog
                                .trace(TRACEGROUP, getClass(),
                                        "pvNegotiate(): rspSig.getResult() == SessionConstants.MAOFRO_INIT_SERVICE_CFM");

                        // The client id must be set before subscribing, because the subscribe
                        // signal carries it.
                        this.setClientId(rspSig);
                        MessageLog.trace(TRACEGROUP, getClass(),
                                "pvNegotiate(): sendMaoFroNotifySubscribeReq2");
                        this.sendMaoFroNotifySubscribeReq2();

                        // The state is set before the PV is stored.
                        this.sessionState = SESSION_CFM;
                        pvSessionObject.setProtocolVersion(preferedVersion);

                    } else {
                        MessageLog
                                .traceError(
                                        getClass(),
                                        "Result is CFM but prefered PV is not supported.\n"
                                                + " Preferred Version = " + preferedVersion
                                                + "\n Supported: " + this.printSupportedPvs());
                        this.sessionState = SESSION_REJ;
                    }
                } else if (rspSig.getResult() == 2) { // suspended

                    String serverPV = MaoFroAttributeHelper.getStringAttrValue(rspSig
                            .getAttributes(), 14);
                    // Gives -1 if the server PV is not in the list, which leads to the suspended
                    // branch.
                    int pvIndex = this.indexOfPv(serverPV);

                    // only the first 3 PVs are sent, so move a later one to the front and retry
                    if (pvIndex > 2) {
                        // For example, {A,B,C,D} with the server PV D at index 3 becomes
                        // {D,A,B,C}. The state is still NO_SESSION, so the retry sends D, A and B.
                        this.pushPvToFront(pvIndex);
                        pvNegotiate();
                    } else {
                        MessageLog.trace(TRACEGROUP, this.getClass(), "Suspended "
                                + " service name = " + this.serviceName + "\n Server PV = "
                                + serverPV + "\n Supported = " + this.printSupportedPvs());

                        // A suspended session still gets a client id and a subscription, but
                        // obtainSession refuses it.
                        this.setClientId(rspSig);
                        this.sendMaoFroNotifySubscribeReq2();

                        this.sessionState = SESSION_SUS;
                    }

                } else if (rspSig.getResult() == 3) { // rejected
                    MessageLog.trace(TRACEGROUP, this.getClass(), "Rejected, service name = "
                            + this.serviceName);
                    this.sessionState = SESSION_REJ;
                } else {
                    MessageLog.traceError(this.getClass(),
                            " The result is neither of CFM, SUS or REJ. " + " service name = "
                                    + this.serviceName);
                    // Any unknown result code is handled like a rejection.
                    this.sessionState = SESSION_REJ;
                }
            }
        }
    }

    private boolean isSupportedPv(String version) {
        return (this.indexOfPv(version) >= 0);
    }

    /**
     * Linear search that returns the first match. version must be non-null because equals is
     * called on it.
     */
    private int indexOfPv(String version) {
        for (int i = 0; i < this.supportedPvs.length; i++) {
            if (version.equals(this.supportedPvs[i])) {
                return i;
            }
        }
        return -1;
    }

    private void pushPvToFront(int pvIndex) {
        final String version = this.supportedPvs[pvIndex];

        // Shifts entries 0 to pvIndex-1 up by one, then puts the saved version at index 0. Entries
        // after pvIndex keep their places.
        for (int i = pvIndex; i > 0; i--) {
            this.supportedPvs[i] = this.supportedPvs[i - 1];
        }
        this.supportedPvs[0] = version;
    }

    private String printSupportedPvs() {
        StringBuffer buffer = new StringBuffer();

        // For example, {"A","B",""} prints as "A, B, " because the empty entry still gets a
        // separator.
        for (int i = 0; i < this.supportedPvs.length; i++) {
            buffer.append(this.supportedPvs[i]);
            // add ", "
            if (i < this.supportedPvs.length - 1) {
                buffer.append(", ");
            }
        }
        return buffer.toString();
    }

    private MaoFroInitiateServiceCfm sendMaoFroInitiateServiceReq(String pv1, String pv2, String pv3) {

        // Build signal attributes (supported PV 1, 2 and 3).
        MaoFroAttributeStruct attributes[] = new MaoFroAttributeStruct[3];
        // The order follows supportedPvs[0..2] as passed by pvNegotiate, so pushPvToFront decides
        // which PVs are offered.
        attributes[0] = MaoFroAttributeHelper.makeStringAttr(10, pv1);
        attributes[1] = MaoFroAttributeHelper.makeStringAttr(11, pv2);
        attributes[2] = MaoFroAttributeHelper.makeStringAttr(18, pv3);

        // Send signal and receive response signal.
        MaoFroInitiateServiceReq reqSignal = new MaoFroInitiateServiceReq(SIGREV_2, this.froType,
                SIGREV_2, attributes);

        // The wait lasts up to RECEIVE_TIMEOUT, which is 5 s. A timeout or an unexpected signal
        // class returns null, which leaves the state NO_SESSION.
        Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(this.pvSessionObject
                .getFroProcess(), reqSignal,
                MaoFroInitiateServiceCfm.class, RECEIVE_TIMEOUT);

        // Handle whatever response we received
        if (rspSig == null) {
            MessageLog
                    .trace(
                            TRACEGROUP,
                            this.getClass(),
                            "serviceName " + this.serviceName
                                    + ", sendMaoFroInitiateServiceReq()"
                                    + " rspSig == null, " + "received time-out");
            return null;
        } else if (rspSig instanceof MaoFroInitiateServiceCfm) {
            // This is the only path that returns a reply; both other paths give null.
            return (MaoFroInitiateServiceCfm) rspSig;

        } else {
            // This should never happen.
            MessageLog.trace(TRACEGROUP, this.getClass(), "serviceName " + this.serviceName
                    + ", sendMaoFroInitiateServiceReq(), received "
                    + "rspSig = " + rspSig.getClass());
            return null;
        }
    }

    private void sendMaoFroNotifySubscribeReq2() {
        MessageLog
                .trace(TRACEGROUP, this.getClass(), "serviceName " + this.serviceName
                        + ", sendMaoFroNotifySubscribeReq2");

        // Uses the client id stored by setClientId, so it must be called after that.
        MaoFroNotifySubscribeReq2 reqSignal = new MaoFroNotifySubscribeReq2(SIGREV_1,
                this.pvSessionObject.getClientId(), this.froType);

        // Send signal to FRO with registered OseProcess.
        OseProcess thisOseProcess = PortManager.instance().getOseProcess();
        // This side's registered process is named as the sender of the subscribe signal.
        SignalHelper.sendWithSender(this.pvSessionObject.getFroProcess(), thisOseProcess,
                reqSignal);
    }

    private void sendMaoFroTerminateServiceReq() {
        MessageLog.trace(TRACEGROUP, this.getClass(), "serviceName " + this.serviceName
                + ", sendMaoFroTerminateServiceReq");

        // Takes the client id still stored from the previous session, since no new one has been
        // set yet.
        MaoFroTerminateServiceReq reqSignal = new MaoFroTerminateServiceReq(SIGREV_1,
                this.pvSessionObject.getClientId(), this.froType);

        // Sent without a sender and without waiting for a reply, unlike the initiate request.
        SignalHelper.send(this.pvSessionObject.getFroProcess(), reqSignal);
    }

    private void setClientId(MaoFroInitiateServiceCfm cfmSignal) {
        // attribute 16: service client id
        final int clientId = MaoFroAttributeHelper.getIntAttrValue(cfmSignal.getAttributes(),
                16);
        // This overwrites any earlier id. Later subscribe and terminate requests use this value.
        this.pvSessionObject.setClientId(clientId);
    }

}
