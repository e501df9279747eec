/*
 * Covers the OMF application's init and start, MOs created through the node's factories, and rules
 * that the started node enforces. Most tests start the OMF with LteMos.startOmf and then create or
 * change MOs in transactions. Those opened with begin() are committed, or rolled back when a step
 * is meant to fail. The restart test stores MOs and then has LteMos.restarted run main in a second
 * JVM. That JVM recovers the MOs from the same database and prints one line per check, and the
 * test then searches the output for those lines. The IMA test swaps in a capturing signal sender
 * for its duration and restores the normal one afterwards.
 */
package se.elnolia.lte.rbs.omf.omfapplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.SignalRegistry;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.mimparser.MimParser;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.omfapplication.OmfContextAlreadyExists;
import se.elnolia.crbs.omf.omfapplication.OmfContextFactoryFactory;
import se.elnolia.crbs.omf.omfapplication.OmfContextId;
import se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiver;
import se.elnolia.lte.rbs.omf.common.proxy.OseSenderReceiverFactory;
import se.elnolia.lte.rbs.omf.mao.LteMos;
import se.elnolia.lte.rbs.omf.mao.ima.handler.ImaSubscriptionHandler;
import se.elnolia.lte.rbs.omf.mao.anr.AnrMaoImpl;

/**
 * The OMF mopplet's init and start: the NOAM MOM's factories and system-installed MIB, and MOs
 * created through the node's factories; the MOs stored and recovered after a restart, here a
 * second JVM on the same database file. UNIT_TEST keeps the IMA proxy from starting.
 */
class OmfApplicationTest {

    /**
     * The FDD cell that the restart test creates and main reads back.
     */
    private static final String CELL = "ManagedElement=1,ENodeBFunction=1,EUtranCellFDD=31";

    /** The restarted node: the OMF application run on the stored MOs, which it prints. */
    public static void main(final String[] args) throws Exception {
        // Unlike startOmf, this runs the OMF on the MOs already stored by the first JVM.
        LteMos.runOmf();
        final ManagedObject frequency = MoRepository.instance().lookup(LteMos.NETWORK + ",EUtranFrequency=300");
        final ManagedObject cell = MoRepository.instance().lookup(CELL);
        final ManagedObject relation = MoRepository.instance().lookup(CELL + ",EUtranFreqRelation=300");
        // Each println writes one line in the exact form that
        // storedMosAreRecoveredWithTheirValuesAfterARestart searches for.
        System.out.println("frequency " + frequency.getAttribute("arfcnValueEUtranDl", null) + " reserved by "
                + ((ManagedObject[]) frequency.getAttribute("reservedBy", null))[0]);
        System.out.println("cell " + cell.getAttribute("earfcnul", null) + " "
                + cell.getAttribute("administrativeState", null) + " on "
                + ((ManagedObject[]) cell.getAttribute("sectorCarrierRef", null))[0]);
        // Prints the simple class name of the recovered QCI profile list, so the test can see that
        // it comes back typed as Struct[].
        System.out.println("relation to " + relation.getAttribute("eutranFrequencyRef", null) + " qci "
                + relation.getAttribute("eutranFreqToQciProfileRelation", null).getClass().getSimpleName());
        System.out.println("measurements " + MoRepository.instance().lookup(CELL + ",UeMeasControl=1,ReportConfigA5=1"));
        // Ends the second JVM at once, once its lines are out.
        System.exit(0);
    }

