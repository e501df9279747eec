/*
 * Read-only access to an upgrade group type name and a match repertoire name.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

public interface FindPiuInterface {

  public String getUpgradeGroupTypeName();
  public String getMatchRepertoireName();
  
}
