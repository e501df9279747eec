/*
 * Checks how the GERAN neighbour MOs behave in an OMF that is started once for the class, with
 * GeraNetwork=1 and GeranFreqGroup=1 made beforehand. The first test builds the whole chain under
 * GeraNetwork: frequency, external cell, own cell, group relation and cell relation. It then
 * checks the stamps and the reservation on the cell relation. The other two tests create MOs in
 * the old structure, under the group. They check that each MO gets a counterpart under GeraNetwork
 * with an id joined by "__", and that changeFrequency replaces such a cell and moves its relation.
 * The repository is shared by all tests, so each test uses its own frequency, cell and relation
 * ids.
 */
package se.elnolia.lte.rbs.omf.mao.externalgerancell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.mao.LteMos;

/**
 * GERAN neighbours: an external GERAN cell on a frequency of a group, and a cell's relation to it
 * through the cell's relation to the group.
 */
class ExternalGeranCellMaoImplTest {

    /**
     * Parent LDN of every GERAN MO that these tests create or look up.
     */
    private static final String GERA_NETWORK = "ManagedElement=1,ENodeBFunction=1,GeraNetwork=1";

    @BeforeAll
    static void createGeraNetwork() throws Exception {
        // Starts the OMF before anything else, because the two creates below need the
        // ENodeBFunction and the repository.
        LteMos.startOmf();
        // The group is made once here because all three tests refer to GeranFreqGroup=1 and none
        // of them creates it.
        LteMos.create("GeraNetwork", "ManagedElement=1,ENodeBFunction=1", "1", new String[0], new Object[0]);
        LteMos.create("GeranFreqGroup", GERA_NETWORK, "1", new String[0], new Object[0]);
    }

    @Test
    void relationToAnExternalGeranCellOfTheGroupIsStampedAndReservesTheCell() throws Exception {
        // The group is only looked up, since createGeraNetwork made it.
        final ManagedObject group = MoRepository.instance().lookup(GERA_NETWORK + ",GeranFreqGroup=1");
        // Frequency 1, with arfcn 10 and band 0, is created directly under GeraNetwork and tied to
        // the group through geranFreqGroupRef, given as a one-element array.
        final ManagedObject frequency = LteMos.create("GeranFrequency", GERA_NETWORK, "1",
                new String[] { "arfcnValueGeranDl", "bandIndicator", "geranFreqGroupRef" },
                new Object[] { Integer.valueOf(10), Integer.valueOf(0), new ManagedObject[] { group } });
        // External cell 5 refers to the frequency, so it also belongs to the group.
        final ManagedObject externalCell = LteMos.create("ExternalGeranCell", GERA_NETWORK, "5",
                new String[] { "geranFrequencyRef" }, new Object[] { frequency });
        // Shows that the factory for ExternalGeranCell yields the class under test rather than a
        // generic MO.
        assertTrue(externalCell instanceof ExternalGeranCellMaoImpl);
        // Own cell 31 on EUTRAN frequency 900; the GERAN relation below hangs from it.
        final ManagedObject cell = LteMos.createCell("31", LteMos.frequency(900));
        // The cell reaches the external cell only through this relation to the group, and the cell
        // relation is created beneath it.
        final ManagedObject groupRelation = LteMos.create("GeranFreqGroupRelation", cell.getLocalDistinguishedName(),
                "1", new String[] { "geranFreqGroupRef" }, new Object[] { group });
        final ManagedObject relation = LteMos.create("GeranCellRelation", groupRelation.getLocalDistinguishedName(),
                "1", new String[] { "extGeranCellRef" }, new Object[] { externalCell });

        // A relation made by the operator is stamped as IRAT-created, and as not modified, without
        // these attributes being given.
        assertEquals(AttributeUtilities.CREATED_BY_IRAT_OPERATOR, relation.getAttribute("createdBy", null));
        assertEquals(AttributeUtilities.LAST_MODIFICATION_GERAN_NOT_MODIFIED,
                relation.getAttribute("lastModification", null));
        // The external cell's reservedBy holds exactly this one relation, so a later delete of the
        // cell would find its user.
        assertEquals(Arrays.asList(relation), Arrays.asList((Object[]) externalCell.getAttribute("reservedBy", null)));
    }

