package se.elnolia.cello.equipment;

import se.elnolia.cello.swmanagement.mom.Program;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Program managed object as its factory, its peers and the framework see it.
 */
public interface ProgramMo extends ManagedObject, Program {
}
