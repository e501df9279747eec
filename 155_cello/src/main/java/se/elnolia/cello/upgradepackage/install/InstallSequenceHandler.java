/*
 * Walks an install sequence one step at a time and turns each step into an
 * ExecuteableStepOperation, which pairs the step's label with an execution object chosen by the
 * step's operation type. A label cursor, myCurrentStep, is shared by hasNext,
 * nextExecuteableStepOperation and setExectedStepLabel. It starts null, which means the first
 * step, and each later lookup asks the sequence proxy for the step after it. When no sequence
 * proxy is given, the handler yields a single default InstallLMs operation with an empty label and
 * then reports no more steps. Callers are expected to check hasNext before each call to
 * nextExecuteableStepOperation.
 */
package se.elnolia.cello.upgradepackage.install;

import java.util.NoSuchElementException;

import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallLMsInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallStepInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.RebootProgramUpgradeInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.SoftJvmUpgradeInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.TriggerInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.common.PreUpgradeExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.common.SoftJvmUpgradeExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.common.TriggerExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.installsequence.InstallLMsExecOp;
import se.elnolia.cello.upgradepackage.upgrade.step.installsequence.RebootProgramUpgradeExecOp;

public class InstallSequenceHandler
{
    /**
     * Label given to the default InstallLMs operation; because it is empty, passing it back to
     * setExectedStepLabel leaves the cursor unchanged.
     */
    private static final String NO_STEP_LABEL_DEFINED = "";

    private static final String EMPTY_STRING = "";
    /**
     * Step count reported when there is no sequence proxy, matching the single default operation.
     */
    private static final int ONE = 1;

    /**
     * When null, the handler runs in default mode, and most public methods branch on this.
     */
    private InstallSequenceProxyInterface myInstallSequenceProxyInterface = null;
    private UpgradeLogicProxyInterface myUpgradeLogicProxyInterface = null;

    /**
     * Source of the UP_InstallRequestEvent whose fields are copied into the pre-upgrade, soft JVM,
     * trigger and reboot operations; it is also passed whole to each InstallLMs operation.
     */
    private InitUP_Information myInitUP_Information = null;

    /**
     * Label of the step last returned or last reported as executed; null means the next lookup
     * starts from the sequence's first step.
     */
    private String myCurrentStep = null;

    /**
     * Set once the default operation has been handed out in default mode, so a second request
     * fails instead of repeating the install.
     */
    private boolean myHasDefaultExecuteableOperationBeenReturned = false;
    /**
     * Forwarded unchanged to every InstallLMsExecOp this handler creates.
     */
    private boolean myIsForcedInstallRequested = false;

    /**
     * Stores the collaborators as given, and nothing is validated here; a null
     * anInstallSequenceProxy selects default mode.
     */
    public InstallSequenceHandler(InstallSequenceProxyInterface anInstallSequenceProxy, UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, InitUP_Information anInitUP_Information, boolean anIsForcedInstallRequested)
    {
	if (Trace.valid(getClass(), 20))
	    {
		Trace.debug(getClass(), 20,
			    "InstallSequenceHandler(InstallSequenceProxyInterface anInstallSequenceProxy, UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, InitUP_Information anInitUP_Information, boolean anIsForcedInstallRequested)",
			    "anInstallSequenceProxy: " + anInstallSequenceProxy + "\n\t" +
			    "anUpgradeLogicProxyInterface: " + anUpgradeLogicProxyInterface + "\n\t" +
			    "anInitUP_Information: " + anInitUP_Information + "\n\t" +
			    "anIsForcedInstallRequested: " + anIsForcedInstallRequested);
	    }

	myInstallSequenceProxyInterface = anInstallSequenceProxy;
	myUpgradeLogicProxyInterface = anUpgradeLogicProxyInterface;
	myInitUP_Information = anInitUP_Information;
	myIsForcedInstallRequested = anIsForcedInstallRequested;
    }

    /**
     * Returns the proxy's step count, or 1 in default mode, which matches the one default
     * operation that nextExecuteableStepOperation hands out.
     */
    public int getTotaNumberOfStepsInSequence()
    {
	int retval = ONE;
	if (myInstallSequenceProxyInterface == null)
	    {
		retval = ONE; // Should be always one
	    }
	else
	    {
		retval = myInstallSequenceProxyInterface.getNumberOfSteps();
	    }

	return retval;
    }

    /**
     * Returns the proxy's label, or an empty string in default mode.
     */
    public String getSequenceLabel()
    {
	String retval = EMPTY_STRING;
	if (myInstallSequenceProxyInterface == null)
	    {
		retval = EMPTY_STRING;
	    }
	else
	    {
		retval = myInstallSequenceProxyInterface.getLabel();
	    }

	return retval;
    }

