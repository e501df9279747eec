package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;

/**
 * The changes of one conversion step.
 */
public interface ChangeSet {
    void apply(ConverterContext context) throws AueException;
}
