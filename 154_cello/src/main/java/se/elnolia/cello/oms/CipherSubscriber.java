/*
 * Keeps the single record of which TLS cipher suites and protocols are enabled, as reported by a
 * CipherMgr that init creates and registers this object with. Received lists are checked token by
 * token against the last supported lists stored here, and each evaluation compares the result with
 * the previous one to tell whether anything changed. Manager notifications run that check and
 * restart the ORB only when security is activated and a list changed. The getters run the same
 * check on the manager's current value but only return the result. Until init has run, cipherMgr
 * is null, so the getters return cached values and the send methods only log.
 */
package se.elnolia.cello.oms;

import java.util.StringTokenizer;

import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.security.cipher.CipherListener;
import se.elnolia.security.cipher.CipherMgr;
import se.elnolia.security.cipher.CipherMgrFactory;

public class CipherSubscriber implements CipherListener {

    /**
     * Last accepted cipher string, compared with newEnabledCiphers after each evaluation and then
     * overwritten by it; the change check treats the initial "" the same as "DEFAULT".
     */
    private String oldEnabledCiphers = "";

    /**
     * Returned by getEnabledCiphers: either "DEFAULT", a validated list, or the earlier value kept
     * when a received list fails validation.
     */
    private String newEnabledCiphers = "";

    /**
     * Null until init runs; every get and send method checks it before use.
     */
    private CipherMgr cipherMgr = null;

    /**
     * Comma-separated reference set for validating received ciphers; each get call and each
     * subscribe call replaces it.
     */
    private String supportedCiphers = "";

    /**
     * The protocol fields mirror the cipher fields, except that accepted protocol lists are stored
     * with "TLSv1.0" renamed to "TLSv1".
     */
    private String oldEnabledProtocols = "";

    private String newEnabledProtocols = "";

    private String supportedProtocols = "";

    /**
     * Created eagerly, and the private constructor allows no other instance, so every caller
     * shares the state above.
     */
    private static CipherSubscriber instance = new CipherSubscriber();

    /**
     * Trace group passed to every MessageLog.trace call in this class.
     */
    private static final int TRACE_GROUP = 5;

    public static CipherSubscriber getInstance() {
        return instance;
    }

    private CipherSubscriber() {
    }

    /**
     * Stores the caller's supported list first, so the manager's current enabled list is validated
     * against it; the change flag is discarded here, so no ORB restart comes from this path.
     */
    public String getEnabledCiphers(String supportedCiphersReceived) {

        if (cipherMgr != null) {
            this.supportedCiphers = supportedCiphersReceived;
            areEnabledCiphersChanged(cipherMgr.getEnabledCiphers());
        } else {
            MessageLog.info(this.getClass(),
                    "CipherMgr is not created. Not able to send GetReq.");
        }

        return newEnabledCiphers;
    }

    /**
     * Works like getEnabledCiphers but for protocols; the returned string has "TLSv1.0" already
     * mapped to "TLSv1".
     */
    public String getEnabledProtocols(String supportedProtocolsReceived) {
        if (cipherMgr != null) {
            this.supportedProtocols = supportedProtocolsReceived;
            areEnabledProtocolsChanged(cipherMgr.getEnabledProtocols());
        } else {
            MessageLog.info(this.getClass(),
                    "CipherMgr is not created. Not able to send GetReq.");
        }
        return newEnabledProtocols;
    }

    public void sendIpomCsucjiTlsSubscribeReq2(int tlsEffect, int tlsAuth,
            String cipherSuites, String protocols) {
        // Both supported lists are stored before the null check, so later validation uses them
        // even if the manager does not exist yet.
        this.supportedCiphers = cipherSuites;
        this.supportedProtocols = protocols;
        if (cipherMgr != null) {
            cipherMgr.sendIpomCsucjiTlsSubscribeReq2(tlsEffect, tlsAuth,
                    cipherSuites, protocols);
        } else {
            MessageLog
                    .info(this.getClass(),
                            "CipherMgr is not created. Not able to send SubscribeReq.");
        }
    }