    /**
     * Checks if a call to the nextExecuteableStepOperation() method will result in a valid operation to execute.
     *
     * @return boolean flag that indicates if a valid operation exists.
     */
    public boolean hasNext()
    {
	if (Trace.valid(getClass(), 20))
	    {
		Trace.debug(getClass(), 20,"hasNext()");
	    }

	boolean retval = false;

	// With a sequence and a null cursor, no step has been taken yet, so true is returned without
	// asking the proxy whether a first step exists. Otherwise there is a next step only if the
	// proxy finds one after the current label.
	if (myInstallSequenceProxyInterface != null)
	    {
		if (myCurrentStep == null)
		    {
			retval = true;
		    }
		else
		    {

			if (myInstallSequenceProxyInterface.getNextStep(myCurrentStep) != null)
			    {
				retval = true;
			    }
			else
			    {
				retval = false;
			    }
		    }
	    }
	else
	    {
		// Default mode offers exactly one operation: this is true until that operation has been
		// returned and false afterwards.
		if (myHasDefaultExecuteableOperationBeenReturned == true)
		    {
			retval = false;
		    }
		else
		    {
			retval = true;
		    }
	    }
	return retval;

    }

    public void setExectedStepLabel(String anExecutedStepLabel)
    {
	if (Trace.valid(getClass(), 20))
	    {
		Trace.debug(getClass(), 20,"setExectedStepLabel(String anExecutedStepLabel)","anExecutedStepLabel: " + anExecutedStepLabel);
	    }

	// Null and empty labels are ignored, so reporting the default operation's empty label does not
	// move the cursor. Any other label, for example "B", makes the next lookup return the proxy's
	// step after "B".
	if (anExecutedStepLabel != null && anExecutedStepLabel.equals(EMPTY_STRING) != true)
	    {
		myCurrentStep = anExecutedStepLabel;
	    }
    }

