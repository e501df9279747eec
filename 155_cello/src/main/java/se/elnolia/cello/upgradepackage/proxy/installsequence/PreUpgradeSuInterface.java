/*
 * Declares the accessors of a pre-upgrade SU operation, including getPhase, which returns an int,
 * together with three int constants valued 1 to 3.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

import java.util.Collection;

public interface PreUpgradeSuInterface {
  
  static public final int INSTALL   = 1;
  static public final int VERIFY    = 2;
  static public final int UPGRADE   = 3;

  public String getUpgradeLogicName();
  public boolean isForcedPreUpgrade();
  public int getPhase();
  public Collection getAddJavaLMs();
  public Collection getRemoveJavaLMs();
  public Integer getJavaHeapSize();  
  
} // PreUpgradeSuInterface
