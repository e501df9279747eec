/*
 * Builds two boards on a subrack, each with a PlugInUnit, a GeneralProcessorUnit and a
 * MediumAccessUnit, and checks the attributes read back from the second unit. It then deletes the
 * first unit through an operator session on the configuration service. Deleting the remaining unit
 * must fail with ProcessingFailure, so that session is rolled back instead of committed.
 */
package se.elnolia.cello.equipment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static se.elnolia.cello.equipment.EquipmentNode.create;
import static se.elnolia.cello.equipment.EquipmentNode.name;
import static se.elnolia.cello.equipment.EquipmentNode.read;

import org.junit.jupiter.api.Test;

import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import se.elnolia.cello.moframework.MoRepository;

/**
 * A MediumAccessUnit on each of two boards' GeneralProcessorUnits, its FRO made by the resource
 * layer stand-in's Ethernet MAU service on the board's FRO, read from it, and deleted while
 * another stays (run with -Djava.library.path pointing at libcellodb.so).
 */
class MediumAccessUnitTest {

    @Test
    void aMediumAccessUnitIsMadeOnItsBoardReadAndDeletedWhileAnotherStays() throws Exception {
        EquipmentNode.start(new EquipMgr());
        EquipmentNode.createSubrack(4, 4, 3);
        // Sized three so that slots 1 and 2 index it directly; element 0 stays null.
        String[] mau = new String[3];
        for (int slot = 1; slot <= 2; slot++) {
            String board = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=" + slot + ",PlugInUnit=1";
            // The parent is the board's name with its last RDN cut off, so for slot 1 the
            // PlugInUnit goes under ManagedElement=1,Equipment=1,Subrack=MS,Slot=1.
            create("PlugInUnit", "1", board.substring(0, board.lastIndexOf(',')));
            create("GeneralProcessorUnit", "1", board);
            create("MediumAccessUnit", "1", board + ",GeneralProcessorUnit=1");
            mau[slot] = board + ",GeneralProcessorUnit=1,MediumAccessUnit=1";
        }
        // Both units were created with identity "1", yet the second one's mauId reads back as 2.
        assertEquals(2, read(mau[2], "mauId").extract_long());
        assertEquals("Eth", read(mau[2], "connectorLabel").extract_string());
        assertEquals(0, read(mau[2], "operationalState").extract_long());
        assertEquals(0, read(mau[2], "linkSpeed").extract_long());

        Session s = EquipmentNode.cs.create_session("operator", 60);
        // Deleting the first unit and committing must remove it from the repository.
        EquipmentNode.cs.basic_delete_MO(name(mau[1]), new MGRef(0), 0, new Filter("", ""), s);
        s.commit();
        assertNull(MoRepository.instance().lookup(mau[1]));
        Session last = EquipmentNode.cs.create_session("operator", 60);
        // With one unit left, its delete is refused, and the session that holds the refused call
        // is rolled back rather than left open.
        assertThrows(ProcessingFailure.class,
                () -> EquipmentNode.cs.basic_delete_MO(name(mau[2]), new MGRef(0), 0, new Filter("", ""), last));
        last.rollback();
    }
}
