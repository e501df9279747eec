package se.elnolia.lte.rbs.omf.common.attributehandling;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Tells whether an MO, for instance one that a reference attribute or an iterator gave, can be
 * read: it exists and has not been removed.
 */
public final class MoCheck {

    private MoCheck() {
    }

    public static boolean isMoReadable(final ManagedObject mo) {
        return mo != null && !mo.isRemoved();
    }

    public static boolean isMoNotReadable(final ManagedObject mo) {
        return !isMoReadable(mo);
    }
}