    /**
     * Will retrieve and return the next valid its step's operation.
     *
     * @return the next valid executeable operation.
     * @throws NoSuchElementException if there is no valid operation available.
     * @throws ExecuteableOperationException if an unexpected operation is defined in an Install Sequence.
     */
    public ExecuteableStepOperationInterface nextExecuteableStepOperation() throws NoSuchElementException, ExecuteableOperationException
    {
	if (Trace.valid(getClass(), 20))
	    {
		Trace.debug(getClass(), 20,"nextExecuteableStepOperation()");
	    }

	ExecuteableStepOperationInterface retval = null;

	if (myInstallSequenceProxyInterface == null)
	    {
		if (Trace.valid(getClass(), 20))
		    {
			Trace.debug(getClass(), 23,"nextExecuteableStepOperation()","myInstallSequenceProxyInterface: " + myInstallSequenceProxyInterface + "\n\t" +
				    "myHasDefaultExecuteableOperationBeenReturned: " + myHasDefaultExecuteableOperationBeenReturned);
		    }


		// A second request in default mode throws NoSuchElementException rather than returning the
		// default install again.
		if (myHasDefaultExecuteableOperationBeenReturned == true)
		    {
			Trace.error(getClass(), "nextExecuteableStepOperation()","No InstallSequence has been defined for current from version. The default InstallLMs operation has already been returned.");
			throw new NoSuchElementException("No InstallSequence has been defined for current from version. The default InstallLMs operation has already been returned.");
		    }
		else
		    retval = new ExecuteableStepOperation(NO_STEP_LABEL_DEFINED, new InstallLMsExecOp(myInitUP_Information, myIsForcedInstallRequested));
		// Only reached when the default operation was built, and marks it as handed out.
		myHasDefaultExecuteableOperationBeenReturned = true;
	    }
	else
	    {
		InstallStepInterface theNextStep = null;
		// The first call asks for the sequence's first step and later calls ask for the step after
		// the cursor. The returned step is used without a null check, so hasNext must be true
		// first.
		if (myCurrentStep == null)
		    {
			theNextStep = myInstallSequenceProxyInterface.getFirstStep();
		    } else {
			theNextStep = myInstallSequenceProxyInterface.getNextStep(myCurrentStep);
		    }
		// The cursor advances here, before the operation type is checked, so it has moved past
		// this step even if an ExecuteableOperationException is thrown below.
		myCurrentStep = theNextStep.getLabel();

		ExecuteableStepOperation theExecuteableStepOperation = null;

		if (Trace.valid(getClass(), 20))
		    {
			Trace.debug(getClass(), 23,"nextExecuteableStepOperation()","theNextStep: " + theNextStep);
		    }

		// The operation type picks the execution object. The checks run in this order, so an
		// operation implementing several of these interfaces gets the first match.
		if (theNextStep.getOperation() instanceof PreUpgradeSuInterface)
		    {
			PreUpgradeSuInterface thePreUpgradeSuInterface = (PreUpgradeSuInterface)theNextStep.getOperation();

			UP_InstallRequestEvent theUP_InstallRequestEvent = myInitUP_Information.getUP_InstallRequestEvent();

			// Most arguments are copied from the install request event, including its override
			// flag for a forced pre-upgrade.
			PreUpgradeExecOp thePreUpgradeExecOp = new PreUpgradeExecOp(thePreUpgradeSuInterface,
                                                                        myUpgradeLogicProxyInterface,
                                                                        theUP_InstallRequestEvent.upgradePackageMO,
                                                                        theUP_InstallRequestEvent.getSU_LogicCompatibilityIndex(),
                                                                        theUP_InstallRequestEvent.getPreUpgradeState(),
                                                                        theUP_InstallRequestEvent.upgradePackageDocumentNumber,
                                                                        theUP_InstallRequestEvent.upgradePackageDocumentRevision,
                                                                        theUP_InstallRequestEvent.upgradePackageProductName,
                                                                        theUP_InstallRequestEvent.upgradePackageProductionDate,
                                                                        theUP_InstallRequestEvent.upgradePackageUCF_Path,
                                                                        theUP_InstallRequestEvent.ftpServerInformation,
                                                                        0,
			                                                            theUP_InstallRequestEvent.getOverrideForcedPreUpgrade());

			theExecuteableStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(), thePreUpgradeExecOp);
		    }
		else if (theNextStep.getOperation() instanceof InstallLMsInterface)
		    {
			 // The step's own operation object is not consulted here; the install uses the same
			 // init information and forced flag as the default operation.
			 InstallLMsExecOp theInstallLMsExecOp = new InstallLMsExecOp(myInitUP_Information, myIsForcedInstallRequested);
			 theExecuteableStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(), theInstallLMsExecOp);
		    }
		else if (theNextStep.getOperation() instanceof SoftJvmUpgradeInterface)
		    {
			SoftJvmUpgradeInterface theSoftJvmUpgradeInterface = (SoftJvmUpgradeInterface)theNextStep.getOperation();

			// The soft JVM step gets the extended UpgradePackage MO and the package's UCF path,
			// document, product and FTP data from the request event.
			SoftJvmUpgradeExecOp theSoftJvmUpgradeExecOp = new SoftJvmUpgradeExecOp(theSoftJvmUpgradeInterface,
                                                                                     myInitUP_Information.getUP_InstallRequestEvent().getUpgradePackageMoExtended(),
                                                                                     myInitUP_Information.getUP_InstallRequestEvent().upgradePackageUCF_Path,
                                                                                     myInitUP_Information.getUP_InstallRequestEvent().upgradePackageDocumentNumber,
                                                                                     myInitUP_Information.getUP_InstallRequestEvent().upgradePackageDocumentRevision,
                                                                                     myInitUP_Information.getUP_InstallRequestEvent().upgradePackageProductName,
                                                                                     myInitUP_Information.getUP_InstallRequestEvent().upgradePackageProductionDate,
                                                                                     myInitUP_Information.getUP_InstallRequestEvent().ftpServerInformation);

			theExecuteableStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(), theSoftJvmUpgradeExecOp);
		    }
		else if (theNextStep.getOperation() instanceof TriggerInterface)
		    {
			TriggerInterface theTriggerInterface = (TriggerInterface)theNextStep.getOperation();

			// Only the step's trigger definition and the extended UpgradePackage MO are needed.
			TriggerExecOp theTriggerExecOp = new TriggerExecOp(theTriggerInterface, myInitUP_Information.getUP_InstallRequestEvent().getUpgradePackageMoExtended());

			theExecuteableStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(), theTriggerExecOp);
		    }
		else if (theNextStep.getOperation() instanceof RebootProgramUpgradeInterface)
		    {
			RebootProgramUpgradeInterface theRebootProgramUpgradeInterface = (RebootProgramUpgradeInterface)theNextStep.getOperation();

			// The reboot step receives the whole request event rather than selected fields.
			RebootProgramUpgradeExecOp theRebootProgramUpgradeExecOp = new RebootProgramUpgradeExecOp(theRebootProgramUpgradeInterface,
                                                                                                       myInitUP_Information.getUP_InstallRequestEvent());

			theExecuteableStepOperation = new ExecuteableStepOperation(theNextStep.getLabel(), theRebootProgramUpgradeExecOp);
		    }
		else // Unexpected operation is defined in an Install Sequence
		    {
			Trace.error(getClass(), "nextExecuteableStepOperation()","Unexpected operation defined in an Install Sequence - aborting...\n\t" +
				    "theExecuteableStepOperation: " + theExecuteableStepOperation);
			// Any other operation type aborts the walk, and the message names the unmatched
			// operation.
			throw new ExecuteableOperationException("Unexpected operation defined in an Install Sequence - aborting...\n\t" +
								"Next operation: " + theNextStep.getOperation());

		    }

		retval = theExecuteableStepOperation;
	    }
	if (Trace.valid(getClass(), 20))
	    {
		Trace.debug(getClass(), 20,"nextExecuteableStepOperation()","RETURNS - theExecuteableStepOperation: " + retval);
	    }
	// In default mode this is the single InstallLMs operation; with a sequence it is the operation
	// for the step now held in the cursor.
	return retval;
    }

}
