package se.elnolia.cello.equipment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static se.elnolia.cello.equipment.EquipmentNode.create;
import static se.elnolia.cello.equipment.EquipmentNode.integer;
import static se.elnolia.cello.equipment.EquipmentNode.name;
import static se.elnolia.cello.equipment.EquipmentNode.read;
import static se.elnolia.cello.equipment.EquipmentNode.string;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.NameValue;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import se.elnolia.cello.moframework.MoRepository;

/**
 * EquipMgr started after ManagedElementMgr, as the node starts its mopplets, against the resource
 * layer stand-in: an operator's session on the configuration service builds a subrack from its
 * SubrackProdType, which makes its slots, and puts a board in a slot (run with
 * -Djava.library.path pointing at libcellodb.so).
 */
class EquipMgrTest {

    @BeforeAll
    static void startTheMopplets() throws Exception {
        EquipmentNode.start(new EquipMgr());
    }

    @Test
    void aSubrackGetsItsSlotsAndABoardGoesInASlot() throws Exception {
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,Equipment=1"));
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,Equipment=1,Jvm=1"));

        EquipmentNode.createSubrack(4, 4, 3);
        String subrack = "ManagedElement=1,Equipment=1,Subrack=MS";
        assertEquals("BFD 509 002/1", read(subrack, "administrativeProductNumber").extract_string());
        assertNotNull(MoRepository.instance().lookup(subrack + ",Slot=3"));
        assertNull(MoRepository.instance().lookup(subrack + ",Slot=4"));
        assertNotNull(MoRepository.instance().lookup(subrack + ",PfmUnit=2"));
        assertEquals(1, read(subrack + ",PfmUnit=2", "operationalState").extract_long());
        assertEquals(0, read(subrack + ",Slot=2", "slotState").extract_long());

        assertThrows(ProcessingFailure.class, () -> create("PlugInUnit", "1", subrack,
                new NameValue("userLabel", string("board"))));
        create("PlugInUnit", "1", subrack + ",Slot=2", new NameValue("userLabel", string("board")),
                new NameValue("piuGroupNumber", integer(7)));
        String board = subrack + ",Slot=2,PlugInUnit=1";
        assertEquals("board", read(board, "userLabel").extract_string());
        assertEquals(7, read(board, "piuGroupNumber").extract_long());
        assertEquals(1, read(board, "administrativeState").extract_long());
        Session s = EquipmentNode.cs.create_session("operator", 60);
        EquipmentNode.cs.basic_set_MO_attributes(name(board),
                new NameValue[] { new NameValue("administrativeState", integer(0)) }, s);
        s.commit();
        assertEquals(0, read(board, "administrativeState").extract_long());

        // References are checked by MO type: a link between two slots, none to a board.
        assertThrows(ProcessingFailure.class, () -> create("InterPiuLink", "1", "ManagedElement=1,Equipment=1",
                new NameValue("primaryPiuSlot", EquipmentNode.reference(subrack + ",Slot=1")),
                new NameValue("secondaryPiuSlot", EquipmentNode.reference(board))));
        create("InterPiuLink", "1", "ManagedElement=1,Equipment=1",
                new NameValue("primaryPiuSlot", EquipmentNode.reference(subrack + ",Slot=1")),
                new NameValue("secondaryPiuSlot", EquipmentNode.reference(subrack + ",Slot=3")));
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,Equipment=1,InterPiuLink=1"));

        // The link gives its slots back when an operator deletes it.
        s = EquipmentNode.cs.create_session("operator", 60);
        EquipmentNode.cs.basic_delete_MO(name("ManagedElement=1,Equipment=1,InterPiuLink=1"), new MGRef(0), 0,
                new Filter("", ""), s);
        s.commit();
        assertNull(MoRepository.instance().lookup("ManagedElement=1,Equipment=1,InterPiuLink=1"));
        assertEquals(0, ((SlotMoImpl) MoRepository.instance().lookup(subrack + ",Slot=3")).getReservedBy(null).length);
    }
}
