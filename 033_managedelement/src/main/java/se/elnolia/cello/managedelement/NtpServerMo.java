package se.elnolia.cello.managedelement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An NTP server MO; TimeSetting refuses to set the node clock while one is active.
 */
public interface NtpServerMo extends ManagedObject {

	public boolean getServiceActive(Coordinator coord) throws MoAccessException;
}
