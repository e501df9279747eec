package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.M3uaRk;

/**
 * MO for M3uaRk.
 */
public interface M3uaRkMo extends ManagedObject, M3uaRk {
}