    public void sendIpomCsucjiTlsSubscribeReq(String supportedCiphersReceived) {
        // Only the cipher list is stored; supportedProtocols keeps its earlier value.
        this.supportedCiphers = supportedCiphersReceived;
        if (cipherMgr != null) {
            cipherMgr.sendIpomCsucjiTlsSubscribeReq(supportedCiphersReceived);
        } else {
            MessageLog
                    .info(this.getClass(),
                            "CipherMgr is not created. Not able to send SubscribeReq.");
        }
    }

    /**
     * Sets newEnabledCiphers and returns whether it differs from the previous value. For example,
     * old "A,B" and received "DEFAULT" gives new "DEFAULT" and true. Received "X" with supported
     * "A,B" fails validation, leaves new at "A,B" and returns false.
     */
    private boolean areEnabledCiphersChanged(String newCiphersReceived) {

        boolean isChanged = false;

        // The else branch is taken only when both the received and the old value are "DEFAULT" or
        // empty, so switching from one of these to the other is not counted as a change.
        if (((!newCiphersReceived.equals("DEFAULT") && !newCiphersReceived
                .equals("")) || (!oldEnabledCiphers.equals("DEFAULT") && !oldEnabledCiphers
                .equals("")))) {

            if (newCiphersReceived.equals("DEFAULT")) {
                newEnabledCiphers = "DEFAULT";
                MessageLog.trace(TRACE_GROUP, this.getClass(),
                        "Received DEFAULT. Changed. Supported Ciphers should be used.");
            } else {
                // When the check fails, newEnabledCiphers keeps its earlier value, so the
                // comparison below sees no change.
                if (!areEnabledSubsetOfSupportedCiphers(newCiphersReceived,
                        supportedCiphers)) {
                    MessageLog.info(this.getClass(),
                            "Received Enabled Ciphers: " + newCiphersReceived
                                    + " are not in subset of Supported Ciphers: "
                                    + supportedCiphers
                                    + ". Old Ciphers should be unchanged: "
                                    + newEnabledCiphers + ".");
                } else {
                    newEnabledCiphers = newCiphersReceived;
                }
            }

        } else {
            // Setting old and new to the same value here means this branch always returns false.
            oldEnabledCiphers = "DEFAULT";
            newEnabledCiphers = "DEFAULT";
            MessageLog
                    .trace(TRACE_GROUP, this.getClass(), "Received DEFAULT. "
                            + "Nothing changed. Supported Ciphers should be used.");
        }

        if (!newEnabledCiphers.equals(oldEnabledCiphers)) {
            isChanged = true;
        }

        // The value is committed before returning, so calling again with the same input reports no
        // change.
        oldEnabledCiphers = newEnabledCiphers;
        return isChanged;
    }

    private boolean areEnabledProtocolsChanged(String newProtocolsReceived) {

        boolean isChanged = false;
        String actualEnabledProtocol = "";
        int prot = 0;
        // For example, "TLSv1.0,TLSv1.2" becomes "TLSv1,TLSv1.2". Empty tokens are skipped by
        // StringTokenizer.
        StringTokenizer nextProtocol = new StringTokenizer(
                newProtocolsReceived, ",");

        // "TLSv1.0" is mapped to the name "TLSv1"
        while (nextProtocol.hasMoreTokens()) {
            if (prot != 0) {
                actualEnabledProtocol = actualEnabledProtocol + ",";
            }
            String protocol = nextProtocol.nextToken();
            if (protocol.equals("TLSv1.0")) {
                protocol = "TLSv1";
            }
            actualEnabledProtocol = actualEnabledProtocol + protocol;
            prot = prot + 1;
        }

        // The DEFAULT and empty tests use the raw received string, while validation and the stored
        // value use the renamed list built above.
        if (((!newProtocolsReceived.equals("DEFAULT") && !newProtocolsReceived
                .equals("")) || (!oldEnabledProtocols.equals("DEFAULT") && !oldEnabledProtocols
                .equals("")))) {

            if (newProtocolsReceived.equals("DEFAULT")) {
                newEnabledProtocols = "DEFAULT";
                MessageLog
                        .trace(TRACE_GROUP, this.getClass(), "Received DEFAULT. "
                                + "Changed. Supported protocols should be used.");
            } else {
                if (!areEnabledSubsetOfSupportedProtocols(
                        actualEnabledProtocol, supportedProtocols)) {
                    MessageLog
                            .info(this.getClass(),
                                    "Received Enabled protocols: " + newProtocolsReceived
                                    + " are not in subset of Supported protocols: "
                                    + supportedProtocols
                                    + ". Old protocols should be unchanged: "
                                    + newEnabledProtocols + ".");
                } else {
                    newEnabledProtocols = actualEnabledProtocol;
                }
            }

        } else {
            oldEnabledProtocols = "DEFAULT";
            newEnabledProtocols = "DEFAULT";
            MessageLog
                    .trace(TRACE_GROUP, this.getClass(), "Received DEFAULT. "
                            + "Nothing changed. Supported protocols should be used.");
        }

        if (!newEnabledProtocols.equals(oldEnabledProtocols)) {
            isChanged = true;
        }
        oldEnabledProtocols = newEnabledProtocols;
        return isChanged;

    }

