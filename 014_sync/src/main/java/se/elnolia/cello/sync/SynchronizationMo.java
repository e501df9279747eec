package se.elnolia.cello.sync;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Synchronization managed object as its factory and the framework see it. It does not extend
 * sync.mom.Synchronization: the built copy of that interface (170's) is a later version with the
 * quality level, SyncE and holdover alarm attributes that SynchronizationMoImpl does not have.
 */
public interface SynchronizationMo extends ManagedObject {
}
