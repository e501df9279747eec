/*
 * Exposes a single label accessor for an install sequence.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

public interface InstallSequenceInterface {

  public String getLabel();
}
