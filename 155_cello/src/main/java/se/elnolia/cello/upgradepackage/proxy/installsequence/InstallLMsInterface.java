/*
 * Declares no methods, so the type carries no behaviour of its own.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

public interface InstallLMsInterface {

}
