package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.TrafficScheduler;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The TrafficScheduler managed object as its factory, its peers and the framework see it.
 */
public interface TrafficSchedulerMo extends ManagedObject, TrafficScheduler {
}
