package se.elnolia.cello.internaltransport;

import se.elnolia.cello.internaltransport.mom.SwitchInternalLink;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The SwitchInternalLink managed object as its factory, its peers and the framework see it.
 */
public interface SwitchInternalLinkMo extends ManagedObject, SwitchInternalLink {
}
