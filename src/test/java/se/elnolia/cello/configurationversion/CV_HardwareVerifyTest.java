/*
 * Builds CV_ArmamentInformation values with two small helpers and checks what CoreMP_Verifier and
 * HW_ConfigurationVerifier report for them. armament gives the core MP slots A and B and the PIUs.
 * piu gives a PIU's SMN, which the diff reports as the subrack's smn, its slot, product number and
 * role. Results are cast to their concrete information classes. Each collection that is checked
 * goes through only, which fails unless the collection holds exactly one element.
 */
package se.elnolia.cello.configurationversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_NotCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_PartlyCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_Verifier;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.ComparedSlotInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationDiffInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationVerifier;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.MasterSlotInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.SubrackInformation;
import se.elnolia.cello.su.froproxy.cv.interfaces.CV_ArmamentInformation;

/**
 * The hardware rules of verify restore: core MP positions of a CV against the node's, and the
 * PIUs of one armament against another, subrack by subrack and slot by slot.
 */
class CV_HardwareVerifyTest {

    /**
     * The PIUs become a fixed-size list view of the varargs array; with none given, the list is
     * empty.
     */
    private static CV_ArmamentInformation armament(int aSlotA, int aSlotB, CV_ArmamentInformation.PIU... aPIUs) {
        return new CV_ArmamentInformation(aSlotA, aSlotB, Arrays.asList(aPIUs));
    }

    /**
     * Every PIU gets revision R1A, so only product number, SMN, slot and role can differ between
     * armaments.
     */
    private static CV_ArmamentInformation.PIU piu(int anSMN, int aSlot, String aProductNumber, String aRole) {
        return new CV_ArmamentInformation.PIU(anSMN, aSlot, aProductNumber, "R1A", aRole);
    }

    @Test
    void coreMP_PositionsAreCompatiblePartlyOrNot() {
        CoreMP_Verifier verifier = new CoreMP_Verifier();
        // The node's core MPs sit in slots 1 and 3.
        CV_ArmamentInformation node = armament(1, 3);
        // Equal positions give a result whose text lists both slots as compatible.
        assertTrue(verifier.getCoreMP_Compatibility(armament(1, 3), node).toString().contains("compatible: 1, 3"));
        // CV (5, 3) and node (1, 3) share slot 3. It is reported as the compatible slot A although
        // it is slot B in both. The leftover slots, 5 in the CV and 1 in the node, are reported as
        // the incompatible slot B.
        CoreMP_PartlyCompatibleInformation partly = (CoreMP_PartlyCompatibleInformation) verifier.getCoreMP_Compatibility(armament(5, 3), node);
        assertEquals("3", partly.getCompatibleSlotA());
        assertEquals("5", partly.getIncompatibleSlotB_InCV_AsString());
        assertEquals("1", partly.getIncompatibleSlotB_InNodeAsString());
        // CV (5, -1) shares no slot with the node, so the result is not compatible. The missing
        // slot -1 shows as "none", and the node's slot B shows as "3".
        CoreMP_NotCompatibleInformation not = (CoreMP_NotCompatibleInformation) verifier.getCoreMP_Compatibility(armament(5, -1), node);
        assertEquals("none", not.getIncompatibleSlotB_InCV_AsString());
        assertEquals("3", not.getIncompatibleSlotB_InNode_AsString());
    }

    @Test
    void piusAreComparedSlotBySlotInMatchingSubracks() {
        // The master has subrack 1 with PIUs in slots 1, 5 and 7, and subrack 2 with one PIU in
        // slot 1.
        CV_ArmamentInformation master = armament(1, 3, piu(1, 1, "ROJ1", "MP"), piu(1, 5, "ROJ2", "BP"), piu(1, 7, "ROJ3", "BP"),
                piu(2, 1, "ROJ4", "BP"));
        // The compared armament has subrack 1 only: slot 1 as in the master, and slot 5 with
        // another product number.
        CV_ArmamentInformation compared = armament(1, 3, piu(1, 1, "ROJ1", "MP"), piu(1, 5, "ROJ9", "BP"));
        HW_ConfigurationDiffInformation diff = new HW_ConfigurationVerifier().getHardwareCompatibilityInfo(master, compared);

        // Only subrack 1 is in both armaments, so it is the single matching subrack.
        assertEquals(1, diff.matchingSubracks.size());
        SubrackInformation subrack1 = (SubrackInformation) diff.matchingSubracks.iterator().next();
        assertEquals(1, subrack1.smn);
        // Slot 1 has the same product in both armaments and is compatible. Slot 5 differs (ROJ2
        // against ROJ9) and reports both product data. Slot 7 exists only in the master and is
        // listed as a slot with no PIU.
        assertEquals(1, ((ComparedSlotInformation) only(subrack1.getSlotsWithCompatiblePIUs())).slotNumber);
        ComparedSlotInformation changed = (ComparedSlotInformation) only(subrack1.getSlotsWithIncompatiblePIUs());
        assertEquals("ROJ2", changed.piuProductDataInMaster.productNumber);
        assertEquals("ROJ9", changed.piuProductDataInCompared.productNumber);
        assertEquals(7, ((MasterSlotInformation) only(subrack1.getSlotsWithNoPIUs())).slotNumber);

        // Subrack 2 is missing from the compared armament, so it is not matching, and its master
        // PIU ROJ4 is listed under slots with no PIUs.
        SubrackInformation subrack2 = (SubrackInformation) only(diff.notMatchingSubracks);
        assertEquals(2, subrack2.smn);
        assertEquals("ROJ4", ((MasterSlotInformation) only(subrack2.getSlotsWithNoPIUs())).piuProductDataInMaster.productNumber);
    }

    /**
     * The failure message is the collection's own text, so a wrong count shows the elements that
     * were found.
     */
    private static Object only(Collection aCollection) {
        assertEquals(1, aCollection.size(), aCollection.toString());
        return aCollection.iterator().next();
    }
}
