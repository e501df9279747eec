/*
 * Managed-object interface for a local application server, joining its model type with FRO id
 * access and external reservation.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.M3uaLocalAs;

public interface M3uaLocalAsMo extends ManagedObject, M3uaLocalAsMaoi, ExternallyReservable, M3uaLocalAs {
    static final String RESERVED_BY = "reservedBy";
}
