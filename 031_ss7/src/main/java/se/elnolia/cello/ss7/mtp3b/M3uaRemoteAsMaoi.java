/*
 * Exposes a remote AS object's FRO id, read within a coordinator's transaction.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface M3uaRemoteAsMaoi {
    public int getFroId(Coordinator coordinator) throws MoAccessException;
}
