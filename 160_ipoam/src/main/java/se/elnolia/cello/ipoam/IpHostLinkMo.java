package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.IpHostLink;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The IpHostLink managed object as its factory, its peers and the framework see it.
 */
public interface IpHostLinkMo extends ManagedObject, IpHostLink {
}
