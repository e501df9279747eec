package se.elnolia.cello.sync;

import se.elnolia.cello.sync.mom.TuSyncRef;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The TuSyncRef managed object as its factory, its peers and the framework see it.
 */
public interface TuSyncRefMo extends ManagedObject, TuSyncRef {
}
