package se.elnolia.cello.pri;

/**
 * The system parameter exists with another type than the one asked for.
 */
public class WrongSystemParameterTypeException extends Exception {

    public WrongSystemParameterTypeException() {
        super();
    }
}
