/*
 * Declares the Mtp3bSls managed-object interface and its attribute-name keys. TYPE is what
 * Mtp3bSlsMoFactory registers under.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp3bSls;

public interface Mtp3bSlsMo extends ManagedObject, Mtp3bSls {
	public static final String TYPE = "Mtp3bSls";
	public static final String CLINK_ANSI = "cLinkAnsi";
	public static final String MTP3B_SLS_FRO_ID = "mtp3bSlsFroId";
	public static final String RESERVED_BY = "reservedBy";
}
