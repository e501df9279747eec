package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Defines the struct format for GpsSyncRef.satelliteInformation attribute
 * 
 * Struct structure for satelliteInformation attribute.
 */
public abstract class StructSatelliteInformation {
    // Struct element names
    public static final String SATELLITE = "satellite";

    public static final String ELEVATION = "elevation";

    public static final String AZIMUTH = "azimuth";

    public static final String SIGNAL_NOISE_RATIO = "signalNoiseRatio";

    /**
     * The order must match the values in createStruct: satellite, elevation, azimuth,
     * signalNoiseRatio. Reordering one without the other pairs names with the wrong values.
     */
    public static String[] ELEMENT_NAMES = new String[] { SATELLITE, ELEVATION, AZIMUTH,
            SIGNAL_NOISE_RATIO };

    /**
     * Factory method for creating struct instances of type StructSatelliteInformation
     * 
     * @return Newly constructed struct instance.
     */
    public static Struct createStruct(int satellite, int elevation, int azimuth, int signalNoiseRatio) {
        // Boxed ints, in exactly the order of ELEMENT_NAMES.
        Object[] values = new Object[] { new Integer(satellite), new Integer(elevation),
                new Integer(azimuth), new Integer(signalNoiseRatio) };
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
