package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;

/**
 * Converts the stored MO data of a data converter.
 */
public interface UpgradeHandler {
    void upgrade(ConverterContext context) throws AueException;
}
