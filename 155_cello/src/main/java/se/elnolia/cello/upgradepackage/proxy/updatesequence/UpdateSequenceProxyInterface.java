package se.elnolia.cello.upgradepackage.proxy.updatesequence;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.parser.dom.updatesequence.UpdateSequence;
import se.elnolia.cello.upgradepackage.parser.dom.updatesequence.UpdateStep;
import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;

/**
 * Interface and implementation for this class shall only be used through proxies. Use the
 * ProxyManager whenever you need to create or get access to this class/interface.
 */
public interface UpdateSequenceProxyInterface {
	//--------------------------------------------------------------------------
	//Operations
	//--------------------------------------------------------------------------

	/**
	 * @return Collection of case values related to myUpdateSequence
	 */
	public Collection getAllCaseValues();

	/**
	 * @return label of myUpdateSequence
	 */
	public String getLabel();

	/**
	 * @return number of update steps for the current sequence
	 */
	public int getNumberOfSteps();

	/**
	 * @return myUpdateSequence
 	 */
	public UpdateSequence getUpdateSequence();

	/**
	 * @param aCaseID case identity
	 * @return case information for aCaseID
	 */
	public SequenceInformation getUpdateSequenceInformation(String aCaseID);

	/**
	 * @param anUpdateStepLabel label used for the inquire
	 * @return true if anUpdateStepLabel has a next value
	 */
	public boolean hasNextUpdateStep(String anUpdateStepLabel);

	/**
	 * @param anUpdateStepLabel label use for the inquire
	 * @return update step entity associated to anUpdateStepLabel. May return null 
	 */
	public UpdateStepEntity nextUpdateStep(String anUpdateStepLabel);

	/**
	 * @param anUpdateStep the update step to convert
	 * @return update step entity for anUpdateStep. May return null
	 */
	public UpdateStepEntity nextUpdateStep(UpdateStep anUpdateStep);

	/**
	 * @param anUpgradeSequence
	 */
	public void setUpdateSequence(UpdateSequence anUpgradeSequence);

	/**
	 * @return true if myUpdateSequence is != null
	 */
	public boolean updateSequenceExists();
}
