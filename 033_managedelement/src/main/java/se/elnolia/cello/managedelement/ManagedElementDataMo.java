package se.elnolia.cello.managedelement;

import se.elnolia.cello.managedelement.mom.ManagedElementData;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Joins the framework MO interface with the ManagedElementData model interface.
 */
public interface ManagedElementDataMo extends ManagedObject, ManagedElementData {
}
