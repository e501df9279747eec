/*
 * Boots the equipment, software management, SS7, IP transport, SCTP and ATM managers once for the
 * whole class. Over them it builds a subrack with one plug-in unit, an IP host, an ITU MTP3b
 * signalling point and an SCCP signalling point with its SCRC, and each test adds MOs to that
 * shared tree. Tests drive the node in three ways: through the configuration service via
 * EquipmentNode helpers, through operator scripts run by ScriptRunner, whose last log line reads
 * SUCCEEDED on success, and by calling MO factories directly in a transaction. Results are checked
 * by repository lookups, attribute reads and the MO data the next start recovers. Because the tree
 * is shared, tests use distinct identities, such as M3ua=1 and M3ua=2.
 */
package se.elnolia.cello.ss7;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.elnolia.cello.equipment.EquipmentNode.create;
import static se.elnolia.cello.equipment.EquipmentNode.integer;
import static se.elnolia.cello.equipment.EquipmentNode.name;
import static se.elnolia.cello.equipment.EquipmentNode.read;
import static se.elnolia.cello.equipment.EquipmentNode.reference;
import static se.elnolia.cello.equipment.EquipmentNode.string;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;

import BasicConfig.MORef;
import BasicConfig.MORefHelper;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import se.elnolia.cello.atm.AtmMgr;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.iptransport.IpTransportMgr;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.sctp.SctpMgr;
import se.elnolia.cello.ss7.mtp3b.M3uAssociationMoImpl;
import se.elnolia.cello.ss7.mtp3b.M3uaRemoteAsMoFactory;
import se.elnolia.cello.ss7.mtp3b.M3uaRemoteSctpEpMoFactory;
import se.elnolia.cello.ss7.mtp3b.M3uaRkGroupingMoFactory;
import se.elnolia.cello.ss7.mtp3b.M3uaRkGroupingMoImpl;
import se.elnolia.cello.ss7.mtp3b.M3uaRkMoFactory;
import se.elnolia.cello.ss7.mtp3b.M3uaRkMoImpl;
import se.elnolia.cello.support.script.ScriptRunner;
import se.elnolia.cello.swmanagement.SwManagementMgr;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Ss7Mgr and SctpMgr started with the equipment and IP transport mopplets, as the node starts
 * them, against the resource layer stand-in: an M3UA association of an MTP3b signalling point,
 * over an SCTP host on an IP host, sets up its SctpAssociation; an MTP2 termination over a DS0
 * bundle and a local SCCP access point live on their FROs; an SCCP signalling point takes its
 * defaults from the MTP3b signalling point it names, and what an operator changes on an MTP3b
 * signalling point or an M3UA remote AS is stored (run with -Djava.library.path pointing at
 * libcellodb.so).
 */
class Ss7MgrTest {

    private static final String T = "ManagedElement=1,TransportNetwork=1";
    private static final String SP = T + ",Mtp3bSpItu=1";
    private static final String ASSOCIATION = T + ",Sctp=1,SctpAssociation=2905-10.0.0.1_2906-10.0.0.2";

    @BeforeAll
    static void startTheMopplets() throws Exception {
        // This runs once before all tests, so every test sees the MOs built here, plus whatever an
        // earlier test left behind.
        EquipmentNode.start(new EquipMgr(), new SwManagementMgr(), new Ss7Mgr(), new IpTransportMgr(), new SctpMgr(),
                new AtmMgr());
        EquipmentNode.createSubrack(3, 0, 2);
        String slot = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=1";
        create("PlugInUnit", "1", slot);
        create("GeneralProcessorUnit", "1", slot + ",PlugInUnit=1");
        create("IpAccessHostGpb", "1", "ManagedElement=1,IpSystem=1",
                new NameValue("generalProcessorUnitId", reference(slot + ",PlugInUnit=1,GeneralProcessorUnit=1")),
                new NameValue("ipAddress1", string("10.0.0.1")));
        // The ITU signalling point gets point code 100 and an empty reference as rpuId. SccpSp=1
        // names it through mtp3bSpId.
        create("Mtp3bSpItu", "1", T, new NameValue("networkInd", integer(2)),
                new NameValue("signallingPointCode", integer(100)), new NameValue("rpuId", noReference()));
        create("SccpSp", "1", T, new NameValue("mtp3bSpId", reference(SP)));
        create("SccpScrc", "1", T + ",SccpSp=1");
    }

    /**
     * Builds a CORBA Any holding an MORef with id 0, a null second field and an empty name, the
     * form this test passes where no MO is referenced.
     */
    private static Any noReference() {
        Any any = EquipmentNode.clientOrb.create_any();
        MORefHelper.insert(any, new MORef(0, null, ""));
        return any;
    }

