/*
 * Exposes two collections of Java LMs, one to load and one to unload.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

import java.util.Collection;

public interface SoftJvmUpgradeInterface {
  
  public Collection getLoadJavaLMs();
  
  public Collection getUnloadJavaLMs();
}
