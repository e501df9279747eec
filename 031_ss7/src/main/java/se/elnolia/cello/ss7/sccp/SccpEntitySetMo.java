/*
 * Declares the SccpEntitySet managed object type, joining the framework's ManagedObject contract
 * with the SccpEntitySet model and fixing the attribute name strings used to address it.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.SccpEntitySet;

public interface SccpEntitySetMo extends ManagedObject, SccpEntitySet {
	// Attribute strings
	public final String SHARINGMODE = "sharingMode";
	public final String NEWSUBSYSTEMNUMBER = "newSubSystemNumber";
	public final String NEWGLOBALTITLE = "newGlobalTitle";
	public final String SCCPENTITYSETID = "SccpEntitySetId";
	public final String RESERVED_BY = "reservedBy";
}
