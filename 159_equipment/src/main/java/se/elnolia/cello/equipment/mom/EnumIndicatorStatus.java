/*
 * Integer codes for an indicator's state, from not applicable and off through steady on, blinking
 * and double-flash patterns; no constant here takes 5.
 */
package se.elnolia.cello.equipment.mom;

public interface EnumIndicatorStatus {

    public static final int NOT_APPLICABLE = 0;

    public static final int NOT_AVAILABLE = 1;

    public static final int OFF = 2;

    public static final int STEADY_ON = 3;

    public static final int SLOW_BLINK = 4;

    public static final int FAST_BLINK = 6;

    public static final int DOUBLE_FLASH_AND_STEADY_ON = 7;

    public static final int DOUBLE_FLASH_AND_OFF = 8;

}
