/*
 * Reads Slot MOs from the MO repository, together with their links to PlugInUnits and
 * SwAllocations, and never changes them. A Slot counts as empty when none of its children is of
 * type PlugInUnit. getSWA_MOsConnectedToFreeSlotsMap builds on that set by intersecting it with
 * each SwAllocation's slot list, which it gets through the handler factory. Access failures become
 * a SlotMO_HandlerException that carries the cause's text; getSlotMos reads parents directly and
 * throws nothing of its own.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.slot;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;

/**
 * The Slot MOs of the node as the upgrade reads them: the free ones (no PlugInUnit in them), the
 * Slots of PIUs, the SwAllocations that a Slot is in and the Slots of upgrade group types.
 */
public class SlotMO_Handler implements SlotMO_HandlerInterface
{
    /**
     * Gives access to the SwAllocation handler and is used only by
     * getSWA_MOsConnectedToFreeSlotsMap.
     */
    private final MO_HandlerFactoryInterface myFactory;

    public SlotMO_Handler(MO_HandlerFactoryInterface aFactory)
    {
        myFactory = aFactory;
    }

    public Collection getAllEmptySlots() throws SlotMO_HandlerException
    {
        Collection result = new LinkedList();
        // Every Slot in the repository is scanned. A null iterator from lookupType leaves the
        // result empty.
        MoIterator slots = MoRepository.instance().lookupType("Slot");
        while (slots != null && slots.hasMoreElements()) {
            ManagedObject slot = slots.nextMo();
            boolean empty = true;
            // The loop stops at the first PlugInUnit child, because empty turns false there. A
            // Slot with no children, or with a null child iterator, stays empty.
            for (MoIterator children = slot.getChildren(); empty && children != null && children.hasMoreElements();) {
                // Comparing from the constant side means a child with a null type does not throw
                // and is counted as not a PlugInUnit.
                empty = !"PlugInUnit".equals(children.nextMo().getType());
            }
            if (empty) {
                result.add(slot);
            }
        }
        return result;
    }

    /** Each SwAllocation whose slot list holds a free Slot, with the set of those Slots. */
    public HashMap getSWA_MOsConnectedToFreeSlotsMap() throws SlotMO_HandlerException
    {
        HashMap result = new HashMap();
        try {
            Collection freeSlots = getAllEmptySlots();
            SwAllocationMoSU_Access[] swAllocations = myFactory.getSwAllocationMO_HandlerInterface().getAllSwAllocationMos();
            for (int i = 0; i < swAllocations.length; i++) {
                // The slot list becomes a HashSet, and retainAll against the free slots keeps only
                // the free ones. For example, a slot list {A,B,C} with free slots {B,D} gives {B}.
                // An empty intersection leaves the SwAllocation out of the map.
                HashSet slots = new HashSet(Arrays.asList(swAllocations[i].getSlotList(null)));
                slots.retainAll(freeSlots);
                if (!slots.isEmpty()) {
                    result.put(swAllocations[i], slots);
                }
            }
        } catch (SlotMO_HandlerException e) {
            // Rethrown unchanged so that the SlotMO_HandlerException declared by getAllEmptySlots
            // is not wrapped a second time by the general catch below.
            throw e;
        } catch (Exception e) {
            // Any other failure, including one from the SwAllocation handler, is wrapped with only
            // its toString text, so the original stack trace is not kept.
            throw new SlotMO_HandlerException("The SwAllocations of the free slots could not be read: " + e);
        }
        return result;
    }

    public SwAllocationMoSU_Access[] getConnectedSwAllocations(SlotMoSU_Access aSlotMo) throws SlotMO_HandlerException
    {
        try {
            ManagedObject[] swAllocations = aSlotMo.getSwAllocations(null);
            // Copies the ManagedObject array into a typed SwAllocationMoSU_Access array. toArray
            // throws ArrayStoreException if an element is not of that type.
            return Arrays.asList(swAllocations).toArray(new SwAllocationMoSU_Access[swAllocations.length]);
        } catch (MoAccessException e) {
            throw new SlotMO_HandlerException("The SwAllocations of " + aSlotMo + " could not be read: " + e);
        }
    }

    public SlotMoSU_Access[] getSlotMos(PlugInUnitMoSU_Access[] aPlugInUnitMos)
    {
        // The result has the input's length and order. Each Slot is the PlugInUnit's parent MO,
        // cast without a check.
        SlotMoSU_Access[] result = new SlotMoSU_Access[aPlugInUnitMos.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (SlotMoSU_Access) aPlugInUnitMos[i].getParent();
        }
        return result;
    }

    /** The Slots whose upgradeGroupTypeName is one of the names. */
    public Vector getSlotsWithUpgradeGroupTypeNames(Vector anUpgradeGroupTypeNames) throws SlotMO_HandlerException
    {
        Vector result = new Vector();
        MoIterator slots = MoRepository.instance().lookupType("Slot");
        try {
            while (slots != null && slots.hasMoreElements()) {
                ManagedObject slot = slots.nextMo();
                // Casts each Slot to the concrete SlotMo to read its upgradeGroupTypeName.
                // Vector.contains compares the names with equals, and a null name matches only a
                // null entry.
                if (anUpgradeGroupTypeNames.contains(((se.elnolia.cello.equipment.SlotMo) slot).getUpgradeGroupTypeName(null))) {
                    result.add(slot);
                }
            }
        } catch (MoAccessException e) {
            throw new SlotMO_HandlerException("The upgrade group types of the slots could not be read: " + e);
        }
        return result;
    }
}
