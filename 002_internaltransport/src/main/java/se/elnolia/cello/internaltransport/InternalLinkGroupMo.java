package se.elnolia.cello.internaltransport;

import se.elnolia.cello.internaltransport.mom.InternalLinkGroup;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The InternalLinkGroup managed object as its factory, its peers and the framework see it.
 */
public interface InternalLinkGroupMo extends ManagedObject, InternalLinkGroup {
}
