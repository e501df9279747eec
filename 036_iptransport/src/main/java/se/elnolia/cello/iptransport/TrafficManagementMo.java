package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.TrafficManagement;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The TrafficManagement managed object as its factory, its peers and the framework see it.
 */
public interface TrafficManagementMo extends ManagedObject, TrafficManagement {
}
