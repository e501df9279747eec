package se.elnolia.cello.equipment.mom;

/**
 * Values start at 1, so 0 is not a valid cause for Fan.actionRestartFan.
 */
public interface EnumRestartCause {

    /** Restart because of an error. */
    public static final int PIU_RESTART_ERROR = 1;

    /** Restart as part of an upgrade. */
    public static final int PIU_RESTART_UPGRADE = 2;

}
