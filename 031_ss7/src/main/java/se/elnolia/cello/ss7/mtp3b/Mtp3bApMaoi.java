/*
 * Lets an Mtp3bAp be reserved externally and exposes its FRO id, read under the given Coordinator.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bApMaoi extends ExternallyReservable {
  int getMtp3bApFroId(Coordinator coordinator) throws MoAccessException;
}