    private boolean areEnabledSubsetOfSupportedCiphers(String enabledCiphers,

    String supportedCiphersReceived) {

        // An empty enabled list passes, because the loop never runs. An empty supported list fails
        // for any enabled token. Matching is exact and case-sensitive.
        boolean isSubset = true;

        StringTokenizer nextEnabledCipher = new StringTokenizer(enabledCiphers,
                ",");
        while (nextEnabledCipher.hasMoreTokens()) {
            boolean found = false;

            // The supported list is tokenized again for each enabled token, because a
            // StringTokenizer cannot be rewound.
            StringTokenizer nextSupportedCipher = new StringTokenizer(
                    supportedCiphersReceived, ",");
            String enabledCipher = nextEnabledCipher.nextToken();
            while (nextSupportedCipher.hasMoreTokens()) {

                String supportedCipher = nextSupportedCipher.nextToken();

                MessageLog.trace(TRACE_GROUP, this.getClass(),
                        "Comparing enabledCipher: " + enabledCipher
                                + " with supportedCipher: " + supportedCipher
                                + ".");
                if (enabledCipher.equals(supportedCipher)) {
                    MessageLog.trace(TRACE_GROUP, this.getClass(),
                            "enabledCipher: " + enabledCipher
                                    + " found in supportedCiphers: "
                                    + supportedCiphersReceived + ".");
                    found = true;
                    break;
                }
            }

            if (!found) {
                MessageLog.trace(TRACE_GROUP, this.getClass(),
                        "enabledCipher: " + enabledCipher
                                + " NOT found in supportedCiphers: "
                                + supportedCiphersReceived + ".");
                isSubset = false;
                break;
            }
            found = false;
        }
        return isSubset;
    }

    /**
     * Same token-by-token exact match as the cipher check, applied to the already renamed protocol
     * list.
     */
    private boolean areEnabledSubsetOfSupportedProtocols(
            String enabledProtocols, String supportedProtocolsReceived) {

        boolean isSubset = true;

        StringTokenizer nextEnabledProtocol = new StringTokenizer(
                enabledProtocols, ",");
        while (nextEnabledProtocol.hasMoreTokens()) {
            boolean found = false;

            StringTokenizer nextSupportedProtocols = new StringTokenizer(
                    supportedProtocolsReceived, ",");
            String enabledProtocol = nextEnabledProtocol.nextToken();
            while (nextSupportedProtocols.hasMoreTokens()) {

                String supportedProtocol = nextSupportedProtocols.nextToken();

                MessageLog.trace(TRACE_GROUP, this.getClass(),
                        "Comparing enabledProtocol: " + enabledProtocol
                                + " with supportedProtocol: "
                                + supportedProtocol + ".");
                if (enabledProtocol.equals(supportedProtocol)) {
                    MessageLog.trace(TRACE_GROUP, this.getClass(),
                            "enabledProtocol: " + enabledProtocol
                                    + " found in supportedProtocols: "
                                    + supportedProtocolsReceived + ".");
                    found = true;
                    break;
                }
            }

            if (!found) {
                MessageLog.trace(TRACE_GROUP, this.getClass(),
                        "enabledProtocol: " + enabledProtocol
                                + " NOT found in supportedProtocols: "
                                + supportedProtocolsReceived + ".");
                isSubset = false;
                break;
            }
            found = false;
        }
        return isSubset;

    }

