package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * Finds the board (PlugInUnit) that an MO sits on, for the MOs that name the board's FRO to
 * their own FROs.
 */
public final class PiuUtils {

    private PiuUtils() {
    }

    /**
     * @return the nearest PlugInUnit at or above mo, or null if mo sits on none
     */
    public static ManagedObject findPiuParent(ManagedObject mo) {
        ManagedObject current = mo;
        while (current != null && !(current instanceof PlugInUnitMaoi)) {
            current = current.getParent();
        }
        return current;
    }

    /**
     * @return the FRO id of the nearest PlugInUnit at or above mo
     * @throws IllegalParentException if mo sits on no PlugInUnit
     */
    public static int findPiuParentFroId(ManagedObject mo) throws MoAccessException {
        ManagedObject piu = findPiuParent(mo);
        if (piu == null) {
            throw new IllegalParentException("No PlugInUnit above " + (mo == null ? null : mo.getType()));
        }
        return ((PlugInUnitMaoi) piu).getResourceId(null);
    }
}
