package se.elnolia.cello.sync;

import se.elnolia.cello.sync.mom.GpsSyncRef;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The GpsSyncRef managed object as its factory, its peers and the framework see it.
 */
public interface GpsSyncRefMo extends ManagedObject, GpsSyncRef {
}
