package se.elnolia.cello.atm.atm;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for a VpcTp: the virtual path connection end point under a VplTp, kept in
 * its VpCep FRO.
 */
public interface VpcTpMo extends ManagedObject {
}
