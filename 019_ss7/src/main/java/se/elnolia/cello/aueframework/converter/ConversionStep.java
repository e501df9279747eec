package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;

/**
 * Converts the MO data of a managed area from one revision label to the next.
 */
public abstract class ConversionStep {

    private final String fromRevision;
    private final String toRevision;

    protected ConversionStep(String fromRevision, String toRevision) {
        this.fromRevision = fromRevision;
        this.toRevision = toRevision;
    }

    public String getFromRevision() {
        return fromRevision;
    }

    public String getToRevision() {
        return toRevision;
    }

    public abstract void convert(ConverterContext context) throws AueException;
}
