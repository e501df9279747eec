/*
 * Collects the naming attribute values of the repertoires linked to a SwAllocation MO into a
 * Vector. A missing SwAllocation and a null repertoire list both give an empty result, while a
 * failed MO read is rethrown as SwAllocationHelperException.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;

/**
 * Reads SwAllocation MO data for the upgrade.
 */
public class SwAllocationHelper
{
    /** The names (naming attribute values) of the repertoires that the SwAllocation connects. */
    public Vector getConnectedRepertoirNames(SwAllocationMoSU_Access aSwAllocation) throws SwAllocationHelperException
    {
        Vector names = new Vector();
        // A null SwAllocation gives an empty Vector and no exception, so callers cannot tell it
        // apart from a SwAllocation that has no repertoires.
        if (aSwAllocation == null) {
            return names;
        }
        ManagedObject[] repertoires;
        try {
            repertoires = aSwAllocation.getRepertoireList(null);
        } catch (MoAccessException e) {
            // The cause is kept only as text in the message; the MoAccessException object itself
            // is not attached.
            throw new SwAllocationHelperException("Reading the repertoires of " + aSwAllocation + " failed: " + e);
        }
        // The null check in the loop condition treats a null array as an empty one.
        for (int i = 0; repertoires != null && i < repertoires.length; i++) {
            names.addElement(repertoires[i].getNamingAttributeValue());
        }
        return names;
    }
}
