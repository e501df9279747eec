package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.IpOam;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The IpOam managed object as its factory, its peers and the framework see it.
 */
public interface IpOamMo extends ManagedObject, IpOam {
}
