package se.elnolia.cello.upgradepackage.verify;

import java.util.NoSuchElementException;

import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableStepOperation;
import se.elnolia.cello.upgradepackage.install.ExecuteableStepOperationInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.SoftJvmUpgradeInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.TriggerInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifyStepInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifyUP_Interface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.common.PreUpgradeExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.common.SoftJvmUpgradeExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.common.TriggerExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.verifysequence.BlockingVerifyUpgradeExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.verifysequence.NonBlockingVerifyUpgradeExecOp;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * The SequenceHandler is to be used every time an instance of an Execueatble Step Operation shall be retrieved for
 * performing verify related steps.
 * <p>
 * The VerifySequenceHandler allows for: -get total number of steps in the verify sequence -get the label of the verify
 * sequence -checking whether a next step exists -returning the next executeable step operation.
 * <p>
 * Step through the verify sequence: -while (hasNext()) > nextExecuteableStepOperation() > setExectedStepLabel(label)
 * <p>
 */
public class VerifySequenceHandler {

    private static final String NO_STEP_LABEL_DEFINED = "";

    private static final String EMPTY_STRING = "";

    private static final int ONE = 1;

    private VerifySequenceProxyInterface myVerifySequenceProxyInterface = null;

    private UpgradeLogicProxyInterface myUpgradeLogicProxyInterface = null;

    private VerifyRequestEvent myVerifyRequestEvent = null;

    /**
     * Null means no step has been returned or executed yet. The next call then starts from the
     * first step of the sequence.
     */
    private String myCurrentStep = null;

    /**
     * The boolean is set to true in case we are in backwards compatibility mode with previous Upgrade Variant
     * implementation and the default Verify Operation has already been returned.
     */
    private boolean myHasDefaultExecuteableOperationBeenReturned = false;

    /**
     * Stays -1 until the constructor sets it. It is only passed on to PreUpgradeExecOp.
     */
    private int myExecutingPhase = -1;

    /**
     * @param aVerifySequenceProxy
     * @param anUpgradeLogicProxyInterface
     * @param aVerifyRequestEvent
     * @param anExecutingPhase
     */
    public VerifySequenceHandler(VerifySequenceProxyInterface aVerifySequenceProxy,
            UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, VerifyRequestEvent aVerifyRequestEvent,
            int anExecutingPhase) {

        if (Trace.valid(getClass(), 20)) {

            String aTraceMessageString = "aVerifySequenceProxy: " + aVerifySequenceProxy
                    + "\n\tanUpgradeLogicProxyInterface: " + anUpgradeLogicProxyInterface + "\n\taVerifyRequestEvent: "
                    + aVerifyRequestEvent + "\n\tanExecutingPhase: " + anExecutingPhase;

            Trace.debug(this.getClass(), 20,
                            "VerifySequenceHandler(VerifySequenceProxyInterface aVerifySequenceProxy, "
                                    + "UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, "
                                    + "UP_InstallRequestEvent anUP_InstallRequestEvent)", aTraceMessageString);
        }

        myVerifySequenceProxyInterface = aVerifySequenceProxy;
        myUpgradeLogicProxyInterface = anUpgradeLogicProxyInterface;
        myVerifyRequestEvent = aVerifyRequestEvent;
        myExecutingPhase = anExecutingPhase;
    }

    public int getTotaNumberOfStepsInSequence() {

        // A null proxy means the single default verify operation, hence exactly one step.
        if (myVerifySequenceProxyInterface == null) {
            // we are in backwards compatibility mode with previous Upgrade Variant implementation, thus only the
            // default verify has to be performed and trigger/checks are not possible as verify sequence does not exist.
            return 1;
        }

        return myVerifySequenceProxyInterface.getNumberOfSteps();
    }

    public String getSequenceLabel() {

        if (myVerifySequenceProxyInterface == null) {
            return NO_STEP_LABEL_DEFINED;
        }

        return myVerifySequenceProxyInterface.getLabel();

    }

    /**
     * Verifies that there is a verify sequence to be visualized from the current myCurrentStep.
     * <p>
     * @return boolean true if the verify sequence continues onwards.
     */
    public boolean hasNext() {

        if (Trace.valid(getClass(), 20)) {

            Trace.debug(this.getClass(), 20, "hasNext()");
        }

        boolean value = false;

        if (myVerifySequenceProxyInterface != null) {

            // Returns true before anything has been returned, without asking the proxy whether the
            // sequence has a first step.
            if (myCurrentStep == null) {
                value = true;
            } else {
                // The successor is looked up from the label of the last returned step, or the one
                // set through setExectedStepLabel.
                value = myVerifySequenceProxyInterface.getNextStep(myCurrentStep) != null;
            }

        } else {
            // we are handling an Upgrade Variant Implementation, return the default ActivationStepOperation if asked
            // for
            value = !myHasDefaultExecuteableOperationBeenReturned;
        }
        return value;
    }

