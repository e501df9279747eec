/*
 * Each test starts the OMF through LteMos, whose node and repository live for the whole JVM. That
 * is why each test uses its own cell id (41 to 44) and its own EARFCN pair, with earfcnul equal to
 * earfcndl + 18000. A broken rule shows up in one of two ways: a commit refused with a message,
 * checked by LteMos.refused, or an exception thrown at the set, after which the open transaction
 * is rolled back by hand.
 */
package se.elnolia.lte.rbs.omf.mao.eutrancellfdd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * An FDD cell with a frequency relation, and the rules that hold while it is unlocked: its
 * relation to its own frequency and its sector carrier stay, its EARFCNs stay a band's pair, and
 * values keep the MOM's types.
 */
class EUtranCellFDDMaoImplTest {

    /**
     * The cell made as "41" in the first test, the parent of its frequency relation.
     */
    private static final String CELL = "ManagedElement=1,ENodeBFunction=1,EUtranCellFDD=41";

    @Test
    void anUnlockedFddCellKeepsItsFrequencyRelationSectorCarrierAndEarfcnPair() throws Exception {
        LteMos.startOmf();
        final ManagedObject frequency = LteMos.frequency(400);
        final ManagedObject cell = LteMos.createCell("EUtranCellFDD", "41",
                new String[] { "earfcndl", "earfcnul", "dlChannelBandwidth", "commonSrPeriodicity" },
                new Object[] { 400, 18400, 5000, 10 });
        // The relation points at frequency 400, the cell's own earfcndl.
        final ManagedObject relation = LteMos.create("EUtranFreqRelation", CELL, "400",
                new String[] { "eutranFrequencyRef", "cellReselectionPriority" }, new Object[] { frequency, 1 });
        Control tx = LteMos.begin();
        // Setting administrativeState to 1 unlocks the cell; each later refusal is checked against
        // that unlocked cell.
        cell.setAttribute("administrativeState", Integer.valueOf(1), tx.getCoordinator());
        tx.getTerminator().commit();

        tx = LteMos.begin();
        // The delete is recorded in the transaction and only refused at commit. A refused
        // transaction is finished, so each check begins a new one.
        relation.delete(tx.getCoordinator());
        LteMos.refused(tx, "is locked");
        tx = LteMos.begin();
        // SectorCarrier=41 is the carrier createCell made for cell 41.
        MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1,SectorCarrier=41").setAttribute("userLabel",
                "s", tx.getCoordinator());
        LteMos.refused(tx, "administrativeState is UNLOCKED");
        tx = LteMos.begin();
        // 18401 breaks the pair, since 400 + 18000 = 18400.
        cell.setAttribute("earfcnul", Integer.valueOf(18401), tx.getCoordinator());
        LteMos.refused(tx, "Earfcnul must be equal to [earfcndl + 18000");

        final Control typed = LteMos.begin();
        // A wrong type is thrown at the set itself, before any commit, so this transaction is
        // rolled back.
        assertThrows(WrongAttributeTypeException.class,
                () -> frequency.setAttribute("arfcnValueEUtranDl", "abc", typed.getCoordinator()));
        typed.getTerminator().rollback();
    }

    /** A cell made without its access barring attributes reads them off, and as set once set. */
    @Test
    void aCellMadeWithoutAccessBarringReadsItOff() throws Exception {
        LteMos.startOmf();
        final ManagedObject cell = LteMos.createCell("EUtranCellFDD", "42",
                new String[] { "earfcndl", "earfcnul", "dlChannelBandwidth", "commonSrPeriodicity" },
                new Object[] { 500, 18500, 5000, 10 });
        // Unset access barring reads false. The presence struct has 4 members, each 0.
        assertEquals(Boolean.FALSE, cell.getAttribute("acBarringForEmergency", null));
        final Struct presence = (Struct) cell.getAttribute("acBarringPresence", null);
        assertEquals(4, presence.size());
        for (final Object mode : presence.getValues()) {
            assertEquals(Integer.valueOf(0), mode);
        }
        final Control tx = LteMos.begin();
        // The struct reuses the read names with every member set to 1; after the commit,
        // acBarringForEmergency reads true as well.
        cell.setAttribute("acBarringPresence", LteMos.struct(presence.getNames(), 1), tx.getCoordinator());
        tx.getTerminator().commit();
        assertEquals(Boolean.TRUE, cell.getAttribute("acBarringForEmergency", null));
        assertEquals(Integer.valueOf(1), ((Struct) cell.getAttribute("acBarringPresence", null)).getValue("acBarringForCsfbPresence"));
    }

    /** An administrativeState that is no member of AdmState (0-2) is refused; the cell stays locked. */
    @Test
    void aCellRefusesAnAdministrativeStateOutsideItsEnum() throws Exception {
        LteMos.startOmf();
        final ManagedObject cell = LteMos.createCell("EUtranCellFDD", "43",
                new String[] { "earfcndl", "earfcnul", "dlChannelBandwidth", "commonSrPeriodicity" },
                new Object[] { 600, 18600, 5000, 10 });
        final Control tx = LteMos.begin();
        // The range check throws at the set, so the cell keeps its committed 0 after the rollback.
        assertThrows(ValueOutOfRangeException.class,
                () -> cell.setAttribute("administrativeState", Integer.valueOf(7), tx.getCoordinator()));
        tx.getTerminator().rollback();
        assertEquals(Integer.valueOf(0), cell.getAttribute("administrativeState", null));
    }

    /** A locked cell's sector carrier is deleted out of its sectorCarrierRef; an unlocked cell's is not. */
    @Test
    void aSectorCarrierIsDeletedOnlyFromALockedCell() throws Exception {
        LteMos.startOmf();
        final ManagedObject cell = LteMos.createCell("EUtranCellFDD", "44",
                new String[] { "earfcndl", "earfcnul", "dlChannelBandwidth", "commonSrPeriodicity" },
                new Object[] { 700, 18700, 5000, 10 });
        final ManagedObject own = MoRepository.instance().lookup("ManagedElement=1,ENodeBFunction=1,SectorCarrier=44");
        final ManagedObject second = LteMos.create("SectorCarrier", "ManagedElement=1,ENodeBFunction=1", "45",
                new String[0], new Object[0]);
        Control tx = LteMos.begin();
        // The cell now refers to two carriers, its own and SectorCarrier=45.
        cell.setAttribute("sectorCarrierRef", new ManagedObject[] { own, second }, tx.getCoordinator());
        tx.getTerminator().commit();

        tx = LteMos.begin();
        own.delete(tx.getCoordinator());
        // The cell is still locked here, so the delete commits and the reference list shrinks to
        // the second carrier alone.
        tx.getTerminator().commit();
        assertArrayEquals(new ManagedObject[] { second }, (Object[]) cell.getAttribute("sectorCarrierRef", null));

        tx = LteMos.begin();
        cell.setAttribute("administrativeState", Integer.valueOf(1), tx.getCoordinator());
        tx.getTerminator().commit();
        tx = LteMos.begin();
        second.delete(tx.getCoordinator());
        // Once the cell is unlocked, deleting its last carrier is refused and the reference list
        // is unchanged.
        LteMos.refused(tx, "administrativeState is UNLOCKED");
        assertArrayEquals(new ManagedObject[] { second }, (Object[]) cell.getAttribute("sectorCarrierRef", null));
    }
}
