/*
 * Marks single verify upgrade sequence proxies; adds nothing to the inherited contract.
 */
package se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence;

import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceProxyInterface;

public interface VerifyUpgradeSequenceProxyInterface extends VerifySequenceProxyInterface {
}
