/*
 * Passes its fully qualified class name to MoAccessException, then adds moType and message through
 * addVariableValue.
 */
package se.elnolia.lte.rbs.omf.common.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class DnsLookupOffException extends MoAccessException {
    public DnsLookupOffException(String moType, String message) {
        super(DnsLookupOffException.class.getName());
        addVariableValue("moType", moType);
        addVariableValue("message", message);
    }
}
