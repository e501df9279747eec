package se.elnolia.cello.configurationversion.verify.base;

/**
 * The chosen configuration version is of a type that cannot be restored.
 */
public class CV_IsInvalidForRestoreException extends VerifyException {

    public CV_IsInvalidForRestoreException(String aMessage) {
        super(aMessage);
    }
}
