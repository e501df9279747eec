/*
 * Checked exception for failures in the document proxy layer; it only forwards its message to
 * MoAccessException.
 */
package se.elnolia.cello.upgradepackage.proxy;

import se.elnolia.cello.moframework.MoAccessException;

public class DocumentObjectProxyException extends MoAccessException {
    public DocumentObjectProxyException(String textString) {
        super(textString);
    }
}