    /** The association the M3UA association refers to once it is set (or gone), within 5 s. */
    private static ManagedObject await(M3uAssociationMoImpl m3u, boolean present) throws InterruptedException {
        ManagedObject association = null;
        // Loops while the presence of the reference differs from what is wanted, up to 50 times
        // 100 ms, sleeping before each read. It returns whatever it read last, so callers assert
        // on the returned MO or null.
        for (int i = 0; i < 50 && (association != null) != present; i++) {
            Thread.sleep(100);
            try {
                association = m3u.getSctpAssociationRef(null);
            } catch (Exception createdNotYet) {
                association = null;
            }
        }
        return association;
    }

    /** The value of a stored attribute of the MO, as the next start recovers it. */
    private static Object stored(String ldn, String attribute) throws Exception {
        Vector<MoData> found = new Vector<MoData>();
        // Scans every recovered MoData for the one with this local distinguished name. Exactly one
        // must exist, and the LDN serves as the assertion message.
        for (Object data : MoRecoveryHandler.instance().retrieveAllMoData()) {
            if (((MoData) data).getLocalDistinguishedName().equals(ldn)) {
                found.add((MoData) data);
            }
        }
        assertEquals(1, found.size(), ldn);
        // A sequence attribute yields its value array, and any other attribute is read as a
        // reference attribute.
        return found.get(0).getAttribute(attribute) instanceof SequenceAttribute
                ? ((SequenceAttribute) found.get(0).getAttribute(attribute)).getValue(null)
                : ((ReferenceAttribute) found.get(0).getAttribute(attribute)).getValue(null);
    }

    @Test
    void anM3uAssociationSetsUpItsSctpAssociationUntilItIsTakenDown() throws Exception {
        // The route set to point code 200 and the SCTP host on the IP host are what the M3UA
        // association names. Its remote address, mask and port give the association its far end.
        create("Mtp3bSrs", "1", SP, new NameValue("destPointCode", integer(200)));
        create("Sctp", "1", T, new NameValue("ipAccessHostGpbId", reference("ManagedElement=1,IpSystem=1,IpAccessHostGpb=1")));
        create("M3uAssociation", "1", SP, new NameValue("mtp3bSrsId", reference(SP + ",Mtp3bSrs=1")),
                new NameValue("sctpId", reference(T + ",Sctp=1")), new NameValue("remoteIpAddress1", string("10.0.0.2")),
                new NameValue("localIpMask", integer(1)), new NameValue("remotePortNumber", integer(2906)));
        M3uAssociationMoImpl m3u = (M3uAssociationMoImpl) MoRepository.instance().lookup(SP + ",M3uAssociation=1");

        // The SctpAssociation is set up after create returns, so the test polls. The result must
        // be the MO at ASSOCIATION and must name the M3UA association as its clientRef.
        ManagedObject association = await(m3u, true);
        assertEquals(MoRepository.instance().lookup(ASSOCIATION), association);
        assertEquals(m3u, association.getAttribute("clientRef", null));

        // setAutoDown is invoked with no parameters in an operator session and applies on commit.
        // The reference must then clear, and the SctpAssociation MO itself must vanish, each
        // within five seconds.
        Session s = EquipmentNode.cs.create_session("operator", 60);
        EquipmentNode.cs.action(name(SP + ",M3uAssociation=1"), "setAutoDown", new NameValueSeqHolder(new NameValue[0]), s);
        s.commit();
        assertNull(await(m3u, false));
        for (int i = 0; i < 50 && MoRepository.instance().lookup(ASSOCIATION) != null; i++) {
            Thread.sleep(100);
        }
        assertNull(MoRepository.instance().lookup(ASSOCIATION));
    }

    @Test
    void aSignallingPointCodeOutOfRangeCreatesNoSignallingPoint() throws Exception {
        // An ITU point code has 14 bits, so 16383 is its largest value. 16384 must be refused with
        // ProcessingFailure and must leave no Mtp3bSpItu=2 behind.
        assertThrows(ProcessingFailure.class, () -> create("Mtp3bSpItu", "2", T, new NameValue("networkInd", integer(2)),
                new NameValue("signallingPointCode", integer(16384)), new NameValue("rpuId", noReference())));
        assertNull(MoRepository.instance().lookup(T + ",Mtp3bSpItu=2"));
    }

