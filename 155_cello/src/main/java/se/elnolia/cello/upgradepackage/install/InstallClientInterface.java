/*
 * Declares what an install client offers on top of action-result and controller-client handling:
 * reading install state, load module counts and the merge outcome through a given Coordinator, and
 * setting progress counters, headers, labels and step numbers for the install sequence. Methods
 * that take a Coordinator or declare MoAccessException can fail on managed-object access. The
 * plain int getters and most setters declare no checked exception. Several setters have
 * NoNotification or OnlyNotification variants that take the same value.
 */
package se.elnolia.cello.upgradepackage.install;

import java.util.Collection;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent;
import se.elnolia.cello.upgradepackage.main.ActionResultInterface;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.CurrentStepNumberInSequence;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceLabel;
import se.elnolia.cello.upgradepackage.util.datacontainer.TotalNumberOfStepsInSequence;

/**
 * @see ActionResultInterface
 * @see ControllerClientInterface
 */
public interface InstallClientInterface extends ActionResultInterface, ControllerClientInterface {

	boolean getIsMergeOfUCF_Successfull(Coordinator coord) throws MoAccessException;

	int getTotalSumOfInstalledLMs(Coordinator coord) throws MoAccessException;

	int getPreUpgradeState(Coordinator coord) throws MoAccessException;

	int getPreviousState(Coordinator coord) throws MoAccessException;

	int getProgressCountValue();

	int getProgressHeaderValue();

	int getProgressTotalValue();

	int getState(Coordinator coord) throws MoAccessException;

	int getStateValue();

	String getUpgradePackageProductNumber();

	String getUpgradePackageProductRevision();

	/**
	 * The two installResponse overloads are chosen at compile time by the argument's declared
	 * type, one for a confirmed and one for a rejected install event.
	 */
	void installResponse(InstallConfirmedEvent theInstallResponseEvent);

	void installResponse(InstallRejectedEvent theInstallResponseEvent);

	void resetForcedPreUpgrade();

	boolean setInstallNotExecuting();

	void sendNotificationForStateValue();

	void setIsForcedRestore(boolean aForcedRestoreValue) throws MoAccessException;

	void setIsUP_ToBeTreatedAsA_SelectiveUP(boolean aSU_ValueToBeSet) throws MoAccessException;

	void setLoadModules(ManagedObject[] thegLoadModules);

	void setPreviousJavaHeapSize(long aPreviousJavaHeapSize);

	void setPreviousState(int aPreviousStateValue);

	void setOngoingActionID(int anOngoingActionId) throws MoAccessException;

	void setPreUpgradeExecutingPhase(int aPreUpgradeExecutingPhaseValue);

	void setPreUpgradeState(int aStateVariable) throws MoAccessException ;

	/**
	 * The temporary action result data is cleared, read back as a raw Collection and added to as
	 * (type, data) pairs, and each of these calls can fail with MoAccessException.
	 */
	void clearTmpActionResultData() throws MoAccessException;

	Collection getTmpActionResultDatas() throws MoAccessException;

	void addTmpActionResultData(int type, String data) throws MoAccessException;

	void setProgressCountValue(int aProgressCountValue);

	void setProgressHeaderValue(int aProgressHeaderValue);

	/**
	 * Besides the int forms, two setters take a ProgressHeaderInformationInterface and differ only
	 * by name, so callers must choose by method name rather than by argument type.
	 */
	void setProgressHeaderValue(ProgressHeaderInformationInterface theProgressHeaderInformation);

	void setProgressHeader(ProgressHeaderInformationInterface theProgressHeaderInformation);

	void setProgressHeaderValueNoNotification(int aProgressHeaderValue);

	void setProgressTotalValue(int aProgressTotalValue);

	void setRemovedJavaLMsAtPreUpgrade(String [] aRemovedJavaLmsAtPreUpgrade) throws MoAccessException;

	void setSequenceLabel(SequenceLabel aSequenceLabel);

	void setStateValue(int aState);

	void setIsMergeOfUCF_Successfull(boolean aValue);

	void setTotalSumOfInstalledLMs(int aTotalNumberOfInstalledLoadModules);

	/**
	 * setStateValue, setStateValueNoNotification and setStateValueOnlyNotification all take the
	 * same int state, so the method name alone selects the behaviour.
	 */
	void setStateValueNoNotification(int aStateValue);

	void setStateValueOnlyNotification(int aStateValue);

	void setStepLabel(StepLabelEvent stepLabelEvent);

	/**
	 * Set a new value for current step numeber in the coordinator.
	 * @param currentStepNumberInSequence
	 * @throws MoAccessException
	 */
	void setCurrentStepNumberInSequence(CurrentStepNumberInSequence currentStepNumberInSequence) throws MoAccessException;

	/**
	 * Set a new value for number of steps in sequence in the install sequence coordinator.
	 * @param totalNumberOfStepsInSequence
	 * @throws MoAccessException
	 */
	void setTotalNumberOfStepsInSequence(TotalNumberOfStepsInSequence totalNumberOfStepsInSequence) throws MoAccessException;
}
