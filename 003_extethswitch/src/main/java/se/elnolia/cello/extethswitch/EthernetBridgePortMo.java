package se.elnolia.cello.extethswitch;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * An EthernetBridgePort MO: a bridge port of an EthernetSwitchModule, under which
 * SwitchPortStpMoFactory creates the port's SwitchPortStp child.
 */
public interface EthernetBridgePortMo extends ManagedObject {
}
