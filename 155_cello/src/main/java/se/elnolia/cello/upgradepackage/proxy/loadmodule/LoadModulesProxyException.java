package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;

/** Exception to be thrown when there is a problem with load modules. */
public class LoadModulesProxyException extends DocumentObjectProxyException {

    /**
     * Constructor
     * @param aMessageText
     *            Text explaining the problem.
     */
    public LoadModulesProxyException(final String aMessageText) {
        // Only the message text is passed up; no underlying cause is attached.
        super(aMessageText);
    }
}
