package se.elnolia.cello.su.mom;

/**
 * FILE is 2 here but 0 in EnumOutputMode; keep the two sets apart.
 */
public interface EnumTypeOfStorage {

    // region enumer members
    public static final int NON_PERSISTENT = 0;
    public static final int DATABASE = 1;
    public static final int FILE = 2;

    // end region
}
