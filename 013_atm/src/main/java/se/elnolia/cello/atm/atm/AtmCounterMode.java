package se.elnolia.cello.atm.atm;

/**
 * The counterMode values of the ATM (VP/VC) termination MOs (default 6); the range 0-7 is chosen here, as nothing else in the code gives it.
 */
public final class AtmCounterMode {
    private AtmCounterMode() {
    }

    public static boolean inRange(int value) {
        return value >= 0 && value <= 7;
    }
}
