/*
 * Adds the VpnInterface type to the managed object contract, plus two FRO ID key names.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.ipsec.mom.VpnInterface;
import se.elnolia.cello.moframework.ManagedObject;

public interface VpnInterfaceMo extends ManagedObject, VpnInterface {

	// FRO IDs
	public final static String IP_INTERFACE_FRO_ID = "ipInterfaceFroId";
	public final static String PIU_FRO_ID = "piuFroId";
}
