/*
 * Starts a node with the equipment, IP transport and synchronization managers and one timing unit
 * on slot 1. It then creates synchronization reference MOs through the BasicConfig interface and
 * checks what SyncMgr does with them. The tests share this node, set up once in
 * startTheMoppletsWithATimingUnit. Their MO ids therefore differ, and the packet-time test makes
 * slot 1's terminal only when it is missing. addSyncRefResource runs the Synchronization MO's
 * action with a reference and a priority in one session.
 */
package se.elnolia.cello.sync;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static se.elnolia.cello.equipment.EquipmentNode.create;
import static se.elnolia.cello.equipment.EquipmentNode.integer;
import static se.elnolia.cello.equipment.EquipmentNode.name;
import static se.elnolia.cello.equipment.EquipmentNode.read;
import static se.elnolia.cello.equipment.EquipmentNode.reference;
import static se.elnolia.cello.equipment.EquipmentNode.string;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.iptransport.IpTransportMgr;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * SyncMgr started after ManagedElementMgr and EquipMgr, as the node starts its mopplets, against
 * the resource layer stand-in: a timing unit on a board gets a TU sync reference, which an
 * operator's action puts in the Synchronization MO's reference list (run with
 * -Djava.library.path pointing at libcellodb.so).
 */
class SyncMgrTest {

    private static final String SYNC = "ManagedElement=1,TransportNetwork=1,Synchronization=1";
    private static final String TU = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=1,PlugInUnit=1,TimingUnit=1";

    @BeforeAll
    static void startTheMoppletsWithATimingUnit() throws Exception {
        EquipmentNode.start(new EquipMgr(), new IpTransportMgr(), SyncMgr.instance());
        EquipmentNode.createSubrack(3, 0, 2);
        create("PlugInUnit", "1", "ManagedElement=1,Equipment=1,Subrack=MS,Slot=1");
        create("TimingUnit", "1", "ManagedElement=1,Equipment=1,Subrack=MS,Slot=1,PlugInUnit=1");
    }

    /**
     * Commits on success; on failure it rolls back and rethrows the same exception, so callers can
     * assert on the ProcessingFailure.
     */
    private static void addSyncRefResource(String reference, int priority) throws Exception {
        Session s = EquipmentNode.cs.create_session("operator", 60);
        try {
            EquipmentNode.cs.action(name(SYNC), "addSyncRefResource", new NameValueSeqHolder(new NameValue[] {
                    new NameValue("syncReference", reference(reference)),
                    new NameValue("priority", integer(priority)) }), s);
            s.commit();
        } catch (Exception e) {
            s.rollback();
            throw e;
        }
    }

    @Test
    void aTuSyncReferenceOfATimingUnitJoinsTheSynchronizationReferenceList() throws Exception {
        // The Synchronization MO exists without this test creating it.
        assertNotNull(MoRepository.instance().lookup(SYNC));
        create("TuSyncRef", "1", TU, new NameValue("administrativeState", integer(1)));
        String tuSyncRef = TU + ",TuSyncRef=1";

        // Uses priority 1; adding the same reference a second time is refused below.
        addSyncRefResource(tuSyncRef, 1);
        assertEquals(1, read(tuSyncRef, "administrativeState").extract_long());
        // The reference list is read from the implementation directly, with a null coordinator.
        ManagedObject[] references = ((SynchronizationMoImpl) MoRepository.instance().lookup(SYNC))
                .getSyncReference(null);
        assertEquals(MoRepository.instance().lookup(tuSyncRef), references[0]);
        // The link goes both ways: the TuSyncRef's reservedBy holds the Synchronization MO that
        // lists it.
        assertArrayEquals(new ManagedObject[] { MoRepository.instance().lookup(SYNC) },
                ((TuSyncRefMoImpl) MoRepository.instance().lookup(tuSyncRef)).getReservedBy(null));

        assertThrows(ProcessingFailure.class, () -> addSyncRefResource(tuSyncRef, 2));
    }

    @Test
    void anHptsiSyncReferenceIsMadeOnItsTimingUnitAndReadsItsClockSource() throws Exception {
        // Created with no attributes, its hptsiClockSource reads 0.
        create("HptsiSyncRef", "1", TU);
        assertEquals(0, read(TU + ",HptsiSyncRef=1", "hptsiClockSource").extract_long());
    }

    @Test
    void aPacketFrequencySyncReferenceIsMadeOnTheTimingUnitOfItsAccessHostsBoard() throws Exception {
        String board = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=1,PlugInUnit=1";
        create("ExchangeTerminalIp", "1", board);
        create("GigaBitEthernet", "1", board + ",ExchangeTerminalIp=1");
        String ipInterface = board + ",ExchangeTerminalIp=1,GigaBitEthernet=1,IpInterface=1";
        create("IpInterface", "1", board + ",ExchangeTerminalIp=1,GigaBitEthernet=1",
                new NameValue("defaultRouter0", string("127.0.0.1")), new NameValue("networkPrefixLength", integer(8)),
                new NameValue("ownIpAddressActive", string("127.0.0.2")));
        // The chain from IpAccessHostEt to IpInterface, GigaBitEthernet and ExchangeTerminalIp
        // leads back to the board on slot 1 that holds the timing unit.
        create("IpAccessHostEt", "1", "ManagedElement=1,IpSystem=1", new NameValue("ipAddress", string("127.0.0.3")),
                new NameValue("ipInterfaceMoRef", reference(ipInterface)));

        create("PacketFrequencySyncRef", "1", SYNC,
                new NameValue("ipAccessHostEtRef", reference("ManagedElement=1,IpSystem=1,IpAccessHostEt=1")),
                new NameValue("serverAddress", string("127.0.0.7")), new NameValue("ptpDomain", integer(3)));
        // The ptpDomain of 3 reads back as it was set.
        assertEquals(3, read(SYNC + ",PacketFrequencySyncRef=1", "ptpDomain").extract_long());
    }

