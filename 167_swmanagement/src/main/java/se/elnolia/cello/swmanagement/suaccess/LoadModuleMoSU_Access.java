package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The Interface LoadModuleMoSU_Access.
 */
public interface LoadModuleMoSU_Access extends ManagedObject, SU_Access, LoadModuleMoSU_Access1,
    LoadModuleMoSU_Access2, LoadModuleMoSU_Access3 {
}
