package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for an Aal2Sp: the AAL2 service endpoint address (A2EA with its AFI) that
 * the node answers to, kept in its FRO.
 */
public interface Aal2SpMo extends ManagedObject {
}