    /**
     * Setting the executed step due to that in case there are internal executable step operations implemented (such as
     * a trigger) this has influence when making the decission for the next step.
     * <p>
     * @param anExecutedStepLabel
     *            String, the step which will be used for determining the next step.
     */
    public void setExectedStepLabel(String anExecutedStepLabel) {

        if (Trace.valid(getClass(), 20)) {

            String aTraceMessage = "anExecutedStepLabel: " + anExecutedStepLabel;
            Trace.debug(this.getClass(), 20, "setExectedStepLabel(String anExecutedStepLabel)",
                            aTraceMessage);
        }

        // Null or EMPTY_STRING labels are ignored, so the previous current step stays in effect.
        if (anExecutedStepLabel != null && !anExecutedStepLabel.equals(EMPTY_STRING)) {
            myCurrentStep = anExecutedStepLabel;
        }
    }

    /**
     * In case a nextExecuteableStepOperation is to be returned call this method.
     * <p>
     * @return ExecuteableStepOperationInterface containing the next step operation interfaces to be processed.
     * <p>
     * @throws NoSuchElementException
     *             - in case the next elemet does not exist.
     * @throws ExecuteableOperationException
     *             - in case it is not possible to create the next ExecueatbleStepOperation.
     */
    public ExecuteableStepOperationInterface nextExecuteableStepOperation() throws NoSuchElementException,
            ExecuteableOperationException {

        if (Trace.valid(getClass(), 20)) {

            Trace.debug(this.getClass(), 20, "nextExecuteableStepOperation()");
        }

        ExecuteableStepOperation anActivationStepOperation = null;
        VerifyStepInterface theNextStep = null;

        // Without a sequence, only one default verify operation exists. Its type depends on
        // whether the event is blocking.
        if (myVerifySequenceProxyInterface == null) {

            if (Trace.valid(getClass(), 20)) {

                String aTraceMessage = "myVerifySequenceProxyInterface: " + myVerifySequenceProxyInterface
                        + "\n\tmyHasDefaultExecuteableOperationBeenReturned: "
                        + myHasDefaultExecuteableOperationBeenReturned;
                Trace.debug(this.getClass(), 23, "nextExecuteableStepOperation()", aTraceMessage);
            }

            // we are in backwards compatibility mode with previous Upgrade Variant implementation, thus only the default
            // verify has to be performed and trigger/checks are not possible as verify sequence does not
            // exist.
            if (myHasDefaultExecuteableOperationBeenReturned) {

                Trace.error(getClass(), "nextExecuteableStepOperation()",
                                "No VerifySequence has been defined for current from version. The default VerifyUP operation has already been returned.");

                throw new NoSuchElementException(
                                "No VerifySequence has been defined for current from version. The default VerifyUP operation has already been returned.");

            }

            if (myVerifyRequestEvent instanceof BlockingVerifyRequestEvent) {
                BlockingVerifyUpgradeExecOp aPreUpgradeExecOp = new BlockingVerifyUpgradeExecOp(
                                (BlockingVerifyRequestEvent) myVerifyRequestEvent);
                anActivationStepOperation = new ExecuteableStepOperation(NO_STEP_LABEL_DEFINED, aPreUpgradeExecOp);
            } else {
                // The trigger flag is always false here, because triggers can only be defined in a
                // sequence.
                NonBlockingVerifyUpgradeExecOp aPreUpgradeExecOp = new NonBlockingVerifyUpgradeExecOp(
                                myVerifyRequestEvent, false);
                anActivationStepOperation = new ExecuteableStepOperation(NO_STEP_LABEL_DEFINED, aPreUpgradeExecOp);
            }

            // Set only after the operation was created, so an exception from an ExecOp constructor
            // leaves the default available for another call.
            myHasDefaultExecuteableOperationBeenReturned = true;
        } else {

            theNextStep = null;
            // Queried on every call, but only used for the non-blocking verify step.
            boolean existsCRD = myVerifySequenceProxyInterface.existsTrigger("VERIFY_UPGRADE");

            if (myCurrentStep == null) {
                // first time we are called, we have to return the FIRST step.
                theNextStep = myVerifySequenceProxyInterface.getFirstStep();
            } else {
                // Callers must check hasNext() first. A null next step fails at getLabel() below.
                theNextStep = myVerifySequenceProxyInterface.getNextStep(myCurrentStep);
            }

            // The current step advances before the operation is built. An unsupported operation
            // that throws below has therefore still been passed over.
            myCurrentStep = theNextStep.getLabel();

            if (Trace.valid(getClass(), 20)) {

                Trace.debug(this.getClass(), 23, "nextExecuteableStepOperation()", "theNextStep: " + theNextStep);

            }

            // Dispatch is by operation type, and the first matching interface wins. An operation
            // implementing several of them is handled by the earliest branch.
            if (theNextStep.getOperation() instanceof PreUpgradeSuInterface) {

                PreUpgradeSuInterface aPreUgradeSuInterface = (PreUpgradeSuInterface) theNextStep.getOperation();

                // Only the pre-upgrade operation receives the upgrade logic proxy and the
                // executing phase.
                PreUpgradeExecOp aPreUpgradeExecOp = new PreUpgradeExecOp(aPreUgradeSuInterface,
                                myUpgradeLogicProxyInterface, myVerifyRequestEvent.getUpgradePackageMo(),
                                myVerifyRequestEvent.getSU_LogicCompatibilityIndex(),
                                myVerifyRequestEvent.getPreUpgradeState(),
                                myVerifyRequestEvent.upgradePackageDocumentNumber,
                                myVerifyRequestEvent.upgradePackageDocumentRevision,
                                myVerifyRequestEvent.upgradePackageProductName,
                                myVerifyRequestEvent.upgradePackageProductionDate,
                                myVerifyRequestEvent.upgradePackageUCF_Path,
                                myVerifyRequestEvent.getFTP_ServerInformation(), myExecutingPhase,
                                myVerifyRequestEvent.getOverrideForcedPreUpgrade());

            anActivationStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(), aPreUpgradeExecOp);

            } else if (theNextStep.getOperation() instanceof VerifyUP_Interface) {

            // Same blocking or non-blocking choice as the default operation. Here the step label
            // is used, and the VERIFY_UPGRADE trigger flag is passed through.
            if (myVerifyRequestEvent instanceof BlockingVerifyRequestEvent) {
                BlockingVerifyUpgradeExecOp aBlockingVerifyUpgradeExecOp = new BlockingVerifyUpgradeExecOp(
                                (BlockingVerifyRequestEvent) myVerifyRequestEvent);
                anActivationStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(),
                        aBlockingVerifyUpgradeExecOp);
            } else {
                NonBlockingVerifyUpgradeExecOp aNonBlockingVerifyUpgradeExecOp = new NonBlockingVerifyUpgradeExecOp(
                                myVerifyRequestEvent, existsCRD);
                anActivationStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(),
                        aNonBlockingVerifyUpgradeExecOp);
            }

            } else if (theNextStep.getOperation() instanceof SoftJvmUpgradeInterface) {
            SoftJvmUpgradeInterface aSoftJvmUpgradeInterface = (SoftJvmUpgradeInterface) theNextStep.getOperation();

            SoftJvmUpgradeExecOp aSoftJvmUpgradeExecOp = new SoftJvmUpgradeExecOp(aSoftJvmUpgradeInterface,
                            myVerifyRequestEvent.getUpgradePackageMo(), myVerifyRequestEvent.upgradePackageUCF_Path,
                            myVerifyRequestEvent.upgradePackageDocumentNumber,
                            myVerifyRequestEvent.upgradePackageDocumentRevision,
                            myVerifyRequestEvent.upgradePackageProductName,
                            myVerifyRequestEvent.upgradePackageProductionDate,
                            myVerifyRequestEvent.getFTP_ServerInformation());

            anActivationStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(), aSoftJvmUpgradeExecOp);

            } else if (theNextStep.getOperation() instanceof TriggerInterface) {

                TriggerInterface theTriggerOper = (TriggerInterface) theNextStep.getOperation();
                TriggerExecOp aTriggerExecOp = new TriggerExecOp(theTriggerOper, myVerifyRequestEvent
                                .getUpgradePackageMo());

            anActivationStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(), aTriggerExecOp);

            } else {

                // this should never happen, log error and throw exception.
                Trace.error(getClass(), "nextExecuteableStepOperation()",
                                "Unexpected operation defined in a Verify Sequence - aborting...");

                // Any operation type not handled above is rejected after the current step has
                // already moved to it.
                throw new ExecuteableOperationException(
                                "Unexpected operation defined in an Verify Sequence - aborting...\n"
                                        + "\tNext operation: " + theNextStep.getOperation());
        }
        }

        if (Trace.valid(getClass(), 21)) {

            Trace
                            .debug(this.getClass(), 21, "nextExecuteableStepOperation()",
                                            "RETURNS - theExecuteableStepOperation: " + anActivationStepOperation);

        }

        return anActivationStepOperation;
    }
}
