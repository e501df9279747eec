package se.elnolia.cello.sync;

import se.elnolia.cello.sync.mom.PacketFrequencySyncRef;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The PacketFrequencySyncRef managed object as its factory, its peers and the framework see it.
 */
public interface PacketFrequencySyncRefMo extends ManagedObject, PacketFrequencySyncRef {
}
