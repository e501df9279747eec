package se.elnolia.cello.sync;

import se.elnolia.cello.sync.mom.HptsiSyncRef;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The HptsiSyncRef managed object as its factory, its peers and the framework see it.
 */
public interface HptsiSyncRefMo extends ManagedObject, HptsiSyncRef {
}
