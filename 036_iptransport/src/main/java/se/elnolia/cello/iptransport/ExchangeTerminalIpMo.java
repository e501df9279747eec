package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.ExchangeTerminalIp;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The ExchangeTerminalIp managed object as its factory, its peers and the framework see it.
 */
public interface ExchangeTerminalIpMo extends ManagedObject, ExchangeTerminalIp {
}
