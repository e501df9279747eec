package se.elnolia.cello.mao;

/**
 * Marks the read of an MO's PM counters from its FRO.
 */
public class PmCounterState {
}
