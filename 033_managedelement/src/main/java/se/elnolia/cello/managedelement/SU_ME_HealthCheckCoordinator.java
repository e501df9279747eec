package se.elnolia.cello.managedelement;

import se.elnolia.cello.managedelement.fropxy.FroHealthCheckResultObserver;
import se.elnolia.cello.managedelement.fropxy.FroHealthCheckResultProvider;
import se.elnolia.cello.managedelement.meaccess.UpgradeOngoingException;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageChecksumVerifier;
import se.elnolia.cello.managedelement.mom.EnumHealthCheckResultCode;
import se.elnolia.cello.managedelement.mom.StructHealthCheckResult;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Runs one health check of the managed element: the load module checksums, verified by software
 * upgrade when it offers the verifier, and then the file system check of the ME FRO, whose
 * outcome comes back as one indication. The combined outcome becomes the healthCheckResult of the
 * ManagedElement. The proxy removes this observer after its one indication.
 */
public class SU_ME_HealthCheckCoordinator implements FroHealthCheckResultObserver, Runnable {

    private ManagedElementMoImpl me;
    private FroHealthCheckResultProvider provider;
    private UpgradePackageChecksumVerifier verifier;
    private long requestId;
    private String startTime;
    private String serviceSubType;
    private boolean checksumsOk = true;
    private boolean finished = false;

    public SU_ME_HealthCheckCoordinator(ManagedElementMoImpl me, FroHealthCheckResultProvider provider,
            UpgradePackageChecksumVerifier verifier, long requestId, String startTime, String serviceSubType) {
        this.me = me;
        this.provider = provider;
        this.verifier = verifier;
        this.requestId = requestId;
        this.startTime = startTime;
        this.serviceSubType = serviceSubType;
    }

    public void run() {
        if (verifier != null) {
            verifier.setHealthCheckStatus(true);
        }
        try {
            if (verifier != null) {
                checksumsOk = verifier.verifyAllLoadModuleChecksums(serviceSubType);
            }
            provider.addFroHealthCheckResultObserver(this);
            int result = provider.sendOsaMeFsHealthCheckReq(requestId);
            if (result != 1) {
                provider.removeFroHealthCheckResultObserver(this);
                finish(EnumHealthCheckResultCode.NOT_OK, "File system health check could not be started, result code "
                        + result);
            }
        } catch (UpgradeOngoingException e) {
            finish(EnumHealthCheckResultCode.ABORTED, "Health check aborted: " + e.getMessage());
        } catch (MoAccessException e) {
            provider.removeFroHealthCheckResultObserver(this);
            finish(EnumHealthCheckResultCode.ABORTED, "Health check aborted: " + e);
        } catch (RuntimeException e) {
            provider.removeFroHealthCheckResultObserver(this);
            MessageLog.traceError(getClass(), "Health check failed", e);
            finish(EnumHealthCheckResultCode.ABORTED, "Health check aborted: " + e);
        }
    }

    /**
     * The file system check's outcome; a load module checksum fault turns an OK into NOT_OK.
     */
    public void froHealthCheckResultUpdated(long requestId, int resultCode, String message) {
        if (requestId != this.requestId) {
            MessageLog.traceError(getClass(), "Health check result for request id " + requestId + " while waiting for "
                    + this.requestId);
        }
        if (!checksumsOk) {
            message = "Load module checksum verification failed. " + message;
            if (resultCode == EnumHealthCheckResultCode.OK) {
                resultCode = EnumHealthCheckResultCode.NOT_OK;
            }
        }
        finish(resultCode, message);
    }

    /**
     * Only the first outcome counts; a failure noticed after the indication changes nothing.
     */
    private synchronized void finish(int resultCode, String message) {
        if (finished) {
            return;
        }
        finished = true;
        me.setHealthCheckResult(StructHealthCheckResult.createStruct(message, startTime, resultCode));
        if (verifier != null) {
            verifier.setHealthCheckStatus(false);
        }
    }
}
