package se.elnolia.cello.ncli.server.exceptions;

/**
 * Thrown when the MOM XML file cannot be read or parsed.
 */
public class ReadMomErrorException extends NcliException {

    public ReadMomErrorException(Throwable cause) {
        super(cause);
    }
}
