package se.elnolia.cello.spu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static se.elnolia.cello.equipment.EquipmentNode.create;
import static se.elnolia.cello.equipment.EquipmentNode.integer;
import static se.elnolia.cello.equipment.EquipmentNode.read;
import static se.elnolia.cello.equipment.EquipmentNode.reference;
import static se.elnolia.cello.equipment.EquipmentNode.string;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;

import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHelper;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.spu.fropxy.OsaSppPgmMgmntProxy;
import se.elnolia.cello.swmanagement.SwManagementMgr;

/**
 * SpuMgr started after EquipMgr and SwManagementMgr, as the node starts its mopplets, against the
 * resource layer stand-in: an Spu goes on a board, its FRO on the board's FRO, and an Spm under the
 * Spu; deleting the Spu deletes its Spm. Programs of a load module run on an Spu and an Spm (run
 * with -Djava.library.path pointing at libcellodb.so).
 */
class SpuMgrTest {

    @BeforeAll
    static void startTheNode() throws Exception {
        EquipmentNode.start(new EquipMgr(), new SwManagementMgr(), new SpuMgr());
        EquipmentNode.createSubrack(4, 4, 3);
    }

    @Test
    void anSpuGoesOnABoardAndAnSpmOnTheSpu() throws Exception {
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

    /**
     * A Program on an Spu runs from start state 1 until it is stopped; one on an Spm takes the heap
     * size given, and a heap or pool size that its resource fails is refused; a start state other
     * than 0 or 1 is refused.
     */
    @Test
    void programsOfALoadModuleRunOnAnSpuAndAnSpm() throws Exception {
        String board = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=3,PlugInUnit=1";
        create("PlugInUnit", "1", "ManagedElement=1,Equipment=1,Subrack=MS,Slot=3");
        create("Spu", "1", board);
        String spu = board + ",Spu=1";
        create("Spm", "1", spu);
        Any productData = EquipmentNode.clientOrb.create_any();
        NameValueSeqHelper.insert(productData, new NameValue[] { new NameValue("productNumber", string("CXC 132 0001")),
                new NameValue("productRevision", string("R1A")), new NameValue("productName", string("lm")),
                new NameValue("productInfo", string("")), new NameValue("productionDate", string("")) });
        create("LoadModule", "LM1", "ManagedElement=1,SwManagement=1", new NameValue("productData", productData),
                new NameValue("loadModuleFilePath", string("/c/loadmodules/lm1")), new NameValue("loaderType", integer(4)));
        Any lm = reference("ManagedElement=1,SwManagement=1,LoadModule=LM1");

        create("Program", "P1", spu, new NameValue("loadModule", lm), new NameValue("startState", integer(1)));
        assertEquals(1, read(spu + ",Program=P1", "operationalState").extract_long());
        Session s = EquipmentNode.cs.create_session("operator", 60);
        EquipmentNode.cs.action(EquipmentNode.name(spu + ",Program=P1"), "stopImmediate", new NameValueSeqHolder(new NameValue[0]), s);
        s.commit();
        assertEquals(0, read(spu + ",Program=P1", "operationalState").extract_long());

        create("Program", "P2", spu + ",Spm=1", new NameValue("loadModule", lm), new NameValue("heapSize", integer(8192)));
        assertEquals(8192, read(spu + ",Spm=1,Program=P2", "heapSize").extract_long());
        assertThrows(ProcessingFailure.class, () -> create("Program", "P3", spu, new NameValue("loadModule", lm),
                new NameValue("startState", integer(2))));

        // Once its program is gone from the resource layer, a heap or pool size set on P2 fails.
        String p2 = spu + ",Spm=1,Program=P2";
        OsaSppPgmMgmntProxy.getSpmProxy().sendOsaSppPgmDeleteReq(0, ((ProgramMoSpuImpl) MoRepository.instance().lookup(p2)).getProgramFroId(null));
        for (String size : new String[] { "heapSize", "poolSize" }) {
            Session set = EquipmentNode.cs.create_session("operator", 60);
            assertThrows(ProcessingFailure.class, () -> EquipmentNode.cs.basic_set_MO_attributes(EquipmentNode.name(p2),
                    new NameValue[] { new NameValue(size, integer(4096)) }, set), size);
            set.rollback();
        }
    }
}
