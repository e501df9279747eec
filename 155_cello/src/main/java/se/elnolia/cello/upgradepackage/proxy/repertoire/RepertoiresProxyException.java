/*
 * Thrown by the repertoire proxies with only a text message, which it passes to MoAccessException.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import se.elnolia.cello.moframework.MoAccessException;

public class RepertoiresProxyException extends MoAccessException {

    public RepertoiresProxyException(final String aString) {
        super(aString);
    }

}
