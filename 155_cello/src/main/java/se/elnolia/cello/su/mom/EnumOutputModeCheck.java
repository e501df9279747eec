package se.elnolia.cello.su.mom;

/**
 * This class contains a check-array of defined values.
 */
public class EnumOutputModeCheck {

    // region value check array
    public static final int VALUES_ARRAY[] = {
            EnumOutputMode.FILE,
            EnumOutputMode.SERIAL_PORT,
            EnumOutputMode.TE_LOG
    };

    // end region
}
