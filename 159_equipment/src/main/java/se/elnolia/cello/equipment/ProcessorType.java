package se.elnolia.cello.equipment;

/**
 * The processor type of a plug-in unit, as the equipment services that answer per board type
 * (Aal5ReservingPiu) take it. Only the special purpose processor (SP), the one SpmMoImpl asks
 * for, is named by the program; its code is stated nowhere and chosen here.
 */
public final class ProcessorType {

    public static final ProcessorType SP = new ProcessorType(3);

    private final int value;

    private ProcessorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
