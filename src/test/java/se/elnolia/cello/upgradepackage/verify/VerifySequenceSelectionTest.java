/*
 * A helper writes the UCF template for a given product number, with or without an InstallUp
 * element, and parses it with four main elements into a document proxy. One test takes the verify
 * sequence for from version R0A, walks its single step, and builds VerifySequenceHandler objects
 * on that sequence and on null. The other test leaves InstallUp out and expects the parse to
 * throw.
 */
package se.elnolia.cello.upgradepackage.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifyUP_Interface;

/**
 * The verify of an upgrade package starts from its upgrade control file: the UCF is parsed, and
 * the verify sequence is the one whose case the upgrade window gives for the node's current UP
 * (a PreUpgradeCase of type verify); for any other from version there is none and the Verifier
 * falls back on the single default verify operation.
 */
class VerifySequenceSelectionTest {

    /**
     * The first %s is the product number and the second is the InstallUp text or nothing. The old
     * package R0A declares PreUpgradeCase 1 of type verify, which the VerifySequence refers to.
     * UpgradeCase 2 has no sequence in this file.
     */
    private static final String UCF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<UpgradePackage syntaxVersion=\"PAA1\">\n"
        + "  <ProductData number=\"%s\" revision=\"R1A\" name=\"TestUP\" date=\"20261215\" type=\"cpi\"/>\n"
        + "%s"
        + "  <UpgradeWindow>\n"
        + "    <OldUpgradePackage>\n"
        + "      <ProductData number=\"%<s\" revision=\"R0A\"/>\n"
        + "      <UpgradeCase case=\"2\" type=\"soft\"/>\n"
        + "      <PreUpgradeCase case=\"1\" type=\"verify\"/>\n"
        + "    </OldUpgradePackage>\n"
        + "  </UpgradeWindow>\n"
        + "  <VerifySequence label=\"verify1\">\n"
        + "    <UpgradeCaseRef case=\"1\"/>\n"
        + "    <VerifyStep label=\"step1\">\n"
        + "      <VerifyUP/>\n"
        + "    </VerifyStep>\n"
        + "  </VerifySequence>\n"
        + "</UpgradePackage>\n";

    private static final String INSTALL_UP = "  <InstallUp srcRootPath=\"/c/up/\" srcDefaultLmPath=\"lm/\"/>\n";

    @TempDir
    Path myDir;

    private DocumentObjectProxyInterface parse(String aProductNumber, String anInstallUp) throws Exception {
        // The file is named after the product number, so each product number used gets its own
        // file in the temporary directory.
        Path ucf = myDir.resolve(aProductNumber + ".xml");
        // The %<s marker is replaced textually before formatting. In Formatter syntax, %<s would
        // repeat the argument of the preceding %s, which is the InstallUp text, not the product
        // number. For CXP9010001 both ProductData numbers and the file name end up as CXP9010001.
        Files.writeString(ucf, String.format(UCF.replace("%<s", aProductNumber), aProductNumber, anInstallUp));
        MainElementHolder elements = new MainElementHolder();
        elements.add(MainElementName.ProductData);
        elements.add(MainElementName.InstallUp);
        elements.add(MainElementName.UpgradeWindow);
        elements.add(MainElementName.VerifySequence);
        // CXP9010001 with R1A matches the UCF's own ProductData, since parse writes the product
        // number into it.
        return UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(ucf.toString(), aProductNumber, "R1A",
            elements, true);
    }

    @Test
    void theVerifySequenceOfTheFromVersionDecidesTheSteps() throws Exception {
        DocumentObjectProxyInterface proxy = parse("CXP9010001", INSTALL_UP);

        // CXP9010001 with R0A is the file's OldUpgradePackage, whose verify case 1 leads to
        // verify1; the third argument is an empty string.
        VerifySequenceProxyInterface sequence = proxy.getVerifySequenceProxyInterface("CXP9010001", "R0A", "");
        assertNotNull(sequence);
        assertEquals("verify1", sequence.getLabel());
        assertEquals(1, sequence.getNumberOfSteps());
        assertEquals("step1", sequence.getFirstStep().getLabel());
        assertTrue(sequence.getFirstStep().getOperation() instanceof VerifyUP_Interface);
        // With one step there is none after step1.
        assertNull(sequence.getNextStep("step1"));

        // The handler reports the label and step count of the sequence it is given.
        VerifySequenceHandler handler = new VerifySequenceHandler(sequence, null, null, 3);
        assertEquals(1, handler.getTotaNumberOfStepsInSequence());
        assertEquals("verify1", handler.getSequenceLabel());
        assertTrue(handler.hasNext());

        // No verify case for another from version: the default verify is used.
        assertNull(proxy.getVerifySequenceProxyInterface("CXP9010001", "R9Z", ""));
        // R9Z matches no OldUpgradePackage, so the lookup gives null, and a handler built on a
        // null sequence still reports one step.
        assertEquals(1, new VerifySequenceHandler(null, null, null, 3).getTotaNumberOfStepsInSequence());
    }

    @Test
    void aControlFileWithoutItsMandatoryInstallUpIsRejected() {
        // An empty second argument leaves the template's %s empty, so the written UCF has no
        // InstallUp. The file is still written before the parse throws.
        assertThrows(UpgradeControlFileParserException.class, () -> parse("CXP9010002", ""));
    }
}
