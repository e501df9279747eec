package se.elnolia.cello.ncli.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * The command file given to the Ncli MO's executeCommandFile action does not exist.
 */
public class NcliFileNotFoundException extends MoAccessException {

    public NcliFileNotFoundException(String message) {
        super("NcliFileNotFoundException");
        addVariableValue("fileName", message);
    }
}
