package se.elnolia.cello.spu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static se.elnolia.cello.equipment.EquipmentNode.create;
import static se.elnolia.cello.equipment.EquipmentNode.read;
import static se.elnolia.cello.equipment.EquipmentNode.string;

import org.junit.jupiter.api.Test;

import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.NameValue;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.moframework.MoRepository;

/**
 * SpuMgr started after EquipMgr, as the node starts its mopplets, against the resource layer
 * stand-in: an Spu goes on a board, its FRO on the board's FRO, and an Spm under the Spu; deleting
 * the Spu deletes its Spm (run with -Djava.library.path pointing at libcellodb.so).
 */
class SpuMgrTest {

    @Test
    void anSpuGoesOnABoardAndAnSpmOnTheSpu() throws Exception {
        EquipmentNode.start(new EquipMgr(), new SpuMgr());
        EquipmentNode.createSubrack(4, 4, 3);
        String slot = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=2";
        create("PlugInUnit", "1", slot);
        String board = slot + ",PlugInUnit=1";

        assertThrows(ProcessingFailure.class, () -> create("Spu", "1", slot));
        create("Spu", "1", board, new NameValue("userLabel", string("sp")));
        String spu = board + ",Spu=1";
        assertEquals("sp", read(spu, "userLabel").extract_string());
        assertEquals("", read(spu, "spLinkName").extract_string());
        assertThrows(ProcessingFailure.class, () -> create("Spu", "2", board));

        create("Spm", "1", spu);
        assertNotNull(MoRepository.instance().lookup(spu + ",Spm=1"));
        SpmMoImpl spm = (SpmMoImpl) MoRepository.instance().lookup(spu + ",Spm=1");
        assertEquals(0, spm.getReservedBy(null).length);

        Session s = EquipmentNode.cs.create_session("operator", 60);
        EquipmentNode.cs.basic_delete_MO(EquipmentNode.name(spu), new MGRef(0), 0, new Filter("", ""), s);
        s.commit();
        assertNull(MoRepository.instance().lookup(spu + ",Spm=1"));
        assertNull(MoRepository.instance().lookup(spu));
    }
}
