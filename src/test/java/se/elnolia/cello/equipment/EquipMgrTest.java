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

import java.io.File;
import java.nio.file.Files;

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
import se.elnolia.cello.equipment.fropxy.OsaSlotMgmntProxy;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.SwManagementMgr;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * EquipMgr started after ManagedElementMgr, as the node starts its mopplets, against the resource
 * layer stand-in: an operator's session on the configuration service builds a subrack from its
 * SubrackProdType, which makes its slots, and puts a board in a slot; a slot configures the board
 * the node's armament has in it with a PiuType of SwManagementMgr (run with
 * -Djava.library.path pointing at libcellodb.so).
 */
class EquipMgrTest {

    private static final String SUBRACK = "ManagedElement=1,Equipment=1,Subrack=MS";

    @BeforeAll
    static void startTheMopplets() throws Exception {
        // The node's armament: in subracks 1 and 2 a board of a PiuType's product in slot 1, one of
        // no PiuType's in slot 3.
        File cv = Files.createTempDirectory("cv").toFile();
        Files.writeString(new File(cv, "armament.properties").toPath(),
                "piu.1=1,1,ROJ 119 2106/1,R1A,BP,A1\npiu.2=1,3,KDU 137 925/31,R2A,BP,A2\n"
                + "piu.3=2,1,ROJ 119 2106/1,R1A,BP,A3\npiu.4=2,3,KDU 137 925/31,R2A,BP,A4\n");
        System.setProperty("resourcelayer.cv.root", cv.getPath());
        EquipmentNode.start(new EquipMgr(), new SwManagementMgr());
        EquipmentNode.createSubrack(4, 4, 3);
        Any productData = EquipmentNode.clientOrb.create_any();
        NameValueSeqHelper.insert(productData, new NameValue[] { new NameValue("productNumber", string("ROJ 119 2106/1")),
                new NameValue("productRevision", string("R1A")), new NameValue("productName", string("GPB")) });
        Any installed = EquipmentNode.clientOrb.create_any();
        installed.insert_boolean(true);
        create("PiuType", "GPB", "ManagedElement=1,SwManagement=1", new NameValue("productData", productData),
                new NameValue("role", integer(1)), new NameValue("boardWidth", integer(1)),
                new NameValue("defAllowedSeqRestarts", integer(3)), new NameValue("isInstalled", installed));
    }

