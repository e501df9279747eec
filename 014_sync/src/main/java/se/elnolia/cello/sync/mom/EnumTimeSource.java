package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values of TimePropertiesDs.timeSource: the PTP time source codes of
 * IEEE 1588-2008 (where the grandmaster's time comes from).
 */
public interface EnumTimeSource {

    public static final int ATOMIC_CLOCK = 0x10;

    public static final int GPS = 0x20;

    public static final int TERRESTRIAL_RADIO = 0x30;

    public static final int PTP = 0x40;

    public static final int NTP = 0x50;

    public static final int HAND_SET = 0x60;

    public static final int OTHER = 0x90;

    public static final int INTERNAL_OSCILLATOR = 0xA0;

    public static final int[] VALUES_ARRAY = { ATOMIC_CLOCK, GPS, TERRESTRIAL_RADIO, PTP, NTP, HAND_SET, OTHER,
            INTERNAL_OSCILLATOR };
}
