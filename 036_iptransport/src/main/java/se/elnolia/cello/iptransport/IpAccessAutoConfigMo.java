package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpAccessAutoConfig;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The IpAccessAutoConfig managed object as the IP access hosts that take their addresses from
 * its range see it.
 */
public interface IpAccessAutoConfigMo extends ManagedObject, IpAccessAutoConfig, FroInfo {
}
