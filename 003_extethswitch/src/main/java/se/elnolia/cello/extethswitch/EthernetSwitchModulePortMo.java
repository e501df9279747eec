/*
 * Declares the managed-object interface for an Ethernet switch module port, combining
 * ManagedObject with the generated EthernetSwitchModulePort definitions. Its constants are the
 * attribute and member name strings, such as VLAN membership, pbit-to-queue pairs and speed/duplex
 * settings, so callers share one spelling of each.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.EthernetSwitchModulePort;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Interface class for Ethernet Switch Module Port.
 */
public interface EthernetSwitchModulePortMo extends ManagedObject,  EthernetSwitchModulePort {
	public static final String VLAN_REF_MEMBERSHIP = "vlanRefMembership";

	public static final String EGRESS_UNTAG = "egressUntag";
	
	public static final String VLAN_REF_INFORMATION_PAIR = "vlanRefInformationPair";

	public final static String PBIT = "pbit";

	public final static String QUEUE = "queue";

	public final static String PBIT_QUEUE_PAIR = "pbitQueuePair";

	public final static String AUTO_NEGOTIATION = "autoNegotiation";

	public final static String CONFIGURED_SPEED_DUPLEX = "configuredSpeedDuplex";
	
}
