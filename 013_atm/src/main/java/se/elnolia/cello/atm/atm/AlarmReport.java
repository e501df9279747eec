package se.elnolia.cello.atm.atm;

/**
 * The alarmReport values of the ATM termination MOs (default 2); the range 0-3 is chosen here, as nothing else in the code gives it.
 */
public final class AlarmReport {
    private AlarmReport() {
    }

    public static boolean inRange(int value) {
        return value >= 0 && value <= 3;
    }
}
