/*
 * Static reserve and release helpers for Reservable MOs. They work either on a sequence of
 * references, which allows many reservers, or on a single reference, which allows one. Each write
 * path first calls handleTransaction on the MoData with write access for the coordinator and then
 * changes the attribute. Reservers are matched by identity. The class-restricted reserve overloads
 * check the reserver's class before delegating, while their release counterparts ignore the class
 * list. retrieveRefArrayFromSequence and noOfReservers read the sequence without calling
 * handleTransaction.
 */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Keeps the reservations of a {@link Reservable} MO in a sequence of references in its MoData,
 * within the transaction.
 */
public class ReservableImpl {

    /**
     * Looks up the sequence by name and uses the MoData's own type name as the MO type; the cast
     * fails with ClassCastException if the named attribute is not a sequence.
     */
    public static void reserve(ManagedObject reserver, Coordinator coordinator, MoData data,
            String attributeName) throws MoAccessException {
        reserve(reserver, coordinator, data.getMoTypeName(), data,
                (SequenceAttribute) data.getAttribute(attributeName));
    }

    /**
     * Adds the reserver unless it already holds a reservation; returns the sequence.
     */
    public static SequenceAttribute reserve(ManagedObject reserver, Coordinator coordinator,
            String moType, MoData data, SequenceAttribute reservedBy) throws MoAccessException {
        // Write access is taken before the lookup, so the check and the add happen under the same
        // transaction access.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Reserving twice has no further effect: a reserver already present is not added again, so
        // one release removes its reservation.
        if (findReserver(reserver, coordinator, data, reservedBy) == null) {
            // The new reference takes the sequence's own name.
            reservedBy.addElement(new ReferenceAttribute(reservedBy.getName(), false, reserver));
        }
        return reservedBy;
    }

