package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.mom.LoadModule;

/**
 * Managed object type for a LoadModule, read by programs and reliable program uniters for its
 * product data and loader.
 */
public interface LoadModuleMo extends ManagedObject, LoadModule {
}
