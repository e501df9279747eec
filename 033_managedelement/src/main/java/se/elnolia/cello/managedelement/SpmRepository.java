package se.elnolia.cello.managedelement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Finds the Spm MO of a FRO id; SpmRepositoryImpl keeps them.
 */
public interface SpmRepository {

	public void addInstance(int froId, ManagedObject instance);

	public void addInstance(int froId, ManagedObject instance, Coordinator transact) throws MoAccessException;

	public void removeInstance(int froId, Coordinator transact) throws MoAccessException;
}
