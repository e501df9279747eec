/*
 * Declares what a JVM reboot operation exposes: its base class path, the Java LMs to add and
 * remove, its heap size, and whether an SU pre-upgrade is required at a given feature level.
 */
package se.elnolia.cello.upgradepackage.proxy.upgradesequence;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.proxy.OperationInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface;

public interface RebootJvmUpgradeInterface extends OperationInterface
{
   public static final String OLD = "old";
   public static final String NEW = "new";

   String getBaseClassPath();

   Collection getAddJavaLMs();

   Collection getRemoveJavaLMs();

   int getJavaHeapSize();

   boolean isPreUpgradeOfSU_Required(int aPreUpgradeFeatureLevel);

   PreUpgradeSuInterface getPreUpgradeInterface();

}// end interface RebootJvmUpgradeInterface
