package se.elnolia.cello.maofro.framework;

/**
 * Visits each kind of {@link Parameter}; used to count, write and print parameters.
 */
public interface ParameterVisitor {

    void visitSignedIntParameter(SignedIntParameter parameter) throws Exception;

    void visitUnsignedIntParameter(UnsignedIntParameter parameter) throws Exception;

    void visitStringParameter(StringParameter parameter) throws Exception;

    void visitSignedIntArrayParameter(SignedIntArrayParameter parameter) throws Exception;

    void visitStructParameter(StructParameter parameter) throws Exception;

    void visitArrayParameter(ArrayParameter parameter) throws Exception;
}
