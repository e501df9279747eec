/*
 * Exposes a repertoire name and a boolean one-instance flag.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

public interface RunProgramsInterface {

  public String getRepertoireName();  
  public boolean isOneInstance();
}
