package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.su.mom.ConfigurationVersion;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object type for the ConfigurationVersion MO, read by the view file creator for the
 * current upgrade package. The software upgrade sets the current upgrade package, the UpgradePackage
 * MO the node runs (null for none).
 */
public interface ConfigurationVersionMo extends ManagedObject, ConfigurationVersion {

  public void setCurrentUpgradePackage(ManagedObject anUpgradePackage, Coordinator coord) throws MoAccessException;
}
