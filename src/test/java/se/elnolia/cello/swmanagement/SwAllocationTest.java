/*
 * Starts a node with the equipment and software management managers and builds a subrack. It then
 * walks one SwAllocation through its life over the BasicConfig interface. Creation requires a
 * role, the addSlots action adds slots, the slots report the allocation back, and deleting it
 * releases them. The slot list is also read through CSFacade's MOProxy, as the SM tools read it,
 * and through the SwAllocation handler's contents of all slot lists.
 */
package se.elnolia.cello.swmanagement;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static se.elnolia.cello.equipment.EquipmentNode.cs;
import static se.elnolia.cello.equipment.EquipmentNode.create;
import static se.elnolia.cello.equipment.EquipmentNode.name;
import static se.elnolia.cello.equipment.EquipmentNode.read;
import static se.elnolia.cello.equipment.EquipmentNode.string;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;

import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.MORef;
import BasicConfig.MORefSeqHelper;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.equipment.SlotMoImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * SwManagementMgr started after EquipMgr, as the node starts its mopplets: an operator's
 * SwAllocation of a role allocates slots, which it reserves until it lets them go, as the SW
 * allocation application of the SM tools sets them (run with -Djava.library.path pointing at
 * libcellodb.so).
 */
class SwAllocationTest {

    private static final String SUBRACK = "ManagedElement=1,Equipment=1,Subrack=MS";

    @Test
    void aSwAllocationReservesTheSlotsItAllocates() throws Exception {
        EquipmentNode.start(new EquipMgr(), new SwManagementMgr());
        EquipmentNode.createSubrack(4, 4, 3);
        // Creating an allocation without the role attribute is refused.
        assertThrows(ProcessingFailure.class, () -> create("SwAllocation", "0", "ManagedElement=1,SwManagement=1"));
        create("SwAllocation", "1", "ManagedElement=1,SwManagement=1", new NameValue("role", string("MP")));
        String swa = "ManagedElement=1,SwManagement=1,SwAllocation=1";
        assertEquals("MP", read(swa, "role").extract_string());

        Session s = cs.create_session("operator", 60);
        // addSlots takes its slots as one parameter named param, holding a sequence of MO
        // references.
        Any slots = EquipmentNode.clientOrb.create_any();
        MORefSeqHelper.insert(slots, new MORef[] { ref(SUBRACK + ",Slot=2"), ref(SUBRACK + ",Slot=3") });
        cs.action(name(swa), "addSlots", new NameValueSeqHolder(new NameValue[] { new NameValue("param", slots) }), s);
        s.commit();
        // Two slots were added, so slotList holds two references.
        assertEquals(2, MORefSeqHelper.extract(read(swa, "slotList")).length);
        // The SM tools read the slot list through CSFacade as the slots' MO proxies.
        CSFacade.init(CelloOrb.instance().getRootNamingContext());
        MOProxy[] proxies = (MOProxy[]) new MOProxy(swa).getAttribute("slotList");
        // The proxies keep the order of the addSlots call, so index 1 is Slot=3.
        assertEquals(SUBRACK + ",Slot=3", proxies[1].getDN());
        ManagedObject swAllocation = MoRepository.instance().lookup(swa);
        assertArrayEquals(new ManagedObject[] { swAllocation }, slot(3).getSwAllocations(null));
        // Comparing sets checks the handler's contents regardless of their order or collection
        // type.
        assertEquals(new HashSet<Object>(Arrays.asList(slot(2), slot(3))),
                new HashSet<Object>(ServiceFinder.getSwAllocationMO_HandlerInterface().getContentsOfAllSlotLists()));

        // The same session is restarted with begin for the delete after its first commit.
        s.begin(60);
        cs.basic_delete_MO(name(swa), new MGRef(0), 0, new Filter("", ""), s);
        s.commit();
        s.end();
        // After the allocation is deleted, slot 3 names no allocation.
        assertEquals(0, slot(3).getSwAllocations(null).length);
    }

    /**
     * Builds an MORef from the MO's id alone, with the other two fields null and empty.
     */
    private static MORef ref(String ldn) {
        return new MORef(MoRepository.instance().lookup(ldn).getId(), null, "");
    }

    /**
     * Casts directly, so a missing slot gives null and an MO of another type a ClassCastException.
     */
    private static SlotMoImpl slot(int number) {
        return (SlotMoImpl) MoRepository.instance().lookup(SUBRACK + ",Slot=" + number);
    }
}
