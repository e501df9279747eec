/*
 * Hands out the operations of an update's verify phase one at a time, keeping only the label of
 * the last step handed out. With a sequence proxy it moves through the proxy by that label,
 * mapping VerifyUP, soft JVM upgrade and trigger steps to their exec-op classes and aborting on
 * any other operation. Without a proxy it returns one blocking verify and is then exhausted. Each
 * operation takes its data from the public fields of the update request at the moment it is built.
 */
package se.elnolia.cello.upgradepackage.update;

import java.util.NoSuchElementException;

import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableStepOperation;
import se.elnolia.cello.upgradepackage.install.ExecuteableStepOperationInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.SoftJvmUpgradeInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.TriggerInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifyUP_Interface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateStepInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequestEvent;
import se.elnolia.cello.upgradepackage.upgrade.step.common.SoftJvmUpgradeExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.common.TriggerExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.verifysequence.BlockingVerifyUpgradeExecOp;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;

/**
 * Steps through the VerifyUpdateSequence of the UCF, as the VerifySequenceHandler does for the
 * verify sequence: while (hasNext()) nextExecuteableStepOperation(). The VerifyUP step of an
 * update is a blocking verify of the update request; without a sequence that verify is the only
 * step.
 */
public class VerifyUpdateSequenceHandler {

    private static final String NO_STEP_LABEL_DEFINED = "";

    private static final String EMPTY_STRING = "";

    /**
     * Null means no sequence is defined for the current from version; both hasNext and
     * nextExecuteableStepOperation then take the single default-verify path.
     */
    private final VerifyUpdateSequenceProxyInterface myVerifyUpdateSequenceProxyInterface;

    /**
     * Supplies the MO, paths and product data for every operation built; its public fields are
     * read on each call and not copied here.
     */
    private final UpdateRequestEvent myUpdateRequestEvent;

    /** Null until a step has been returned or an executed step label has been set. */
    private String myCurrentStep = null;

    /** Without a sequence: true once the default verify operation has been returned. */
    private boolean myHasDefaultExecuteableOperationBeenReturned = false;

