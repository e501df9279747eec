package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * An M3uAssociation MO as the IP transport MOs that it is built on see it.
 */
public interface M3uAssociationBuildIF2 extends ManagedObject {
}
