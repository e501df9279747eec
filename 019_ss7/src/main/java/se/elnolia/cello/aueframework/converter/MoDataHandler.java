package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;

/**
 * Performs its actions on the MO data that it chooses.
 */
public interface MoDataHandler {
    void add(MoDataAction action);

    void execute(ConverterContext context) throws AueException;
}