    @Test
    void storedMosAreRecoveredWithTheirValuesAfterARestart() throws Exception {
        LteMos.startOmf();
        // Frequency 300, and FDD cell 31 with earfcnul 18300, which also gets SectorCarrier=31.
        final ManagedObject frequency = LteMos.frequency(300);
        LteMos.createCell("EUtranCellFDD", "31",
                new String[] { "earfcndl", "earfcnul", "dlChannelBandwidth", "commonSrPeriodicity" },
                new Object[] { 300, 18300, 5000, 10 });
        // The frequency relation on 300 reserves the frequency, and that is the reservedBy value
        // printed after the restart.
        LteMos.create("EUtranFreqRelation", CELL, "300", new String[] { "eutranFrequencyRef", "cellReselectionPriority" },
                new Object[] { frequency, 1 });

        // Runs main in a second JVM and returns what it printed.
        final String output = LteMos.restarted(OmfApplicationTest.class);
        assertTrue(output.contains("frequency 300 reserved by " + CELL + ",EUtranFreqRelation=300\n"), output);
        // After the restart the cell has administrativeState 0 and still refers to its sector
        // carrier.
        assertTrue(output.contains("cell 18300 0 on ManagedElement=1,ENodeBFunction=1,SectorCarrier=31\n"), output);
        assertTrue(output.contains("relation to " + LteMos.NETWORK + ",EUtranFrequency=300 qci Struct[]"), output);
        assertTrue(output.contains("measurements " + CELL + ",UeMeasControl=1,ReportConfigA5=1\n"), output);
    }

