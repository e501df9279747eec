package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Interface RepertoireMoSU_Access.
 */
public interface RepertoireMoSU_Access extends ManagedObject, SU_Access, RepertoireMoSU_Access1 {
}
