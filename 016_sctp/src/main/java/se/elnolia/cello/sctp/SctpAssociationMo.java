package se.elnolia.cello.sctp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.sctp.mom.SctpAssociation;

/**
 * Managed object type for an SctpAssociation, created by the node when an SCTP user sets up an
 * association.
 */
public interface SctpAssociationMo extends ManagedObject, SctpAssociation {
}
