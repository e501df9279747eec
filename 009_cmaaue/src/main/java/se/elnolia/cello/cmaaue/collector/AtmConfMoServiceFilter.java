/*
 * Accepts a managed object exactly when its type is Aal0TpVccTp, Aal5TpVccTp, AtmPort or
 * Aal2PathVccTp, and rejects every other type; the ATM service action uses it to test whether a
 * node has ATM configuration.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.common.AueRuntimeException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFilter;

public class AtmConfMoServiceFilter implements MoFilter {

	public boolean accept(ManagedObject obj) throws AueRuntimeException {
			if (obj.getType().equals("Aal0TpVccTp")) {
				return true;
			}
			if (obj.getType().equals("Aal5TpVccTp")) {
				return true;
			}
			if (obj.getType().equals("AtmPort")) {
				return true;
			}
			if (obj.getType().equals("Aal2PathVccTp")) {
				return true;
			}
		return false;
	}
}
