package se.elnolia.cello.sync;

/**
 * Marks a PDH physical path termination among the references the Synchronization MO registers:
 * its FRO class is NSS_REF_FROCLASS_PHYSICAL_PATH_TERM.
 */
public interface PDHSyncReference {
}
