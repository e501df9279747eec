package se.elnolia.cello.sync;

import se.elnolia.cello.sync.mom.SystemClockDistribution;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The SystemClockDistribution managed object as its factory, its peers and the framework see it.
 */
public interface SystemClockDistributionMo extends ManagedObject, SystemClockDistribution {
}
