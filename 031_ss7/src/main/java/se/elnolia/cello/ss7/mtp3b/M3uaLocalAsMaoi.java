package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * M3uaLocalAsMo extends this, so every local AS MO provides getFroId.
 */
public interface M3uaLocalAsMaoi {
	/**
	 * Gets - returns the FRO grey ID associated to this MO.
	 * @param tim
	 * @return the FRO grey Id associated to this MO.
	 */
	 int getFroId(Coordinator tim) throws MoAccessException;
}