    @Test
    void aPacketTimeSyncReferenceMovedToAnotherBoardsEthernetTellsItsFroTheNewTransport() throws Exception {
        String board = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=2,PlugInUnit=1";
        // A second board with its own timing unit and Ethernet, so the sync reference's first
        // transport is on slot 2.
        create("PlugInUnit", "1", "ManagedElement=1,Equipment=1,Subrack=MS,Slot=2");
        create("TimingUnit", "1", board);
        create("ExchangeTerminalIp", "1", board);
        create("GigaBitEthernet", "1", board + ",ExchangeTerminalIp=1");
        create("PacketTimeSyncRef", "1", SYNC,
                new NameValue("transportLayerRef", reference(board + ",ExchangeTerminalIp=1,GigaBitEthernet=1")),
                new NameValue("ptpDomain", integer(9)));
        // The first board's terminal, where this test makes it, is deleted again below.
        String other = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=1,PlugInUnit=1,ExchangeTerminalIp=1";
        // The frequency test may already have made this terminal; own records whether this test
        // makes it, so that cleanup deletes only this test's MOs.
        boolean own = MoRepository.instance().lookup(other) == null;
        if (own) {
            create("ExchangeTerminalIp", "1", "ManagedElement=1,Equipment=1,Subrack=MS,Slot=1,PlugInUnit=1");
            create("GigaBitEthernet", "1", other);
        }

        Session s = EquipmentNode.cs.create_session("operator", 60);
        // Moving the transport to slot 1's Ethernet is the change under test.
        EquipmentNode.cs.basic_set_MO_attributes(name(SYNC + ",PacketTimeSyncRef=1"), new NameValue[] {
                new NameValue("transportLayerRef", reference(other + ",GigaBitEthernet=1")) }, s);
        s.commit();

        PacketTimeSyncRefMoGen ref = (PacketTimeSyncRefMoGen) MoRepository.instance().lookup(SYNC + ",PacketTimeSyncRef=1");
        // A separate transaction fetches the FRO's attributes by the MO's FRO id and is then
        // rolled back, as it changes nothing.
        Control read = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        Map<?, ?> fro = ref.froProxy.getAttributes(read.getCoordinator(), ref.getFroId(read.getCoordinator()));
        read.getTerminator().rollback();
        // The FRO id of the new Ethernet is the value the FRO's transportLayerRef must now hold.
        int newTransport = ((FroInfo) MoRepository.instance().lookup(other + ",GigaBitEthernet=1")).getFroId(null);

        Session end = EquipmentNode.cs.create_session("operator", 60);
        // Deletes the sync reference first and then, if this test made them, the Ethernet before
        // its terminal, children before parents.
        for (String ldn : own ? new String[] { SYNC + ",PacketTimeSyncRef=1", other + ",GigaBitEthernet=1", other }
                : new String[] { SYNC + ",PacketTimeSyncRef=1" }) {
            EquipmentNode.cs.basic_delete_MO(name(ldn), new MGRef(0), 0, new Filter("", ""), end);
        }
        end.commit();
        // The assertion runs after cleanup, on the attributes read earlier into fro.
        assertEquals(newTransport, ((SignedIntParameter) fro.get("transportLayerRef")).getValue());
    }

    @Test
    void theSynchronizationServerKeepsThePrioritiesAndRefusesATakenOne() throws Exception {
        // Ids 2 and 3 keep clear of TuSyncRef=1 from the first test under the same timing unit.
        create("TuSyncRef", "2", TU, new NameValue("administrativeState", integer(1)));
        create("TuSyncRef", "3", TU, new NameValue("administrativeState", integer(1)));
        SynchronizationMoImpl sync = (SynchronizationMoImpl) MoRepository.instance().lookup(SYNC);

        addSyncRefResource(TU + ",TuSyncRef=2", 4);
        // The priority list runs parallel to the reference list: a reference's priority sits at
        // its index in getSyncReference.
        int slot = Arrays.asList(sync.getSyncReference(null)).indexOf(MoRepository.instance().lookup(TU + ",TuSyncRef=2"));
        assertEquals(4, sync.getSyncRefPriority(null)[slot]);
        // Priority 4 is already held by TuSyncRef=2, so adding TuSyncRef=3 with it fails.
        assertThrows(ProcessingFailure.class, () -> addSyncRefResource(TU + ",TuSyncRef=3", 4));
    }

    /** A PacketTimeSyncRef given no transport (a nil reference) is refused for that reason. */
    @Test
    void aPacketTimeSyncReferenceWithoutTransportIsRefusedForItsTransport() throws Exception {
        org.omg.CORBA.Any none = EquipmentNode.clientOrb.create_any();
        // An MORef with id 0 serves as the nil reference.
        BasicConfig.MORefHelper.insert(none, new BasicConfig.MORef(0, null, ""));
        ProcessingFailure refused = assertThrows(ProcessingFailure.class, () -> create("PacketTimeSyncRef", "2", SYNC,
                new NameValue("transportLayerRef", none), new NameValue("ptpDomain", integer(9))));
        // The reason must match exactly, including the exception class, the reason text and the
        // moType.
        assertEquals("se.elnolia.cello.mao.IllegalMoTypeException: IllegalMoType, \"reason\" = \"The provided transportLayerRef is not valid\", "
                + "\"moType\" = \"PacketTimeSyncRef\"", refused.reason);
    }
}
