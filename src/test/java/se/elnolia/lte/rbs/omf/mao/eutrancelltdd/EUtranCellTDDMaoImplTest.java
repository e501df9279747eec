package se.elnolia.lte.rbs.omf.mao.eutrancelltdd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.lte.rbs.omf.common.exception.AlreadyStartedException;
import se.elnolia.lte.rbs.omf.common.exception.AlreadyStoppedException;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * A cell created by the operator: the node adds its measurement tree, and a second cell on the same
 * frequency and physical cell identity is refused without leaving anything behind; its air interface
 * load generator starts and stops once, and its state, like its profile's reservers, stays over a
 * restart (a second JVM on the same database).
 */
class EUtranCellTDDMaoImplTest {

    private static final String ENODEB = "ManagedElement=1,ENodeBFunction=1";

    /**
     * The restarted node: starts cell 24's load generator and stops cell 25's (args "ailg"), or
     * refers cell 26 to the profile 26 again ("reserve"), printing what it reads.
     */
    public static void main(final String[] args) throws Exception {
        try {
            LteMos.runOmf();
            if ("ailg".equals(args[0])) {
                final ManagedObject stopped = MoRepository.instance().lookup(ENODEB + ",EUtranCellTDD=24");
                final ManagedObject started = MoRepository.instance().lookup(ENODEB + ",EUtranCellTDD=25");
                System.out.println("ailgActive " + stopped.getAttribute("ailgActive", null) + " "
                        + started.getAttribute("ailgActive", null));
                stopped.action("startAilg", new Object[0], null);
                started.action("stopAilg", new Object[0], null);
                System.out.println("started and stopped");
            } else {
                final ManagedObject profile = MoRepository.instance().lookup(ENODEB + ",AirIfLoadProfile=26");
                final Control tx = LteMos.begin();
                MoRepository.instance().lookup(ENODEB + ",EUtranCellTDD=26").setAttribute("ailgRef", profile,
                        tx.getCoordinator());
                tx.getTerminator().commit();
                System.out.println("reserved by " + ((ManagedObject[]) profile.getAttribute("reservedBy", null))[0]);
            }
        } catch (final Exception e) {
            e.printStackTrace(System.out);
        }
        System.exit(0);
    }

    private static ManagedObject cellWithAilg(final String id, final int earfcn) throws Exception {
        final ManagedObject cell = LteMos.createCell(id, LteMos.frequency(earfcn));
        final Control tx = LteMos.begin();
        cell.setAttribute("ailgRef", LteMos.create("AirIfLoadProfile", ENODEB, id, new String[] { "ailgHighPrio" },
                new Object[] { 0 }), tx.getCoordinator());
        tx.getTerminator().commit();
        return cell;
    }

