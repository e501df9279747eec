package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;

/**
 * The Interface PiuTypeMoFactorySU_Access.
 */
public interface PiuTypeMoFactorySU_Access extends SU_Access, PiuTypeMoFactorySU_Access1 {
}
