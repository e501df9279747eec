package se.elnolia.cello.upgradepackage.util.mohandler.swallocation;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.RepertoireReplacementInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeReplacement;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * The SwAllocation MOs of the node as the upgrade reads and changes them: the Slots and
 * Repertoires that they connect. A Repertoire's name is its MO id.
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

    /** The Repertoires of the SwAllocation, whether or not it has slots. */
    public Collection getRepertoiresReferencedBySwAllocation(SwAllocationMoSU_Access swA) throws SwAllocationMO_HandlerException
    {
        try {
            return new LinkedList(Arrays.asList(swA.getRepertoireList(null)));
        } catch (MoAccessException e) {
            throw new SwAllocationMO_HandlerException("The repertoires of " + swA + " could not be read: " + e);
        }
    }

    /** The Repertoires of the SwAllocation if it is connected, i.e. has both repertoires and slots. */
    public Collection getRepertoiresMosConnectedToSwAllocation(SwAllocationMoSU_Access swA) throws SwAllocationMO_HandlerException
    {
        try {
            return swA.getSlotList(null).length == 0 ? new LinkedList() : getRepertoiresReferencedBySwAllocation(swA);
        } catch (MoAccessException e) {
            throw new SwAllocationMO_HandlerException("The slots of " + swA + " could not be read: " + e);
        }
    }

    /** Each SwAllocation with the names of the Repertoires it refers to. */
    public Hashtable getAllRepertoiresReferencedBySwAllocations() throws SwAllocationMO_HandlerException
    {
        Hashtable result = new Hashtable();
        SwAllocationMoSU_Access[] swAllocations = getAllSwAllocationMos();
        for (int i = 0; i < swAllocations.length; i++) {
            result.put(swAllocations[i], names(getRepertoiresReferencedBySwAllocation(swAllocations[i])));
        }
        return result;
    }

    /** Empties the repertoire list of every SwAllocation, in one transaction. */
    public void clearAllRepertoiresReferencedBySwAllocations() throws SwAllocationMO_HandlerException
    {
        SwAllocationMoSU_Access[] swAllocations = getAllSwAllocationMos();
        Control control = null;
        try {
            control = Transaction.create();
            for (int i = 0; i < swAllocations.length; i++) {
                swAllocations[i].actionDeleteAllRepertoires(Transaction.getCoordinator(control));
            }
            Transaction.commit(control);
        } catch (Exception e) {
            Transaction.rollback(control);
            throw new SwAllocationMO_HandlerException("The repertoires of the SwAllocations could not be cleared: " + e);
        }
    }

    /**
     * Connects each SwAllocation of repMoB (SwAllocation to the names of its former Repertoires, as
     * getAllRepertoiresReferencedBySwAllocations gives it) to the Repertoire MOs now named so, or
     * named by the replacement in urArray of a former name, in one transaction.
     */
    public void connectSwAllocationMOsToRepertoireMOs(Hashtable repMoB, UpgradeReplacement[] urArray, Vector swAllocationsToAlterConnections)
        throws SwAllocationMO_HandlerException
    {
        Control control = null;
        try {
            control = Transaction.create();
            for (Object swA : repMoB.keySet()) {
                Collection repertoires = new LinkedList();
                for (Object name : (Collection) repMoB.get(swA)) {
                    String newName = (String) name;
                    for (int i = 0; urArray != null && i < urArray.length; i++) {
                        if (urArray[i].getOldName().equals(name)) {
                            newName = urArray[i].getNewName();
                        }
                    }
                    ManagedObject repertoire = getRepertoireMo(newName);
                    if (repertoire != null) {
                        repertoires.add(repertoire);
                    }
                }
                addRepertoires((SwAllocationMoSU_Access) swA, repertoires, Transaction.getCoordinator(control));
            }
            Transaction.commit(control);
        } catch (SwAllocationMO_HandlerException e) {
            Transaction.rollback(control);
            throw e;
        } catch (Exception e) {
            Transaction.rollback(control);
            throw new SwAllocationMO_HandlerException("The SwAllocations could not be connected to the repertoires: " + e);
        }
    }

    /** Adds the Repertoire MOs to the SwAllocation's repertoire list. */
    public void addRepertoires(SwAllocationMoSU_Access swA, Collection repertoiresToConnect, Coordinator coor) throws SwAllocationMO_HandlerException
    {
        try {
            swA.actionAddRepertoires((ManagedObject[]) repertoiresToConnect.toArray(new ManagedObject[repertoiresToConnect.size()]), coor);
        } catch (MoAccessException e) {
            throw new SwAllocationMO_HandlerException("The repertoires could not be added to " + swA + ": " + e);
        }
    }

    /** Creates a SwAllocation of that name and role under SwManagement=1, connected to the Repertoire named. */
    public SwAllocationMoSU_Access createSwAllocation(String swAllocName, String repertoireName, Coordinator coor) throws MoAccessException
    {
        MoIterator swManagement = MoRepository.instance().lookupType("SwManagement");
        AttrList attributes = new AttrList();
        attributes.addElement("role", swAllocName);
        SwAllocationMoSU_Access swA = (SwAllocationMoSU_Access) MoFactoryMgr.instance().lookup("SwAllocation").createMo(
            swManagement.nextMo(), attributes, swAllocName, null, coor);
        ManagedObject repertoire = getRepertoireMo(repertoireName);
        swA.actionAddRepertoires(repertoire == null ? new ManagedObject[0] : new ManagedObject[] { repertoire }, coor);
        return swA;
    }

    /**
     * The names of the Repertoires that the SwAllocation will be connected to after the upgrade:
     * for each Repertoire it refers to, the new Repertoires of the replacement
     * (RepertoireReplacementInformation) whose old Repertoires name it, else its own name if the
     * upgrade control file still holds it (repertoireNamesToReplace).
     */
    public Collection getRepertoiresToBeConnected(SwAllocationMoSU_Access swA, Collection repertoiresToConnect, Collection repertoireNamesToReplace)
        throws SwAllocationMO_HandlerException
    {
        Collection result = new HashSet();
        for (Object name : names(getRepertoiresReferencedBySwAllocation(swA))) {
            boolean replaced = false;
            for (Object replacement : repertoiresToConnect) {
                if (((RepertoireReplacementInformation) replacement).oldReps.contains(name)) {
                    result.addAll(((RepertoireReplacementInformation) replacement).newReps);
                    replaced = true;
                }
            }
            if (!replaced && repertoireNamesToReplace.contains(name)) {
                result.add(name);
            }
        }
        return result;
    }

    /** The slots of the SwAllocations that refer to a Repertoire. */
    public Vector getConnectedSlots(Coordinator coor) throws SwAllocationMO_HandlerException
    {
        return getConnectedSlots(null, coor);
    }

    /** The slots of the SwAllocations that refer to a Repertoire named in slots (any Repertoire when null), each once. */
    public Vector getConnectedSlots(Vector slots, Coordinator coor) throws SwAllocationMO_HandlerException
    {
        Vector result = new Vector();
        SwAllocationMoSU_Access[] swAllocations = getAllSwAllocationMos();
        try {
            for (int i = 0; i < swAllocations.length; i++) {
                Collection names = names(Arrays.asList(swAllocations[i].getRepertoireList(coor)));
                if (slots == null ? !names.isEmpty() : !Collections.disjoint(names, slots)) {
                    for (ManagedObject slot : swAllocations[i].getSlotList(coor)) {
                        if (!result.contains(slot)) {
                            result.addElement(slot);
                        }
                    }
                }
            }
        } catch (MoAccessException e) {
            throw new SwAllocationMO_HandlerException("The SwAllocations could not be read: " + e);
        }
        return result;
    }

    /** The SwAllocation of that name (MO id), or null. */
    public SwAllocationMoSU_Access getSwAllocationMo(String swAllocationName) throws SwAllocationMO_HandlerException
    {
        SwAllocationMoSU_Access[] swAllocations = getAllSwAllocationMos();
        for (int i = 0; i < swAllocations.length; i++) {
            if (swAllocations[i].getNamingAttributeValue().equals(swAllocationName)) {
                return swAllocations[i];
            }
        }
        return null;
    }

    /** The SwAllocations that refer to the Repertoire. */
    public SwAllocationMoSU_Access[] getSwAllocationMos(RepertoireMoSU_Access aRepertoireMO, Coordinator coor) throws SwAllocationMO_HandlerException
    {
        Collection result = new LinkedList();
        SwAllocationMoSU_Access[] swAllocations = getAllSwAllocationMos();
        try {
            for (int i = 0; i < swAllocations.length; i++) {
                if (Arrays.asList(swAllocations[i].getRepertoireList(coor)).contains(aRepertoireMO)) {
                    result.add(swAllocations[i]);
                }
            }
        } catch (MoAccessException e) {
            throw new SwAllocationMO_HandlerException("The SwAllocations could not be read: " + e);
        }
        return (SwAllocationMoSU_Access[]) result.toArray(new SwAllocationMoSU_Access[result.size()]);
    }

    /** The names (MO ids) of the MOs. */
    private static Collection names(Collection aMos)
    {
        Collection result = new LinkedList();
        for (Object mo : aMos) {
            result.add(((ManagedObject) mo).getNamingAttributeValue());
        }
        return result;
    }

    /** The Repertoire MO of that name (MO id), or null. */
    private static ManagedObject getRepertoireMo(String aName)
    {
        MoIterator repertoires = MoRepository.instance().lookupType("Repertoire");
        while (repertoires != null && repertoires.hasMoreElements()) {
            ManagedObject repertoire = repertoires.nextMo();
            if (repertoire.getNamingAttributeValue().equals(aName)) {
                return repertoire;
            }
        }
        return null;
    }
}
