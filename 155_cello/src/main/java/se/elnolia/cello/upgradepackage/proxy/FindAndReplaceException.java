/*
 * Subclass of DocumentObjectProxyException that only forwards its message to the parent.
 */
package se.elnolia.cello.upgradepackage.proxy;

public class FindAndReplaceException extends DocumentObjectProxyException {

    public FindAndReplaceException(String textString) {
        super(textString);
    }
}