    @Test
    void anMtp2TpOverADs0BundleAndALocalSccpAccessPointAreMadeReadAndDeleted() throws Exception {
        String tp = T + ",Mtp2TpItu=1";
        String ap = T + ",SccpSp=1,SccpScrc=1,SccpApLocal=1";
        // The script makes an MP board in slot 2, a DS0 bundle, an MTP2 profile, and an MTP2
        // termination that uses all three. It then makes a local SCCP access point with maxConn 7
        // and ssN 3, and sets maxConn to 8. The whole log is the assertion message.
        List<String> log = ScriptRunner.run(
                ScriptRunner.mpBoard("ManagedElement=1,Equipment=1,Subrack=MS,Slot=2")
                + "CREATE ( parent \"" + T + "\" identity 1 moType Ds0Bundle exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + T + "\" identity 1 moType Mtp2ProfileItu exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + T + "\" identity 1 moType Mtp2TpItu exception none nrOfAttributes 3"
                + " ds0BundleId Ref \"" + T + ",Ds0Bundle=1\" plugInUnitId Ref \"ManagedElement=1,Equipment=1,"
                + "Subrack=MS,Slot=2,PlugInUnit=1\" mtp2ProfileItuId Ref \"" + T + ",Mtp2ProfileItu=1\" )\n"
                + "CREATE ( parent \"" + T + ",SccpSp=1,SccpScrc=1\" identity 1 moType SccpApLocal exception none"
                + " nrOfAttributes 2 maxConn Integer 7 ssN Integer 3 )\n"
                + "SET ( mo \"" + ap + "\" exception none maxConn Integer 8 )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        // maxConn must read 8, showing the SET replaced the created value, while ssN keeps the 3
        // it was created with.
        assertEquals(0, read(tp, "operationalState").extract_long());
        assertEquals(8, read(ap, "maxConn").extract_long());
        assertEquals(3, read(ap, "ssN").extract_long());

        // The MTP2 termination reserves the DS0 bundle, so deleting the bundle first is refused
        // with MoReservedNotDeletable. Deleting the termination and the access point before the
        // bundle succeeds, and afterwards neither can be found.
        log = ScriptRunner.run("DELETE ( mo \"" + T + ",Ds0Bundle=1\" exception none )\n");
        assertTrue(log.toString().contains("MoReservedNotDeletable"), log.toString());
        log = ScriptRunner.run("DELETE ( mo \"" + tp + "\" exception none )\n"
                + "DELETE ( mo \"" + ap + "\" exception none )\n"
                + "DELETE ( mo \"" + T + ",Ds0Bundle=1\" exception none )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        assertNull(MoRepository.instance().lookup(tp));
        assertNull(MoRepository.instance().lookup(ap));
    }

    @Test
    void anSccpPolicingGivenOnlyItsOriginatingSccpSpIsMadeReadAndDeleted() throws Exception {
        String policing = T + ",SccpSp=1,SccpScrc=1,SccpPolicing=1";
        List<String> log = ScriptRunner.run("CREATE ( parent \"" + T + ",SccpSp=1,SccpScrc=1\" identity 1 moType"
                + " SccpPolicing exception none nrOfAttributes 1 originatingSccpSpId Ref \"" + T + ",SccpSp=1\" )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        // The read gives an MORef, so the policing's reference is checked against SccpSp=1 by MO
        // id.
        assertEquals(MoRepository.instance().lookup(T + ",SccpSp=1").getId(),
                MORefHelper.extract(read(policing, "originatingSccpSpId")).oid);

        log = ScriptRunner.run("DELETE ( mo \"" + policing + "\" exception none )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        assertNull(MoRepository.instance().lookup(policing));
    }

    @Test
    void anSccpSpOnAnAnsiSignallingPointTakesItsDefaultsAndTheSpKeepsItsNewRpu() throws Exception {
        String swm = "ManagedElement=1,SwManagement=1";
        String slot = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=";
        String ansi = T + ",Mtp3bSpAnsi=1";
        // The script makes a load module labelled sctp_host and two reliable program uniters with
        // that label, whose active and passive slots are slots 1 and 2 in opposite order. It then
        // makes an ANSI signalling point on the first uniter, and an SccpSp=2 on it that is given
        // only upperConnThres 30. Finally it moves the signalling point to the second uniter.
        List<String> log = ScriptRunner.run("CREATE ( parent \"" + swm + "\" identity CXC1111111 moType LoadModule"
                + " exception none nrOfAttributes 3 productData Struct nrOfElements 5 productNumber String CXC1111111"
                + " productRevision String \"\" productName String \"\" productInfo String \"\" productionDate String \"\""
                + " loadModuleFilePath String \"/c/loadmodules/CXC1111111\" reliableProgramLabel String sctp_host )\n"
                + rpu(swm, 1, slot + 1, slot + 2) + rpu(swm, 2, slot + 2, slot + 1)
                + "CREATE ( parent \"" + T + "\" identity 1 moType Mtp3bSpAnsi exception none nrOfAttributes 3"
                + " networkInd Integer 2 signallingPointCode Integer 200 rpuId Ref \"" + swm + ",ReliableProgramUniter=1\" )\n"
                + "CREATE ( parent \"" + T + "\" identity 2 moType SccpSp exception none nrOfAttributes 2"
                + " mtp3bSpId Ref \"" + ansi + "\" upperConnThres Integer 30 )\n"
                + "SET ( mo \"" + ansi + "\" exception none rpuId Ref \"" + swm + ",ReliableProgramUniter=2\" )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        // tconnEst was not given, so it reads 1800. lowerConnThres reads 30, the value given to
        // upperConnThres.
        assertEquals(1800, read(T + ",SccpSp=2", "tconnEst").extract_long());
        assertEquals(30, read(T + ",SccpSp=2", "lowerConnThres").extract_long());
        // The new rpuId must reach the data the next start recovers, not only the live MO.
        assertEquals(MoRepository.instance().lookup(swm + ",ReliableProgramUniter=2"), stored(ansi, "rpuId"));
    }

    /**
     * Builds one CREATE line for a uniter with the sctp_host label, fixed switchOver,
     * normalisation and replication values, and the given active and passive slots.
     */
    private static String rpu(String swm, int id, String active, String passive) {
        return "CREATE ( parent \"" + swm + "\" identity " + id + " moType ReliableProgramUniter exception none"
                + " nrOfAttributes 6 reliableProgramLabel String sctp_host switchOver Integer 2 normalisation Integer 2"
                + " replication Integer 1 admActiveSlot Ref \"" + active + "\" admPassiveSlot Ref \"" + passive + "\" )\n";
    }

    @Test
    void aRemoteSpAddedToAnM3uaRemoteAsIsStoredWithIt() throws Exception {
        String m3ua = T + ",M3ua=1";
        // The script makes M3ua=1 with one remote SP and one remote AS, then calls addRemoteSp on
        // the AS with the SP's reference and ignores the return value. The stored m3uaRemoteSpRefs
        // must then hold exactly that one reference.
        List<String> log = ScriptRunner.run("CREATE ( parent \"" + T + "\" identity 1 moType M3ua exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + m3ua + "\" identity 1 moType M3uaRemoteSp exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + m3ua + "\" identity 1 moType M3uaRemoteAs exception none nrOfAttributes 0 )\n"
                + "ACTION ( actionName addRemoteSp mo \"" + m3ua + ",M3uaRemoteAs=1\" exception none nrOfParameters 1"
                + " Ref \"" + m3ua + ",M3uaRemoteSp=1\" returnValue ignore )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        Attribute[] refs = (Attribute[]) stored(m3ua + ",M3uaRemoteAs=1", "m3uaRemoteSpRefs");
        assertEquals(1, refs.length);
        assertEquals(MoRepository.instance().lookup(m3ua + ",M3uaRemoteSp=1"), ((ReferenceAttribute) refs[0]).getValue(null));
    }

    @Test
    void theSharedM3uaFactoriesMakeTheirMosOnTheirFros() throws Exception {
        // M3ua=2 keeps this test apart from the M3ua=1 another test makes in the shared tree. The
        // log of this script is not checked.
        ScriptRunner.run("CREATE ( parent \"" + T + "\" identity 2 moType M3ua exception none nrOfAttributes 0 )\n");
        // All four MOs are made in one transaction, each factory being given its coordinator, and
        // committed once. The remote AS made first is passed to the routing key, and the routing
        // key is the parent of the grouping.
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        ManagedObject as = M3uaRemoteAsMoFactory.instance().createMo(MoRepository.instance().lookup(T + ",M3ua=2"),
                new AttrList(), "1", null, tx.getCoordinator());
        ManagedObject rk = M3uaRkMoFactory.instance().createMo(MoRepository.instance().lookup(T + ",M3ua=2"),
                new AttrList(new String[] { "m3uaRemoteAsRef" }, new Object[] { as }), "1", null, tx.getCoordinator());
        ManagedObject grouping = M3uaRkGroupingMoFactory.instance().createMo(rk, new AttrList(
                new String[] { "dpc", "opc", "serviceInd" }, new Object[] { 200, 100, 3 }), "1", null, tx.getCoordinator());
        ManagedObject ep = M3uaRemoteSctpEpMoFactory.instance().createMo(MoRepository.instance().lookup(T + ",M3ua=2"),
                new AttrList(new String[] { "remotePortNumber" }, new Object[] { 2905 }), "1", null, tx.getCoordinator());
        tx.getTerminator().commit();
        // After the commit, each MO reads back the value it was created with.
        assertEquals(2905, ep.getAttribute("remotePortNumber", null));
        assertEquals(as, ((M3uaRkMoImpl) rk).getM3uaRemoteAsRef(null));
        assertEquals(200, ((M3uaRkGroupingMoImpl) grouping).getDpc(null));
    }
}