    /**
     * A create in the old structure turns the node to it: the operator gets the MOs at the old
     * names, standing for those kept under GeraNetwork.
     */
    @Test
    void frequencyAndCellCreatedInTheOldStructureStandUnderTheNetworkBehindTheOldNames() throws Exception {
        // The old-structure parent: frequencies created here have the group as their parent.
        final String group = GERA_NETWORK + ",GeranFreqGroup=1";
        // Frequency 2, with arfcn 20, is created under the group rather than under GeraNetwork.
        final ManagedObject frequency = LteMos.create("GeranFrequency", group, "2",
                new String[] { "arfcnValueGeranDl", "bandIndicator" }, new Object[] { Integer.valueOf(20), Integer.valueOf(0) });
        // The MO handed back keeps the old name that the operator used.
        assertEquals(group + ",GeranFrequency=2", frequency.getLocalDistinguishedName());
        // Its counterpart under GeraNetwork is named from the group id and the frequency id, here
        // 1 and 2 giving 1__2, and it holds the arfcn that was given.
        final ManagedObject newFrequency = MoRepository.instance().lookup(GERA_NETWORK + ",GeranFrequency=1__2");
        assertEquals(Integer.valueOf(20), newFrequency.getAttribute("arfcnValueGeranDl", null));

        // External cell 6 is created under the old-structure frequency, again by its old name.
        final ManagedObject cell = LteMos.create("ExternalGeranCell", frequency.getLocalDistinguishedName(), "6",
                new String[] { "userLabel" }, new Object[] { "g" });
        assertEquals(group + ",GeranFrequency=2,ExternalGeranCell=6", cell.getLocalDistinguishedName());
        // The old-structure MO reports its own id 6, not the composed one.
        assertEquals("6", cell.getAttribute("ExternalGeranCellId", null));
        // The counterpart's id joins group 1, frequency 2 and cell 6 into 1__2__6, and it carries
        // the userLabel given at creation.
        final ManagedObject newCell = MoRepository.instance().lookup(GERA_NETWORK + ",ExternalGeranCell=1__2__6");
        assertEquals("g", newCell.getAttribute("userLabel", null));
        assertEquals("1__2__6", newCell.getAttribute("ExternalGeranCellId", null));
    }

    /**
     * A frequency change of a cell in the old structure replaces the cell by one on the new
     * frequency, and moves the relation that refers to it, with its id, to that one.
     */
    @Test
    void changeFrequencyOfACellInTheOldStructureMovesItsRelation() throws Exception {
        final String group = GERA_NETWORK + ",GeranFreqGroup=1";
        // Frequency 3, with arfcn 30, is created in the old structure, so its counterpart is
        // GeranFrequency=1__3.
        final ManagedObject frequency = LteMos.create("GeranFrequency", group, "3",
                new String[] { "arfcnValueGeranDl", "bandIndicator" }, new Object[] { Integer.valueOf(30), Integer.valueOf(0) });
        // External cell 7 is created under the old frequency, but its geranFrequencyRef points at
        // the counterpart 1__3, with lac 1000 and cellIdentity 42.
        final ManagedObject externalCell = LteMos.create("ExternalGeranCell", frequency.getLocalDistinguishedName(), "7",
                new String[] { "plmnIdentity", "lac", "cellIdentity", "geranFrequencyRef" }, new Object[] {
                        LteMos.struct(new String[] { "mcc", "mnc", "mncLength" }, 2), Integer.valueOf(1000), Integer.valueOf(42),
                        MoRepository.instance().lookup(GERA_NETWORK + ",GeranFrequency=1__3") });
        // Own cell 32 on frequency 902, with a relation to the group; the cell relation with id 4
        // refers to external cell 7.
        final ManagedObject cell = LteMos.createCell("32", LteMos.frequency(902));
        final ManagedObject groupRelation = LteMos.create("GeranFreqGroupRelation", cell.getLocalDistinguishedName(),
                "1", new String[] { "geranFreqGroupRef" }, new Object[] { MoRepository.instance().lookup(group) });
        LteMos.create("GeranCellRelation", groupRelation.getLocalDistinguishedName(), "4",
                new String[] { "externalGeranCellRef" }, new Object[] { externalCell });

        // The action runs inside a transaction, and the replacement MOs exist only once that
        // transaction commits.
        final Control tx = LteMos.begin();
        // Moves external cell 7 to GERAN arfcn 40, with band 0 as the second argument.
        externalCell.action("changeFrequency", new Object[] { Integer.valueOf(40), Integer.valueOf(0) }, tx.getCoordinator());
        tx.getTerminator().commit();

        // The moved relation keeps id 4 under the same group relation.
        final ManagedObject moved = MoRepository.instance().lookup(groupRelation.getLocalDistinguishedName() + ",GeranCellRelation=4");
        // It now refers to a new cell under GeraNetwork, whose id carries group 1, the new arfcn
        // 40, and lac 1000 and cellIdentity 42 at its end.
        assertEquals(MoRepository.instance().lookup(GERA_NETWORK + ",ExternalGeranCell=1__40__22-1000-42"),
                moved.getAttribute("extGeranCellRef", null));
        // The old-structure cell is gone after the change.
        assertNull(MoRepository.instance().lookup(externalCell.getLocalDistinguishedName()));
    }
}
