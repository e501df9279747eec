package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.M3uaRemoteSctpEp;

/**
 * Interface of the M3uaRemoteSctpEp Managed Object abstraction.
 */
public interface M3uaRemoteSctpEpMo extends ManagedObject, M3uaRemoteSctpEp, M3uaRemoteSctpEpMaoi, 
     ExternallyReservable {

}
