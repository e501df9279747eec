package se.elnolia.cello.su.uci.verify;

import se.elnolia.cello.upgradepackage.main.util.ActionResultData;

/**
 * The outcome of one pre check verification: whether it could be executed, whether its result is
 * OK, whether a failure stops the sequence (else it is only a warning) and the reason reported
 * to the operator.
 */
public class VerificationResult {

    private final boolean myIsStopping;

    private final boolean myIsExecuted;

    private final boolean myIsResultOk;

    private final ActionResultData myActionResultData;

    /** @param anIsOk true: executed with result OK */
    public VerificationResult(boolean anIsOk) {
        this(true, anIsOk, anIsOk, null);
    }

    /** A verification with result not OK; anIsExecuted tells whether it could be executed. */
    public VerificationResult(boolean anIsExecuted, ActionResultData anActionResultData) {
        this(true, anIsExecuted, false, anActionResultData);
    }

    public VerificationResult(boolean anIsExecuted, boolean anIsResultOk, ActionResultData anActionResultData) {
        this(true, anIsExecuted, anIsResultOk, anActionResultData);
    }

    public VerificationResult(boolean anIsStopping, boolean anIsExecuted, boolean anIsResultOk, ActionResultData anActionResultData) {
        myIsStopping = anIsStopping;
        myIsExecuted = anIsExecuted;
        myIsResultOk = anIsResultOk;
        myActionResultData = anActionResultData;
    }

    public boolean isStopping() {
        return myIsStopping;
    }

    public boolean isExecuted() {
        return myIsExecuted;
    }

    public boolean isResultOk() {
        return myIsResultOk;
    }

    public ActionResultData getActionResultData() {
        return myActionResultData;
    }

    public String toString() {
        return "VerificationResult: stopping: " + myIsStopping + ", executed: " + myIsExecuted + ", resultOk: " + myIsResultOk
            + ", actionResultData: " + myActionResultData;
    }
}
