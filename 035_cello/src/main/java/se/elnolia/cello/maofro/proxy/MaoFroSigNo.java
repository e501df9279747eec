/*
 * Holds the signal numbers for MaoFro request, confirm and indication signals. Each number is
 * derived from one public base. A private offset of 0x60 is added to that base, and each signal
 * then adds its own offset. Signals are grouped by offset: create, delete, get and set pairs at 1
 * to 8, faults, events, actions and PM at 0x10 to 0x18, and MOM-defined indications at 0x20 to
 * 0x22.
 */
package se.elnolia.cello.maofro.proxy;

/**
 * This class contains defines all the singal ids used in the maofro communiation.
 * 
 */
public class MaoFroSigNo {

    /**
     * This is the only public constant; every other number here is computed from it.
     */
    public final static int CMA_BASE_SIGNO = 0xB0000;

    /**
     * 0xB0000 + 0x60 gives 0xB0060, the base that every generic MaoFro signal adds to.
     */
    private final static int CMA_GENERIC_SIGNAL_BASE_SIGNO = CMA_BASE_SIGNO + 0x60;

    /**
     * 0xB0060 + 1 gives 0xB0061. Each request is followed by its confirm at the next number.
     */
    static final int MAO_FRO_CREATE_REQ = CMA_GENERIC_SIGNAL_BASE_SIGNO + 1;

    static final int MAO_FRO_CREATE_CFM = CMA_GENERIC_SIGNAL_BASE_SIGNO + 2;

    static final int MAO_FRO_DELETE_REQ = CMA_GENERIC_SIGNAL_BASE_SIGNO + 3;

    static final int MAO_FRO_DELETE_CFM = CMA_GENERIC_SIGNAL_BASE_SIGNO + 4;

    static final int MAO_FRO_GET_REQ = CMA_GENERIC_SIGNAL_BASE_SIGNO + 5;

    static final int MAO_FRO_GET_CFM = CMA_GENERIC_SIGNAL_BASE_SIGNO + 6;

    static final int MAO_FRO_SET_REQ = CMA_GENERIC_SIGNAL_BASE_SIGNO + 7;

    static final int MAO_FRO_SET_CFM = CMA_GENERIC_SIGNAL_BASE_SIGNO + 8;

    /**
     * The indication group starts at offset 0x10, so this signal is 0xB0070.
     */
    static final int MAO_FRO_FAULT_IND = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x10;

    static final int MAO_FRO_FAULT_CEASED_IND = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x11;

    static final int MAO_FRO_EVENT_IND = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x12;

    static final int MAO_FRO_ACTION = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x13;

    static final int MAO_FRO_PARAMETER_CHD_IND = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x14;

    static final int MAO_FRO_GET_PM_REQ = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x15;

    static final int MAO_FRO_GET_PM_CFM = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x16;

    static final int MAO_FRO_ACTION_REQ = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x17;

    static final int MAO_FRO_ACTION_CFM = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x18;

    /**
     * The MOM-defined group starts at offset 0x20, so this signal is 0xB0080.
     */
    static final int MAO_FRO_MOM_DEFINED_FAULT_IND = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x20;

    static final int MAO_FRO_MOM_DEFINED_FAULT_CEASED_IND = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x21;

    static final int MAO_FRO_MOM_DEFINED_EVENT_IND = CMA_GENERIC_SIGNAL_BASE_SIGNO + 0x22;

}
