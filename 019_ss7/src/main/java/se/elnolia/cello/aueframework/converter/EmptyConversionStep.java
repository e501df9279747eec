package se.elnolia.cello.aueframework.converter;

/**
 * A step between two revisions that changes no MO data.
 */
public class EmptyConversionStep extends ConversionStep {

    public EmptyConversionStep(String fromRevision, String toRevision) {
        super(fromRevision, toRevision);
    }

    public void convert(ConverterContext context) {
    }
}
