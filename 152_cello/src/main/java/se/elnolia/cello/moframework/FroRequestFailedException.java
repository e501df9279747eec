/*
 * MoAccessException with the name FroRequestFailed. Each constructor attaches named variable
 * values, from none up to MO type, request, result and result code.
 */
package se.elnolia.cello.moframework;

public class FroRequestFailedException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public FroRequestFailedException() {
        super("FroRequestFailed");
    }

    public FroRequestFailedException(String message) {
        super("FroRequestFailed");
        addVariableValue("message", message);
    }

    public FroRequestFailedException(String moType, String request) {
        super("FroRequestFailed");
        addVariableValue("moType", moType);
        addVariableValue("request", request);
    }

    /**
     * Chains to the two-argument form, so moType and request are added before result and the boxed
     * resultCode.
     */
    public FroRequestFailedException(String moType, String request, String result, int resultCode) {
        this(moType, request);
        addVariableValue("result", result);
        addVariableValue("resultCode", new Integer(resultCode));
    }
}
