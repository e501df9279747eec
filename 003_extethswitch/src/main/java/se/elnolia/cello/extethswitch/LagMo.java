/*
 * Joins the framework ManagedObject type with the Lag model interface, adding nothing.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.Lag;
import se.elnolia.cello.moframework.ManagedObject;

public interface LagMo extends 
		ManagedObject, 
		Lag {

}
