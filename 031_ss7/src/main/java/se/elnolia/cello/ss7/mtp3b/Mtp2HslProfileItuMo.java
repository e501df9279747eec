/*
 * Joins ManagedObject with Mtp2HslProfileItu and defines the identity and reservedBy attribute key
 * names.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2HslProfileItu;

public interface Mtp2HslProfileItuMo extends ManagedObject, Mtp2HslProfileItu {
    String MTP2HSL_PROFILE_CHINA_ID = "Mtp2HslProfileItuId";
    String RESERVED_BY = "reservedBy";
}
