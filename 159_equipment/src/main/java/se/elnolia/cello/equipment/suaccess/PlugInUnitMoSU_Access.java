package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.managedelement.suaccess.SU_ConditionalAccess;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * SU access interface for the PlugInUnit MO, combining the standard and
 * conditional SU access interfaces.
 **/
public interface PlugInUnitMoSU_Access extends
ManagedObject,
SU_Access,
SU_ConditionalAccess,
PlugInUnitMoSU_Access1,
PlugInUnitMoSU_Access2
{
    /* INTENTIONALLY NOTHING ! */
}
