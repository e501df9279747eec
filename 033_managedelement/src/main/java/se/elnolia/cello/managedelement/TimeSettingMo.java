package se.elnolia.cello.managedelement;

import se.elnolia.cello.managedelement.mom.TimeSetting;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Joins the framework MO interface with the TimeSetting model interface.
 */
public interface TimeSettingMo extends ManagedObject, TimeSetting {
}