    @Test
    void aSubrackGetsItsSlotsAndABoardGoesInASlot() throws Exception {
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,Equipment=1"));
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,Equipment=1,Jvm=1"));

        String subrack = SUBRACK;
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

    /**
     * updateConfiguration on a slot holding a board gives it a PlugInUnit of the installed PiuType
     * of the board's product; a board of a product that no PiuType has gets none, and the slot
     * raises its auto configuration alarm.
     */
    @Test
    void aSlotConfiguresItsBoardWithThePiuTypeOfItsProduct() throws Exception {
        Session s = EquipmentNode.cs.create_session("operator", 60);
        EquipmentNode.cs.action(name(SUBRACK + ",Slot=3"), "updateConfiguration", new NameValueSeqHolder(new NameValue[0]), s);
        EquipmentNode.cs.action(name(SUBRACK + ",Slot=1"), "updateConfiguration", new NameValueSeqHolder(new NameValue[0]), s);
        s.commit();
        assertConfigured(SUBRACK);
    }

    /**
     * The subscription to the slot indications, which the slot proxy makes at each start of the
     * node, is followed by the board indication of each slot that holds a board: the slot
     * configures it with no operator's action.
     */
    @Test
    void aBoardInASlotIsConfiguredWhenTheSlotIndicationsAreSubscribed() throws Exception {
        create("Subrack", "2", "ManagedElement=1,Equipment=1", new NameValue("subrackType", integer(1)),
                new NameValue("subrackNumber", integer(2)),
                new NameValue("subrackProdTypeRef", EquipmentNode.reference("ManagedElement=1,Equipment=1,SubrackProdType=1")));
        OsaSlotMgmntProxy.instance().sendNotifSubscribeReq();
        assertConfigured("ManagedElement=1,Equipment=1,Subrack=2");
    }

    /** Slot 1 of the subrack gets a PlugInUnit of PiuType GPB, slot 3 none but its alarm. */
    private static void assertConfigured(String subrack) throws Exception {
        SlotMoImpl known = (SlotMoImpl) MoRepository.instance().lookup(subrack + ",Slot=1");
        SlotMoImpl unknown = (SlotMoImpl) MoRepository.instance().lookup(subrack + ",Slot=3");
        for (int i = 0; i < 100 && (known.getGenericUpgradeablePlugInUnit() == null
                || AlarmManager.getReporter().getActiveAlarm(7, unknown) == null); i++) {
            Thread.sleep(100);
        }
        assertEquals(MoRepository.instance().lookup("ManagedElement=1,SwManagement=1,PiuType=GPB"),
                known.getGenericUpgradeablePlugInUnit().getPiuType(null));
        assertNotNull(AlarmManager.getReporter().getActiveAlarm(7, unknown));
        assertNull(unknown.getGenericUpgradeablePlugInUnit());
    }

    /**
     * An upgrade may leave a subrack with no SubrackProdType (SubrackMO_Handler): a subrack made
     * beside it is checked against the transmission type its FRO holds, and it can still be deleted.
     */
    @Test
    void aSubrackThatAnUpgradeLeftWithoutItsProductTypeCanBeDeleted() throws Exception {
        String left = "ManagedElement=1,Equipment=1,Subrack=5";
        create("Subrack", "5", "ManagedElement=1,Equipment=1", new NameValue("subrackType", integer(1)),
                new NameValue("subrackNumber", integer(5)),
                new NameValue("subrackProdTypeRef", EquipmentNode.reference("ManagedElement=1,Equipment=1,SubrackProdType=1")));
        Control upgrade = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        ((SubrackMoImpl) MoRepository.instance().lookup(left)).setSubrackProdTypeForSwUpgrade(null, upgrade.getCoordinator());
        upgrade.getTerminator().commit();

        create("Subrack", "6", "ManagedElement=1,Equipment=1", new NameValue("subrackType", integer(1)),
                new NameValue("subrackNumber", integer(6)),
                new NameValue("subrackProdTypeRef", EquipmentNode.reference("ManagedElement=1,Equipment=1,SubrackProdType=1")));
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,Equipment=1,Subrack=6"));
        Session s = EquipmentNode.cs.create_session("operator", 60);
        EquipmentNode.cs.basic_delete_MO(name(left), new MGRef(0), 0, new Filter("", ""), s);
        s.commit();
        assertNull(MoRepository.instance().lookup(left));
    }

    /** An operator's PiuType whose product data gives productInfo and productionDate no value has them empty. */
    @Test
    void aPiuTypeTakesEmptyProductInfoAndDateForFieldsWithoutValue() throws Exception {
        Any productData = EquipmentNode.clientOrb.create_any();
        NameValueSeqHelper.insert(productData, new NameValue[] { new NameValue("productNumber", string("ROJ 119 2104/1")),
                new NameValue("productRevision", string("R1A")), new NameValue("productName", string("MP")),
                new NameValue("productInfo", EquipmentNode.clientOrb.create_any()),
                new NameValue("productionDate", EquipmentNode.clientOrb.create_any()) });
        create("PiuType", "MP", "ManagedElement=1,SwManagement=1", new NameValue("productData", productData),
                new NameValue("role", integer(1)), new NameValue("boardWidth", integer(1)),
                new NameValue("defAllowedSeqRestarts", integer(3)));
        NameValue[] stored = NameValueSeqHelper.extract(read("ManagedElement=1,SwManagement=1,PiuType=MP", "productData"));
        assertEquals("productInfo", stored[3].name);
        assertEquals("", stored[3].value.extract_string());
        assertEquals("", stored[4].value.extract_string());
    }
}
