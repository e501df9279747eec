package se.elnolia.cello.upgradepackage.util.mohandler.swallocation;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeReplacement;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;

/**
 * The SwAllocation MOs of the node as the upgrade reads them: the Slots and Repertoires that
 * they connect. The members that change SwAllocations during an upgrade are not written yet (the
 * verification does not call them).
 */
public class SwAllocationMO_Handler implements SwAllocationMO_HandlerInterface
{
    public SwAllocationMO_Handler(MO_HandlerFactoryInterface aFactory)
    {
    }

    public SwAllocationMoSU_Access[] getAllSwAllocationMos() throws SwAllocationMO_HandlerException
    {
        Collection result = new LinkedList();
        MoIterator mos = MoRepository.instance().lookupType("SwAllocation");
        while (mos != null && mos.hasMoreElements()) {
            result.add(mos.nextMo());
        }
        return (SwAllocationMoSU_Access[]) result.toArray(new SwAllocationMoSU_Access[result.size()]);
    }

    /** The Slots that the SwAllocations connect, each once. */
    public Collection getContentsOfAllSlotLists() throws SwAllocationMO_HandlerException
    {
        return getConnected(true, null);
    }

    /** The Repertoires that the SwAllocations connect, each once. */
    public Collection getConnectedRepertoires(Coordinator aCoordinator) throws SwAllocationMO_HandlerException
    {
        return getConnected(false, aCoordinator);
    }

    /** The MOs of the slot lists, or else of the repertoire lists, of all SwAllocations. */
    private Collection getConnected(boolean aSlots, Coordinator aCoordinator) throws SwAllocationMO_HandlerException
    {
        Collection result = new HashSet();
        SwAllocationMoSU_Access[] swAllocations = getAllSwAllocationMos();
        try {
            for (int i = 0; i < swAllocations.length; i++) {
                result.addAll(java.util.Arrays.asList(aSlots ? swAllocations[i].getSlotList(aCoordinator)
                    : swAllocations[i].getRepertoireList(aCoordinator)));
            }
        } catch (MoAccessException e) {
            throw new SwAllocationMO_HandlerException("The " + (aSlots ? "slot" : "repertoire") + " lists could not be read: " + e);
        }
        return result;
    }

    /** The names (MO ids) of the Repertoires that the SwAllocations connect. */
    public Collection getConnectedRepertoireNames(Coordinator aCoordinator) throws SwAllocationMO_HandlerException
    {
        Collection result = new HashSet();
        for (Object repertoire : getConnectedRepertoires(aCoordinator)) {
            result.add(((ManagedObject) repertoire).getNamingAttributeValue());
        }
        return result;
    }

    public void addRepertoires(SwAllocationMoSU_Access swA, Collection repertoiresToConnect, Coordinator coor) { throw new UnsupportedOperationException("addRepertoires"); }
    public void clearAllRepertoiresReferencedBySwAllocations() { throw new UnsupportedOperationException("clearAllRepertoiresReferencedBySwAllocations"); }
    public void connectSwAllocationMOsToRepertoireMOs(Hashtable repMoB, UpgradeReplacement[] urArray, Vector swAllocationsToAlterConnections) { throw new UnsupportedOperationException("connectSwAllocationMOsToRepertoireMOs"); }
    public SwAllocationMoSU_Access createSwAllocation(String swAllocName, String repertoireName, Coordinator coor) { throw new UnsupportedOperationException("createSwAllocation"); }
    public Collection getRepertoiresMosConnectedToSwAllocation(SwAllocationMoSU_Access swA) { throw new UnsupportedOperationException("getRepertoiresMosConnectedToSwAllocation"); }
    public Collection getRepertoiresReferencedBySwAllocation(SwAllocationMoSU_Access swA) { throw new UnsupportedOperationException("getRepertoiresReferencedBySwAllocation"); }
    public Hashtable getAllRepertoiresReferencedBySwAllocations() { throw new UnsupportedOperationException("getAllRepertoiresReferencedBySwAllocations"); }
    public Vector getConnectedSlots(Coordinator coor) { throw new UnsupportedOperationException("getConnectedSlots"); }
    public Vector getConnectedSlots(Vector slots, Coordinator coor) { throw new UnsupportedOperationException("getConnectedSlots"); }
    public Collection getRepertoiresToBeConnected(SwAllocationMoSU_Access swA, Collection repertoiresToConnect, Collection repertoireNamesToReplace) { throw new UnsupportedOperationException("getRepertoiresToBeConnected"); }
    public SwAllocationMoSU_Access getSwAllocationMo(String swAllocationName) { throw new UnsupportedOperationException("getSwAllocationMo"); }
    public SwAllocationMoSU_Access[] getSwAllocationMos(RepertoireMoSU_Access aRepertoireMO, Coordinator coor) { throw new UnsupportedOperationException("getSwAllocationMos"); }
}
