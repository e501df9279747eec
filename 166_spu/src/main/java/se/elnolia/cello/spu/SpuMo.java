/*
 * Spu managed object interface: adds a type name, a link-name getter and a restart action to the
 * user label, state and instance-id views it extends.
 */
package se.elnolia.cello.spu;

import se.elnolia.cello.mao.AvailabilityStatus;
import se.elnolia.cello.mao.OperationalState;
import se.elnolia.cello.mao.UserLabel;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SpuMo extends ManagedObject, UserLabel, OperationalState, AvailabilityStatus, SpuMaoi {

	String TYPE_NAME = "Spu";
	String SP_LINK_NAME = "spLinkName";

	String getSpLinkName(Coordinator transact) throws MoAccessException;

	void actionRestart(Coordinator transact) throws MoAccessException;
}