    public void init() {
        // Must run before the get and send methods can reach the manager; registering this object
        // is what makes the manager call notifyCipherChanged.
        cipherMgr = CipherMgrFactory.createCipherMgr();
        cipherMgr.registerSubscriber(this);
    }

    // The first enabledCipherSuitesLen tokens are ciphers, the rest are protocols.
    public void notifyCipherChanged(String receivedCiphers,
            int enabledCipherSuitesLen) {
        MessageLog.trace(TRACE_GROUP, this.getClass(), "notifyCipherChanged");
        String enabledCipherList = "";
        String enabledProtocolsList = "";
        StringTokenizer nextCipher = new StringTokenizer(receivedCiphers, ",");
        int enabledCipherLen = enabledCipherSuitesLen;
        int i = 0;

        MessageLog.info(this.getClass(),
                "Number of enabled ciphers:" + enabledCipherSuitesLen);
        // enabledCipherSuitesLen must not exceed the number of tokens, or nextToken throws
        // NoSuchElementException. For example, "A,B,TLSv1.0,TLSv1.2" with 2 gives ciphers "A,B".
        while (i < enabledCipherLen) {

            if (i == 0) {
                enabledCipherList = enabledCipherList + nextCipher.nextToken();
            } else {
                enabledCipherList = enabledCipherList + "," + nextCipher.nextToken();
            }
            i++;
        }
        
        MessageLog.info(this.getClass(),
                "Actual enabled ciphers:" + enabledCipherList);
        boolean areCiphersChanged = areEnabledCiphersChanged(enabledCipherList);

        // The remaining tokens are the protocols. Because i starts at enabledCipherLen, the first
        // protocol is added without a leading comma, giving "TLSv1,TLSv1.2" in the example.
        while (nextCipher.hasMoreTokens() == true) {

            String currentToken = nextCipher.nextToken();

            if (currentToken.equals("TLSv1.0")) {
                currentToken = "TLSv1";
            }

            if (i == enabledCipherLen) {
                enabledProtocolsList = enabledProtocolsList + currentToken;
            } else {
                enabledProtocolsList = enabledProtocolsList + "," + currentToken;
            }

            i++;
        }
        
        MessageLog.info(this.getClass(),
                "Actual enabled protocols:" + enabledProtocolsList);
        
        // Both lists are evaluated before the security check, so the stored state is updated even
        // when no restart follows.
        boolean areProtocolsChanged = areEnabledProtocolsChanged(enabledProtocolsList);
        boolean securityActivated = CelloOrb.instance().securityActivated();

        MessageLog.trace(TRACE_GROUP, this.getClass(),
                "Security activated: " + securityActivated + ". Enabled ciphers changed: "
                        + areCiphersChanged + ".");

        // A single restart covers a change in ciphers, in protocols, or in both.
        if (securityActivated && (areCiphersChanged || areProtocolsChanged)) {
            MessageLog.info(this.getClass(),
                    "Security Activated and enabled ciphers changed, ORB will be restarted.");
            ORBRestartManager.instance().restartORB();
        }

    }

    /**
     * Evaluates ciphers only; the protocol state is left untouched, so only a cipher change can
     * trigger the restart.
     */
    public void notifyCipherChanged(String receivedCiphers) {
        MessageLog.trace(TRACE_GROUP, this.getClass(), "notifyCipherChanged");
        boolean areCiphersChanged = areEnabledCiphersChanged(receivedCiphers);
        boolean securityActivated = CelloOrb.instance().securityActivated();

        MessageLog.trace(TRACE_GROUP, this.getClass(),
                "Security activated: " + securityActivated + ". Enabled ciphers changed: "
                        + areCiphersChanged + ".");

        if (securityActivated && areCiphersChanged) {
            MessageLog.info(this.getClass(),
                    "Security Activated and enabled ciphers changed, ORB will be restarted.");
            ORBRestartManager.instance().restartORB();
        }
    }
}
