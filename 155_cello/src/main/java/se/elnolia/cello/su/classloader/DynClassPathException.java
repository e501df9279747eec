package se.elnolia.cello.su.classloader;

/**
 * Loading, creating or terminating a dynamically loaded class failed.
 */
public class DynClassPathException extends Exception {

    public DynClassPathException(String aMessage) {
        super(aMessage);
    }
}
