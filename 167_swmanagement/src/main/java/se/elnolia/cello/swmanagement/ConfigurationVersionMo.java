package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.su.mom.ConfigurationVersion;

/**
 * Managed object type for the ConfigurationVersion MO, read by the view file creator for the
 * current upgrade package.
 */
public interface ConfigurationVersionMo extends ManagedObject, ConfigurationVersion {
}
