package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;

/**
 * Converts the MO data of one type from one revision to another: setup chooses them and drops
 * the actions of an earlier setup.
 */
public interface MoDataModifier {
    void setup(String moType, int fromRevision, int toRevision);

    void add(MoDataAction action);

    void execute(ConverterContext context) throws AueException;
}
