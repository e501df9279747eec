/*
 * Exposes a single repertoire name accessor.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

public interface RemoveProgramsInterface {
  
  public String getRepertoireName();
  
}
