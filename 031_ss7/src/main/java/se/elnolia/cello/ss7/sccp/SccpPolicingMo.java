/*
 * Declares the SCCP policing managed object type and names its id attribute.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.SccpPolicing;

public interface SccpPolicingMo extends ManagedObject, SccpPolicing {
	
	public static final String SCCPPOLICINGID = "SccpPolicingId";
}
