package se.elnolia.crbs.omf.mao.commonmo;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * A resource that an MO operation needs is not available.
 */
public class ResourceUnavailableException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public ResourceUnavailableException(final String resource, final String reason) {
        super("ResourceUnavailableException");
        addVariableValue("resource", resource);
        addVariableValue("reason", reason);
    }
}
