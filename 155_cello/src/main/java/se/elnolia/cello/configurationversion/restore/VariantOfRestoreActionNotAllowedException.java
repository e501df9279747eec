package se.elnolia.cello.configurationversion.restore;

/**
 * The variant of the restore action is not allowed according to the verify restore phase.
 */
public class VariantOfRestoreActionNotAllowedException extends RestoreException {

    public VariantOfRestoreActionNotAllowedException(String aMessage) {
        super(aMessage);
    }
}
