package se.elnolia.cello.managedelement;

import se.elnolia.cello.managedelement.mom.SystemFunctions;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Joins the framework MO interface with the SystemFunctions model interface.
 */
public interface SystemFunctionsMo extends ManagedObject, SystemFunctions {
}
