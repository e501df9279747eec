package se.elnolia.cello.ncli.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * The Ncli MO's executeCommandFile action failed on a command of the file.
 */
public class NcliCommandFileException extends MoAccessException {

    public NcliCommandFileException(String message) {
        super("NcliCommandFileException");
        addVariableValue("message", message);
    }
}
