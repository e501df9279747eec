/*
 * Managed-object interface for a local signalling point, combining its model type, FRO id access
 * and external reservation.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.M3uaLocalSp;

public interface M3uaLocalSpMo extends ManagedObject, M3uaLocalSpMaoi, M3uaLocalSp, ExternallyReservable {

}
