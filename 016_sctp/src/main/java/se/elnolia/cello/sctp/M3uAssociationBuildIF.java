package se.elnolia.cello.sctp;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * An M3uAssociation MO as the SCTP host that it runs over sees it.
 */
public interface M3uAssociationBuildIF extends ManagedObject {
}
