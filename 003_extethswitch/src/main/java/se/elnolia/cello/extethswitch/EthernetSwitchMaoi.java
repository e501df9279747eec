package se.elnolia.cello.extethswitch;

/**
 * This interface defines a view of the EthernetSwitchMo that only serves MAO-internal clients.
 */
public interface EthernetSwitchMaoi {
}
