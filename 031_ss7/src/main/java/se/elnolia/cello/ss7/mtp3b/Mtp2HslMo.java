/*
 * Joins ManagedObject with Mtp2Hsl and names the identity attribute key.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2Hsl;

public interface Mtp2HslMo extends ManagedObject, Mtp2Hsl {
	String MTP2HSL_ID = "Mtp2HslId";
}
