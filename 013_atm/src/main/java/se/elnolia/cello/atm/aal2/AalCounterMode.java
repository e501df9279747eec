package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.atm.atm.AtmCounterMode;

/**
 * The counterMode values of the AAL channel terminations (default 6): those of the ATM
 * terminations (AtmCounterMode), as nothing in the code tells them apart.
 */
public final class AalCounterMode {
    private AalCounterMode() {
    }

    public static boolean inRange(int value) {
        return AtmCounterMode.inRange(value);
    }
}
