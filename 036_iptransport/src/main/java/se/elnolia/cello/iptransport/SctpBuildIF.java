package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * An Sctp MO as the IpAccessSctp that it reserves sees it: at most one of them may reserve an
 * IpAccessSctp.
 */
public interface SctpBuildIF extends ManagedObject {
}
