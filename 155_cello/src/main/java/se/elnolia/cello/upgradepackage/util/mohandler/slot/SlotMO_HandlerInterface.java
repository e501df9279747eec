package se.elnolia.cello.upgradepackage.util.mohandler.slot;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;

/**
 * Access of the upgrade logic to the Slot MOs.
 */
public interface SlotMO_HandlerInterface
{
    Collection getAllEmptySlots() throws SlotMO_HandlerException;

    SwAllocationMoSU_Access[] getConnectedSwAllocations(SlotMoSU_Access aSlotMo) throws SlotMO_HandlerException;

    HashMap getSWA_MOsConnectedToFreeSlotsMap() throws SlotMO_HandlerException;

    /** @return the Slot MO of each of aPlugInUnitMos, in the same order */
    SlotMoSU_Access[] getSlotMos(PlugInUnitMoSU_Access[] aPlugInUnitMos) throws SlotMO_HandlerException;

    Vector getSlotsWithUpgradeGroupTypeNames(Vector anUpgradeGroupTypeNames) throws SlotMO_HandlerException;
}
