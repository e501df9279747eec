package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Interface PiuTypeMoSU_Access.
 */
public interface PiuTypeMoSU_Access extends ManagedObject, SU_Access, PiuTypeMoSU_Access1 {
}
