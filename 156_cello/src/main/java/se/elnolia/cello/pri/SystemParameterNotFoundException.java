package se.elnolia.cello.pri;

/**
 * The pri holds no system parameter with the asked id.
 */
public class SystemParameterNotFoundException extends Exception {

    public SystemParameterNotFoundException() {
        super();
    }
}
