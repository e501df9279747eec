package se.elnolia.lte.rbs.omf.omfapplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.crbs.omf.omfapplication.OmfContextAlreadyExists;
import se.elnolia.crbs.omf.omfapplication.OmfContextFactoryFactory;
import se.elnolia.crbs.omf.omfapplication.OmfContextId;
import se.elnolia.lte.rbs.omf.mao.LteMos;
import se.elnolia.lte.rbs.omf.mao.anr.AnrMaoImpl;

/**
 * The OMF mopplet's init and start: the NOAM MOM's factories and system-installed MIB, and MOs
 * created through the node's factories; the MOs stored and recovered after a restart, here a
 * second JVM on the same database file. UNIT_TEST keeps the IMA proxy from starting.
 */
class OmfApplicationTest {

    private static final String CELL = "ManagedElement=1,ENodeBFunction=1,EUtranCellFDD=31";

    /** The restarted node: the OMF application run on the stored MOs, which it prints. */
    public static void main(final String[] args) throws Exception {
        LteMos.runOmf();
        final ManagedObject frequency = MoRepository.instance().lookup(LteMos.NETWORK + ",EUtranFrequency=300");
        final ManagedObject cell = MoRepository.instance().lookup(CELL);
        final ManagedObject relation = MoRepository.instance().lookup(CELL + ",EUtranFreqRelation=300");
        System.out.println("frequency " + frequency.getAttribute("arfcnValueEUtranDl", null) + " reserved by "
                + ((ManagedObject[]) frequency.getAttribute("reservedBy", null))[0]);
        System.out.println("cell " + cell.getAttribute("earfcnul", null) + " "
                + cell.getAttribute("administrativeState", null) + " on "
                + ((ManagedObject[]) cell.getAttribute("sectorCarrierRef", null))[0]);
        System.out.println("relation to " + relation.getAttribute("eutranFrequencyRef", null) + " qci "
                + relation.getAttribute("eutranFreqToQciProfileRelation", null).getClass().getSimpleName());
        System.out.println("measurements " + MoRepository.instance().lookup(CELL + ",UeMeasControl=1,ReportConfigA5=1"));
        System.exit(0);
    }

    @Test
    void storedMosAreRecoveredWithTheirValuesAfterARestart() throws Exception {
        LteMos.startOmf();
        final ManagedObject frequency = LteMos.frequency(300);
        LteMos.createCell("EUtranCellFDD", "31",
                new String[] { "earfcndl", "earfcnul", "dlChannelBandwidth", "commonSrPeriodicity" },
                new Object[] { 300, 18300, 5000, 10 });
        LteMos.create("EUtranFreqRelation", CELL, "300", new String[] { "eutranFrequencyRef", "cellReselectionPriority" },
                new Object[] { frequency, 1 });

        final String output = LteMos.restarted(OmfApplicationTest.class);
        assertTrue(output.contains("frequency 300 reserved by " + CELL + ",EUtranFreqRelation=300\n"), output);
        assertTrue(output.contains("cell 18300 0 on ManagedElement=1,ENodeBFunction=1,SectorCarrier=31\n"), output);
        assertTrue(output.contains("relation to " + LteMos.NETWORK + ",EUtranFrequency=300 qci Struct[]"), output);
        assertTrue(output.contains("measurements " + CELL + ",UeMeasControl=1,ReportConfigA5=1\n"), output);
    }

    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    @Test
    void initAndStartInstallTheMibAndCreateMaosThroughTheFactories() throws Exception {
        LteMos.startOmf();

        final ManagedObject enodeb = MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1");
        assertNotNull(enodeb);
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1,EUtraNetwork=1"));

        Control tx = begin();
        final ManagedObject anr = MoFactoryMgr.instance().lookup("Anr").createMo(enodeb,
                new AttrList(new String[] { "userLabel" }, new Object[] { "a" }), "1", null, tx.getCoordinator());
        tx.getTerminator().commit();
        assertTrue(anr instanceof AnrMaoImpl);
        assertEquals("ManagedElement=1,ENodeBFunction=1,Anr=1", anr.getLocalDistinguishedName());
        assertEquals("a", anr.getAttribute("userLabel", null));

        final Control operator = begin();
        assertThrows(MoCanNotBeCreatedException.class, () -> MoFactoryMgr.instance().lookup("UeMeasControl")
                .createMo(enodeb, new AttrList(), "1", null, operator.getCoordinator()));
        operator.getTerminator().rollback();

        assertThrows(OmfContextAlreadyExists.class, () -> OmfContextFactoryFactory.getOmfContextFactoryInstance("")
                .createOmfContext(new OmfContextId("NOAM"), new PmAttributeImpl(), new MoMetaDataNamesNoam()));
    }
}
