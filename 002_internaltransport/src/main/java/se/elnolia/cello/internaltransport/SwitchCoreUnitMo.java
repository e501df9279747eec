package se.elnolia.cello.internaltransport;

import se.elnolia.cello.internaltransport.mom.SwitchCoreUnit;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The SwitchCoreUnit managed object as its factory, its peers and the framework see it.
 */
public interface SwitchCoreUnitMo extends ManagedObject, SwitchCoreUnit {
    String MO_TYPE_NAME = "SwitchCoreUnit";
}
