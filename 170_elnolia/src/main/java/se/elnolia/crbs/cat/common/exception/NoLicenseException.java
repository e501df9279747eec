/*
 * Signals a licensing failure for a given MO type, recording its class name as the error text and
 * the MO type and message as variable values.
 */
package se.elnolia.crbs.cat.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class NoLicenseException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public NoLicenseException(final String moType, final String message) {
        super(NoLicenseException.class.getName());
        addVariableValue("moType", moType);
        addVariableValue("message", message);

    }

}
