/*
 * Combines the generic managed-object type, the SccpApLocal model and the FRO-id contract, and
 * adds the attribute key "reservedBy".
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.SccpApLocal;

public interface SccpApLocalMo extends ManagedObject, SccpApLocal, SccpApLocalMaoi {
	public static final String RESERVED_BY = "reservedBy";
}
