package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Interface of the M3uaRemoteSctpEp Managed Object abstraction.
 */
public interface M3uaRemoteSctpEpMaoi {

        /**
         * FRO id of this MO, read within the given transaction.
         */
        public int getFroId(Coordinator coordinator) throws MoAccessException;
}
