/*
 * Integer codes for a LED's state; here 5 means fast blink and 6 flickering, unlike the indicator
 * status codes, so the two sets differ.
 */
package se.elnolia.cello.equipment.mom;

public interface EnumLedStatus {

    public static final int NOT_APPLICABLE = 0;

    public static final int NOT_AVAILABLE = 1;

    public static final int OUT = 2;

    public static final int STEADY_LIGHT = 3;

    public static final int SLOW_BLINK = 4;

    public static final int FAST_BLINK = 5;

    public static final int FLICKERING = 6;

}