    public VerifyUpdateSequenceHandler(VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface,
            UpdateRequestEvent anUpdateRequestEvent) {
        // The debug text is only assembled when Trace.valid allows it, which keeps the string
        // concatenation off the normal path.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "VerifyUpdateSequenceHandler(VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface, UpdateRequestEvent anUpdateRequestEvent)",
                    "aVerifyUpdateSequenceProxyInterface: " + aVerifyUpdateSequenceProxyInterface + "\n\tanUpdateRequestEvent: " + anUpdateRequestEvent);
        }
        myVerifyUpdateSequenceProxyInterface = aVerifyUpdateSequenceProxyInterface;
        myUpdateRequestEvent = anUpdateRequestEvent;
    }

    public boolean hasNext() {
        // Without a sequence there is exactly one step: this is true until the default verify has
        // been handed out and false after that.
        if (myVerifyUpdateSequenceProxyInterface == null) {
            return !myHasDefaultExecuteableOperationBeenReturned;
        }
        // No step taken and no executed label set yet, so the sequence is assumed to have a first
        // step.
        if (myCurrentStep == null) {
            return true;
        }
        // Asks the proxy for the step after the current label. With steps A and B, after A it
        // finds B and returns true; after B it finds nothing and returns false.
        return myVerifyUpdateSequenceProxyInterface.getNextStep(myCurrentStep) != null;
    }

    /**
     * Sets the step already executed (a continued update); null or empty labels are ignored.
     */
    public void setExectedStepLabel(String anExecutedStepLabel) {
        if (anExecutedStepLabel != null && !anExecutedStepLabel.equals(EMPTY_STRING)) {
            myCurrentStep = anExecutedStepLabel;
        }
    }

    /**
     * hasNext() must be true before each call: the step from the proxy is used without a null
     * check, and without a sequence a second call throws NoSuchElementException.
     */
    public ExecuteableStepOperationInterface nextExecuteableStepOperation() throws NoSuchElementException,
            ExecuteableOperationException {
        if (myVerifyUpdateSequenceProxyInterface == null) {
            if (myHasDefaultExecuteableOperationBeenReturned) {
                throw new NoSuchElementException(
                        "No VerifyUpdateSequence has been defined for current from version. The default VerifyUP operation has already been returned.");
            }
            // The default verify gets the NO_STEP_LABEL_DEFINED label because no sequence step
            // exists to name it.
            ExecuteableStepOperation theOperation = new ExecuteableStepOperation(NO_STEP_LABEL_DEFINED,
                    new BlockingVerifyUpgradeExecOp(createBlockingVerifyRequestEvent()));
            // The flag is set only after the operation is built, so if building it throws, the
            // default verify is still offered on the next call.
            myHasDefaultExecuteableOperationBeenReturned = true;
            return theOperation;
        }

        // The first call starts at getFirstStep. After setExectedStepLabel("A"), the first call
        // instead returns the step following A, so work already done is skipped.
        VerifyUpdateStepInterface theNextStep = (myCurrentStep == null)
                ? myVerifyUpdateSequenceProxyInterface.getFirstStep()
                : myVerifyUpdateSequenceProxyInterface.getNextStep(myCurrentStep);
        // The label moves on before the operation type is checked, so after an
        // ExecuteableOperationException the next call goes past the rejected step.
        myCurrentStep = theNextStep.getLabel();

        Object theOperation = theNextStep.getOperation();
        ExecuteableStepOperation theStepOperation = null;
        // The types are tested in this order, so an operation that implements more than one of
        // these interfaces is treated as the first one that matches.
        if (theOperation instanceof VerifyUP_Interface) {
            theStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(),
                    new BlockingVerifyUpgradeExecOp(createBlockingVerifyRequestEvent()));
        } else if (theOperation instanceof SoftJvmUpgradeInterface) {
            // The soft JVM upgrade gets the MO, the UCF path, the document and product data and
            // the FTP server information from the update request.
            theStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(),
                    new SoftJvmUpgradeExecOp((SoftJvmUpgradeInterface) theOperation, myUpdateRequestEvent.upgradePackageMO,
                            myUpdateRequestEvent.ucfPath, myUpdateRequestEvent.documentNumber, myUpdateRequestEvent.documentRevision,
                            myUpdateRequestEvent.productName, myUpdateRequestEvent.productionDate, myUpdateRequestEvent.ftp_ServerInformation));
        } else if (theOperation instanceof TriggerInterface) {
            // A trigger needs only the upgrade package MO from the request.
            theStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(),
                    new TriggerExecOp((TriggerInterface) theOperation, myUpdateRequestEvent.upgradePackageMO));
        } else {
            // The error is traced before the throw so the log keeps it even if the caller drops
            // the exception; the message includes the operation's toString.
            Trace.error(getClass(), "nextExecuteableStepOperation()", "Unexpected operation defined in a VerifyUpdateSequence - aborting...");
            throw new ExecuteableOperationException("Unexpected operation defined in a VerifyUpdateSequence - aborting...\n"
                    + "\tNext operation: " + theOperation);
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "nextExecuteableStepOperation()", "RETURNS - theExecuteableStepOperation: " + theStepOperation);
        }
        return theStepOperation;
    }

    /** The blocking verify request of the update, as VerifyUpdateSequenceController.verifyRequest builds it. */
    private BlockingVerifyRequestEvent createBlockingVerifyRequestEvent() {
        // A new event is built on each call from the request's current field values, so every
        // verify step gets its own event object.
        UpdateRequestEvent e = myUpdateRequestEvent;
        return new BlockingVerifyRequestEvent(e.upgradePackageMO, e.baseUP_UCF_Path, e.documentNumber, e.documentRevision,
                e.originalUCF_Path, e.productionDate, e.productName, e.typeOfUP, e.ucfPath, e.typeOfUpgrade, e.upCompatibilityIndex,
                e.installedTypeOfUP, e.omittVerifyUpgradeChecks, e.su_LogicCompatibilityIndex, e.progressCount, e.executedStepLabel,
                e.currentSequenceLabel, e.preUpgradeState, e.requestedTypeOfUP, e.hsi_Variant, e.ftp_ServerInformation,
                e.activatedTypeOfUP, e.isOverrideForcedPreUpgrade);
    }
}
