package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.GeneralProcessorUnit;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The GeneralProcessorUnit managed object as its factory, its peers and the framework see it.
 */
public interface GeneralProcessorUnitMo extends ManagedObject, GeneralProcessorUnit {
}
