package se.elnolia.cello.sync;

/**
 * Marks an IP sync reference (a sync reference over IP) among the references the Synchronization
 * MO registers: its FRO class is NSS_REF_FROCLASS_IP_SYNC_REF.
 */
public interface IpSyncReference {
}
