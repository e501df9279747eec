package se.elnolia.cello.su.mom;

/**
 * EnumOutputModeCheck.VALUES_ARRAY lists these three values, so add any new mode there as well.
 */
public interface EnumOutputMode {

    // region enumer members
    public static final int FILE = 0;
    public static final int SERIAL_PORT = 1;
    public static final int TE_LOG = 2;

    // end region
}
