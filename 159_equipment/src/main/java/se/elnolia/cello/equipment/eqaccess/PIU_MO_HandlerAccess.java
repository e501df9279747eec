package se.elnolia.cello.equipment.eqaccess;

/**
 * Access of the equipment MOs to the software upgrade handler of the PlugInUnit MOs.
 */
public interface PIU_MO_HandlerAccess {
}
