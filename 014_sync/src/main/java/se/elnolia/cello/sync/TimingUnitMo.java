package se.elnolia.cello.sync;

import se.elnolia.cello.sync.mom.TimingUnit;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The TimingUnit managed object as its factory, its peers and the framework see it.
 */
public interface TimingUnitMo extends ManagedObject, TimingUnit {
}
