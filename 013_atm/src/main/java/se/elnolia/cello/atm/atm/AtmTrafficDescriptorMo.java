package se.elnolia.cello.atm.atm;

import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for an AtmTrafficDescriptor: the traffic contract that VplTp (and other ATM
 * termination) MOs reserve and hand to their FROs by its FRO id.
 */
public interface AtmTrafficDescriptorMo extends ManagedObject, Reservable {
}
