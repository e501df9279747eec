/*
 * Declares what software upgrade may read from the root MO and the restart it may order. Each read
 * takes the caller's Coordinator.
 */
package se.elnolia.cello.managedelement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * What software upgrade may read on the root MO, and the node restart it may order.
 */
public interface ManagedElementMoSU_Access extends ManagedObject, SU_Access {

	public String getSite(Coordinator coord) throws MoAccessException;

	public Struct[] getApplicationConfiguration(Coordinator coord) throws MoAccessException;

	/**
	 * Takes one element of the array from getApplicationConfiguration and needs no Coordinator, so
	 * it works on data already read; the same holds for the value getter below.
	 */
	public String getApplicationConfigurationName(Struct applicationConfiguration);

	public String getApplicationConfigurationValue(Struct applicationConfiguration);

	public String[] getFaultTolerantCoreStates(Coordinator coord) throws MoAccessException;

	public ManagedObject[] getFtcsMos(Coordinator coord) throws MoAccessException;

	public int[] getFtcStates(Coordinator coord) throws MoAccessException;

	public String getState(int ftcState);

	/**
	 * Declared to throw MoAccessException like the reads, so callers must handle a refused
	 * restart.
	 */
	public void systemInitiatedRestartFromSU(int prio, int cause, String addinfo, Coordinator transaction) throws MoAccessException;
}
