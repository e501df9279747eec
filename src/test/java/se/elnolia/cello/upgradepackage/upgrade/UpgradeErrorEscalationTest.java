/*
 * Writes a small upgrade control file into a temporary directory, parses it through the parser
 * factory with four main elements asked for, and reads the tolerate-errors flag of the upgrade
 * sequence found by case "1". The upgrade window ties old UP revision R0A to upgrade case 1, and
 * the upgrade sequence refers to that case, so the lookup by case reaches the one sequence that
 * holds both FindPiuToTolerate elements.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;

/**
 * The upgrade sets the node's error escalation from its upgrade sequence, as the UCF gives it:
 * a FindPiuToTolerate without a repertoire or upgrade group scope lets the whole node tolerate
 * errors, whatever scoped ones stand beside it (UpgradePackageUpgrader.setErrorEscalation).
 */
class UpgradeErrorEscalationTest {

    @TempDir
    Path myDir;

    @Test
    void anUnscopedFindPiuToTolerateLetsTheNodeTolerateErrorsBesideAScopedOne() throws Exception {
        Path ucf = myDir.resolve("up.xml");
        // The unscoped FindPiuToTolerate is written before the group1-scoped one, and the single
        // step only waits for confirm.
        Files.writeString(ucf, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<UpgradePackage syntaxVersion=\"PAA1\">\n"
            + "  <ProductData number=\"CXP9010003\" revision=\"R1A\" name=\"TestUP\" date=\"20261215\" type=\"cpi\"/>\n"
            + "  <InstallUp srcRootPath=\"/c/up/\" srcDefaultLmPath=\"lm/\"/>\n"
            + "  <UpgradeWindow>\n    <OldUpgradePackage>\n      <ProductData number=\"CXP9010003\" revision=\"R0A\"/>\n"
            + "      <UpgradeCase case=\"1\" type=\"soft\"/>\n    </OldUpgradePackage>\n  </UpgradeWindow>\n"
            + "  <UpgradeSequence label=\"upgrade1\" confirmWatchdogTimeOut=\"60\">\n"
            + "    <UpgradeCaseRef case=\"1\"/>\n"
            + "    <FindPiuToTolerate/>\n"
            + "    <FindPiuToTolerate upgradeGroupTypeName=\"group1\"/>\n"
            + "    <Step label=\"step1\">\n      <WaitForConfirm/>\n    </Step>\n"
            + "  </UpgradeSequence>\n"
            + "</UpgradePackage>\n");
        // The holder lists the four top-level elements this UCF has; the parse is asked for these
        // only.
        MainElementHolder elements = new MainElementHolder();
        elements.add(MainElementName.ProductData);
        elements.add(MainElementName.InstallUp);
        elements.add(MainElementName.UpgradeWindow);
        elements.add(MainElementName.UpgradeSequence);
        // The product number and revision passed are the UCF's own ProductData values, CXP9010003
        // and R1A.
        DocumentObjectProxyInterface proxy = UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(ucf.toString(),
            "CXP9010003", "R1A", elements, true);

        // The case is looked up as the string "1", the same value as UpgradeCase case and
        // UpgradeCaseRef case in the file.
        assertTrue(proxy.getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterfaceUsingCase("1").getTolerateErrorsForNode());
    }
}
