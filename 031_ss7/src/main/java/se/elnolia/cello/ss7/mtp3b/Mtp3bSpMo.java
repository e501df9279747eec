package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Signalling point managed object; its RPU reference is fetched through the caller's Coordinator.
 */
public interface Mtp3bSpMo extends ManagedObject {

	/**
	 * Returns the managed object referenced as the RPU of this signalling point.
	 * 
	 * @throws MoAccessException
	 */
	public ManagedObject getRpuId(Coordinator coordinator) throws MoAccessException;

}
