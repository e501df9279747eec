/*
 * Holds one SwAllocation, the managed objects it connects, and the repertoires that reference load
 * modules of types not allowed for them. getDescription builds a one-line message from them, and
 * toString lists the three fields.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;

import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;

/**
 * An SwAllocation connects managed objects to repertoires that reference load modules of types
 * that are not allowed for them.
 */
public class NotAllowedLM_TypesInSWA_ConnectionsInformation
{
    private SwAllocationMoSU_Access mySwAllocationMo = null;
    private Collection myConnectedManagedObjects = null;
    private Collection myRepertoiresReferencingNotAllowedLMs = null;

    public NotAllowedLM_TypesInSWA_ConnectionsInformation(SwAllocationMoSU_Access anSwAllocationMo, Collection aConnectedManagedObjects,
							  Collection aRepertoiresReferencingNotAllowedLMs)
    {
	mySwAllocationMo = anSwAllocationMo;
	myConnectedManagedObjects = aConnectedManagedObjects;
	myRepertoiresReferencingNotAllowedLMs = aRepertoiresReferencingNotAllowedLMs;
    }

    /**
     * Fields are set only by the constructor, so the message reflects those values. Null fields
     * print as "null", and the collections appear in their own toString form.
     */
    public String getDescription()
    {
	return "The SwAllocation " + mySwAllocationMo + " connects " + myConnectedManagedObjects
	    + " to repertoires referencing load modules of types not allowed for them: " + myRepertoiresReferencingNotAllowedLMs;
    }

    public String toString()
    {
	return "\n\tmySwAllocationMo: " + mySwAllocationMo + "\n\tmyConnectedManagedObjects: " + myConnectedManagedObjects
	    + "\n\tmyRepertoiresReferencingNotAllowedLMs: " + myRepertoiresReferencingNotAllowedLMs;
    }
}
