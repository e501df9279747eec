package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.Ip;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Joins the framework MO interface with the Ip model interface.
 */
public interface IpMo extends ManagedObject, Ip {
}