    /**
     * For an MO that only one MO may reserve: refers to the reserver; returns the reference.
     *
     * @throws MoNotPossibleToReserveException if another MO holds the reservation
     */
    public static ReferenceAttribute reserve(ManagedObject reserver, Coordinator coordinator,
            String moType, MoData data, ReferenceAttribute reservedBy) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ManagedObject holder = reservedBy.getValue(coordinator);
        // A second reserve by the current holder passes and sets the same value; only a different,
        // non-null holder fails.
        if (holder != null && holder != reserver) {
            throw new MoNotPossibleToReserveException("Already reserved by " + holder, moType);
        }
        // Reached only when the reference is empty or already points to this reserver.
        reservedBy.setValue(reserver);
        return reservedBy;
    }

    /**
     * As above, for reservers of the listed classes only: each entry is a Class the reserver must
     * be an instance of, or the name of the reserver's class.
     */
    public static SequenceAttribute reserve(ManagedObject reserver, Coordinator coordinator,
            String moType, MoData data, SequenceAttribute reservedBy, Object[] reservedClasses)
            throws MoAccessException {
        checkReserverClass(reserver, moType, reservedClasses);
        return reserve(reserver, coordinator, moType, data, reservedBy);
    }

    public static ReferenceAttribute reserve(ManagedObject reserver, Coordinator coordinator,
            String moType, MoData data, ReferenceAttribute reservedBy, Object[] reservedClasses)
            throws MoAccessException {
        checkReserverClass(reserver, moType, reservedClasses);
        return reserve(reserver, coordinator, moType, data, reservedBy);
    }

    private static void checkReserverClass(ManagedObject reserver, String moType,
            Object[] reservedClasses) throws MoNotPossibleToReserveException {
        // One matching entry is enough; an empty array makes every reserver fail.
        for (int i = 0; i < reservedClasses.length; i++) {
            // A Class entry also accepts subclasses through isInstance. A String entry matches
            // only the exact runtime class name, so an instance of a subclass of the named class
            // is rejected.
            if (reservedClasses[i] instanceof Class
                    ? ((Class) reservedClasses[i]).isInstance(reserver)
                    : reserver.getClass().getName().equals(reservedClasses[i])) {
                return;
            }
        }
        throw new MoNotPossibleToReserveException("Reserving MO " + reserver
                + " is not of a type allowed to reserve", moType);
    }

    public static void release(ManagedObject reserver, Coordinator coordinator, MoData data,
            String attributeName) throws MoAccessException {
        // Same lookup as in the reserve form above: the attribute by name and the MoData's type
        // name.
        release(reserver, coordinator, data.getMoTypeName(), data,
                (SequenceAttribute) data.getAttribute(attributeName));
    }

    /**
     * @throws MoNotReservedByUserException if the reserver holds no reservation
     */
    public static SequenceAttribute release(ManagedObject reserver, Coordinator coordinator,
            String moType, MoData data, SequenceAttribute reservedBy) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // reserve never adds a second reference to the same reserver, so removing the first match
        // frees the reserver entirely.
        ReferenceAttribute reservation = findReservation(reserver, coordinator, reservedBy);
        if (reservation == null) {
            // The MO type goes in as the reserved value and the reserver as the user.
            throw new MoNotReservedByUserException(moType, reserver);
        }
        reservedBy.removeElement(reservation);
        return reservedBy;
    }

    /**
     * @throws MoNotReservedByUserException if the reserver does not hold the reservation
     */
    public static ReferenceAttribute release(ManagedObject reserver, Coordinator coordinator,
            String moType, MoData data, ReferenceAttribute reservedBy) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // The comparison is by identity, so this fails both when the reference is empty and when
        // another MO holds it.
        if (reservedBy.getValue(coordinator) != reserver) {
            throw new MoNotReservedByUserException(moType, reserver);
        }
        // Clearing to null leaves the MO free for any other reserver.
        reservedBy.setValue(null);
        return reservedBy;
    }

    /**
     * The class list is not consulted; release depends only on whether the reserver holds a
     * reservation.
     */
    public static SequenceAttribute release(ManagedObject reserver, Coordinator coordinator,
            String moType, MoData data, SequenceAttribute reservedBy, Object[] reservedClasses)
            throws MoAccessException {
        return release(reserver, coordinator, moType, data, reservedBy);
    }

    public static ReferenceAttribute release(ManagedObject reserver, Coordinator coordinator,
            String moType, MoData data, ReferenceAttribute reservedBy, Object[] reservedClasses)
            throws MoAccessException {
        return release(reserver, coordinator, moType, data, reservedBy);
    }

    /**
     * The reserver if it holds a reservation, else null.
     */
    public static ManagedObject findReserver(ManagedObject reserver, Coordinator coordinator,
            MoData data, SequenceAttribute reservedBy) throws MoAccessException {
        // This takes read access even when reserve has already taken write access on the same
        // data.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return findReservation(reserver, coordinator, reservedBy) == null ? null : reserver;
    }

    /**
     * The number of reservers of the named class.
     */
    public static int noOfReservers(SequenceAttribute reservedBy, String className,
            Coordinator coordinator) throws MoAccessException {
        ManagedObject[] reservers = retrieveRefArrayFromSequence(reservedBy, coordinator);
        int count = 0;
        for (int i = 0; i < reservers.length; i++) {
            // The class name must match exactly, so instances of subclasses of the named class are
            // not counted.
            if (reservers[i].getClass().getName().equals(className)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The MOs that a sequence of references refers to, in order.
     */
    public static ManagedObject[] retrieveRefArrayFromSequence(SequenceAttribute sequence,
            Coordinator coordinator) throws MoAccessException {
        // Each element is cast to ReferenceAttribute; the result has the sequence's length and
        // order.
        Attribute[] references = sequence.getValue(coordinator);
        ManagedObject[] mos = new ManagedObject[references.length];
        for (int i = 0; i < references.length; i++) {
            mos[i] = ((ReferenceAttribute) references[i]).getValue(coordinator);
        }
        return mos;
    }

    private static ReferenceAttribute findReservation(ManagedObject reserver,
            Coordinator coordinator, SequenceAttribute reservedBy) throws MoAccessException {
        Attribute[] references = reservedBy.getValue(coordinator);
        for (int i = 0; i < references.length; i++) {
            // Identity (==) rather than equals, so only the same MO instance matches.
            if (((ReferenceAttribute) references[i]).getValue(coordinator) == reserver) {
                return (ReferenceAttribute) references[i];
            }
        }
        return null;
    }
}
