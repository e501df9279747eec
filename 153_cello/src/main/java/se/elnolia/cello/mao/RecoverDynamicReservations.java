package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFilter;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Walks the MIB after recovery and lets each {@link DynamicReserver} make its reservations again.
 * It selects no MO; a reserver that fails is logged and the walk goes on.
 */
public class RecoverDynamicReservations implements MoFilter {

    public boolean accept(ManagedObject mo) {
        if (mo instanceof DynamicReserver) {
            try {
                ((DynamicReserver) mo).recoverReservations();
            } catch (MoAccessException e) {
                MessageLog.traceError(getClass(), "Recovery of reservations failed for " + mo, e);
            }
        }
        return false;
    }
}
