package se.elnolia.cello.sync;

import se.elnolia.cello.sync.mom.PacketTimeSyncRef;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The PacketTimeSyncRef managed object as its factory, its peers and the framework see it.
 */
public interface PacketTimeSyncRefMo extends ManagedObject, PacketTimeSyncRef {
}
