package se.elnolia.cello.su.convert.exception;

/**
 * An upgrade conversion step failed.
 */
public class SuConverterException extends Exception {

    public SuConverterException(String aMessage) {
        super(aMessage);
    }
}
