package se.elnolia.crbs.omf.mao.commonmo.mo;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The FRO id and type of any MO of the node: the OMF MOs and the platform MOs that tell them.
 */
public final class FroIdFinder {

    private FroIdFinder() {
    }

    /**
     * @throws NoSuchAttributeException if the MO has no FRO.
     */
    public static int getManagedObjectFroId(final ManagedObject mo, final Coordinator coordinator)
            throws MoAccessException {
        if (mo instanceof FroInfo) {
            return ((FroInfo) mo).getFroId(coordinator);
        }
        throw new NoSuchAttributeException("froId", mo.getType());
    }

    /**
     * @throws NoSuchAttributeException if the MO does not tell its FRO type.
     */
    public static int getManagedObjectFroType(final ManagedObject mo, final Coordinator coordinator)
            throws MoAccessException {
        if (mo instanceof FroInfoProvider) {
            return ((FroInfoProvider) mo).getFroType(coordinator);
        }
        throw new NoSuchAttributeException("froType", mo.getType());
    }
}
