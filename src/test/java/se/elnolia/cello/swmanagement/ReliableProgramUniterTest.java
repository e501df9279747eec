/*
 * Starts a node with the equipment, software management and SS7 managers, a subrack, and one
 * LoadModule whose reliableProgramLabel is sctp_host. It then drives ReliableProgramUniter MOs
 * through the BasicConfig CORBA interface. createRpu, act and createSignallingPoint each wrap one
 * configuration-service call. Both tests share the node set up once in startTheMopplets, so they
 * use distinct RPU ids and slots. One test checks switchover and the refused deletion while a
 * Mtp3bSpItu names the RPU; the other checks refusals for an RPU lacking a passive slot or slots,
 * and its removal as unused.
 */
package se.elnolia.cello.swmanagement;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static se.elnolia.cello.equipment.EquipmentNode.clientOrb;
import static se.elnolia.cello.equipment.EquipmentNode.create;
import static se.elnolia.cello.equipment.EquipmentNode.cs;
import static se.elnolia.cello.equipment.EquipmentNode.integer;
import static se.elnolia.cello.equipment.EquipmentNode.name;
import static se.elnolia.cello.equipment.EquipmentNode.read;
import static se.elnolia.cello.equipment.EquipmentNode.reference;
import static se.elnolia.cello.equipment.EquipmentNode.string;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;

import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.MORefSeqHelper;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHelper;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.ss7.Ss7Mgr;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * SwManagementMgr registers the ReliableProgramUniter under SwManagement=1, started with the
 * equipment and SS7 mopplets as the node starts them, against the resource layer's RPU service: an
 * RPU on two slots switches over and serves the signalling point that names it, which keeps it
 * from being deleted (run with -Djava.library.path pointing at libcellodb.so).
 */
class ReliableProgramUniterTest {

    private static final String SWM = "ManagedElement=1,SwManagement=1";
    private static final String SLOT = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=";
    private static final String T = "ManagedElement=1,TransportNetwork=1";

    @BeforeAll
    static void startTheMopplets() throws Exception {
        EquipmentNode.start(new EquipMgr(), new SwManagementMgr(), new Ss7Mgr());
        EquipmentNode.createSubrack(3, 0, 4);
        Any productData = clientOrb.create_any();
        String[] names = { "productNumber", "productRevision", "productName", "productInfo", "productionDate" };
        NameValue[] product = new NameValue[names.length];
        // Only productNumber gets a value; the other product fields are empty strings but are
        // still present in the struct.
        for (int i = 0; i < names.length; i++) {
            product[i] = new NameValue(names[i], string(i == 0 ? "CXC1111111" : ""));
        }
        NameValueSeqHelper.insert(productData, product);
        // This LoadModule carries the label sctp_host that RPU 1 names; no LoadModule carries
        // no_program, which RPU 2 names.
        create("LoadModule", "CXC1111111", SWM, new NameValue("productData", productData),
                new NameValue("loadModuleFilePath", string("/c/loadmodules/CXC1111111")),
                new NameValue("reliableProgramLabel", string("sctp_host")));
    }

    private static void createRpu(String id, String label, NameValue... slots) throws Exception {
        // The four fixed attributes come first and the slot references are copied after them, so
        // an RPU given no slots gets just the four.
        NameValue[] attributes = new NameValue[4 + slots.length];
        attributes[0] = new NameValue("reliableProgramLabel", string(label));
        attributes[1] = new NameValue("switchOver", integer(2));
        attributes[2] = new NameValue("normalisation", integer(2));
        attributes[3] = new NameValue("replication", integer(1));
        System.arraycopy(slots, 0, attributes, 4, slots.length);
        create("ReliableProgramUniter", id, SWM, attributes);
    }

    /**
     * Runs the named action with no parameters in its own session, committing it, and ends the
     * session even when the action throws.
     */
    private static void act(String ldn, String action) throws Exception {
        Session s = cs.create_session("operator", 60);
        try {
            cs.action(name(ldn), action, new NameValueSeqHolder(new NameValue[0]), s);
            s.commit();
        } finally {
            s.end();
        }
    }

    private static void createSignallingPoint(String id, String rpu) throws Exception {
        // The signalling point code is 100 plus the id, for example 101 for id 1, so each point
        // gets its own code.
        create("Mtp3bSpItu", id, T, new NameValue("networkInd", integer(2)),
                new NameValue("signallingPointCode", integer(100 + Integer.parseInt(id))),
                new NameValue("rpuId", reference(rpu)));
    }

    @Test
    void anRpuSwitchesOverAndIsKeptWhileASignallingPointNamesIt() throws Exception {
        String rpu = SWM + ",ReliableProgramUniter=1";
        createRpu("1", "sctp_host", new NameValue("admActiveSlot", reference(SLOT + "1")),
                new NameValue("admPassiveSlot", reference(SLOT + "2")));
        // operationalMode is 1 right after creation; the two switches below flip it to 2 and back
        // to 1.
        assertEquals(1, read(rpu, "operationalMode").extract_long());
        // Once the RPU exists, its passive slot lists exactly one reserver.
        assertEquals(1, MORefSeqHelper.extract(read(SLOT + "2", "reservedBy")).length);

        createSignallingPoint("1", rpu);
        // Naming the RPU from the signalling point makes that point the RPU's only reserver.
        assertArrayEquals(new Object[] { MoRepository.instance().lookup(T + ",Mtp3bSpItu=1") },
                ((ReliableProgramUniterMo) MoRepository.instance().lookup(rpu)).getReservedBy(null));
        act(rpu, "switch");
        assertEquals(2, read(rpu, "operationalMode").extract_long());
        act(rpu, "switch");
        assertEquals(1, read(rpu, "operationalMode").extract_long());

        Session s = cs.create_session("operator", 60);
        // Deleting the RPU while the signalling point names it fails; the session is then rolled
        // back and ended, and the RPU is still found.
        assertThrows(ProcessingFailure.class, () -> cs.basic_delete_MO(name(rpu), new MGRef(0), 0, new Filter("", ""), s));
        s.rollback();
        s.end();
        assertNotNull(MoRepository.instance().lookup(rpu));
    }

    @Test
    void anRpuWithoutPassiveSlotOrProgramNeitherSwitchesNorServesAndIsDeletedAsUnused() throws Exception {
        String rpu = SWM + ",ReliableProgramUniter=2";
        createRpu("2", "no_program", new NameValue("admActiveSlot", reference(SLOT + "3")));
        // With only an active slot, the switch action is refused.
        assertThrows(ProcessingFailure.class, () -> act(rpu, "switch"));
        assertThrows(ProcessingFailure.class, () -> createSignallingPoint("2", rpu));
        // RPU 3 is given no slots at all, so its creation fails even though it names the existing
        // sctp_host program.
        assertThrows(ProcessingFailure.class, () -> createRpu("3", "sctp_host"));

        // The unused-RPU cleanup removes RPU 2, which nothing names, and slot 3 is left with no
        // reserver.
        ServiceFinder.getRPU_MO_HandlerInterface().deleteNotUsedRPUs();
        assertNull(MoRepository.instance().lookup(rpu));
        assertEquals(0, MORefSeqHelper.extract(read(SLOT + "3", "reservedBy")).length);
    }
}