    @Test
    void secondCellWithTheSamePhysicalIdentityOnTheFrequencyIsRefused() throws Exception {
        LteMos.startOmf();
        final ManagedObject f800 = LteMos.frequency(800);
        LteMos.createCell("21", f800);
        assertNotNull(MoRepository.instance().lookup(
                "ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=21,UeMeasControl=1,ReportConfigA5=1,ReportConfigA5Anr=1"));

        final TransactionRolledBackException refused = assertThrows(TransactionRolledBackException.class,
                () -> LteMos.createCell("22", f800));
        assertTrue(refused.getMessage().contains("must be unique"), refused.getMessage());
        assertNull(MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=22"));
        assertNull(MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1,EUtranCellTDD=22,UeMeasControl=1"));
    }

    private static ManagedObject fddCellWithPlmns(final String id, final int mnc, final int entries) throws Exception {
        final Struct[] plmns = new Struct[entries];
        Arrays.fill(plmns, new StructImpl(new String[] { "mcc", "mnc", "mncLength" }, new Object[] { 1, 1, 2 }));
        plmns[0] = new StructImpl(new String[] { "mcc", "mnc", "mncLength" }, new Object[] { 240, mnc, 2 });
        return LteMos.createCell("EUtranCellFDD", id, new String[] { "earfcndl", "earfcnul", "dlChannelBandwidth",
                "commonSrPeriodicity", "additionalPlmnList", "additionalPlmnReservedList", "additionalPlmnAlarmSupprList" },
                new Object[] { Integer.valueOf(id), Integer.valueOf(id) + 18000, 5000, 10, plmns, new boolean[entries],
                        new boolean[entries] });
    }

    /**
     * Every cell of a type holds the same PLMN list: one given short is padded at create and reads
     * the same as one given in full. FDD cells, as this class's TDD cells hold none.
     */
    @Test
    void cellsGivenTheSamePlmnListShortOrInFullAreTakenAndAnotherListIsRefused() throws Exception {
        LteMos.startOmf();
        fddCellWithPlmns("601", 1, 1);
        fddCellWithPlmns("602", 1, 5);
        fddCellWithPlmns("603", 1, 1);
        final TransactionRolledBackException refused = assertThrows(TransactionRolledBackException.class,
                () -> fddCellWithPlmns("604", 2, 1));
        assertTrue(refused.getMessage().contains("additionalPlmnList in " + ENODEB + ",EUtranCellFDD=604 must be the same"),
                refused.getMessage());
    }

    @Test
    void ailgStartsWhileStoppedAndStopsWhileStarted() throws Exception {
        LteMos.startOmf();
        final ManagedObject cell = cellWithAilg("23", 1300);
        assertEquals(Boolean.FALSE, cell.getAttribute("ailgActive", null));

        cell.action("startAilg", new Object[0], null);
        assertEquals(Boolean.TRUE, cell.getAttribute("ailgActive", null));
        assertThrows(AlreadyStartedException.class, () -> cell.action("startAilg", new Object[0], null));
        cell.action("stopAilg", new Object[0], null);
        assertEquals(Boolean.FALSE, cell.getAttribute("ailgActive", null));
        assertThrows(AlreadyStoppedException.class, () -> cell.action("stopAilg", new Object[0], null));
    }

    /** After a restart each cell reads the state its last start or stop left, and is started or stopped from it. */
    @Test
    void ailgStateIsStoredWhenStartedOrStopped() throws Exception {
        LteMos.startOmf();
        final ManagedObject stopped = cellWithAilg("24", 1400);
        stopped.action("startAilg", new Object[0], null);
        final Control tx = LteMos.begin();
        stopped.setAttribute("cellRange", Integer.valueOf(16), tx.getCoordinator());
        tx.getTerminator().commit();
        stopped.action("stopAilg", new Object[0], null);
        cellWithAilg("25", 1500).action("startAilg", new Object[0], null);

        final String output = LteMos.restarted(EUtranCellTDDMaoImplTest.class, "ailg");
        assertTrue(output.contains("ailgActive false true\n"), output);
        assertTrue(output.contains("started and stopped\n"), output);
    }

    /** A profile whose reserver was removed before a restart is reserved again after it. */
    @Test
    void aProfileEmptiedBeforeARestartIsReservedAgain() throws Exception {
        LteMos.startOmf();
        final ManagedObject cell = cellWithAilg("26", 1600);
        final Control tx = LteMos.begin();
        cell.setAttribute("ailgRef", null, tx.getCoordinator());
        tx.getTerminator().commit();

        final String output = LteMos.restarted(EUtranCellTDDMaoImplTest.class, "reserve");
        assertTrue(output.contains("reserved by " + ENODEB + ",EUtranCellTDD=26\n"), output);
    }

    /** A profile is not deleted while a cell refers to it, and is once the cell no longer does. */
    @Test
    void aReferencedProfileIsDeletedOnlyOnceNoCellRefersToIt() throws Exception {
        LteMos.startOmf();
        final ManagedObject cell = cellWithAilg("27", 1700);
        final ManagedObject profile = (ManagedObject) cell.getAttribute("ailgRef", null);
        final Control referenced = LteMos.begin();
        assertThrows(MoReservedNotDeletableException.class, () -> profile.delete(referenced.getCoordinator()));
        referenced.getTerminator().rollback();
        assertEquals(profile, cell.getAttribute("ailgRef", null));

        final Control tx = LteMos.begin();
        cell.setAttribute("ailgRef", null, tx.getCoordinator());
        profile.delete(tx.getCoordinator());
        tx.getTerminator().commit();
        assertNull(MoRepository.instance().lookup(ENODEB + ",AirIfLoadProfile=27"));
    }
}
