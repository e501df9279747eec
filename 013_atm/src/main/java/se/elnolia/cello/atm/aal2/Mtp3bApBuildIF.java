package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * An Mtp3bAp MO as the AAL2 access points that refer to it see it.
 */
public interface Mtp3bApBuildIF extends ManagedObject {
}
