package se.elnolia.cello.atm.atm;

/**
 * The nomPmBlkSize values (cells per performance monitoring block, default 1024) of the ATM termination MOs: a power of two from 128 to 32768, chosen here, as nothing else in the code gives it.
 */
public final class AtmNomPmBlkSize {
    private AtmNomPmBlkSize() {
    }

    public static boolean inRange(int value) {
        return value >= 128 && value <= 32768 && Integer.bitCount(value) == 1;
    }
}
