package se.elnolia.cello.su.uci.control;

import java.util.Vector;

import se.elnolia.cello.su.uci.verify.VerificationResult;

/**
 * The verifications of one pre check trigger, summed up as the trigger's confirm status: 1
 * (confirmed) while every verification is OK, 2 (confirmed with warning) when a verification that
 * does not stop the sequence is not OK, 0 (failure) when a stopping one is not OK. The reasons of
 * the verifications that are not OK are kept for the confirmation.
 */
public class TriggerExecutionResult {

    private static final int CONFIRMED_FAILURE = 0;

    private static final int CONFIRMED = 1;

    private static final int CONFIRMED_WITH_WARNING = 2;

    public int confirmStatus = CONFIRMED;

    public Vector actionResultDatas = new Vector();

    public TriggerExecutionResult(VerificationResult aVerificationResult) {
        addVerificationResult(aVerificationResult);
    }

    /** Adds a verification; null (a verification not run) changes nothing. */
    public void addVerificationResult(VerificationResult aVerificationResult) {
        if (aVerificationResult == null || aVerificationResult.isResultOk()) {
            return;
        }
        if (aVerificationResult.isStopping()) {
            confirmStatus = CONFIRMED_FAILURE;
        } else if (confirmStatus == CONFIRMED) {
            confirmStatus = CONFIRMED_WITH_WARNING;
        }
        if (aVerificationResult.getActionResultData() != null) {
            actionResultDatas.addElement(aVerificationResult.getActionResultData());
        }
    }

    public String toString() {
        return "TriggerExecutionResult: confirmStatus: " + confirmStatus + ", actionResultDatas: " + actionResultDatas;
    }
}