    private static Control begin() throws Exception {
        // A transaction taken straight from the transaction service, for the factory calls and the
        // other attribute changes in these tests.
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    @Test
    void initAndStartInstallTheMibAndCreateMaosThroughTheFactories() throws Exception {
        LteMos.startOmf();

        final ManagedObject enodeb = MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1");
        assertNotNull(enodeb);
        // startOmf installs the MIB, and EUtraNetwork=1 exists without being created here.
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1,EUtraNetwork=1"));

        Control tx = begin();
        // The Anr factory, looked up by name, builds an AnrMaoImpl under ENodeBFunction with the
        // given userLabel.
        final ManagedObject anr = MoFactoryMgr.instance().lookup("Anr").createMo(enodeb,
                new AttrList(new String[] { "userLabel" }, new Object[] { "a" }), "1", null, tx.getCoordinator());
        tx.getTerminator().commit();
        assertTrue(anr instanceof AnrMaoImpl);
        assertEquals("ManagedElement=1,ENodeBFunction=1,Anr=1", anr.getLocalDistinguishedName());
        assertEquals("a", anr.getAttribute("userLabel", null));

        final Control operator = begin();
        // The UeMeasControl factory refuses to make the MO under ENodeBFunction. The transaction
        // is rolled back so that it does not stay open.
        assertThrows(MoCanNotBeCreatedException.class, () -> MoFactoryMgr.instance().lookup("UeMeasControl")
                .createMo(enodeb, new AttrList(), "1", null, operator.getCoordinator()));
        operator.getTerminator().rollback();

        // The NOAM context was already created during start, so a second create of it fails.
        assertThrows(OmfContextAlreadyExists.class, () -> OmfContextFactoryFactory.getOmfContextFactoryInstance("")
                .createOmfContext(new OmfContextId("NOAM"), new PmAttributeImpl(), new MoMetaDataNamesNoam()));
    }

    private static ManagedObject externalENodeB(final String id) throws Exception {
        // The id doubles as eNBId, for example "4243" gives eNBId 4243, with a PLMN struct built
        // by LteMos.struct.
        return LteMos.create("ExternalENodeBFunction", LteMos.NETWORK, id, new String[] { "eNBId", "eNodeBPlmnId" },
                new Object[] { Integer.valueOf(id), LteMos.struct(new String[] { "mcc", "mnc", "mncLength" }, 3) });
    }

    /** An operator's TermPointToENB made without administrativeState is locked, and unlocks once it has an address. */
    @Test
    void aTermPointToENBStartsLockedAndUnlocksWithItsAddress() throws Exception {
        LteMos.startOmf();
        final ManagedObject termPoint = LteMos.create("TermPointToENB",
                externalENodeB("4243").getLocalDistinguishedName(), "1", new String[0], new Object[0]);
        // Created without administrativeState, the term point reads 0.
        assertEquals(Integer.valueOf(0), termPoint.getAttribute("administrativeState", null));
        final Control unlock = begin();
        termPoint.setAttribute("administrativeState", Integer.valueOf(1), unlock.getCoordinator());
        // Unlocking without an address is accepted by setAttribute, but the commit rolls back with
        // this message.
        assertTrue(assertThrows(TransactionRolledBackException.class, () -> unlock.getTerminator().commit())
                .getMessage().contains("Not possible to unlock TermPointToENB"));

        final Control withAddress = begin();
        // Address and unlock in one transaction commit, leaving the term point at 1.
        termPoint.setAttribute("ipAddress", "10.0.0.2", withAddress.getCoordinator());
        termPoint.setAttribute("administrativeState", Integer.valueOf(1), withAddress.getCoordinator());
        withAddress.getTerminator().commit();
        assertEquals(Integer.valueOf(1), termPoint.getAttribute("administrativeState", null));
    }

    /** An operator's PwsCmas is deleted as any generic MO. */
    @Test
    void aPwsCmasIsDeleted() throws Exception {
        LteMos.startOmf();
        final ManagedObject pwsCmas = LteMos.create("PwsCmas", "ManagedElement=1,ENodeBFunction=1", "1",
                new String[0], new Object[0]);
        final Control delete = begin();
        // The delete takes effect only at commit, after which the LDN no longer resolves.
        pwsCmas.delete(delete.getCoordinator());
        delete.getTerminator().commit();
        assertNull(MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1,PwsCmas=1"));
    }

    /** After lost notifications, a changed eNBId that is found by reading it again reaches the IMA client subscribed to it. */
    @Test
    void aChangeFoundAfterLostNotificationsIsSentToTheSubscribedImaClient() throws Exception {
        LteMos.startOmf();
        final List<Signal> sent = new ArrayList<Signal>();
        // Every sent signal is captured in the list. The other methods return null or do nothing,
        // so no real process is contacted.
        OseSenderReceiverFactory.getInstance().setTestMode(new OseSenderReceiver() {
            public void sendSignal(final OseProcess sender, final OseProcess toNode, final Signal signal) {
                sent.add(signal);
            }

            public InSignal receiveSignal(final SignalRegistry sigReg, final int timeout) {
                return null;
            }

            public OseProcess getThisProcess() {
                return null;
            }

            public OseProcess getSender(final InSignal signal) {
                return null;
            }

            public void addServiceToOseNameServer(final String serviceName) {
            }

            public void removeServiceFromOseNameServer(final String serviceName) {
            }
        });
        try {
            // The subscription handler is obtained for a new IMA context.
            final ImaSubscriptionHandler handler = ImaSubscriptionHandler.getInstance(OmfContextFactoryFactory
                    .getOmfContextFactoryInstance("").createOmfContext(new OmfContextId("IMA"), new PmAttributeImpl(),
                            new MoMetaDataNamesNoam()));
            // Subscribes a client to ENodeBFunction, which is the MO whose eNBId changes below.
            handler.addSenderReceiver(null, null, 1, 2, "<ima><request ldn=\"ManagedElement=1,ENodeBFunction=1\"/></ima>");
            final Control tx = begin();
            // eNBId is changed to 62 and committed.
            MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1").setAttribute("eNBId", Integer.valueOf(62),
                    tx.getCoordinator());
            tx.getTerminator().commit();

            // Reporting a subscription problem makes the handler read the subscribed MO again, and
            // exactly one signal goes out for the change found.
            handler.reportSubscriptionProblem(null);
            assertEquals(1, sent.size());
        } finally {
            // Restoring null undoes the capturing sender, even when an assertion above fails.
            OseSenderReceiverFactory.getInstance().setTestMode(null);
        }
    }

    /** eNBId and eNodeBPlmnId together are unique; the PLMN is a struct as the configuration service gives it. */
    @Test
    void anExternalENodeBFunctionWithTheEnbIdAndPlmnOfAnotherIsRefused() throws Exception {
        LteMos.startOmf();
        final String[] names = { "eNBId", "eNodeBPlmnId" };
        final String[] plmn = { "mcc", "mnc", "mncLength" };
        // The first eNodeB, 88, has eNBId 88 and PLMN 240, 1, 2.
        LteMos.create("ExternalENodeBFunction", LteMos.NETWORK, "88", names, new Object[] { 88,
                new se.elnolia.cello.moframework.StructImpl(plmn, new Object[] { 240, 1, 2 }) });
        // Number 89 with the same eNBId and PLMN is rolled back with a message that names both
        // MOs.
        final String message = assertThrows(TransactionRolledBackException.class, () -> LteMos.create(
                "ExternalENodeBFunction", LteMos.NETWORK, "89", names, new Object[] { 88,
                        new se.elnolia.cello.moframework.StructImpl(plmn, new Object[] { 240, 1, 2 }) })).getMessage();
        assertTrue(message.contains("ExternalENodeBFunction=89 must be unique; " + LteMos.NETWORK
                + ",ExternalENodeBFunction=88 has the same value"), message);
        // The same eNBId with a different second PLMN field, 2 instead of 1, is accepted.
        assertNotNull(LteMos.create("ExternalENodeBFunction", LteMos.NETWORK, "90", names, new Object[] { 88,
                new se.elnolia.cello.moframework.StructImpl(plmn, new Object[] { 240, 2, 2 }) }));
    }

    /**
     * A full read (NCLI's get of the served MOM's attributes) lists all that these MOs hold, also
     * the PLMN lists of a cell and ENodeBFunction's own eNBId and PLMN; the lists are typed.
     */
    @Test
    void theMomListsWhatTheLteMosHold() throws Exception {
        LteMos.startOmf();
        final GenericMao enodeb = (GenericMao) MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1");
        final Control tx = begin();
        // eNBId and PLMN are set on ENodeBFunction so that they are among the attributes read
        // below.
        enodeb.setAttributes(new String[] { "eNBId", "eNodeBPlmnId" },
                new Object[] { 7, LteMos.struct(new String[] { "mcc", "mnc", "mncLength" }, 2) }, tx.getCoordinator());
        tx.getTerminator().commit();
        final String[] plmnLists = { "additionalPlmnList", "additionalPlmnReservedList", "additionalPlmnAlarmSupprList" };
        // The three PLMN lists are given with one element each.
        final GenericMao cell = (GenericMao) LteMos.createCell("EUtranCellTDD", "45", new String[] { "earfcn",
                "specialSubframePattern", "subframeAssignment", "cellCapMinCellSubCap", "cellCapMaxCellSubCap",
                plmnLists[0], plmnLists[1], plmnLists[2] },
                new Object[] { 300, 0, 1, 0, 100, new Struct[] { LteMos.struct(new String[] { "mcc", "mnc", "mncLength" }, 2) },
                        new boolean[] { true }, new boolean[] { false } });
        final Control wrongType = begin();
        // An int array for a list of another element type is refused, and the transaction is
        // rolled back.
        assertThrows(WrongAttributeTypeException.class, () -> cell.setAttribute("additionalPlmnReservedList",
                new int[] { 1, 1, 1, 1, 1 }, wrongType.getCoordinator()));
        wrongType.getTerminator().rollback();
        final GenericMao[] mos = { (GenericMao) externalENodeB("4242"), (GenericMao) LteMos.create("SectorCarrier",
                "ManagedElement=1,ENodeBFunction=1", "44", new String[] { "userLabel" }, new Object[] { "s" }), enodeb };
        // The MOM is parsed from RbsNode.xml on the test classpath.
        final MimModel mom = MimParser.parse(OmfApplicationTest.class.getResource("/webroot/cello/oe/xml/RbsNode.xml").toString());
        // Every attribute name that each of these MOs reports must exist in the MOM class for its
        // type.
        for (final GenericMao mo : mos) {
            final MomClass momClass = mom.getClass(mo.getType());
            for (final String name : mo.getAttributeNames(null)) {
                assertNotNull(momClass.getAttribute(name), mo.getType() + "." + name);
            }
        }
        for (final String name : plmnLists) {
            // Though each was given one element, every PLMN list reads back with five, and each of
            // them is in the EUtranCellTDD class.
            assertEquals(5, ((Object[]) cell.getAttribute(name, null)).length, name);
            assertNotNull(mom.getClass("EUtranCellTDD").getAttribute(name), name);
        }
    }
}
