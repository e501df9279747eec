package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.M3uaRkGrouping;

/**
 * MO for M3uaRkGrouping.
 */
public interface M3uaRkGroupingMo extends ManagedObject, M3uaRkGrouping {
}
