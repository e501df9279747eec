package se.elnolia.cello.upgradepackage.proxy.verifysequence;

/**
 * This interface represents the DOM object VerifyUP.
 */
public interface VerifyUP_Interface {
}
