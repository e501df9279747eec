/*
 * Joins ManagedObject with Mtp2HslProfileChina and defines the identity and reservedBy attribute
 * key names.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2HslProfileChina;

public interface Mtp2HslProfileChinaMo extends ManagedObject, Mtp2HslProfileChina {
    String MTP2HSL_PROFILE_CHINA_ID = "Mtp2HslProfileChinaId";
    String RESERVED_BY = "reservedBy";
}
