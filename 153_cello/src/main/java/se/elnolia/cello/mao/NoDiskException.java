package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when the disk an operation needs is not available.
 */
public class NoDiskException extends MoAccessException {

    public NoDiskException(String moType, String reason, int returnCode) {
        super("NoDisk");
        addVariableValue("moType", moType);
        addVariableValue("reason", reason);
        addVariableValue("returnCode", Integer.valueOf(returnCode));
    }
}
