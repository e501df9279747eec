/*
 * Counts, by visiting parameters, how many attribute structs they take when
 * MaoFroGenericSignalWriter writes them; the count grows across visits until reset is called.
 */
package se.elnolia.cello.maofro.proxy;

import se.elnolia.cello.maofro.framework.AggregateParameter;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.ParameterVisitor;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;

/**
 * Counts the attribute structs that parameters take on the wire: one for each simple parameter,
 * and one for a struct or array plus those of its elements.
 */
public class ParameterSizeCounter implements ParameterVisitor {

    /**
     * Accumulates over every accept call since the last reset, so call reset before counting a new
     * set.
     */
    private long structCount = 0;

    public void reset() {
        structCount = 0;
    }

    public long getStructCount() {
        return structCount;
    }

    public void visitSignedIntParameter(SignedIntParameter parameter) {
        structCount++;
    }

    public void visitUnsignedIntParameter(UnsignedIntParameter parameter) {
        structCount++;
    }

    public void visitStringParameter(StringParameter parameter) {
        structCount++;
    }

    public void visitSignedIntArrayParameter(SignedIntArrayParameter parameter) {
        structCount++;
    }

    public void visitStructParameter(StructParameter parameter) throws Exception {
        visitAggregate(parameter);
    }

    public void visitArrayParameter(ArrayParameter parameter) throws Exception {
        visitAggregate(parameter);
    }

    /**
     * An aggregate counts itself, then each nested element at every depth: a struct holding one
     * int and an array of three ints counts 1 + 1 + 1 + 3 = 6. This differs from the element count
     * the writer puts before each aggregate, which covers direct elements only.
     */
    private void visitAggregate(AggregateParameter parameter) throws Exception {
        structCount++;
        for (int i = 0; i < parameter.size(); i++) {
            parameter.get(i).accept(this);
        }
    }
}
