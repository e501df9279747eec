package se.elnolia.cello.ipoam.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Software upgrade access to the EthernetLink MO.
 */
public interface EthernetLinkMoSU_Access extends ManagedObject, SU_Access {
}
