package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.ss7.mom.M3uaRemoteAs;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Remote AS managed object that can be reserved externally. The attribute name constant is
 * "minNoOfRemoteSp", while the accessors use MinNrOfRemoteSp. Use the constant when addressing the
 * attribute by name.
 */
public interface M3uaRemoteAsMo extends ManagedObject, M3uaRemoteAs, M3uaRemoteAsMaoi, ExternallyReservable {

    /** Name of the minNoOfRemoteSp attribute. */
    final static String MIN_NUMBER_OF_REMOTE_SP = "minNoOfRemoteSp";

    /** Name of the &quot;reservedBy&quot; attribute. */
    final static String RESERVED_BY = "reservedBy";

    /**
     * get minNrOfRemoteSp
     * 
     * @param coordinator transaction coordinator
     * @return minNrOfRemoteSp
     * @throws MoAccessException
     */
    public int getMinNrOfRemoteSp(Coordinator coordinator) throws MoAccessException;

    /**
     * set minNrOfRemoteSp
     * 
     * @param newValue --new value
     * @param coordinator transaction coordinator
     * @throws MoAccessException
     */
    void setMinNrOfRemoteSp(int newValue, Coordinator coordinator) throws MoAccessException;
}
