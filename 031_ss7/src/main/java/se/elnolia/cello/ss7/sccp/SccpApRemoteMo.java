/*
 * Combines ManagedObject, the SccpApRemote model and SccpApRemoteMaoi, with constant attribute
 * names.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.SccpApRemote;

public interface SccpApRemoteMo extends ManagedObject, SccpApRemote, SccpApRemoteMaoi {
	
	String SCCPAPREMOTEID = "SccpApRemoteId";
	
	String RESERVED_BY = "reservedBy";

}
