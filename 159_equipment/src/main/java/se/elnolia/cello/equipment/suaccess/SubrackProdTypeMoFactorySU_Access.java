package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;

/**
 * SU access interface for the SubrackProdType MO factory.
 **/
public interface SubrackProdTypeMoFactorySU_Access extends
SU_Access,
SubrackProdTypeMoFactorySU_Access1
{
    /* INTENTIONALLY NOTHING ! */
}
