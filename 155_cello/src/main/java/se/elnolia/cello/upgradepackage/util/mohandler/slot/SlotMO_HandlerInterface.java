package se.elnolia.cello.upgradepackage.util.mohandler.slot;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

/**
 * Access of the upgrade logic to the Slot MOs.
 */
public interface SlotMO_HandlerInterface
{
    Collection getAllEmptySlots() throws SlotMO_HandlerException;

    HashMap getSWA_MOsConnectedToFreeSlotsMap() throws SlotMO_HandlerException;

    Vector getSlotsWithUpgradeGroupTypeNames(Vector anUpgradeGroupTypeNames) throws SlotMO_HandlerException;
}
