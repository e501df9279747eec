package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.SgwMgmtMapping;

/**
 * MO for origin and destination point code reference and its associated FRO Id
 * 
 */
public interface SgwMgmtMappingMo extends ManagedObject, SgwMgmtMapping {

	/**
	 * getType and the factory registration both use this string, so changing it renames the type
	 * in both places.
	 */
	public static final String TYPE = "SgwMgmtMapping";
	/**
	 * Attribute names that create reads from the attribute list.
	 */
	public static final String ORIGPOINTCODE = "origPointCode";
	public static final String DESTPOINTCODE = "destPointCode";
}
