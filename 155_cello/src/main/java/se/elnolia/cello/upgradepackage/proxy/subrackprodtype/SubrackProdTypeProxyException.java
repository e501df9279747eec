/*
 * Raised by the subrack proxies when a parsed value matches no known constant.
 */
package se.elnolia.cello.upgradepackage.proxy.subrackprodtype;

import se.elnolia.cello.moframework.MoAccessException;

public class SubrackProdTypeProxyException extends MoAccessException {
	public SubrackProdTypeProxyException(String aMessage) {
		super(aMessage);
	}
}
