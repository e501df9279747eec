package se.elnolia.cello.log;

import se.elnolia.cello.log.mom.LogService;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The LogService managed object as its factory, its peers and the framework see it.
 */
public interface LogServiceMo extends ManagedObject, LogService {
}
