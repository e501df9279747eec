package se.elnolia.cello.aueframework.converter;

/**
 * Chooses the MO data that a handler converts.
 */
public interface MoDataFilter {
    boolean accept(MoDataWrapper moWrapper);
}
